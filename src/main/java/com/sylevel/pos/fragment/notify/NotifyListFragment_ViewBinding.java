/*
 * Binds the list and page selector of a NotifyListFragment by id from the inflated root, throwing
 * if either id is missing, and nulls both fields in unbind.
 */
package com.sylevel.pos.fragment.notify;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylevel.pos.R;
import com.sylevel.pos.weidgt.PageSelectView;

public class NotifyListFragment_ViewBinding implements Unbinder {
  private NotifyListFragment target;

  public NotifyListFragment_ViewBinding(NotifyListFragment target, View source) {
    this.target = target;

    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    target.mPageSelectView = Utils.findRequiredViewAsType(source, R.id.pageSelectView, "field 'mPageSelectView'", PageSelectView.class);
  }

  @Override
  public void unbind() {
    NotifyListFragment target = this.target;
    // unbind may run only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvList = null;
    target.mPageSelectView = null;
  }
}
