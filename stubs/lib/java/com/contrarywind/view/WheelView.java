/*
 * Stand-in for the pickerview wheel (com.contrarywind.view.WheelView), written from what the
 * WheelTime stand-in needs: a list of text items with a current item. It draws the current item
 * (with its label) in the middle and its neighbours above and below; dragging up or down moves the
 * current item one step per row and reports it to the listener.
 */
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the library's wheel, which takes its items through a WheelAdapter, draws them on a curved
 * drum and keeps scrolling with inertia before it settles, this view takes a plain string list,
 * draws flat rows, stops as soon as the finger lifts, and calls the listener on each one-row step
 * of a drag instead of once when the scroll comes to rest.
 */
public class WheelView extends View {

    private static final int VISIBLE_ITEMS = 5;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<String> mItems = new ArrayList<>();
    private int mCurrentItem;
    private boolean mCyclic;
    private String mLabel;
    private int mGravity = Gravity.CENTER;
    private int mTextXOffset;
    private float mLastY;
    private float mDragY;
    private OnItemSelectedListener mListener;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextSize(16 * getResources().getDisplayMetrics().density);
    }

    public void setItems(List<String> items) {
        mItems.clear();
        mItems.addAll(items);
        mCurrentItem = Math.max(0, Math.min(mCurrentItem, mItems.size() - 1));
        invalidate();
    }

    public int getItemsCount() {
        return mItems.size();
    }

    public int getCurrentItem() {
        return mCurrentItem;
    }

    public void setCurrentItem(int currentItem) {
        mCurrentItem = Math.max(0, Math.min(currentItem, mItems.size() - 1));
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        mCyclic = cyclic;
    }

    public void setLabel(String label) {
        mLabel = label;
        invalidate();
    }

    /** The size is in dp-like units and is multiplied by the screen density. */
    public void setTextSize(float size) {
        if (size > 0) {
            mPaint.setTextSize(getResources().getDisplayMetrics().density * size);
            requestLayout();
            invalidate();
        }
    }

    public void setGravity(int gravity) {
        mGravity = gravity;
        invalidate();
    }

    public void setTextXOffset(int textXOffset) {
        mTextXOffset = textXOffset;
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mListener = listener;
    }

    private float itemHeight() {
        return mPaint.getTextSize() * 2;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = resolveSize((int) (itemHeight() * VISIBLE_ITEMS), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = mItems.size();
        if (count == 0) {
            return;
        }
        float itemHeight = itemHeight();
        float centerY = getHeight() / 2f;
        float textOffset = (mPaint.descent() + mPaint.ascent()) / 2;

        mPaint.setColor(Color.LTGRAY);
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, mPaint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, mPaint);

        int half = VISIBLE_ITEMS / 2;
        for (int i = -half; i <= half; i++) {
            int index = mCurrentItem + i;
            if (mCyclic) {
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            String text = mItems.get(index);
            if (i == 0) {
                mPaint.setColor(Color.BLACK);
                if (mLabel != null) {
                    text = text + mLabel;
                }
            } else {
                mPaint.setColor(Color.GRAY);
            }
            float textWidth = mPaint.measureText(text);
            float x;
            int horizontal = mGravity & Gravity.HORIZONTAL_GRAVITY_MASK;
            if (horizontal == Gravity.LEFT || horizontal == Gravity.START) {
                x = 0;
            } else if (horizontal == Gravity.RIGHT || horizontal == Gravity.END) {
                x = getWidth() - textWidth;
            } else {
                x = (getWidth() - textWidth) / 2;
            }
            canvas.drawText(text, x + mTextXOffset, centerY + i * itemHeight - textOffset, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                mLastY = event.getY();
                mDragY = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                mDragY += event.getY() - mLastY;
                mLastY = event.getY();
                float itemHeight = itemHeight();
                while (Math.abs(mDragY) >= itemHeight) {
                    // Dragging down shows earlier items, dragging up later ones.
                    int step = mDragY > 0 ? -1 : 1;
                    mDragY += step * itemHeight;
                    moveBy(step);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void moveBy(int step) {
        int count = mItems.size();
        if (count == 0) {
            return;
        }
        int next = mCurrentItem + step;
        if (mCyclic) {
            next = ((next % count) + count) % count;
        } else if (next < 0 || next >= count) {
            return;
        }
        mCurrentItem = next;
        invalidate();
        if (mListener != null) {
            mListener.onItemSelected(mCurrentItem);
        }
    }

    /**
     * The library declares this listener as its own interface in a separate listener package
     * rather than nested in the view, so code written against this stub imports it from a
     * different place.
     */
    public interface OnItemSelectedListener {
        void onItemSelected(int index);
    }
}
