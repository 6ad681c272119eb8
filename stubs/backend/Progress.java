// Backend stand-in (see Backend): what is computed from the stored trained time, workouts and collected
// quests - leagues (weekly, per app mode; rankings per country, city or gym), quests, XP and levels, boosts
// paid from the stored coins, home statistics, user details and profile.
package backend;

import static backend.Backend.on;
import static backend.Store.*;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.TreeMap;
import java.util.stream.Collectors;

final class Progress {
    private static final String[] TABS = {"country", "city", "userGym"};

    private Progress() {
    }

    static void routes() {
        on("GET", "/api/league/GetLeagueCard/{userID}/{appMode}", r -> {
            Standing st = standing(user(r.p("userID")), r.pi("appMode"));
            return obj("upsCount", st.ups, "downsCount", st.downs, "gp", st.totalPoints,
                    "totalLeagueTitles", st.titles.size(), "topTitles", st.titles.subList(0, Math.min(7, st.titles.size())));
        });
        on("GET", "/api/league/GetLeagueData/{userID}/{leagueID}/{subLeagueType}/{subLeagueValue}/{appMode}", r -> {
            user(r.p("userID"));
            return ranking(r.p("subLeagueType"), r.p("subLeagueValue"), r.pi("leagueID"), r.pi("appMode"));
        });
        on("GET", "/api/league/getUserCurrentLeague/{userID}/{leagueID}/{appMode}", r -> currentLeague(user(r.p("userID")), r.p("leagueID"), r.pi("appMode")));
        on("GET", "/api/league/getNextLeagueDate", r -> {
            List<String> dates = new ArrayList<>();
            long next = settings.has("nextLeagueDate") ? l(settings.get("nextLeagueDate")) : periodStart("week", now()) + 7 * DAY;
            for (int k = 0; k < 4; k++) dates.add(iso(next + k * 7 * DAY));
            return obj("dates", dates);
        });
        on("GET", "/api/level/GetLevels", r -> obj("levels", table("levels")));
        on("GET", "/api/user/GetUserHomeStatistics/{userID}/{appMode}", r -> home(user(r.p("userID")), r.pi("appMode")));
        on("GET", "/api/user/GetUserDetails/{userID}/{appMode}", r -> {
            JsonObject u = user(r.p("userID")), row = leagueRow(u, standing(u, r.pi("appMode")), 0);
            row.addProperty("firebaseID", s(u, "firebaseID"));
            return row;
        });
        on("GET", "/api/user/GetUserProfile/{userID}", r -> profile(user(r.p("userID"))));

        on("POST", "/api/quest/UpdateQuests", r -> {
            JsonObject body = r.obj();
            table("questTime").add(obj("userID", s(user(s(body, "UserID")), "userID"), "appMode", i(body, "AppMode"),
                    "seconds", Math.max(0, i(body, "TotalTimeInSeconds")), "time", now()));
            return null;
        });
        on("POST", "/api/quest/UpdateSteps", r -> {
            JsonObject body = r.obj();
            table("steps").add(obj("userID", s(user(s(body, "UserID")), "userID"), "steps", Math.max(0, i(body, "Steps")), "time", now()));
            return null;
        });
        on("GET", "/api/quest/GetVisitAGymQuest/{userID}", r -> questState(user(r.p("userID")), 1, 1));
        on("GET", "/api/quest/GetWorkoutQuest/{userID}/{appMode}", r -> questState(user(r.p("userID")), 2, r.pi("appMode")));
        on("GET", "/api/quest/GetLeagueQuest/{userID}/{appMode}", r -> questState(user(r.p("userID")), 3, r.pi("appMode")));
        on("GET", "/api/quest/GetTrainingTimeQuest/{userID}/{appMode}", r -> questState(user(r.p("userID")), 4, r.pi("appMode")));
        on("GET", "/api/quest/GetStepsQuest/{userID}", r -> questState(user(r.p("userID")), 5, 0));
        on("GET", "/api/quest/CollectVisitAGymQuest/{userID}/{typeID}", r -> collect(user(r.p("userID")), 1, r.pi("typeID"), 1));
        on("GET", "/api/quest/CollectWorkoutQuest/{userID}/{typeID}", r -> collect(user(r.p("userID")), 2, r.pi("typeID"), 0));
        on("GET", "/api/quest/CollectLeagueQuest/{userID}/{typeID}/{appMode}", r -> collect(user(r.p("userID")), 3, r.pi("typeID"), r.pi("appMode")));
        on("GET", "/api/quest/CollectTrainingTimeQuest/{userID}/{typeID}", r -> collect(user(r.p("userID")), 4, r.pi("typeID"), 0));
        on("GET", "/api/quest/CollectStepsQuest/{userID}/{typeID}", r -> collect(user(r.p("userID")), 5, r.pi("typeID"), 0));
        on("GET", "/api/quest/GetQuestCoins/{userID}", r -> collects(user(r.p("userID"))).stream().mapToInt(c -> i(c, "coins")).sum());
        on("GET", "/api/quest/GetXPList/{userID}", r -> xpList(user(r.p("userID"))));
        on("GET", "/api/quest/GetQuestXP/{userID}/{appMode}", r -> {
            JsonObject u = user(r.p("userID"));
            return obj("questXP", questXP(u, r.pi("appMode")), "maxQuestXP", maxQuestXP(u, r.pi("appMode")));
        });

        on("GET", "/api/boost/GetBoosts/{userID}/{appMode}", r -> boosts(user(r.p("userID")), 0, r.pi("appMode"), true, ""));
        on("GET", "/api/boost/GetBoostID/{userID}/{questID}/{appMode}", r -> boosts(user(r.p("userID")), r.pi("questID"), r.pi("appMode"), true, ""));
        on("POST", "/api/boost/PayForBoost", r -> payForBoost(r.obj()));
    }

