/*
 * Binds the upload screen's views onto the fields of the given activity and sends clicks on the
 * confirm button to its confirmImage method. The constructor looks up each view by id in source
 * and stores it on the target. It also keeps its own reference to the confirm button so that
 * unbind can later remove the click listener. unbind works once only: after it clears target, a
 * second call throws IllegalStateException.
 */
package com.galdador.ehealth.ui.upload;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdador.ehealth.R;

public class UploadActivity_ViewBinding<T extends UploadActivity> implements Unbinder {
  protected T target;

  /**
   * This is kept apart from target.btnConfirmImage because unbind nulls that field before it
   * detaches the listener.
   */
  private View btnConfirmImageView;

  public UploadActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.topContainer = Utils.findRequiredViewAsType(source, R.id.topContainer, "field 'topContainer'", LinearLayout.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btnConfirmImage, "field 'btnConfirmImage' and method 'confirmImage'");
    target.btnConfirmImage = Utils.castView(view, R.id.btnConfirmImage, "field 'btnConfirmImage'", Button.class);
    btnConfirmImageView = view;
    // The debouncing listener filters rapid repeated clicks before forwarding the clicked view to
    // confirmImage.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirmImage(p0);
      }
    });
    target.layBottom = Utils.findRequiredViewAsType(source, R.id.layBottom, "field 'layBottom'", LinearLayout.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.percent = Utils.findRequiredViewAsType(source, R.id.percent, "field 'percent'", TextView.class);
    target.layBottomProgress = Utils.findRequiredViewAsType(source, R.id.layBottomProgress, "field 'layBottomProgress'", LinearLayout.class);
    // This is the only optional lookup, so the field is null when the layout lacks this id. Every
    // required lookup instead fails when its id is missing.
    target.layout_mention = Utils.findOptionalViewAsType(source, R.id.layout_mention, "field 'layout_mention'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topContainer = null;
    target.list = null;
    target.btnConfirmImage = null;
    target.layBottom = null;
    target.progress = null;
    target.percent = null;
    target.layBottomProgress = null;
    target.layout_mention = null;

    // Clearing the listener drops the button's reference back to target.
    btnConfirmImageView.setOnClickListener(null);
    btnConfirmImageView = null;

    this.target = null;
  }
}
