/*
 * Provides a centered alert dialog with a message, an optional tip line and up to two buttons,
 * assembled through the nested Builder. The Builder only collects values. create inflates one of
 * two layouts by style, fills the views and hides each button whose text was never set. It also
 * wires each button that has a listener to call it and then dismiss. show applies the window
 * gravity and animation every time before displaying.
 */
package com.sylevel.pos.weidgt.dialog;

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
import com.sylevel.pos.utils.StringUtils;

public class CommonAlertDialog extends Dialog {

    /**
     * Only STYLE_LARGE selects the large layout; STYLE_MIDDLE and any other value use the standard
     * one.
     */
    public final static int STYLE_LARGE = 1;
    public final static int STYLE_MIDDLE = 2;

    public CommonAlertDialog(Context context) {
        super(context, R.style.dialog_common);
    }

    public static class Builder {
        private Context context;
        /**
         * Style : STYLE_LARGE, STYLE_MIDDLE
         */
        private int mStyle;
        private CharSequence message;
        private String messageTip;
        private CharSequence positiveText, negativeText;
        private View contentView;
        private DialogInterface.OnClickListener
                positiveListener,
                negativeListener;

        // default是否可取消
        private boolean cancelable;

        public Builder(Context context) {
            mStyle = STYLE_MIDDLE;
            // Dialogs are not cancelable unless setCancelable(true) is called, so the back key and
            // outside touches do not close them by default.
            cancelable = false;
            this.context = context;
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public Builder setMessageTip(String tip) {
            this.messageTip = tip;
            return this;
        }

        /**
         * Resolves the string resource id through the context right away, replacing any message
         * set earlier.
         */
        public Builder setMessage(int message) {
            this.message = context.getText(message);
            return this;
        }

        public Builder setStyle(int style) {
            mStyle = style;
            return this;
        }

        public Builder setContentView(View v) {
            this.contentView = v;
            return this;
        }

        public Builder setPositiveButton(int positiveButtonText,
                                         DialogInterface.OnClickListener listener) {
            this.positiveText = context.getText(positiveButtonText);
            this.positiveListener = listener;
            return this;
        }

        public Builder setPositiveButton(CharSequence positiveButtonText,
                                         DialogInterface.OnClickListener listener) {
            this.positiveText = positiveButtonText;
            this.positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(int negativeButtonText,
                                         DialogInterface.OnClickListener listener) {
            this.negativeText = context.getText(negativeButtonText);
            this.negativeListener = listener;
            return this;
        }

        public Builder setNegativeButton(String negativeButtonText,
                                         DialogInterface.OnClickListener listener) {
            this.negativeText = negativeButtonText;
            this.negativeListener = listener;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public CommonAlertDialog create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            final CommonAlertDialog dialog = new CommonAlertDialog(context);
            // Inflated with a null parent, so the root's own layout params are not applied; the
            // dialog gets wrap-content params below.
            View layout = inflater.inflate(mStyle == STYLE_LARGE ?
                    R.layout.dialog_alert_common_large : R.layout.dialog_alert_common, null);

            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            TextView tv_dialog_tip = layout.findViewById(R.id.tv_dialog_tip);
            // The tip line is shown only for a non-empty tip; otherwise it is removed from the
            // layout with GONE.
            if (StringUtils.isNotEmpty(messageTip)) {
                tv_dialog_tip.setVisibility(View.VISIBLE);
                tv_dialog_tip.setText(messageTip);
            } else {
                tv_dialog_tip.setVisibility(View.GONE);
            }


            TextView tv_dialog_message = layout.findViewById(R.id.tv_dialog_message);
            tv_dialog_message.setText(message);
            // set the confirm button
            if (positiveText != null) {
                ((TextView) layout.findViewById(R.id.tv_dialog_positive))
                        .setText(positiveText);
                // A button with text but no listener gets no click handler, so tapping it does
                // nothing and the dialog stays open.
                if (positiveListener != null) {
                    layout.findViewById(R.id.tv_dialog_positive).setOnClickListener(
                            v -> {
                                // The listener runs first and dismiss follows, so every wired
                                // button closes the dialog after its action.
                                positiveListener.onClick(dialog,
                                        DialogInterface.BUTTON_POSITIVE);
                                dialog.dismiss();
                            });
                }

            } else {
                // if no confirm button just set the visibility to GONE
                layout.findViewById(R.id.tv_dialog_positive).setVisibility(
                        View.GONE);
                // With no positive text, the positive button is removed and the negative one is
                // set activated, a state its state-list drawables can react to.
                layout.findViewById(R.id.tv_dialog_negative).setActivated(true);
            }

            // set the cancel button
            if (negativeText != null) {
                ((TextView) layout.findViewById(R.id.tv_dialog_negative))
                        .setText(negativeText);
                if (negativeListener != null) {
                    layout.findViewById(R.id.tv_dialog_negative).setOnClickListener(
                            v -> {
                                negativeListener.onClick(dialog,
                                        DialogInterface.BUTTON_NEGATIVE);
                                dialog.dismiss();
                            });

                }
            } else {
                // if no cancel button just set the visibility to GONE
                layout.findViewById(R.id.tv_dialog_negative).setVisibility(
                        View.GONE);
                // Mirror case: no negative text hides the negative button and activates the
                // positive one; if neither text is set, both buttons are hidden.
                layout.findViewById(R.id.tv_dialog_positive).setActivated(true);
            }

            // set the content message
            if (message != null) {
                ((TextView) layout.findViewById(R.id.tv_dialog_message))
                        .setText(message);
            }

            dialog.setContentView(layout);
            // With false, Dialog ignores both back key cancellation and outside-touch
            // cancellation.
            dialog.setCancelable(cancelable);

            return dialog;
        }
    }

    @Override
    public void show() {
        // Window settings are applied on each show, before super.show makes the dialog visible.
        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            dialogWindow.setGravity(Gravity.CENTER);
            dialogWindow.setWindowAnimations(R.style.window_anima_scale);
        }
        super.show();
    }
}
