/*
 * Stand-in for the Amap SDK (com.amap.api.services.help): not the vendor's code. Only the
 * members the app calls. See README, "Stand-ins".
 */
package com.amap.api.services.help;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PlaceData;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Suggests up to ten place names from the places file ({@link PlaceData}) whose name or type
 * holds the typed text, those in the query's city first. The answer reaches the listener on the
 * main thread with {@link AMapException#CODE_AMAP_SUCCESS}, or with an error code and no tips.
 */
public class Inputtips {

    private static final int MAX_TIPS = 10;

    public interface InputtipsListener {
        void onGetInputtips(List<Tip> tips, int rCode);
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final InputtipsQuery query;
    private InputtipsListener listener;

    public Inputtips(Context context, InputtipsQuery query) {
        this.query = query;
    }

    public void setInputtipsListener(InputtipsListener listener) {
        this.listener = listener;
    }

    public void requestInputtipsAsyn() {
        List<Tip> tips = null;
        int code = AMapException.CODE_AMAP_SUCCESS;
        try {
            tips = tips();
        } catch (AMapException e) {
            code = e.getErrorCode();
        }
        final List<Tip> answer = tips;
        final int rCode = code;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetInputtips(answer, rCode);
                }
            }
        });
    }

    private List<Tip> tips() throws AMapException {
        if (query == null || query.keyword.trim().length() == 0) {
            throw new AMapException("Nothing typed", AMapException.CODE_INVALID_PARAMS);
        }
        List<Tip> inCity = new ArrayList<Tip>();
        List<Tip> elsewhere = new ArrayList<Tip>();
        for (PoiItem place : PlaceData.places()) {
            if (PlaceData.matches(place, query.keyword.trim(), "")) {
                (PlaceData.inCity(place, query.city) ? inCity : elsewhere).add(new Tip(place.getTitle()));
            }
        }
        inCity.addAll(elsewhere);
        return inCity.size() > MAX_TIPS ? new ArrayList<Tip>(inCity.subList(0, MAX_TIPS)) : inCity;
    }
}
