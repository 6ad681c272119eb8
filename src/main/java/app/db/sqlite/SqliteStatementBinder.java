/*
 * Adds SqlStatement execution to the program binder: binds go through the parent, while the
 * execute methods use this typed reference to the same SQLiteStatement.
 */
package app.db.sqlite;

import android.database.sqlite.SQLiteStatement;

import app.db.SqlStatement;

class SqliteStatementBinder extends SqliteProgramBinder implements SqlStatement
{
	private final SQLiteStatement sqlStatement;

	SqliteStatementBinder( SQLiteStatement _statement )
	{
		super( _statement );

		sqlStatement = _statement;
	}

	@Override
	public int executeUpdateDelete()
	{
		return sqlStatement.executeUpdateDelete();
	}

	@Override
	public long executeInsert()
	{
		return sqlStatement.executeInsert();
	}
}
