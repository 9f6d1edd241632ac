/*
 * A runnable Robolectric harness for MainActivity, and also the home of the helpers
 * MainActivityTest shares. main runs the run test, which launches the activity and reads commands
 * from standard input, one per line. A line is either "gps lat lon city address", "view type",
 * "trim level", or "channel method" with optional JSON arguments. After each line it prints the
 * replies, every activity started (building those that have a component), the latest toast, and
 * the first move of the task to the back. DeviceGeocoder shadows Geocoder lookups, so that gps
 * decides which address the next fix resolves to.
 */
package com.cydevel.wuwei;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.location.*;
import android.os.*;
import android.view.ViewGroup;

import io.flutter.plugin.common.*;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.*;
import org.robolectric.shadows.*;

import java.io.*;
import java.time.Duration;
import java.util.*;

/** The start (see README): standard input plays the Dart side and the device. */
@RunWith(RobolectricTestRunner.class)
public class Start {
  public static void main(String[] args) {
    System.setProperty("robolectric.usePreinstrumentedJars", "false");
    System.setProperty("https.proxyHost", "127.0.0.1");
    System.setProperty("https.proxyPort", "9");
    JUnitCore.main(Start.class.getName());
  }

  @Implements(Geocoder.class)
  public static class DeviceGeocoder {
    /**
     * This list is read on every lookup. Until gps first sets it, it is empty, and a fix then
     * resolves to a null city and address.
     */
    static List<Address> addresses = List.of();

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int max) { return addresses; }
  }

  static ActivityController<MainActivity> launch(boolean granted) {
    // AsyncTask work runs inline on the calling thread, so it finishes within the test's looper
    // idles.
    ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    // When granted is false neither location permission is given. The denied-permission test
    // depends on this to get no reply.
    if (granted) {
      shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION");
    }
    // The activity is only built, so each caller chooses which lifecycle steps to run.
    return Robolectric.buildActivity(MainActivity.class);
  }

  static List<Object> call(MainActivity activity, String channel, String method, Object arguments) {
    List<Object> replies = new ArrayList<>();
    // The call goes through the engine's messenger as if it came from Dart. Errors and
    // notImplemented are turned into success strings, so every answer lands in the list as one
    // entry.
    activity.getFlutterEngine().getBinaryMessenger().send(channel, new MethodCall(method, arguments), new MethodChannel.Result() {
      public void success(Object result) {
        System.out.println(channel + " " + method + " replies " + result);
        replies.add(result);
      }

      public void error(String code, String message, Object details) { success("error " + code + ": " + message); }

      public void notImplemented() { success("not implemented"); }
    });
    // The looper is idled so that replies posted to it arrive before this returns. Later replies,
    // such as one answered by a fix, still append to the returned list.
    shadowOf(Looper.getMainLooper()).idle();
    return replies;
  }

  /** Fixes come one scan span (20 minutes) apart. */
  static void gps(double latitude, double longitude, String city, String line) {
    Address address = new Address(Locale.CHINA);
    address.setLocality(city);
    address.setAddressLine(0, line);
    // This is set before the fix, so the Geocoder lookup for this fix returns this city and
    // address line.
    DeviceGeocoder.addresses = List.of(address);
    // The looper clock moves on by the scan span first, so this fix comes at least one requested
    // update interval after the last. The fix is then stamped with the advanced elapsed time.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(20));
    Location fix = new Location(LocationManager.GPS_PROVIDER);
    fix.setLatitude(latitude);
    fix.setLongitude(longitude);
    fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
    // The fix is delivered through the platform LocationManager, where the location client's GPS
    // listener is registered.
    shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class)).simulateLocation(fix);
    // The looper is idled so the listener's callback and any channel reply it triggers run before
    // gps returns.
    shadowOf(Looper.getMainLooper()).idle();
  }

  @Test
  public void run() throws Exception {
    ShadowLog.stream = System.out;
    // Running with -Ddenied=true launches the activity without location permissions.
    MainActivity activity = launch(!Boolean.getBoolean("denied")).create().start().resume().get();
    BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
    boolean movedToBack = false;
    for (String line; (line = in.readLine()) != null; ) {
      // gps lines split into at most five fields, so the last field, the address, may contain
      // spaces: "gps 39.9 116.4 北京市 东长安街 1号" gives the address "东长安街 1号". Other lines split into
      // three fields, so JSON arguments may contain spaces.
      String[] words = line.trim().split("\\s+", line.trim().startsWith("gps") ? 5 : 3);
      try {
        if (words[0].equals("gps")) {
          gps(Double.parseDouble(words[1]), Double.parseDouble(words[2]), words[3], words[4]);
        } else if (words[0].equals("view")) {
          System.out.println(activity.getFlutterEngine().getPlatformViewRegistry().get(words[1]).create(activity, 0, null).getView());
        } else if (words[0].equals("trim")) {
          activity.onTrimMemory(Integer.parseInt(words[1]));
        } else if (words.length > 1 && call(activity, words[0], words[1], words.length > 2 ? new JSONObject(words[2]) : null).isEmpty()) {
          System.out.println("no reply");
        }
      } catch (Exception e) {
        // Any failure, such as a bad number or an unknown view type (get returns null), is printed
        // and the loop goes on.
        System.out.println(e);
      }
      // Every activity started by this command is drained. Those with a component are built and
      // set up so that their first content view can be printed.
      for (Intent started; (started = shadowOf(activity).getNextStartedActivity()) != null; ) {
        System.out.println("started " + started + " " + started.getExtras());
        if (started.getComponent() != null) {
          Activity shown = Robolectric.buildActivity(Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class), started).setup().get();
          System.out.println("showing " + ((ViewGroup) shown.findViewById(android.R.id.content)).getChildAt(0));
        }
      }
      if (ShadowToast.shownToastCount() > 0) {
        System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
      }
      // movedToBack latches once it turns true, so this message prints only for the first move.
      if (!movedToBack && (movedToBack = shadowOf(activity).isTaskMovedToBack())) {
        System.out.println("task moved to back");
      }
    }
    System.exit(0);
  }
}
