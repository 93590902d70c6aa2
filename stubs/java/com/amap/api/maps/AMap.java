/*
 * Stand-in for the Amap SDK (com.amap.api.maps): not the vendor's code. Only the members the app
 * calls, plus a few for the host (see below). See README, "Stand-ins".
 */
package com.amap.api.maps;

import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Poi;

import java.util.ArrayList;
import java.util.List;

/**
 * The map behind a {@link MapView}. It draws nothing; it keeps its markers, camera, my-location
 * layer and traffic setting, and calls the app's listeners as a map does:
 * <ul>
 * <li>the location source is activated while my-location is enabled and a source is set, and
 * deactivated when either goes (or the view is destroyed); the fixes it reports become the
 * my-location position ({@link #getMyLocation()});</li>
 * <li>a camera move calls onCameraChange at once, then onCameraChangeFinish and the callback's
 * onFinish after the animation time on the main thread; a newer move cancels an older one;</li>
 * <li>the host taps with {@link #performMarkerClick}, {@link #performMapClick},
 * {@link #performMapLongClick} and {@link #performPoiClick}.</li>
 * </ul>
 * Geometry is Web Mercator with 256 dp tiles; zoom levels run from 3 to 19.
 */
public class AMap {

    public static final int LOCATION_TYPE_LOCATE = 1;

    private static final float MIN_ZOOM = 3;
    private static final float MAX_ZOOM = 19;
    private static final double TILE_DP = 256;
    private static final double EARTH_CIRCUMFERENCE_M = 2 * Math.PI * 6378137;

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMapLongClickListener {
        void onMapLongClick(LatLng latLng);
    }

    public interface OnPOIClickListener {
        void onPOIClick(Poi poi);
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    private final View view;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<Marker>();
    private CameraPosition camera = new CameraPosition(new LatLng(39.9042, 116.4074), 10, 0, 0);

    private LocationSource locationSource;
    private boolean myLocationEnabled;
    private boolean locationActive;
    private Location myLocation;
    private boolean trafficEnabled;

    private OnMarkerClickListener markerClickListener;
    private OnMapClickListener mapClickListener;
    private OnMapLongClickListener mapLongClickListener;
    private OnPOIClickListener poiClickListener;
    private OnCameraChangeListener cameraChangeListener;
    private InfoWindowAdapter infoWindowAdapter;
    private Runnable cameraFinish;
    private CancelableCallback cameraCallback;

    AMap(View view) {
        this.view = view;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setTrafficEnabled(boolean enabled) {
        trafficEnabled = enabled;
    }

    // ---- my location ----

    public void setLocationSource(LocationSource source) {
        if (source == locationSource) {
            return;
        }
        deactivateLocation();
        locationSource = source;
        updateLocationLayer();
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        updateLocationLayer();
    }

    /** The stand-in only locates: it neither follows nor turns the map. */
    public void setMyLocationType(int type) {
    }

    /** The stand-in draws no my-location dot. */
    public void setMyLocationStyle(MyLocationStyle style) {
    }

    /** The last fix the location source reported while active, or null. */
    public Location getMyLocation() {
        return myLocation;
    }

    private void updateLocationLayer() {
        if (!myLocationEnabled || locationSource == null) {
            deactivateLocation();
        } else if (!locationActive) {
            locationActive = true;
            locationSource.activate(new LocationSource.OnLocationChangedListener() {
                @Override
                public void onLocationChanged(Location location) {
                    if (locationActive) {
                        myLocation = location;
                    }
                }
            });
        }
    }

    private void deactivateLocation() {
        if (locationActive) {
            locationActive = false;
            myLocation = null;
            locationSource.deactivate();
        }
    }

    // ---- markers ----

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(markers, options);
        markers.add(marker);
        return marker;
    }

    /** Markers whose position lies inside the view at the current camera. */
    public List<Marker> getMapScreenMarkers() {
        List<Marker> onScreen = new ArrayList<Marker>();
        double scale = worldSizePx(camera.zoom);
        double centreX = worldX(camera.target.longitude) * scale;
        double centreY = worldY(camera.target.latitude) * scale;
        for (Marker marker : markers) {
            LatLng p = marker.getPosition();
            if (p != null
                    && Math.abs(worldX(p.longitude) * scale - centreX) <= widthPx() / 2.0
                    && Math.abs(worldY(p.latitude) * scale - centreY) <= heightPx() / 2.0) {
                onScreen.add(marker);
            }
        }
        return onScreen;
    }

    /** Removes every marker and the my-location dot. */
    public void clear() {
        clear(false);
    }

    /** Removes every marker, and the my-location dot unless it is to be kept. */
    public void clear(boolean keepMyLocation) {
        for (Marker marker : new ArrayList<Marker>(markers)) {
            marker.remove();
        }
        if (!keepMyLocation) {
            myLocation = null;
        }
    }

