package app.db;

/**
 * A compiled SQL statement that binds its parameters and runs.
 */
public interface SqlStatement extends StatementBinder {
    /** Runs an UPDATE or DELETE and returns the number of rows it changed. */
    int executeUpdateDelete();

    /** Runs an INSERT and returns the new row's id, or -1 on failure. */
    long executeInsert();
}
