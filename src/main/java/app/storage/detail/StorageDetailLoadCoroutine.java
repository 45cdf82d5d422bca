package app.storage.detail;

import android.app.Activity;

import base.Unit;

import com.elvizo.transfer.smartswitch.fragments.detailStorage.StorageDetailFragment;

import continuation.Continuation;

import coroutine.CoroutineDispatchers;
import coroutine.CoroutineScope;

import function.Function2;

import lambda.SuspendLambda;

import runtime.Checks;

import scheduler.BackgroundDispatcher;

import scope.ViewModelCoroutineScope;

import app.selection.AudioLoader;
import app.selection.CloneViewModel;
import app.selection.DocumentsLoader;
import app.selection.ImagesLoader;
import app.selection.InstalledAppsScanner;
import app.selection.VideosLoader;

import suspension.CoroutineSingletons;

import app.reflect.ViewFinder;

/**
 * Launches the per-category scans when the fragment opens its storage detail.
 */
public final class StorageDetailLoadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final StorageDetailFragment fragment;

    public StorageDetailLoadCoroutine(StorageDetailFragment fragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    public final Continuation create(Object obj, Continuation continuation) {
        return new StorageDetailLoadCoroutine(this.fragment, continuation);
    }

    public final Object invoke(Object obj, Object obj2) {
        return ((StorageDetailLoadCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    // Starts one loader per media category on the background dispatcher
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure passed in on resume before any loader starts.
        ViewFinder.throwOnFailure(obj);
        int i = StorageDetailFragment.DEFAULT_VALUE;
        StorageDetailFragment fragment = this.fragment;
        CloneViewModel scanViewModel = fragment.getScanViewModel();
        Activity activity = fragment.activity;
        // The activity is checked again before each launch; if it is null at any check, the
        // loaders already launched keep running.
        if (activity == null) {
            Checks.throwUninitializedPropertyAccess("activity");
            throw null;
        }
        scanViewModel.getClass();
        ViewModelCoroutineScope scope = Checks.viewModelScope(scanViewModel);
        BackgroundDispatcher dispatcher = CoroutineDispatchers.background;
        // Each loader posts to the view model, and StorageItemObserver copies its result into the
        // matching row. The last argument is passed unchanged to every launch.
        com.bumptech.glide.CoroutineLauncher.launch(scope, dispatcher, new ImagesLoader(activity, scanViewModel, null), 2);
        CloneViewModel scanViewModel2 = fragment.getScanViewModel();
        Activity activity2 = fragment.activity;
        if (activity2 == null) {
            Checks.throwUninitializedPropertyAccess("activity");
            throw null;
        }
        scanViewModel2.getClass();
        com.bumptech.glide.CoroutineLauncher.launch(Checks.viewModelScope(scanViewModel2), dispatcher, new VideosLoader(activity2, scanViewModel2, null), 2);
        CloneViewModel scanViewModel3 = fragment.getScanViewModel();
        Activity activity3 = fragment.activity;
        if (activity3 == null) {
            Checks.throwUninitializedPropertyAccess("activity");
            throw null;
        }
        scanViewModel3.getClass();
        com.bumptech.glide.CoroutineLauncher.launch(Checks.viewModelScope(scanViewModel3), dispatcher, new AudioLoader(activity3, scanViewModel3, null), 2);
        CloneViewModel scanViewModel4 = fragment.getScanViewModel();
        Activity activity4 = fragment.activity;
        if (activity4 == null) {
            Checks.throwUninitializedPropertyAccess("activity");
            throw null;
        }
        scanViewModel4.getClass();
        com.bumptech.glide.CoroutineLauncher.launch(Checks.viewModelScope(scanViewModel4), dispatcher, new DocumentsLoader(activity4, scanViewModel4, null), 2);
        CloneViewModel scanViewModel5 = fragment.getScanViewModel();
        Activity activity5 = fragment.activity;
        if (activity5 == null) {
            Checks.throwUninitializedPropertyAccess("activity");
            throw null;
        }
        scanViewModel5.getClass();
        com.bumptech.glide.CoroutineLauncher.launch(Checks.viewModelScope(scanViewModel5), dispatcher, new InstalledAppsScanner(activity5, scanViewModel5, null), 2);
        return Unit.INSTANCE;
    }
}
