/*
 * Builds and shows a centered result dialog from the dialog_desk_save_bar_result layout. Builder
 * collects an optional click listener and a cancelable flag, and create() inflates the layout,
 * wires the submit view and applies the flag. show() then sets gravity and the scale animation on
 * the window before displaying it.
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

import com.sylevel.pos.R;

/**
 * 保存吧台结果弹窗
 */
public class DeskSaveBarResultDialog extends Dialog {

    /**
     * Sets dialog style.
     *
     * @param context the context
     */
    public DeskSaveBarResultDialog(Context context) {
        // Every instance, including those made by Builder.create(), gets the dialog_common style,
        // since this is the only constructor.
        super(context, R.style.dialog_common);
    }

    @Override
    public void show() {
        // Window settings are applied on every show() call before super.show(), so they are in
        // place when the window appears; a null window just skips them.
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            window.setWindowAnimations(R.style.window_anima_scale);
        }
        super.show();
    }

    public static class Builder {

        /**
         * When left null, create() attaches no handler to the submit view, so tapping it neither
         * notifies anyone nor dismisses the dialog.
         */
        private DialogInterface.OnClickListener clickListener;

        /**
         * The Context.
         */
        private final Context context;
        /**
         * Cancelable boolean.
         */
        private boolean cancelable = false;

        /**
         * Instantiates a new Builder.
         *
         * @param context the context
         */
        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Sets on click listener.
         *
         * @param listener the listener
         * @return the builder
         */
        public Builder setOnClickListener(DialogInterface.OnClickListener listener) {
            this.clickListener = listener;
            return this;
        }

        /**
         * Sets cancelable.
         *
         * @param cancelable the cancelable
         * @return the builder
         */
        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /**
         * Create dialog.
         *
         * @return the dialog
         */
        public DeskSaveBarResultDialog create() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            DeskSaveBarResultDialog dialog = new DeskSaveBarResultDialog(context);
            View layout = inflater.inflate(R.layout.dialog_desk_save_bar_result, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            // set the confirm button
            if (clickListener != null) {
                // The listener gets the dialog and BUTTON_POSITIVE before dismiss() runs, so it
                // still sees the dialog showing.
                layout.findViewById(R.id.tv_dialog_submit).setOnClickListener((view) -> {
                    clickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    dialog.dismiss();
                });
            }
            dialog.setContentView(layout);
            // Unless setCancelable(true) was called, this stays false and the back key does not
            // cancel the dialog.
            dialog.setCancelable(cancelable);
            return dialog;
        }

    }

}
