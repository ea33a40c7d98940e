/*
 * Binds the list1 ListView of a ClaimListActivity from its root view and clears it again on
 * unbind.
 */
package com.galdador.ehealth.ui.health.info;

import android.view.View;
import android.widget.ListView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.galdador.ehealth.R;

public class ClaimListActivity_ViewBinding<T extends ClaimListActivity> implements Unbinder {
  protected T target;

  public ClaimListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Throws if R.id.list1 is missing or is not a ListView. The description string names the field
    // in that error.
    target.list1 = Utils.findRequiredViewAsType(source, R.id.list1, "field 'list1'", ListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind is refused, because the target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.list1 = null;

    this.target = null;
  }
}
