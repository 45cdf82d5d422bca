/*
 * Holds a clone-category row's inflated binding together with the adapter that created it, so
 * binding code can reach that adapter's activity and listener.
 */
package adapter.items;

import androidx.recyclerview.widget.RecyclerView;

import bindings.CloneDbBinding;

public final class CloneDbViewHolder extends RecyclerView.ViewHolder {
    public final StepItemAdapter adapter;
    public final CloneDbBinding binding;

    public CloneDbViewHolder(StepItemAdapter stepItemAdapter, CloneDbBinding cloneDbBinding) {
        super(cloneDbBinding.root);
        this.adapter = stepItemAdapter;
        this.binding = cloneDbBinding;
    }
}
