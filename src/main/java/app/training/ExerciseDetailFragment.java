package app.training;

/**
 * The schedule a routine follows.
 */
public class ExerciseDetailFragment {
}
