/*
 * Public fields only: four ints, two strings and appMode, with no behaviour.
 */
package dalsavia.com.weltelix.services.webservices.Models;

public class LookupXP {
    public int id, xp, questID, typeID;
    public String title, type;
    public int appMode;
}
