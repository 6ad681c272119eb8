package app.training;

/**
 * The exercise a routine trains.
 */
public class Exercise {
}
