/*
 * Holds a row's MultiLayoutBinding so that LinkAdapter can fill its text views on each bind, with
 * the binding's root as the item view.
 */
package app.ui.links;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.MultiLayoutBinding;

public final class LinkViewHolder extends RecyclerView.ViewHolder {
    public final MultiLayoutBinding binding;

    public LinkViewHolder(MultiLayoutBinding multiLayoutBinding) {
        super(multiLayoutBinding.getRoot());
        binding = multiLayoutBinding;
    }
}
