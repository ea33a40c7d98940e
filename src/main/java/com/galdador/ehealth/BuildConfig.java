package com.galdador.ehealth;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.galdador.ehealth.xf";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "示例保险";
  public static final int VERSION_CODE = 402;
  public static final String VERSION_NAME = "2.4.5";
}
