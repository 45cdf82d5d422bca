/*
 * Holds one item row's AppItemBinding and the VideoAdapter that created it, passing the binding's
 * root to RecyclerView.ViewHolder as the item view. VIEW_TYPE_ITEM names view type 0.
 */
package app.adapter;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.AppItemBinding;

public final class ItemHolder extends RecyclerView.ViewHolder {

    public static final int VIEW_TYPE_ITEM = 0;
    public final VideoAdapter adapter;
    public final AppItemBinding binding;

    public ItemHolder(VideoAdapter videoAdapter, AppItemBinding appItemBinding) {
        super(appItemBinding.root);

        this.adapter = videoAdapter;
        this.binding = appItemBinding;
    }
}
