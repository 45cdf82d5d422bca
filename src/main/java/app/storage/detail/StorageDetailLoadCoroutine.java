/*
 * Coroutine body that starts the five media scans for StorageDetailFragment. create binds a new
 * instance to the same fragment, and invoke creates one and runs invokeSuspend at once.
 * invokeSuspend launches ImagesLoader, VideosLoader, AudioLoader, DocumentsLoader and
 * InstalledAppsScanner in the CloneViewModel's viewModelScope on Dispatchers.IO. It does not wait
 * for them, so it returns Unit without suspending, and the scans finish in no set order.
 */
package app.storage.detail;

import android.app.Activity;

import kotlin.Unit;

import com.elvizo.transfer.smartswitch.fragments.detailStorage.StorageDetailFragment;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineDispatcher;

import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import app.selection.AudioLoader;
import app.selection.CloneViewModel;
import app.selection.DocumentsLoader;
import app.selection.ImagesLoader;
import app.selection.InstalledAppsScanner;
import app.selection.VideosLoader;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import app.reflect.ViewFinder;

public final class StorageDetailLoadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final StorageDetailFragment fragment;

    public StorageDetailLoadCoroutine(StorageDetailFragment fragment, Continuation continuation) {
        // Arity 2 matches the scope and continuation pair that invoke receives.
        super(2, continuation);
        this.fragment = fragment;
    }

    public final Continuation create(Object obj, Continuation continuation) {
        // A fresh instance per start keeps each run's continuation separate; only the fragment
        // reference is shared.
        return new StorageDetailLoadCoroutine(this.fragment, continuation);
    }

    public final Object invoke(Object obj, Object obj2) {
        // The scope argument is cast but not kept; the launches below use the view model's own
        // scope instead.
        return ((StorageDetailLoadCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    // Starts one loader per media category on the background dispatcher
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ViewFinder.throwOnFailure(obj);
        int i = StorageDetailFragment.DEFAULT_VALUE;
        StorageDetailFragment fragment = this.fragment;
        CloneViewModel scanViewModel = fragment.getScanViewModel();
        Activity activity = fragment.activity;
        // fragment.activity must be set before this runs. If it is null, a Kotlin
        // UninitializedPropertyAccessException naming "activity" is thrown, and the throw null
        // after it is never reached. The same check repeats before each launch.
        if (activity == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activity");
            throw null;
        }
        // Calling getClass() on the view model throws NullPointerException if getScanViewModel
        // returned null.
        scanViewModel.getClass();
        CoroutineScope scope = ViewModelKt.getViewModelScope(scanViewModel);
        CoroutineDispatcher dispatcher = Dispatchers.getIO();
        // The jobs live in the view model's scope, not the fragment's, so they are cancelled only
        // when that view model is cleared.
        BuildersKt.launch(scope, dispatcher, CoroutineStart.DEFAULT, new ImagesLoader(activity, scanViewModel, null));
        CloneViewModel scanViewModel2 = fragment.getScanViewModel();
        Activity activity2 = fragment.activity;
        if (activity2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activity");
            throw null;
        }
        scanViewModel2.getClass();
        // Each later launch reads the view model and activity from the fragment again instead of
        // reusing the first values, but it reuses the same IO dispatcher.
        BuildersKt.launch(ViewModelKt.getViewModelScope(scanViewModel2), dispatcher, CoroutineStart.DEFAULT, new VideosLoader(activity2, scanViewModel2, null));
        CloneViewModel scanViewModel3 = fragment.getScanViewModel();
        Activity activity3 = fragment.activity;
        if (activity3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activity");
            throw null;
        }
        scanViewModel3.getClass();
        BuildersKt.launch(ViewModelKt.getViewModelScope(scanViewModel3), dispatcher, CoroutineStart.DEFAULT, new AudioLoader(activity3, scanViewModel3, null));
        CloneViewModel scanViewModel4 = fragment.getScanViewModel();
        Activity activity4 = fragment.activity;
        if (activity4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activity");
            throw null;
        }
        scanViewModel4.getClass();
        BuildersKt.launch(ViewModelKt.getViewModelScope(scanViewModel4), dispatcher, CoroutineStart.DEFAULT, new DocumentsLoader(activity4, scanViewModel4, null));
        CloneViewModel scanViewModel5 = fragment.getScanViewModel();
        Activity activity5 = fragment.activity;
        if (activity5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activity");
            throw null;
        }
        scanViewModel5.getClass();
        BuildersKt.launch(ViewModelKt.getViewModelScope(scanViewModel5), dispatcher, CoroutineStart.DEFAULT, new InstalledAppsScanner(activity5, scanViewModel5, null));
        return Unit.INSTANCE;
    }
}
