// Stand-in for Firebase Realtime Database's DatabaseError (g() is the shortened getMessage()); the app names it
// realtime.DatabaseError, database.DatabaseError, dberror.DbError, realtime.QueryError and S5.b_2, subclasses of this.
// The in-memory database never cancels a listener, so none is made by the stand-in.
package com.google.firebase.database;

public class DatabaseError {
    private final String message;

    protected DatabaseError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public String g() {
        return getMessage();
    }

    @Override
    public String toString() {
        return "DatabaseError: " + message;
    }
}
