/*
 * Holds a coin amount and a user ID. Both pass through their accessors unchanged, with no range
 * checks on coins.
 */
package dalsavia.com.weltelix.models.yougymapi;

public class UpdateUserCoinsRequest {
    private int coins;
    private String userID;

    public int getCoins() {
        return coins;
    }

    public String getUserID() {
        return userID;
    }

    public void setCoins(int coins) {
        this.coins = coins;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }
}
