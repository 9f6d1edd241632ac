// Stand-in: WeChat sign-in and share service.
package com.rpms.third_party_component.WeChat;

import android.content.Context;

public class WeChatUtil {
  private static final WeChatUtil instance = new WeChatUtil();
  public String appId;
  public String appSecret;

  public static WeChatUtil getInstance() { return instance; }

  public void register(Context context, String appId, String appSecret) {
    this.appId = appId;
    this.appSecret = appSecret;
  }
}
