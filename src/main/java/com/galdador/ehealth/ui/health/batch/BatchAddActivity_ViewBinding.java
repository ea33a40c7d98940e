/*
 * Binds the batch-add screen's views into fields of a BatchAddActivity and routes clicks on four
 * of those views to the activity's handler methods. The constructor runs once against the inflated
 * layout, and unbind undoes both the fields and the listeners. The four View fields keep each
 * clickable view so that unbind can detach its listener. Calls must come in order: one
 * construction, then at most one unbind.
 */
package com.galdador.ehealth.ui.health.batch;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdador.ehealth.R;

public class BatchAddActivity_ViewBinding<T extends BatchAddActivity> implements Unbinder {
  /**
   * The activity being bound; it stays set until unbind, and null afterwards marks the bindings as
   * cleared.
   */
  protected T target;

  /**
   * Each of these fields holds a view that got a click listener, so unbind can remove that
   * listener later; the number in the name is used only as a name here.
   */
  private View view2131689713;

  private View view2131689631;

  private View view2131689710;

  private View view2131689723;

  public BatchAddActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A required lookup throws, naming the quoted description, when the id is missing from source
    // or the view has another type. Layout ids and field types must therefore stay in step with
    // the activity.
    target.mEditName = Utils.findRequiredViewAsType(source, R.id.edit_batch_add_name, "field 'mEditName'", EditText.class);
    target.mTxtKey = Utils.findRequiredViewAsType(source, R.id.txt_batch_add_key, "field 'mTxtKey'", TextView.class);
    target.mEditPolicy = Utils.findRequiredViewAsType(source, R.id.edit_batch_add_policy, "field 'mEditPolicy'", TextView.class);
    target.mEditClaimCount = Utils.findRequiredViewAsType(source, R.id.edit_batch_add_claim_count, "field 'mEditClaimCount'", EditText.class);
    target.mEditPaperCount = Utils.findRequiredViewAsType(source, R.id.edit_batch_add_paper_count, "field 'mEditPaperCount'", EditText.class);
    target.edit_batch_seq_count = Utils.findRequiredViewAsType(source, R.id.edit_batch_seq_count, "field 'edit_batch_seq_count'", EditText.class);
    target.editScanCity = Utils.findRequiredViewAsType(source, R.id.editScanCity, "field 'editScanCity'", EditText.class);
    target.editComment = Utils.findRequiredViewAsType(source, R.id.editComment, "field 'editComment'", EditText.class);
    // The view is looked up once and then cast, so the same view serves as the field and as the
    // click source; the description names both so a failure points to both uses.
    view = Utils.findRequiredView(source, R.id.btn_batch_add_search_name, "field 'btn_batch_add_search_name' and method 'searchGroupName'");
    target.btn_batch_add_search_name = Utils.castView(view, R.id.btn_batch_add_search_name, "field 'btn_batch_add_search_name'", Button.class);
    view2131689713 = view;
    // The debouncing listener passes each click to the handler but suppresses rapid repeat clicks,
    // so a quick double tap does not start a search twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchGroupName(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSearch, "field 'btnSearch' and method 'searchClientNo'");
    target.btnSearch = Utils.castView(view, R.id.btnSearch, "field 'btnSearch'", Button.class);
    view2131689631 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchClientNo(p0);
      }
    });
    target.layout_batchNo = Utils.findRequiredViewAsType(source, R.id.layout_batchNo, "field 'layout_batchNo'", LinearLayout.class);
    target.editBatchNo = Utils.findRequiredViewAsType(source, R.id.editBatchNo, "field 'editBatchNo'", EditText.class);
    // A click on the upload-type row calls getCaseType; the row is also kept as a field.
    view = Utils.findRequiredView(source, R.id.llUploadType, "field 'llUploadType' and method 'getCaseType'");
    target.llUploadType = Utils.castView(view, R.id.llUploadType, "field 'llUploadType'", LinearLayout.class);
    view2131689710 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCaseType(p0);
      }
    });
    target.tvUploadType = Utils.findRequiredViewAsType(source, R.id.tvUploadType, "field 'tvUploadType'", TextView.class);
    target.llServiceApartment = Utils.findRequiredViewAsType(source, R.id.llServiceApartment, "field 'llServiceApartment'", LinearLayout.class);
    target.tvServiceApartment = Utils.findRequiredViewAsType(source, R.id.tvServiceApartment, "field 'tvServiceApartment'", TextView.class);
    // The next button is bound only for its click, so it has no field on the activity and only the
    // stored view remembers it.
    view = Utils.findRequiredView(source, R.id.btn_batch_add_next, "method 'goNext'");
    view2131689723 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goNext(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind reaches this check after target was cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing every bound field drops the activity's references to the layout's views.
    target.mEditName = null;
    target.mTxtKey = null;
    target.mEditPolicy = null;
    target.mEditClaimCount = null;
    target.mEditPaperCount = null;
    target.edit_batch_seq_count = null;
    target.editScanCity = null;
    target.editComment = null;
    target.btn_batch_add_search_name = null;
    target.btnSearch = null;
    target.layout_batchNo = null;
    target.editBatchNo = null;
    target.llUploadType = null;
    target.tvUploadType = null;
    target.llServiceApartment = null;
    target.tvServiceApartment = null;

    // Listeners are detached before the views are released because each anonymous listener
    // captures target and would otherwise keep it reachable from the view.
    view2131689713.setOnClickListener(null);
    view2131689713 = null;
    view2131689631.setOnClickListener(null);
    view2131689631 = null;
    view2131689710.setOnClickListener(null);
    view2131689710 = null;
    view2131689723.setOnClickListener(null);
    view2131689723 = null;

    // Clearing target makes any later unbind fail at the null check.
    this.target = null;
  }
}
