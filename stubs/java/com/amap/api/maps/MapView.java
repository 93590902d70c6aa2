/*
 * Stand-in for the Amap SDK (com.amap.api.maps): not the vendor's code. Only the members the app
 * calls. See README, "Stand-ins".
 */
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

/**
 * The map's view, inflated from layouts. It shows a plain background and draws no tiles; its
 * {@link AMap} keeps the map's state. The lifecycle calls save and restore the camera and, on
 * destroy, stop the my-location layer and any camera animation.
 */
public class MapView extends View {

    private static final int BACKGROUND = 0xFFF2EFE9;

    private final AMap map;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(BACKGROUND);
        map = new AMap(this);
    }

    public AMap getMap() {
        return map;
    }

    public void onCreate(Bundle savedInstanceState) {
        map.restoreState(savedInstanceState);
    }

    /** Nothing is drawn, so there is nothing to resume. */
    public void onResume() {
    }

    /** Nothing is drawn, so there is nothing to pause. */
    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
        map.saveState(outState);
    }

    public void onDestroy() {
        map.destroy();
    }
}
