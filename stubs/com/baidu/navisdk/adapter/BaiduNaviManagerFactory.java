// Stand-in: Baidu navigation SDK's managers.
package com.baidu.navisdk.adapter;

public class BaiduNaviManagerFactory {
  private static final IBNTTSManager ttsManager = new IBNTTSManager();
  /**
   * Each call builds a new manager here, whereas the SDK's factory hands back shared instances.
   */
  public static IBaiduNaviManager getBaiduNaviManager() { return new IBaiduNaviManager(); }
  public static IBNRoutePlanManager getRoutePlanManager() { return new IBNRoutePlanManager(); }
  public static IBNTTSManager getTTSManager() { return ttsManager; }
  public static IBNRouteGuideManager getRouteGuideManager() { return new IBNRouteGuideManager(); }
}
