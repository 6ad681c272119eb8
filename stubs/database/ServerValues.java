// Stand-in for Firebase Realtime Database's ServerValue under the name database.ServerValues: the placeholder
// that the in-memory database replaces with the time of the write (milliseconds).
package database;

import java.util.Collections;
import java.util.Map;

public class ServerValues {
    public static final Map<String, String> TIMESTAMP = Collections.singletonMap(".sv", "timestamp");
}
