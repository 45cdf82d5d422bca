/*
 * Turns a DatabaseConfiguration into an androidx SupportSQLiteOpenHelper through a single create
 * method.
 */
package room.sqlite;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

public abstract interface SupportSQLiteOpenHelperFactory
{
  public abstract SupportSQLiteOpenHelper create(DatabaseConfiguration configuration);
}
