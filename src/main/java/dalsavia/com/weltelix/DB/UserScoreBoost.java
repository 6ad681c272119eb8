/*
 * Holds one score boost record as five ints: boostID, boostStep, currentPercentage, percentage and
 * coinsToPay, each starting at 0. The fields have package access, so code in this package can set
 * them without the setters. No setter checks ranges, so negative or above-100 percentages pass
 * through.
 */
package dalsavia.com.weltelix.DB;

public class UserScoreBoost {

    int boostID;
    int boostStep;
    int currentPercentage ;
    int percentage ;
    int coinsToPay ;

    public int getBoostID() {
        return boostID;
    }

    public int getBoostStep() {
        return boostStep;
    }

    public int getCoinsToPay() {
        return coinsToPay;
    }

    public int getCurrentPercentage() {
        return currentPercentage;
    }

    public int getPercentage() {
        return percentage;
    }

    public void setBoostID(int boostID) {
        this.boostID = boostID;
    }

    public void setBoostStep(int boostStep) {
        this.boostStep = boostStep;
    }

    public void setCoinsToPay(int coinsToPay) {
        this.coinsToPay = coinsToPay;
    }

    public void setCurrentPercentage(int currentPercentage) {
        this.currentPercentage = currentPercentage;
    }

    public void setPercentage(int percentage) {
        this.percentage = percentage;
    }
}
