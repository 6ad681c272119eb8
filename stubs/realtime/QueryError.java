// Stand-in for Firebase Realtime Database's DatabaseError under the name realtime.QueryError that the app imports.
package realtime;

public class QueryError extends com.google.firebase.database.DatabaseError {
    protected QueryError(String message) {
        super(message);
    }
}
