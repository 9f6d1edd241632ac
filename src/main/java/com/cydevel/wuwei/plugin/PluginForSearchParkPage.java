/*
 * Handles "navigation" on the "search_park" channel. It builds a start node from LocationManager's
 * latest fix and an end node from the call's longitude, latitude and name, then hands both to
 * NaviUtil to plan. It answers true at once, whatever the plan's outcome. NaviUtil needs the
 * activity, so it is made only once the engine attaches one.
 */
package com.cydevel.wuwei.plugin;

import androidx.annotation.NonNull;

import com.baidu.location.BDLocation;
import com.baidu.navisdk.adapter.BNRoutePlanNode;
import com.cydevel.wuwei.baidu_nav.NaviUtil;
import com.cydevel.wuwei.location.LocationManager;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.MethodChannel;

/** Channel "search_park": a route from the user's latest fix to the car. */
public class PluginForSearchParkPage implements FlutterPlugin, ActivityAware {
    private NaviUtil naviUtil;

    @Override
    public void onAttachedToEngine(@NonNull FlutterPluginBinding binding) {
        new MethodChannel(binding.getBinaryMessenger(), "search_park").setMethodCallHandler((methodCall, result) -> {
            if (methodCall.method.equals("navigation")) {
                BDLocation user = LocationManager.getInstance().getUserLocation();
                // The start node is null until a fix has arrived, and it is passed on as null.
                // MainActivityTest shows that this case produces no toast.
                BNRoutePlanNode sNode = user == null ? null
                        : new BNRoutePlanNode(user.getLongitude(), user.getLatitude(), user.getAddress().city, user.getAddress().address);
                // Longitude and latitude must arrive as doubles, because argument's result is
                // unboxed to double here. The name becomes the node's name, and no description is
                // set.
                BNRoutePlanNode eNode = new BNRoutePlanNode(methodCall.argument("longitude"),
                        methodCall.argument("latitude"), methodCall.argument("name"), null);
                // The reply does not wait for planning. A failed plan reaches the user only as a
                // toast, as MainActivityTest checks with latitude 200.
                naviUtil.startRoutePlan(sNode, eNode);
                result.success(true);
            }
        });
    }

    @Override
    public void onAttachedToActivity(@NonNull ActivityPluginBinding binding) {
        // naviUtil stays null until this runs. In the engine's add it runs right after
        // onAttachedToEngine, before any call can reach the handler.
        naviUtil = new NaviUtil(binding.getActivity());
    }
}
