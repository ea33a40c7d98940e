// Stand-in for GalleryFinal (cn.finalteam.galleryfinal.permission): marks the no-argument method
// that EasyPermissions runs again once every permission of the request code is granted.
package cn.finalteam.galleryfinal.permission;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface AfterPermissionGranted {
    int value();
}