    // ---- trained time and leagues ----

    /** A user's league history in one app mode, replayed week by week from the stored trained time. */
    static final class Standing {
        int league = 1, ups, downs, weekPoints, totalPoints;
        final int[] medals = new int[8];
        final List<Integer> titles = new ArrayList<>();
        long last;
    }

    private static List<JsonObject> times(JsonObject u) {
        return where("userTimes", t -> s(u, "userID").equals(s(t, "UserID")));
    }

    static int minutes(JsonObject u, int mode, long from) {
        return (int) (times(u).stream().filter(t -> (mode < 0 || i(t, "appMode") == mode) && l(t.get("EndTime")) >= from)
                .mapToLong(t -> l(t.get("TotalTimeInSeconds"))).sum() / 60);
    }

    /**
     * Points are trained minutes. A week ending at or above the league's maxPoints is a title and moves the user up;
     * one below its holdPoints moves the user down. The current week's points count towards the next change.
     */
    static Standing standing(JsonObject u, int mode) {
        Standing st = new Standing();
        TreeMap<Long, Long> weeks = new TreeMap<>();
        for (JsonObject t : times(u)) {
            if (i(t, "appMode") != mode) continue;
            weeks.merge(periodStart("week", l(t.get("EndTime"))), l(t.get("TotalTimeInSeconds")), Long::sum);
            st.last = Math.max(st.last, l(t.get("EndTime")));
        }
        long current = periodStart("week", now());
        st.weekPoints = (int) (weeks.getOrDefault(current, 0L) / 60);
        st.totalPoints = (int) (weeks.values().stream().mapToLong(Long::longValue).sum() / 60);
        int top = table("leagues").size();
        for (long w = weeks.isEmpty() ? current : weeks.firstKey(); w < current; w += 7 * DAY) {
            JsonObject league = league(st.league);
            long points = weeks.getOrDefault(w, 0L) / 60;
            if (points >= i(league, "maxPoints")) {
                st.titles.add(0, st.league);
                st.medals[st.league]++;
                if (st.league < top) {
                    st.league++;
                    st.ups++;
                }
            } else if (points < i(league, "holdPoints") && st.league > 1) {
                st.league--;
                st.downs++;
            }
        }
        return st;
    }

    private static JsonObject league(int id) {
        return need("leagues", "id", id);
    }

    /** The group a user ranks in: in gym mode by the saved gym's place, at home by the user's own location. */
    private static String group(JsonObject u, String tab, int mode) {
        JsonObject gym = mode == 1 ? find("gyms", "placeID", s(u, "gymPlaceID")) : null;
        return switch (tab) {
            case "country" -> gym != null ? s(gym, "countryCode") : s(u, "country");
            case "city" -> gym != null ? s(gym, "city") : s(u, "city");
            case "userGym" -> s(u, "gymPlaceID");
            default -> null;
        };
    }

