/*
 * Builds a date-grouped history of document transfers and publishes it to the TransferViewModel.
 * For each TransferEntry it parses the stored receive and send lists. It keeps the items whose
 * direction matches and whose type appears in documentExtensions, drops repeated file paths, and
 * wraps the survivors in a TransferDateGroup that carries the entry's date. Both group lists are
 * sorted with GroupComparator and posted to docReceiveGroups and docSendGroups.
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
 * A Kotlin suspend lambda with two parameters. Its body contains no suspension point and finishes
 * in a single call.
 */
public final class LoadDocumentFilteredTransfers extends SuspendLambda implements Function2<Object, Object, Object> {
    public final List<TransferEntry> entries;
    public final TransferViewModel viewModel;

    public LoadDocumentFilteredTransfers(TransferViewModel transferViewModel, List<TransferEntry> list, Continuation continuation) {
        // The arity 2 matches the Function2 interface it implements.
        super(2, continuation);
        this.entries = list;
        this.viewModel = transferViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Called by the coroutine machinery to make a new instance bound to continuation. The obj
        // argument is dropped, because the body reads only the captured view model and entries.
        return new LoadDocumentFilteredTransfers(this.viewModel, this.entries, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // Enters the body directly, passing Unit as the resume value.
        return ((LoadDocumentFilteredTransfers) create(obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ViewFinder.throwOnFailure(obj);
        ArrayList receivedGroups = new ArrayList();
        ArrayList sentGroups = new ArrayList();
        // With an empty entry list nothing is posted, and the LiveData values stay as they were.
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
                    ChannelInfo it = (ChannelInfo) item;
                    // String.valueOf maps a null type to "null", so such an item is kept only if
                    // documentExtensions contains that text.
                    if (Intrinsics.areEqual(it.transferType, "receive") && this.viewModel.documentExtensions.contains(String.valueOf(it.type))) {
                        destination.add(item);
                    }
                }
                received.addAll((List)destination);
                List elements2 = (List) list5;
                Collection destination2 = new ArrayList();
                for (Object item : elements2) {
                    ChannelInfo it2 = (ChannelInfo) item;
                    if (Intrinsics.areEqual(it2.transferType, "send") && this.viewModel.documentExtensions.contains(String.valueOf(it2.type))) {
                        destination2.add(item);
                    }
                }
                sent.addAll((Collection)destination2);
                // Keep only the first entry for each file path
                HashSet seenIds = new HashSet();
                ArrayList deduplicated = new ArrayList();
                for (Object item : received) {
                    // HashSet.add is false for a path seen earlier in this entry, so received
                    // paths p, q, p yield p, q. The same path under a different date is kept
                    // again, because the set is local to one entry.
                    if (seenIds.add(((ChannelInfo) item).filePath)) {
                        deduplicated.add(item);
                    }
                }
                // Each entry contributes a group, possibly an empty one.
                receivedGroups.add(new TransferDateGroup(transferEntry.date, deduplicated));
                HashSet seen = new HashSet();
                ArrayList result = new ArrayList();
                for (Object item : sent) {
                    if (seen.add(((ChannelInfo) item).filePath)) {
                        result.add(item);
                    }
                }
                sentGroups.add(new TransferDateGroup(transferEntry.date, result));
            }
            // sortedWith returns a fresh sorted list and does not change receivedGroups. postValue
            // hands it to the main thread, where back-to-back posts collapse to the last one.
            this.viewModel.docReceiveGroups.postValue(CollectionsKt.sortedWith(receivedGroups, new GroupComparator(10)));
            // Send groups are posted in their own step, so an observer can see the two lists
            // change at different moments.
            this.viewModel.docSendGroups.postValue(CollectionsKt.sortedWith(sentGroups, new GroupComparator(11)));
        }
        return Unit.INSTANCE;
    }

}
