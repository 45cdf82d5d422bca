/*
 * Inserts one TransferEntry inside a transaction and then stores the next dbIndex value in
 * preferences. The work runs synchronously inside invokeSuspend on whatever thread starts it;
 * TransferViewModel.insertFile launches it on the IO dispatcher. invoke always returns Unit, not
 * the result of invokeSuspend.
 */
package app.sync;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import app.prefs.AppPreferences;
import app.reflect.ViewFinder;
import prefs.PrefsHelper;
import kotlin.coroutines.intrinsics.CoroutineSingletons;


public final class SaveFileCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final TransferViewModel this$0;
    public final TransferEntry $file;

    public SaveFileCoroutine(TransferViewModel transferViewModel, TransferEntry transferEntry, Continuation continuation) {
        super(2, continuation);
        this.this$0 = transferViewModel;
        this.$file = transferEntry;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SaveFileCoroutine(this.this$0, this.$file, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        SaveFileCoroutine saveFileCoroutine = (SaveFileCoroutine) create((CoroutineScope) obj, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        saveFileCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ViewFinder.throwOnFailure(obj);
        TransferRepository repository = this.this$0.repository;
        // The index is read before the insert. With a stored dbIndex of 4 this holds 5, which is
        // written only after the insert finishes.
        int i7 = PrefsHelper.getInstance().getDbIndex() + 1;
        TransferEntry file = this.$file;
        // A null entry throws here, before any database or preference work.
        Intrinsics.checkNotNullParameter(file, "file");
        CaptureNode dao = repository.dao;
        ((RoomDatabase) dao.database).assertNotSuspendingTransaction();
        ((RoomDatabase) dao.database).beginTransaction();
        // endTransaction commits only if setTransactionSuccessful ran. An insert failure rolls
        // back and propagates, which skips the preference write below.
        try {
            ((EntityInsertionAdapter) dao.insertionAdapter).insert(file);
            ((RoomDatabase) dao.database).setTransactionSuccessful();
        } finally {
            ((RoomDatabase) dao.database).endTransaction();
        }
        AppPreferences.putInt(PrefsHelper.getInstance().preferences, "dbIndex", i7);
        return Unit.INSTANCE;
    }
}
