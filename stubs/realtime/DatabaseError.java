// Stand-in for Firebase Realtime Database's DatabaseError under the name realtime.DatabaseError that the app imports.
package realtime;

public class DatabaseError extends com.google.firebase.database.DatabaseError {
    protected DatabaseError(String message) {
        super(message);
    }
}
