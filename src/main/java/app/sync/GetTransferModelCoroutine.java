/*
 * Reads the transferModel text of the transfer_table row whose id was captured at construction,
 * returning that text or null. The query runs synchronously in invokeSuspend on the caller's
 * thread. create copies the repository and id into a new instance, and invoke runs that instance
 * with Unit.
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

public final class GetTransferModelCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final TransferRepository this$0;
    public final int $id;

    public GetTransferModelCoroutine(TransferRepository transferRepository, int i6, Continuation continuation) {
        super(2, continuation);
        this.this$0 = transferRepository;
        this.$id = i6;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new GetTransferModelCoroutine(this.this$0, this.$id, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((GetTransferModelCoroutine) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ViewFinder.throwOnFailure(obj);
        CaptureNode dao = this.this$0.dao;
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT transferModel FROM transfer_table WHERE id =?", 1);
        // The int id is widened to long and fills the single placeholder.
        query.bindLong(1, this.$id);
        ((RoomDatabase) dao.database).assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query((RoomDatabase) dao.database, query, false, null);
        try {
            // Only the first matching row is read. No matching row and a NULL column both give
            // null: for example, an id of 7 with no such row returns null.
            return cursor.moveToFirst() && !cursor.isNull(0) ? cursor.getString(0) : null;
        } finally {
            // The cursor is closed and the query released on both the return path and the
            // exception path.
            cursor.close();
            query.release();
        }
    }
}
