/*
 * Holds the name of the app's custom push-message permission as a constant.
 */
package com.galdador.ehealth;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE="com.galdador.ehealth.xf.permission.JPUSH_MESSAGE";
  }
}
