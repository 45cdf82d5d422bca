/*
 * Holder for FileHistoryAdapter rows that keeps that adapter and a MultiLayoutBinding, and takes
 * the item view from getRoot() rather than from a root field.
 */
package app.adapter;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.MultiLayoutBinding;

public final class MediaViewHolder extends RecyclerView.ViewHolder {

    public static final int viewType = 0;

    public final FileHistoryAdapter adapter;

    public final MultiLayoutBinding binding;

    public MediaViewHolder(FileHistoryAdapter fileHistoryAdapter, MultiLayoutBinding multiLayoutBinding) {
        super(multiLayoutBinding.getRoot());
        this.adapter = fileHistoryAdapter;
        this.binding = multiLayoutBinding;
    }

}
