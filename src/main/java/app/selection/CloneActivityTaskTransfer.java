package app.selection;

import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import com.elvizo.transfer.smartswitch.models.FilesModel;

import java.util.ArrayList;
import java.util.Iterator;

import filetypes.DocumentType;

/**
 * Lists document files from the external Files collection whose mime type belongs to any
 * DocumentType entry, newest modified first, and posts them to fileItems.
 */
public final class CloneActivityTaskTransfer extends qa.f_2 implements wa.c_2 {
    public final Activity activity;
    public final CloneViewModel viewModel;

    public CloneActivityTaskTransfer(Activity activity, CloneViewModel cloneViewModel, oa.d_2 continuation) {
        super(2, continuation);
        this.activity = activity;
        this.viewModel = cloneViewModel;
    }

    @Override
    public final oa.d_2 create(Object value, oa.d_2 continuation) {
        return new CloneActivityTaskTransfer(this.activity, this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((CloneActivityTaskTransfer) create(scope, (oa.d_2) continuation)).invokeSuspend(la.m_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        pa.a_2 coroutineSuspended = pa.a_2.COROUTINE_SUSPENDED;
        cb.g0_2.Y(result);
        ArrayList arrayList = new ArrayList();
        String[] projection = {"_data", "mime_type"};
        ma.d_2 documentTypes = DocumentType.ENTRIES;
        ArrayList mimeTypeLists = new ArrayList(id.l_2.a0(documentTypes));
        Iterator it = documentTypes.iterator();
        while (it.hasNext()) {
            mimeTypeLists.add(((DocumentType) it.next()).mimeTypes);
        }
        // This one flattened array supplies both the selection arguments and the number of
        // placeholders, so the two always match in length and order.
        String[] mimeTypes = (String[]) ma.o_2.p0(id.l_2.c0(mimeTypeLists)).toArray(new String[0]);
        // One selection placeholder per known document mime type
        String selection = "mime_type IN (" + ma.l_2.W0(mimeTypes, null, null, null, com.elvizo.transfer.smartswitch.ads.nativaAndBanner.SharedLambdas.selectionPlaceholder, 31) + ")";
        Uri contentUri = Build.VERSION.SDK_INT >= 29 ? MediaStore.Files.getContentUri("external") : MediaStore.Files.getContentUri("external");
        // Each "?" in the selection binds to the mime type at the same position in mimeTypes.
        Cursor cursorQuery = this.activity.getContentResolver().query(contentUri, projection, selection, mimeTypes, "date_modified DESC");
        CloneViewModel cloneViewModel = this.viewModel;
        if (cursorQuery != null) {
            try {
                if (cursorQuery.moveToFirst()) {
                    int dataColumn = cursorQuery.getColumnIndexOrThrow("_data");
                    int mimeTypeColumn = cursorQuery.getColumnIndexOrThrow("mime_type");
                    do {
                        String string = cursorQuery.getString(dataColumn);
                        if (string != null) {
                            String mimeType = cursorQuery.getString(mimeTypeColumn);
                            // Rows lacking a path or a mime type are dropped. A mime type not
                            // covered by extensionForMime gets the extension "unknown".
                            if (mimeType != null) {
                                String extension = CloneViewModel.extensionForMime(cloneViewModel, mimeType);
                                arrayList.add(new FilesModel(CloneViewModel.fileNameOf(string), string, extension, false));
                            }
                        }
                    } while (cursorQuery.moveToNext());
                }
            } catch (Throwable th) {
                try {
                    throw th;
                } finally {
                    a0.p_2.w(cursorQuery, th);
                }
            }
        }
        if (cursorQuery != null) {
            cursorQuery.close();
        }
        // Posted even when no cursor came back, so observers receive an empty list rather than
        // nothing. A thrown exception skips this.
        cloneViewModel.fileItems.postValue(arrayList);
        return la.m_2.a;
    }
}
