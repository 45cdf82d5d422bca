/*
 * A coroutine step written as a SuspendLambda: create copies the captured flag, view model and
 * type into a new instance, and invoke builds one and runs invokeSuspend with Unit. InvokeSuspend
 * reads all rows through GetAllTransfersCoroutine, then passes the list to the loader that matches
 * the type. Each step is run by calling its invokeSuspend directly, with a null continuation.
 */
package app.sync;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import app.reflect.ViewFinder;

import java.util.List;

/**
 * Reads every row of transfer_table and runs the loader of one history tab ("all", "apk"/"app",
 * "audio", "docs", "photos", "video"), which posts that tab's receive and send groups.
 */
public final class DispatchByTypeCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean $flag;
    public final TransferViewModel this$0;
    public final String $type;

    public DispatchByTypeCoroutine(boolean z6, TransferViewModel transferViewModel, String str, Continuation continuation) {
        super(2, continuation);
        this.$flag = z6;
        this.this$0 = transferViewModel;
        this.$type = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new DispatchByTypeCoroutine(this.$flag, this.this$0, this.$type, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((DispatchByTypeCoroutine) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the value this step was resumed with is a failure; on a first run it is Unit
        // and passes.
        ViewFinder.throwOnFailure(obj);
        TransferViewModel viewModel = this.this$0;
        // The result is cast to a list unchecked, and the chosen loader receives this same list.
        List<TransferEntry> entries = (List<TransferEntry>) new GetAllTransfersCoroutine(viewModel.repository, null).invokeSuspend(Unit.INSTANCE);
        // A switch on a String throws NullPointerException for a null type; an unknown type
        // matches no case, so nothing is loaded.
        switch (this.$type) {
            case "all":
                new LoadTransfersUnfiltered(viewModel, entries, null).invokeSuspend(Unit.INSTANCE);
                break;
            // "apk" and "app" fall through to the same loader.
            case "apk":
            case "app":
                new LoadApkFilteredTransfers(viewModel, entries, null).invokeSuspend(Unit.INSTANCE);
                break;
            case "audio":
                new LoadAudioFilteredTransfers(viewModel, entries, null).invokeSuspend(Unit.INSTANCE);
                break;
            case "docs":
                new LoadDocumentFilteredTransfers(viewModel, entries, null).invokeSuspend(Unit.INSTANCE);
                break;
            case "photos":
                new LoadImageFilteredTransfers(viewModel, entries, null).invokeSuspend(Unit.INSTANCE);
                break;
            case "video":
                // The "video" tab is loaded through GroupFilesCoroutine.
                new GroupFilesCoroutine(viewModel, entries, null).invokeSuspend(Unit.INSTANCE);
                break;
        }
        // Always Unit, whatever the loader returned.
        return Unit.INSTANCE;
    }
}
