package com.dormeria;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.dormeria.postauto";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "postauto";
  public static final int VERSION_CODE = 434660;
  public static final String VERSION_NAME = "3.12.0";
}
