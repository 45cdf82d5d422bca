package app.selection;

import android.app.Activity;
import android.database.Cursor;
import android.provider.MediaStore;

import com.elvizo.transfer.smartswitch.models.VideoModel;

import java.util.ArrayList;

/**
 * Loads every video path from MediaStore, newest modified first, and publishes them as unchecked
 * VideoModel items on videoItems.
 */
public final class CloneActivityTaskFinish extends qa.f_2 implements wa.c_2 {
    public final Activity activity;
    public final CloneViewModel viewModel;

    public CloneActivityTaskFinish(Activity activity, CloneViewModel cloneViewModel, oa.d_2 continuation) {
        super(2, continuation);
        this.activity = activity;
        this.viewModel = cloneViewModel;
    }

    @Override
    public final oa.d_2 create(Object value, oa.d_2 continuation) {
        return new CloneActivityTaskFinish(this.activity, this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((CloneActivityTaskFinish) create(scope, (oa.d_2) continuation)).invokeSuspend(la.m_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        pa.a_2 coroutineSuspended = pa.a_2.COROUTINE_SUSPENDED;
        cb.g0_2.Y(result);
        ArrayList arrayList = new ArrayList();
        Cursor query = this.activity.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new String[]{"_data"}, null, null, "date_modified DESC");
        CloneViewModel viewModel = this.viewModel;
        // With a null cursor nothing is read, but the empty list is still posted.
        if (query != null) {
            try {
                if (query.moveToFirst()) {
                    int columnIndexOrThrow = query.getColumnIndexOrThrow("_data");
                    do {
                        String string = query.getString(columnIndexOrThrow);
                        // Rows without a path are skipped, so the list can be shorter than the
                        // cursor.
                        if (string != null) {
                            arrayList.add(new VideoModel(CloneViewModel.fileNameOf(string), string, false));
                        }
                    } while (query.moveToNext());
                }
            } catch (Throwable th) {
                try {
                    throw th;
                } finally {
                    a0.p_2.w(query, th);
                }
            }
        }
        if (query != null) {
            query.close();
        }
        // postValue may be called from any thread. An exception while reading is rethrown above
        // and prevents this post.
        viewModel.videoItems.postValue(arrayList);
        return la.m_2.a;
    }
}
