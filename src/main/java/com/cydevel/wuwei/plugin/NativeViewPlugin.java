/*
 * Registers a factory under the view type "native_view". Each platform view Flutter creates with
 * that type gets its own new Baidu MapView, and disposing that view calls the map's onDestroy.
 */
package com.cydevel.wuwei.plugin;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.baidu.mapapi.map.MapView;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.platform.PlatformView;
import io.flutter.plugin.platform.PlatformViewFactory;

/** Gives Flutter the Baidu map as the platform view "native_view". */
public class NativeViewPlugin implements FlutterPlugin {
    @Override
    public void onAttachedToEngine(@NonNull FlutterPluginBinding binding) {
        binding.getPlatformViewRegistry().registerViewFactory("native_view", new PlatformViewFactory() {
            @Override
            public PlatformView create(Context context, int viewId, Object args) {
                // One map is made per create call. viewId and args are ignored, so every view
                // starts out the same.
                MapView mapView = new MapView(context);
                return new PlatformView() {
                    @Override
                    public View getView() {
                        return mapView;
                    }

                    @Override
                    public void dispose() {
                        // Only this PlatformView holds the map, so this is the only point at which
                        // its onDestroy can run.
                        mapView.onDestroy();
                    }
                };
            }
        });
    }
}
