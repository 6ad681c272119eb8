/*
 * Adapts Android's SQLiteProgram to StatementBinder by forwarding every bind call and close,
 * unchanged, to the wrapped program.
 */
package app.db.sqlite;

import android.database.sqlite.SQLiteProgram;

import app.db.StatementBinder;

class SqliteProgramBinder implements StatementBinder
{
	private final SQLiteProgram statement;

	SqliteProgramBinder( SQLiteProgram _statement )
	{
		statement = _statement;
	}

	/**
	 * Indexes n are 1-based, as in SQLite, and are passed through unchecked, as are the values.
	 */
	@Override
	public void bindString( int n, String s )
	{
		statement.bindString(n,s);
	}

	@Override
	public void bindDouble( int n, double d )
	{
		statement.bindDouble(n,d);
	}

	@Override
	public void bindLong( int n, long d )
	{
		statement.bindLong(n,d);
	}

	@Override
	public void bindBlob( int n, byte[] blob )
	{
		statement.bindBlob(n,blob);
	}

	@Override
	public void bindNull( int n )
	{
		statement.bindNull(n);
	}

	@Override
	public void close()
	{
		statement.close();
	}
}
