package app.dialogs;

import app.reflect.g0_2;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import ld.g_2;
import ld.h_2;

/**
 * Bridges a Play services Task into a waiting continuation, so the continuation resumes exactly
 * once when the task completes.
 */
public final class TaskResumeListener implements OnCompleteListener {
	   public final g_2 continuation;

	   public TaskResumeListener(h_2 continuationImpl) {
	      this.continuation = continuationImpl;
	   }

	   @Override
	   public void onComplete(Task task) {
	      Exception exception = task.getException();
	      g_2 continuation = this.continuation;
	      // A failure takes priority: the exception is checked before cancellation or a result is
	      // read.
	      if (exception == null) {
	         if (task.isCanceled()) {
	            continuation.l(null);
	         } else {
	            continuation.resumeWith(task.getResult());
	         }
	      } else {
	         continuation.resumeWith(g0_2.r(exception));
	      }

	   }
	}
