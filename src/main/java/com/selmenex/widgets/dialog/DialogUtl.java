/*
 * Dialog assembled by its Builder, which stores the title, content view, cancel flags, key
 * listener and the two button texts with their listeners. create inflates the layout, fills it and
 * wires up the buttons. The constructor on its own only sets the layout, so button labels and
 * handlers exist only on dialogs made by create. Each call to create builds a new dialog from the
 * stored values.
 */
package com.selmenex.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.selmenex.universityloan.R;

/**
 * 对话框：标题、自定义内容、确定和取消按钮，由 Builder 创建
 */
public class DialogUtl extends Dialog {

    public DialogUtl(Context context) {
        super(context, android.R.style.Theme_Dialog);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_view_layout);
    }

    public static class Builder {
        private final Context context;
        private String title;
        private View contentView;
        /**
         * Both flags default to true, so the back key and outside touches close the dialog unless
         * they are turned off.
         */
        private boolean cancelable = true;
        private boolean canceledOnTouchOutside = true;
        private DialogInterface.OnKeyListener onKeyListener;
        private String positiveText;
        private String negativeText;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public Builder setView(View view) {
            this.contentView = view;
            return this;
        }

        public Builder setOnKeyListener(DialogInterface.OnKeyListener onKeyListener) {
            this.onKeyListener = onKeyListener;
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        public DialogUtl create() {
            final DialogUtl dialog = new DialogUtl(context);
            ((TextView) dialog.findViewById(R.id.dialog_title)).setText(title);
            if (contentView != null) {
                ((FrameLayout) dialog.findViewById(R.id.dialog_content)).addView(contentView,
                        new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            // A null listener clears any key handling on the dialog.
            dialog.setOnKeyListener(onKeyListener);
            bindButton(dialog, R.id.dialog_posiveButton, positiveText, positiveListener, DialogInterface.BUTTON_POSITIVE);
            bindButton(dialog, R.id.dialog_negaviButton, negativeText, negativeListener, DialogInterface.BUTTON_NEGATIVE);
            return dialog;
        }

        private static void bindButton(final DialogUtl dialog, int id, String text,
                                       final DialogInterface.OnClickListener listener, final int which) {
            TextView button = (TextView) dialog.findViewById(id);
            // Null text hides the button entirely, while an empty string still shows it.
            if (text == null) {
                button.setVisibility(View.GONE);
                return;
            }
            button.setText(text);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With a listener, the dialog stays open unless the listener dismisses it;
                    // without one, a click just closes it. The which value is BUTTON_POSITIVE or
                    // BUTTON_NEGATIVE, so one listener can serve both buttons.
                    if (listener != null) {
                        listener.onClick(dialog, which);
                    } else {
                        dialog.dismiss();
                    }
                }
            });
        }
    }
}
