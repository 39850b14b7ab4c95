/*
 * Shows a titleless, cancelable dialog with a close button, an animated promotional image and two
 * choice buttons. A caller opens it through show(FragmentManager, listener), which stores the
 * listener before adding the fragment. onCreateView inflates the layout, and init wires the views.
 * The two choice buttons hand "meaning" or "tafsir" to the listener through onDismissed and then
 * close the dialog, while the close button only dismisses.
 */
package com.welderix.tafsir.englishquran;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.pritelor.utils.promotApps;
import com.thekhaeng.pushdownanim.PushDownAnim;

public class VideoPreview extends DialogFragment {

    int style = DialogFragment.STYLE_NO_TITLE;
    int theme = R.style.TransDialog;
    /**
     * Set only by the two-argument show; it stays null when the fragment is shown any other way.
     */
    onDialogActionListener mOnDialogActionListener;
    interface onDialogActionListener {
        void onDimiss(String link);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Style and theme are set here, before the dialog is created, so that they apply to it.
        setStyle(style, theme);
        setCancelable(true);

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.show_dialog_fragment, container, false);
        init(view);
        return view;
    }

    public void init(View view) {

        View close = view.findViewById(R.id.vp_close_top);
            PushDownAnim.setPushDownAnimTo(close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            }).setScale(1,6f);

            ImageView imageView = view.findViewById(R.id.vp_promot);
            TextView name = view.findViewById(R.id.filename);
            imageView.startAnimation(AnimationUtils.loadAnimation(getContext(),R.anim.shaake_anim));
            // Fills the image and the name label from the promotional helper.
            new promotApps().promotMyApps(getContext(),imageView,name);

            View surehBtn = view.findViewById(R.id.surahBtn);
            PushDownAnim.setPushDownAnimTo(surehBtn).setOnClickListener(v -> onDismissed("meaning")).setScale(1,6f);
            View tafsirBtn = view.findViewById(R.id.tafsirBtn);
            PushDownAnim.setPushDownAnimTo(tafsirBtn).setOnClickListener(v -> onDismissed("tafsir")).setScale(1,6f);

    }

    private void onDismissed(String link){
        // Notifies the listener before dismissing; with no listener the button still closes the
        // dialog.
        if (mOnDialogActionListener != null) mOnDialogActionListener.onDimiss(link);
        dismiss();
    }

    public void show(FragmentManager mFragmentManager, onDialogActionListener mOnDialogActionListener) {
        this.mOnDialogActionListener = mOnDialogActionListener;
        show(mFragmentManager,"");
    }
}
