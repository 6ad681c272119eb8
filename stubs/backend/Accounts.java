// Backend stand-in (see Backend): accounts and the user's own settings - login, registration, guest user,
// lookups, onboarding answers, biometrics, e-mail, language, location, gym, picture, friends, reports,
// tooltips, coins, daily targets, purchases and subscription, trained time, the update check, reverse geocoding.
package backend;

import static backend.Backend.on;
import static backend.Store.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

final class Accounts {
    private Accounts() {
    }

    static void routes() {
        on("POST", "/api/login/login", r -> login(r.obj()));
        on("POST", "/api/login/register", r -> register(r.obj()));
        on("GET", "/api/user/GetGuestUser", r -> publicUser(newUser("Guest", null, true)));
        on("GET", "/api/user/GetUserByID/{userID}", r -> publicUser(user(r.p("userID"))));
        on("GET", "/api/user/FindUsers/{userID}/{searchStr}", r -> findUsers(user(r.p("userID")), r.p("searchStr")));
        on("DELETE", "/api/user/DeleteAccount/{userID}", r -> deleteAccount(user(r.p("userID"))));
        on("PATCH", "/api/user/updateLanguagePreference/{userID}/{languagePref}", r -> {
            user(r.p("userID")).addProperty("languagePreference", r.p("languagePref"));
            return true;
        });
        on("GET", "/api/user/GetUserCoins/{userID}", r -> i(user(r.p("userID")), "coins"));
        on("PUT", "/api/user/UpdateUserEmail/{userID}", r -> updateEmail(user(r.p("userID")), r.obj()));
        on("PUT", "/api/user/updateUserBiometrics/{userID}", r -> updateBiometrics(user(r.p("userID")), r.obj()));
        on("POST", "/api/user/uploadProfilePicture", r -> uploadPicture(r.obj()));
        on("GET", "/api/user/ProfilePicture/{userID}", r -> picture(user(r.p("userID"))));
        on("DELETE", "/api/user/deleteProfilePicture", r -> {
            JsonObject u = user(s(r.obj(), "userID"));
            return u.remove("picture") != null & u.remove("profilePic") != null;
        });
        on("GET", "/api/user/GetOnboardingAnswers", r -> onboarding(r.caller()));
        on("POST", "/api/user/submitAnswers", Accounts::submitAnswers);
        on("POST", "/api/user/AddUserTime", r -> addUserTime(r.obj()));
        on("PUT", "/api/user/UpdateUserLocation/{userID}", r -> {
            JsonObject u = user(r.p("userID")), body = r.obj();
            u.addProperty("city", s(body, "city"));
            u.addProperty("country", s(body, "country"));
            return true;
        });
        on("GET", "/api/user/GetDailyTargets/{userID}", r -> targets(user(r.p("userID"))));
        on("POST", "/api/user/UpdateDailyTarget", r -> updateTarget(r.obj()));
        on("GET", "/api/user/GetCollectedTooltips", r -> list(r.caller(), "tooltips"));
        on("POST", "/api/Gem/CollectTooltipGem/{tooltipType}", r -> collectTooltip(r.caller(), r.p("tooltipType")));
        on("POST", "/api/UserGym/AddGym", r -> addGym(r.obj()));
        on("GET", "/api/UserGym/GetGym/{user_id}", r -> find("gyms", "placeID", s(user(r.p("user_id")), "gymPlaceID")));
        on("POST", "/api/friend/AddFriendRequest", r -> addFriend(r.obj()));
        on("POST", "/api/friend/AcceptFriend", r -> acceptFriend(r.obj()));
        on("POST", "/api/friend/DeleteFriendRequest", r -> dropRelation(r.obj(), "pending"));
        on("POST", "/api/friend/DeleteFriend", r -> dropRelation(r.obj(), "friends"));
        on("POST", "/api/report/AddReportedUser", r -> {
            JsonObject report = r.obj();
            user(s(report, "userId"));
            user(s(report, "reporterId"));
            report.addProperty("time", now());
            table("userReports").add(report);
            return null;
        });
        on("GET", "/api/purchase/GetCurrentSubscription/{userID}", r -> subscription(user(r.p("userID"))));
        on("POST", "/api/purchase/AddPurchaseData", r -> addPurchase(r.obj()));
        on("POST", "/api/purchase/AddPurchaseHistoryData", r -> {
            r.json().getAsJsonArray().forEach(p -> addPurchase(p.getAsJsonObject()));
            return null;
        });
        on("GET", "/api/purchase/GetLatestPurchaseTime/{userID}", r -> {
            String id = s(user(r.p("userID")), "userID");
            return (int) (where("purchases", p -> id.equals(s(p, "userId"))).stream()
                    .mapToLong(p -> l(p.get("purchaseTime"))).max().orElse(0) / 1000);
        });
        on("POST", "/api/purchase/UpdateUserCoins", r -> buyCoins(r.obj()));
        on("POST", "/api/v1/Data/IsUpdateAvailable", r -> {
            long known = millis(r.obj().get("lastUpdated"));
            return table("exercises").stream().anyMatch(e -> millis(e.get("lastUpdated")) > known);
        });
        on("GET", "/reverse", r -> reverse(r.query.get("lat"), r.query.get("lon")));
    }

