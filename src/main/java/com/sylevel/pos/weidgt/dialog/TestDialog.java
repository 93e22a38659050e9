/*
 * Drives a receipt printer from a dialog. Submit reads three integers from the text fields and
 * prints a line of text through the PrinterAPI singleton. It then feeds, cuts the paper and opens
 * the cash drawer with the three values as entered. Cancel only dismisses the dialog.
 */
package com.sylevel.pos.weidgt.dialog;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.sylevel.pos.R;
import com.sylevel.pos.base.BaseDialogFragment;
import com.szsicod.print.escpos.PrinterAPI;

import java.io.UnsupportedEncodingException;

public class TestDialog extends BaseDialogFragment {

    private EditText et_m, et_t1, et_t2;
    private Button btn_submit, btn_cancel;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.view_test, container, false);

        initView(view);
        return view;
    }

    private void initView(View inflate) {
        et_m = inflate.findViewById(R.id.et_m);
        et_t1 = inflate.findViewById(R.id.et_t1);
        et_t2 = inflate.findViewById(R.id.et_t2);
        btn_submit = inflate.findViewById(R.id.btn_submit);
        btn_cancel = inflate.findViewById(R.id.btn_cancel);

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int m, t1, t2;
                // Any empty or non-integer field aborts the click after logging, before the
                // printer is touched.
                try {
                    m = Integer.parseInt(et_m.getText().toString().trim());
                    t1 = Integer.parseInt(et_t1.getText().toString().trim());
                    t2 = Integer.parseInt(et_t2.getText().toString().trim());
                } catch (NumberFormatException e) {
                    Log.i("mytemp", "onClick: " + e.getMessage());
                    return;
                }

                Log.i("mytemp", "onClick: " + m + "==" + t1 + "==" + t2);
                PrinterAPI printerAPI = PrinterAPI.getInstance();
                // Printer setup runs on every submit, before the text and drawer commands.
                printerAPI.init();
                printerAPI.setAlignMode(1);
                printerAPI.setCharSize(1, 1);
                try {
                    // The text is sent with the gbk charset name; if that encoding is unsupported,
                    // the exception skips the remaining feeds, the cut and the drawer command.
                    printerAPI.printString("测试打印", "gbk", true);
                    printerAPI.printFeed();
                    printerAPI.printFeed();
                    printerAPI.printFeed();
                    printerAPI.fullCut();

                    // m, t1 and t2 are passed through unchanged, and only after the cut.
                    printerAPI.openCashDrawer(m, t1, t2);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        });

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

}
