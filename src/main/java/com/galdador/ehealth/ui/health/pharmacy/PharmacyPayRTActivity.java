/*
 * Drives the direct-pay pharmacy screen. On creation it asks the server for the user's drug-store
 * info, and only a successful reply whose status is "01" keeps the screen open. A null reply or a
 * failed status shows a dialog that finishes the activity on confirm, and any other data opens
 * LicenseActivity instead. The accepted info is stored in drugUserInfo, which loadData, goTrans
 * and goPharmacies all pass on; it stays null until that first call accepts a reply. The first
 * automatic load, or a pull on the refresh layout, fetches the account and fills txtFund.
 */
package com.galdador.ehealth.ui.health.pharmacy;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galdador.ehealth.R;
import com.galdador.ehealth.api.AppApi;
import com.galdador.ehealth.api.subscriber.LoadingSubscriber;
import com.galdador.ehealth.response.DrugAccountInfo;
import com.galdador.ehealth.response.DrugOrder;
import com.galdador.ehealth.response.DrugStoreBaseResponse;
import com.galdador.ehealth.response.DrugUserInfo;
import com.galdador.ehealth.ui.base.BaseActivity;
import com.galdador.ehealth.ui.health.web.AboutUsActivity;
import com.galdador.utils.DialogUtil;

import java.io.Serializable;
import java.util.List;

/**
 * Direct-pay pharmacy screen: checks that the user is activated for direct pay, then shows the
 * remaining fund and links to orders, the direct-pay description and pharmacies.
 */
public class PharmacyPayRTActivity extends BaseActivity {

  @BindView(R.id.txtFund)
  TextView txtFund;
  @BindView(R.id.txtYueComment)
  TextView txtYueComment;
  @BindView(R.id.queryTrans)
  RelativeLayout queryTrans;
  @BindView(R.id.PharmacyDesc)
  RelativeLayout pharmacyDesc;
  @BindView(R.id.allPharmacy)
  RelativeLayout allPharmacy;
  @BindView(R.id.swipeRefreshLayout)
  SwipeRefreshLayout swipeRefreshLayout;

  public static final String STORE_URL = "https://h5.drugstore.example/pages/storenew/index?distributorid=DISTRIBUTOR_ID";
  /**
   * Set once in onCreate from the accepted user info; null until then.
   */
  private DrugUserInfo drugUserInfo;
  /**
   * Nullable because the binding looks tv_info up optionally, which leaves this null when the
   * layout lacks it.
   */
  @Nullable
  @BindView(R.id.tv_info)
  TextView tvInfo;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContent(R.layout.activity_pharmacy_rt_pay, "药房直付");
    // ButterKnife.bind searches the activity's view tree, so it runs after setContent is given the
    // layout these views come from.
    ButterKnife.bind(this);

