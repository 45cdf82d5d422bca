package app.adapter;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.AudioItemBinding;
import app.base.Binding;

/**
 * Holder for audio rows; binding is typed as Binding and checked for AudioItemBinding at bind time.
 */
public final class AudioViewHolder extends RecyclerView.ViewHolder {

    public static final int viewType = 0;
    public final AudioAdapter adapter;
    public final Binding binding;

    public AudioViewHolder(AudioAdapter adapter, AudioItemBinding binding) {
        super(binding.root);
        this.adapter = adapter;
        this.binding = binding;
    }
}
