/*
 * A pagination bar that derives the page count from a total item count and a fixed page size of
 * 20. It shows page buttons: first, up to two middle buttons, an ellipsis and last. Clicks on the
 * arrows, the page buttons or the confirm button with a typed page update mCurrentPage, repaint
 * the highlight and report the new page through CallBackListener. setTotalCount computes
 * mTotalPage and the button visibility, so the bar shows real values only after it is called.
 */
package com.sylevel.pos.weidgt;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.sylevel.pos.R;
import com.sylevel.pos.utils.CustomClickListener;

/**
 * 分页
 */
public class PageSelectView extends LinearLayout implements CustomClickListener.OnClickListener {

    private TextView tv_pre;
    private TextView tv_next;
    private TextView tv_last;
    /**
     * tv_one always stands for page 1 and tv_last for the last page; tv_two and tv_three get their
     * numbers from setBtnInfo when a middle page is current.
     */
    private TextView tv_one;
    private TextView tv_two;
    private TextView tv_three;
    private TextView tv_point;
    private TextView tv_total_quantity;

    /**
     * One-based current page; setTotalCount stores whatever it is given without a range check.
     */
    private int mCurrentPage = 1;
    private int mTotalPage = 1;
    private int mTotalCount = 1;
    /**
     * Items per page; nothing in this class changes it, and it is only written to et_page_count
     * for display.
     */
    private int mPageCount = 20;
    private CallBackListener mListener;
    private EditText et_page;
    private EditText et_page_count;
    private TextView btn_confirm;

    public PageSelectView(Context context) {
        super(context);
        initView(context);
    }

