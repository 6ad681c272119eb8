package app.db;

/**
 * Binds the parameters of a compiled SQL program; indexes start at 1.
 */
public interface StatementBinder {
    void bindString(int index, String value);

    void bindDouble(int index, double value);

    void bindLong(int index, long value);

    void bindBlob(int index, byte[] value);

    void bindNull(int index);

    void close();
}
