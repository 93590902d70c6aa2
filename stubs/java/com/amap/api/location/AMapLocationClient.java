/*
 * Stand-in for the Amap SDK (com.amap.api.location): not the vendor's code. Only the members
 * the app calls. See README, "Stand-ins".
 */
package com.amap.api.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PlaceData;

/**
 * Reports the device's own location, read from Android's LocationManager: the satellite (GPS)
 * fix, else the network one. Once started it reports at once and then every interval (or once),
 * on the main thread, until stopped. While running it asks both providers for updates at the
 * interval, so their fixes stay fresh. Without a fix it reports error 12 when the app lacks the
 * location permission, else 13. After {@link #onDestroy()} it no longer starts.
 */
public class AMapLocationClient {

    private static final String[] PROVIDERS = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private boolean started;
    private boolean destroyed;

    private final LocationListener updates = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            // The provider keeps the fix as its last known location, which the reports read.
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            AMapLocation location = locate();
            if (option.onceLocation) {
                stopLocation();
            } else {
                mainHandler.postDelayed(this, option.interval);
            }
            if (listener != null) {
                listener.onLocationChanged(location);
            }
        }
    };

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        if (started || destroyed) {
            return;
        }
        started = true;
        if (!option.onceLocation && hasPermission()) {
            LocationManager manager = locationManager();
            for (String provider : PROVIDERS) {
                if (manager.getAllProviders().contains(provider)) {
                    manager.requestLocationUpdates(provider, option.interval, 0, updates, Looper.getMainLooper());
                }
            }
        }
        mainHandler.post(report);
    }

    public void stopLocation() {
        if (!started) {
            return;
        }
        started = false;
        mainHandler.removeCallbacks(report);
        locationManager().removeUpdates(updates);
    }

    public void onDestroy() {
        stopLocation();
        destroyed = true;
        listener = null;
    }

    private AMapLocation locate() {
        if (!hasPermission()) {
            return new AMapLocation(12, "No location permission");
        }
        LocationManager manager = locationManager();
        for (String provider : PROVIDERS) {
            Location fix = manager.getAllProviders().contains(provider) ? manager.getLastKnownLocation(provider) : null;
            if (fix != null && (option.mockEnable || !fix.isFromMockProvider())) {
                AMapLocation location = new AMapLocation(fix);
                location.setLocationType(LocationManager.GPS_PROVIDER.equals(provider) ? 1 : 2);
                if (option.needAddress) {
                    location.setCity(cityAt(fix));
                }
                return location;
            }
        }
        return new AMapLocation(13, "No location fix available");
    }

    private static String cityAt(Location fix) {
        try {
            PlaceData.City city = PlaceData.cityAt(fix.getLatitude(), fix.getLongitude());
            return city == null ? "" : city.name;
        } catch (AMapException e) {
            return "";
        }
    }

    private boolean hasPermission() {
        return granted(Manifest.permission.ACCESS_FINE_LOCATION)
                || granted(Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    private boolean granted(String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid())
                == PackageManager.PERMISSION_GRANTED;
    }

    private LocationManager locationManager() {
        return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }
}
