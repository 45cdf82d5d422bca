/*
 * Reads every row of transfer_table and turns each into a TransferEntry, returning them as a list.
 * The read runs synchronously inside invokeSuspend, which never suspends. create and invoke only
 * build a fresh instance bound to the same repository and run it with Unit. The cursor and query
 * are freed before the list is returned, even when reading throws.
 */
package app.sync;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import app.reflect.ViewFinder;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;

import java.util.ArrayList;

public final class GetAllTransfersCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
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
        // No arguments are bound. The query comes from Room's pool, so it must be released, which
        // the finally block does.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM transfer_table", 0);
        ((RoomDatabase) dao.database).assertNotSuspendingTransaction();
        // This is a blocking query with no cursor copy and no cancellation signal, so it runs on
        // whatever thread invokes this coroutine.
        Cursor cursor = DBUtil.query((RoomDatabase) dao.database, query, false, null);
        ArrayList list;
        try {
            // Column positions are looked up by name once, before the loop. A missing column
            // throws IllegalArgumentException before any row is read.
            int dateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date");
            int modelIndex = CursorUtil.getColumnIndexOrThrow(cursor, "transferModel");
            int receiveIndex = CursorUtil.getColumnIndexOrThrow(cursor, "transferReceive");
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            // An empty table gives an empty list, never null.
            list = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                boolean dateIsNull = cursor.isNull(dateIndex);
                Integer id = null;
                String date = dateIsNull ? null : cursor.getString(dateIndex);
                String transferModel = cursor.isNull(modelIndex) ? null : cursor.getString(modelIndex);
                String transferReceive = cursor.isNull(receiveIndex) ? null : cursor.getString(receiveIndex);
                TransferEntry entry = new TransferEntry(date, transferModel, transferReceive);
                // A NULL id stays null on the entry instead of taking whatever getInt returns for
                // NULL.
                if (!cursor.isNull(idIndex)) {
                    id = cursor.getInt(idIndex);
                }
                entry.id = id;
                list.add(entry);
            }
        } finally {
            cursor.close();
            query.release();
        }
        return list;
    }
}
