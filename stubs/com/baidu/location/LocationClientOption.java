// Stand-in: Baidu location SDK's options.
package com.baidu.location;

public class LocationClientOption {
  public enum LocationMode { Hight_Accuracy }

  String coorType = "gcj02";
  int scanSpan;

  public void setCoorType(String coorType) { this.coorType = coorType; }
  public void setScanSpan(int scanSpan) { this.scanSpan = scanSpan; }
  /**
   * These setters ignore their argument here, while the SDK applies them.
   */
  public void setLocationMode(LocationMode mode) {}
  public void setOpenGps(boolean openGps) {}
  public void setLocationNotify(boolean notify) {}
  public void setIgnoreKillProcess(boolean ignore) {}
  public void SetIgnoreCacheException(boolean ignore) {}
  public void setWifiCacheTimeOut(int timeOut) {}
  public void setEnableSimulateGps(boolean enable) {}
  public void setIsNeedAddress(boolean isNeedAddress) {}
}
