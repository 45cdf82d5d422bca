/*
 * Holds the saved locals and resume state for a suspended call to
 * LoadingDialogsKt.loadingDialogSuspend, and re-enters that function with itself when resumed.
 */
package app.dialogs;

public final class SuspendContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
	   public Object L$0;
	   public Object L$1;
	   public LoadingDialog L$2;
	   public boolean Z$0;
	   public int label;
	   public Object result;

	   protected SuspendContinuation(kotlin.coroutines.Continuation completion) {
	      super(completion);
	   }

	   @Override
	   public final Object invokeSuspend(Object result) {
	      // Stores the resumed value so the re-entered function can read it.
	      this.result = result;
	      // the sign bit of label marks a resumed call
	      this.label |= Integer.MIN_VALUE;
	      return LoadingDialogsKt.loadingDialogSuspend(null, null, this);
	   }
	}
