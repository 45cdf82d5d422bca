/*
 * Applies progress updates to the transfer list. Each Pair carries an Optional file and a progress
 * number, the shape FileExploreMapper builds; for a present file it finds the row with
 * TransferSteps.rowOf, raises that item's process and redraws the row, sharing files and the
 * adapter with the other updaters through FileTransporterState.
 */
package app.transfer;

import com.elvizo.transfer.smartswitch.libs.transferproto.fileexplore.model.FileExploreFile;

import java.util.Optional;

import androidx.recyclerview.widget.RecyclerView;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function2;

/**
 * Writes the latest progress into the item at currentIndex and redraws that row.
 */
public final class TransferSizeUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;
    public final FileTransporterState state;

    public TransferSizeUpdater(FileTransporterState fileTransporterState, Continuation continuation2) {
        super(2, continuation2);
        this.state = fileTransporterState;
    }

    public final Continuation create(Object obj, Continuation continuation2) {
        TransferSizeUpdater fileTransporterFragment$speedFlow$1 = new TransferSizeUpdater(this.state, continuation2);
        fileTransporterFragment$speedFlow$1.L$0 = obj;
        return fileTransporterFragment$speedFlow$1;
    }

    public final Object invoke(Object obj, Object obj2) {
        return ((TransferSizeUpdater) create((Pair) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        Pair pair = (Pair) this.L$0;
        FileExploreFile fileExploreFile = (FileExploreFile) ((Optional) pair.getFirst()).orElse(null);
        // Any Number works here; it is read as a long.
        long longValue = ((Number) pair.getSecond()).longValue();
        // Only a present file updates anything: the row of that file.
        if (fileExploreFile != null) {
            FileTransporterState fileTransporterState = this.state;
            // The row found here gets process = max(stored, new), so process never moves down:
            // with 500 stored, an update of 300 leaves 500 and an update of 800 sets 800, and an
            // older value arriving late changes nothing.
            int row = TransferSteps.rowOf(fileTransporterState.files, fileExploreFile);
            ((TransferItem) fileTransporterState.files.get(row)).process = Math.max(((TransferItem) fileTransporterState.files.get(row)).process, longValue);

            RecyclerView.Adapter q0Var = fileTransporterState.fileTransporterAdapter;
            if (q0Var == null) {
                // Throws when the adapter was never set, so the list must be bound before progress
                // arrives; the null assignment after it is never reached.
                Intrinsics.throwUninitializedPropertyAccessException("fileTransporterAdapter");
                q0Var = null;
            }
            q0Var.notifyItemChanged(row);
        }
        return Unit.INSTANCE;
    }
}
