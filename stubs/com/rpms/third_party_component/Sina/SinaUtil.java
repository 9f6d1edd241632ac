// Stand-in: Sina Weibo sign-in and share service.
package com.rpms.third_party_component.Sina;

import android.content.Context;

public class SinaUtil {
  private static final SinaUtil instance = new SinaUtil();
  public String appKey;

  public static SinaUtil getInstance() { return instance; }

  public void register(Context context, String appKey) {
    this.appKey = appKey;
  }
}
