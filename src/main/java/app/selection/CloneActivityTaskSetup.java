package app.selection;

import android.app.Activity;
import android.database.Cursor;
import android.provider.MediaStore;

import com.elvizo.transfer.smartswitch.models.AudioModel;

import java.util.ArrayList;

/**
 * Loads every audio file path from MediaStore, newest modified first, and publishes them as
 * unchecked AudioModel items on audioItems.
 */
public final class CloneActivityTaskSetup extends qa.f_2 implements wa.c_2 {
    public final Activity activity;
    public final CloneViewModel viewModel;

    public CloneActivityTaskSetup(Activity activity, CloneViewModel cloneViewModel, oa.d_2 continuation) {
        super(2, continuation);
        this.activity = activity;
        this.viewModel = cloneViewModel;
    }

    @Override
    public final oa.d_2 create(Object value, oa.d_2 continuation) {
        return new CloneActivityTaskSetup(this.activity, this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((CloneActivityTaskSetup) create(scope, (oa.d_2) continuation)).invokeSuspend(la.m_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        pa.a_2 coroutineSuspended = pa.a_2.COROUTINE_SUSPENDED;
        cb.g0_2.Y(result);
        ArrayList arrayList = new ArrayList();
        Cursor query = this.activity.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, new String[]{"_data"}, null, null, "date_modified DESC");
        CloneViewModel viewModel = this.viewModel;
        // A null cursor is not treated as an error; the empty list is still posted below.
        if (query != null) {
            try {
                if (query.moveToFirst()) {
                    int columnIndexOrThrow = query.getColumnIndexOrThrow("_data");
                    do {
                        String string = query.getString(columnIndexOrThrow);
                        // Rows without a path are skipped, so the list can be shorter than the
                        // cursor.
                        if (string != null) {
                            arrayList.add(new AudioModel(CloneViewModel.fileNameOf(string), string, false));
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
        // postValue may be called from any thread. If the query loop throws, the exception is
        // rethrown above and nothing is posted.
        viewModel.audioItems.postValue(arrayList);
        return la.m_2.a;
    }
}
