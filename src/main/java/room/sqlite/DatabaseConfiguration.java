/*
 * Groups what is needed to open a database: a Context (a null one throws at construction), a name
 * that is not null-checked, a helper callback and a multi-instance flag. The only constructor
 * always sets isEphemeral to false.
 */
package room.sqlite;

import android.content.Context;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

import kotlin.jvm.internal.Intrinsics;

public final class DatabaseConfiguration {
   public final Context context;
   public final String databaseName;
   public final boolean isEphemeral;
   public final boolean multiInstanceInvalidation;
   public final SupportSQLiteOpenHelper.Callback migrationContainer;

   public DatabaseConfiguration(Context context, String databaseName, SupportSQLiteOpenHelper.Callback migrationContainer, boolean multiInstanceInvalidation) {
      Intrinsics.checkNotNullParameter(context, "context");
      this.context = context;
      this.databaseName = databaseName;
      this.migrationContainer = migrationContainer;
      this.multiInstanceInvalidation = multiInstanceInvalidation;
      this.isEphemeral = false;
   }
}
