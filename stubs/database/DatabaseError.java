// Stand-in for Firebase Realtime Database's DatabaseError under the name database.DatabaseError that the app imports.
package database;

public class DatabaseError extends com.google.firebase.database.DatabaseError {
    protected DatabaseError(String message) {
        super(message);
    }
}
