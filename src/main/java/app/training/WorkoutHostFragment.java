package app.training;

/**
 * The equipment a routine uses; a routine's steps are of this type too.
 */
public class WorkoutHostFragment {
}
