// Stand-in: Baidu navigation SDK's route node.
package com.baidu.navisdk.adapter;

import java.io.Serializable;

public class BNRoutePlanNode implements Serializable {
  private final double longitude;
  private final double latitude;
  private final String name;
  private final String description;

  public BNRoutePlanNode(double longitude, double latitude, String name, String description) {
    this.longitude = longitude;
    this.latitude = latitude;
    this.name = name;
    this.description = description;
  }

  public double getLongitude() { return longitude; }
  public double getLatitude() { return latitude; }

  @Override
  public String toString() { return name + " " + latitude + "," + longitude; }
}
