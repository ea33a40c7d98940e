/*
 * Robolectric tests of the target-drug guide. A keyword typed on the intro screen is searched, the
 * results list opens an item screen, and the item's navigation icon either starts a map app intent
 * or shows a toast explaining why it cannot. Every test logs in as account C000015 first. The
 * class-level Config swaps the platform Geocoder for BeijingGeocoder, so any coordinate resolves
 * to the admin area 北京市. The map apps the navigation code looks for are registered through
 * Robolectric's package manager only at the step that needs them.
 */
package com.galdador.ehealth.ui.assistant.TargetGuide;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.galdador.ehealth.AppTestSupport;
import com.galdador.ehealth.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import static com.galdador.ehealth.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = TargetGuideTest.BeijingGeocoder.class)
public class TargetGuideTest {

    /** Device stand-in: the system geocoder names every place 北京市. */
    @Implements(Geocoder.class)
    public static class BeijingGeocoder {
        /**
         * Returning true lets code that checks Geocoder.isPresent() go on to call getFromLocation
         * instead of skipping the lookup.
         */
        @Implementation
        protected static boolean isPresent() {
            return true;
        }

        /**
         * Ignores the coordinates and maxResults and returns one Address whose only set field is
         * the admin area 北京市, so every reverse lookup reports that province.
         */
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address address = new Address(Locale.CHINA);
            address.setAdminArea("北京市");
            return Collections.singletonList(address);
        }
    }

    /**
     * Runs before each test, so each screen starts from a logged-in session of C000015.
     */
    @Before
    public void logIn() {
        AppTestSupport.login("C000015", "test15", "123456");
    }

    /**
     * Builds and fully sets up a fresh intro activity, types the keyword and clicks search.
     * Callers then either await the list activity started from it or wait for the toast shown when
     * nothing matches.
     */
    private static TargetIntroActivity search(String keyword) {
        TargetIntroActivity intro = Robolectric.buildActivity(TargetIntroActivity.class).setup().get();
        ((EditText) intro.findViewById(R.id.edtTargetInput)).setText(keyword);
        AppTestSupport.click(intro, R.id.btnTargetSearch);
        return intro;
    }

    /**
     * A PackageInfo with only a package name is enough for code that looks the package up in the
     * package manager to treat that app as installed.
     */
    private static void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    @Test
    public void searchInDeviceProvinceOpenItemAndNavigate() {
        Context app = RuntimeEnvironment.getApplication();
        // Without this grant, location code checking ACCESS_COARSE_LOCATION could not read the
        // last known location seeded just below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(39.9);
        here.setLongitude(116.4);
        // The network provider's last known fix is 39.9/116.4; the shadowed geocoder turns it into
        // 北京市, which the item screen later shows as its province.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, here);

        TargetIntroActivity intro = search("替尼");
        // awaitNext waits for the background search to answer before returning the list activity
        // it started.
        TargetListActivity list = AppTestSupport.awaitNext(intro, TargetListActivity.class);
        AdapterView<?> rows = list.findViewById(R.id.lvTarget);
        // The keyword 替尼 matches exactly two rows in the stub data.
        assertEquals(2, rows.getAdapter().getCount());
        // A real row view is built with getView(0, null, rows) so the click handler receives a
        // view, position 0 and id 0.
        rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
        TargetItemActivity item = AppTestSupport.next(list, TargetItemActivity.class);
        assertEquals("北京市", ((TextView) item.findViewById(R.id.tvProvince)).getText().toString());
        assertEquals("￥2280", ((TextView) item.findViewById(R.id.tvPrice)).getText().toString());

        // The map package is installed only now, so the earlier steps ran with no map app present.
        // The expected URI carries the item's own coordinates 39.921/116.443, not the device
        // location.
        install("com.autonavi.minimap");
        AppTestSupport.click(item, R.id.imgNavigation);
        // The navigation intent is started asynchronously, so the test waits until one is queued
        // before taking it.
        waitUntil(() -> shadowOf(item).peekNextStartedActivity() != null);
        Intent nav = shadowOf(item).getNextStartedActivity();
        assertEquals("androidamap://navi?sourceApplication=高德导航&lat=39.921&lon=116.443&dev=1&style=2", nav.getData().toString());
        assertEquals("com.autonavi.minimap", nav.getPackage());
    }

    @Test
    public void searchFindingNothingStays() {
        // A keyword with no match shows 暂无信息 and starts no list activity.
        TargetIntroActivity intro = search("不存在的药");
        waitUntil(() -> "暂无信息".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(intro).getNextStartedActivity());
    }

    @Test
    public void navigationNeedsAddressMapAppAndKnownPlace() {
        // The first 奥希替尼 result has no usable address, so the tap is rejected at once with 地址无效
        // and no wait is needed.
        TargetIntroActivity intro = search("奥希替尼");
        TargetListActivity list = AppTestSupport.awaitNext(intro, TargetListActivity.class);
        AdapterView<?> rows = list.findViewById(R.id.lvTarget);
        rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
        TargetItemActivity missing = AppTestSupport.next(list, TargetItemActivity.class);
        AppTestSupport.click(missing, R.id.imgNavigation);
        assertEquals("地址无效", ShadowToast.getTextOfLatestToast());

        // The first 曲妥珠 result has an address, but no map package is installed yet in this test,
        // so the tap reports that neither map app is installed.
        TargetIntroActivity shanghai = search("曲妥珠");
        TargetListActivity list2 = AppTestSupport.awaitNext(shanghai, TargetListActivity.class);
        AdapterView<?> rows2 = list2.findViewById(R.id.lvTarget);
        rows2.performItemClick(rows2.getAdapter().getView(0, null, rows2), 0, 0);
        TargetItemActivity item = AppTestSupport.next(list2, TargetItemActivity.class);
        AppTestSupport.click(item, R.id.imgNavigation);
        assertEquals("未安装高德/百度地图", ShadowToast.getTextOfLatestToast());

        // With only the second map package present, the address lookup runs in the background and
        // ends with 地址解析失败 and no started activity.
        install("com.baidu.BaiduMap");
        AppTestSupport.click(item, R.id.imgNavigation);
        waitUntil(() -> "地址解析失败".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(item).getNextStartedActivity());
    }
}
