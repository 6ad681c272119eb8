package enums;

/** Where a reported exercise came from; the names are the server's JSON values of workoutType. */
public enum WorkoutSource {
    WORKOUT_WEEK_PLAN,
    MY_WORKOUTS,
    WORKOUT_CREATOR
}
