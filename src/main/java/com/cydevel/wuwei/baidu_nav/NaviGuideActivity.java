/*
 * Logs the route node carried in the starting intent under NaviUtil.ROUTE_PLAN_NODE, then makes
 * the navigation SDK's route-guide view the page's whole content.
 */
package com.cydevel.wuwei.baidu_nav;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.baidu.navisdk.adapter.BaiduNaviManagerFactory;

/** 诱导页面: the navigation SDK's route guide. */
public class NaviGuideActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i("百度导航", "诱导 " + getIntent().getSerializableExtra(NaviUtil.ROUTE_PLAN_NODE));
        setContentView(BaiduNaviManagerFactory.getRouteGuideManager().onCreate(this));
    }
}
