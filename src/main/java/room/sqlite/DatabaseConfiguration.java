package room.sqlite;

import android.content.Context;

import androidx.room.x_2;

import runtime.Intrinsics;

public final class DatabaseConfiguration {
   public final Context context;
   public final String databaseName;
   public final boolean isEphemeral;
   public final boolean multiInstanceInvalidation;
   public final x_2 migrationContainer;

   public DatabaseConfiguration(Context context, String databaseName, x_2 migrationContainer, boolean multiInstanceInvalidation) {
      Intrinsics.i(context, "context");
      this.context = context;
      this.databaseName = databaseName;
      this.migrationContainer = migrationContainer;
      this.multiInstanceInvalidation = multiInstanceInvalidation;
      this.isEphemeral = false;
   }
}
