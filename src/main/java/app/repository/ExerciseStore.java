/*
 * Keeps the downloaded exercise rows in a static list and derives views from them: a single
 * Exercise, favourite state and a favourite count. The list can hold several rows per exercise ID,
 * for instance one per body part; getExercise merges them and countFavourites counts each ID once.
 * setExercises must be called before any other method, because every query streams over the list.
 * Favourite changes edit the row in place and rewrite the whole list to the exercises file.
 */
package app.repository;

import android.content.Context;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import app.support.FileStorage;

import dalsavia.com.weltelix.models.workout.Exercise;
import dalsavia.com.weltelix.services.webservices.Models.ExerciseFilterDTO;

/**
 * A global store for caching exercises
 *
 */
public class ExerciseStore {
    private static ExerciseStore instance;
    private static List<ExerciseFilterDTO> exercises;

    private ExerciseStore() {
    }


    public static ExerciseStore getInstance() {
        if (instance == null) {
            instance = new ExerciseStore();
        }
        return instance;
    }


    public List<ExerciseFilterDTO> getExercises() {
        return exercises;
    }

    public void setExercises(List<ExerciseFilterDTO> exercises) {
        this.exercises = exercises;
    }

    /**
     * Each row with this ID adds one body part; every other field comes from the first row.
     * Example: rows (7, chest) and (7, arms) give bodyParts [chest, arms]. A description of
     * 'Lift\nLower' becomes two lines, and a null description leaves descriptions null.
     */
    public Exercise getExercise(int exerciseId) {
        List<ExerciseFilterDTO> items = exercises.stream()
                .filter(i -> matchesExerciseIdAlt(exerciseId, i))
                .collect(Collectors.toList());

        if (items.isEmpty()) {
            return null;
        }

        List<String> bodyParts = items.stream().map(i -> i.getBodypartName()).collect(Collectors.toList());
        ExerciseFilterDTO firstItem = items.get(0);
        List<String> descriptions = null;
        if (firstItem.getExerciseDescription() != null) {
            descriptions = Arrays.asList(firstItem.getExerciseDescription().split("\n"));
        }
        Exercise exercise = new Exercise(firstItem.getExerciseID(), firstItem.getExerciseName(), firstItem.getExerciseImage(), bodyParts, descriptions, firstItem.isFavouriteExercise(), firstItem.isPremium(), firstItem.getExerciseLastUpdated());
        return exercise;
    }

    public boolean isFavourite(int exerciseId) {
        ExerciseFilterDTO exercise = findExerciseById(exerciseId);
        // Throws NoSuchElementException, raised in findExerciseById, when no row has this ID.
        return exercise.isFavouriteExercise();
    }

    public long countFavourites() {
        // An ID counts once if any of its rows is a favourite. Example: rows (7, fav), (7, fav),
        // (9, fav), (4, not) give 2.
        List<Integer> favourites = exercises.stream().filter(i -> isFavouriteDto(i)).map(i -> extractExerciseId(i)).distinct().collect(Collectors.toList());
        return favourites.size();
    }

    public void markFavourite(Context context, int exerciseId) {
        // Only the first row with this ID is changed, which is the row getExercise reads for its
        // favourite flag.
        ExerciseFilterDTO exercise = findExerciseById(exerciseId);
        int exerciseIndex = exercises.indexOf(exercise);
        exercise.setFavouriteExercise(true);
        exercises.set(exerciseIndex, exercise);
        FileStorage.writeList(context, "exercises", exercises);

    }

    public void unmarkFavourite(Context context, int exerciseId) {
        ExerciseFilterDTO exercise = findExerciseById(exerciseId);
        int exerciseIndex = exercises.indexOf(exercise);
        exercise.setFavouriteExercise(false);
        exercises.set(exerciseIndex, exercise);
        FileStorage.writeList(context, "exercises", exercises);
    }

    private static Integer extractExerciseId(ExerciseFilterDTO i) {
        return i.getExerciseID();
    }

    private static boolean isFavouriteDto(ExerciseFilterDTO i) {
        return i.isFavouriteExercise();
    }

    private ExerciseFilterDTO findExerciseById(int exerciseId) {
        return exercises.stream().filter(i -> matchesExerciseId(exerciseId, i)).findFirst().get();
    }

    private static boolean matchesExerciseIdAlt(int exerciseId, ExerciseFilterDTO i) {
        return i.getExerciseID() == exerciseId;
    }

    private static boolean matchesExerciseId(int exerciseId, ExerciseFilterDTO i) {
        return i.getExerciseID() == exerciseId;
    }
}
