/*
 * Carries the descriptive attributes of one exercise: numeric ids for the exercise, device and
 * body part, their display names, image, description, unit type, a last-updated date, and
 * favourite and premium flags. Only the implicit no-argument constructor exists, so every value
 * arrives through a setter. The class implements Serializable, and each field is a primitive,
 * String or Date; any field added must also be serializable, or serialization fails at runtime.
 */
package dalsavia.com.weltelix.services.webservices.Models;

import java.io.Serializable;
import java.util.Date;

public class ExerciseFilterDTO implements Serializable {
    /**
     * Stays null until its setter runs. The getter returns the stored Date instance itself, so a
     * caller who mutates it changes this object's value.
     */
    private Date exerciseLastUpdated;
    /**
     * The int ids default to 0 when unset, so 0 cannot be told apart from a missing id.
     */
    private int exerciseID;
    private int deviceID;
    private int bodypartID;
    /**
     * The field is named isFavouriteExercise, but its accessors are isFavouriteExercise() and
     * setFavouriteExercise(boolean), without "is" in the setter; isPremium follows the same
     * pattern.
     */
    private boolean isFavouriteExercise;
    private String deviceName;
    private String bodypartName;
    private String exerciseImage;
    private String exerciseName;
    private String unitType;
    private String exerciseDescription;
    private boolean isPremium;


    public int getBodypartID() {
        return bodypartID;
    }

    public String getBodypartName() {
        return bodypartName;
    }

    public int getDeviceID() {
        return deviceID;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getExerciseDescription() {
        return exerciseDescription;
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

    public String getExerciseName() {
        return exerciseName;
    }

    public String getUnitType() {
        return unitType;
    }

    public boolean isFavouriteExercise() {
        return isFavouriteExercise;
    }

    public boolean isPremium() {
        return isPremium;
    }

    public void setBodypartID(int bodypartID) {
        this.bodypartID = bodypartID;
    }

    public void setBodypartName(String bodypartName) {
        this.bodypartName = bodypartName;
    }

    public void setDeviceID(int deviceID) {
        this.deviceID = deviceID;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setExerciseDescription(String exerciseDescription) {
        this.exerciseDescription = exerciseDescription;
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

    public void setExerciseName(String exerciseName) {
        this.exerciseName = exerciseName;
    }

    public void setFavouriteExercise(boolean favouriteExercise) {
        isFavouriteExercise = favouriteExercise;
    }

    public void setPremium(boolean premium) {
        isPremium = premium;
    }

    public void setUnitType(String unitType) {
        this.unitType = unitType;
    }
}
