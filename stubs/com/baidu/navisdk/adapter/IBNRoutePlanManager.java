// Stand-in: Baidu navigation SDK's route planner (1000 then 8000, or 1003).
package com.baidu.navisdk.adapter;

import android.os.Bundle;
import android.os.Handler;

import java.util.List;

public class IBNRoutePlanManager {
  /**
   * This only range-checks the end nodes here and ignores preference and extras, which the SDK's
   * planner uses.
   */
  public void routeplanToNavi(List<BNRoutePlanNode> nodes, int preference, Bundle extras, Handler handler) {
    BNRoutePlanNode from = nodes.get(0);
    BNRoutePlanNode to = nodes.get(nodes.size() - 1);
    if (IBaiduNaviManager.inited && nodes.size() == 2 && valid(from) && valid(to)
        && (from.getLatitude() != to.getLatitude() || from.getLongitude() != to.getLongitude())) {
      handler.sendEmptyMessage(1000);
      handler.sendEmptyMessage(8000);
    } else {
      handler.sendEmptyMessage(1003);
    }
  }

  private static boolean valid(BNRoutePlanNode node) {
    return Math.abs(node.getLatitude()) <= 90 && Math.abs(node.getLongitude()) <= 180;
  }
}
