// The in-memory store of the backend stand-in (see Backend): tables of JSON rows seeded from backend.json,
// plus the lookups, JSON helpers and calendar periods the endpoint classes share.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public final class Store {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final long DAY = 86_400_000L;
    /** The fields of the app's User model; a stored user row also carries coins, password and its own lists. */
    private static final String[] USER_FIELDS = {"userID", "userName", "email", "firebaseID", "gender", "city",
            "country", "gymPlaceID", "heightData", "heightUnit", "weightUnit", "weight", "height", "isGuestUser",
            "isPublic", "isBlocked", "joinDate", "languagePreference", "verified", "profilePic", "avatar"};
    private static final String[] DATE_PATTERNS = {"yyyy-MM-dd HH:mm:ss.SSS", "yyyy-MM-dd hh:mm:ss.SSS",
            "MMM d, yyyy, h:mm:ss a", "MMM d, yyyy h:mm:ss a", "MMM d, yyyy HH:mm:ss", "dd.MM.yyyy HH:mm:ss"};

    static final Map<String, List<JsonObject>> tables = new HashMap<>();
    static JsonObject settings;
    private static int nextId;

    private Store() {
    }

    /** Fills every table from backend.json; a seeded user time lies in the league week weeksAgo before this one. */
    static void load() {
        JsonObject seed;
        try (InputStream in = Store.class.getResourceAsStream("backend.json")) {
            seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("backend.json is not on the class path", e);
        }
        tables.clear();
        settings = seed.remove("settings").getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
            List<JsonObject> rows = table(e.getKey());
            e.getValue().getAsJsonArray().forEach(row -> rows.add(row.getAsJsonObject()));
        }
        long now = now(), week = periodStart("week", now);
        for (JsonObject u : table("users")) {
            u.addProperty("joinDate", iso(now - l(u.remove("daysAgoJoined")) * DAY));
            u.addProperty("isGuestUser", false);
        }
        for (JsonObject t : table("userTimes")) {
            long end = week - l(t.remove("weeksAgo")) * 7 * DAY + (now - week) / 2;
            int seconds = (int) l(t.remove("minutes")) * 60;
            t.addProperty("EntryID", "seed-" + (++nextId));
            t.addProperty("StartTime", end - seconds * 1000L);
            t.addProperty("EndTime", end);
            t.addProperty("TotalTimeInSeconds", seconds);
        }
        nextId = 2000;
    }

    static List<JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    static int newId() {
        return ++nextId;
    }

    static List<JsonObject> where(String table, Predicate<JsonObject> test) {
        return table(table).stream().filter(test).collect(Collectors.toList());
    }

    static JsonObject find(String table, String key, Object value) {
        String v = String.valueOf(value);
        return table(table).stream().filter(r -> v.equals(s(r, key))).findFirst().orElse(null);
    }

    static JsonObject need(String table, String key, Object value) {
        JsonObject row = find(table, key, value);
        if (row == null) throw new Backend.Fail(404, table + " " + value + " not found");
        return row;
    }

    /** A user by backend id or Firebase uid, or null. */
    static JsonObject userOrNull(String id) {
        if (id == null || id.isEmpty()) return null;
        return table("users").stream().filter(u -> id.equals(s(u, "userID")) || id.equals(s(u, "firebaseID")))
                .findFirst().orElse(null);
    }

    static JsonObject user(String id) {
        JsonObject u = userOrNull(id);
        if (u == null) throw new Backend.Fail(404, "User " + id + " not found");
        return u;
    }

    /** The user as the app's User model reads it, without the password and the stored lists. */
    static JsonObject publicUser(JsonObject u) {
        JsonObject out = new JsonObject();
        for (String f : USER_FIELDS) if (u.has(f)) out.add(f, u.get(f));
        return out;
    }

    static JsonArray list(JsonObject row, String key) {
        if (!row.has(key) || !row.get(key).isJsonArray()) row.add(key, new JsonArray());
        return row.getAsJsonArray(key);
    }

    static List<Integer> ints(JsonElement e) {
        List<Integer> out = new ArrayList<>();
        if (e != null && e.isJsonArray()) e.getAsJsonArray().forEach(x -> out.add(x.getAsInt()));
        return out;
    }

    static JsonObject obj(Object... keyValues) {
        JsonObject o = new JsonObject();
        for (int k = 0; k < keyValues.length; k += 2) o.add((String) keyValues[k], tree(keyValues[k + 1]));
        return o;
    }

    static JsonElement tree(Object v) {
        return v == null ? JsonNull.INSTANCE : v instanceof JsonElement ? (JsonElement) v : GSON.toJsonTree(v);
    }

    static JsonArray array(List<?> items) {
        JsonArray a = new JsonArray();
        items.forEach(x -> a.add(tree(x)));
        return a;
    }

    static JsonObject copy(JsonObject o) {
        return o.deepCopy();
    }

    static String s(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static int i(JsonObject o, String key) {
        return (int) l(o == null ? null : o.get(key));
    }

    static long l(JsonElement e) {
        return e == null || e.isJsonNull() ? 0 : e.getAsLong();
    }

    static double d(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsDouble();
    }

    static boolean b(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && !e.isJsonNull() && e.getAsBoolean();
    }

    static boolean same(String a, String b) {
        return a != null && a.equalsIgnoreCase(b);
    }

    static long now() {
        return System.currentTimeMillis();
    }

    /** Dates go out as ISO 8601 in UTC, which Gson reads back whatever date pattern the client set. */
    static String iso(long millis) {
        return Instant.ofEpochMilli(millis).toString();
    }

    /** A date the app sent: epoch millis, ISO 8601, or one of the patterns its Gson instances write. */
    static long millis(JsonElement e) {
        if (e == null || e.isJsonNull()) return now();
        if (e.getAsJsonPrimitive().isNumber()) return e.getAsLong();
        String text = e.getAsString();
        try {
            return Instant.parse(text).toEpochMilli();
        } catch (Exception ignored) {
        }
        for (String p : DATE_PATTERNS) {
            Date date = new SimpleDateFormat(p, Locale.US).parse(text, new ParsePosition(0));
            if (date != null) return date.getTime();
        }
        throw new Backend.Fail(400, "Unreadable date " + text);
    }

    /** Start of the day, week (Monday), month or year holding t, in UTC: the periods of leagues and quests. */
    static long periodStart(String period, long t) {
        LocalDate day = Instant.ofEpochMilli(t).atZone(ZoneOffset.UTC).toLocalDate();
        LocalDate start = switch (period) {
            case "week" -> day.with(TemporalAdjusters.previousOrSame(java.time.DayOfWeek.MONDAY));
            case "month" -> day.withDayOfMonth(1);
            case "year" -> day.withDayOfYear(1);
            default -> day;
        };
        return start.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli();
    }
}
