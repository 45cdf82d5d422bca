/*
 * Runs a one-shot coroutine body that dismisses a LoadingDialog, but only when the shouldDismiss
 * flag passed in is true and the FragmentManager is not destroyed. create copies the three
 * captured values into a fresh instance for each new continuation, and invoke builds that instance
 * and runs invokeSuspend at once with Unit.
 */
package app.dialogs;

import androidx.fragment.app.FragmentManager;

import kotlin.ResultKt;

import kotlin.Unit;

public final class DismissDialogCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
	   public final FragmentManager fragment;
	   public final boolean shouldDismiss;
	   public final LoadingDialog dialog;

	   public DismissDialogCoroutine(FragmentManager fragmentValue, boolean shouldDismiss, LoadingDialog dialog, kotlin.coroutines.Continuation continuation) {
	      super(2, continuation);
	      this.fragment = fragmentValue;
	      this.shouldDismiss = shouldDismiss;
	      this.dialog = dialog;

	   }

	   @Override
	   public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
	      return new DismissDialogCoroutine(fragment, shouldDismiss, dialog, continuation);
	   }

	   @Override
	   public final Object invoke(Object p1, Object p2) {
	      return ((DismissDialogCoroutine)this.create(p1, (kotlin.coroutines.Continuation) p2)).invokeSuspend(Unit.INSTANCE);
	   }

	   @Override
	   public final Object invokeSuspend(Object value) {
	      ResultKt.throwOnFailure(value);
	      // A destroyed FragmentManager skips the dismiss entirely, and the body just returns
	      // Unit.
	      if (!this.fragment.isDestroyed()) {
	         if (this.shouldDismiss) {
	            // The state-loss variant lets the dismiss go ahead even after the host's state has
	            // been saved.
	            this.dialog.dismissAllowingStateLoss();
	         }
	      }

	      return Unit.INSTANCE;
	   }
	}