    static JsonObject newUser(String name, String email, boolean guest) {
        int id = newId();
        // gender N until the questionnaire's answer names it (the profile screens read a code for every user)
        JsonObject u = obj("userID", String.valueOf(id), "userName", guest ? name + id : name, "email", email, "gender", "N",
                "isGuestUser", guest, "isPublic", !guest, "isBlocked", false, "verified", false,
                "languagePreference", "en", "joinDate", iso(now()), "coins", i(settings, "newUserCoins"));
        table("users").add(u);
        return u;
    }

    private static Object login(JsonObject body) {
        String email = s(body, "email");
        JsonObject u = table("users").stream().filter(x -> same(s(x, "email"), email)).findFirst().orElse(null);
        if (u == null || s(u, "password") == null || !s(u, "password").equals(s(body, "password")))
            throw new Backend.Fail(401, "Invalid e-mail or password");
        return publicUser(u);
    }

    private static Object register(JsonObject body) {
        String email = s(body, "email");
        if (email == null || email.isBlank() || s(body, "userName") == null)
            return obj("userID", null, "error", "E-mail and user name are required", "success", false);
        if (table("users").stream().anyMatch(x -> same(s(x, "email"), email)))
            return obj("userID", null, "error", "This e-mail is already registered", "success", false);
        JsonObject u = newUser(s(body, "userName"), email, false);
        u.addProperty("password", s(body, "password"));
        u.addProperty("firebaseID", s(body, "firebaseID"));
        u.addProperty("provider", s(body, "provider"));
        return obj("userID", s(u, "userID"), "error", null, "success", true);
    }

