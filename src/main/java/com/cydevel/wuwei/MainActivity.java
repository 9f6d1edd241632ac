/*
 * Hosts the Flutter UI and connects native code to it through the engine. configureFlutterEngine
 * sets up a channel that sends the app to the background and adds three plugins at once. It leaves
 * the other plugins and SDKs to an "init" channel: when Dart sends "init_sdk", the handler adds
 * the custom plugins, runs the generated registrant, then starts push, maps, crash reporting and
 * the social login SDKs before it replies true. Dart code must therefore call init_sdk before it
 * uses any of those deferred plugins.
 */
package com.cydevel.wuwei;

import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.rpms.gt_push.GtPushPlugin;
import com.rpms.third_party_component.QQ.QQUtil;
import com.rpms.third_party_component.Sina.SinaUtil;
import com.rpms.third_party_component.WeChat.WeChatUtil;
import com.tencent.bugly.crashreport.CrashReport;
import com.cydevel.wuwei.plugin.LocationPlugin;
import com.cydevel.wuwei.plugin.NativeViewPlugin;
import com.cydevel.wuwei.plugin.PluginForSearchParkPage;
import com.cydevel.wuwei.plugin.RSAPlugin;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugins.GeneratedPluginRegistrant;
import io.flutter.plugins.connectivity.ConnectivityPlugin;
import io.flutter.plugins.sharedpreferences.SharedPreferencesPlugin;
import io.flutter.plugins.webviewflutter.WebViewFlutterPlugin;

public class MainActivity extends FlutterActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, so the flag is already cleared when FlutterActivity builds
        // its content view.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void configureFlutterEngine(@NonNull FlutterEngine flutterEngine) {

        //返回桌面
        new MethodChannel(flutterEngine.getDartExecutor().getBinaryMessenger(), "android/back/desktop")
                .setMethodCallHandler((methodCall, result) -> {
                    // With false, moveTaskToBack moves the task only when this activity is the
                    // task root, but the reply is true either way.
                    if (methodCall.method.equals("back_desktop")) {
                        moveTaskToBack(false);
                        result.success(true);
                    }
                });

        // Plugins added here are usable at once, unlike those in the init_sdk handler below.
        flutterEngine.getPlugins().add(new ConnectivityPlugin());

//        原生Android 原生插件
        flutterEngine.getPlugins().add(new SharedPreferencesPlugin());
        flutterEngine.getPlugins().add(new WebViewFlutterPlugin());

        //        初始化sdk
        new MethodChannel(flutterEngine.getDartExecutor().getBinaryMessenger(),
                "init").setMethodCallHandler((methodCall, result) -> {
            //            初始化sdk
            if (methodCall.method.equals("init_sdk")) {
                //            原生Flutter 的原生自定义插件
                flutterEngine.getPlugins().add(new NativeViewPlugin());
                //            获取用户位置
                flutterEngine.getPlugins().add(new LocationPlugin());
                //            一键寻车
                flutterEngine.getPlugins().add(new PluginForSearchParkPage());
                //            生成RSA密钥
                flutterEngine.getPlugins().add(new RSAPlugin());

                // Must run before the push plugin lookup below, because get() finds only plugins
                // already added to this engine.
                GeneratedPluginRegistrant.registerWith(flutterEngine);

                //            初始化gt_push 推送插件
                GtPushPlugin gtPushPlugin = (GtPushPlugin) flutterEngine.getPlugins().get(GtPushPlugin.class);
                // Initializes the push plugin instance the engine holds, not a new one.
                gtPushPlugin.init();
                //            初始化百度地图 启动引擎
                initMap();

                //            初始化bugly
                CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", true);
                //            初始化三方：微信，QQ，微博
                WeChatUtil.getInstance().register(this, "YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET");
                QQUtil.getInstance().register(this, "YOUR_QQ_APP_ID");
                SinaUtil.getInstance().register(this, "YOUR_SINA_APP_KEY");


                // Sent after every initialization step above has run, so Dart can wait on this
                // reply before it uses the deferred plugins.
                result.success(true);
            }
        });
    }

    /**
     * Uses the application context so the map SDK does not hold on to this activity; BD09LL
     * matches the bd09ll type that LocationManager asks for.
     */
    private void initMap() {
        SDKInitializer.initialize(getApplicationContext());
        // 百度地图设置经纬度坐标类型，默认gcj02
        // 如果需要返回百度经纬度坐标，可以设置bd09ll
        SDKInitializer.setCoordType(CoordType.BD09LL);
        // Turns on HTTPS for the map SDK's network requests.
        SDKInitializer.setHttpsEnable(true);
    }


    @Override
    public void onTrimMemory(int level) {
        Log.e("内存警告:", level + "");
        // Only these two levels ask for a collection; any other level, such as
        // TRIM_MEMORY_UI_HIDDEN, is only logged. System.gc is a hint to the runtime and not a
        // guarantee.
        if (level == TRIM_MEMORY_RUNNING_LOW || level == TRIM_MEMORY_COMPLETE) {
            System.gc(); //手动回收内存
        }
        super.onTrimMemory(level);
    }
}
