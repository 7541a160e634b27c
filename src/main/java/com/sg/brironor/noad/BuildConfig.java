package com.sg.brironor.noad;

public final class BuildConfig {
  public static final String MAIN_ACTIVITY = "com.sg.brironor.statistics.StartActivity";
}
