// Stand-in: gt_push pub plugin (push service client).
package com.rpms.gt_push;

import android.util.Log;

import io.flutter.embedding.engine.plugins.FlutterPlugin;

public class GtPushPlugin implements FlutterPlugin {
  @Override
  public void onAttachedToEngine(FlutterPluginBinding binding) {}
  public void init() { Log.i("GtPushPlugin", "init"); }
}
