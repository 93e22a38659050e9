/*
 * Builds and shows a centered dialog with a message, a remark line and up to two text buttons. The
 * nested Builder collects texts, listeners and the cancelable flag, then create() inflates the
 * dialog_desk_issue layout, fills it and wires each button so that tapping it runs its listener
 * and then dismisses the dialog. show() sets centering and a scale window animation before
 * displaying. When only one button text is given, the other button is hidden and the remaining one
 * is marked activated.
 */
package com.sylevel.pos.weidgt.dialog.desk;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.sylevel.pos.R;

public class DeskIssueDialog extends Dialog {

    public static final int STYLE_LARGE = 1;
    public static final int STYLE_MIDDLE = 2; // default

    public DeskIssueDialog(Context context) {
        // Every instance uses the dialog_common style, and Builder.create() relies on this
        // constructor instead of passing a theme of its own.
        super(context, R.style.dialog_common);
    }

    @Override
    public void show() {

        // Gravity and animation are set here instead of in create(), so they apply each time the
        // dialog is shown. The window is null-checked because getWindow() can return null.
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            window.setWindowAnimations(R.style.window_anima_scale);
        }
        super.show();
    }

    /**
     * Holds settings until create() is called, and each setter returns the builder for chaining.
     * Cancelable defaults to false, so the back key and outside touches do not cancel the dialog
     * unless setCancelable(true) is called.
     */
    public static class Builder {

        private int mStyle = STYLE_MIDDLE;

        private CharSequence message;
        private String messageRemak;
        private CharSequence positiveText;
        private CharSequence negativeText;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;
        private View contentView;
        private boolean cancelable = false;
        private Context context;

        public Builder( Context context) {
            this.context = context;
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }
        public Builder setMessageRemak(String messageRemak) {
            this.messageRemak = messageRemak;
            return this;
        }

        /**
         * The resource id is resolved to text right away through the context passed to the
         * constructor.
         */
        public Builder setMessage(int message) {
            this.message = context.getText(message);
            return this;
        }

        public Builder setStyle(int style) {
            this.mStyle = style;
            return this;
        }

        public Builder setContentView(View v) {
            this.contentView = v;
            return this;
        }

        /**
         * The listener is stored with the text, but create() attaches it only when the text is
         * non-null.
         */
        public Builder setPositiveButton(int positiveText, DialogInterface.OnClickListener listener) {
            this.positiveText = context.getText(positiveText);
            positiveListener = listener;
            return this;
        }

        public Builder setPositiveButton(CharSequence positiveText, DialogInterface.OnClickListener listener) {
            this.positiveText = positiveText;
            positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(int negativeText, DialogInterface.OnClickListener listener) {
            this.negativeText = context.getText(negativeText);
            negativeListener = listener;
            return this;
        }

        public Builder setNegativeButton(String negativeText, DialogInterface.OnClickListener listener) {
            this.negativeText = negativeText;
            negativeListener = listener;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /**
         * The click handlers capture the final dialog reference, so each listener is called with
         * this dialog as its DialogInterface. The dialog is dismissed right after the listener
         * returns.
         */
        public DeskIssueDialog create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService("layout_inflater");
            // instantiate the dialog with the custom Theme
            final DeskIssueDialog dialog = new DeskIssueDialog(context);
            // Inflated with a null parent, so the layout root gets the explicit WRAP_CONTENT
            // params passed to addContentView below.
            View view = inflater.inflate(R.layout.dialog_desk_issue, null);
            dialog.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // The remark line is always made visible and set to messageRemak, whether or not a
            // remark was given.
            TextView tvRemak = (TextView) view.findViewById(R.id.tv_dialog_remak);
            tvRemak.setVisibility(View.VISIBLE);
            tvRemak.setText(messageRemak);
            ((TextView)view.findViewById(R.id.tv_dialog_message)).setText(message);
            // set the first button
            if (positiveText != null) {
                ((TextView)view.findViewById(R.id.tv_dialog_positive)).setText(positiveText);
                // Without a listener, the button still shows its text, but no click handler is
                // attached to it here.
                if (positiveListener != null) {
                    view.findViewById(R.id.tv_dialog_positive).setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            positiveListener.onClick(dialog, BUTTON_POSITIVE);
                            dialog.dismiss();
                        }
                    });
                }
            } else {
                // With no positive text, the positive button is removed and the negative one is
                // set activated. For example, a dialog built with only setNegativeButton shows a
                // single activated button.
                view.findViewById(R.id.tv_dialog_positive).setVisibility(View.GONE);
                view.findViewById(R.id.tv_dialog_negative).setActivated(true);
            }

            // set the second button
            if (negativeText != null) {

                ((TextView)view.findViewById(R.id.tv_dialog_negative)).setText(negativeText);
                if (negativeListener != null) {
                    view.findViewById(R.id.tv_dialog_negative).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            negativeListener.onClick(dialog, BUTTON_NEGATIVE);
                            dialog.dismiss();
                        }
                    });
                }
            } else {

                view.findViewById(R.id.tv_dialog_negative).setVisibility(View.GONE);
                view.findViewById(R.id.tv_dialog_positive).setActivated(true);
            }
            // set the content message
            if (message != null) {
                ((TextView) view.findViewById(R.id.tv_dialog_message)).setText(message);
            }
            dialog.setContentView(view);
            // Applies the builder's flag, which is false unless setCancelable changed it.
            dialog.setCancelable(cancelable);
            return dialog;
        }
    }

}