    private static Object findUsers(JsonObject me, String search) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject u : table("users")) {
            if (u == me || b(u, "isGuestUser") || s(u, "userName") == null) continue;
            if (!s(u, "userName").toLowerCase(Locale.ROOT).contains(search.toLowerCase(Locale.ROOT))) continue;
            JsonObject row = publicUser(u);
            JsonObject rel = relation(s(me, "userID"), s(u, "userID"));
            row.addProperty("friendStatus", rel == null ? 0 : "friends".equals(s(rel, "status")) ? 1 : 2);
            out.add(row);
        }
        return out;
    }

    private static Object deleteAccount(JsonObject u) {
        String id = s(u, "userID");
        table("users").remove(u);
        for (List<JsonObject> rows : tables.values())
            rows.removeIf(row -> id.equals(s(row, "userID")) || id.equals(s(row, "UserID")) || id.equals(s(row, "userId")));
        table("friends").removeIf(f -> id.equals(s(f, "from")) || id.equals(s(f, "to")));
        return null;
    }

    private static Object updateEmail(JsonObject u, JsonObject body) {
        String now = s(body, "emailAddress"), next = s(body, "newEmailAddress");
        if (!same(now, s(u, "email")))
            throw new Backend.Fail(400, "The current e-mail does not match");
        if (next == null || !next.contains("@"))
            throw new Backend.Fail(400, "The new e-mail is not valid");
        if (table("users").stream().anyMatch(x -> x != u && same(s(x, "email"), next)))
            throw new Backend.Fail(409, "This e-mail is already registered");
        u.addProperty("email", next);
        return obj("success", true, "message", "E-mail changed to " + next);
    }

    private static Object updateBiometrics(JsonObject u, JsonObject body) {
        JsonElement heightData = body.get("heightData");
        if (d(body, "weight") <= 0 || heightData == null || !heightData.isJsonObject() || s(body, "gender") == null)
            return obj("success", false, "message", "Weight, height and gender are required", "user", null);
        u.addProperty("gender", s(body, "gender"));
        u.addProperty("weight", d(body, "weight"));
        u.addProperty("weightUnit", s(body, "weightUnit"));
        u.addProperty("heightUnit", s(body, "heightUnit"));
        setHeight(u, heightData.getAsJsonObject());
        return obj("success", true, "message", "Saved", "user", publicUser(u));
    }

    private static void setHeight(JsonObject u, JsonObject h) {
        u.add("heightData", h);
        double cm = d(h, "heightCm") > 0 ? d(h, "heightCm") : d(h, "heightFt") * 30.48 + d(h, "heightInches") * 2.54;
        u.addProperty("height", Math.round(cm * 10) / 10.0);
    }

    private static Object uploadPicture(JsonObject body) {
        JsonObject u = user(s(body, "userID"));
        String content = s(body, "content");
        if (content == null || content.isEmpty()) throw new Backend.Fail(400, "No picture content");
        u.addProperty("picture", content);
        String url = "http://127.0.0.1:" + Backend.PORT + "/api/user/ProfilePicture/" + s(u, "userID") + "?v=" + newId();
        u.addProperty("profilePic", url);
        return new Backend.Text(url);
    }

    private static Object picture(JsonObject u) {
        String content = s(u, "picture");
        if (content == null) throw new Backend.Fail(404, "No profile picture");
        int comma = content.indexOf(',');
        return new Backend.Bytes("image/jpeg", Base64.getMimeDecoder().decode(comma >= 0 ? content.substring(comma + 1) : content));
    }

    /** The stored answers in the shape of the app's OnboardingData, with the biometrics the user has now. */
    private static Object onboarding(JsonObject u) {
        List<JsonObject> answers = new ArrayList<>();
        for (JsonElement e : list(u, "answers")) {
            JsonObject a = e.getAsJsonObject();
            JsonObject q = find("questions", "id", i(a, "typeId"));
            answers.add(obj("questionID", i(a, "typeId"), "question", s(q, "question"), "answer", s(a, "value"),
                    "answerID", i(a, "optionId")));
        }
        answers.sort(Comparator.comparingInt(a -> i(a, "questionID")));
        JsonElement height = u.has("heightData") ? u.get("heightData") : obj("heightCm", null, "heightFt", null, "heightInches", null);
        return obj("userID", s(u, "userID"), "userName", s(u, "userName"), "email", s(u, "email"),
                "gender", s(u, "gender"), "heightData", height,
                "weightData", obj("weight", d(u, "weight"), "unit", u.has("weightUnit") ? s(u, "weightUnit") : "kg"), "questionAnswers", answers);
    }

    /** Stores the answers for the session user (or the guest the request names) and builds that user's plans. */
    private static Object submitAnswers(Backend.Request r) {
        JsonObject body = r.obj();
        JsonObject u = userOrNull(r.userHeader);
        if (u == null) u = userOrNull(s(body, "guestID"));
        if (u == null) return obj("success", false, "message", "Unknown user", "data", null);
        JsonArray answers = body.has("userAnswers") ? body.getAsJsonArray("userAnswers") : new JsonArray();
        u.add("answers", answers.deepCopy());
        for (JsonElement e : answers) {
            JsonObject a = e.getAsJsonObject();
            String value = s(a, "value");
            if (value == null) continue;
            switch (i(a, "typeId")) {
                // the profile keeps a gender code: M, F or N (the questionnaire answers male, female or others)
                case 1 -> u.addProperty("gender", value.toLowerCase(Locale.ROOT).startsWith("f") ? "F"
                        : value.toLowerCase(Locale.ROOT).startsWith("m") ? "M" : "N");
                case 4 -> {
                    String[] parts = value.trim().split("\\s+");
                    try {
                        u.addProperty("weight", Double.parseDouble(parts[0]));
                        if (parts.length > 1) u.addProperty("weightUnit", parts[1]);
                    } catch (NumberFormatException ignored) {
                    }
                }
                case 5 -> {
                    try {
                        JsonObject h = com.google.gson.JsonParser.parseString(value).getAsJsonObject();
                        setHeight(u, h);
                        u.addProperty("heightUnit", d(h, "heightCm") > 0 ? "cm" : "ft");
                    } catch (RuntimeException ignored) {
                    }
                }
                default -> {
                }
            }
        }
        u.add("plans", Training.buildPlans(u.getAsJsonArray("answers")));
        return obj("success", true, "message", "Your answers have been saved", "data", null);
    }

    /** Stores a span of trained time; the same EntryID sent again replaces the earlier span. */
    private static Object addUserTime(JsonObject t) {
        JsonObject u = userOrNull(s(t, "UserID"));
        if (u == null || t.get("TotalTimeInSeconds") == null) return obj("successful", false);
        long end = millis(t.get("EndTime")), start = millis(t.get("StartTime")), seconds = i(t, "TotalTimeInSeconds");
        if (seconds < 0 || start > end) return obj("successful", false);
        String entry = s(t, "EntryID");
        table("userTimes").removeIf(x -> entry != null && entry.equals(s(x, "EntryID")));
        table("userTimes").add(obj("UserID", s(u, "userID"), "EntryID", entry, "StartTime", start, "EndTime", end,
                "TotalTimeInSeconds", seconds, "appMode", i(t, "appMode"), "TimeZone", s(t, "TimeZone")));
        long received = now();
        return obj("successful", true, "userStartTime", iso(start), "userEndTime", iso(end),
                "serverStartTime", iso(received - seconds * 1000), "serverEndTime", iso(received));
    }

    private static JsonArray targets(JsonObject u) {
        if (!u.has("targets")) {
            JsonArray defaults = new JsonArray();
            table("dailyTargets").forEach(t -> defaults.add(t.deepCopy()));
            u.add("targets", defaults);
        }
        return u.getAsJsonArray("targets");
    }

    /** Sets the day's targets that the request carries (values above 0) and answers with all of them. */
    private static Object updateTarget(JsonObject body) {
        JsonArray targets = targets(user(s(body, "userID")));
        int day = i(body, "dayNo");
        for (String type : new String[]{"steps", "calories", "minutes"}) {
            int value = i(body, type);
            if (value <= 0) continue;
            JsonObject hit = null;
            for (JsonElement e : targets)
                if (i(e.getAsJsonObject(), "dayNo") == day && type.equals(s(e.getAsJsonObject(), "targetType"))) hit = e.getAsJsonObject();
            if (hit == null) targets.add(hit = obj("dayNo", day, "targetType", type));
            hit.addProperty("targetValue", value);
        }
        return targets;
    }

    /** A tooltip's gems are paid once; the answer is the user's coin balance. */
    private static Object collectTooltip(JsonObject u, String type) {
        JsonObject tip = need("tooltips", "type", type);
        JsonArray done = list(u, "tooltips");
        if (!done.contains(tree(i(tip, "id")))) {
            done.add(i(tip, "id"));
            u.addProperty("coins", i(u, "coins") + i(tip, "gems"));
        }
        return i(u, "coins");
    }

    private static Object addGym(JsonObject body) {
        JsonObject u = user(s(body, "userID"));
        JsonObject g = body.getAsJsonObject("userGym");
        if (g == null || s(g, "placeID") == null) throw new Backend.Fail(400, "userGym.placeID is required");
        table("gyms").removeIf(x -> s(g, "placeID").equals(s(x, "placeID")));
        table("gyms").add(obj("placeID", s(g, "placeID"), "lat", d(g, "lat"), "lng", d(g, "lng"),
                "countryCode", s(g, s(g, "countryCode") != null ? "countryCode" : "country"), "city", s(g, "city")));
        u.addProperty("gymPlaceID", s(g, "placeID"));
        return true;
    }

    static JsonObject relation(String a, String b) {
        return table("friends").stream().filter(f -> a.equals(s(f, "from")) && b.equals(s(f, "to"))
                || b.equals(s(f, "from")) && a.equals(s(f, "to"))).findFirst().orElse(null);
    }

    private static Object addFriend(JsonObject body) {
        String from = s(user(s(body, "userID")), "userID"), to = s(user(s(body, "friendID")), "userID");
        if (from.equals(to) || relation(from, to) != null) return false;
        table("friends").add(obj("from", from, "to", to, "status", "pending", "since", now()));
        return true;
    }

    private static Object acceptFriend(JsonObject body) {
        String me = s(user(s(body, "userID")), "userID"), other = s(user(s(body, "friendID")), "userID");
        JsonObject rel = relation(me, other);
        // The app drops the request (DeleteFriendRequest) before it accepts: then the pair is written anew.
        if (rel == null && !me.equals(other)) table("friends").add(rel = obj("from", other, "to", me, "status", "pending"));
        if (rel == null || !"pending".equals(s(rel, "status")) || !me.equals(s(rel, "to"))) return false;
        rel.addProperty("status", "friends");
        rel.addProperty("since", now());
        return true;
    }

    private static Object dropRelation(JsonObject body, String status) {
        JsonObject rel = relation(s(user(s(body, "userID")), "userID"), s(user(s(body, "friendID")), "userID"));
        return rel != null && status.equals(s(rel, "status")) && table("friends").remove(rel);
    }

    /** Stores a purchase record; the same purchase token sent again replaces the earlier record. */
    private static Object addPurchase(JsonObject p) {
        user(s(p, "userId"));
        if (s(p, "productId") == null) throw new Backend.Fail(400, "productId is required");
        String token = s(p, "purchaseToken");
        // The app reports product and token only (AddPurchaseDataRequest): such a purchase counts from its receipt.
        if (!p.has("purchaseTime")) p.addProperty("purchaseTime", now());
        table("purchases").removeIf(x -> token != null && token.equals(s(x, "purchaseToken")));
        table("purchases").add(p);
        return null;
    }

    /** The newest stored membership purchase that has not run out; none gives an empty answer. */
    private static Object subscription(JsonObject u) {
        String id = s(u, "userID");
        JsonObject best = null;
        long bestEnd = now();
        for (JsonObject p : where("purchases", p -> id.equals(s(p, "userId")))) {
            JsonObject bundle = find("membershipBundles", "id", s(p, "productId"));
            if (bundle == null) continue;
            long end = Instant.ofEpochMilli(l(p.get("purchaseTime"))).atZone(ZoneId.systemDefault())
                    .plusMonths(i(bundle, "months")).toInstant().toEpochMilli();
            if (end > bestEnd) {
                best = p;
                bestEnd = end;
            }
        }
        if (best == null) return null;
        return obj("autoRenew", b(best, "autoRenewing"), "subscriptionId", s(best, "productId"),
                "expiryDate", new SimpleDateFormat("dd.MM.yyyy HH:mm:ss", Locale.US).format(new Date(bestEnd)));
    }

    /** Credits a bought coin pack (its size must be one of the coin bundles); answers with the balance. */
    private static Object buyCoins(JsonObject body) {
        JsonObject u = user(s(body, "userID"));
        int coins = i(body, "coins");
        if (table("coinBundles").stream().noneMatch(c -> i(c, "coins") == coins))
            throw new Backend.Fail(400, "No coin pack holds " + coins + " coins");
        u.addProperty("coins", i(u, "coins") + coins);
        return i(u, "coins");
    }

    /** Nominatim's reverse answer from the nearest stored place; farther than the radius is "Unable to geocode". */
    private static Object reverse(String lat, String lon) {
        if (lat == null || lon == null) throw new Backend.Fail(400, "lat and lon are required");
        double la = Double.parseDouble(lat), lo = Double.parseDouble(lon);
        JsonObject best = null;
        double bestKm = Double.MAX_VALUE;
        for (JsonObject p : table("places")) {
            double km = distanceKm(la, lo, d(p, "lat"), d(p, "lon"));
            if (km < bestKm) {
                best = p;
                bestKm = km;
            }
        }
        if (best == null || bestKm > d(settings, "geocodeRadiusKm")) return obj("error", "Unable to geocode");
        double pl = d(best, "lat"), po = d(best, "lon");
        // Unlike Nominatim, which gives the matched OpenStreetMap object's own type and id, that
        // object's real extent as boundingbox and a fuller address in display_name, this answer
        // always claims a node, reuses place_id as osm_id, spans a fixed 0.1 degree either side of
        // the stored point and names only city, state and country.
        return obj("place_id", i(best, "place_id"), "licence", "Place table of the local backend",
                "osm_type", "node", "osm_id", i(best, "place_id"), "lat", String.valueOf(pl), "lon", String.valueOf(po),
                "display_name", s(best, "city") + ", " + s(best, "state") + ", " + s(best, "country"),
                "address", obj("city", s(best, "city"), "state", s(best, "state"), "country", s(best, "country"),
                        "country_code", s(best, "country_code")),
                "boundingbox", List.of(String.valueOf(pl - 0.1), String.valueOf(pl + 0.1), String.valueOf(po - 0.1), String.valueOf(po + 0.1)));
    }

    static double distanceKm(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 6371 * 2 * Math.asin(Math.sqrt(a));
    }
}
