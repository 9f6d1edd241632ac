// Stand-in: Flutter's FlutterEngine.
package io.flutter.embedding.engine;

import android.app.Activity;
import android.content.Context;

import java.util.HashMap;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.platform.PlatformViewRegistry;

public class FlutterEngine implements FlutterPlugin.FlutterPluginBinding {
  private final BinaryMessenger messenger = new BinaryMessenger();
  private final PlatformViewRegistry platformViewRegistry = new PlatformViewRegistry();
  private final Plugins plugins = new Plugins();
  private final Activity activity;

  public FlutterEngine(Activity activity) { this.activity = activity; }
  public DartExecutor getDartExecutor() { return () -> messenger; }
  public Plugins getPlugins() { return plugins; }
  public Context getApplicationContext() { return activity.getApplicationContext(); }
  public BinaryMessenger getBinaryMessenger() { return messenger; }
  public PlatformViewRegistry getPlatformViewRegistry() { return platformViewRegistry; }

  public interface DartExecutor {
    BinaryMessenger getBinaryMessenger();
  }

  public class Plugins extends HashMap<Class<?>, FlutterPlugin> {
    public void add(FlutterPlugin plugin) {
      if (putIfAbsent(plugin.getClass(), plugin) == null) {
        // Here the engine itself serves as the plugin binding, whereas Flutter passes a separate
        // binding object.
        plugin.onAttachedToEngine(FlutterEngine.this);
        if (plugin instanceof ActivityAware) {
          ((ActivityAware) plugin).onAttachedToActivity(() -> activity);
        }
      }
    }
  }
}
