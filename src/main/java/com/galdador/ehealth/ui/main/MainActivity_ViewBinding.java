/*
 * Butter Knife binding that fills MainActivity's tab layout, pager and notice image from the
 * source view, and nulls them again on unbind.
 */
package com.galdador.ehealth.ui.main;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.galdador.ehealth.R;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  public MainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", MainViewPager.class);
    // The notice image is optional, so layouts without it leave wNoticeImage null; the tab layout
    // and pager must exist or binding throws.
    target.wNoticeImage = Utils.findOptionalViewAsType(source, R.id.wNoticeImage, "field 'wNoticeImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabLayout = null;
    target.viewPager = null;
    target.wNoticeImage = null;

    this.target = null;
  }
}
