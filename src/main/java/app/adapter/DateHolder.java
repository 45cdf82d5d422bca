/*
 * Holds a date row's PhotoItemBinding and the DateHistoryAdapter that made it. The binding's root
 * becomes the item view, and the adapter reference gives onBindViewHolder the activity and the
 * child-adapter field.
 */
package app.adapter;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.PhotoItemBinding;

public final class DateHolder extends RecyclerView.ViewHolder {
    public final DateHistoryAdapter adapter;
    public final PhotoItemBinding binding;

    public DateHolder(DateHistoryAdapter dateHistoryAdapter, PhotoItemBinding photoItemBinding) {
        super(photoItemBinding.root);
        this.adapter = dateHistoryAdapter;
        this.binding = photoItemBinding;
    }
}
