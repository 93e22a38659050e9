/*
 * A search bar that inflates its own layout into this horizontal LinearLayout and reports the
 * typed keyword. Taps on the search button go through a CustomClickListener, and the keyboard's
 * search action comes through the field's editor-action listener. Both lead to search(), which
 * reads the field at that moment and calls the listener only if setOnCallBackListener has set one.
 */
package com.sylevel.pos.weidgt;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylevel.pos.R;
import com.sylevel.pos.utils.CustomClickListener;

/**
 * Order search box: a keyword field and a search button. The search button, or the search key
 * of the keyboard, hands the trimmed keyword (empty for all orders) to the listener.
 */
public class CustomSearchView extends LinearLayout {

    private EditText et_keyword;
    private ImageView iv_search;
    private OnCallBackListener mListener;

    public CustomSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // With this view as the root, the layout's children are added straight into it, so the
        // findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.view_custom_search, this);
        et_keyword = findViewById(R.id.et_keyword);
        iv_search = findViewById(R.id.iv_search);

        // Button taps go through CustomClickListener, which passes them on to the callback set on
        // it.
        CustomClickListener clickListener = new CustomClickListener();
        clickListener.setOnClickListener(new CustomClickListener.OnClickListener() {
            @Override
            public void onClickListener(View v) {
                search();
            }
        });
        iv_search.setOnClickListener(clickListener);
        et_keyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // A search is either the keyboard's search action or a hardware Enter key-down
                // with an event present. Taking only the key-down means one Enter press (down and
                // up) searches once. Returning true consumes the action; any other action returns
                // false and keeps its default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                        && event.getAction() == KeyEvent.ACTION_DOWN)) {
                    search();
                    return true;
                }
                return false;
            }
        });
    }

    private void search() {
        if (mListener != null) {
            // Trimming turns "  A12 " into "A12" and a field of blanks into "".
            mListener.onCallBack(et_keyword.getText().toString().trim());
        }
    }

    public void setKeywordHint(String hint) {
        et_keyword.setHint(hint);
    }

    public void setOnCallBackListener(OnCallBackListener listener) {
        mListener = listener;
    }

    public interface OnCallBackListener {
        void onCallBack(String keyword);
    }
}
