/*
 * Row holder for FilesAdapter that keeps the adapter and an AppItemBinding, gives RecyclerView the
 * binding's root as the item view, and fixes viewType at 0.
 */
package app.adapter;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.AppItemBinding;

public final class FileViewHolder extends RecyclerView.ViewHolder {

    public static final int viewType = 0;
    public final FilesAdapter adapter;
    public final AppItemBinding binding;

    public FileViewHolder(FilesAdapter adapter, AppItemBinding binding) {
        super(binding.root);
        this.adapter = adapter;
        this.binding = binding;
    }

}
