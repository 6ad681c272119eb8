/*
 * Public fields for one boost entry. Only levelRequired is a boxed Integer, so it alone may be
 * null.
 */
package dalsavia.com.weltelix.services.webservices.Models;

public class GetUserBoostLevelResponse {

    public int boostID;
    public Integer levelRequired;
    public int coinsToPayForNextBoost;
    public int nextBoostID;
    public boolean isBoostLimitReached;
    public int questID;

}
