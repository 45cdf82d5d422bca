/*
 * Builds the count-and-size summary line for ExportFragment from a list of TransferDateGroup
 * objects. The list comes from the constructor and is copied by create, so every run reads the
 * same list. The coroutine never suspends, so its result is the String, which is empty when no
 * files are found.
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

public final class TransferScreenSizeSummary extends SuspendLambda implements Function2<Object, Object, Object> {
    public final /* synthetic */ List items;
    public final /* synthetic */ ExportFragment owner;

    public TransferScreenSizeSummary(ExportFragment feedFragment, List list, Continuation continuation) {
        super(2, continuation);
        this.items = list;
        this.owner = feedFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new TransferScreenSizeSummary(this.owner, this.items, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((TransferScreenSizeSummary) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        int i = 0;
        long totalBytes = 0L;
        // A group with a null list counts as empty. A file without a fileSize is counted but adds
        // nothing to the byte total.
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
        // Example: files of 524,288 bytes and 262,144 bytes give a count of 2 and 786,432 bytes.
        // Divided by 1,048,576 that is 0.75, so the line reads "2", two spaces, the files string,
        // a space and "0.75 MB".
        StringBuilder builder = new StringBuilder().append(i).append("  ");
        ExportFragment feedFragment = this.owner;
        Context context = feedFragment.getActivity();
        // The activity check comes before the zero-count test, so a null activity throws even when
        // the result would be empty.
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activity");
            throw null;
        }
        String string = builder.append(context.getString(R.string.files)).toString();
        // Two decimals, with the decimal separator of the default locale.
        String format = String.format("%.2f MB", Arrays.copyOf(new Object[]{new Double(megabytes)}, 1));
        Intrinsics.checkNotNullExpressionValue(format, "format(...)");
        return i == 0 ? "" : string + ' ' + format;
    }
}
