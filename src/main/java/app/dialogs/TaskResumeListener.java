/*
 * Bridges a completed Task to a CancellableContinuation. A task exception resumes the continuation
 * with a failure, a cancelled task cancels it, and otherwise the task's result is passed on as the
 * success value.
 */
package app.dialogs;

import kotlin.ResultKt;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import kotlinx.coroutines.CancellableContinuation;

public final class TaskResumeListener implements OnCompleteListener {
	   public final CancellableContinuation<Object> continuation;

	   public TaskResumeListener(CancellableContinuation<Object> continuationImpl) {
	      this.continuation = continuationImpl;
	   }

	   @Override
	   public void onComplete(Task task) {
	      Exception exception = task.getException();
	      CancellableContinuation<Object> continuation = this.continuation;
	      // The exception is checked first, so a task that has an exception is reported as a
	      // failure even if it also reports cancellation.
	      if (exception == null) {
	         if (task.isCanceled()) {
	            continuation.cancel(null);
	         } else {
	            continuation.resumeWith(task.getResult());
	         }
	      } else {
	         continuation.resumeWith(ResultKt.createFailure(exception));
	      }

	   }
	}