    // ---- camera ----

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public void animateCamera(CameraUpdate update, long durationMs, final CancelableCallback callback) {
        cancelCameraAnimation(true);
        CameraPosition to = update.position;
        camera = new CameraPosition(to.target, clampZoom(to.zoom), 0, 0);
        if (cameraChangeListener != null) {
            cameraChangeListener.onCameraChange(camera);
        }
        cameraCallback = callback;
        cameraFinish = new Runnable() {
            @Override
            public void run() {
                cameraFinish = null;
                cameraCallback = null;
                if (cameraChangeListener != null) {
                    cameraChangeListener.onCameraChangeFinish(camera);
                }
                if (callback != null) {
                    callback.onFinish();
                }
            }
        };
        handler.postDelayed(cameraFinish, durationMs);
    }

    private void cancelCameraAnimation(boolean tellCallback) {
        if (cameraFinish != null) {
            handler.removeCallbacks(cameraFinish);
            cameraFinish = null;
            CancelableCallback callback = cameraCallback;
            cameraCallback = null;
            if (tellCallback && callback != null) {
                callback.onCancel();
            }
        }
    }

    /** The highest zoom at which both points fit in the view. */
    public float getZoomToSpanLevel(LatLng a, LatLng b) {
        double dx = Math.abs(worldX(a.longitude) - worldX(b.longitude));
        double dy = Math.abs(worldY(a.latitude) - worldY(b.latitude));
        double zoomX = log2(widthPx() / (worldSizePx(0) * dx));
        double zoomY = log2(heightPx() / (worldSizePx(0) * dy));
        return clampZoom((float) Math.min(zoomX, zoomY));
    }

    /** Metres per pixel at the camera's centre. */
    public float getScalePerPixel() {
        return (float) (EARTH_CIRCUMFERENCE_M * Math.cos(Math.toRadians(camera.target.latitude))
                / worldSizePx(camera.zoom));
    }

    private static double worldX(double longitude) {
        return (longitude + 180) / 360;
    }

    private static double worldY(double latitude) {
        double sin = Math.sin(Math.toRadians(Math.max(-85, Math.min(85, latitude))));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    private static double log2(double x) {
        return Math.log(x) / Math.log(2);
    }

    private static float clampZoom(float zoom) {
        return Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
    }

    private double worldSizePx(float zoom) {
        return TILE_DP * metrics().density * Math.pow(2, zoom);
    }

    private int widthPx() {
        return view.getWidth() > 0 ? view.getWidth() : metrics().widthPixels;
    }

    private int heightPx() {
        return view.getHeight() > 0 ? view.getHeight() : metrics().heightPixels;
    }

    private DisplayMetrics metrics() {
        return view.getResources().getDisplayMetrics();
    }

    // ---- listeners and the host's taps ----

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void setOnMapLongClickListener(OnMapLongClickListener listener) {
        mapLongClickListener = listener;
    }

    public void setOnPOIClickListener(OnPOIClickListener listener) {
        poiClickListener = listener;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraChangeListener = listener;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    /** For the host: the adapter's view (its window, else its contents) of the info window shown. */
    public View getShownInfoWindow() {
        for (Marker marker : markers) {
            if (marker.isInfoWindowShown() && infoWindowAdapter != null) {
                View window = infoWindowAdapter.getInfoWindow(marker);
                return window != null ? window : infoWindowAdapter.getInfoContents(marker);
            }
        }
        return null;
    }

    /**
     * The host taps a marker. Unless the listener takes the tap (returns true), the marker shows
     * its info window when it has a title or snippet.
     */
    public void performMarkerClick(Marker marker) {
        boolean taken = markerClickListener != null && markerClickListener.onMarkerClick(marker);
        if (!taken && (marker.getTitle() != null || marker.getSnippet() != null)) {
            marker.showInfoWindow();
        }
    }

    /** The host taps the map where there is no marker or POI. */
    public void performMapClick(LatLng point) {
        if (mapClickListener != null) {
            mapClickListener.onMapClick(point);
        }
    }

    /** The host long-presses the map. */
    public void performMapLongClick(LatLng point) {
        if (mapLongClickListener != null) {
            mapLongClickListener.onMapLongClick(point);
        }
    }

    /** The host taps a POI of the base map. */
    public void performPoiClick(Poi poi) {
        if (poiClickListener != null) {
            poiClickListener.onPOIClick(poi);
        }
    }

    // ---- MapView's lifecycle ----

    void saveState(Bundle outState) {
        outState.putDouble("amap.camera.lat", camera.target.latitude);
        outState.putDouble("amap.camera.lng", camera.target.longitude);
        outState.putFloat("amap.camera.zoom", camera.zoom);
    }

    void restoreState(Bundle savedState) {
        if (savedState != null && savedState.containsKey("amap.camera.lat")) {
            camera = new CameraPosition(new LatLng(savedState.getDouble("amap.camera.lat"),
                    savedState.getDouble("amap.camera.lng")), savedState.getFloat("amap.camera.zoom"), 0, 0);
        }
    }

    void destroy() {
        cancelCameraAnimation(false);
        deactivateLocation();
    }
}
