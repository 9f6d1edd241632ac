// Stand-in: Baidu location SDK's fix.
package com.baidu.location;

import android.location.Location;

public class BDLocation extends Location {
  private final String coorType;
  private final Address address;

  BDLocation(Location fix, String coorType, Address address) {
    super(fix);
    this.coorType = coorType;
    this.address = address;
  }

  public float getRadius() { return getAccuracy(); }
  public String getCoorType() { return coorType; }
  /**
   * This returns the same code for every fix in this stub, whereas the SDK's code depends on how
   * the fix was obtained.
   */
  public int getLocType() { return 61; }
  public Address getAddress() { return address; }
}
