/*
 * Stand-in for com.github.skydoves:elasticviews, which is not served here: only what the app calls.
 */
package com.skydoves.elasticviews;

import android.view.View;

/**
 * Scales the view to the given scale over half the duration and back over the other half, then
 * tells the finish listener.
 */
public class ElasticAnimation {
    private final View view;
    private float scaleX = 1f;
    private float scaleY = 1f;
    private int duration;
    private ElasticFinishListener listener;

    public ElasticAnimation(View view) {
        this.view = view;
    }

    public ElasticAnimation setScaleX(float scaleX) {
        this.scaleX = scaleX;
        return this;
    }

    public ElasticAnimation setScaleY(float scaleY) {
        this.scaleY = scaleY;
        return this;
    }

    public ElasticAnimation setDuration(int duration) {
        this.duration = duration;
        return this;
    }

    public ElasticAnimation setOnFinishListener(ElasticFinishListener listener) {
        this.listener = listener;
        return this;
    }

    public void doAction() {
        view.animate().scaleX(scaleX).scaleY(scaleY).setDuration(duration / 2).withEndAction(new Runnable() {
            @Override
            public void run() {
                view.animate().scaleX(1f).scaleY(1f).setDuration(duration / 2).withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onFinished();
                        }
                    }
                });
            }
        });
    }
}
