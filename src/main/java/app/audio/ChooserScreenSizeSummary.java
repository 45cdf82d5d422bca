/*
 * Totals the file count and byte sizes over a list of TransferDateGroup objects and turns them
 * into one summary line for RestoreFragment. The coroutine never suspends, so its result is the
 * finished String, or an empty String when no file is found. The list is captured in the
 * constructor and handed on by create, so every run reads that same list.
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
 * Summary text for RestoreFragment giving the total file count and combined size across the date
 * groups.
 */
public final class ChooserScreenSizeSummary extends SuspendLambda implements Function2<Object, Object, Object> {
    public final /* synthetic */ List items;
    public final /* synthetic */ RestoreFragment owner;

    public ChooserScreenSizeSummary(RestoreFragment chooserScreen, List list, Continuation continuation) {
        super(2, continuation);
        this.items = list;
        this.owner = chooserScreen;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ChooserScreenSizeSummary(this.owner, this.items, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ChooserScreenSizeSummary) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        int i = 0;
        long totalBytes = 0L;
        // A group with a null list counts as empty. A file whose fileSize is null is still counted
        // but adds no bytes.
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
        // Example: one group holds files of 1,048,576 and 524,288 bytes and another has a null
        // list. That gives a count of 2 and 1,572,864 bytes, which divided by 1,048,576 (1024 ×
        // 1024) is 1.5. The result is "2", two spaces, the files string, a space and "1.50 MB".
        StringBuilder builder = new StringBuilder().append(i).append("  ");
        RestoreFragment chooserScreen = this.owner;
        Context context = chooserScreen.getActivity();
        // The activity supplies the string lookup. It is checked even when the count is zero, so a
        // null activity throws instead of giving an empty summary.
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activity");
            throw null;
        }
        String string = builder.append(context.getString(R.string.files)).toString();
        // String.format uses the default locale, so the decimal separator may not be a dot.
        String format = String.format("%.2f MB", Arrays.copyOf(new Object[]{new Double(megabytes)}, 1));
        Intrinsics.checkNotNullExpressionValue(format, "format(...)");
        return i == 0 ? "" : string + ' ' + format;
    }
}
