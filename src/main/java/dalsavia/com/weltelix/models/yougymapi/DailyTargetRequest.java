/*
 * Holds one day's targets for a user: day number, steps, calories and minutes. Each accessor
 * passes one field through, with no range checks, and every int is 0 until set.
 */
package dalsavia.com.weltelix.models.yougymapi;

public class DailyTargetRequest {
    private String userID;
    private int dayNo;
    private int steps;
    private int calories;
    private int minutes;

    public int getCalories() {
        return calories;
    }

    /**
     * The field is a primitive int, so this boxes it and never returns null, even before setDayNo
     * is called; in that case it returns 0.
     */
    public Integer getDayNo() {
        return dayNo;
    }

    public int getMinutes() {
        return minutes;
    }

    public int getSteps() {
        return steps;
    }

    public String getUserID() {
        return userID;
    }

    public void setCalories(int calories) {
        this.calories = calories;
    }

    /**
     * The Integer is unboxed into the int field, so passing null throws a NullPointerException.
     */
    public void setDayNo(Integer dayNo) {
        this.dayNo = dayNo;
    }

    public void setMinutes(int minutes) {
        this.minutes = minutes;
    }

    public void setSteps(int steps) {
        this.steps = steps;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }
}
