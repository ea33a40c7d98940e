package com.galdador.ehealth.app;

import android.app.Application;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.text.TextUtils;

import com.galdador.ehealth.R;
import com.galdador.model.LoginLog;
import com.galdador.model.TFunctionInfo;
import com.galdador.model.TMemberInfo;
import com.galdador.model.TUserInfo;
import com.galdador.utils.CacheUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The application: its settings (company id, server addresses), the saved preferences, and the logged-in user's
 * configuration, which is cached so that a new start keeps the login until the user logs out.
 */
public class AppContext extends Application {

    private static final String CACHE_USER_INFO = "CACHE_USER_INFO";
    /**
     * Set in onCreate; getInstance returns null before the application is created.
     */
    private static AppContext instance;

    private Reference reference;
    private AppConfig appConfig;
    private String province;

    public static AppContext getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        reference = new Reference(this);
        // Null when nothing is cached, as after logout or before the first login.
        appConfig = (AppConfig) CacheUtils.readObject(this, CACHE_USER_INFO);
    }

    /** The company this build serves; a run or a test may set the system property ehealth.comp_id. */
    public String getCompID() {
        // A set system property wins over the resource value, and getPH follows whichever is used.
        return System.getProperty("ehealth.comp_id", getString(R.string.comp_id));
    }

    /** The app server's base URL, ending with "/". */
    public String getHttpUrl() {
        return System.getProperty("ehealth.server_url", getString(R.string.server_url));
    }

    /** Where requests for any other host (the drug-store, survey and map gateways) go. */
    public String getGatewayUrl() {
        return System.getProperty("ehealth.gateway_url", getString(R.string.gateway_url));
    }

    /** The platform build serves users of several companies. */
    public boolean getPH() {
        return "PH".equals(getCompID());
    }

    public Reference getReference() {
        return reference;
    }

    public AppConfig getAppConfig() {
        return appConfig;
    }

    public void setAppConfig(AppConfig appConfig) {
        this.appConfig = appConfig;
        // The old entry goes first, so a null config (logout) leaves no cached login for the next
        // start.
        CacheUtils.deleteObject(this, CACHE_USER_INFO);
        if (appConfig != null) {
            CacheUtils.saveObject(this, appConfig, CACHE_USER_INFO);
        }
    }

    public void logout() {
        setAppConfig(null);
    }

    public TUserInfo getUserInfo() {
        return appConfig == null ? null : appConfig.getUserInfo();
    }

    public LoginLog getLog() {
        return appConfig == null ? null : appConfig.getLoginLogInfo();
    }

    public List<TMemberInfo> getMembers() {
        // A new empty list each time when there is none, so adding to it changes nothing stored.
        // Otherwise the stored list itself is returned.
        return appConfig == null || appConfig.getRelationList() == null ? new ArrayList<>() : appConfig.getRelationList();
    }

    public List<TFunctionInfo> getHealthModules() {
        return appConfig == null || appConfig.getHealthFunctions() == null ? new ArrayList<>() : appConfig.getHealthFunctions();
    }

    public List<TFunctionInfo> getAssistantModules() {
        return appConfig == null || appConfig.getAssistantFunctions() == null ? new ArrayList<>() : appConfig.getAssistantFunctions();
    }

    public String getModel() {
        return Build.MODEL;
    }

    public String getAndroidVersion() {
        return Build.VERSION.RELEASE;
    }

    /** The device's province: the region of its last known place, as the system geocoder names it (null if unknown). */
    public String getProvince() {
        // Only a non-empty result is kept. A null answer is looked up again on every call, and the
        // geocoder lookup blocks while it runs.
        if (TextUtils.isEmpty(province)) {
            province = locateProvince();
        }
        return province;
    }

    private String locateProvince() {
        Location location = lastLocation();
        if (location == null || !Geocoder.isPresent()) {
            return null;
        }
        try {
            List<Address> places = new Geocoder(this).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            // getAdminArea may itself be null for the first address.
            return places == null || places.isEmpty() ? null : places.get(0).getAdminArea();
        } catch (IOException e) {
            return null;
        }
    }

    /** The device's last known place, from the network or else the GPS provider (null if unknown or refused). */
    private Location lastLocation() {
        try {
            LocationManager manager = (LocationManager) getSystemService(LOCATION_SERVICE);
            Location location = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            return location != null ? location : manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        } catch (SecurityException e) {
            // Thrown when the app lacks location permission.
            return null;
        }
    }

    /**
     * Each call asks for the last place again, so latitude and longitude may come from two
     * different fixes. Both are 0 when no place is known.
     */
    public double getLatitude() {
        Location location = lastLocation();
        return location == null ? 0 : location.getLatitude();
    }

    public double getLongitude() {
        Location location = lastLocation();
        return location == null ? 0 : location.getLongitude();
    }
}
