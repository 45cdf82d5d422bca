/*
 * Finds files in the device's Files collection whose mime type belongs to any DocumentType, newest
 * first, and posts them as FilesModel items on the view model's fileItems. The mime types of every
 * DocumentType are joined into one array, which both sizes the "mime_type IN (...)" selection and
 * fills its placeholders. Each matching row becomes an item named after its file and tagged with
 * an extension from extensionForMime. loadDocs starts it on the IO dispatcher.
 */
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

public final class CloneActivityTaskTransfer extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final Activity activity;
    public final CloneViewModel viewModel;

    public CloneActivityTaskTransfer(Activity activity, CloneViewModel cloneViewModel, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
        this.viewModel = cloneViewModel;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        return new CloneActivityTaskTransfer(this.activity, this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((CloneActivityTaskTransfer) create(scope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSuspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        ArrayList arrayList = new ArrayList();
        String[] projection = {"_data", "mime_type"};
        kotlin.enums.EnumEntries documentTypes = DocumentType.ENTRIES;
        ArrayList mimeTypeLists = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(documentTypes, 10));
        Iterator it = documentTypes.iterator();
        while (it.hasNext()) {
            // Each DocumentType contributes its whole mime type list; flatten joins them in
            // declaration order and keeps any duplicates.
            mimeTypeLists.add(((DocumentType) it.next()).mimeTypes);
        }
        String[] mimeTypes = (String[]) kotlin.collections.CollectionsKt.toList(kotlin.collections.CollectionsKt.flatten(mimeTypeLists)).toArray(new String[0]);
        // One selection placeholder per known document mime type
        String selection = CloneViewModel.documentSelection(mimeTypes);
        Uri contentUri = Build.VERSION.SDK_INT >= 29 ? MediaStore.Files.getContentUri("external") : MediaStore.Files.getContentUri("external");
        // The selection and its arguments come from the same array, so they always line up: with
        // three types the selection is "mime_type IN (?, ?, ?)" and the three strings fill it in
        // order.
        Cursor cursorQuery = this.activity.getContentResolver().query(contentUri, projection, selection, mimeTypes, "date_modified DESC");
        CloneViewModel cloneViewModel = this.viewModel;
        // A null cursor or an empty result posts an empty list.
        if (cursorQuery != null) {
            try {
                if (cursorQuery.moveToFirst()) {
                    int dataColumn = cursorQuery.getColumnIndexOrThrow("_data");
                    int mimeTypeColumn = cursorQuery.getColumnIndexOrThrow("mime_type");
                    do {
                        String string = cursorQuery.getString(dataColumn);
                        if (string != null) {
                            String mimeType = cursorQuery.getString(mimeTypeColumn);
                            // A row is kept only when both path and mime type are present; the
                            // check matters because extensionForMime switches on the string.
                            // "application/pdf" gives "pdf", and an unmapped type gives "unknown".
                            if (mimeType != null) {
                                String extension = CloneViewModel.extensionForMime(cloneViewModel, mimeType);
                                arrayList.add(new FilesModel(CloneViewModel.fileNameOf(string), string, extension, false));
                            }
                        }
                    } while (cursorQuery.moveToNext());
                }
            } catch (Throwable th) {
                try {
                    // Any failure closes the cursor with the error attached and rethrows it, so
                    // fileItems keeps its previous value.
                    throw th;
                } finally {
                    kotlin.io.CloseableKt.closeFinally(cursorQuery, th);
                }
            }
        }
        if (cursorQuery != null) {
            // Closes the cursor after a successful read; the failure path has already closed it.
            cursorQuery.close();
        }
        // postValue is used because this runs off the main thread.
        cloneViewModel.fileItems.postValue(arrayList);
        return kotlin.Unit.INSTANCE;
    }
}
