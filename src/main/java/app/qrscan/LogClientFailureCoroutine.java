/*
 * Suspend lambda that writes a client failure to the debug log under the "ScanQrCodeActivity" tag.
 * It formats the throwable's message through the fragment's error_toast string resource. create
 * copies the captured fragment and throwable into a new instance, and invoke runs the body at
 * once.
 */
package app.qrscan;

import android.util.Log;

import kotlin.jvm.internal.Intrinsics;

import com.elvizo.transfer.smartswitch.R;
import com.elvizo.transfer.smartswitch.fragments.scan.ScannedFragment;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;

import app.reflect.ViewFinder;

public final class LogClientFailureCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ScannedFragment this$0;
    public final Throwable $e;

    public LogClientFailureCoroutine(ScannedFragment scannedFragment, Throwable th, Continuation continuation) {
        super(2, continuation);
        this.this$0 = scannedFragment;
        this.$e = th;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LogClientFailureCoroutine(this.this$0, this.$e, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LogClientFailureCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ViewFinder.throwOnFailure(obj);
        // The throwable's message is the only format argument, and it may be null.
        Object[] args = {this.$e.getMessage()};
        // Fragment.getString resolves through the fragment's context, so it throws
        // IllegalStateException if the fragment is not attached.
        String message = "Client onFailure: " + this.this$0.getString(R.string.error_toast, args);
        // String concatenation never yields null, so this check cannot fail here.
        Intrinsics.checkNotNullParameter(message, "msg");
        Log.d("ScanQrCodeActivity", message);
        return Unit.INSTANCE;
    }
}
