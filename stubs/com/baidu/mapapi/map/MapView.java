// Stand-in: Baidu map SDK's MapView, a placeholder.
package com.baidu.mapapi.map;

import android.content.Context;
import android.view.View;

public class MapView extends View {
  /**
   * Here this is only a coloured blank view, not a map.
   */
  public MapView(Context context) {
    super(context);
    setBackgroundColor(0xFFAAD2A0);
  }

  public void onDestroy() {}
}
