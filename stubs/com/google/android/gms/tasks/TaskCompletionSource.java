// Stand-in for Google Play services TaskCompletionSource: completes a Task; its listeners run on the main thread.
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class TaskCompletionSource<TResult> {
    private final SourceTask task = new SourceTask();

    public Task<TResult> getTask() {
        return task;
    }

    public void setResult(TResult result) {
        task.complete(result, null);
    }

    public void setException(Exception e) {
        task.complete(null, e);
    }

    private final class SourceTask extends Task<TResult> {
        private final List<OnCompleteListener<TResult>> listeners = new ArrayList<>();
        private boolean complete;
        private TResult result;
        private Exception exception;

        synchronized void complete(TResult result, Exception exception) {
            if (complete) throw new IllegalStateException("Task is already complete");
            this.result = result;
            this.exception = exception;
            complete = true;
            for (OnCompleteListener<TResult> l : listeners) dispatch(l);
            listeners.clear();
        }

        private void dispatch(OnCompleteListener<TResult> l) {
            new Handler(Looper.getMainLooper()).post(() -> l.onComplete(this));
        }

        @Override public synchronized boolean isComplete() { return complete; }

        @Override public synchronized boolean isSuccessful() { return complete && exception == null; }

        /**
         * Before completion this stub returns null, where the real Task throws
         * IllegalStateException; on failure it wraps the exception in a plain RuntimeException
         * rather than the SDK's RuntimeExecutionException.
         */
        @Override public synchronized TResult getResult() {
            if (exception != null) throw new RuntimeException(exception);
            return result;
        }

        @Override public synchronized Exception getException() { return exception; }

        @Override public Task<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener) {
            return addOnCompleteListener(t -> { if (t.isSuccessful()) listener.onSuccess(t.getResult()); });
        }

        @Override public Task<TResult> addOnFailureListener(OnFailureListener listener) {
            return addOnCompleteListener(t -> { if (!t.isSuccessful()) listener.onFailure(t.getException()); });
        }

        @Override public synchronized Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener) {
            if (complete) dispatch(listener); else listeners.add(listener);
            return this;
        }
    }
}
