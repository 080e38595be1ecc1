package com.zennorio.visionary;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.zennorio.visionary";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "1.0.7";
  // Field from default config.
  public static final int VERSION_CODE = 7;

}
