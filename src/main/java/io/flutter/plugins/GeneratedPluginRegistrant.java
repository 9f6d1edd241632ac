/*
 * Adds the gt_push plugin to the given engine's plugins. A second call adds nothing, because the
 * registry keeps one plugin per class.
 */
package io.flutter.plugins;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import io.flutter.embedding.engine.FlutterEngine;

/** Adds the pub plugins that MainActivity does not add by hand. */
@Keep
public final class GeneratedPluginRegistrant {
    public static void registerWith(@NonNull FlutterEngine flutterEngine) {
        flutterEngine.getPlugins().add(new com.rpms.gt_push.GtPushPlugin());
    }
}
