// Stand-in: Baidu navigation SDK's manager.
package com.baidu.navisdk.adapter;

import android.content.Context;
import android.util.Log;

import java.io.File;

public class IBaiduNaviManager {
  static boolean inited;

  public interface INaviInitListener {
    void onAuthResult(int status, String msg);
    void initStart();
    void initSuccess();
    void initFailed(int errCode);
  }

  public void init(Context context, String sdcardRootPath, String appFolderName, INaviInitListener listener) {
    listener.initStart();
    // This succeeds just when the folder exists and never calls onAuthResult, unlike the SDK's
    // authorisation.
    inited = new File(sdcardRootPath, appFolderName).isDirectory();
    Log.i("BaiduNavi", "init " + (inited ? "success" : "failed"));
    if (inited) {
      listener.initSuccess();
    } else {
      listener.initFailed(-1);
    }
  }
}
