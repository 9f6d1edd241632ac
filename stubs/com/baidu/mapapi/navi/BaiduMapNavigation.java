// Stand-in: Baidu map SDK's navigation launcher.
package com.baidu.mapapi.navi;

import android.content.Context;

public class BaiduMapNavigation {
  /**
   * This does nothing here; the SDK opens Baidu Maps navigation.
   */
  public static void openBaiduMapNavi(NaviParaOption para, Context context) {}
}
