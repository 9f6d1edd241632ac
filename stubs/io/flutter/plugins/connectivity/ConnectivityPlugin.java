// Stand-in: connectivity pub plugin.
package io.flutter.plugins.connectivity;

import io.flutter.embedding.engine.plugins.FlutterPlugin;

public class ConnectivityPlugin implements FlutterPlugin {
  /**
   * Registers no channel, unlike the real plugin.
   */
  @Override
  public void onAttachedToEngine(FlutterPluginBinding binding) {}
}
