/*
 * Serializes a list of items to JSON with the view model's Gson and runs the dao's
 * updateModelStatement with that JSON and a row id, inside a transaction. The work is synchronous
 * in invokeSuspend. TransferViewModel.processItems launches it on the IO dispatcher and returns at
 * once, and invoke always returns Unit.
 */
package app.sync;

import androidx.room.RoomDatabase;

import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.Continuation;
import androidx.room.SharedSQLiteStatement;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import app.reflect.ViewFinder;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import java.util.List;

public final class SaveModelIdsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final TransferViewModel this$0;
    public final int $id;
    public final List $items;

    public SaveModelIdsCoroutine(TransferViewModel transferViewModel, int i6, List list, Continuation continuation) {
        super(2, continuation);
        this.this$0 = transferViewModel;
        this.$id = i6;
        this.$items = list;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SaveModelIdsCoroutine(this.this$0, this.$id, this.$items, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        SaveModelIdsCoroutine saveModelIdsCoroutine = (SaveModelIdsCoroutine) create((CoroutineScope) obj, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        saveModelIdsCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ViewFinder.throwOnFailure(obj);
        TransferViewModel transferViewModel = this.this$0;
        TransferRepository repository = transferViewModel.repository;
        // Gson writes an empty list as [], so an empty list is stored as that text rather than as
        // NULL.
        String json = transferViewModel.gson.toJson(this.$items);
        Intrinsics.checkNotNullExpressionValue(json, "toJson(...)");
        CaptureNode dao = repository.dao;
        ((RoomDatabase) dao.database).assertNotSuspendingTransaction();
        // The shared statement is reused across calls, so it must go back through release. The
        // outer finally does that even when the transaction throws.
        SupportSQLiteStatement statement = ((SharedSQLiteStatement) dao.updateModelStatement).acquire();
        // Placeholder 1 takes the JSON and placeholder 2 takes the row id, widened to long.
        statement.bindString(1, json);
        statement.bindLong(2, this.$id);
        try {
            ((RoomDatabase) dao.database).beginTransaction();
            try {
                // The affected-row count is ignored, so an id that matches no row completes
                // without error.
                statement.executeUpdateDelete();
                ((RoomDatabase) dao.database).setTransactionSuccessful();
            } finally {
                ((RoomDatabase) dao.database).endTransaction();
            }
        } finally {
            ((SharedSQLiteStatement) dao.updateModelStatement).release(statement);
        }
        return Unit.INSTANCE;
    }
}
