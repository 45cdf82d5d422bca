/*
 * Runs a coroutine body that shows a LoadingDialog on a FragmentManager and returns whether it
 * did. invokeSuspend returns true after calling BaseDialogFragment2.showSafely, and false when the
 * manager is already destroyed. create copies the manager and dialog into a fresh instance for
 * each continuation.
 */
package app.dialogs;

import androidx.fragment.app.FragmentManager;

import kotlin.ResultKt;

import app.clicks.BaseDialogFragment2;

import kotlin.Unit;

public final class ShowLoadingDialogCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
	      public final FragmentManager fragment;
	      public final LoadingDialog dialog;

	      public ShowLoadingDialogCoroutine(FragmentManager fragmentValue, LoadingDialog dialog, kotlin.coroutines.Continuation continuation) {
	         super(2, continuation);
	         this.fragment = fragmentValue;
	         this.dialog = dialog;
	      }

	      @Override
	      public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
	         return new ShowLoadingDialogCoroutine(this.fragment, this.dialog, continuation);
	      }

	      @Override
	      public final Object invoke(Object scope, Object continuation) {
	         return ((ShowLoadingDialogCoroutine)this.create(scope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
	      }

	      @Override
	      public final Object invokeSuspend(Object value) {
	         ResultKt.throwOnFailure(value);
	         boolean flag = false;
	         FragmentManager fragment = this.fragment;
	         if (!fragment.isDestroyed()) {
	            // The current time in milliseconds is appended to the tag, so a time of 1000 gives
	            // "LoadingDialog#1000" and tags from separate shows usually differ.
	            String tag = "LoadingDialog#" + System.currentTimeMillis();
	            BaseDialogFragment2.showSafely(this.dialog, fragment, tag);
	            flag = true;
	         }

	         // The boolean is autoboxed to fit the Object return type.
	         return flag;
	      }
	   }
