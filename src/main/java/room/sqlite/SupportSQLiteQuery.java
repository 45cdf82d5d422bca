package room.sqlite;

import androidx.room.t_2;

public abstract interface SupportSQLiteQuery
{
  public abstract void bindTo(t_2 statement);
  
  public abstract String getSql();
}
