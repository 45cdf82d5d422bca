package app.transfer;

import android.content.Context;
import android.widget.Toast;

import com.elvizo.transfer.smartswitch.R;

/**
 * Shows the toast_back message using the owner's activity as context.
 */
public final class ToastBackCoroutine extends qa.f_2 implements wa.c_2 {
    public final FileTransporterState owner;

    public ToastBackCoroutine(FileTransporterState fileTransporterState, oa.d_2 continuation) {
        super(2, continuation);
        this.owner = fileTransporterState;
    }

    @Override
    public final oa.d_2 create(Object obj, oa.d_2 continuation) {
        return new ToastBackCoroutine(this.owner, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        ToastBackCoroutine coroutine = (ToastBackCoroutine) create((ld.w_2) obj, (oa.d_2) continuation);
        la.m_2 unit = la.m_2.a;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        pa.a_2 suspended = pa.a_2.COROUTINE_SUSPENDED;
        cb.g0_2.Y(obj);
        Context activity = this.owner.activity;
        // The activity is read once, so the second null check can never fire; a missing activity
        // throws before any toast is shown.
        if (activity == null) {
            r9.b_2.X("activity");
            throw null;
        }
        if (activity == null) {
            r9.b_2.X("activity");
            throw null;
        }
        // Duration 0 is Toast.LENGTH_SHORT.
        Toast.makeText(activity, activity.getString(R.string.toast_back), 0).show();
        return la.m_2.a;
    }
}
