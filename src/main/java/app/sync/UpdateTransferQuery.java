/*
 * Supplies the SQL for a reusable Room update statement, chosen by queryType: 0 sets
 * transferReceive by id, 1 sets transferReceive by date, and any other value sets transferModel by
 * id.
 */
package app.sync;

import androidx.room.RoomDatabase;

import androidx.room.SharedSQLiteStatement;

public final class UpdateTransferQuery extends SharedSQLiteStatement {
    public final int queryType;

    public UpdateTransferQuery(RoomDatabase roomDatabase, int i6) {
        super(roomDatabase);
        this.queryType = i6;
    }

    @Override
    public final String createQuery() {
        // In each statement the first placeholder takes the new column value and the second takes
        // the key.
        switch (this.queryType) {
            case 0:
                return "UPDATE transfer_table SET transferReceive=? WHERE id =?";
            case 1:
                return "UPDATE transfer_table SET transferReceive=? WHERE date =?";
            default:
                return "UPDATE transfer_table SET transferModel=? WHERE id =?";
        }
    }
}
