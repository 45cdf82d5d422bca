/*
 * Declares positional binders for blob, long, null and string values on a program that is
 * Closeable, so it can be released after use.
 */
package room.sqlite;

import java.io.Closeable;

public abstract interface SupportSQLiteProgram
  extends Closeable
{
  public abstract void bindBlob(int index, byte[] value);
  
  public abstract void bindLong(int index, long value);
  
  public abstract void bindNull(int index);
  
  public abstract void bindString(int index, String value);
}
