/*
 * Runs a coroutine body that settles a MessageDialog once. It flips the dialog's dismissed flag,
 * then resumes the continuation held by the dialog's TaskResumeListener with Unit if that
 * continuation is still active, and then dismisses the dialog through BaseDialogFragment2. create
 * re-wraps the same target for a new completion, and invoke starts the body at once.
 */
package app.dialogs;

import kotlin.ResultKt;

import app.clicks.BaseDialogFragment2;

import kotlin.Unit;

public final class ResumeWaitersCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function1<Object, Object> {
      public final MessageDialog target;

      public ResumeWaitersCoroutine(MessageDialog target, kotlin.coroutines.Continuation continuation) {
         super(1, continuation);
         this.target = target;
      }

      @Override
      public final kotlin.coroutines.Continuation create(kotlin.coroutines.Continuation completion) {
         return new ResumeWaitersCoroutine(this.target, completion);
      }

      @Override
      public final Object invoke(Object value) {
         return (
			 (ResumeWaitersCoroutine)this.create((kotlin.coroutines.Continuation)value)).invokeSuspend(Unit.INSTANCE);
      }

      @Override
      public final Object invokeSuspend(Object value) {
         ResultKt.throwOnFailure(value);
         Unit unit = Unit.INSTANCE;
         MessageDialog dialogRef = this.target;
         // only the first call resumes the waiting continuation and dismisses the dialog
         if (dialogRef.dismissed.compareAndSet(false, true)) {
            TaskResumeListener listener = dialogRef.listener;
            // With no listener set, the resume step is skipped and only the dismiss runs.
            if (listener != null) {
               kotlinx.coroutines.CancellableContinuation<Object> continuation = listener.continuation;
               // Skips a continuation that was already cancelled or completed, so it is never
               // resumed a second time.
               if (continuation.isActive()) {
                  continuation.resumeWith(unit);
               }
            }
            BaseDialogFragment2.dismissSafely(dialogRef);
         }

         return unit;
      }
   }