    public PageSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PageSelectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_page_select, this);
        tv_pre = view.findViewById(R.id.tv_pre);
        tv_next = view.findViewById(R.id.tv_next);
        tv_last = view.findViewById(R.id.tv_last);
        tv_one = view.findViewById(R.id.tv_one);
        tv_two = view.findViewById(R.id.tv_two);
        tv_three = view.findViewById(R.id.tv_three);
        tv_point = view.findViewById(R.id.tv_point);
        tv_total_quantity = view.findViewById(R.id.tv_total_quantity);
        et_page = view.findViewById(R.id.et_page);
        et_page_count = view.findViewById(R.id.et_page_count);
        btn_confirm = view.findViewById(R.id.btn_confirm);
        tv_pre.setText("<");
        tv_next.setText(">");
        initListener();
    }

    private void initListener() {
        // One shared listener routes every button click to onClickListener below.
        CustomClickListener listener = new CustomClickListener();
        listener.setOnClickListener(this);
        tv_pre.setOnClickListener(listener);
        tv_next.setOnClickListener(listener);
        tv_last.setOnClickListener(listener);
        tv_one.setOnClickListener(listener);
        tv_two.setOnClickListener(listener);
        tv_three.setOnClickListener(listener);
        btn_confirm.setOnClickListener(listener);
    }

    @Override
    public void onClickListener(View v) {
        switch (v.getId()) {
            // The arrows move one step and notify only when the page actually changes, so pressing
            // back on page 1 does nothing.
            case R.id.tv_pre:
                if (mCurrentPage > 1) {
                    mCurrentPage = mCurrentPage - 1;
                    setBtnInfo(mCurrentPage);
                    if (null != mListener) {
                        mListener.onCallBackListener(mCurrentPage);
                    }
                }
                break;
            case R.id.tv_next:
                if (mCurrentPage < mTotalPage) {
                    mCurrentPage = mCurrentPage + 1;
                    setBtnInfo(mCurrentPage);
                    if (null != mListener) {
                        mListener.onCallBackListener(mCurrentPage);
                    }
                }
                break;
            // tv_one, tv_three and tv_last act only when a listener is set; tv_two updates the
            // page even without one.
            case R.id.tv_one:
                if (null != mListener) {
                    mCurrentPage = 1;
                    setBtnInfo(1);
                    mListener.onCallBackListener(mCurrentPage);
                }
                break;
            case R.id.tv_two: {
                // The page number comes from the button's current text; text that is not an
                // integer throws NumberFormatException here.
                int currentPage = Integer.parseInt(tv_two.getText().toString().trim());
                mCurrentPage = currentPage;
                setBtnInfo(mCurrentPage);
                if (null != mListener) {
                    mListener.onCallBackListener(mCurrentPage);
                }
            }
            break;
            case R.id.tv_three:
                if (null != mListener) {
                    int currentPage = Integer.parseInt(tv_three.getText().toString().trim());
                    mCurrentPage = currentPage;
                    setBtnInfo(mCurrentPage);
                    mListener.onCallBackListener(mCurrentPage);
                }
                break;
            case R.id.tv_last:
                if (null != mListener) {
                    mCurrentPage = mTotalPage;
                    setBtnInfo(mCurrentPage);
                    mListener.onCallBackListener(mCurrentPage);
                }
                break;
            case R.id.btn_confirm:
                String inputStr = et_page.getText().toString().trim();
                if (TextUtils.isEmpty(inputStr)) {
                    ToastUtils.showLong("请输入跳转页数");
                    return;
                }
                int page;
                try {
                    page = Integer.parseInt(inputStr);
                } catch (NumberFormatException e) {
                    ToastUtils.showLong("请输入跳转页数");
                    return;
                }
                // The value is clamped low first and then high, so when mTotalPage is 0 any entry
                // ends up as 0. Example: with 5 pages, an input of 9 becomes 5 and an input of -3
                // becomes 1.
                if (page < 1) {
                    page = 1;
                }
                if (page > mTotalPage) {
                    page = mTotalPage;
                }
                mCurrentPage = page;
                setBtnInfo(mCurrentPage);
                if (null != mListener) {
                    mListener.onCallBackListener(mCurrentPage);
                }
                break;
        }
    }

    /**
     * Ceiling division of the item count by the page size: 45 items at 20 per page give 2 with a
     * remainder of 5, so 3 pages; 0 items give 0 pages.
     */
    private void calPage() {
        et_page_count.setText(String.valueOf(mPageCount));
        mTotalPage = mTotalCount / mPageCount;
        if (mTotalCount % mPageCount > 0) {
            mTotalPage = mTotalPage + 1;
        }
        setBtnShow();
        setBtnInfo(mCurrentPage);
    }

    /**
     * All optional buttons are hidden first, then shown by page count. Two pages show first and
     * last, 3 pages add tv_two, 4 add tv_three, and more than 4 add the ellipsis too. With 1 or 0
     * pages, only tv_one is left.
     */
    private void setBtnShow() {
        tv_last.setText(String.valueOf(mTotalPage));
        tv_total_quantity.setText("共" + mTotalCount + "条");
        tv_two.setVisibility(GONE);
        tv_three.setVisibility(GONE);
        tv_point.setVisibility(GONE);
        tv_last.setVisibility(GONE);
        if (mTotalPage == 2) {
            tv_last.setVisibility(VISIBLE);
        } else if (mTotalPage == 3) {
            tv_two.setVisibility(VISIBLE);
            tv_last.setVisibility(VISIBLE);
        } else if (mTotalPage == 4) {
            tv_two.setVisibility(VISIBLE);
            tv_three.setVisibility(VISIBLE);
            tv_last.setVisibility(VISIBLE);
        } else if (mTotalPage > 4) {
            tv_two.setVisibility(VISIBLE);
            tv_three.setVisibility(VISIBLE);
            tv_point.setVisibility(VISIBLE);
            tv_last.setVisibility(VISIBLE);
        }
    }

    /**
     * Highlights one button. Page 1 lights tv_one and the last page lights tv_last. Any other page
     * is written into tv_two and highlighted, with the next page number written into tv_three.
     * Example: with 10 pages and current page 4, tv_two shows 4 and tv_three shows 5. With a
     * single page, page 1 matches the first branch.
     */
    private void setBtnInfo(int currentPage) {
        resetBtnBg();
        if (currentPage == 1) {
            tv_one.setBackgroundResource(R.drawable.rectangle_blue_3);
            tv_one.setTextColor(getResources().getColor(R.color.color_white));
        } else if (currentPage == mTotalPage) {
            tv_last.setBackgroundResource(R.drawable.rectangle_blue_3);
            tv_last.setTextColor(getResources().getColor(R.color.color_white));
        } else {
            tv_two.setText(String.valueOf(mCurrentPage));
            tv_two.setBackgroundResource(R.drawable.rectangle_blue_3);
            tv_two.setTextColor(getResources().getColor(R.color.color_white));
            tv_three.setText(String.valueOf(mCurrentPage + 1));
        }
    }

    /**
     * Returns all four number buttons to the gray style, so only the one chosen afterwards is
     * blue.
     */
    private void resetBtnBg() {
        tv_one.setBackgroundResource(R.drawable.rectangle_gray_3);
        tv_one.setTextColor(getResources().getColor(R.color.color_gray_text));
        tv_two.setBackgroundResource(R.drawable.rectangle_gray_3);
        tv_two.setTextColor(getResources().getColor(R.color.color_gray_text));
        tv_three.setBackgroundResource(R.drawable.rectangle_gray_3);
        tv_three.setTextColor(getResources().getColor(R.color.color_gray_text));
        tv_last.setBackgroundResource(R.drawable.rectangle_gray_3);
        tv_last.setTextColor(getResources().getColor(R.color.color_gray_text));
    }

    /**
     * Replaces the count and current page, then recomputes the page total, the visible buttons and
     * the highlight.
     */
    public void setTotalCount(int count, int currentPage) {
        mTotalCount = count;
        mCurrentPage = currentPage;
        calPage();
    }

    /**
     * Only one listener is held, and a new call replaces the old one; with null, tv_one, tv_three
     * and tv_last stop responding.
     */
    public void setOnCallBackListener(CallBackListener listener) {
        mListener = listener;
    }

    public interface CallBackListener {
        void onCallBackListener(int currentPage);
    }
}
