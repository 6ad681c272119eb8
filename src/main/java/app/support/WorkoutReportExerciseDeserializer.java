/*
 * Gson deserializer that picks the WorkoutReportExercise subclass from the JSON's shape. It builds
 * a BraroMexTrackingExercise when the sets, unit and totalSetValue keys are all present, a
 * WorkoutPlanExercise when workoutType is WORKOUT_WEEK_PLAN, and a WorkoutCreatorExercise
 * otherwise. The common fields are read first and copied into whichever object is built.
 */
package app.support;

import enums.WorkoutSource;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import dalsavia.com.weltelix.models.workout.BraroMexTrackingExercise;
import dalsavia.com.weltelix.models.workout.BraroMexTrackingSet;
import dalsavia.com.weltelix.models.workout.BraroMexTrackingUnit;
import dalsavia.com.weltelix.models.workout.WorkoutCreatorExercise;
import dalsavia.com.weltelix.models.workout.WorkoutPlanExercise;
import dalsavia.com.weltelix.models.workout.WorkoutReportExercise;

public class WorkoutReportExerciseDeserializer implements JsonDeserializer<WorkoutReportExercise> {

	@Override
	public WorkoutReportExercise deserialize(JsonElement json, Type t, JsonDeserializationContext context) {

		JsonObject jobject = json.getAsJsonObject();
		// exerciseID, exerciseName and exerciseImage are required. A missing key makes get return
		// null so the next call throws, and a JSON null cannot be read as an int or a string.
		int exerciseId = jobject.get("exerciseID").getAsInt();
		String exerciseName = jobject.get("exerciseName").getAsString();

		int exerciseTime = 0;
		// exerciseTime falls back to 0 when it is absent, null or not numeric, because any
		// exception here is swallowed.
		try {
			exerciseTime = jobject.get("exerciseTime").getAsInt();
		} catch (Exception ex) {
		}

		String exerciseImage = jobject.get("exerciseImage").getAsString();

		WorkoutSource workoutType = context.deserialize(jobject.get("workoutType"), WorkoutSource.class);

		// handle individual workout exercise tracking
		if (jobject.has("sets") && jobject.has("unit") && jobject.has("totalSetValue")) {

			BraroMexTrackingExercise rv = new BraroMexTrackingExercise();
			rv.setExerciseID(exerciseId);
			rv.setExerciseName(exerciseName);
			rv.setExerciseImage(exerciseImage);
			rv.setWorkoutType(workoutType);

			JsonArray setArray = jobject.getAsJsonArray("sets");
			List<BraroMexTrackingSet> sets = new ArrayList<>();
			if (setArray.size() > 0) {
				for (JsonElement e : setArray) {
					// Each set goes through the Gson context, so any adapter registered for
					// BraroMexTrackingSet applies; an empty array yields an empty list.
					sets.add(context.deserialize(e, BraroMexTrackingSet.class));
				}
			}

			rv.setSets(sets);
			rv.setUnit(context.deserialize(jobject.get("unit"), BraroMexTrackingUnit.class));

			JsonElement totalSetValue = jobject.get("totalSetValue");
			if (totalSetValue != null && !totalSetValue.isJsonNull()) {
				rv.setTotalSetValue(totalSetValue.getAsString());
			}
			return rv;
		}

		// handle exercise tracking on workout plan
		if (workoutType == WorkoutSource.WORKOUT_WEEK_PLAN) {

			WorkoutReportExercise exercise = new WorkoutPlanExercise();
			exercise.setExerciseID(exerciseId);
			exercise.setExerciseName(exerciseName);
			exercise.setExerciseTime(exerciseTime);
			exercise.setExerciseImage(exerciseImage);
			exercise.setWorkoutType(workoutType);
			return exercise;
		}

		// handle workout creator exercises
		WorkoutReportExercise rv = new WorkoutCreatorExercise();
		rv.setExerciseID(exerciseId);
		rv.setExerciseName(exerciseName);
		rv.setExerciseTime(exerciseTime);
		rv.setExerciseImage(exerciseImage);
		rv.setWorkoutType(workoutType);
		return rv;
	}
}
