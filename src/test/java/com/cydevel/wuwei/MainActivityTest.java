/*
 * Robolectric tests that drive MainActivity through its Flutter method channels as Dart would.
 * They use Start to launch the activity, send calls, collect replies and feed GPS fixes. Each test
 * first replaces LocationManager's singleton, so a stored Result or fix from an earlier test in
 * the same process cannot leak in. Most tests begin with init_sdk, since that call sets up the
 * SDKs and adds the plugins the other channels need.
 */
package com.cydevel.wuwei;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.util.Base64;
import android.view.*;

import com.baidu.mapapi.map.MapView;
import com.baidu.navisdk.adapter.BNRoutePlanNode;
import com.cydevel.wuwei.baidu_nav.*;
import com.cydevel.wuwei.location.LocationManager;
import com.cydevel.wuwei.plugin.RSAPlugin;
import com.rpms.third_party_component.WeChat.WeChatUtil;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;

import java.security.*;
import java.security.spec.*;
import java.util.*;

import javax.crypto.Cipher;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
  /**
   * The car's position, in the shape the search_park navigation call takes. It differs from the
   * 39.9, 116.4 fixes used below, so the route plan has two distinct ends.
   */
  private static final Map<String, Object> CAR = Map.of("latitude", 39.92, "longitude", 116.41, "name", "P2");
  private MainActivity activity;

  @Before
  public void newProcessSingleton() {
    // The static "instance" field is set by reflection to a newly constructed LocationManager, so
    // every test starts with no fix, no pending Result and no client.
    ReflectionHelpers.setStaticField(LocationManager.class, "instance", ReflectionHelpers.callConstructor(LocationManager.class));
  }

  private List<Object> call(String channel, String method, Object arguments) {
    // An empty list means the handler never answered. Replies that arrive after the looper idles
    // still append to the same list.
    return Start.call(activity, channel, method, arguments);
  }

  private void initSdk(boolean granted) {
    // setup runs create, start and resume before init_sdk is sent, which is the same order a
    // launched app sees.
    activity = Start.launch(granted).setup().get();
    assertEquals(List.of(true), call("init", "init_sdk", null));
  }

  private List<Object> locate(double latitude) {
    // get_location is sent first and the fix only afterwards. The returned list is the one the
    // stored Result appends to, so it fills in when Start.gps delivers the fix.
    List<Object> replies = call("location", "get_location", null);
    Start.gps(latitude, 116.4, "北京市", "东长安街1号");
    return replies;
  }

  @Test
  public void launchShowsStatusBarAndAddsPubPlugins() {
    ActivityController<MainActivity> controller = Start.launch(true);
    // FLAG_FULLSCREEN is set on the built but not yet created activity. The zero check after
    // create therefore shows that create clears it.
    controller.get().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    activity = controller.create().get();
    assertEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
    // The count is taken right after create with no init_sdk call, so it covers only the plugins
    // added at launch.
    assertEquals(3, activity.getFlutterEngine().getPlugins().size());
  }

  @Test
  public void backDesktopMovesTaskToBackAndOtherMethodsGetNoReply() {
    activity = Start.launch(true).setup().get();
    // An unknown method on this channel gets no reply at all, not even notImplemented, hence the
    // empty list.
    assertEquals(List.of(), call("android/back/desktop", "other", null));
    assertEquals(List.of(true), call("android/back/desktop", "back_desktop", null));
    assertTrue(shadowOf(activity).isTaskMovedToBack());
  }

  @Test
  public void initSdkSetsUpEachSdkOnce() {
    initSdk(true);
    // This is kept to prove that the second init_sdk below does not replace RSAPlugin, because the
    // registry keeps the first instance of each class.
    Object rsa = activity.getFlutterEngine().getPlugins().get(RSAPlugin.class);
    assertEquals("init", ShadowLog.getLogsForTag("GtPushPlugin").get(0).msg);
    // The list fixes the order of the calls: initialize, then BD09LL coordinates, then HTTPS
    // switched on.
    assertEquals("[initialize, coordType BD09LL, https true]", ShadowLog.getLogsForTag("SDKInitializer").stream().map(log -> log.msg).toList().toString());
    assertTrue(ShadowLog.getLogsForTag("CrashReportInfo").stream().anyMatch(log -> log.msg.contains("initialization finished")));
    assertEquals("YOUR_WECHAT_APP_SECRET", WeChatUtil.getInstance().appSecret);
    assertEquals(List.of(true), call("init", "init_sdk", null));
    assertSame(rsa, activity.getFlutterEngine().getPlugins().get(RSAPlugin.class));
  }

  @Test
  public void trimMemoryLogsTheLevel() {
    Start.launch(true).create().get().onTrimMemory(5);
    // The trim level is logged as its decimal text, under a tag that ends in a colon.
    assertEquals("5", ShadowLog.getLogsForTag("内存警告:").get(0).msg);
  }

  @Test
  public void getLocationAnswersOnceWithTheNextFix() {
    initSdk(true);
    // The reply map holds the fix's coordinates plus the geocoded city as name and the address
    // line as address.
    assertEquals(List.of(Map.of("latitude", 39.9, "longitude", 116.4, "name", "北京市", "address", "东长安街1号")), locate(39.9));
    // This fix arrives with no get_location pending, yet it still becomes the user location, as
    // the 31.2 check shows.
    Start.gps(31.2, 121.4, "上海市", "人民大道");
    assertEquals(31.2, LocationManager.getInstance().getUserLocation().getLatitude(), 0);
    // The second get_location is answered by the next fix, 30.0, and not by the earlier 31.2 one.
    assertEquals(30.0, ((Map<?, ?>) locate(30.0).get(0)).get("latitude"));
    assertEquals(List.of(true), call("location", "stop_location", null));
    // After stop_location the client receives no more fixes, so 22.5 never arrives and 30.0 stays
    // the latest.
    Start.gps(22.5, 114.0, "深圳市", "福田");
    assertEquals(30.0, LocationManager.getInstance().getUserLocation().getLatitude(), 0);
  }

  @Test
  public void getLocationWithPermissionsDeniedStartsNoClient() {
    initSdk(false);
    // Without the location permissions, get_location never replies and no fix is ever recorded.
    assertEquals(List.of(), locate(39.9));
    assertNull(LocationManager.getInstance().getUserLocation());
  }

  @Test
  public void navigationPlansFromTheLatestFixAndOpensTheGuide() {
    initSdk(true);
    // Index 1 is the TTS set-up, which carries the configured app id.
    assertEquals("initTTS YOUR_BAIDU_TTS_APP_ID", ShadowLog.getLogsForTag("BaiduNavi").get(1).msg);
    locate(39.9);
    assertEquals(List.of(true), call("search_park", "navigation", CAR));
    Intent started = shadowOf(activity).getNextStartedActivity();
    // The guide intent carries the start node taken from the 39.9 fix, not the car's 39.92.
    assertEquals(39.9, ((BNRoutePlanNode) started.getSerializableExtra("routePlanNode")).getLatitude(), 0);
    NaviGuideActivity guide = Robolectric.buildActivity(NaviGuideActivity.class, started).setup().get();
    // The guide page's content holds exactly the one view from the route-guide manager.
    assertEquals(1, ((ViewGroup) guide.findViewById(android.R.id.content)).getChildCount());
  }

  @Test
  public void aPlanStaysBusyPastAnOlderPlansLastTimer() throws Exception {
    activity = Start.launch(true).create().get();
    NaviUtil navi = new NaviUtil(activity);
    BNRoutePlanNode user = new BNRoutePlanNode(116.4, 39.9, "", ""), car = new BNRoutePlanNode(116.41, 39.92, "", "");
    // Timeline in wall-clock seconds from the first plan: 1000 is handled at 0, 8000 at 2, a
    // second plan starts at 4 and a third at 6. The third must be refused, because the second
    // plan's window runs to 7 s, even though the first plan's last timer ended at 5 s.
    navi.startRoutePlan(user, car);
    ShadowLooper.runMainLooperOneTask(); // 1000: cleared at 3 s
    // Thread.sleep moves only wall-clock time. Robolectric's looper clock stays put, so no delayed
    // task runs in between.
    Thread.sleep(2000);
    ShadowLooper.runMainLooperOneTask(); // 8000: cleared at 5 s
    Thread.sleep(2000);
    navi.startRoutePlan(user, car);
    ShadowLooper.idleMainLooper(); // the next plan: at 7 s
    Thread.sleep(2000);
    navi.startRoutePlan(user, car); // dropped
    // An idle looper means the third startRoutePlan queued no message, so it never reached the
    // planner.
    assertTrue(ShadowLooper.shadowMainLooper().isIdle());
  }

  @Test
  public void navigationWithoutFixDoesNothingAndBadCarFails() {
    initSdk(true);
    // Before any fix the start node is null. The call then leads to no toast, not even a failure
    // one.
    call("search_park", "navigation", CAR);
    assertEquals(0, ShadowToast.shownToastCount());
    locate(39.9);
    // Latitude 200 is out of range, so the plan fails and the failure toast appears.
    call("search_park", "navigation", Map.of("latitude", 200.0, "longitude", 116.41, "name", "P2"));
    assertEquals("路径规划失败, 请重试", ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void generateKeyGivesANewWorkingPair() throws Exception {
    initSdk(true);
    Map<?, ?> keys = (Map<?, ?>) call("rsa", "generate_key", null).get(0);
    KeyFactory factory = KeyFactory.getInstance("RSA");
    Cipher cipher = Cipher.getInstance("RSA");
    // One byte is round-tripped: encrypted with the decoded X.509 public key and decrypted with
    // the PKCS#8 private key. This proves the two keys form one pair.
    cipher.init(Cipher.ENCRYPT_MODE, factory.generatePublic(new X509EncodedKeySpec(Base64.decode((String) keys.get("publicKey"), Base64.DEFAULT))));
    byte[] secret = cipher.doFinal(new byte[]{7});
    cipher.init(Cipher.DECRYPT_MODE, factory.generatePrivate(new PKCS8EncodedKeySpec(Base64.decode((String) keys.get("privateKey"), Base64.DEFAULT))));
    assertArrayEquals(new byte[]{7}, cipher.doFinal(secret));
    // A second call yields different keys.
    assertNotEquals(keys, call("rsa", "generate_key", null).get(0));
  }

  @Test
  public void nativeViewIsAMapOnceInitSdkRan() {
    activity = Start.launch(true).create().get();
    // native_view is absent after create alone, so the factory is registered by init_sdk and not
    // at launch.
    assertNull(activity.getFlutterEngine().getPlatformViewRegistry().get("native_view"));
    call("init", "init_sdk", null);
    assertTrue(activity.getFlutterEngine().getPlatformViewRegistry().get("native_view").create(activity, 1, null).getView() instanceof MapView);
  }
}
