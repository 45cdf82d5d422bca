/*
 * Turns transfer rows into per-row date groups of video items, one group list for received items
 * and one for sent items, and posts both, sorted, to the view model's receiveGroups and
 * sendGroups. For each row, the transferReceive and transferModel JSON is parsed through
 * TransferViewModel.parseListOrEmpty, filtered by direction and extension, and deduplicated by
 * file path. All work is synchronous in invokeSuspend, and invoke discards its result and returns
 * Unit.
 */
package app.sync;

import kotlinx.coroutines.CoroutineScope;
import app.sort.GroupComparator;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import app.reflect.ViewFinder;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public final class GroupFilesCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final List<TransferEntry> $items;
    public final TransferViewModel this$0;

    public GroupFilesCoroutine(TransferViewModel transferViewModel, List<TransferEntry> list, Continuation continuation) {
        super(2, continuation);
        this.$items = list;
        this.this$0 = transferViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        List<TransferEntry> list = this.$items;
        return new GroupFilesCoroutine(this.this$0, list, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        GroupFilesCoroutine groupFilesCoroutine = (GroupFilesCoroutine) create((CoroutineScope) obj, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        groupFilesCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ViewFinder.throwOnFailure(obj);
        ArrayList receivedGroups = new ArrayList();
        ArrayList sentGroups = new ArrayList();
        List<TransferEntry> list2 = this.$items;
        // An empty input list posts nothing, so both LiveData values keep whatever they held
        // before.
        if (!list2.isEmpty()) {
            Iterator<TransferEntry> it = list2.iterator();
            TransferViewModel transferViewModel = this.this$0;
            while (it.hasNext()) {
                TransferEntry next = it.next();
                ArrayList received = new ArrayList();
                ArrayList sent = new ArrayList();
                // Blank JSON, or JSON that fails with a syntax error, yields an empty list here,
                // so such a row still adds two groups, both empty.
                List parseListOrEmpty = TransferViewModel.parseListOrEmpty(transferViewModel, next.transferReceive);
                List parseListOrEmpty2 = TransferViewModel.parseListOrEmpty(transferViewModel, next.transferModel);
                // Matching uses String.valueOf(type), so it is case-sensitive: MP4 is dropped, and
                // a null type becomes the text null, which matches nothing.
                List videoExtensions = transferViewModel.videoExtensions;
                ArrayList arrayList11 = new ArrayList();
                for (Object obj3 : parseListOrEmpty) {
                    ChannelInfo channelInfo = (ChannelInfo) obj3;
                    // An item is kept only when its transferType is "receive" and its type (the
                    // file extension) is in videoExtensions.
                    if (Intrinsics.areEqual(channelInfo.transferType, "receive") && videoExtensions.contains(String.valueOf(channelInfo.type))) {
                        arrayList11.add(obj3);
                    }
                }
                received.addAll(arrayList11);
                ArrayList arrayList12 = new ArrayList();
                for (Object obj4 : parseListOrEmpty2) {
                    ChannelInfo channelInfo2 = (ChannelInfo) obj4;
                    // Sent items come only from the transferModel list and must have transferType
                    // send, so a receive item stored there is skipped.
                    if (Intrinsics.areEqual(channelInfo2.transferType, "send") && videoExtensions.contains(String.valueOf(channelInfo2.type))) {
                        arrayList12.add(obj4);
                    }
                }
                sent.addAll(arrayList12);
                // Removes duplicate file paths and keeps the first item for each in list order.
                HashSet hashSet = new HashSet();
                ArrayList arrayList13 = new ArrayList();
                for (Object obj5 : received) {
                    if (hashSet.add(((ChannelInfo) obj5).filePath)) {
                        arrayList13.add(obj5);
                    }
                }
                String date = next.date;
                // Every row adds one group per direction even when its filtered list is empty, so
                // each group list ends with as many groups as there are input rows.
                receivedGroups.add(new TransferDateGroup(date, arrayList13));
                // A new set is made for each row and each direction, so the same path in two rows,
                // or in both directions, is kept in each.
                HashSet hashSet2 = new HashSet();
                ArrayList arrayList14 = new ArrayList();
                for (Object obj6 : sent) {
                    if (hashSet2.add(((ChannelInfo) obj6).filePath)) {
                        arrayList14.add(obj6);
                    }
                }
                sentGroups.add(new TransferDateGroup(date, arrayList14));
            }
            // postValue hands the lists to the main thread. If several posts happen before it
            // runs, observers see only the last one.
            transferViewModel.receiveGroups.postValue(CollectionsKt.sortedWith(receivedGroups, new GroupComparator(14)));
            transferViewModel.sendGroups.postValue(CollectionsKt.sortedWith(sentGroups, new GroupComparator(15)));
        }
        return Unit.INSTANCE;
    }
}
