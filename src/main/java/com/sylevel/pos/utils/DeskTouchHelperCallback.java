package com.sylevel.pos.utils;

import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.sylevel.pos.adapter.desk.DeskListAdapter;

import java.util.List;

/**
 * Drag callback of the desk grid: a desk is dragged onto another desk (transfer, merge, copy).
 * The desks never change places. While dragging, the desk under the centre of the dragged card
 * is tracked, and when the card is released onItemDragEnd reports that desk's position. A drop
 * that covers no other desk reports nothing, so drag mode stays on for another try.
 */
public class DeskTouchHelperCallback extends ItemTouchHelper.Callback {

    /**
     * Every other card counts as a candidate on each move, so the target is always re-evaluated
     * and never left over from an earlier move.
     */
    private static final int CANDIDATE_MARGIN = 100000;

    private final DeskListAdapter mAdapter;
    private final OnItemDragListener mListener;
    private int mTargetPosition = RecyclerView.NO_POSITION;

    public DeskTouchHelperCallback(DeskListAdapter adapter, OnItemDragListener listener) {
        mAdapter = adapter;
        mListener = listener;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        return makeMovementFlags(dragFlags, 0);
    }

    /**
     * Drag starts from the handle (enableDragItem with dragOnLongPress false), not on long press.
     */
    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public float getMoveThreshold(RecyclerView.ViewHolder viewHolder) {
        return 0f;
    }

    @Override
    public int getBoundingBoxMargin() {
        return CANDIDATE_MARGIN;
    }

    /**
     * Picks the desk whose card contains the centre of the dragged card. It always returns null,
     * so onMove is never called and no desk moves.
     */
    @Override
    public RecyclerView.ViewHolder chooseDropTarget(RecyclerView.ViewHolder selected,
                                                    List<RecyclerView.ViewHolder> dropTargets, int curX, int curY) {
        int centerX = curX + selected.itemView.getWidth() / 2;
        int centerY = curY + selected.itemView.getHeight() / 2;
        RecyclerView.ViewHolder target = null;
        for (RecyclerView.ViewHolder holder : dropTargets) {
            View itemView = holder.itemView;
            if (centerX >= itemView.getLeft() && centerX < itemView.getRight()
                    && centerY >= itemView.getTop() && centerY < itemView.getBottom()) {
                target = holder;
                break;
            }
        }
        int targetPosition = target == null ? RecyclerView.NO_POSITION : target.getAdapterPosition();
        if (targetPosition != mTargetPosition) {
            mTargetPosition = targetPosition;
            if (target != null && mListener != null) {
                mListener.onItemDragMoving(selected, selected.getAdapterPosition(), target, targetPosition);
            }
        }
        return null;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG && viewHolder != null) {
            mTargetPosition = RecyclerView.NO_POSITION;
            if (mListener != null) {
                mListener.onItemDragStart(viewHolder, viewHolder.getAdapterPosition());
            }
        }
    }

    /**
     * Called once the released card has settled back in its place.
     */
    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        int position = mTargetPosition;
        mTargetPosition = RecyclerView.NO_POSITION;
        if (position == RecyclerView.NO_POSITION || position >= mAdapter.getData().size()) {
            return;
        }
        if (mListener != null) {
            mListener.onItemDragEnd(viewHolder, position);
        }
    }
}
