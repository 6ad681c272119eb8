// Stand-in for Firebase Realtime Database's DatabaseError under the name dberror.DbError that the app imports.
package dberror;

public class DbError extends com.google.firebase.database.DatabaseError {
    protected DbError(String message) {
        super(message);
    }
}
