// Stand-in: Flutter's PlatformViewRegistry.
package io.flutter.plugin.platform;

import java.util.HashMap;

public class PlatformViewRegistry extends HashMap<String, PlatformViewFactory> {
  /**
   * Keeps the first factory silently, where Flutter's returns false.
   */
  public void registerViewFactory(String viewTypeId, PlatformViewFactory factory) { putIfAbsent(viewTypeId, factory); }
}
