/*
 * Binds rcvList and swipeRefreshLayout of a TradeListActivity from the source view, matching the
 * fields that TradeListActivity marks with BindView. unbind nulls both fields.
 */
package com.galdador.ehealth.ui.health.pharmacy;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.galdador.ehealth.R;

public class TradeListActivity_ViewBinding<T extends TradeListActivity> implements Unbinder {
  protected T target;

  public TradeListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Throws when a view is missing or has the wrong type, naming the field in the message.
    target.rcvList = Utils.findRequiredViewAsType(source, R.id.rcvList, "field 'rcvList'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Rejects a second unbind, because the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rcvList = null;
    target.swipeRefreshLayout = null;

    this.target = null;
  }
}
