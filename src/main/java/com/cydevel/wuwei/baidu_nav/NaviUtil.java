/*
 * Drives Baidu turn-by-turn navigation for one activity. The constructor makes an app folder on
 * external storage, and only if that succeeds does it start the navigation SDK; the SDK's success
 * callback then sets up TTS in the same folder. startRoutePlan allows one route calculation at a
 * time. A busy flag and a plan counter are shared between the caller, the main-thread result
 * handler and short-lived timer threads. When the SDK reports message 8000, the handler opens
 * NaviGuideActivity with the start node.
 */
package com.cydevel.wuwei.baidu_nav;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.baidu.mapapi.navi.BaiduMapNavigation;
import com.baidu.mapapi.navi.NaviParaOption;
import com.baidu.navisdk.adapter.BNRoutePlanNode;
import com.baidu.navisdk.adapter.BaiduNaviManagerFactory;
import com.baidu.navisdk.adapter.IBNTTSManager;
import com.baidu.navisdk.adapter.IBaiduNaviManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class NaviUtil {
    /**
     * Folder name used both for the navigation SDK and for TTS data.
     */
    private static final String APP_FOLDER_NAME = "wit-parking";

    /**
     * Set by initDirs; stays null when external storage is not mounted, and then no SDK is
     * started.
     */
    private String mSDCardPath = null;
    static final String ROUTE_PLAN_NODE = "routePlanNode";

    private Activity m_Activity = null;
    /**
     * Busy flag: set on the caller's thread and cleared on a timer thread, so it is volatile to
     * make each write visible across threads.
     */
    private volatile boolean onCalculating = false;
    /**
     * Goes up by one for each accepted route plan, so a timer can tell whether its plan is still
     * the latest.
     */
    private volatile int planCount = 0;

    public NaviUtil(Activity activity) {
        m_Activity = activity;

        // If the folder cannot be prepared, initNav and therefore initTTS never run.
        if (initDirs()) {
            initNav(activity);
        }
    }

    /**
     * 启动路径规划
     *
     * @param sP 起点
     * @param eP 终点
     */
    public void startRoutePlan(BNRoutePlanNode sP, BNRoutePlanNode eP) {
        // While a plan is in progress, further calls are dropped silently instead of queued.
        if (onCalculating) {
            return;
        }

        //起点终点必须非空
        if (sP == null || eP == null) {
            return;
        }

        // The flag is set before the SDK call, so a second call that arrives before the first
        // reply is already rejected.
        onCalculating=true;
        int plan = ++planCount;

        //起点、终点依次加入算路节点
        List<BNRoutePlanNode> list = new ArrayList<>();
        list.add(sP);
        list.add(eP);

        // The handler is bound to the main looper, so handleMessage runs on the UI thread, where
        // Toast and startActivity may be called.
        BaiduNaviManagerFactory.getRoutePlanManager().routeplanToNavi(
                list,
                1,
                null,
                new Handler(Looper.getMainLooper()) {
                    @Override
                    public void handleMessage(Message msg) {

                        // Clears the busy flag 3000 ms after each message, unless a newer plan began.
                        new Thread(new Runnable(){

                            @Override

                            public void run() {

                                try {

                                    // The wait runs on its own thread so the UI thread is never
                                    // blocked.
                                    Thread.sleep(3000);

                                    // Example: plan 1 gets messages at 0 s and 1 s. The first
                                    // timer clears the flag at 3 s, and a call at 3.5 s starts
                                    // plan 2. The second timer fires at 4 s, sees 1 ≠ 2, and
                                    // leaves plan 2's flag set.
                                    if (plan == planCount) {
                                        onCalculating=false;
                                    }

                                } catch (InterruptedException e) {

                                    // If the thread is interrupted, this timer does not clear the
                                    // flag.
                                    e.printStackTrace();

                                }

                            }

                        }).start();

                        // Codes not listed fall through with no action, but they still started a
                        // timer above.
                        switch (msg.what) {
                            case 1000:
                                break;
                            case 8000:
                                //跳转至诱导页面
                                Intent intent = new Intent(m_Activity, NaviGuideActivity.class);
                                Bundle bundle = new Bundle();
                                // Only the start node is passed on; the key is package-private, so
                                // classes in this package can read it with the same constant.
                                bundle.putSerializable(ROUTE_PLAN_NODE, sP);
                                intent.putExtras(bundle);
                                m_Activity.startActivity(intent);
                                break;
                            case 1003:
                                //算路失败
                                Log.i("百度导航", "路径规划失败");
                                Toast.makeText(m_Activity, "路径规划失败, 请重试", Toast.LENGTH_SHORT).show();
                                break;
                        }
                    }
                }
        );
    }

    /**
     * 初始化导航SDK
     */
    private void initNav(Activity activity) {
        // Only initSuccess acts, by starting TTS; on auth results or failure nothing is done, so
        // navigation stays uninitialized without any message.
        BaiduNaviManagerFactory.getBaiduNaviManager().init(
                activity,
                mSDCardPath,
                APP_FOLDER_NAME,
                new IBaiduNaviManager.INaviInitListener() {
                    @Override
                    public void onAuthResult(int status, String msg) {
                    }

                    @Override
                    public void initStart() {
                    }

                    @Override
                    public void initSuccess() {
                        initTTS(activity);
                    }

                    @Override
                    public void initFailed(int errCode) {
                    }
                });

    }

    /**
     * 配置路径
     */
    private boolean initDirs() {
        // Returns false when storage is not mounted or the folder cannot be created; a folder that
        // already exists counts as success.
        mSDCardPath = getSdcardDir();
        if (mSDCardPath == null) {
            return false;
        }
        File f = new File(mSDCardPath, APP_FOLDER_NAME);
        if (!f.exists()) {
            try {
                // mkdir creates only the last part of the path, whose parent is the external
                // storage root.
                if (!f.mkdir()) {
                    return false;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
        return true;
    }

    /**
     * 获取SDCard目录
     */
    private String getSdcardDir() {
        // Any state other than mounted, such as read-only, yields null.
        if (Environment.getExternalStorageState().equalsIgnoreCase(Environment.MEDIA_MOUNTED)) {
            return Environment.getExternalStorageDirectory().toString();
        }
        return null;
    }


    /**
     * 内置TTS播报功能
     */
    private void initTTS(Activity activity) {
        // 使用内置TTS
        try {
            ApplicationInfo appInfo = activity.getPackageManager()
                    .getApplicationInfo(activity.getPackageName(),
                            PackageManager.GET_META_DATA);
            appInfo.metaData.getString("com.baidu.speech.APP_ID");
            // Uses the same path and folder as the navigation init, so TTS data sits beside the
            // navigation data.
            BaiduNaviManagerFactory.getTTSManager().initTTS(activity,
                    mSDCardPath, APP_FOLDER_NAME, "YOUR_BAIDU_TTS_APP_ID");
            // The listener and handler below only log playback events; they do not change any
            // state.
            BaiduNaviManagerFactory.getTTSManager().setOnTTSStateChangedListener(
                    new IBNTTSManager.IOnTTSPlayStateChangedListener() {
                        @Override
                        public void onPlayStart() {
                            Log.e("BNSDKDemo", "ttsCallback.onPlayStart");
                        }

                        @Override
                        public void onPlayEnd(String speechId) {
                            Log.e("BNSDKDemo", "ttsCallback.onPlayEnd");
                        }

                        @Override
                        public void onPlayError(int code, String message) {
                            Log.e("BNSDKDemo", "ttsCallback.onPlayError");
                        }
                    }
            );
            BaiduNaviManagerFactory.getTTSManager().setOnTTSStateChangedHandler(
                    new Handler(Looper.getMainLooper()) {
                        @Override
                        public void handleMessage(Message msg) {
                            Log.e("BNSDKDemo", "ttsHandler.msg.what=" + msg.what);
                        }
                    }
            );
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * 调起百度地图
     */
    private void openBaiduAppToNav(NaviParaOption para) {
        // Hands the options to the map app through BaiduMapNavigation, using the stored activity
        // as context.
        BaiduMapNavigation.openBaiduMapNavi(para, m_Activity);
    }
}
