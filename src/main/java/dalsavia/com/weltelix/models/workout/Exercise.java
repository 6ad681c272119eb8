/*
 * Describes one exercise: ID, name, image, category and description lists, last-updated date, MET
 * value, duration, and flags for selection, premium, favourite, warm-up and completion. The
 * constructors chain through this(...), each adding fields to a shorter form, so every path sets
 * id, seven of eight set name, and six set image and lastUpdated. Fields a constructor omits stay
 * null, false or zero, and met, duration, isSelected, isWarmUp and completed can be set only
 * through setters.
 */
package dalsavia.com.weltelix.models.workout;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class Exercise implements Serializable {
    private int id;
    private String name;
    private String image;
    private List<String> categories;
    private List<String> description;
    private boolean isSelected;
    private boolean isPremium;
    private boolean isFavouriteEx;
    private boolean isWarmUp;
    private boolean completed;
    private Date lastUpdated;
    /**
     * Neither met nor duration has a constructor parameter, so both stay 0 until set;
     * WorkoutCreatorExercise and WorkoutPlanExercise copy duration into their exercise time, which
     * is 0 if it was never set.
     */
    private float met;
    private int duration;

    /**
     * Root of the constructor chain; sets only id.
     */
    public Exercise(int id) {
        this.id = id;
    }

    public Exercise(int id, String name) {
        this(id);
        this.name = name;
    }

    public Exercise(int id, String name, String image, Date lastUpdated) {
        this(id, name);
        this.image = image;
        this.lastUpdated = lastUpdated;
    }

    /**
     * Chains through the four-argument form, then sets only the favourite flag.
     */
    public Exercise(int id, String name, String image, boolean isFavourite, Date lastUpdated) {
        this(id, name, image, lastUpdated);
        this.isFavouriteEx = isFavourite;
    }

    public Exercise(int id, String name, String image, boolean isFavourite, boolean isPremium, Date lastUpdated) {
        this(id, name, image, isFavourite, lastUpdated);
        this.isPremium = isPremium;
    }

    /**
     * Adds categories on the four-argument form; no flags are set here, so isFavouriteEx and
     * isPremium stay false.
     */
    public Exercise(int id, String name, String image, List<String> categories, Date lastUpdated) {
        this(id, name, image, lastUpdated);
        this.categories = categories;
    }

    public Exercise(int id, String name, String image, List<String> categories, List<String> description, Date lastUpdated) {
        this(id, name, image, categories, lastUpdated);
        this.description = description;
    }

    /**
     * Java allows one this(...) call, so this chains through the flag path and assigns categories
     * and description itself; for example Exercise(5, "Squat", img, cats, desc, true, false, d)
     * runs the six-, five-, four-, two- and one-argument forms in turn, giving id 5, name "Squat",
     * favourite true and premium false.
     */
    public Exercise(int id, String name, String image, List<String> categories, List<String> description, boolean isFavourite,
                    boolean isPremium, Date lastUpdated) {
        this(id, name, image, isFavourite, isPremium, lastUpdated);
        this.categories = categories;
        this.description = description;
    }

    public List<String> getCategories() {
        return categories;
    }

    public List<String> getDescription() {
        return description;
    }

    public int getDuration() {
        return duration;
    }

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public Date getLastUpdated() {
        return lastUpdated;
    }

    public float getMet() {
        return met;
    }

    public String getName() {
        return name;
    }

    public boolean isCompleted() {
        return completed;
    }

    public boolean isFavouriteEx() {
        return isFavouriteEx;
    }

    public boolean isPremium() {
        return isPremium;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public boolean isWarmUp() {
        return isWarmUp;
    }

    public void setCategories(List<String> categories) {
        this.categories = categories;
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
    }

    public void setDescription(List<String> description) {
        this.description = description;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    /**
     * Setters drop the is prefix that the getters keep, so bean naming sees these properties as
     * favouriteEx, premium, selected and warmUp.
     */
    public void setFavouriteEx(boolean favouriteEx) {
        isFavouriteEx = favouriteEx;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setLastUpdated(Date lastUpdated) {
        this.lastUpdated = lastUpdated;
    }

    public void setMet(float met) {
        this.met = met;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPremium(boolean premium) {
        isPremium = premium;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setWarmUp(boolean warmUp) {
        isWarmUp = warmUp;
    }
}