    private static JsonObject leagueRow(JsonObject u, Standing st, int position) {
        JsonObject league = league(st.league);
        return obj("leagueID", st.league, "userID", s(u, "userID"), "username", s(u, "userName"),
                "userCurrentLevel", level(xp(u)), "avatar", s(levelRow(level(xp(u))), "image"),
                "bronzeCount", st.medals[2], "silverCount", st.medals[3], "goldCount", st.medals[4], "diamondCount", st.medals[5],
                "upsCount", st.ups, "downsCount", st.downs, "points", st.weekPoints, "performancePoints", st.totalPoints,
                "currentLeagueMaxPoints", i(league, "maxPoints"), "position", position,
                "timestamp", st.last == 0 ? null : iso(st.last));
    }

    /** The users of one league and group (tab null: every group), best points first, with their positions. */
    private static List<JsonObject> ranking(String tab, String value, int leagueId, int mode) {
        List<Object[]> rows = new ArrayList<>();
        for (JsonObject u : table("users")) {
            if (b(u, "isGuestUser") || tab != null && !same(group(u, tab, mode), value)) continue;
            Standing st = standing(u, mode);
            if (st.league == leagueId) rows.add(new Object[]{u, st});
        }
        rows.sort(Comparator.comparingInt((Object[] x) -> -((Standing) x[1]).weekPoints)
                .thenComparing(x -> String.valueOf(s((JsonObject) x[0], "userName"))));
        List<JsonObject> out = new ArrayList<>();
        for (Object[] x : rows) out.add(leagueRow((JsonObject) x[0], (Standing) x[1], out.size() + 1));
        return out;
    }

    /** The user's own league row; the league segment names the tab (country, city, userGym) to rank the user in. */
    private static Object currentLeague(JsonObject u, String tab, int mode) {
        Standing st = standing(u, mode);
        boolean grouped = List.of(TABS).contains(tab) && group(u, tab, mode) != null;
        for (JsonObject row : ranking(grouped ? tab : null, grouped ? group(u, tab, mode) : null, st.league, mode))
            if (s(u, "userID").equals(s(row, "userID"))) return row;
        return leagueRow(u, st, 0);
    }

    // ---- XP, levels, statistics ----

    private static List<JsonObject> collects(JsonObject u) {
        return where("collects", c -> s(u, "userID").equals(s(c, "userID")));
    }

    static int xp(JsonObject u) {
        return collects(u).stream().mapToInt(c -> i(c, "xp")).sum();
    }

    static int level(int xp) {
        return table("levels").stream().filter(l -> i(l, "xp") <= xp).mapToInt(l -> i(l, "levelID")).max().orElse(1);
    }

    private static JsonObject levelRow(int level) {
        return find("levels", "levelID", level);
    }

    private static List<JsonObject> histories(JsonObject u, long from) {
        return where("histories", h -> s(u, "userID").equals(s(h, "userID")) && l(h.get("time")) >= from);
    }

    private static Object home(JsonObject u, int mode) {
        int xp = xp(u), level = level(xp);
        JsonObject here = levelRow(level), next = levelRow(level + 1);
        Standing st = standing(u, mode);
        JsonObject league = league(st.league);
        int top = table("leagues").size();
        long today = periodStart("day", now());
        List<JsonObject> all = histories(u, 0);
        return obj("userLevel", level, "nextLevel", next == null ? level : level + 1, "avatar", s(here, "image"),
                "userXP", xp - i(here, "xp"), "maxXP", next == null ? xp - i(here, "xp") : i(next, "xp") - i(here, "xp"),
                "totalQuestXP", questXP(u, mode), "maxQuestXP", maxQuestXP(u, mode),
                "leagueID", st.league, "prevLeagueID", Math.max(1, st.league - 1), "nextLeagueID", Math.min(top, st.league + 1),
                "userPoints", st.weekPoints, "maxPoints", i(league, "maxPoints"), "upLeaguePoints", i(league, "maxPoints"),
                "holdLeaguePoints", i(league, "holdPoints"), "totalPoints", st.totalPoints,
                "totalWorkouts", all.size(), "totalExercises", all.stream().mapToInt(h -> i(h, "completedExercises")).sum(),
                "totalMinutes", minutes(u, mode, 0), "totalMinutesToday", minutes(u, mode, today),
                "totalCaloriesToday", histories(u, today).stream().mapToInt(h -> i(h, "caloriesBurned")).sum());
    }

