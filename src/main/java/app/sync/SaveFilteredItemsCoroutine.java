/*
 * Removes one item from every transfer_table row of `$date`, then reloads the tab of `$type`.
 * invokeSuspend reads each row's id and both JSON lists through the repository's dao, filters each
 * parsed list with without(), and writes back only the lists that changed, through
 * SaveModelIdsCoroutine and SaveReceiveIdsCoroutine. DispatchByTypeCoroutine runs last, after the
 * writes, because every nested step is run in turn by a direct invokeSuspend call. With a null
 * item no row is touched and only the reload runs.
 */
package app.sync;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

import app.reflect.ViewFinder;

import java.util.ArrayList;
import java.util.List;

/**
 * Deletes one item from the history of a date: it is dropped from the sent and received lists of
 * that date's rows, then the tab of the given type is loaded again.
 */
public final class SaveFilteredItemsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final TransferViewModel this$0;
    public final String $date;
    public final String $type;
    public final ChannelInfo $item;

    public SaveFilteredItemsCoroutine(TransferViewModel transferViewModel, String date, String type, ChannelInfo item, Continuation continuation) {
        super(2, continuation);
        this.this$0 = transferViewModel;
        this.$date = date;
        this.$type = type;
        this.$item = item;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SaveFilteredItemsCoroutine(this.this$0, this.$date, this.$type, this.$item, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((SaveFilteredItemsCoroutine) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ViewFinder.throwOnFailure(obj);
        TransferViewModel viewModel = this.this$0;
        if (this.$item != null) {
            CaptureNode dao = viewModel.repository.dao;
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT id, transferModel, transferReceive FROM transfer_table WHERE date = ?", 1);
            // A null date binds SQL NULL, and `date = NULL` matches no row, so nothing is changed.
            if (this.$date == null) {
                query.bindNull(1);
            } else {
                query.bindString(1, this.$date);
            }
            // Three parallel lists: index i in each belongs to the same row, and null columns are
            // added as null to keep them aligned.
            List<Integer> ids = new ArrayList<>();
            List<String> models = new ArrayList<>();
            List<String> receives = new ArrayList<>();
            dao.database.assertNotSuspendingTransaction();
            Cursor cursor = DBUtil.query(dao.database, query, false, null);
            try {
                while (cursor.moveToNext()) {
                    ids.add(cursor.getInt(0));
                    models.add(cursor.isNull(1) ? null : cursor.getString(1));
                    receives.add(cursor.isNull(2) ? null : cursor.getString(2));
                }
            } finally {
                // Closing the cursor and releasing the pooled query happen in finally, even if
                // reading fails, and before any write starts.
                cursor.close();
                query.release();
            }
            for (int i = 0; i < ids.size(); i++) {
                List<ChannelInfo> sent = without(TransferViewModel.parseListOrEmpty(viewModel, models.get(i)));
                // Null means the item was not in this list, so the row's stored JSON is left as it
                // is.
                if (sent != null) {
                    new SaveModelIdsCoroutine(viewModel, ids.get(i), sent, null).invokeSuspend(Unit.INSTANCE);
                }
                List<ChannelInfo> received = without(TransferViewModel.parseListOrEmpty(viewModel, receives.get(i)));
                if (received != null) {
                    new SaveReceiveIdsCoroutine(viewModel, ids.get(i), received, null).invokeSuspend(Unit.INSTANCE);
                }
            }
        }
        new DispatchByTypeCoroutine(false, viewModel, this.$type, null).invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    /**
     * The list without the item (same path and direction), or null when the item is not in it.
     */
    private List<ChannelInfo> without(List list) {
        List<ChannelInfo> kept = new ArrayList<>();
        for (Object element : list) {
            ChannelInfo info = (ChannelInfo) element;
            // An element is dropped only when filePath and transferType both match; areEqual
            // treats two nulls as equal, and every matching copy is removed.
            if (!(Intrinsics.areEqual(info.filePath, this.$item.filePath) && Intrinsics.areEqual(info.transferType, this.$item.transferType))) {
                kept.add(info);
            }
        }
        // Example: three items, one matching, gives a list of two; no match leaves the sizes
        // equal, so null is returned.
        return kept.size() == list.size() ? null : kept;
    }
}
