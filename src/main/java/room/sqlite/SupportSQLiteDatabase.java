/*
 * Declares what a database handle offers: transaction control, compiled statements, raw SQL
 * execution, queries run plainly, with bound arguments or with a cancellation signal, plus status
 * checks such as open state and write-ahead logging. Because it extends Closeable, a handle can be
 * used in try-with-resources.
 */
package room.sqlite;

import android.database.Cursor;
import android.os.CancellationSignal;

import java.io.Closeable;
import java.util.List;

public abstract interface SupportSQLiteDatabase
  extends Closeable
{
  public abstract void beginTransaction();
  
  public abstract SupportSQLiteStatement compileStatement(String sql);
  
  public abstract void endTransaction();
  
  public abstract void execSQL(String sql);
  
  public abstract List getAttachedDbs();
  
  public abstract String getPath();
  
  public abstract boolean isInTransaction();
  
  public abstract boolean isOpen();
  
  public abstract boolean isWriteAheadLoggingEnabled();
  
  public abstract Cursor query(String sql);
  
  public abstract Cursor queryWithArgs(SupportSQLiteQuery query);
  
  public abstract Cursor queryWithSignal(SupportSQLiteQuery query, CancellationSignal cancellationSignal);
  
  public abstract void setTransactionSuccessful();
  
  public abstract void truncateWal();
}
