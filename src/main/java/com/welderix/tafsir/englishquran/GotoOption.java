package com.welderix.tafsir.englishquran;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * Asks for a row number. Confirm reports "confirm" with the field and leaves the dialog open, so
 * the caller decides whether to dismiss it; cancel closes it.
 */
public class GotoOption extends DialogFragment {

    onDialogActionListener mOnDialogActionListener;

    interface onDialogActionListener {
        void onDimiss(String action, EditText text);
    }

    /** Android rebuilds a shown dialog through this constructor; the hint comes back with its arguments. */
    public GotoOption() {
    }

    public GotoOption(String hint) {
        Bundle arguments = new Bundle();
        arguments.putString("hint", hint);
        setArguments(arguments);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.number_dialog, container, false);
        final EditText editText = view.findViewById(R.id.edittext);
        editText.setHint(getArguments().getString("hint"));
        view.findViewById(R.id.okBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnDialogActionListener != null) mOnDialogActionListener.onDimiss("confirm", editText);
            }
        });
        view.findViewById(R.id.cancelBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }

    public void show(FragmentManager mFragmentManager, onDialogActionListener mOnDialogActionListener) {
        this.mOnDialogActionListener = mOnDialogActionListener;
        show(mFragmentManager, "");
    }
}