    AppApi.getInstance().queryUserDrugInfo(new LoadingSubscriber<DrugStoreBaseResponse<DrugUserInfo>>(PharmacyPayRTActivity.this) {
      @Override
      public void onNext(DrugStoreBaseResponse<DrugUserInfo> result) {
        // A null reply and a failed reply each end the activity once the dialog is confirmed, so
        // the screen never stays open without user info.
        if (result == null) {
          DialogUtil.showNoticeDialog(PharmacyPayRTActivity.this,
              "接口调用异常，请联系客服", new DialogUtil.NoticeDialogListener() {
            @Override
            public void OnConfirm() {
              PharmacyPayRTActivity.this.finish();
            }
          });
        }else if (!result.isSuccess()){
          // Falls back to a fixed message when the server sends an empty one.
          String msg = TextUtils.isEmpty(result.getMsg())?"接口状态异常，请联系客服":result.getMsg();
          DialogUtil.showNoticeDialog(PharmacyPayRTActivity.this,
              msg, new DialogUtil.NoticeDialogListener() {
            @Override
            public void OnConfirm() {
              PharmacyPayRTActivity.this.finish();
            }
          });
        }else if (result.getData() != null && !TextUtils.isEmpty(result.getData().getYfStatus())
            && "01".equals(result.getData().getYfStatus())) {
          // Only this branch keeps the activity. For example, status "02" or null data reaches the
          // else branch and opens LicenseActivity.
          drugUserInfo = result.getData();
          // The refresh listener is attached only after user info is accepted, so pulling to
          // refresh cannot run loadData earlier.
          swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
              loadData();
            }
          });
          // Posting defers the first refresh until the layout has been laid out, so the spinner
          // shows and loadData runs once without a pull from the user.
          swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
              swipeRefreshLayout.setRefreshing(true);
              loadData();
            }
          });
        } else {
          // Not activated for direct pay: show the license page instead
          startActivity(new Intent(PharmacyPayRTActivity.this, LicenseActivity.class));
          PharmacyPayRTActivity.this.finish();
        }
      }
    });
  }

  private void loadData() {
    AppApi.getInstance().queryRTAccount(new LoadingSubscriber<DrugStoreBaseResponse<DrugAccountInfo>>(PharmacyPayRTActivity.this) {
      @Override
      public void onNext(DrugStoreBaseResponse<DrugAccountInfo> result) {
        // A reply counts only if it exists, reports success and carries code "0000"; any other
        // case shows the same toast as a null data body.
        if (result != null && result.isSuccess() && "0000".equals(result.getCode())) {
          DrugAccountInfo accountInfo = result.getData();
          if (accountInfo == null) {
            PharmacyPayRTActivity.this.showToast("额度查询失败，请重试或联系客服");
          } else {
            // Shows the amount string as returned, with no formatting.
            txtFund.setText(accountInfo.getAccSpartAmt());
          }
        } else {
          PharmacyPayRTActivity.this.showToast("额度查询失败，请重试或联系客服");
        }
      }

      // Called after a normal completion, so the spinner is turned off whether the fund was shown
      // or a toast appeared.
      @Override
      public void onCompleted() {
        super.onCompleted();
        swipeRefreshLayout.setRefreshing(false);
      }
    }, drugUserInfo);
  }

  @OnClick(R.id.PharmacyDesc)
  public void goPharmacyDesc(View v) {
    Intent intent = new Intent(PharmacyPayRTActivity.this, PharmacyDescActivity.class);
    startActivity(intent);
  }

  @OnClick(R.id.queryTrans)
  public void goTrans(View v) {
    // The order list is fetched on each click rather than cached; a null or empty list shows a
    // toast instead of opening OrderListActivity.
    AppApi.getInstance().getOrders(new LoadingSubscriber<DrugStoreBaseResponse<List<DrugOrder>>>(this) {
      @Override
      public void onNext(DrugStoreBaseResponse<List<DrugOrder>> orderResult) {
        if (!orderResult.isSuccess()) {
          showToast("交易明细接口调用失败，请重试或联系客服。");
        } else if (orderResult.getData() != null && orderResult.getData().size() != 0) {
          Intent intent = new Intent(PharmacyPayRTActivity.this, OrderListActivity.class);
          // The list is cast to Serializable to travel in the "Orders" extra, which works only if
          // the returned List implementation is serializable.
          intent.putExtra("Orders", (Serializable) orderResult.getData());
          PharmacyPayRTActivity.this.startActivity(intent);
        } else {
          PharmacyPayRTActivity.this.showToast("暂无交易明细。");
        }
      }
    }, drugUserInfo);
  }

  @OnClick(R.id.allPharmacy)
  public void goPharmacies(View view) {
    Intent intent = new Intent(PharmacyPayRTActivity.this, PharmacyTActivity.class);
    // Passes drugUserInfo under "DrugUserInfo"; it is null if the row is tapped before onCreate's
    // request accepts a reply.
    intent.putExtra("DrugUserInfo", drugUserInfo);
    startActivity(intent);
  }

  @OnClick(R.id.PharmacyPhone)
  public void goPharmacyPhone(View view) {
    Intent intent = new Intent(PharmacyPayRTActivity.this, AboutUsActivity.class);
    PharmacyPayRTActivity.this.startActivity(intent);
  }
}
