package room.sqlite;

public abstract interface SupportSQLiteOpenHelperFactory
{
  public abstract SupportSQLiteOpenHelper create(DatabaseConfiguration configuration);
}
