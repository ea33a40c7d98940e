/*
 * Binds the container LinearLayout of a DutyDescActivity and releases it on unbind.
 */
package com.galdador.ehealth.ui.health.info;

import android.view.View;
import android.widget.LinearLayout;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.galdador.ehealth.R;

public class DutyDescActivity_ViewBinding<T extends DutyDescActivity> implements Unbinder {
  protected T target;

  public DutyDescActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Throws when R.id.container is absent or of another type, naming field 'container' in the
    // message.
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target is set to null at the end of unbind, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.container = null;

    this.target = null;
  }
}
