/*
 * Coroutine body that queries external MediaStore video through CloneViewModel.queryStorage,
 * labelled with the Videos string, and posts the StorageModel to videosStorage. invoke makes a new
 * copy with create and runs invokeSuspend with Unit. The body never suspends, so one call does all
 * the work.
 */
package app.selection;

import android.app.Activity;
import android.provider.MediaStore;

import com.elvizo.transfer.smartswitch.R;

import app.reflect.ViewFinder;
import app.storage.detail.StorageModel;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class VideosLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Activity activity;
    public final CloneViewModel viewModel;

    public VideosLoader(Activity activity, CloneViewModel viewModel, Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
        this.activity = activity;
    }

    @Override
    public Object invokeSuspend(Object result) {
        ViewFinder.throwOnFailure(result);
        Activity activity = this.activity;
        StorageModel stor = CloneViewModel.queryStorage(
                this.viewModel,
                activity.getContentResolver(),
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                activity.getString(R.string.Videos));
        // postValue lets the query run on a background thread, and observers are updated on the
        // main thread.
        this.viewModel.videosStorage.postValue(stor);
        return Unit.INSTANCE;
    }

    @Override
    public Continuation create(Object value, Continuation completion) {
        // create returns a fresh instance tied to the same activity and view model.
        return new VideosLoader(this.activity, this.viewModel, completion);
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        return ((VideosLoader) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }
}
