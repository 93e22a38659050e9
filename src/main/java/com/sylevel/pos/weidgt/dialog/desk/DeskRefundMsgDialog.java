/*
 * Builds and shows a centered dialog with refund figures taken from a RefundMsgDTO. The nested
 * Builder collects a context, an optional positive-button listener, the DTO and cancelability. Its
 * create() reads them all once to inflate and fill the layout, so every setter must be called
 * before create(). Which labels appear depends on the DTO's reserveState. The show() override
 * applies window gravity and animation each time the dialog is displayed.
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
import com.sylevel.pos.model.RefundMsgDTO;

// 桌台-退款信息
public class DeskRefundMsgDialog extends Dialog {

    public DeskRefundMsgDialog(Context context) {
        // Every instance uses the dialog_common style.
        super(context, R.style.dialog_common);
    }

    public static class Builder {
        private Context context;
        private DialogInterface.OnClickListener clickListener;
        /**
         * The dialog can be cancelled unless setCancelable(false) is called.
         */
        private boolean cancelable = true;
        private RefundMsgDTO mRefundMsgDTO;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setOnClickListener(DialogInterface.OnClickListener listener) {
            this.clickListener = listener;
            return this;
        }

        public Builder setRefundMsgData(RefundMsgDTO refundMsgDTO) {
            this.mRefundMsgDTO = refundMsgDTO;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /**
         * Values are read only here, so later calls to the Builder's setters do not change a
         * dialog that has already been created.
         */
        public DeskRefundMsgDialog create() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            DeskRefundMsgDialog dialog = new DeskRefundMsgDialog(context);
            View layout = inflater.inflate(R.layout.dialog_desk_refund_msg, null);

            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            TextView orderPrice = layout.findViewById(R.id.tv_orderPrice);
            TextView currentScale = layout.findViewById(R.id.tv_currentScale);
            TextView totalPrice = layout.findViewById(R.id.tv_totalPrice);
            // If no DTO was set, the three text views keep whatever the layout defines.
            if (mRefundMsgDTO != null) {
                // When reserveState is 5, the order amount, the refund percentage (for example a
                // scale of 80 shows as "80%") and the actual refund are shown. In any other state,
                // the first two views are hidden and only the total is shown under a different
                // label.
                if (mRefundMsgDTO.getReserveState() == 5) {
                    orderPrice.setText("订单金额：" + mRefundMsgDTO.getOrderPrice());
                    currentScale.setText("当前退款比例：" + mRefundMsgDTO.getCurrentScale() + "%");
                    totalPrice.setText("实际退款金额：" + mRefundMsgDTO.getTotalPrice());
                    orderPrice.setVisibility(View.VISIBLE);
                    currentScale.setVisibility(View.VISIBLE);
                } else {
                    orderPrice.setVisibility(View.GONE);
                    currentScale.setVisibility(View.GONE);
                    totalPrice.setText("退款金额：" + mRefundMsgDTO.getTotalPrice());
                }
            }

            // The positive button is only wired when a listener is set. The listener runs with
            // BUTTON_POSITIVE before the dialog is dismissed.
            if (clickListener != null) {
                layout.findViewById(R.id.tv_dialog_positive).setOnClickListener(v -> {
                    clickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    dialog.dismiss();
                });
            }

            // The negative button always closes the dialog, whether or not a listener was given.
            layout.findViewById(R.id.tv_dialog_negative).setOnClickListener(v -> {
                dialog.dismiss();
            });

            dialog.setContentView(layout);
            dialog.setCancelable(cancelable);
            return dialog;
        }
    }

    @Override
    public void show() {
        // getWindow() can return null, so gravity and the scale animation are only applied when a
        // window exists.
        Window window = getWindow();
        if (null != window) {
            window.setGravity(Gravity.CENTER);
            window.setWindowAnimations(R.style.window_anima_scale);
        }
        super.show();
    }
}
