package com.lorrelix.mus.bbb;

/** The build constants that Gradle would generate for this app. */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.lorrelix.mus.bbb";
  public static final int VERSION_CODE = 11;
  public static final String VERSION_NAME = "1.1.11";
}
