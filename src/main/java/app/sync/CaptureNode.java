/*
 * Holds the database of transfer_table with one insertion adapter and three update statements, all
 * built once in the constructor and then shared by callers. The adapter writes a TransferEntry's
 * four columns; the three UpdateTransferQuery instances differ only by the index passed, 0, 1 or
 * 2.
 */
package app.sync;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * DAO of transfer_table, in the shape of Room's generated code: the callers run the queries
 * themselves through database and the shared statements below.
 */
public final class CaptureNode {
    public final RoomDatabase database;
    public final EntityInsertionAdapter insertionAdapter;
    public final UpdateTransferQuery updateReceiveStatement;
    public final UpdateTransferQuery updateReceiveByDateStatement;
    public final UpdateTransferQuery updateModelStatement;

    public CaptureNode(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertionAdapter = new EntityInsertionAdapter<TransferEntry>(roomDatabase) {
            @Override
            protected String createQuery() {
                // OR ABORT makes an insert whose row conflicts with an existing one fail instead
                // of replacing it.
                return "INSERT OR ABORT INTO `transfer_table` (`date`,`transferModel`,`transferReceive`,`id`) VALUES (?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, TransferEntry entity) {
                // Positions 1 to 4 follow the column list above: date, transferModel,
                // transferReceive, id. Each null field binds SQL NULL, since bindString and
                // bindLong take only values.
                if (entity.date == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.date);
                }
                if (entity.transferModel == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.transferModel);
                }
                if (entity.transferReceive == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.transferReceive);
                }
                if (entity.id == null) {
                    statement.bindNull(4);
                } else {
                    // Id is a boxed number, unboxed here only after the null check.
                    statement.bindLong(4, entity.id);
                }
            }
        };
        this.updateReceiveStatement = new UpdateTransferQuery(roomDatabase, 0);
        this.updateReceiveByDateStatement = new UpdateTransferQuery(roomDatabase, 1);
        this.updateModelStatement = new UpdateTransferQuery(roomDatabase, 2);
    }
}
