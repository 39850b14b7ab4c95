/*
 * Stand-in for com.github.thekhaeng:pushdown-anim-click, which is not served here: only what the
 * app calls.
 */
package com.thekhaeng.pushdownanim;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

/**
 * While pressed, the view is scaled down; on release it scales back. The click itself goes to the
 * listener as usual.
 */
public class PushDownAnim {
    private final View view;
    private int mode;
    private float scale = 0.97f;

    private PushDownAnim(View view) {
        this.view = view;
    }

    @SuppressLint("ClickableViewAccessibility")
    public static PushDownAnim setPushDownAnimTo(View view) {
        final PushDownAnim anim = new PushDownAnim(view);
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getActionMasked();
                if (action == MotionEvent.ACTION_DOWN) {
                    float pressed = anim.pressedScale();
                    v.animate().scaleX(pressed).scaleY(pressed).setDuration(50);
                } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                    v.animate().scaleX(1f).scaleY(1f).setDuration(125);
                }
                return false;
            }
        });
        return anim;
    }

    public PushDownAnim setOnClickListener(View.OnClickListener listener) {
        view.setOnClickListener(listener);
        return this;
    }

    /**
     * Mode 1 shrinks the pressed view by scale dp on each side; any other mode takes scale as the
     * factor.
     */
    public PushDownAnim setScale(int mode, float scale) {
        this.mode = mode;
        this.scale = scale;
        return this;
    }

    private float pressedScale() {
        if (mode != 1) {
            return scale;
        }
        if (view.getWidth() == 0) {
            return 1f;
        }
        float shrinkPx = scale * view.getResources().getDisplayMetrics().density;
        return Math.max(0f, (view.getWidth() - 2 * shrinkPx) / view.getWidth());
    }
}
