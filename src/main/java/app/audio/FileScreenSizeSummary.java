/*
 * Counts the files in a list of TransferDateGroup objects and sums their byte sizes, then produces
 * the summary line for TransferFragment. Nothing suspends, so the coroutine result is the String
 * itself. The same list, captured in the constructor and copied by create, is read on every run,
 * and an empty String comes back when no file is found.
 */
package app.audio;

import android.content.Context;

import com.elvizo.transfer.smartswitch.R;

import app.sync.ChannelInfo;
import app.sync.TransferDateGroup;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

/**
 * Builds the file-count and size summary for TransferFragment from the date groups.
 */
public final class FileScreenSizeSummary extends SuspendLambda implements Function2<Object, Object, Object> {
    public final /* synthetic */ List items;
    public final /* synthetic */ TransferFragment owner;

    public FileScreenSizeSummary(TransferFragment feedViewModel, List list, Continuation continuation) {
        super(2, continuation);
        this.items = list;
        this.owner = feedViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new FileScreenSizeSummary(this.owner, this.items, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((FileScreenSizeSummary) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        int i = 0;
        long totalBytes = 0L;
        // A null group list is replaced by an empty one. A file with a null fileSize adds to the
        // count but contributes 0 bytes.
        for (TransferDateGroup group : (List<TransferDateGroup>) this.items) {
            List files = group.list;
            if (files == null) {
                files = EmptyList.INSTANCE;
            }
            for (ChannelInfo info : (List<ChannelInfo>) files) {
                Long size = info.fileSize;
                totalBytes += size != null ? size.longValue() : 0L;
            }
            List groupFiles = files;
            Intrinsics.checkNotNull(groupFiles);
            if (!((Collection) groupFiles).isEmpty()) {
                Intrinsics.checkNotNull(groupFiles);
                i += groupFiles.size();
            }
        }
        // bytes to MB
        double megabytes = totalBytes / 1.048576E06;
        // Example: three files of 2,097,152 bytes each give a count of 3 and 6,291,456 bytes.
        // Dividing by 1,048,576 gives 6.0, so the output is "3", two spaces, the files string, a
        // space and "6.00 MB".
        StringBuilder builder = new StringBuilder().append(i).append("  ");
        TransferFragment feedViewModel = this.owner;
        Context context = feedViewModel.getActivity();
        // The activity check runs before the zero-count test, so a missing activity throws even
        // when the result would have been empty.
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activity");
            throw null;
        }
        String string = builder.append(context.getString(R.string.files)).toString();
        // The number is rounded to two decimals with the default locale's separator.
        String format = String.format("%.2f MB", Arrays.copyOf(new Object[]{new Double(megabytes)}, 1));
        Intrinsics.checkNotNullExpressionValue(format, "format(...)");
        return i == 0 ? "" : string + ' ' + format;
    }
}
