/*
 * Part of the stand-in for the Amap SDK: not the vendor's code and not one of its classes. It is
 * the map data that the stand-in's search, reverse geocoding and location answer from. See
 * README, "Stand-ins".
 */
package com.amap.api.services.core;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The places file, {@code /amap/places.json} on the class path (stubs/resources): a few cities
 * (name, province, area code, division code, centre) and a few dozen places (id, name, type
 * "category;subcategory;kind", type code, address, tel, province, city, district, position).
 * It is read once, on first use.
 */
public final class PlaceData {

    /** A point belongs to the nearest city whose centre is at most this far away. */
    private static final double CITY_RANGE_M = 100000;
    private static final double EARTH_RADIUS_M = 6371008.8;
    private static final String FILE = "/amap/places.json";

    /** A city of the places file. */
    public static final class City {
        public final String name;
        public final String province;
        final String cityCode;
        final String adCode;
        final double latitude;
        final double longitude;

        City(JSONObject o) throws JSONException {
            name = o.getString("name");
            province = o.getString("province");
            cityCode = o.getString("citycode");
            adCode = o.getString("adcode");
            latitude = o.getDouble("lat");
            longitude = o.getDouble("lng");
        }
    }

    private static List<City> cities;
    private static List<PoiItem> places;

    private PlaceData() {
    }

    public static synchronized List<PoiItem> places() throws AMapException {
        load();
        return places;
    }

    /** The city the point lies in: the nearest within range, or null. */
    public static synchronized City cityAt(double latitude, double longitude) throws AMapException {
        load();
        City nearest = null;
        double nearestDistance = CITY_RANGE_M;
        for (City city : cities) {
            double d = distance(latitude, longitude, city.latitude, city.longitude);
            if (d <= nearestDistance) {
                nearest = city;
                nearestDistance = d;
            }
        }
        return nearest;
    }

    /**
     * Whether a place matches a keyword and a type; an empty one matches all. The keyword is
     * found in the name or type. The type holds one or more "|"-separated entries, each a name
     * from the type (e.g. "餐饮服务", "加油站") or a type code; a code ending in "00" pairs
     * stands for its whole category (e.g. "050000" for all of "05....").
     */
    public static boolean matches(PoiItem place, String keyword, String type) {
        if (!isEmpty(keyword) && !place.getTitle().contains(keyword) && !place.typeDes.contains(keyword)) {
            return false;
        }
        if (isEmpty(type)) {
            return true;
        }
        String names = ";" + place.typeDes + ";";
        for (String entry : type.split("\\|")) {
            entry = entry.trim();
            String code = entry.replaceAll("(00)+$", "");
            if (entry.length() > 0 && (names.contains(";" + entry + ";")
                    || (entry.matches("\\d{6}") && place.typeCode.startsWith(code)))) {
                return true;
            }
        }
        return false;
    }

    /** Whether a place lies in a city, given by name (with or without "市"), area or division code. */
    public static boolean inCity(PoiItem place, String city) throws AMapException {
        if (isEmpty(city)) {
            return true;
        }
        if (place.cityName.startsWith(city)) {
            return true;
        }
        for (City c : citiesOf(place)) {
            if (city.equals(c.cityCode) || city.equals(c.adCode)) {
                return true;
            }
        }
        return false;
    }

    /** The cities of the places, each once, for suggestions. */
    public static List<SuggestionCity> suggestionCities(List<PoiItem> places) throws AMapException {
        Map<String, SuggestionCity> found = new LinkedHashMap<String, SuggestionCity>();
        for (PoiItem place : places) {
            for (City c : citiesOf(place)) {
                found.put(c.name, new SuggestionCity(c.name, c.cityCode, c.adCode));
            }
        }
        return new ArrayList<SuggestionCity>(found.values());
    }

    private static synchronized List<City> citiesOf(PoiItem place) throws AMapException {
        load();
        List<City> result = new ArrayList<City>();
        for (City c : cities) {
            if (c.name.equals(place.cityName)) {
                result.add(c);
            }
        }
        return result;
    }

    /** Great-circle (haversine) distance in metres. */
    public static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2))
                * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * EARTH_RADIUS_M * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    public static double distance(LatLonPoint a, LatLonPoint b) {
        return distance(a.getLatitude(), a.getLongitude(), b.getLatitude(), b.getLongitude());
    }

    private static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }

    private static void load() throws AMapException {
        if (places != null) {
            return;
        }
        InputStream in = PlaceData.class.getResourceAsStream(FILE);
        if (in == null) {
            throw new AMapException("Places file " + FILE + " is not on the class path",
                    AMapException.CODE_PLACES_UNAVAILABLE);
        }
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                bytes.write(buffer, 0, n);
            }
            JSONObject root = new JSONObject(bytes.toString("UTF-8"));
            List<City> readCities = new ArrayList<City>();
            JSONArray cityArray = root.getJSONArray("cities");
            for (int i = 0; i < cityArray.length(); i++) {
                readCities.add(new City(cityArray.getJSONObject(i)));
            }
            List<PoiItem> readPlaces = new ArrayList<PoiItem>();
            JSONArray placeArray = root.getJSONArray("places");
            for (int i = 0; i < placeArray.length(); i++) {
                JSONObject o = placeArray.getJSONObject(i);
                PoiItem place = new PoiItem(o.getString("id"),
                        new LatLonPoint(o.getDouble("lat"), o.getDouble("lng")),
                        o.getString("name"), o.getString("address"));
                place.typeDes = o.getString("type");
                place.typeCode = o.getString("typecode");
                place.tel = o.getString("tel");
                place.provinceName = o.getString("province");
                place.cityName = o.getString("city");
                place.adName = o.getString("district");
                readPlaces.add(place);
            }
            cities = readCities;
            places = readPlaces;
        } catch (IOException | JSONException e) {
            throw new AMapException("Places file " + FILE + " is unreadable: " + e.getMessage(),
                    AMapException.CODE_PLACES_UNAVAILABLE);
        } finally {
            try {
                in.close();
            } catch (IOException ignored) {
                // nothing more to read
            }
        }
    }
}
