/*
 * Keeps the highlighted row of the transfer list in step with the file being transferred. For each
 * Optional file it receives, it looks up the file's row with TransferSteps.rowOf, stores it in the
 * shared state's selectedPosition and asks the adapter to redraw the rows that change. An empty
 * Optional only logs. The adapter must be set in the state before a present file arrives after the
 * first one.
 */
package app.transfer;

import android.util.Log;

import com.elvizo.transfer.smartswitch.libs.transferproto.fileexplore.model.FileExploreFile;

import java.util.Optional;

import androidx.recyclerview.widget.RecyclerView;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function2;

public final class ProgressIndexUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;
    public final FileTransporterState state;

    public ProgressIndexUpdater(FileTransporterState fileTransporterState, Continuation continuation2) {
        super(2, continuation2);
        this.state = fileTransporterState;
    }

    public final Continuation create(Object obj, Continuation continuation2) {
        ProgressIndexUpdater fileTransporterFragment$progressFlow$1 = new ProgressIndexUpdater(this.state, continuation2);
        fileTransporterFragment$progressFlow$1.L$0 = obj;
        return fileTransporterFragment$progressFlow$1;
    }

    public final Object invoke(Object obj, Object obj2) {
        return ((ProgressIndexUpdater) create((Optional) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object obj) {
        Object obj2 = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        // orElse(null) turns an empty Optional into null, so the absent case goes to the log-only
        // branch.
        if (((FileExploreFile) ((Optional) this.L$0).orElse(null)) != null) {
            FileTransporterState fileTransporterState = this.state;
            RecyclerView.Adapter q0Var;
            // -1 means nothing has been shown yet, so the first file selects its row and there is no
            // earlier row to refresh; later the old row and the new file's row are both redrawn.
            if (fileTransporterState.selectedPosition == -1) {
                fileTransporterState.selectedPosition = TransferSteps.rowOf(fileTransporterState.files, (FileExploreFile) ((Optional) this.L$0).get());
            } else {
                q0Var = fileTransporterState.fileTransporterAdapter;
                if (q0Var == null) {
                    // This call throws, so the null assignment after it never runs and the adapter
                    // is always set past this check.
                    Intrinsics.throwUninitializedPropertyAccessException("fileTransporterAdapter");
                    q0Var = null;
                }
                // The old row is redrawn before the move so that it loses its current-item
                // look.
                q0Var.notifyItemChanged(fileTransporterState.selectedPosition);
                // For example, moving from row 2 to a file in row 5 redraws row 2 above and row 5
                // below.
                fileTransporterState.selectedPosition = TransferSteps.rowOf(fileTransporterState.files, (FileExploreFile) ((Optional) this.L$0).get());
            }
            q0Var = fileTransporterState.fileTransporterAdapter;
            if (q0Var == null) {
                Intrinsics.throwUninitializedPropertyAccessException("fileTransporterAdapter");
                q0Var = null;
            }
            // Redraws the newly selected row; on the first file this is the only redraw, and it
            // needs the adapter set too.
            q0Var.notifyItemChanged(fileTransporterState.selectedPosition);
            // The log line reports the row just selected.
            android.util.Log.d("2933823", "index" + fileTransporterState.selectedPosition);
        } else {
            android.util.Log.d("2933823", "index->else");
        }
        return Unit.INSTANCE;
    }
}
