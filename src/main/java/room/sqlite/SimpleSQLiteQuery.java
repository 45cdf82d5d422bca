/*
 * Pairs an SQL string with an optional array of positional values. bindTo pushes each value onto a
 * statement according to its Java type. Only the query text is null-checked, and a null array
 * means nothing is bound. Both fields are set once, and the array is kept by reference, so changes
 * a caller makes to it show up in the next bindTo.
 */
package room.sqlite;

import androidx.sqlite.db.SupportSQLiteProgram;

import kotlin.jvm.internal.Intrinsics;

public final class SimpleSQLiteQuery
  implements SupportSQLiteQuery
{
  public final Object[] bindArgs;
  public final String sql;
  
  public SimpleSQLiteQuery(String query)
  {
    // This is the shorthand for a query with no parameters, for which bindTo binds nothing.
    this(query, null);
  }
  
  public SimpleSQLiteQuery(String query, Object[] bindArgs)
  {
    Intrinsics.checkNotNullParameter(query, "query");
    this.sql = query;
    this.bindArgs = bindArgs;
  }
  
  public final void bindTo(SupportSQLiteProgram statement)
  {
    Object[] args = this.bindArgs;
    if (args != null)
    {
      int length = args.length;
      int k = 0;
      // Values are walked in array order. Binding stops at the first unsupported value, and values
      // before it stay bound.
      while (k < length)
      {
        Object arg = args[k];
        // statement parameters are numbered from 1
        int index = k + 1;
        if (arg == null)
        {
          statement.bindNull(index);
        }
        else
        {
          if (arg instanceof byte[])
          {
            statement.bindBlob(index, (byte[])arg);
          }
          else
          {
            // Float is widened to double, so 1.5f binds as 1.5. bindDouble comes from the androidx
            // program type this method takes.
            if (arg instanceof Float)
            {
              statement.bindDouble(index, ((Float)arg).floatValue());
            }
            else
            {
              if (arg instanceof Double)
              {
                statement.bindDouble(index, ((Double)arg).doubleValue());
              }
              else
              {
                if (arg instanceof Long)
                {
                  statement.bindLong(index, ((Long)arg).longValue());
                }
                else
                {
                  // Integer, Short and Byte are all widened to long, so (byte)-3 binds as -3L.
                  if (arg instanceof Integer)
                  {
                    statement.bindLong(index, ((Integer)arg).intValue());
                  }
                  else
                  {
                    if (arg instanceof Short)
                    {
                      statement.bindLong(index, ((Short)arg).shortValue());
                    }
                    else
                    {
                      if (arg instanceof Byte)
                      {
                        statement.bindLong(index, ((Byte)arg).byteValue());
                      }
                      else
                      {
                        if (arg instanceof String)
                        {
                          statement.bindString(index, (String)arg);
                        }
                        else
                        {
                          if (arg instanceof Boolean)
                          {
                            // SQLite stores booleans as integers, so true binds as 1 and false as
                            // 0.
                            statement.bindLong(index, ((Boolean)arg).booleanValue() ? 1L : 0L);
                          }
                          else
                          {
                            // Any other type, such as a Character, ends the loop with
                            // IllegalArgumentException naming the value and its 1-based index.
                            StringBuilder message = new StringBuilder();
                            message.append("Cannot bind ");
                            message.append(arg);
                            message.append(" at index ");
                            message.append(index);
                            message.append(" Supported types: Null, ByteArray, Float, Double, Long, Int, Short, Byte, String");
                            throw new IllegalArgumentException(message.toString());
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
        // Because index equals k+1, this advances the loop by one. For example, args {7L, "x",
        // null} become bindLong(1,7), bindString(2,"x") and bindNull(3).
        k = index;
      }
    }
  }
  
  public final String getSql()
  {
    return this.sql;
  }
}
