package media;

import app.media.AppsFragment;

import kotlin.ResultKt;

import kotlin.Unit;

/**
 * The Apps tab's load step, launched on the fragment's lifecycle scope: asks the shared view model
 * to list the installed apps (CloneViewModel.loadApps runs the query on the IO dispatcher).
 */
public final class LoadAppsAction extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
	   public final AppsFragment fragment;

	   public LoadAppsAction(AppsFragment fragment, kotlin.coroutines.Continuation continuation) {
	      super(2, continuation);
	      this.fragment = fragment;
	   }

	   @Override
	   public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
	      // Each launch gets a new instance bound to its own continuation; the fragment is shared.
	      return new LoadAppsAction(fragment, continuation);
	   }

	   @Override
	   public final Object invoke(Object p1, Object p2) {
	      // There is no suspension point, so the body runs straight through in this one call.
	      return ((LoadAppsAction)this.create(p1, (kotlin.coroutines.Continuation) p2)).invokeSuspend(Unit.INSTANCE);
	   }

	   @Override
	   public final Object invokeSuspend(Object value) {
	      // A failed resume rethrows here, before any load starts.
	      ResultKt.throwOnFailure(value);
	      this.fragment.getViewModel().loadApps(this.fragment.requireContext());
	      return Unit.INSTANCE;
	   }
	}
