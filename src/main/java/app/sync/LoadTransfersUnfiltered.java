/*
 * Builds a date-grouped history of all transfers, of every file type, and publishes it to the
 * TransferViewModel. For each TransferEntry it parses the stored receive and send lists, keeps the
 * items whose direction matches, and drops repeated file paths. It then wraps each result in a
 * TransferDateGroup that carries the entry's date. Both group lists are sorted with
 * GroupComparator and posted to allReceiveGroups and allSendGroups.
 */
package app.sync;

import app.reflect.ViewFinder;
import app.sort.GroupComparator;
import kotlin.collections.CollectionsKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;

/**
 * A Kotlin suspend lambda with two parameters whose body has no suspension point and finishes in
 * one call.
 */
public final class LoadTransfersUnfiltered extends SuspendLambda implements Function2<Object, Object, Object> {
    public final List<TransferEntry> entries;
    public final TransferViewModel viewModel;

    public LoadTransfersUnfiltered(TransferViewModel transferViewModel, List<TransferEntry> list, Continuation continuation) {
        // The arity 2 matches the Function2 interface it implements.
        super(2, continuation);
        this.entries = list;
        this.viewModel = transferViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The coroutine machinery calls this for a fresh instance bound to continuation. The obj
        // argument is unused, because the body relies only on the captured view model and entries.
        return new LoadTransfersUnfiltered(this.viewModel, this.entries, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // Runs the body directly, with Unit as the resume value.
        return ((LoadTransfersUnfiltered) create(obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ViewFinder.throwOnFailure(obj);
        ArrayList receivedGroups = new ArrayList();
        ArrayList sentGroups = new ArrayList();
        // An empty entry list posts nothing, so the LiveData values keep what they last held.
        if (!this.entries.isEmpty()) {
            for (TransferEntry transferEntry : this.entries) {
                java.util.List received = new ArrayList();
                ArrayList sent = new ArrayList();
                // Received items are parsed from transferReceive, and sent items from
                // transferModel of the same entry.
                java.util.List list4 = TransferViewModel.parseListOrEmpty(this.viewModel, transferEntry.transferReceive);
                java.util.List list5 = TransferViewModel.parseListOrEmpty(this.viewModel, transferEntry.transferModel);
                List elements = (List) list4;
                Collection destination = new ArrayList();
                for (Object item : elements) {
                    // Only the direction is checked here, with no type filter, so every received
                    // item of any type is kept.
                    if (Intrinsics.areEqual(((ChannelInfo) item).transferType, "receive")) {
                        destination.add(item);
                    }
                }
                received.addAll((List)destination);
                List elements2 = (List) list5;
                Collection destination2 = new ArrayList();
                for (Object item : elements2) {
                    if (Intrinsics.areEqual(((ChannelInfo) item).transferType, "send")) {
                        destination2.add(item);
                    }
                }
                sent.addAll((Collection)destination2);
                // Keep only the first entry for each file path
                HashSet seenIds = new HashSet();
                ArrayList deduplicated = new ArrayList();
                for (Object item : received) {
                    // HashSet.add returns false for a repeated path, so received paths a, b, a
                    // become a, b. Paths are compared only inside this entry, so a path may appear
                    // under several dates.
                    if (seenIds.add(((ChannelInfo) item).filePath)) {
                        deduplicated.add(item);
                    }
                }
                // A group is added for every entry, even an empty one.
                receivedGroups.add(new TransferDateGroup(transferEntry.date, deduplicated));
                // Sent items are deduplicated by file path on their own, so the same path may appear in
                // both the received and sent groups of a date.
                HashSet seen = new HashSet();
                ArrayList result = new ArrayList();
                for (Object item : sent) {
                    if (seen.add(((ChannelInfo) item).filePath)) {
                        result.add(item);
                    }
                }
                sentGroups.add(new TransferDateGroup(transferEntry.date, result));
            }
            // sortedWith returns a new sorted list and leaves receivedGroups unchanged. postValue
            // delivers it on the main thread, where only the latest of several quick posts
            // arrives.
            this.viewModel.allReceiveGroups.postValue(CollectionsKt.sortedWith(receivedGroups, new GroupComparator(4)));
            // The send groups are posted in a second step, so observers may see them update after
            // the receive groups.
            this.viewModel.allSendGroups.postValue(CollectionsKt.sortedWith(sentGroups, new GroupComparator(5)));
        }
        return Unit.INSTANCE;
    }

}
