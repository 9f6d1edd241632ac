// Stand-in: Baidu location SDK's client, on Android's GPS provider and Geocoder.
package com.baidu.location;

import android.content.Context;
import android.location.*;
import android.os.Looper;
import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class LocationClient implements LocationListener {
  private final Context context;
  private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
  private LocationClientOption option = new LocationClientOption();
  private boolean started;

  public LocationClient(Context context) { this.context = context; }
  public void registerLocationListener(BDAbstractLocationListener listener) { listeners.add(listener); }
  public void setLocOption(LocationClientOption option) { this.option = option; }
  public boolean isStarted() { return started; }

  public void start() {
    // Here only GPS fixes arrive, at most one per scanSpan milliseconds. In the SDK, a scanSpan
    // below 1000 means a single fix.
    context.getSystemService(LocationManager.class).requestLocationUpdates(LocationManager.GPS_PROVIDER, option.scanSpan, 0, this, Looper.getMainLooper());
    started = true;
  }

  public void stop() {
    context.getSystemService(LocationManager.class).removeUpdates(this);
    started = false;
  }

  @Override
  public void onLocationChanged(Location fix) {
    Address address = new Address(null, null);
    try {
      for (android.location.Address found : new Geocoder(context).getFromLocation(fix.getLatitude(), fix.getLongitude(), 1)) {
        address = new Address(found.getLocality(), found.getAddressLine(0));
      }
    } catch (IOException e) {
      Log.w("LocationClient", e);
    }
    BDLocation location = new BDLocation(fix, option.coorType, address);
    for (BDAbstractLocationListener listener : listeners) {
      listener.onReceiveLocation(location);
    }
  }
}
