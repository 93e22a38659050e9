// Stand-in for BaseRecyclerViewAdapterHelper 2.9.x (entity.MultiItemEntity), written from the app's callers.
package com.chad.library.adapter.base.entity;

/**
 * An item of a BaseMultiItemQuickAdapter; its type picks the row layout.
 */
public interface MultiItemEntity {
    int getItemType();
}
