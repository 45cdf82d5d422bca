/*
 * Coroutine body that totals the files and bytes in a list of TransferDateGroup and turns them
 * into a one-line summary for a CleanupFragment. create copies the fragment and list into a new
 * instance bound to the given continuation, invoke runs that copy with Unit, and invokeSuspend
 * does all the work without suspending, so the summary string is returned directly. The fragment
 * must have an activity, because the localized files label is read from it.
 */
package app.audio;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.EmptyList;

import com.elvizo.transfer.smartswitch.R;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import java.util.Arrays;
import java.util.List;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import app.sync.ChannelInfo;
import app.sync.TransferDateGroup;

import app.reflect.ViewFinder;

import kotlinx.coroutines.CoroutineScope;


import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class LoadItemsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final List items;
    public final CleanupFragment controller;

    public LoadItemsCoroutine(CleanupFragment playbackController, List list, Continuation continuation) {
        super(2, continuation);
        this.items = list;
        this.controller = playbackController;
    }

    public final Continuation create(Object obj, Continuation continuation) {
        CleanupFragment playbackController = this.controller;
        return new LoadItemsCoroutine(playbackController, this.items, continuation);
    }

    public final Object invoke(Object obj, Object obj2) {
        return ((LoadItemsCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ViewFinder.throwOnFailure(obj);
        List<TransferDateGroup> list = this.items;
        int i = 0;
        long j = 0;
        // Two totals are kept across all groups: j adds every ChannelInfo.fileSize, with a null
        // size counted as 0, and i adds each group's list size.
        for (TransferDateGroup transferDateGroup : list) {
            List list2 = transferDateGroup.list;
            // A null group list adds no bytes here, but the counting step below requires a
            // non-null list, and checkNotNull throws for one.
            if (list2 == null) {
                list2 = EmptyList.INSTANCE;
            }
            for (ChannelInfo channelInfo : (List<ChannelInfo>) list2) {
                Long l = channelInfo.fileSize;
                j += l != null ? l.longValue() : 0;
            }
            List list3 = transferDateGroup.list;
            Intrinsics.checkNotNull(list3);
            if (!list3.isEmpty()) {
                Intrinsics.checkNotNull(list3);
                i += list3.size();
            }
        }
        // Bytes become MB by dividing by 1048576 (1024 × 1024); for example j = 5,242,880 gives d
        // = 5.0.
        double d = j / 1048576.0;
        StringBuilder sb = new StringBuilder();
        sb.append(i);
        sb.append("  ");
        CleanupFragment playbackController = this.controller;
        // The activity is read before the zero-count check, so a fragment without an activity
        // throws even when there is nothing to summarize.
        Context context = playbackController.getActivity();
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activity");
            throw null;
        }
        sb.append(context.getString(R.string.files));
        String sb2 = sb.toString();
        int i2 = i;
        // %.2f rounds to two decimals in the default locale, so 5.0 prints as "5.00 MB" and the
        // decimal separator may be a comma.
        String format = String.format("%.2f MB", Arrays.copyOf(new Object[]{Double.valueOf(d)}, 1));
        Intrinsics.checkNotNullExpressionValue(format, "format(...)");
        // With no items the result is an empty string; otherwise 3 items totalling 5,242,880 bytes
        // give "3  <files label> 5.00 MB", with two spaces after the count.
        if (i2 == 0) {
            return "";
        }
        return sb2 + ' ' + format;
    }
}
