/*
 * Counts down to the next league date fetched from the API and broadcasts the remaining time every
 * half second. onStartCommand calls fetchLeagueDates, whose callback takes the first future date
 * and starts a CountDownTimer. Each tick broadcasts the remaining time, refetches dates during the
 * last hour and runs the daily-stats reset window. When the timer finishes it chains to the next
 * cached date and refetches. The timer, date list and next-event date are static, so they outlive
 * the service instance, and cancelTimer can be called from other classes.
 */
package dalsavia.com.weltelix.services;

import app.api.ApiClient;

import app.friends.IntentBroadcaster;
import app.support.PrefsUtils;

import android.app.Service;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.IBinder;

import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Optional;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.logging.Logger;

import dalsavia.com.weltelix.services.webservices.Models.GetNextLeagueDateResponse;

public class CountdownTimerService extends Service {

    /**
     * Only one countdown exists at a time: startCountdown cancels the old timer before assigning a
     * new one here.
     */
    private static CountDownTimer timer;
    /**
     * Raw list of Date values from the last successful response; onFinish reads it to chain to the
     * next date without waiting for the network.
     */
    private static List leagueDates;
    /**
     * Keeps requests from overlapping. It is set before enqueueing and cleared in both callbacks,
     * and ticks and onFinish fetch only while it is false.
     */
    private boolean fetchingDates;

    /**
     * The values come from the remaining time, not the wall clock. The window is any remaining
     * time from a whole number of days up to six seconds beyond it, which is midnight only if the
     * target time is midnight. With 500 ms ticks the window covers about twelve ticks, so these
     * writes repeat with the same zeroed values.
     */
    private void resetDailyStatsAtMidnight(long hours, long minutes, long seconds) {
        //reset every day at midnight
        if (hours == 0 && minutes == 0 && seconds >= 0 && seconds <= 5) {
            IntentBroadcaster.sendAction(getApplicationContext(), "DAY_WIDGET_RESET_ACTION");
            StepCounterService.rebaseDailySteps(getApplicationContext());
            PrefsUtils.putValue(getApplicationContext(), "DAILY_TRAINING_TIME", 0);
            PrefsUtils.putValue(getApplicationContext(), "DAILY CALORIES", String.valueOf(0));
        }
    }

    /**
     * Compares epoch milliseconds, so the zone of now has no effect; a date equal to now counts as
     * not in the future.
     */
    private static boolean isInFuture(ZonedDateTime now, Date c) {
        long dateMillis = c.toInstant().toEpochMilli();
        long nowMillis = now.toInstant().toEpochMilli();
        return dateMillis > nowMillis;
    }

    /**
     * Does nothing when no timer exists; setting the field to null lets a later startCountdown
     * start fresh.
     */
    public static void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public IBinder onBind(Intent arg0) {
        // Started-only service, so binding returns null.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set on creation only; nothing shown here resets it.
        running = true;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        fetchLeagueDates();
        // START_STICKY makes the system recreate the service after it is killed and call
        // onStartCommand again, which triggers a fresh fetch.
        return START_STICKY;
    }

    private void fetchLeagueDates() {
        fetchingDates = true;
        ApiClient apiClient = new ApiClient(this.getApplicationContext());
        Call<GetNextLeagueDateResponse> call = apiClient.api.getNextLeagueDate();
        call.enqueue(new Callback<GetNextLeagueDateResponse>() {
            @Override
            public void onResponse(Call<GetNextLeagueDateResponse> call, Response<GetNextLeagueDateResponse> response) {
                fetchingDates = false;
                if (!response.isSuccessful()) {
                    Logger.error("Quest fetchCountdownDate failed. " + response.message());
                    return;
                }
                GetNextLeagueDateResponse res = response.body();
                leagueDates = res.getDates();
                Optional<Date> nextDateOpt = findNextDate(leagueDates);
                if (!nextDateOpt.isPresent()) {
                    Logger.error("Problems with dates");
                    return;
                }
                startCountdown(nextDateOpt.get());
            }

            @Override
            public void onFailure(Call<GetNextLeagueDateResponse> call, Throwable t) {
                fetchingDates = false;
                Logger.error("Failed to get next league date " + t.getMessage());
            }
        });
    }

