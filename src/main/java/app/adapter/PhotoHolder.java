/*
 * Holds one photo row's PhotoItemBinding and its PhotoAdapter, giving the binding's root to
 * RecyclerView.ViewHolder. VIEW_TYPE_PHOTO is 0, the view type PhotoAdapter returns for items
 * whose path is not "ads".
 */
package app.adapter;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.PhotoItemBinding;

public final class PhotoHolder extends RecyclerView.ViewHolder {

    public static final int VIEW_TYPE_PHOTO = 0;

    public final PhotoAdapter adapter;
    public final PhotoItemBinding binding;

    public PhotoHolder(PhotoAdapter photoAdapter, PhotoItemBinding photoItemBinding) {
        super(photoItemBinding.root);

        this.adapter = photoAdapter;
        this.binding = photoItemBinding;
    }
}
