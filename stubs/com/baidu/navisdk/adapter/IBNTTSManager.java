// Stand-in: Baidu navigation SDK's speech manager; it speaks nothing.
package com.baidu.navisdk.adapter;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

public class IBNTTSManager {
  private IOnTTSPlayStateChangedListener listener;
  private Handler handler;

  public interface IOnTTSPlayStateChangedListener {
    void onPlayStart();
    void onPlayEnd(String speechId);
    void onPlayError(int code, String message);
  }

  /**
   * This speaks nothing here, so the stored listener and handler never hear from it.
   */
  public void initTTS(Context context, String sdcardRootPath, String appFolderName, String appId) { Log.i("BaiduNavi", "initTTS " + appId); }
  public void setOnTTSStateChangedListener(IOnTTSPlayStateChangedListener listener) { this.listener = listener; }
  public void setOnTTSStateChangedHandler(Handler handler) { this.handler = handler; }
}
