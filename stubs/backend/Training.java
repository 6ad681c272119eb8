// Backend stand-in (see Backend): exercises, devices, body parts, programs and warm-ups, favourites, workout
// plans built from the onboarding answers, workout history, custom workouts (BraroMex), workout reports, videos.
package backend;

import static backend.Backend.on;
import static backend.Store.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

final class Training {
    private Training() {
    }

    static void routes() {
        on("GET", "/api/workout/getBodyparts", r -> table("bodyparts"));
        on("GET", "/api/workout/getDevices", r -> table("devices"));
        on("GET", "/api/workout/GetWorkoutPrograms", r -> table("programs").stream()
                .map(p -> obj("id", i(p, "id"), "name", s(p, "name"), "image", s(p, "image"))).collect(Collectors.toList()));
        on("GET", "/api/workout/getDevicesByWorkoutProgramID/{workoutProgramID}", r -> ints(program(r.pi("workoutProgramID"))
                .get("devices")).stream().map(id -> find("devices", "id", id)).collect(Collectors.toList()));
        on("GET", "/api/workout/GetWarmupExercises/{workoutProgramID}", r -> ints(program(r.pi("workoutProgramID"))
                .get("warmups")).stream().map(id -> exercise(id, null)).collect(Collectors.toList()));
        on("GET", "/api/workout/getExerciseById/{id}", r -> exercise(r.pi("id"), null));
        on("GET", "/api/workout/getExercisesByBodypart/{bodypart_id}", r -> exercises(null,
                e -> !b(e, "isWarmUp") && i(e, "bodypartID") == r.pi("bodypart_id")));
        on("GET", "/api/workout/getAllExercises/{user_id}", r -> exercises(userOrNull(r.p("user_id")), e -> true));
        on("GET", "/api/workout/getExercisesByUser/{user_id}/{workout_id}/{lang}", r -> workoutExercises(r));
        on("GET", "/api/workout/getRandomExercises/{limit}", r -> {
            List<JsonObject> all = exercises(null, e -> !b(e, "isWarmUp"));
            Collections.shuffle(all);
            return all.subList(0, Math.max(0, Math.min(r.pi("limit"), all.size())));
        });
        on("POST", "/api/workout/getExercisesBasedOnDevices", r -> byDevices(r.obj()));
        on("POST", "/api/workout/GetFilteredExercises/{pageNo}/{fetchCount}", r -> filtered(r, false));
        on("POST", "/api/workout/getFavouriteExercisesByUser/{pageNo}/{fetchCount}", r -> filtered(r, true));
        on("POST", "/api/workout/addFavouriteExerciseByUser/{user_id}/{exercise_id}", r -> {
            JsonArray favs = list(user(r.p("user_id")), "favourites");
            exercise(r.pi("exercise_id"), null);
            if (favs.contains(tree(r.pi("exercise_id")))) return false;
            favs.add(r.pi("exercise_id"));
            return true;
        });
        on("DELETE", "/api/workout/deleteFavouriteExerciseByUser/{user_id}/{exercise_id}", r ->
                list(user(r.p("user_id")), "favourites").remove(tree(r.pi("exercise_id"))));
        on("GET", "/api/workout/GetExercisesWithFilter/{userID}/{subscription}", r -> exerciseList(r));
        on("POST", "/api/workout/GenerateWorkoutPlans", r -> generatePlans(r));
        on("GET", "/api/workout/GetWorkoutPlans", r -> obj("workoutPlans", plans(r.caller())));
        on("PUT", "/api/workout/ActivateWorkoutPlan/{planId}", r -> activatePlan(r.caller(), Long.parseLong(r.p("planId"))));
        on("POST", "/api/workout/addWorkoutHistory", r -> addHistory(r.obj()));
        on("GET", "/api/video/GetVideos", r -> table("videos"));

        on("POST", "/api/BraroMex/AddBraroMex", r -> addWorkout(r.obj()));
        on("GET", "/api/BraroMex/GetBraroMexByID/{user_id}/{braroMexID}", r -> detail(ownWorkout(r.p("user_id"), r.pi("braroMexID"))));
        on("PUT", "/api/BraroMex/UpdateBraroMexName/{braroMexID}/{name}", r -> {
            JsonObject w = find("workouts", "id", r.pi("braroMexID"));
            if (w == null || r.p("name").isBlank()) return false;
            w.addProperty("name", r.p("name").trim());
            return true;
        });
        on("DELETE", "/api/BraroMex/DeleteExerciseFromBraroMex/{braroMexID}/{id}", r -> {
            JsonObject w = find("workouts", "id", r.pi("braroMexID"));
            long entry = Long.parseLong(r.p("id"));
            if (w == null) return false;
            JsonArray entries = w.getAsJsonArray("exercises");
            for (int k = 0; k < entries.size(); k++)
                if (l(entries.get(k).getAsJsonObject().get("id")) == entry) return entries.remove(k) != null;
            return false;
        });
        on("PUT", "/api/BraroMex/OverwriteBraroMex", r -> overwrite(r.obj()));
        on("PUT", "/api/BraroMex/UpdateBraroMex", r -> {
            JsonObject body = r.obj(), w = find("workouts", "id", i(body, "id"));
            if (w == null) return false;
            for (int id : ints(body.get("exercises"))) w.getAsJsonArray("exercises").add(entry(id, newId()));
            return true;
        });
        on("DELETE", "/api/BraroMex/DeleteBraroMexByID/{braroMexID}", r -> table("workouts").remove(find("workouts", "id", r.pi("braroMexID"))));
        on("POST", "/api/BraroMex/DuplicateBraroMex", r -> duplicate(r.obj()));
        on("GET", "/api/BraroMex/GetIndividualWorkoutsByDayNo/{user_id}/{dayNo}", r -> workoutsOfDay(user(r.p("user_id")), r.pi("dayNo")));
        on("POST", "/api/BraroMex/AddBraroMexSet", r -> addSets(r.obj()));
        on("GET", "/api/BraroMex/GetBraroMexSets/{braroMexID}/{exerciseID}", r -> lastSets(r.pi("braroMexID"), r.pi("exerciseID")));
        on("POST", "/api/BraroMex/SaveReport", r -> {
            JsonObject body = r.obj();
            if (s(body, "workoutJson") == null) return false;
            table("reports").add(obj("userID", s(user(s(body, "userID")), "userID"), "timestamp", millis(body.get("timestamp")),
                    "workoutType", i(body, "workoutType"), "workoutJson", s(body, "workoutJson")));
            return true;
        });
        on("GET", "/api/BraroMex/GetReports/{userID}", r -> {
            String id = s(user(r.p("userID")), "userID");
            List<JsonObject> reports = where("reports", x -> id.equals(s(x, "userID")));
            reports.sort(Comparator.comparingLong((JsonObject x) -> l(x.get("timestamp"))).reversed());
            return obj("workoutReports", reports.stream().map(x -> obj("workoutType", i(x, "workoutType"),
                    "workoutJson", s(x, "workoutJson"), "timestamp", iso(l(x.get("timestamp"))))).collect(Collectors.toList()));
        });
    }

