// Stand-in: Flutter's ActivityAware.
package io.flutter.embedding.engine.plugins.activity;

public interface ActivityAware {
  /**
   * This lacks Flutter's detach and reattach callbacks.
   */
  void onAttachedToActivity(ActivityPluginBinding binding);
}
