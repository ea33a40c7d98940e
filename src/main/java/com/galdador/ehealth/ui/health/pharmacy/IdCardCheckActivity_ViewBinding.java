/*
 * Butter Knife view binding for IdCardCheckActivity. The constructor looks up each required view
 * under source by id, casts it, and stores it in the activity's fields. It also routes debounced
 * clicks on the upload button to upload and on the image picker to selectImage. unbind() reverses
 * this by nulling every field, removing both click listeners and dropping the target, so it can
 * succeed only once after construction.
 */
package com.galdador.ehealth.ui.health.pharmacy;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdador.ehealth.R;
import com.galdador.view.EditTextWithDelete;

/**
 * T lets subclasses of IdCardCheckActivity reuse this binding; target is held until unbind()
 * clears it.
 */
public class IdCardCheckActivity_ViewBinding<T extends IdCardCheckActivity> implements Unbinder {
  protected T target;

  /**
   * Kept apart from target.btnUpload so unbind() can still detach the listener after that field
   * has been nulled.
   */
  private View btnUploadView;

  private View selectImageView;

  public IdCardCheckActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if source has no view with this id; the description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.btnUpload, "field 'btnUpload' and method 'upload'");
    target.btnUpload = Utils.castView(view, R.id.btnUpload, "field 'btnUpload'", Button.class);
    btnUploadView = view;
    // The debouncing listener ignores further clicks until the main thread re-enables it, so a
    // quick double tap calls upload only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.upload(p0);
      }
    });
    // Views without a click handler are found and type-checked in one call.
    target.selectedImage = Utils.findRequiredViewAsType(source, R.id.selectedImage, "field 'selectedImage'", ImageView.class);
    target.txtGPGP_NAME = Utils.findRequiredViewAsType(source, R.id.txtGPGP_NAME, "field 'txtGPGP_NAME'", TextView.class);
    target.txtUSUS_NAME = Utils.findRequiredViewAsType(source, R.id.txtUSUS_NAME, "field 'txtUSUS_NAME'", TextView.class);
    target.txtCERT_NUM = Utils.findRequiredViewAsType(source, R.id.txtCERT_NUM, "field 'txtCERT_NUM'", TextView.class);
    target.etxtPHONE_NUM = Utils.findRequiredViewAsType(source, R.id.etxtPHONE_NUM, "field 'etxtPHONE_NUM'", EditTextWithDelete.class);
    target.llPassword = Utils.findRequiredViewAsType(source, R.id.llPassword, "field 'llPassword'", LinearLayout.class);
    target.llConfirmPassword = Utils.findRequiredViewAsType(source, R.id.llConfirmPassword, "field 'llConfirmPassword'", LinearLayout.class);
    target.edtPassword = Utils.findRequiredViewAsType(source, R.id.edtPassword, "field 'edtPassword'", EditTextWithDelete.class);
    target.edtConfirmPassword = Utils.findRequiredViewAsType(source, R.id.edtConfirmPassword, "field 'edtConfirmPassword'", EditTextWithDelete.class);
    target.tvNotion = Utils.findRequiredViewAsType(source, R.id.tvNotion, "field 'tvNotion'", TextView.class);
    // Same pattern as the upload button: the view is kept for unbind() and its debounced click
    // goes to selectImage.
    view = Utils.findRequiredView(source, R.id.selectImage, "field 'selectImage' and method 'selectImage'");
    target.selectImage = Utils.castView(view, R.id.selectImage, "field 'selectImage'", FrameLayout.class);
    selectImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectImage(p0);
      }
    });
    target.llUploadInfo = Utils.findRequiredViewAsType(source, R.id.llUploadInfo, "field 'llUploadInfo'", LinearLayout.class);
    target.llUploadCases = Utils.findRequiredViewAsType(source, R.id.llUploadCases, "field 'llUploadCases'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind() fails here instead of reaching the listener views that were already
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnUpload = null;
    target.selectedImage = null;
    target.txtGPGP_NAME = null;
    target.txtUSUS_NAME = null;
    target.txtCERT_NUM = null;
    target.etxtPHONE_NUM = null;
    target.llPassword = null;
    target.llConfirmPassword = null;
    target.edtPassword = null;
    target.edtConfirmPassword = null;
    target.tvNotion = null;
    target.selectImage = null;
    target.llUploadInfo = null;
    target.llUploadCases = null;

    // Listeners are removed so the views no longer hold the activity through the anonymous click
    // classes.
    btnUploadView.setOnClickListener(null);
    btnUploadView = null;
    selectImageView.setOnClickListener(null);
    selectImageView = null;

    this.target = null;
  }
}
