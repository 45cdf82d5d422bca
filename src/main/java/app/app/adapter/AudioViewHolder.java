package app.adapter;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.AudioItemBinding;
import g3.a_2;

/**
 * Holder for audio rows; binding is typed as a_2 and checked for AudioItemBinding at bind time.
 */
public final class AudioViewHolder extends RecyclerView.ViewHolder {

    public static final int viewType = 0;
    public final AudioAdapter adapter;
    public final a_2 binding;

    public AudioViewHolder(AudioAdapter adapter, AudioItemBinding binding) {
        super(binding.root);
        this.adapter = adapter;
        this.binding = binding;
    }
}