    private static Object profile(JsonObject u) {
        Standing home = standing(u, 0), gym = standing(u, 1);
        return obj("userID", s(u, "userID"), "firebaseID", s(u, "firebaseID"), "username", s(u, "userName"),
                "gender", s(u, "gender"), "profilePic", s(u, "profilePic"), "level", level(xp(u)), "totalXP", xp(u),
                "leagueHome", s(league(home.league), "name"), "leagueGym", s(league(gym.league), "name"),
                "hp", home.totalPoints, "gp", gym.totalPoints, "totalTime", minutes(u, -1, 0),
                "totalWorkouts", histories(u, 0).size());
    }

    // ---- quests ----

    private static JsonObject quest(int id) {
        return need("quests", "questID", id);
    }

    private static List<JsonObject> tiers(JsonObject q) {
        List<JsonObject> out = new ArrayList<>();
        q.getAsJsonArray("tiers").forEach(t -> out.add(t.getAsJsonObject()));
        return out;
    }

    /** Only quests marked perMode are collected per app mode; the others are stored under mode -1. */
    private static int keyMode(JsonObject q, int mode) {
        return b(q, "perMode") ? mode : -1;
    }

    /** How far the user got in the quest's current period. */
    private static int progress(JsonObject u, JsonObject q, int mode) {
        long from = periodStart(s(q, "period"), now());
        return switch (s(q, "type")) {
            case "VisitAGym" -> (int) times(u).stream().filter(t -> i(t, "appMode") == 1 && l(t.get("EndTime")) >= from)
                    .map(t -> periodStart("day", l(t.get("EndTime")))).distinct().count();
            case "Workout" -> histories(u, from).size();
            case "League" -> standing(u, mode).league;
            case "TrainingTime" -> where("questTime", t -> s(u, "userID").equals(s(t, "userID")) && l(t.get("time")) >= from).stream().mapToInt(t -> i(t, "seconds")).sum() / 60;
            case "Steps" -> where("steps", t -> s(u, "userID").equals(s(t, "userID")) && l(t.get("time")) >= from).stream()
                    .mapToInt(t -> i(t, "steps")).max().orElse(0);
            default -> 0;
        };
    }

    private static List<JsonObject> collected(JsonObject u, JsonObject q, int mode) {
        long from = periodStart(s(q, "period"), now());
        int key = keyMode(q, mode);
        return collects(u).stream().filter(c -> i(c, "questID") == i(q, "questID") && i(c, "appMode") == key
                && l(c.get("time")) >= from).collect(Collectors.toList());
    }

    /** collected: tiers collected this period; toCollect: the next tier reached, 0 if none; maxCollectablePoints: the progress. */
    private static JsonObject stats(JsonObject u, JsonObject q, int mode) {
        int progress = progress(u, q, mode);
        int reached = (int) tiers(q).stream().filter(t -> progress >= i(t, "target")).count();
        List<JsonObject> done = collected(u, q, mode);
        int highest = done.stream().mapToInt(c -> i(c, "typeID")).max().orElse(0);
        return obj("collected", done.size(), "toCollect", highest < reached ? highest + 1 : 0,
                "maxCollectablePoints", progress, "maxCollectedXPType", highest);
    }

    /** The app's QuestResponse: success with the state as JSON text, or the reason as a QuestErrorResponse. */
    private static Object questState(JsonObject u, int questId, int mode) {
        JsonObject q = quest(questId);
        if ("VisitAGym".equals(s(q, "type")) && s(u, "gymPlaceID") == null)
            return obj("success", false, "response", GSON.toJson(obj("errorMessage", "Save your gym to start this quest")));
        return obj("success", true, "response", GSON.toJson(stats(u, q, mode)));
    }

    /** Collects the next reached tier: its XP (raised by the quest's boost) and coins go to the user. */
    private static Object collect(JsonObject u, int questId, int typeId, int mode) {
        JsonObject q = quest(questId);
        if (typeId <= 0 || i(stats(u, q, mode), "toCollect") != typeId) return false;
        JsonObject tier = tiers(q).get(typeId - 1);
        int xp = i(tier, "xp") * (100 + boost(u, q, mode)) / 100;
        table("collects").add(obj("userID", s(u, "userID"), "questID", questId, "typeID", typeId,
                "appMode", keyMode(q, mode), "xp", xp, "coins", i(tier, "coins"), "time", now()));
        u.addProperty("coins", i(u, "coins") + i(tier, "coins"));
        return true;
    }

