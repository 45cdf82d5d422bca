/*
 * Coroutine body that sums item counts and byte sizes over TransferDateGroup lists and formats
 * them as a summary string for a BackupFragment screen. create makes a fresh copy bound to the
 * continuation and invoke runs it with Unit. invokeSuspend returns the string directly because it
 * never suspends.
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

/**
 * Builds the same count and size summary as LoadItemsCoroutine, but reads the activity from an
 * BackupFragment.
 */
public final class SizeSummaryForView extends SuspendLambda implements Function2<Object, Object, Object> {
    public final List items;
    public final BackupFragment repository;

    public SizeSummaryForView(BackupFragment audioRepository, List list, Continuation continuation) {
        super(2, continuation);
        this.items = list;
        this.repository = audioRepository;
    }

    public final Continuation create(Object obj, Continuation continuation) {
        BackupFragment audioRepository = this.repository;
        return new SizeSummaryForView(audioRepository, this.items, continuation);
    }

    public final Object invoke(Object obj, Object obj2) {
        return ((SizeSummaryForView) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ViewFinder.throwOnFailure(obj);
        List<TransferDateGroup> list = this.items;
        int i = 0;
        long j = 0;
        // For each group, bytes are summed with a null fileSize counted as 0, and the group's list
        // size is added to the item count.
        for (TransferDateGroup transferDateGroup : list) {
            List list2 = transferDateGroup.list;
            // A null list is treated as empty for the byte sum only. The following checkNotNull
            // throws for that same null list, so every group needs a list.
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
        // Dividing by 1048576 converts bytes to MB; for example 1,572,864 bytes gives d = 1.5,
        // printed as "1.50 MB".
        double d = j / 1048576.0;
        StringBuilder sb = new StringBuilder();
        sb.append(i);
        sb.append("  ");
        BackupFragment audioRepository = this.repository;
        // The activity is required even when the count is zero, because the lookup happens before
        // the empty-result check.
        Context context = audioRepository.getActivity();
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activity");
            throw null;
        }
        sb.append(context.getString(R.string.files));
        String sb2 = sb.toString();
        int i2 = i;
        // %.2f uses the default locale, so some devices show a comma as the decimal separator.
        String format = String.format("%.2f MB", Arrays.copyOf(new Object[]{Double.valueOf(d)}, 1));
        Intrinsics.checkNotNullExpressionValue(format, "format(...)");
        // A zero count returns "" even though the string was built; otherwise 2 items of 1,572,864
        // bytes give "2  <files label> 1.50 MB".
        if (i2 == 0) {
            return "";
        }
        return sb2 + ' ' + format;
    }
}
