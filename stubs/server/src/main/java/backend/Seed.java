/*
 * Stand-in for the app's backend: the in-memory state, read once from seed.json (see README,
 * "Backend stand-in"). Times in the file are hours before the start; they become dates here.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

class Seed {
    JsonObject system;
    List<Store> stores;
    List<Account> accounts;

    static class Store {
        int storeId;
        String name, address, provincialAreas, telephone;
        double lat, lng;
    }

    static class Account {
        String phone, password, pin;
        JsonObject contact;
        List<Vehicle> vehicles;
        List<Message> messages;
        final List<String> feedback = new ArrayList<>();
    }

    static class Vehicle {
        String VIN, licensePlate, iccid;
        int fuelType;
        boolean tboxOnline;
        /** Lit fault lamps per check area (power, security, braking, steering, bodyControl). */
        JsonObject faultLamps;
        /** The latest status report, keyed as CarStatusResult.content. */
        JsonObject status;
        List<Trip> trips;
        final List<JsonObject> places = new ArrayList<>();
    }

    static class Trip {
        double hoursAgo;
        int minutes;
        double[][] points;
        transient String uuid;
        transient LocalDateTime start, end;
    }

    /** msgType 1 theft alarm, 2 remote fault (alarm list); 3 notice, 4 maintenance (system list). */
    static class Message {
        int msgId, msgType, isRead;
        String address, message, time;
        double hoursAgo;
    }

    static Seed load(LocalDateTime now) throws Exception {
        Seed seed;
        try (Reader in = new InputStreamReader(Seed.class.getResourceAsStream("/seed.json"), StandardCharsets.UTF_8)) {
            seed = new Gson().fromJson(in, Seed.class);
        }
        int msgId = 100;
        for (Account a : seed.accounts) {
            a.messages.sort(Comparator.comparingDouble(m -> m.hoursAgo));
            for (Message m : a.messages) {
                m.msgId = ++msgId;
                m.time = BackendServer.format(now.minusMinutes(Math.round(m.hoursAgo * 60)));
            }
            for (Vehicle v : a.vehicles) {
                for (Trip t : v.trips) {
                    t.uuid = UUID.randomUUID().toString();
                    t.start = now.minusMinutes(Math.round(t.hoursAgo * 60));
                    t.end = t.start.plusMinutes(t.minutes);
                }
                v.trips.sort(Comparator.comparing((Trip t) -> t.start).reversed());
                // The car stands where its latest trip ended, reported when that trip ended.
                JsonObject gps = v.status.getAsJsonObject("gps");
                if (!v.trips.isEmpty()) {
                    Trip last = v.trips.get(0);
                    double[] p = last.points[last.points.length - 1];
                    gps.addProperty("latitude", p[0]);
                    gps.addProperty("longitude", p[1]);
                    gps.addProperty("dateTime", BackendServer.format(last.end));
                } else {
                    gps.addProperty("dateTime", BackendServer.format(now));
                }
            }
        }
        return seed;
    }
}
