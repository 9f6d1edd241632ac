// Stand-in: Baidu map SDK's navigation launcher (compile only).
package com.baidu.mapapi.navi;

import android.content.Context;

public class BaiduMapNavigation {
    public static void openBaiduMapNavi(NaviParaOption para, Context context) {}
}
