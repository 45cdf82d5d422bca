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

/**
 * Reads the transferReceive JSON string of one row by id.
 */
public final class GetTransferReceiveCoroutine extends SuspendLambda implements Function2 {
    public final TransferRepository this$0;
    public final int $id;

    public GetTransferReceiveCoroutine(TransferRepository transferRepository, int i6, Continuation continuation) {
        super(2, continuation);
        this.this$0 = transferRepository;
        this.$id = i6;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new GetTransferReceiveCoroutine(this.this$0, this.$id, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((GetTransferReceiveCoroutine) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ViewFinder.throwOnFailure(obj);
        CaptureNode dao = this.this$0.dao;
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(1, "SELECT transferReceive FROM transfer_table WHERE id =?");
        // Binds the id to the single placeholder; the value is passed as a long.
        query.bindLong(1, this.$id);
        ((RoomDatabase) dao.database).assertNotSuspendingTransaction();
        Cursor cursor = DatabaseQueries.query((RoomDatabase) dao.database, query);
        try {
            // Returns null for both a missing row and a null column, so callers cannot tell the
            // two apart.
            return cursor.moveToFirst() && !cursor.isNull(0) ? cursor.getString(0) : null;
        } finally {
            // Cleanup runs on every path; the cursor is closed before the query is released.
            cursor.close();
            query.release();
        }
    }
}
