// Stand-in for BaseRecyclerViewAdapterHelper 2.9.x (entity.SectionEntity), written from the app's callers.
package com.chad.library.adapter.base.entity;

/**
 * An item of a BaseSectionQuickAdapter: a section header row or a content row holding t.
 */
public abstract class SectionEntity<T> {

    public boolean isHeader;
    public T t;
    public String header;

    public SectionEntity(boolean isHeader, String header) {
        this.isHeader = isHeader;
        this.header = header;
        this.t = null;
    }

    public SectionEntity(T t) {
        this.isHeader = false;
        this.header = null;
        this.t = t;
    }
}
