// Stand-in for RxPermissions (com.tbruyelle.rxpermissions, RxJava 1): one permission's state.
package com.tbruyelle.rxpermissions;

/**
 * Lacks the library's equals, hashCode and toString.
 */
public class Permission {
    public final String name;
    public final boolean granted;
    public final boolean shouldShowRequestPermissionRationale;

    public Permission(String name, boolean granted, boolean shouldShowRequestPermissionRationale) {
        this.name = name;
        this.granted = granted;
        this.shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale;
    }
}
