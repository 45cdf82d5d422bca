package app.sync;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import app.async.CoroutineScope;
import app.continuation.Continuation;
import app.functions.Function2;
import app.lambda.SuspendLambda;
import app.lang.Unit;
import app.reflect.ViewFinder;
import app.suspension.CoroutineSingletons;

import com.bumptech.glide.DatabaseQueries;
import com.bumptech.glide.StaticHelpers;

import java.util.ArrayList;

/**
 * Loads every row of transfer_table into TransferEntry objects, with null columns kept as null.
 */
public final class GetAllTransfersCoroutine extends SuspendLambda implements Function2 {
    public final TransferRepository this$0;

    public GetAllTransfersCoroutine(TransferRepository transferRepository, Continuation continuation) {
        super(2, continuation);
        this.this$0 = transferRepository;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new GetAllTransfersCoroutine(this.this$0, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((GetAllTransfersCoroutine) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ViewFinder.throwOnFailure(obj);
        CaptureNode dao = this.this$0.dao;
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(0, "SELECT * FROM transfer_table");
        ((RoomDatabase) dao.database).assertNotSuspendingTransaction();
        Cursor cursor = DatabaseQueries.query((RoomDatabase) dao.database, query);
        ArrayList list;
        try {
            // Column indexes are looked up once by name, so a renamed column fails here before any
            // row is read.
            int dateIndex = StaticHelpers.getColumnIndexOrThrow(cursor, "date");
            int modelIndex = StaticHelpers.getColumnIndexOrThrow(cursor, "transferModel");
            int receiveIndex = StaticHelpers.getColumnIndexOrThrow(cursor, "transferReceive");
            int idIndex = StaticHelpers.getColumnIndexOrThrow(cursor, "id");
            // Pre-sized from the row count. An empty table returns an empty list, never null.
            list = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                boolean dateIsNull = cursor.isNull(dateIndex);
                Integer id = null;
                String date = dateIsNull ? null : cursor.getString(dateIndex);
                String transferModel = cursor.isNull(modelIndex) ? null : cursor.getString(modelIndex);
                String transferReceive = cursor.isNull(receiveIndex) ? null : cursor.getString(receiveIndex);
                TransferEntry entry = new TransferEntry(date, transferModel, transferReceive);
                // A null id stays null rather than becoming 0.
                if (!cursor.isNull(idIndex)) {
                    id = cursor.getInt(idIndex);
                }
                entry.id = id;
                list.add(entry);
            }
        } finally {
            // The cursor and the pooled query are released even if reading a row throws.
            cursor.close();
            query.release();
        }
        return list;
    }
}
