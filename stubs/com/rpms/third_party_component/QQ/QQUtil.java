// Stand-in: QQ sign-in and share service.
package com.rpms.third_party_component.QQ;

import android.content.Context;

public class QQUtil {
  private static final QQUtil instance = new QQUtil();
  public String appId;

  public static QQUtil getInstance() { return instance; }

  public void register(Context context, String appId) {
    this.appId = appId;
  }
}
