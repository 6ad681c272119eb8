/*
 * Runs SqliteStatementBinder against an in-memory SQLite database under Robolectric. An insert
 * binds one value of each kind, an update adds to the integer column, a raw query reads the row
 * back to check every stored value, and a delete clears the table. Bind indexes are 1-based and
 * follow the ? placeholders in order.
 */
package app.db.sqlite;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The binders hand each parameter and execute call to Android's SQLite statement. */
@RunWith(RobolectricTestRunner.class)
public class SqliteBindersTest {
    @Test
    public void boundValuesAreInsertedUpdatedAndDeleted() {
        // Passing null to create opens an in-memory database that lives only for this test.
        SQLiteDatabase db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE t (name TEXT, weight REAL, reps INTEGER, photo BLOB, note TEXT)");

        SqliteStatementBinder insert = new SqliteStatementBinder(db.compileStatement("INSERT INTO t VALUES (?, ?, ?, ?, ?)"));
        insert.bindString(1, "squat");
        insert.bindDouble(2, 62.5);
        insert.bindLong(3, 8);
        insert.bindBlob(4, new byte[] {1, 2});
        insert.bindNull(5);
        // executeInsert returns the new row id, which is 1 for the first row of an empty table.
        assertEquals(1, insert.executeInsert());
        insert.close();

        SqliteStatementBinder update = new SqliteStatementBinder(db.compileStatement("UPDATE t SET reps = reps + ? WHERE name = ?"));
        // reps goes from 8 to 8 + 2 = 10, which the query checks below.
        update.bindLong(1, 2);
        update.bindString(2, "squat");
        // executeUpdateDelete returns the count of changed rows: one row named squat.
        assertEquals(1, update.executeUpdateDelete());

        try (Cursor c = db.rawQuery("SELECT name, weight, reps, photo, note FROM t", null)) {
            assertTrue(c.moveToFirst());
            assertEquals("squat", c.getString(0));
            // A delta of 0 holds because 62.5 is exact in binary floating point.
            assertEquals(62.5, c.getDouble(1), 0);
            assertEquals(10, c.getLong(2));
            assertArrayEquals(new byte[] {1, 2}, c.getBlob(3));
            assertTrue(c.isNull(4));
        }
        // The delete has no parameters, so it runs with nothing bound and removes the single row.
        assertEquals(1, new SqliteStatementBinder(db.compileStatement("DELETE FROM t")).executeUpdateDelete());
    }
}
