// Stand-in: Baidu map SDK's initialiser.
package com.baidu.mapapi;

import android.content.Context;
import android.util.Log;

public class SDKInitializer {
  /**
   * This only logs here; the SDK sets up the map engine.
   */
  public static void initialize(Context context) { Log.i("SDKInitializer", "initialize"); }
  public static void setCoordType(CoordType type) { Log.i("SDKInitializer", "coordType " + type); }
  public static void setHttpsEnable(boolean enable) { Log.i("SDKInitializer", "https " + enable); }
}
