package dalsavia.com.weltelix.services.webservices.Models;

import java.util.Date;
import java.util.List;

/**
 * The league dates; the countdown runs to the next one after now.
 */
public class GetNextLeagueDateResponse {
    private List<Date> dates;

    public List<Date> getDates() {
        return dates;
    }
}
