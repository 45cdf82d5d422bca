/*
 * Turns a list of TransferDateGroup objects into a count-and-size summary line for ImportFragment.
 * The list is fixed at construction and passed along by create. Since the coroutine never
 * suspends, its result is the summary String itself, which is empty when the groups hold no files.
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

public final class PreviewScreenSizeSummary extends SuspendLambda implements Function2<Object, Object, Object> {
    public final /* synthetic */ List items;
    public final /* synthetic */ ImportFragment owner;

    public PreviewScreenSizeSummary(ImportFragment previewScreen, List list, Continuation continuation) {
        super(2, continuation);
        this.items = list;
        this.owner = previewScreen;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new PreviewScreenSizeSummary(this.owner, this.items, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PreviewScreenSizeSummary) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        int i = 0;
        long totalBytes = 0L;
        // A null group list counts as empty. A null fileSize counts the file but adds no bytes.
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
        // Example: a single group with files of 3,145,728 and 0 bytes gives a count of 2 and
        // 3,145,728 bytes. Dividing by 1,048,576 gives 3.0, so the output is "2", two spaces, the
        // files string, a space and "3.00 MB".
        StringBuilder builder = new StringBuilder().append(i).append("  ");
        ImportFragment previewScreen = this.owner;
        Context context = previewScreen.getActivity();
        // The activity is checked before the count is tested, so a null activity throws even for
        // an empty list.
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activity");
            throw null;
        }
        String string = builder.append(context.getString(R.string.files)).toString();
        // Formatting follows the default locale, so the separator may be a comma.
        String format = String.format("%.2f MB", Arrays.copyOf(new Object[]{new Double(megabytes)}, 1));
        Intrinsics.checkNotNullExpressionValue(format, "format(...)");
        return i == 0 ? "" : string + ' ' + format;
    }
}
