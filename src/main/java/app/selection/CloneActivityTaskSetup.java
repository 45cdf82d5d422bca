/*
 * Loads the file paths of all audio files in the external media store, most recently modified
 * first, and posts them as AudioModel items on the view model's audioItems. loadAudios runs it on
 * the IO dispatcher, so observers get the list through postValue.
 */
package app.selection;

import android.app.Activity;
import android.database.Cursor;
import android.provider.MediaStore;

import com.elvizo.transfer.smartswitch.models.AudioModel;

import java.util.ArrayList;

public final class CloneActivityTaskSetup extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final Activity activity;
    public final CloneViewModel viewModel;

    public CloneActivityTaskSetup(Activity activity, CloneViewModel cloneViewModel, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
        this.viewModel = cloneViewModel;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        return new CloneActivityTaskSetup(this.activity, this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((CloneActivityTaskSetup) create(scope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSuspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        ArrayList arrayList = new ArrayList();
        // Just the _data path column, with no selection, so every audio row is listed.
        Cursor query = this.activity.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, new String[]{"_data"}, null, null, "date_modified DESC");
        CloneViewModel viewModel = this.viewModel;
        // A missing or empty cursor still results in an empty list being posted.
        if (query != null) {
            try {
                if (query.moveToFirst()) {
                    int columnIndexOrThrow = query.getColumnIndexOrThrow("_data");
                    do {
                        String string = query.getString(columnIndexOrThrow);
                        // Null paths are skipped; "/sdcard/Music/song.mp3" yields the name
                        // "song.mp3".
                        if (string != null) {
                            arrayList.add(new AudioModel(CloneViewModel.fileNameOf(string), string, false));
                        }
                    } while (query.moveToNext());
                }
            } catch (Throwable th) {
                try {
                    // When reading fails, the cursor is closed with the error attached and the
                    // error is rethrown, leaving audioItems unchanged.
                    throw th;
                } finally {
                    kotlin.io.CloseableKt.closeFinally(query, th);
                }
            }
        }
        if (query != null) {
            // Closes the cursor after a successful read; the failure path has already closed it.
            query.close();
        }
        viewModel.audioItems.postValue(arrayList);
        return kotlin.Unit.INSTANCE;
    }
}
