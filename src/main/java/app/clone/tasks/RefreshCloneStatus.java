/*
 * Suspend lambda that refreshes the whole clone screen in one pass. It rebinds every adapter row,
 * rewrites the file-count label from selectedCount, then uses CloneFragment.hasSelectedItems on
 * the fragment's items to choose between two outcomes: hide the progress view and reset the count,
 * or show the progress view. All reads and writes go through the shared fragment fields adapter,
 * binding, selectedCount and items, and the body never suspends.
 */
package app.clone.tasks;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.reflect.ViewFinder;

import com.elvizo.transfer.smartswitch.fragments.cloneDevice.CloneFragment;

import java.util.Arrays;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.binding.CloneFragmentBinding;

public final class RefreshCloneStatus extends SuspendLambda implements Function2<Object, Object, Object> {

    public final CloneFragment fragment;

    public RefreshCloneStatus(CloneFragment cloneFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = cloneFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new RefreshCloneStatus(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((RefreshCloneStatus) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ViewFinder.throwOnFailure(obj);
        CloneFragment fragment = this.fragment;
        RecyclerView.Adapter adapter = fragment.adapter;
        if (adapter != null) {
            // notifyDataSetChanged rebinds all rows, not one position. It is skipped when no
            // adapter is set.
            adapter.notifyDataSetChanged();
        }
        CloneFragmentBinding cloneFragmentBinding = fragment.binding;
        TextView textView = cloneFragmentBinding != null ? cloneFragmentBinding.fileCountText : null;
        if (textView != null) {
            Object[] objArr = new Object[1];
            objArr[0] = new Integer(this.fragment.selectedCount);
            // With selectedCount 12 the label reads "(12 files)".
            String format = String.format("(%s files)", Arrays.copyOf(objArr, objArr.length));
            textView.setText(format);
        }
        // The label above is written before this branch. So when the true path resets
        // selectedCount, the label keeps the earlier count: "(12 files)" stays on screen while the
        // field becomes 0.
        boolean finished = CloneFragment.hasSelectedItems(this.fragment, this.fragment.items);
        CloneFragment cloneFragment = this.fragment;
        if (finished) {
            CloneFragmentBinding cloneFragmentBinding2 = cloneFragment.binding;
            if (cloneFragmentBinding2 != null) {
                View view = cloneFragmentBinding2.progressView;
                if (view != null) {
                    view.setVisibility(8);
                }
            }
            // The reset happens even when the binding is null.
            cloneFragment.selectedCount = 0;
        } else {
            CloneFragmentBinding cloneFragmentBinding3 = cloneFragment.binding;
            if (cloneFragmentBinding3 != null) {
                View view2 = cloneFragmentBinding3.progressView;
                if (view2 != null) {
                    // 0 is View.VISIBLE. On this path selectedCount is left unchanged.
                    view2.setVisibility(0);
                }
            }
        }
        return Unit.INSTANCE;
    }
}
