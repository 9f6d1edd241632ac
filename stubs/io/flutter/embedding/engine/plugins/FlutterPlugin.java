// Stand-in: Flutter's FlutterPlugin.
package io.flutter.embedding.engine.plugins;

import android.content.Context;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.platform.PlatformViewRegistry;

public interface FlutterPlugin {
  /**
   * This lacks onDetachedFromEngine, which Flutter's interface also declares.
   */
  void onAttachedToEngine(FlutterPluginBinding binding);

  interface FlutterPluginBinding {
    Context getApplicationContext();
    BinaryMessenger getBinaryMessenger();
    PlatformViewRegistry getPlatformViewRegistry();
  }
}
