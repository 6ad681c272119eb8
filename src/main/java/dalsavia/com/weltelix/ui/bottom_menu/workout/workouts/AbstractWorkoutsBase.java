/*
 * Declares an abstract class with no fields, methods or constructors of its own.
 */
package dalsavia.com.weltelix.ui.bottom_menu.workout.workouts;

public abstract class AbstractWorkoutsBase {}
