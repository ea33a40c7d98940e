/*
 * Shows the details of one targeted-therapy drug entry. onCreate reads the TargetInfo extra into a
 * field and fills nine text views from it. Tapping the navigation image checks the stored address
 * and picks a map app by installed package, Amap first and then Baidu Map. It then geocodes the
 * address through the position API using the map key from resources. The chosen app opens with a
 * navigation URI built from the returned coordinates.
 */
package com.galdador.ehealth.ui.assistant.TargetGuide;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galdador.ehealth.R;
import com.galdador.ehealth.api.AppApi;
import com.galdador.ehealth.api.subscriber.LoadingSubscriber;
import com.galdador.ehealth.ui.base.BaseActivity;
import com.galdador.model.Position.PositionRoot;
import com.galdador.model.TargetInfo;

import java.util.ArrayList;
import java.util.List;

public class TargetItemActivity extends BaseActivity {
    @BindView(R.id.tvIllness)
    TextView tvIllness;
    @BindView(R.id.tvDrugName)
    TextView tvDrugName;
    @BindView(R.id.tvProductName)
    TextView tvProductName;
    @BindView(R.id.tvProvince)
    TextView tvProvince;
    @BindView(R.id.tvDrugStore)
    TextView tvDrugStore;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.tvDrugAddress)
    TextView tvDrugAddress;
    @BindView(R.id.tvDrugTel)
    TextView tvDrugTel;
    @BindView(R.id.tvRemark)
    TextView tvRemark;

    //药品数据对象
    private TargetInfo targetInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_target_item, "详细信息");
        ButterKnife.bind(this);
        // The caller must supply a TargetInfo extra under this key. The setText calls below and
        // goNavigation all dereference this field.
        targetInfo=(TargetInfo) getIntent().getSerializableExtra("TargetInfo");
        tvIllness.setText(targetInfo.getILLNESS());
        tvDrugName.setText(targetInfo.getDRUG_NAME());
        tvProductName.setText(targetInfo.getPRODUCT_NAME());
        tvProvince.setText(targetInfo.getPROVINCE());
        tvDrugStore.setText(targetInfo.getDRUG_STORE());
        // The price is appended after the ￥ sign by string concatenation, with no further
        // formatting.
        tvPrice.setText("￥"+targetInfo.getPRICE());
        tvDrugAddress.setText(targetInfo.getDRUG_ADDRESS());
        tvDrugTel.setText(targetInfo.getDRUG_TEL());
        tvRemark.setText(targetInfo.getREMARK());
    }

    /**
     * 导航点击事件
     * @param view
     */
    @OnClick(R.id.imgNavigation)
    public void goNavigation(View view) {
        String drugAddress =targetInfo. getDRUG_ADDRESS();
        String qqMapKey = getResources().getString(R.string.qmap_key);
        // An empty address, or the placeholder 暂缺 meaning "not available", is rejected before any
        // lookup, so no geocoding request is sent for it.
        if(TextUtils.isEmpty(drugAddress)||drugAddress.equals("暂缺")){
            showToast("地址无效");
            return;
        }
        // This stays null when neither map app is installed, and that null selects the
        // not-installed toast below.
        LoadingSubscriber<PositionRoot> positionSubscriber = null;
        // Amap is checked first, so it is used when both apps are installed.
        if (isAvailable(this, "com.autonavi.minimap")) {
            positionSubscriber = new LoadingSubscriber<PositionRoot>(this) {
                @Override
                public void onNext(PositionRoot positionRoot) {
                    // Status 0 is the only success. On a null reply or any other status, a
                    // parse-failure toast is shown and nothing is launched.
                    if (positionRoot == null || positionRoot.getStatus() != 0) {
                        showToast("地址解析失败");
                        return;
                    }
                    double endLat = positionRoot.getResult().getLocation().getLat();
                    double endLng = positionRoot.getResult().getLocation().getLng();
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("androidamap://navi?sourceApplication=高德导航&lat=" + endLat + "&lon=" + endLng + "&dev=1&style=2"));
                    // Setting the package makes the intent resolve only to Amap and not to any
                    // other app that handles the scheme.
                    intent.setPackage("com.autonavi.minimap");
                    startActivity(intent);
                }
            };
        } else if (isAvailable(this, "com.baidu.BaiduMap")) {
            positionSubscriber = new LoadingSubscriber<PositionRoot>(this) {
                @Override
                public void onNext(PositionRoot positionRoot) {
                    if (positionRoot == null || positionRoot.getStatus() != 0) {
                        showToast("地址解析失败");
                        return;
                    }
                    double endLat = positionRoot.getResult().getLocation().getLat();
                    double endLng = positionRoot.getResult().getLocation().getLng();
                    // No package is set on this intent, so any app registered for the baidumap
                    // scheme can receive it.
                    Intent intent = new Intent();
                    // The coordinates are written as location=lat,lng, latitude first.
                    intent.setData(Uri.parse("baidumap://map/navi?location=" + endLat + "," + endLng));
                    startActivity(intent);
                }
            };
        }
        if (positionSubscriber != null) {
            // The geocoding request is sent only here, after a map app has been chosen. The onNext
            // of the chosen subscriber then opens that app.
            AppApi.getInstance().getPosition(positionSubscriber, drugAddress, qqMapKey);
        } else {
            showToast("未安装高德/百度地图");
        }
    }

    /**
     * 判断手机是否安装地图客户端
     *
     * @param context
     * @param packageName
     * @return
     */
    private boolean isAvailable(Context context, String packageName) {
        // Lists all installed packages with flags 0 and checks for an exact name match. A null
        // list counts as not installed.
        PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        List<String> packageNames = new ArrayList<String>();
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                packageNames.add(pinfo.get(i).packageName);
            }
        }
        return packageNames.contains(packageName);
    }

}
