package dalsavia.com.weltelix.models.yougymapi;

import java.util.Date;

/**
 * UserProximity contains 2 properties:
 * isUserInsideGym:     Whether the user is inside the gym
 * lastUpdated:         When the proximity was last updated
 */
public class UserProximity {
    /**
     * The Date reference is stored as given, not copied. No no-arg constructor exists, so both
     * values must be supplied on creation.
     */
    private boolean isUserInsideGym;
    private Date lastUpdated;

    public UserProximity(boolean isUserInsideGym, Date lastUpdated) {
        this.isUserInsideGym = isUserInsideGym;
        this.lastUpdated = lastUpdated;
    }

    public Date getLastUpdated() {
        return lastUpdated;
    }

    public boolean isUserInsideGym() {
        return isUserInsideGym;
    }

    public void setLastUpdated(Date lastUpdated) {
        this.lastUpdated = lastUpdated;
    }

    /**
     * The setter name drops the "is" prefix that the field and getter carry.
     */
    public void setUserInsideGym(boolean userInsideGym) {
        isUserInsideGym = userInsideGym;
    }
}
