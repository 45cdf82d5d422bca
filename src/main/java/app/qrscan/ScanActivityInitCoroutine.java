/*
 * Suspend lambda that obtains the camera-provider future shared through ProviderCache for the
 * fragment's activity. Under the cache's lock it creates that future on first use, from a new
 * CameraHolder and an AsyncInitializer, and stores it so later runs reuse it. It then transforms
 * the future with an ActivityCallback for the activity and blocks on get(), returning that value
 * as the lambda's result.
 */
package app.qrscan;

import android.app.Activity;

import androidx.concurrent.futures.n_2;

import camera.CameraHolder;

import app.observers.AsyncInitializer;

import checks.Intrinsics;

import com.elvizo.transfer.smartswitch.fragments.scan.ScannedFragment;

import continuations.Continuation2;

import coroutines.CoroutineScope;

import functions.Function2;

import futures.DelayUtil;

import helpers.NavigationHelper;

import intrinsics.CoroutineSingletons;

import lambdas.SuspendLambda;

import lang.Unit;

import provider.ActivityCallback;
import provider.ProviderCache;

import app.reflect.ViewFinder;

public final class ScanActivityInitCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ScannedFragment $fragment;

    public ScanActivityInitCoroutine(ScannedFragment scannedFragment, Continuation2 continuation) {
        super(2, continuation);
        this.$fragment = scannedFragment;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation) {
        return new ScanActivityInitCoroutine(this.$fragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ScanActivityInitCoroutine) create((CoroutineScope) obj, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ViewFinder.throwOnFailure(obj);
        Activity activity = this.$fragment.activity;
        // A missing activity throws before the cache is touched, so no future is created in that
        // case.
        if (activity == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activity");
            throw null;
        }
        // The shared provider future is created once and reused afterwards.
        ProviderCache cache = ProviderCache.instance;
        n_2 future;
        // Holding the lock across the check and the store means concurrent callers create at most
        // one CameraHolder and future. Everyone else reads the stored one.
        synchronized (cache.lock) {
            future = cache.providerFuture;
            if (future == null) {
                CameraHolder cameraHolder = new CameraHolder(activity);
                // The initializer receives both the cache and the fresh holder it is to work with.
                future = NavigationHelper.createFuture(new AsyncInitializer(5, cache, cameraHolder));
                cache.providerFuture = future;
            }
        }
        // get() waits on the calling thread until the transformed future completes. Its value
        // becomes the coroutine's result directly, with no suspension point.
        return DelayUtil.transform(future, new ActivityCallback(activity, 0), com.bumptech.glide.d_2.p()).get();
    }
}
