/*
 * Coroutine body that queries external MediaStore audio through CloneViewModel.queryStorage,
 * labelled with the Audios string, and posts the resulting StorageModel to audiosStorage. invoke
 * makes a fresh copy through create and runs invokeSuspend with Unit. Nothing in the body
 * suspends, so it finishes within that one call.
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

public final class AudioLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Activity activity;
    public final CloneViewModel viewModel;

    public AudioLoader(Activity activity, CloneViewModel viewModel, Continuation completion) {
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
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                activity.getString(R.string.Audios));
        // postValue lets this run off the main thread, and observers receive the value on the main
        // thread.
        this.viewModel.audiosStorage.postValue(stor);
        return Unit.INSTANCE;
    }

    @Override
    public Continuation create(Object value, Continuation completion) {
        // Each run gets a new instance bound to the same activity and view model.
        return new AudioLoader(this.activity, this.viewModel, completion);
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        return ((AudioLoader) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }
}
