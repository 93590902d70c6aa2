/*
 * Stand-in for the app's backend: every endpoint of the app's APIService, answered from the state
 * in Seed and what earlier requests changed (see README, "Backend stand-in").
 * tsp/ and bl/ answers are {code, code_msg, ...}: 0 ok, 1 refused (code_msg says why), 1006 access
 * token unknown or expired, 100 the account's session has ended. tssp/ answers are {Rslt, Rmk, ...}:
 * "0000" ok, "0001" refused, "9991" token unknown, "9992" token expired, "100" session ended; a body
 * that can't be read gets ResultCode "0002" with no Rslt.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

class Backend {

    private static final int PAGE = 5;
    /** A remote command stays pending for the polls before this one. */
    private static final int PENDING_POLLS = 3;
    private static final long TOKEN_MS = Long.getLong("tokenSeconds", 7200) * 1000;
    private static final long SMS_MS = 5 * 60 * 1000;
    /** Requests made before a login, or not tied to an account. */
    private static final Set<String> NO_SESSION = Set.of("tsp/accountAuthentication", "tsp/forgetPassword",
            "bl/sendSms", "tsp/findServerRequestByTransactionId");
    private static final String[] WHEELS = {"leftFront", "rightFront", "leftRear", "rightRear"};

    private interface Route {
        JsonObject answer(JsonObject request, Seed.Account account);
    }

    private interface CarRoute {
        JsonObject answer(JsonObject request, Seed.Account account, Seed.Vehicle vehicle);
    }

    private record Sms(String code, long expires) {
    }

    private static final class Command {
        final Seed.Vehicle vehicle;
        final String kind, sessionId, created;
        final int value;
        int polls, status = -1;

        Command(Seed.Vehicle vehicle, String kind, int value, String sessionId) {
            this.vehicle = vehicle;
            this.kind = kind;
            this.value = value;
            this.sessionId = sessionId;
            this.created = BackendServer.format(LocalDateTime.now());
        }
    }

    private final Seed seed;
    private final String base;
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, Seed.Account> accounts = new HashMap<>();
    private final Map<String, Long> accessTokens = new HashMap<>(), tsspTokens = new HashMap<>();
    /** The device (identification) each account is logged in on. */
    private final Map<String, String> sessions = new HashMap<>();
    private final Map<String, Sms> smsCodes = new HashMap<>();
    private final Map<String, Command> commands = new HashMap<>();
    /** Favourites per "accountId/VIN", in the order they were added. */
    private final Map<String, Map<String, JsonObject>> favourites = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    Backend(Seed seed, String base) {
        this.seed = seed;
        this.base = base;
        for (Seed.Account a : seed.accounts) accounts.put(a.phone, a);
        routes.put("tsp/accountAuthentication", (q, a) -> login(q));
        routes.put("bl/sendSms", (q, a) -> sendSms(q));
        routes.put("tsp/forgetPassword", (q, a) -> forgetPassword(q));
        routes.put("tsp/updateAccountPassword", (q, a) -> setPassword(a, str(q, "newPassword")));
        routes.put("tsp/resetPin", this::resetPin);
        routes.put("tsp/updateAccountInfo", this::updateAccountInfo);
        routes.put("tsp/customerFeedback", this::feedback);
        routes.put("bl/getsystem", (q, a) -> ok("data", systemInfo()));
        routes.put("tsp/findLatestRoutineReport", onCar("VIN", (q, a, v) -> status(v)));
        routes.put("tsp/findFaultLamp", onCar("VIN", (q, a, v) -> check(v)));
        routes.put("tsp/updateVehicleLicensePlate", onCar("VIN", (q, a, v) -> plate(q, v)));
        routes.put("tsp/remoteFLSH", onCar("VIN", (q, a, v) -> command(a, v, q, "flash", 0)));
        routes.put("tsp/remoteDoorControl", onCar("VIN", (q, a, v) -> command(a, v, q, "door", num(q, "doorControl"))));
        routes.put("tsp/remoteAc", onCar("vehicleVIN", (q, a, v) -> command(a, v, q, "ac", num(q, "airConditionControl"))));
        routes.put("tsp/findServerRequestByTransactionId", (q, a) -> commandResult(q));
        routes.put("tsp/findVehicleTrip", onCar("VIN", (q, a, v) -> trips(q, v)));
        routes.put("tsp/batchDelVehicleTrip", onCar("VIN", (q, a, v) -> deleteTrips(q, v)));
        routes.put("tsp/findVehicleTrack", this::track);
        routes.put("tsp/poiDownload", onCar("VIN", (q, a, v) -> sendPlace(q, v)));
        routes.put("bl/get4sstore", (q, a) -> stores(q));
        routes.put("bl/getmessagelist", this::messages);
        routes.put("bl/readmessage", this::readMessage);
        routes.put("bl/deletemsg", this::deleteMessages);
        routes.put("tssp/getcollectlist", this::favouriteList);
        routes.put("tssp/collect", this::collect);
        routes.put("tssp/cancelcollect", this::cancelCollect);
    }

    /** The answer to one request, or null where nothing is served. */
    JsonObject call(String method, String path, String body) {
        if ("GET".equals(method)) {
            if (path.equals("tsp/getToken")) {
                JsonObject r = result(0, "操作成功");
                r.addProperty("accessToken", token(accessTokens));
                r.addProperty("expirein", TOKEN_MS / 1000);
                return r;
            }
            if (path.equals("tssp/getToken")) {
                LocalDateTime now = LocalDateTime.now();
                JsonObject r = new JsonObject();
                r.addProperty("ResultCode", "0000");
                r.addProperty("ResultMsg", "操作成功");
                r.addProperty("Token", token(tsspTokens));
                r.addProperty("StartTime", BackendServer.format(now));
                r.addProperty("EndTime", BackendServer.format(now.plusSeconds(TOKEN_MS / 1000)));
                return r;
            }
            return null;
        }
        Route route = routes.get(path);
        if (!"POST".equals(method) || route == null) return null;
        JsonObject request = object(body);
        if (path.startsWith("tssp/")) return tssp(route, request);
        if (request == null) return result(1, "请求格式错误");
        if ((path.startsWith("tsp/") || request.has("accessToken")) && !valid(accessTokens, str(request, "accessToken")))
            return result(1006, "accessToken无效或已过期");
        if (NO_SESSION.contains(path)) return route.answer(request, null);
        Seed.Account account = accounts.get(str(request, "accountId"));
        String ended = ended(account, str(request, "identification"));
        return ended != null ? result(100, ended) : route.answer(request, account);
    }

    private JsonObject tssp(Route route, JsonObject envelope) {
        JsonObject data = envelope == null ? null : object(str(envelope, "data"));
        if (data == null) {
            JsonObject r = new JsonObject();
            r.addProperty("ResultCode", "0002");
            r.addProperty("ResultMsg", "Token校验失败：请求格式错误");
            return r;
        }
        Long expires = tsspTokens.get(str(envelope, "token"));
        if (expires == null) return rslt("9991", "Token无效");
        if (expires < System.currentTimeMillis()) return rslt("9992", "Token已过期");
        Seed.Account account = accounts.get(str(data, "accountId"));
        String ended = ended(account, str(data, "identification"));
        return ended != null ? rslt("100", ended) : route.answer(data, account);
    }

    /** Why the account's session is over, or null while it is open on this device. */
    private String ended(Seed.Account account, String identification) {
        if (account == null || !sessions.containsKey(account.phone)) return "登录已失效，请重新登录";
        if (!sessions.get(account.phone).equals(identification)) return "账号已在其他设备登录，请重新登录";
        return null;
    }

    // ---- account

    private JsonObject login(JsonObject q) {
        Seed.Account a = accounts.get(str(q, "accountId"));
        if (a == null || !a.password.equals(str(q, "password"))) return result(1, "用户名或密码错误");
        // Logging in here ends the session on any other device.
        sessions.put(a.phone, str(q, "identification"));
        JsonObject info = new JsonObject();
        info.addProperty("accountId", a.phone);
        JsonArray cars = new JsonArray();
        for (Seed.Vehicle v : a.vehicles) {
            JsonObject car = new JsonObject();
            car.addProperty("VIN", v.VIN);
            car.addProperty("licensePlate", v.licensePlate);
            car.addProperty("fuelType", v.fuelType);
            cars.add(car);
        }
        JsonObject content = new JsonObject();
        content.add("accountInfo", info);
        content.add("vehicleInfoList", cars);
        content.add("contactInfo", a.contact);
        return ok("content", content);
    }

    private JsonObject sendSms(JsonObject q) {
        String phone = str(q, "phoneNumber");
        if (!accounts.containsKey(phone)) return result(1, "该手机号未注册");
        String code = String.format("%06d", random.nextInt(1_000_000));
        smsCodes.put(phone, new Sms(code, System.currentTimeMillis() + SMS_MS));
        // No text message goes out: the code is only printed on the server console, so a password
        // reset has to read it from there.
        System.out.println("[SMS to " + phone + "] 您的验证码是 " + code + "，5分钟内有效。");
        return result(0, "操作成功");
    }

    private JsonObject forgetPassword(JsonObject q) {
        Seed.Account a = accounts.get(str(q, "accountId"));
        if (a == null) return result(1, "该手机号未注册");
        Sms sms = smsCodes.get(a.phone);
        if (sms == null || sms.expires() < System.currentTimeMillis() || !sms.code().equals(str(q, "context")))
            return result(1, "验证码错误或已过期");
        JsonObject r = setPassword(a, str(q, "newPassword"));
        if (r.get("code").getAsInt() == 0) smsCodes.remove(a.phone);
        return r;
    }

    private JsonObject setPassword(Seed.Account a, String password) {
        if (password.length() < 6 || password.length() > 16) return result(1, "密码为6-16位");
        a.password = password;
        // A new password ends the session; the next request from it must log in again.
        sessions.remove(a.phone);
        return result(0, "操作成功");
    }

    private JsonObject resetPin(JsonObject q, Seed.Account a) {
        String pin = str(q, "newPIN");
        if (!pin.matches("\\d{4}")) return result(1, "PIN码为4位数字");
        a.pin = pin;
        return result(0, "操作成功");
    }

    private JsonObject updateAccountInfo(JsonObject q, Seed.Account a) {
        String name = str(q, "secEmLinkerName"), mobile = str(q, "secEmLinkerMobile");
        if (name.isEmpty() || mobile.isEmpty()) return result(1, "请输入第二联系人姓名和电话");
        a.contact.addProperty("secEmLinkerName", name);
        a.contact.addProperty("secEmLinkerMobile", mobile);
        return result(0, "操作成功");
    }

    private JsonObject feedback(JsonObject q, Seed.Account a) {
        String content = str(q, "content").trim();
        if (content.isEmpty()) return result(1, "请输入意见反馈内容");
        a.feedback.add(BackendServer.format(LocalDateTime.now()) + " " + content);
        // Feedback is only kept in memory and printed, and goes nowhere else.
        System.out.println("[feedback from " + a.phone + ", " + a.feedback.size() + " in all] " + content);
        return result(0, "操作成功");
    }

    String version() {
        return str(seed.system, "androidVersion");
    }

    String apkPath() {
        return "download/app-" + version() + ".apk";
    }

    private JsonObject systemInfo() {
        JsonObject data = seed.system.deepCopy();
        data.addProperty("androidPath", base + apkPath());
        return data;
    }

    // ---- car

    private JsonObject status(Seed.Vehicle v) {
        JsonObject content = v.status.deepCopy();
        content.addProperty("VIN", v.VIN);
        return ok("content", content);
    }

    /** Five stars per area, less one per lit fault lamp, warning tyre, open door or low battery. */
    private JsonObject check(Seed.Vehicle v) {
        JsonObject state = v.status.getAsJsonObject("vehicleStatus");
        JsonObject tyres = v.status.getAsJsonObject("tirePressure");
        JsonObject content = new JsonObject();
        int total = 0;
        for (String area : new String[]{"power", "security", "braking", "steering", "bodyControl"}) {
            int faults = v.faultLamps.has(area) ? v.faultLamps.get(area).getAsInt() : 0;
            if (area.equals("power") && v.fuelType != 2 && str(state, "alarmStatus").charAt(5) == '1') faults++;
            if (area.equals("bodyControl")) faults += str(state, "doorStatus").substring(0, 4).replace("0", "").length();
            if (area.equals("security")) {
                for (String w : WHEELS) {
                    int s = tyres.get(w + "TirePressureStatus").getAsInt();
                    if (tyres.get(w + "TirePressureStatusEffectiveFlag").getAsInt() == 1 && s >= 2 && s <= 5) faults++;
                }
            }
            int stars = Math.max(0, 5 - faults);
            content.addProperty(area, stars);
            total += stars;
        }
        content.addProperty("score", total * 4);
        return ok("content", content);
    }

    private JsonObject plate(JsonObject q, Seed.Vehicle v) {
        String plate = str(q, "plateNumber").trim();
        if (plate.isEmpty()) return result(1, "请输入车牌号码");
        v.licensePlate = plate;
        return result(0, "操作成功");
    }

    private JsonObject command(Seed.Account a, Seed.Vehicle v, JsonObject q, String kind, int value) {
        if (!a.pin.equals(str(q, "PIN"))) return result(1, "账户鉴权失败");
        if (kind.equals("door") && (value < 1 || value > 2) || kind.equals("ac") && (value < 1 || value > 3))
            return result(1, "参数错误");
        String id = UUID.randomUUID().toString().replace("-", "");
        // Commands are never dropped: the count numbers their sessions 1, 2, ...
        commands.put(id, new Command(v, kind, value, String.valueOf(commands.size() + 1)));
        JsonObject r = result(0, "操作成功");
        r.addProperty("transactionId", id);
        return r;
    }

    /** requestStatus: 1 pending, 0 done, 5 T-BOX offline, 255 no such request. */
    private JsonObject commandResult(JsonObject q) {
        Command c = commands.get(str(q, "transactionId"));
        JsonObject content = new JsonObject();
        if (c == null) {
            content.addProperty("requestStatus", 255);
            JsonObject r = result(1, "远程操作请求不存在");
            r.add("content", content);
            return r;
        }
        // No car receives the command. Polls 1 and 2 answer pending (1). Poll 3 applies the
        // command to the seeded state and stores 0, or stores 5 when the seeded T-BOX is offline.
        // Later polls repeat the stored status.
        if (c.status < 0 && ++c.polls >= PENDING_POLLS) c.status = c.vehicle.tboxOnline ? execute(c) : 5;
        content.addProperty("ICCID", c.vehicle.iccid);
        content.addProperty("VIN", c.vehicle.VIN);
        content.addProperty("sessionId", c.sessionId);
        content.addProperty("requestStatus", c.status < 0 ? 1 : c.status);
        content.addProperty("tCreateTime", c.created);
        return ok("content", content);
    }

    /** The car carries out the command; its next status report shows the change. */
    private static int execute(Command c) {
        JsonObject state = c.vehicle.status.getAsJsonObject("vehicleStatus");
        if (c.kind.equals("door")) {
            // doorStatus: four door digits, then the lock digit; carLockStatus starts with it too.
            String lock = c.value == 2 ? "1" : "0";
            String doors = str(state, "doorStatus"), locks = str(state, "carLockStatus");
            state.addProperty("doorStatus", doors.substring(0, 4) + lock + doors.substring(5));
            state.addProperty("carLockStatus", lock + locks.substring(1));
        } else if (c.kind.equals("ac")) {
            // otherStatus starts with the A/C: 0 off, 1 heating, 2 cooling (airConditionControl 3, 1, 2).
            String other = str(state, "otherStatus");
            state.addProperty("otherStatus", (c.value == 3 ? "0" : String.valueOf(c.value)) + other.substring(1));
        }
        c.vehicle.status.getAsJsonObject("gps").addProperty("dateTime", BackendServer.format(LocalDateTime.now()));
        return 0;
    }

    // ---- trips

    private JsonObject trips(JsonObject q, Seed.Vehicle v) {
        LocalDateTime from, to;
        try {
            from = BackendServer.parse(str(q, "startTime"));
            to = BackendServer.parse(str(q, "endTime"));
        } catch (RuntimeException e) {
            return result(1, "时间格式错误");
        }
        JsonArray list = new JsonArray();
        for (Seed.Trip t : v.trips) {
            if (t.start.isBefore(from) || t.start.isAfter(to)) continue;
            double[] start = t.points[0], end = t.points[t.points.length - 1];
            JsonObject trip = new JsonObject();
            trip.addProperty("uuid", t.uuid);
            trip.addProperty("startLatitude", start[0]);
            trip.addProperty("startLongitude", start[1]);
            trip.addProperty("endLatitude", end[0]);
            trip.addProperty("endLongitude", end[1]);
            trip.addProperty("startTime", BackendServer.format(t.start));
            trip.addProperty("endTime", BackendServer.format(t.end));
            list.add(trip);
        }
        return list.isEmpty() ? result(1, "该时间段内没有行程") : ok("content", list);
    }

    private JsonObject deleteTrips(JsonObject q, Seed.Vehicle v) {
        Set<String> ids = split(str(q, "tripUuids"));
        return v.trips.removeIf(t -> ids.contains(t.uuid)) ? result(0, "删除成功") : result(1, "行程不存在");
    }

    private JsonObject track(JsonObject q, Seed.Account a) {
        String uuid = str(q, "uuid");
        for (Seed.Vehicle v : a.vehicles) {
            for (Seed.Trip t : v.trips) {
                if (!t.uuid.equals(uuid)) continue;
                JsonArray points = new JsonArray();
                for (double[] p : t.points) {
                    JsonObject point = new JsonObject();
                    point.addProperty("latitude", p[0]);
                    point.addProperty("longitude", p[1]);
                    points.add(point);
                }
                return ok("content", points);
            }
        }
        return result(1, "行程不存在");
    }

    // ---- places, 4S stores

    private JsonObject sendPlace(JsonObject q, Seed.Vehicle v) {
        JsonObject place = object(str(q, "poiNode"));
        if (place == null || !place.has("latitude") || !place.has("longitude")) return result(1, "POI信息不完整");
        v.places.add(place);
        // The place is only stored and logged; nothing is sent to a car.
        System.out.println("[to car " + v.VIN + ", " + v.places.size() + " places kept] " + BackendServer.GSON.toJson(place));
        return result(0, "操作成功");
    }

    private JsonObject stores(JsonObject q) {
        double lat = dbl(q, "lat"), lng = dbl(q, "lng"), cos = Math.cos(Math.toRadians(lat));
        int page = Math.max(1, num(q, "pageNo"));
        List<Seed.Store> near = new ArrayList<>(seed.stores);
        // Stores are ranked by flat-earth distance over the seeded list only. Longitude
        // differences are scaled by cos(lat), so one degree east counts about half as much as one
        // degree north at 60°.
        near.sort(Comparator.comparingDouble(s -> Math.pow(s.lat - lat, 2) + Math.pow((s.lng - lng) * cos, 2)));
        int from = (page - 1) * PAGE;
        if (page > 1 && from >= near.size()) return result(1, "没有更多4S店了");
        return ok("data", BackendServer.GSON.toJsonTree(near.subList(from, Math.min(near.size(), from + PAGE))));
    }

    // ---- messages

    /** type 1 lists alarms (msgType 1, 2), type 2 system messages (msgType 3, 4), newest first. */
    private JsonObject messages(JsonObject q, Seed.Account a) {
        int type = num(q, "type"), page = Math.max(1, num(q, "pageNo"));
        List<Seed.Message> list = a.messages.stream().filter(m -> (m.msgType <= 2 ? 1 : 2) == type).toList();
        int from = (page - 1) * PAGE;
        if (page > 1 && from >= list.size()) return result(1, "没有更多数据");
        JsonArray data = new JsonArray();
        for (Seed.Message m : list.subList(from, Math.min(list.size(), from + PAGE))) {
            JsonObject o = new JsonObject();
            o.addProperty("msgId", m.msgId);
            o.addProperty("isRead", m.isRead);
            o.addProperty("msgType", m.msgType);
            o.addProperty("address", m.address);
            o.addProperty("message", m.message);
            o.addProperty("time", m.time);
            data.add(o);
        }
        return ok("data", data);
    }

    private JsonObject readMessage(JsonObject q, Seed.Account a) {
        for (Seed.Message m : a.messages) {
            if (m.msgId == num(q, "msgId")) {
                m.isRead = 1;
                return result(0, "操作成功");
            }
        }
        return result(1, "消息不存在");
    }

    private JsonObject deleteMessages(JsonObject q, Seed.Account a) {
        Set<String> ids = split(str(q, "msgId"));
        return a.messages.removeIf(m -> ids.contains(String.valueOf(m.msgId))) ? result(0, "删除成功") : result(1, "消息不存在");
    }

    // ---- favourites (tssp)

    private Map<String, JsonObject> favourites(Seed.Account a, JsonObject data) {
        return favourites.computeIfAbsent(a.phone + "/" + str(data, "vin"), k -> new LinkedHashMap<>());
    }

    private JsonObject favouriteList(JsonObject data, Seed.Account a) {
        JsonObject r = rslt("0000", "操作成功");
        r.addProperty("AccountId", a.phone);
        r.addProperty("Vin", str(data, "vin"));
        r.addProperty("CollectInfo", favourites(a, data).values().stream()
                .map(BackendServer.GSON::toJson).collect(Collectors.joining("---")));
        return r;
    }

    private JsonObject collect(JsonObject data, Seed.Account a) {
        String id = str(data, "collectId");
        if (id.isEmpty()) return rslt("0001", "收藏信息不完整");
        JsonObject f = new JsonObject();
        f.addProperty("CollectId", id);
        for (String key : List.of("poiName", "poiAddress", "poiDesc", "poiTel", "poiTypeCode", "longitude", "latitude"))
            f.addProperty(Character.toUpperCase(key.charAt(0)) + key.substring(1), str(data, key));
        favourites(a, data).put(id, f);
        return rslt("0000", "收藏成功");
    }

    private JsonObject cancelCollect(JsonObject data, Seed.Account a) {
        favourites(a, data).keySet().removeAll(split(str(data, "collectIds")));
        return rslt("0000", "取消成功");
    }

    // ---- helpers

    /** A route on the account's car that the request names under this key; another VIN is refused. */
    private static Route onCar(String vinKey, CarRoute route) {
        return (q, a) -> {
            for (Seed.Vehicle v : a.vehicles) if (v.VIN.equals(str(q, vinKey))) return route.answer(q, a, v);
            return result(1, "车辆不存在");
        };
    }

    private String token(Map<String, Long> tokens) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, System.currentTimeMillis() + TOKEN_MS);
        return token;
    }

    private static boolean valid(Map<String, Long> tokens, String token) {
        Long expires = tokens.get(token);
        return expires != null && expires >= System.currentTimeMillis();
    }

    private static JsonObject object(String json) {
        try {
            JsonElement e = JsonParser.parseString(json);
            return e.isJsonObject() ? e.getAsJsonObject() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || !e.isJsonPrimitive() ? "" : e.getAsString();
    }

    private static int num(JsonObject o, String key) {
        try {
            return Integer.parseInt(str(o, key).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static double dbl(JsonObject o, String key) {
        try {
            return Double.parseDouble(str(o, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static Set<String> split(String list) {
        return Arrays.stream(list.split(",")).map(String::trim).filter(s -> !s.isEmpty()).collect(Collectors.toSet());
    }

    private static JsonObject result(int code, String message) {
        JsonObject r = new JsonObject();
        r.addProperty("code", code);
        r.addProperty("code_msg", message);
        return r;
    }

    private static JsonObject ok(String key, JsonElement value) {
        JsonObject r = result(0, "操作成功");
        r.add(key, value);
        return r;
    }

    private static JsonObject rslt(String rslt, String remark) {
        JsonObject r = new JsonObject();
        r.addProperty("Rslt", rslt);
        r.addProperty("Rmk", remark);
        return r;
    }
}
