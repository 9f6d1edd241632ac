/*
 * Wraps one Baidu LocationClient in a process-wide singleton and passes location fixes to Flutter.
 * initLocationUser must run first to create the client and set its options. startLocationUser then
 * asks for location permissions and starts the client once they are granted. Each fix is stored in
 * userLocation, and when a caller has set locationResult, it is answered with latitude, longitude,
 * city and address and then cleared.
 */
package com.cydevel.wuwei.location;

import android.content.Context;

import com.baidu.location.Address;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class LocationManager {

    private LocationClient mLocationClient;
    /**
     * Created eagerly when the class loads; the private constructor stops any other instance.
     */
    private static LocationManager instance = new LocationManager();

    /**
     * Set from outside before a fix is expected and cleared after a reply, because a Flutter
     * Result may be answered only once.
     */
    public MethodChannel.Result locationResult;
    /**
     * Holds the latest fix; it stays null until the first callback.
     */
    private BDLocation userLocation = null;

    private LocationManager() {
    }

    public static LocationManager getInstance() {
        return instance;
    }


    public BDLocation getUserLocation() {
        return userLocation;
    }

    public void startLocationUser(Context context) {
        // Does nothing before initLocationUser has run or while the client is already running.
        if (mLocationClient != null && !mLocationClient.isStarted()) {
            //权限
            AndPermission.with(context)
                    .runtime()
                    .permission("android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION")
                    .onGranted(new Action<List<String>>() {
                        @Override
                        public void onAction(List<String> permissions) {//权限通过
                            // Checks again because the client may have started between the request
                            // and the grant.
                            if (!mLocationClient.isStarted()) {
                                //启动
                                mLocationClient.start();
                            }
                        }

                    })
                    .onDenied(new Action<List<String>>() {
                        @Override
                        public void onAction(List<String> permissions) {
                            //禁止获取权限

                        }
                    })
                    .start();
        }
    }

    public void initLocationUser(Context context) {

        // Later calls keep the first client, the first context and the first options.
        if (mLocationClient == null) {
            //声明LocationClient类
            mLocationClient = new LocationClient(context);

            //注册监听函数
            mLocationClient.registerLocationListener(new BDAbstractLocationListener() {
                @Override
                public void onReceiveLocation(BDLocation location) {
                    //Receive Location

                    double latitude = location.getLatitude();    //获取纬度信息

                    double longitude = location.getLongitude();    //获取经度信息

                    location.getRadius();    //获取定位精度，默认值为0.0f
                    location.getCoorType();

                    location.getLocType();
                    Address address = location.getAddress();
                    // Stored before the reply, so getUserLocation sees the fix even when no result
                    // is pending.
                    userLocation = location;


                    //返回经纬度与地址
                    if (locationResult != null) {
                        // LinkedHashMap keeps the keys in insertion order: latitude, longitude,
                        // name, address.
                        HashMap<String, Object> map = new LinkedHashMap<>();
                        map.put("latitude", latitude);
                        map.put("longitude", longitude);
                        // The "name" key carries the city, not a place name.
                        map.put("name", address.city);
                        map.put("address", address.address);

                        try {
                            locationResult.success(map);
                            // Cleared on success and in the catch block alike, so a failed reply
                            // is never retried on the same Result.
                            locationResult = null;
                        } catch (Exception e) {
                            e.printStackTrace();
                            locationResult = null;

                        }
                    }
                }
            });

            //Location Client Option
            LocationClientOption option = new LocationClientOption();
            //            设置定位模式，高精度
            option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);

            // Matches the BD09LL type set in MainActivity.initMap, so map and location coordinates
            // agree.
            option.setCoorType("bd09ll");//可选，默认gcj02，设置返回的定位结果坐标系

            //        每20分钟定位一次
            int span = 20 * 60 * 1000;
            // 20 × 60 × 1000 = 1,200,000 ms, well above the 1000 ms minimum, so fixes repeat every
            // 20 minutes instead of once.
            option.setScanSpan(span);//可选，默认0，即仅定位一次，设置发起定位请求的间隔需要大于等于1000ms才是有效的

            //        设置GPS有效
            option.setOpenGps(true);

            option.setLocationNotify(true);
            option.setIgnoreKillProcess(false);//设置是否在stop的时候杀死定位进程

            option.SetIgnoreCacheException(false);//可选，默认false，设置是否收集CRASH信息，默认收集

            // 5 × 60 × 1000 = 300,000 ms, so Wi-Fi data is reused for up to five minutes.
            option.setWifiCacheTimeOut(5 * 60 * 1000);//设置wifi有效缓存

            option.setEnableSimulateGps(false);//设置是否过滤掉模拟GPS位置，true过滤，默认false，

            option.setIsNeedAddress(true);//提供地址信息

            mLocationClient.setLocOption(option);
        }
    }


    /**
     * Precondition: initLocationUser must have run. Unlike startLocationUser, this method neither
     * checks for null nor asks for permissions.
     */
    public void reStart() {
        if (!mLocationClient.isStarted()) {
            mLocationClient.start();
        }
    }

    /**
     * Does nothing before initialization; a stopped client can be started again through reStart or
     * startLocationUser.
     */
    public void stop() {
        if (mLocationClient != null) {
            mLocationClient.stop();
        }
    }
}
