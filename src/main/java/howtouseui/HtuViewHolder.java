package howtouseui;

import androidx.recyclerview.widget.RecyclerView;

import adapter.items.StepItemAdapter;
import app.binding.MultiLayoutBinding;

/**
 * A how-to-use step row of StepItemAdapter (mode 1): the adapter, for its activity, and the row's
 * htu_item binding.
 */
public final class HtuViewHolder extends RecyclerView.ViewHolder {
    public final StepItemAdapter adapter;
    public final MultiLayoutBinding binding;

    public HtuViewHolder(StepItemAdapter adapter, MultiLayoutBinding binding) {
        // The row binding's root becomes this holder's itemView.
        super(binding.getRoot());
        this.adapter = adapter;
        this.binding = binding;
    }
}
