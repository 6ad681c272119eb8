/*
 * Wraps the server's level list; getLevels returns the field itself, null until filled.
 */
package dalsavia.com.weltelix.services.webservices.Models;

import java.util.List;

/** All levels (GetLevels). */
public class GetLevelResponse {
    private List<Level> levels;

    public List<Level> getLevels() {
        return levels;
    }
}
