/*
 * Adds execution to a bindable program, returning an insert result or an affected-row count.
 */
package room.sqlite;

public abstract interface SupportSQLiteStatement
  extends SupportSQLiteProgram
{
  public abstract long executeInsert();
  
  public abstract int executeUpdateDelete();
}
