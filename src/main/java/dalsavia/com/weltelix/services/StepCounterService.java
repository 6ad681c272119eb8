/*
 * Reads the hardware step counter, whose value counts steps since boot, on a background thread,
 * and keeps daily and weekly records of it as JSON in prefs. Each record holds the latest reading,
 * its time and a stepsSinceReboot value that is set to the current reading when the period rolls
 * over. The daily record rolls over when the calendar day changes or when rebaseDailySteps is
 * called. The weekly record rolls over when a reading passes the stored league end date from the
 * API. Every sensor event ends with a STEP_COUNTER_UPDATE_ACTION broadcast.
 */
package dalsavia.com.weltelix.services;

import app.api.ApiClient;

import app.friends.IntentBroadcaster;
import app.support.DateUtils;
import app.support.JsonUtils;
import app.support.NotificationHelper;
import app.support.PrefsUtils;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.SystemClock;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Optional;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.logging.Logger;

import dalsavia.com.weltelix.models.StepData;
import dalsavia.com.weltelix.models.WeeklyStepData;
import dalsavia.com.weltelix.services.webservices.Models.GetNextLeagueDateResponse;

/**
 * Background service that continuously gets the step count from the phone's step counter sensor. The step count is set to 0 every time the phone is rebooted and is continuously cumulative.
 * The last step count is saved to prefs each time a new step count is received.
 */
public class StepCounterService extends Service implements SensorEventListener {
    /**
     * Set true at the end of onStartCommand, even on the branch that stops the service; onDestroy
     * clears it.
     */
    public static boolean started;
    /**
     * Prefs hold the real value: it is reread on each start and each event, so it survives process
     * death.
     */
    private static boolean firstRun;
    /**
     * Static so isSensorAvailable can answer without an instance; onDestroy does not clear it.
     */
    private static Sensor stepSensor;
    private SensorManager sensorManager;
    private Handler sensorHandler;
    private HandlerThread sensorThread;
    /**
     * Each weekly save takes the next number from this counter; lastWeeklyRequestSaved holds the
     * highest number applied so far. Both reset to zero when the service is recreated.
     */
    private int weeklyRequestCount;
    private int lastWeeklyRequestSaved;

