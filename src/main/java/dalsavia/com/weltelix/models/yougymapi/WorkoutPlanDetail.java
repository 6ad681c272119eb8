/*
 * Describes one exercise slot in a workout plan, located by plan ID, week and day, along with
 * exercise details, a warm-up flag and a completion flag. Fields are filled either by the full
 * constructor or by the no-arg constructor and setters. Each getter returns its field unchanged.
 */
package dalsavia.com.weltelix.models.yougymapi;

import java.util.Date;
import java.util.List;

public class WorkoutPlanDetail {

    private long workoutPlanID;
    private int weekNo;
    private int dayNo;
    private int exerciseID;
    private String exerciseName;
    private String exerciseImage;
    /**
     * Neither constructor sets this, so it stays null until setBodyParts is called. It is read
     * through getBodyParts, not a getter named after the field.
     */
    private List<String> exerciseBodyParts;
    /**
     * The Date is stored and returned as the same mutable object.
     */
    private Date exerciseLastUpdated;
    private float exerciseMET;
    /**
     * Neither constructor sets this, so it is false until setCompleted is called.
     */
    private boolean isCompleted;
    private boolean isWarmUp;

    /**
     * Each field is assigned through its setter, so any logic later added to a setter also runs
     * here. isCompleted stays false and exerciseBodyParts stays null. Note the argument order:
     * isWarmUp comes before exerciseMET, unlike the field order.
     */
    public WorkoutPlanDetail(long workoutPlanID, int weekNo, int dayNo, int exerciseID, String exerciseName, String exerciseImage, Date exerciseLastUpdated, boolean isWarmUp, float exerciseMET) {
        this.setWorkoutPlanID(workoutPlanID);
        this.setWeekNo(weekNo);
        this.setDayNo(dayNo);
        this.setExerciseID(exerciseID);
        this.setExerciseName(exerciseName);
        this.setExerciseImage(exerciseImage);
        this.setExerciseLastUpdated(exerciseLastUpdated);
        this.setWarmUp(isWarmUp);
        this.setExerciseMET(exerciseMET);
    }

    /**
     * Leaves every field at its default: 0 for the numbers, 0.0f for MET, false for both flags and
     * null for the rest.
     */
    public WorkoutPlanDetail() {

    }

    /**
     * This returns the stored list itself, so callers that change it change this object.
     */
    public List<String> getBodyParts() {
        return exerciseBodyParts;
    }

    public int getDayNo() {
        return dayNo;
    }

    public int getExerciseID() {
        return exerciseID;
    }

    public String getExerciseImage() {
        return exerciseImage;
    }

    public Date getExerciseLastUpdated() {
        return exerciseLastUpdated;
    }

    public float getExerciseMET() {
        return exerciseMET;
    }

    public String getExerciseName() {
        return exerciseName;
    }

    public int getWeekNo() {
        return weekNo;
    }

    public long getWorkoutPlanID() {
        return workoutPlanID;
    }

    /**
     * This reads isCompleted, which only setCompleted changes.
     */
    public boolean isCompleted() {
        return isCompleted;
    }

    public boolean isWarmUp() {
        return isWarmUp;
    }

    /**
     * The list is kept by reference, not copied.
     */
    public void setBodyParts(List<String> exerciseBodyParts) {
        this.exerciseBodyParts = exerciseBodyParts;
    }

    public void setCompleted(boolean completed) {
        isCompleted = completed;
    }

    public void setDayNo(int dayNo) {
        this.dayNo = dayNo;
    }

    public void setExerciseID(int exerciseID) {
        this.exerciseID = exerciseID;
    }

    public void setExerciseImage(String exerciseImage) {
        this.exerciseImage = exerciseImage;
    }

    public void setExerciseLastUpdated(Date exerciseLastUpdated) {
        this.exerciseLastUpdated = exerciseLastUpdated;
    }

    public void setExerciseMET(float exerciseMET) {
        this.exerciseMET = exerciseMET;
    }

    public void setExerciseName(String exerciseName) {
        this.exerciseName = exerciseName;
    }

    /**
     * This writes isWarmUp and is also what the full constructor calls to set the warm-up flag.
     */
    public void setWarmUp(boolean warmUp) {
        isWarmUp = warmUp;
    }

    public void setWeekNo(int weekNo) {
        this.weekNo = weekNo;
    }

    public void setWorkoutPlanID(long workoutPlanID) {
        this.workoutPlanID = workoutPlanID;
    }
}