    private static JsonObject program(int id) {
        return need("programs", "id", id);
    }

    private static Set<Integer> favourites(JsonObject u) {
        return u == null ? Set.of() : new LinkedHashSet<>(ints(list(u, "favourites")));
    }

    /** An exercise as the app's Exercise model reads it. */
    static JsonObject exercise(int id, JsonObject user) {
        JsonObject e = copy(need("exercises", "id", id));
        e.addProperty("isFavouriteEx", favourites(user).contains(id));
        return e;
    }

    private static List<JsonObject> exercises(JsonObject user, Predicate<JsonObject> test) {
        return table("exercises").stream().filter(test).map(e -> exercise(i(e, "id"), user)).collect(Collectors.toList());
    }

    private static Object workoutExercises(Backend.Request r) {
        JsonObject u = user(r.p("user_id")), w = ownWorkout(r.p("user_id"), r.pi("workout_id"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : w.getAsJsonArray("exercises")) out.add(exercise(i(e.getAsJsonObject(), "exerciseID"), u));
        return out;
    }

    /** totalExercisesToReturn exercises for the chosen devices, taken in turn from the program's body parts (none if no exercise fits). */
    private static Object byDevices(JsonObject body) {
        List<Integer> devices = ints(body.get("deviceIds"));
        JsonObject program = program(i(body, "workoutProgramId"));
        int limit = i(body, "totalExercisesToReturn");
        List<List<JsonObject>> perPart = new ArrayList<>();
        for (int part : ints(program.get("bodyparts")))
            perPart.add(exercises(null, e -> !b(e, "isWarmUp") && i(e, "bodypartID") == part && devices.contains(i(e, "deviceID"))));
        List<JsonObject> out = new ArrayList<>();
        for (int round = 0; out.size() < (limit > 0 ? limit : Integer.MAX_VALUE); round++) {
            boolean any = false;
            for (List<JsonObject> part : perPart)
                if (round < part.size() && out.size() < (limit > 0 ? limit : Integer.MAX_VALUE)) {
                    out.add(part.get(round));
                    any = true;
                }
            if (!any) break;
        }
        // The catalog here is small: the exercises found come round again until the number asked for is reached.
        for (int k = 0, found = out.size(); found > 0 && k < limit - found; k++) out.add(out.get(k));
        return out;
    }

    /** One page of exercises: by body part (-1: favourites), devices and search text; or of the favourites only. */
    private static Object filtered(Backend.Request r, boolean favouritesOnly) {
        JsonObject body = r.obj();
        JsonObject u = userOrNull(s(body, "userID"));
        Set<Integer> favs = favourites(u);
        int part = favouritesOnly ? -1 : i(body, "bodyPart");
        List<Integer> devices = ints(body.get(favouritesOnly ? "Devices" : "devices"));
        String search = s(body, "searchText") == null ? "" : s(body, "searchText").trim().toLowerCase(Locale.ROOT);
        List<JsonObject> all = exercises(u, e -> !b(e, "isWarmUp")
                && (part == -1 ? favs.contains(i(e, "id")) : part <= 0 || i(e, "bodypartID") == part)
                && (devices.isEmpty() || devices.contains(i(e, "deviceID")))
                && s(e, "name").toLowerCase(Locale.ROOT).contains(search));
        int page = Math.max(r.pi("pageNo"), 1), size = Math.max(r.pi("fetchCount"), 1);
        int from = Math.min((page - 1) * size, all.size());
        return obj("currentPage", page, "totalExercises", all.size(), "exercises", all.subList(from, Math.min(from + size, all.size())));
    }

    /** The exercise catalogue for the app's local store; premium exercises stay locked for basic members. */
    private static Object exerciseList(Backend.Request r) {
        JsonObject u = userOrNull(r.p("userID"));
        boolean premium = "premium".equalsIgnoreCase(r.p("subscription"));
        Set<Integer> favs = favourites(u);
        List<JsonObject> out = new ArrayList<>();
        long last = 0;
        for (JsonObject e : table("exercises")) {
            JsonObject part = find("bodyparts", "id", i(e, "bodypartID")), device = find("devices", "id", i(e, "deviceID"));
            last = Math.max(last, millis(e.get("lastUpdated")));
            out.add(obj("exerciseID", i(e, "id"), "exerciseName", s(e, "name"), "exerciseImage", s(e, "image"),
                    "exerciseLastUpdated", s(e, "lastUpdated"), "deviceID", i(e, "deviceID"), "deviceName", s(device, "name"),
                    "bodypartID", i(e, "bodypartID"), "bodypartName", s(part, "name"), "unitType", s(e, "unitType"),
                    "exerciseDescription", String.join("\n", e.getAsJsonArray("description").asList().stream()
                            .map(JsonElement::getAsString).collect(Collectors.toList())),
                    "isFavouriteExercise", favs.contains(i(e, "id")), "isPremium", b(e, "isPremium") && !premium));
        }
        return obj("exercises", out, "lastUpdated", iso(last));
    }

    // ---- workout plans ----

    private static JsonObject answer(JsonArray answers, int type) {
        for (JsonElement e : answers) if (i(e.getAsJsonObject(), "typeId") == type) return e.getAsJsonObject();
        return null;
    }

    private static int leadingInt(String text, int fallback) {
        String digits = text == null ? "" : text.replaceAll("^\\D*(\\d+).*$", "$1");
        return digits.matches("\\d+") ? Integer.parseInt(digits) : fallback;
    }

    /**
     * One plan per goal, the answered goal the default: warm-ups shared by all days, then weeks of the answered
     * training days, each day exercises of the goal's body parts (the focus area first) on the devices of the answered place, as many as the
     * answered duration and fitness level allow.
     */
    static JsonArray buildPlans(JsonArray answers) {
        JsonObject level = answer(answers, 2), goal = answer(answers, 6), duration = answer(answers, 7),
                focus = answer(answers, 8), place = answer(answers, 9), days = answer(answers, 10);
        int fitness = Math.max(1, Math.min(3, level == null ? 1 : i(level, "optionId")));
        int perWeek = Math.max(1, Math.min(7, leadingInt(s(days, "value"), days == null ? 3 : i(days, "optionId") - 4)));
        int perDay = Math.max(3, Math.min(10, leadingInt(s(duration, "value"), 30) / 6 + fitness - 1));
        int location = place == null ? 3 : i(place, "optionId");
        String focusText = s(focus, "value") == null ? "" : s(focus, "value").toLowerCase(Locale.ROOT);
        int focusPart = table("bodyparts").stream().filter(p -> focusText.contains(s(p, "name").toLowerCase(Locale.ROOT)))
                .mapToInt(p -> i(p, "id")).findFirst().orElse(0);
        Predicate<JsonObject> device = e -> location != 1 || b(find("devices", "id", i(e, "deviceID")), "home");
        JsonObject chosen = goal == null ? null : find("goals", "id", i(goal, "optionId"));
        if (chosen == null && goal != null)
            chosen = table("goals").stream().filter(g -> same(s(g, "name"), s(goal, "value"))).findFirst().orElse(null);
        if (chosen == null) chosen = table("goals").get(0);
        List<JsonObject> warmups = where("exercises", e -> b(e, "isWarmUp") && device.test(e));
        JsonArray plans = new JsonArray();
        for (JsonObject g : table("goals")) {
            List<Integer> parts = ints(g.get("bodyparts"));
            List<JsonObject> pool = where("exercises", e -> !b(e, "isWarmUp") && device.test(e) && parts.contains(i(e, "bodypartID")));
            pool.sort(Comparator.comparingInt((JsonObject e) -> i(e, "bodypartID") == focusPart ? -1 : parts.indexOf(i(e, "bodypartID")))
                    .thenComparingInt(e -> i(e, "id")));
            if (pool.isEmpty()) pool = where("exercises", e -> !b(e, "isWarmUp") && device.test(e));
            int planId = newId(), count = Math.min(perDay, pool.size());
            JsonArray details = new JsonArray();
            // Warm-ups come once as week 0, day 0: the plan screens put them before every day.
            for (int k = 0; k < Math.min(i(settings, "warmupsPerDay"), warmups.size()); k++)
                details.add(detail(planId, 0, 0, warmups.get(k)));
            for (int day = 1; day <= i(settings, "planWeeks") * perWeek; day++) {
                int week = (day - 1) / perWeek + 1;
                for (int k = 0; k < count; k++)
                    details.add(detail(planId, week, day, pool.get(((day - 1) * count + k) % pool.size())));
            }
            plans.add(obj("goalId", i(g, "id"), "goal", s(g, "name"), "default", g == chosen, "planDetails", details));
        }
        return plans;
    }

    private static JsonObject detail(int planId, int week, int day, JsonObject e) {
        return obj("workoutPlanID", planId, "weekNo", week, "dayNo", day, "exerciseID", i(e, "id"),
                "exerciseName", s(e, "name"), "exerciseImage", s(e, "image"),
                "exerciseBodyParts", List.of(s(find("bodyparts", "id", i(e, "bodypartID")), "name")),
                "exerciseLastUpdated", s(e, "lastUpdated"), "exerciseMET", d(e, "met"), "isCompleted", false,
                "isWarmUp", b(e, "isWarmUp"));
    }

    private static JsonArray plans(JsonObject u) {
        if (!u.has("plans")) u.add("plans", u.has("answers") ? buildPlans(u.getAsJsonArray("answers")) : new JsonArray());
        return u.getAsJsonArray("plans");
    }

    /** Plans from the answers in the request; kept as the plans of the session user or guest when known. */
    private static Object generatePlans(Backend.Request r) {
        JsonObject body = r.obj();
        JsonArray answers = body.has("userAnswers") ? body.getAsJsonArray("userAnswers") : new JsonArray();
        JsonArray plans = buildPlans(answers);
        JsonObject u = userOrNull(r.userHeader);
        if (u == null) u = userOrNull(s(body, "guestID"));
        if (u != null) {
            u.add("answers", answers.deepCopy());
            u.add("plans", plans);
        }
        return obj("workoutPlans", plans);
    }

    private static Object activatePlan(JsonObject u, long planId) {
        JsonArray plans = plans(u);
        boolean found = false;
        for (JsonElement p : plans) found |= planId == planIdOf(p.getAsJsonObject());
        if (!found) return false;
        for (JsonElement p : plans) p.getAsJsonObject().addProperty("default", planId == planIdOf(p.getAsJsonObject()));
        return true;
    }

    private static long planIdOf(JsonObject plan) {
        JsonArray details = plan.getAsJsonArray("planDetails");
        return details.isEmpty() ? -1 : l(details.get(0).getAsJsonObject().get("workoutPlanID"));
    }

    /** Stores a finished workout; a plan day ("plan-week-day", type 3) is marked done, the plan restarts after its last day. */
    private static Object addHistory(JsonObject h) {
        JsonObject u = user(s(h, "userID"));
        h.addProperty("userID", s(u, "userID"));
        h.addProperty("time", now());
        table("histories").add(h);
        String[] ids = s(h, "workoutID") == null ? new String[0] : s(h, "workoutID").split("-");
        if (i(h, "workoutType") == 3 && ids.length == 3 && ids[0].matches("\\d+") && ids[2].matches("\\d+")) {
            long planId = Long.parseLong(ids[0]);
            int day = Integer.parseInt(ids[2]);
            for (JsonElement p : plans(u)) {
                if (planIdOf(p.getAsJsonObject()) != planId) continue;
                JsonArray details = p.getAsJsonObject().getAsJsonArray("planDetails");
                int lastDay = 0;
                for (JsonElement d : details) {
                    lastDay = Math.max(lastDay, i(d.getAsJsonObject(), "dayNo"));
                    if (i(d.getAsJsonObject(), "dayNo") == day) d.getAsJsonObject().addProperty("isCompleted", true);
                }
                if (day == lastDay) for (JsonElement d : details) d.getAsJsonObject().addProperty("isCompleted", false);
            }
        }
        return true;
    }

    // ---- custom workouts (BraroMex) ----

    private static JsonObject entry(int exerciseId, int entryId) {
        need("exercises", "id", exerciseId);
        return obj("id", entryId, "exerciseID", exerciseId);
    }

    private static Object addWorkout(JsonObject body) {
        JsonObject u = user(s(body, "userID"));
        if (s(body, "name") == null || s(body, "name").isBlank()) return false;
        JsonArray entries = new JsonArray();
        for (int id : ints(body.get("exercises"))) entries.add(entry(id, newId()));
        table("workouts").add(obj("id", newId(), "userID", s(u, "userID"), "name", s(body, "name").trim(),
                "time", i(body, "time"), "calorie", i(body, "calorie"), "days", tree(ints(body.get("dayNumbers"))),
                "exercises", entries));
        return true;
    }

    private static JsonObject ownWorkout(String userId, int id) {
        JsonObject w = need("workouts", "id", id);
        if (!s(user(userId), "userID").equals(s(w, "userID"))) throw new Backend.Fail(404, "workouts " + id + " not found");
        return w;
    }

    private static List<String> bodyParts(JsonObject w) {
        return w.getAsJsonArray("exercises").asList().stream()
                .map(e -> s(find("bodyparts", "id", i(find("exercises", "id", i(e.getAsJsonObject(), "exerciseID")), "bodypartID")), "name"))
                .distinct().collect(Collectors.toList());
    }

    /** A custom workout as the app's BraroMexDetail reads it: its entries with the exercise data. */
    private static Object detail(JsonObject w) {
        List<JsonObject> exercises = new ArrayList<>();
        for (JsonElement x : w.getAsJsonArray("exercises")) {
            JsonObject e = find("exercises", "id", i(x.getAsJsonObject(), "exerciseID"));
            exercises.add(obj("id", l(x.getAsJsonObject().get("id")), "exerciseID", i(e, "id"), "name", s(e, "name"),
                    "image", s(e, "image"), "exerciseLastUpdated", s(e, "lastUpdated"), "unitType", s(e, "unitType")));
        }
        return obj("id", i(w, "id"), "name", s(w, "name"), "time", i(w, "time"), "calorie", i(w, "calorie"),
                "dayNumbers", w.get("days"), "bodyParts", bodyParts(w), "exercises", exercises);
    }

    /** New exercise order; an entry keeps its id when its exercise stays in the workout. */
    private static Object overwrite(JsonObject body) {
        JsonObject w = find("workouts", "id", i(body, "braroMexID"));
        if (w == null) return false;
        List<JsonObject> old = new ArrayList<>();
        w.getAsJsonArray("exercises").forEach(e -> old.add(e.getAsJsonObject()));
        JsonArray next = new JsonArray();
        for (int id : ints(body.get("exercises"))) {
            JsonObject kept = old.stream().filter(e -> i(e, "exerciseID") == id).findFirst().orElse(null);
            old.remove(kept);
            next.add(kept != null ? kept : entry(id, newId()));
        }
        w.add("exercises", next);
        return true;
    }

    /** A copy of the workout on each chosen day. */
    private static Object duplicate(JsonObject body) {
        JsonObject w = ownWorkout(s(body, "userID"), i(body, "braroMexID"));
        List<Integer> days = ints(body.get("dayNumbers"));
        if (days.isEmpty()) return false;
        for (int day : days) {
            JsonObject c = copy(w);
            c.addProperty("id", newId());
            c.add("days", tree(List.of(day)));
            for (JsonElement e : c.getAsJsonArray("exercises")) e.getAsJsonObject().addProperty("id", newId());
            table("workouts").add(c);
        }
        return true;
    }

    private static Object workoutsOfDay(JsonObject u, int day) {
        return where("workouts", w -> s(u, "userID").equals(s(w, "userID")) && ints(w.get("days")).contains(day)).stream()
                .map(w -> obj("id", i(w, "id"), "name", s(w, "name"), "exerciseCount", w.getAsJsonArray("exercises").size(),
                        "bodyParts", bodyParts(w), "time", i(w, "time"), "calorie", i(w, "calorie"), "dayNumbers", w.get("days")))
                .collect(Collectors.toList());
    }

    /** Stores one tracked session of sets for an exercise of a custom workout. */
    private static Object addSets(JsonObject body) {
        int workout = i(body, "braroMexID"), exercise = i(body, "exerciseID");
        if (find("workouts", "id", workout) == null) return false;
        int session = newId(), set = 0;
        for (JsonElement e : body.has("workoutSets") ? body.getAsJsonArray("workoutSets") : new JsonArray()) {
            JsonObject x = e.getAsJsonObject();
            table("sets").add(obj("braroMexID", workout, "exerciseID", exercise, "session", session,
                    "setID", i(x, "setID") > 0 ? i(x, "setID") : ++set,
                    "metricValue1", s(x, "metricValue1"), "metricValue2", s(x, "metricValue2")));
        }
        return true;
    }

    /** The sets of the latest tracked session for the exercise. */
    private static Object lastSets(int workout, int exercise) {
        List<JsonObject> sets = where("sets", x -> i(x, "braroMexID") == workout && i(x, "exerciseID") == exercise);
        int session = sets.stream().mapToInt(x -> i(x, "session")).max().orElse(0);
        return sets.stream().filter(x -> i(x, "session") == session).sorted(Comparator.comparingInt(x -> i(x, "setID")))
                .map(x -> obj("setID", i(x, "setID"), "metricValue1", s(x, "metricValue1"), "metricValue2", s(x, "metricValue2")))
                .collect(Collectors.toList());
    }
}