    /**
     * Assumes event.timestamp is in nanoseconds on the elapsedRealtime clock. For example, with
     * wall clock 1,000,000 ms, elapsed 400,000 ms and timestamp 399,000,000,000 ns, the result is
     * 999,000 ms, one second ago.
     */
    private Date toEventDate(SensorEvent event) {
        final long eventDateMilli = System.currentTimeMillis() - SystemClock.elapsedRealtime() + event.timestamp / 1000000;
        return new Date(eventDateMilli);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Returns 0 when no daily record has been stored yet.
     */
    public static int getDailySteps(Context context) {
        StepData currentData = readDailyStepData(context);
        return currentData != null ? currentData.getTotalSteps() : 0;
    }

    /**
     * A null context or a missing prefs entry both give null, which callers treat as no record.
     */
    private static StepData readDailyStepData(Context context) {
        if (context == null) {
            return null;
        }
        final String data = PrefsUtils.getStringOrDefault(context, "DAILY_STEP_DATA", "");
        if (data.isEmpty()) {
            return null;
        }
        return JsonUtils.fromJson2(data, StepData.class);
    }

    /**
     * Unlike the daily reader, this one does not check context for null.
     */
    private static WeeklyStepData readWeeklyStepData(Context context) {
        final String data = PrefsUtils.getStringOrDefault(context, "WEEKLY_STEP_DATA", "");
        if (data.isEmpty()) {
            return null;
        }
        return JsonUtils.fromJson2(data, WeeklyStepData.class);
    }

    public static int getWeeklySteps(Context context) {
        final WeeklyStepData stepData = readWeeklyStepData(context);
        return stepData != null ? stepData.getTotalSteps() : 0;
    }

    // League end dates are matched against the current local time
    private static boolean isAfterToday(Date date) {
        // Compares against the current moment, not the start of today, so an end date earlier
        // today is skipped and one equal to now is too.
        return DateUtils.toLocalTime(date).compareTo(DateUtils.currentLocalTime()) > 0;
    }

    @Override
    public void onDestroy() {
        // The listener is unregistered only if a sensor was found; quitSafely lets events already
        // queued on the sensor thread finish first.
        super.onDestroy();
        started = false;
        if (stepSensor != null) {
            sensorManager.unregisterListener(this, stepSensor);
        }
        if (sensorThread != null) {
            sensorThread.quitSafely();
        }
    }

    /**
     * Runs asynchronously: no weekly record exists until the response arrives. If the call fails
     * or no end date is found, nothing is stored, and the next reading's saveWeeklySteps creates
     * the record instead.
     */
    private void initWeeklyStepData(int currentTotalAllTimeSteps, Date currentSensorValueTimestamp) {
        ApiClient apiClient = new ApiClient(this.getApplicationContext());
        Call<GetNextLeagueDateResponse> call = apiClient.api.getNextLeagueDate();
        call.enqueue(new Callback<GetNextLeagueDateResponse>() {
            @Override
            public void onResponse(Call<GetNextLeagueDateResponse> call, Response<GetNextLeagueDateResponse> response) {
                if (!response.isSuccessful()) {
                    return;
                }
                GetNextLeagueDateResponse res = response.body();
                List<Date> leagueDates = res.getDates();
                Optional<Date> endDateOpt = leagueDates.stream().filter(c -> isAfterToday(c)).findFirst();
                if (!endDateOpt.isPresent()) {
                    return;
                }
                final Date endDate = endDateOpt.get();
                // Both counts start at the current reading, so the week starts from zero steps;
                // the end date is stored in local time to match the comparison in saveWeeklySteps.
                PrefsUtils.putValue(getApplicationContext(), "WEEKLY_STEP_DATA", JsonUtils.toJson2(new WeeklyStepData(currentTotalAllTimeSteps, currentTotalAllTimeSteps, currentSensorValueTimestamp, DateUtils.toLocalTime(endDate))));
            }

            @Override
            public void onFailure(Call<GetNextLeagueDateResponse> call, Throwable t) {
                Logger.error("Failed to get next league date " + t.getMessage());
            }


        });


    }

    /**
     * Sets the baseline to the last saved reading so the day restarts from there.
     * CountdownTimerService calls it in its midnight window. With no record, nothing is written.
     */
    public static void rebaseDailySteps(Context context) {
        StepData data = readDailyStepData(context);
        if (data != null) {
            data.setStepsSinceReboot(data.getSteps());
        } else {
            return;
        }
        PrefsUtils.putValue(context, "DAILY_STEP_DATA", "" + JsonUtils.toJson2(data));
    }

    /**
     * Weekly counterpart of rebaseDailySteps; with no record it writes nothing.
     */
    public static void rebaseWeeklySteps(Context context) {
        WeeklyStepData data = readWeeklyStepData(context);
        if (data != null) {
            data.setStepsSinceReboot(data.getSteps());
        } else {
            return;
        }
        PrefsUtils.putValue(context, "WEEKLY_STEP_DATA", "" + JsonUtils.toJson2(data));
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // The sensor reports a float total since boot, truncated here to int.
        final int currentSensorValue = (int) event.values[0];
        final Date currentSensorValueTimestamp = toEventDate(event);
        Logger.info("weltelix steps " + currentSensorValue);
        // The first event ever seeds the daily record synchronously and asks the API for the
        // weekly end date.
        firstRun = Boolean.parseBoolean(PrefsUtils.getStringOrDefault(this, "STEP_COUNTER_SERVICE_FIRST_RUN", "true"));
        if (firstRun) { //In case it's the first startup, we don't have any steps data saved yet, so the last saveData is set to the current step count
            Logger.info("weltelix steps first run");
            firstRun = false;
            PrefsUtils.putValue(this, "STEP_COUNTER_SERVICE_FIRST_RUN", "false");

            PrefsUtils.putValue(this, "DAILY_STEP_DATA", JsonUtils.toJson2(new StepData(currentSensorValue, currentSensorValue, currentSensorValueTimestamp)));
            initWeeklyStepData(currentSensorValue, currentSensorValueTimestamp);

        } else {
            Logger.info("weltelix steps 1" + currentSensorValue);

            // The daily save is synchronous; the weekly save waits for a network response, so the
            // broadcast below can arrive before the weekly record is updated.
            saveDailySteps(this, currentSensorValueTimestamp, currentSensorValue);
            saveWeeklySteps(this, currentSensorValueTimestamp, currentSensorValue);
        }
        IntentBroadcaster.sendAction(this, "STEP_COUNTER_UPDATE_ACTION");
    }

    /**
     * Compares year, month and day in the default time zone.
     */
    private static boolean isSameDay(Date currentSensorValueTimestamp, Date toCompare) {
        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(currentSensorValueTimestamp);
        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(toCompare);
        return cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) &&
                cal1.get(Calendar.MONTH) == cal2.get(Calendar.MONTH) &&
                cal1.get(Calendar.DAY_OF_MONTH) == cal2.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Example: the stored record is from Monday 23:59; a reading of 5010 at Tuesday 00:01 stores
     * 5010 as both reading and baseline, so the new day starts at zero.
     */
    private void saveDailySteps(Context context, Date currentSensorValueTimestamp, int currentSensorValue) {
        StepData currentData = readDailyStepData(context);
        if (currentData != null) {
            boolean isSameDay = isSameDay(currentSensorValueTimestamp, currentData.getTimestamp());
            currentData.setSteps(currentSensorValue);
            currentData.setTimestamp(currentSensorValueTimestamp);
            if (!isSameDay) {
                currentData.setStepsSinceReboot(currentSensorValue);
            }
            PrefsUtils.putValue(getApplicationContext(), "DAILY_STEP_DATA", "" + JsonUtils.toJson2(currentData));
        } else {
            // With no record, it seeds one from the current reading, as on the first run.
            PrefsUtils.putValue(getApplicationContext(), "DAILY_STEP_DATA", "" + JsonUtils.toJson2(new StepData(currentSensorValue, currentSensorValue, currentSensorValueTimestamp)));
        }
    }

    /**
     * Every sensor event makes a league-date request, so replies can arrive out of order; the
     * request number is taken before enqueueing to detect that.
     */
    private void saveWeeklySteps(Context context, Date currentSensorValueTimestamp, int currentSensorValue) {
        final int request = ++weeklyRequestCount;
        ApiClient apiClient = new ApiClient(this.getApplicationContext());
        Call<GetNextLeagueDateResponse> call = apiClient.api.getNextLeagueDate();
        call.enqueue(new Callback<GetNextLeagueDateResponse>() {
            @Override
            public void onResponse(Call<GetNextLeagueDateResponse> call, Response<GetNextLeagueDateResponse> response) {
                if (!response.isSuccessful()) {
                    return;
                }
                GetNextLeagueDateResponse res = response.body();
                List<Date> dates = res.getDates();
                Optional<Date> nextDateOpt = dates.stream().filter(c -> isAfterToday(c)).findFirst();

                if (!nextDateOpt.isPresent()) {
                    return;
                }
                Date nextdate = nextDateOpt.get();
                WeeklyStepData currentData = readWeeklyStepData(context);
                // The answer to an earlier reading that arrives after a later one is dropped.
                if (request < lastWeeklyRequestSaved) {
                    return;
                }
                lastWeeklyRequestSaved = request;
                // A record without an end date cannot roll over, so it is replaced by a fresh one.
                if (currentData != null && currentData.getEndDate() != null) {
                    currentData.setSteps(currentSensorValue);
                    currentData.setTimestamp(currentSensorValueTimestamp);
                    // Example: stored end date Sunday 20:00 and a reading on Sunday at 20:05 set
                    // the next league date as the end and the current reading as the new baseline.
                    if (currentSensorValueTimestamp.after(currentData.getEndDate())) {
                        currentData.setEndDate(DateUtils.toLocalTime(nextdate));
                        currentData.setStepsSinceReboot(currentSensorValue);
                    }
                    PrefsUtils.putValue(getApplicationContext(), "WEEKLY_STEP_DATA", "" + JsonUtils.toJson2(currentData));
                } else {
                    PrefsUtils.putValue(getApplicationContext(), "WEEKLY_STEP_DATA", "" + JsonUtils.toJson2(new WeeklyStepData(currentSensorValue, currentSensorValue, currentSensorValueTimestamp, DateUtils.toLocalTime(nextdate))));
                }

            }

            @Override
            public void onFailure(Call<GetNextLeagueDateResponse> call, Throwable t) {
                Logger.error("Failed to get next league date " + t.getMessage());
            }


        });
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        stepSensor = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
        firstRun = Boolean.parseBoolean(PrefsUtils.getStringOrDefault(this, "STEP_COUNTER_SERVICE_FIRST_RUN", "true"));
        if (stepSensor != null) {
            sensorThread = new HandlerThread("StepCounterThread");
            sensorThread.start();

            sensorHandler = new Handler(sensorThread.getLooper());

            // Delay 0 is SENSOR_DELAY_FASTEST; passing the handler makes onSensorChanged run on
            // the dedicated thread instead of the main thread.
            sensorManager.registerListener(this, stepSensor, 0, sensorHandler);
        } else {
            // Without a step counter sensor, the user gets a notification and the service stops
            // itself.
            NotificationHelper.showNotification(this, "Step counter sensor permission required");
            stopSelf();
        }
        started = true;
        return START_STICKY;
    }

    /**
     * Reflects the last onStartCommand lookup; returns false if the service has never been started
     * in this process.
     */
    public static boolean isSensorAvailable() {
        return stepSensor != null;
    }
}
