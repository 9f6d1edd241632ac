// Stand-in: Baidu navigation SDK's route guide, a placeholder view.
package com.baidu.navisdk.adapter;

import android.app.Activity;
import android.view.View;

public class IBNRouteGuideManager {
  /**
   * This returns a blank coloured view here, not the SDK's guide view.
   */
  public View onCreate(Activity activity) {
    View view = new View(activity);
    view.setBackgroundColor(0xFF3C6EC8);
    return view;
  }
}
