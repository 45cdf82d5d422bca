/*
 * Exposes a query's SQL text and binds its parameters onto a given program.
 */
package room.sqlite;

import androidx.sqlite.db.SupportSQLiteProgram;

public abstract interface SupportSQLiteQuery
{
  public abstract void bindTo(SupportSQLiteProgram statement);
  
  public abstract String getSql();
}
