package com.selmenex.universityloan;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.selmenex.universityloan";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "正式包";
  public static final int VERSION_CODE = 25;
  public static final String VERSION_NAME = "2.9.1";

  public static final boolean LOG_DEBUG = false;
}