    public static Date nextEventDate;

    public static boolean running;

    /**
     * Returns the first future date in list order, so it is the nearest date only if the API sorts
     * ascending. An empty list or a list of only past dates gives an empty Optional.
     */
    private static Optional<Date> findNextDate(List<Date> dates
    ) {
        // The zone only builds now; isInFuture compares instants.
        final ZonedDateTime now = ZonedDateTime.now(ZoneId.of("UTC"));
        return dates.stream()
                .filter(c -> isInFuture(now, c))
                .findFirst();
    }

    private void startCountdown(Date date) {
        nextEventDate = date;
        cancelTimer();
        Date future = new Date();
        Calendar futureDate = Calendar.getInstance();
        futureDate.setTime(date);
        long now = System.currentTimeMillis();
        //calculates the remaining milliseconds
        long diff = Math.abs(futureDate.getTimeInMillis() - now);
        // millisUntilFinished drives every broadcast. For example, 90061000 ms is shown as "1D 1H
        // 01M 01S".
        timer = new CountDownTimer(diff, 500) {
            @Override
            public void onTick(long millisUntilFinished) {
                broadcastRemaining(millisUntilFinished);
                // In the last hour, every tick with no request in flight starts a fetch. Each
                // successful response calls startCountdown again, which replaces this timer.
                if (millisUntilFinished < 1000 * 60 * 60 && !fetchingDates) {
                    fetchLeagueDates();
                }
            }

            @Override
            public void onFinish() {
                // Resets are broadcast before chaining, so listeners clear their displays before
                // the next countdown starts ticking.
                IntentBroadcaster.sendAction(getApplicationContext(), "COUNTDOWN_TIMER_RESET_ACTION");
                IntentBroadcaster.sendAction(getApplicationContext(), "HOME_TIMER_RESET_ACTION");
                // Uses the cached list because the fetch below is asynchronous; if no cached date
                // is left, the timer stays cleared until a response arrives.
                Optional<Date> nextDate = findNextDate(leagueDates);
                if (nextDate.isPresent()) {
                    startCountdown(nextDate.get());
                } else {
                    cancelTimer();
                }
                if (!fetchingDates) {
                    fetchLeagueDates();
                }
            }
        }.start();

    }

    /**
     * Days and hours are left out when zero, but minutes and seconds are always two digits. For
     * example (0,0,5,3) gives "05M 03S" and (2,0,0,9) gives "2D 00M 09S".
     */
    private static String formatDuration(long days, long hours, long minutes, long seconds) {
        final StringBuilder sb = new StringBuilder();
        if (days > 0) {
            sb.append(String.format("%dD ", days));
        }

        if (hours > 0) {
            sb.append(String.format("%dH ", hours));
        }

        sb.append(String.format("%02dM ", minutes));
        sb.append(String.format("%02dS", seconds));
        return sb.toString();
    }

    private void broadcastRemaining(long remaining) {
        // For 90061000 ms: 90061000/86400000 = 1 day; 3661000/3600000 = 1 hour; 61000/60000 = 1
        // minute; 1000/1000 = 1 second.
        final long days = remaining / 86400000L;
        final long hours = (remaining % 86400000L) / 3600000L;
        final long minutes = (remaining % 3600000L) / 60000L;
        final long seconds = (remaining % 60000L) / 1000L;
        // Two broadcasts go out: a preformatted string for one listener and the raw components for
        // the home screen.
        IntentBroadcaster.sendData(getApplicationContext(), "COUNTDOWN_TIMER_UPDATE_ACTION", formatDuration(days, hours, minutes, seconds));
        IntentBroadcaster.sendCountdown(getApplicationContext(), "HOME_TIMER_UPDATE_ACTION", days, hours, minutes, seconds);
        //reset every day at midnight
        resetDailyStatsAtMidnight(hours, minutes, seconds);
    }


}
