/*
 * Arranges children left to right in rows, moving to a new row when the next child's width plus
 * margins would pass the right padding. onMeasure measures every child, then compute places each
 * one and stores its Rect as the child's tag. onLayout only applies those tags, so layout depends
 * on a measure pass having run first. compute also returns the total width and height the rows
 * need, which onMeasure uses under AT_MOST and, for height, UNSPECIFIED.
 */
package com.sylevel.pos.weidgt;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

public class FlowLayout extends ViewGroup {


    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Gives children inflated from XML margin-aware params, so the MarginLayoutParams cast in
     * compute holds for them.
     */
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 1.测量所有孩子
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        // 2.计算每个孩子占的矩形
        // 自己的宽高
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // The limit excludes the right padding, while compute starts x at the left padding. For a
        // width of 300 and padding of 10 on each side, rows may run up to x = 290.
        Map<String, Integer> map = compute(width - getPaddingRight());

        // 3.根据孩子占的矩形大小得出自己的宽高
        int wSize = 0;
        switch (widthMode) {
            case MeasureSpec.EXACTLY:// 确切的宽度
                wSize = width;
                break;
            case MeasureSpec.AT_MOST:// 取建议值与自身真实值中的小值
                wSize = map.get("allChildWidth");
                break;
            case MeasureSpec.UNSPECIFIED:// 父控件不约束时宽度为0
                wSize = 0;
                break;
        }
        int hSize = 0;
        switch (heightMode) {
            case MeasureSpec.EXACTLY:// 确切的高度
                hSize = height;
                break;
            case MeasureSpec.AT_MOST:// 取建议值与自身真实值中的小值
                hSize = map.get("allChildHeight");
                break;
            case MeasureSpec.UNSPECIFIED:// 父控件不约束子控件的宽高, 子控件的宽高取自身的真实值, 一般用于自定义
                hSize = map.get("allChildHeight");
                break;
        }
        setMeasuredDimension(wSize, hSize);
    }

    /**
     * Positions come straight from the Rect tags written during measure; the l, t, r, b arguments
     * are not used.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int j = 0; j < getChildCount(); j++) {
            View child = getChildAt(j);
            // 安排孩子
            Rect rect = (Rect) getChildAt(j).getTag();
            child.layout(rect.left, rect.top, rect.right, rect.bottom);
        }
    }

    /**
     * Returns allChildWidth and allChildHeight. Example: with a limit of 290, a left padding of 10
     * and three children 100 wide with no margins, the first child spans 10 to 110 and the second
     * 110 to 210. The third would reach 310, so it wraps to x 10 on the next row.
     */
    private Map<String, Integer> compute(int width) {
        boolean isSingleLine = true;

        int widthSum = getPaddingLeft();// 记录累加出来的宽度
        int heightSum = getPaddingTop();// 记录累加出来的高度
        // Tallest margin box in the current row; it is added to heightSum as the row's height when
        // the row ends.
        int maxHeight = 0;

        for (int j = 0; j < getChildCount(); j++) {
            View child = getChildAt(j);
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            // 孩子占的宽高分别是自身的宽高+margin
            int childAllWidth = childWidth + lp.leftMargin + lp.rightMargin;
            int childAllHeight = childHeight + lp.topMargin + lp.bottomMargin;

            if (widthSum + childAllWidth > width) {
                // Later rows restart at the left padding, like the first row. A first child wider
                // than the limit also counts as a wrap.
                isSingleLine = false;

                // 当前孩子放不下，换到下一行
                widthSum = getPaddingLeft();
                heightSum += maxHeight;// 累加上一行的最大高度
                maxHeight = 0;// 新一行重新记录最大高度
            }

            maxHeight = Math.max(maxHeight, childAllHeight);

            widthSum += childAllWidth;
            // widthSum is now the right edge of the child's margin box; the margins are trimmed
            // off to get the drawn bounds.
            int childLeft = widthSum - childAllWidth + lp.leftMargin;
            int childTop = heightSum + lp.topMargin;
            int childRight = widthSum - lp.rightMargin;
            int childBottom = heightSum + childAllHeight - lp.bottomMargin;
            Rect rect = new Rect(childLeft, childTop, childRight, childBottom);
            child.setTag(rect);
        }
        Map<String, Integer> map = new HashMap<>();
        // A single row reports the width it used, which includes only the left padding; wrapped
        // rows report the full limit. With no children, the width is the left padding and the
        // height is the top plus bottom padding.
        if (isSingleLine) {
            map.put("allChildWidth", widthSum);
        } else {
            map.put("allChildWidth", width);
        }
        map.put("allChildHeight", heightSum + maxHeight + getPaddingBottom());

        return map;

    }
}