    private static boolean inMode(JsonObject q, int mode) {
        return ints(q.get("modes")).contains(mode);
    }

    private static int questXP(JsonObject u, int mode) {
        return table("quests").stream().filter(q -> inMode(q, mode))
                .mapToInt(q -> collected(u, q, mode).stream().mapToInt(c -> i(c, "xp")).sum()).sum();
    }

    private static int maxQuestXP(JsonObject u, int mode) {
        return table("quests").stream().filter(q -> inMode(q, mode))
                .mapToInt(q -> tiers(q).stream().mapToInt(t -> i(t, "xp") * (100 + boost(u, q, mode)) / 100).sum()).sum();
    }

    /** The app's LookupXP list: every tier of every quest per app mode, with the XP the user's boosts give. */
    private static Object xpList(JsonObject u) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject q : table("quests"))
            for (int mode : ints(q.get("modes"))) {
                List<JsonObject> tiers = tiers(q);
                for (int k = 0; k < tiers.size(); k++)
                    out.add(obj("id", out.size() + 1, "questID", i(q, "questID"), "typeID", k + 1, "appMode", mode,
                            "xp", i(tiers.get(k), "xp") * (100 + boost(u, q, mode)) / 100,
                            "title", s(tiers.get(k), "title"), "type", s(q, "type")));
            }
        return out;
    }

    // ---- boosts ----

    private static int boost(JsonObject u, JsonObject q, int mode) {
        JsonObject boosts = u.has("boosts") ? u.getAsJsonObject("boosts") : new JsonObject();
        return i(boosts, i(q, "questID") + ":" + keyMode(q, mode));
    }

    private static JsonObject nextBoost(int percent) {
        return table("boosts").stream().filter(x -> i(x, "percent") > percent).findFirst().orElse(null);
    }

    private static JsonObject boostLevel(JsonObject u, JsonObject q, int mode) {
        int percent = boost(u, q, mode);
        JsonObject next = nextBoost(percent);
        return obj("questID", i(q, "questID"), "boostID", percent, "nextBoostID", next == null ? percent : i(next, "percent"),
                "coinsToPayForNextBoost", next == null ? 0 : i(next, "coins"),
                "levelRequired", next == null ? null : i(next, "levelRequired"), "isBoostLimitReached", next == null);
    }

    /** The app's GetUserBoostsResponse for one quest (questId > 0) or all quests of the mode. */
    private static Object boosts(JsonObject u, int questId, int mode, boolean success, String message) {
        List<JsonObject> rows = table("quests").stream()
                .filter(q -> questId > 0 ? i(q, "questID") == questId : inMode(q, mode))
                .map(q -> boostLevel(u, q, mode)).collect(Collectors.toList());
        return obj("isSuccess", success, "message", message, "availableCoins", i(u, "coins"), "boosts", rows,
                "boostLimitReached", rows.stream().allMatch(x -> b(x, "isBoostLimitReached")));
    }

    /** Raises the quest's boost one step when the user's level and coins allow it; the coins are taken. */
    private static Object payForBoost(JsonObject body) {
        JsonObject u = user(s(body, "UserID")), q = quest(i(body, "QuestID"));
        int mode = i(body, "AppMode");
        JsonObject next = nextBoost(boost(u, q, mode));
        String refusal = next == null ? "This boost is at its limit"
                : level(xp(u)) < i(next, "levelRequired") ? "Reach level " + i(next, "levelRequired") + " to buy this boost"
                : i(u, "coins") < i(next, "coins") ? "Not enough coins" : null;
        if (refusal != null) return boosts(u, 0, mode, false, refusal);
        u.addProperty("coins", i(u, "coins") - i(next, "coins"));
        if (!u.has("boosts")) u.add("boosts", new JsonObject());
        u.getAsJsonObject("boosts").addProperty(i(q, "questID") + ":" + keyMode(q, mode), i(next, "percent"));
        return boosts(u, 0, mode, true, "Boost raised to " + i(next, "percent") + "%");
    }
}
