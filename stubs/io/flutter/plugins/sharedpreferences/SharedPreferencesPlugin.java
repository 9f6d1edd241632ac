// Stand-in: shared_preferences pub plugin.
package io.flutter.plugins.sharedpreferences;

import io.flutter.embedding.engine.plugins.FlutterPlugin;

public class SharedPreferencesPlugin implements FlutterPlugin {
  /**
   * Registers no channel, unlike the real plugin.
   */
  @Override
  public void onAttachedToEngine(FlutterPluginBinding binding) {}
}
