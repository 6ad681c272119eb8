package app.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.GsonBuilder;

import app.repository.SessionManager2;
import app.support.ConfigReader;

import dalsavia.com.weltelix.models.User;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app's REST backend: one Retrofit (Gson, dates as "yyyy-MM-dd HH:mm:ss.SSS") on the base URL
 * of the API_BASE_URL setting, naming the session user in a UserID header. Each service is a public field; the screens know the same service
 * under several names, and those names share one instance.
 */
public class ApiClient {
    public final UserApi userApi, userService, service, answersService, userTimeService, accountService, profileApi,
            locationService;
    public final LoginApi authService, authApi;
    public final WorkoutApi workoutService, exercisesApi, exerciseService, planService, historyService,
            workoutHistoryApi;
    public final BraroMexApi braroMexApi, reportService, workoutReportApi;
    public final QuestApi questService, stepService;
    public final GemApi tooltipService;
    public final PurchaseApi subscriptionApi, coinApi;
    public final LeagueApi leagueService, cardService, api;
    public final GymApi gymApi, gymService;
    public final BoostApi boostService;
    public final LevelApi levelService;
    public final FriendApi friendService;
    public final ReportApi reportApi;
    public final UpdateCheckApi exerciseUpdateService;

    public ApiClient(Context context) {
        // The calls without a user in their path name the session user in the UserID header.
        SessionManager2 session = SessionManager2.getInstance(context);
        okhttp3.OkHttpClient client = new okhttp3.OkHttpClient.Builder().addInterceptor(chain -> {
            User user = session.getUser();
            return chain.proceed(user == null || user.getUserID() == null ? chain.request()
                    : chain.request().newBuilder().header("UserID", user.getUserID()).build());
        }).build();
        Retrofit retrofit = createRetrofit(ConfigReader.readConfigProperty(context, "API_BASE_URL"), client);
        userApi = userService = service = answersService = userTimeService = accountService = profileApi =
                locationService = retrofit.create(UserApi.class);
        authService = authApi = retrofit.create(LoginApi.class);
        workoutService = exercisesApi = exerciseService = planService = historyService = workoutHistoryApi =
                retrofit.create(WorkoutApi.class);
        braroMexApi = reportService = workoutReportApi = retrofit.create(BraroMexApi.class);
        questService = stepService = retrofit.create(QuestApi.class);
        tooltipService = retrofit.create(GemApi.class);
        subscriptionApi = coinApi = retrofit.create(PurchaseApi.class);
        leagueService = cardService = api = retrofit.create(LeagueApi.class);
        gymApi = gymService = retrofit.create(GymApi.class);
        boostService = retrofit.create(BoostApi.class);
        levelService = retrofit.create(LevelApi.class);
        friendService = retrofit.create(FriendApi.class);
        reportApi = retrofit.create(ReportApi.class);
        exerciseUpdateService = retrofit.create(UpdateCheckApi.class);
    }

    /** A Retrofit on baseUrl with the app's Gson; client may be null for a default OkHttp client. */
    public static Retrofit createRetrofit(String baseUrl, okhttp3.OkHttpClient client) {
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create(
                        new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss.SSS").create()));
        if (client != null) {
            builder.client(client);
        }
        // Retrofit hands callbacks to the main thread by itself only on Dalvik; the app's callbacks touch views.
        builder.callbackExecutor(new Handler(Looper.getMainLooper())::post);
        return builder.build();
    }
}
