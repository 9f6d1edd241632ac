/*
 * Serves the "location" method channel. get_location hands the call's Result to the
 * LocationManager singleton and starts user location, so the reply comes later with the next fix.
 * stop_location stops location and answers true at once. Other methods get no reply.
 */
package com.cydevel.wuwei.plugin;

import android.content.Context;

import androidx.annotation.NonNull;

import com.cydevel.wuwei.location.LocationManager;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.MethodChannel;

/** Channel "location": the user's next fix, or stop. */
public class LocationPlugin implements FlutterPlugin {
    @Override
    public void onAttachedToEngine(@NonNull FlutterPluginBinding binding) {
        Context context = binding.getApplicationContext();
        new MethodChannel(binding.getBinaryMessenger(), "location").setMethodCallHandler((methodCall, result) -> {
            if (methodCall.method.equals("get_location")) {
                // The Result is stored before location starts, so a fix that arrives during start
                // finds it. A second get_location overwrites a Result that has not yet been
                // answered.
                LocationManager.getInstance().locationResult = result;
                LocationManager.getInstance().initLocationUser(context);
                LocationManager.getInstance().startLocationUser(context);
            } else if (methodCall.method.equals("stop_location")) {
                LocationManager.getInstance().stop();
                result.success(true);
            }
        });
    }
}
