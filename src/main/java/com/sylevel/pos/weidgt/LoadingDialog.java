/*
 * A modal loading dialog built through its nested Builder. The Builder inflates the loading
 * layout, sets the icon as the image's background, and fills in either a message or a custom
 * content view. The overridden show starts the loading animation on the icon each time the dialog
 * appears. The constructors are package-private, so code outside the package gets dialogs only
 * from the Builder.
 */
package com.sylevel.pos.weidgt;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylevel.pos.R;

public class LoadingDialog extends Dialog {

    LoadingDialog(Context context, int theme) {
        super(context, theme);
    }

    LoadingDialog(Context context) {
        super(context);
    }

    @Override
    public void show() {
        super.show();
        // The view search runs after super.show, so the content set by create is already attached;
        // if the layout has no ivCartoon, nothing animates.
        View view = getWindow().getDecorView().getRootView();
        if (null != view) {
            ImageView iv_cartoon = view.findViewById(R.id.ivCartoon);
            if (null != iv_cartoon) {
                Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.loading);
                iv_cartoon.startAnimation(animation);
            }
        }
    }

    public static class Builder {
        private Context context;
        private String message;
        private int resId;
        private View contentView;
        /**
         * Theme resource passed to the dialog; it stays 0 with the one-argument constructor.
         */
        private int item;

        public Builder(Context context, int item){
            this.context = context;
            this.item = item;
        }

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * resId defaults to 0, and setBackgroundResource(0) in create then clears the image
         * background.
         */
        public Builder setIcon(int resId) {
            this.resId = resId;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setMessage(int message) {
            this.message = (String) context.getText(message);
            return this;
        }

        public Builder setContentView(View v) {
            this.contentView = v;
            return this;
        }

        public LoadingDialog create() {
            final LoadingDialog dialog = new LoadingDialog(context, item);
            LayoutInflater inflater = LayoutInflater.from(context);
            View view = inflater.inflate(R.layout.dialog_loading, null);
            ImageView ivIcon = (ImageView) view.findViewById(R.id.ivCartoon);
            ivIcon.setBackgroundResource(resId);
            LinearLayout llCustomer = view.findViewById(R.id.llCustomerProgressDialog);
            TextView tvMessage = (TextView) view.findViewById(R.id.tvMessage);
            // A message wins: when both a message and a content view are set, the content view is
            // ignored and the layout's own message view stays.
            if (message != null) {
                tvMessage.setText(message);
            } else if (contentView != null) {
                llCustomer.removeAllViews();
                llCustomer.addView(contentView, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            // Touches outside the dialog do not dismiss it; cancelling with the back key is left
            // unchanged.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setContentView(view);
            return dialog;
        }

        /**
         * Builds a new dialog on every call, so repeated calls show separate dialogs.
         */
        public LoadingDialog show(){
            LoadingDialog dialog = create();
            dialog.show();
            return dialog;
        }
    }
}
