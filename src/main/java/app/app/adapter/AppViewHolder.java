/*
 * Row holder that keeps the owning AppsAdapter and its AppItemBinding, and gives RecyclerView the
 * binding's root as the item view.
 */
package app.adapter;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.AppItemBinding;

public final class AppViewHolder extends RecyclerView.ViewHolder {
    public final AppsAdapter adapter;
    public final AppItemBinding binding;

    public AppViewHolder(AppsAdapter adapter, AppItemBinding binding) {
        super(binding.root);
        this.adapter = adapter;
        this.binding = binding;
    }
}
