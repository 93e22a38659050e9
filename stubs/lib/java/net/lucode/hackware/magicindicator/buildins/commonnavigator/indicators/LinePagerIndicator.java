// Stand-in for MagicIndicator (buildins.commonnavigator.indicators.LinePagerIndicator), written from the app's callers.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.Arrays;
import java.util.List;

/**
 * A line drawn at the bottom, under the selected title (moving towards the next title with the
 * scroll offset). In MODE_EXACTLY it has the given width, centred on the title; otherwise it is
 * as wide as the title.
 */
public class LinePagerIndicator extends View implements IPagerIndicator {

    public static final int MODE_EXACTLY = 2;

    private int mMode;
    private float mLineWidth;
    private float mLineHeight;
    private float mYOffset;
    private List<Integer> mColors;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private ViewGroup mTitleContainer;
    private int mPosition;
    private float mPositionOffset;

    public LinePagerIndicator(Context context) {
        super(context);
        mPaint.setStyle(Paint.Style.FILL);
        mLineHeight = 3 * context.getResources().getDisplayMetrics().density;
    }

    /**
     * In MagicIndicator, the indicator gets a list of title positions, not the title container;
     * this stub reads the title bounds from the container's children each time it draws.
     */
    @Override
    public void setTitleContainer(ViewGroup titleContainer) {
        mTitleContainer = titleContainer;
    }

    @Override
    public void onPageSelected(int position) {
        mPosition = position;
        mPositionOffset = 0;
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mPosition = position;
        mPositionOffset = positionOffset;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mTitleContainer == null || mTitleContainer.getChildCount() == 0) {
            return;
        }
        int last = mTitleContainer.getChildCount() - 1;
        View current = mTitleContainer.getChildAt(Math.max(0, Math.min(mPosition, last)));
        View next = mTitleContainer.getChildAt(Math.max(0, Math.min(mPosition + 1, last)));
        float left = leftOf(current) + (leftOf(next) - leftOf(current)) * mPositionOffset;
        float right = rightOf(current) + (rightOf(next) - rightOf(current)) * mPositionOffset;
        float bottom = getHeight() - mYOffset;
        // Only the first colour is used here. MagicIndicator instead picks a colour for each
        // position, cycling through the list, and blends towards the next one during a scroll.
        if (mColors != null && !mColors.isEmpty()) {
            mPaint.setColor(mColors.get(0));
        }
        canvas.drawRect(left, bottom - mLineHeight, right, bottom, mPaint);
    }

    private float leftOf(View title) {
        if (mMode == MODE_EXACTLY) {
            return title.getLeft() + (title.getWidth() - mLineWidth) / 2;
        }
        return title.getLeft();
    }

    private float rightOf(View title) {
        if (mMode == MODE_EXACTLY) {
            return title.getLeft() + (title.getWidth() + mLineWidth) / 2;
        }
        return title.getRight();
    }

    public void setMode(int mode) {
        mMode = mode;
    }

    public void setLineWidth(float lineWidth) {
        mLineWidth = lineWidth;
    }

    public void setLineHeight(float lineHeight) {
        mLineHeight = lineHeight;
    }

    public void setYOffset(float yOffset) {
        mYOffset = yOffset;
    }

    public void setColors(Integer... colors) {
        mColors = Arrays.asList(colors);
    }
}
