/*
 * Storage loader for documents: it runs the same create, invoke and invokeSuspend sequence as the
 * media loaders, but targets the Files content URI of the "external" volume and posts to
 * documentsStorage. The body makes no suspending call, so one invoke completes the whole query and
 * the post.
 */
package app.selection;

import android.app.Activity;
import android.content.ContentResolver;
import android.net.Uri;
import android.provider.MediaStore;

import com.elvizo.transfer.smartswitch.R;

import app.reflect.ViewFinder;
import app.storage.detail.StorageModel;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * Queries the "external" Files collection, which queryStorage narrows to the document types,
 * and posts the result under the "Documents" label.
 */
public final class DocumentsLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Activity activity;
    public final CloneViewModel viewModel;

    public DocumentsLoader(Activity activity, CloneViewModel viewModel, Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
        this.activity = activity;
    }

    @Override
    public Object invokeSuspend(Object result) {
        ViewFinder.throwOnFailure(result);
        Uri contentUri = MediaStore.Files.getContentUri("external");
        Activity activity = this.activity;
        ContentResolver contentResolver = activity.getContentResolver();
        // A null URI throws NullPointerException here, before queryStorage is reached.
        Intrinsics.checkNotNull(contentUri);
        Activity activity2 = this.activity;
        String string = activity2.getString(R.string.Documents);
        StorageModel stor = CloneViewModel.queryStorage(this.viewModel, contentResolver, contentUri, string);
        // postValue hands the result to the main thread, so this body may run on a background
        // dispatcher.
        this.viewModel.documentsStorage.postValue(stor);
        return Unit.INSTANCE;
    }

    @Override
    public Continuation create(Object value, Continuation completion) {
        // create binds a new instance to the same activity and view model for each run.
        return new DocumentsLoader(this.activity, this.viewModel, completion);
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        return ((DocumentsLoader) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }
}
