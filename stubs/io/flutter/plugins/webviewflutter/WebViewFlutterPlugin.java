// Stand-in: webview_flutter pub plugin.
package io.flutter.plugins.webviewflutter;

import io.flutter.embedding.engine.plugins.FlutterPlugin;

public class WebViewFlutterPlugin implements FlutterPlugin {
  /**
   * Registers no channel or view factory, unlike the real plugin.
   */
  @Override
  public void onAttachedToEngine(FlutterPluginBinding binding) {}
}
