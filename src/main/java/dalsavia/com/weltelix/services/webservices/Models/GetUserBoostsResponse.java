/*
 * Public fields with a success flag, a message, available coins, a list of boost entries and a
 * limit flag.
 */
package dalsavia.com.weltelix.services.webservices.Models;

import java.util.List;

public class GetUserBoostsResponse {

    public boolean isSuccess;
    public String message;
    public int availableCoins;
    public List<GetUserBoostLevelResponse> boosts;
    public boolean boostLimitReached;

}
