/*
 * Shows PhotoModel items, each drawn by Glide into a PhotoHolder, with a checkmark when the item
 * is checked. Items whose path is "ads" get view type 1, but onCreateViewHolder builds the same
 * PhotoHolder for both types, so those rows bind like photos. Tapping an image goes through an
 * ItemClickListener made with the holder's adapter, the item and its bound position.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.elvizo.transfer.smartswitch.R;
import com.elvizo.transfer.smartswitch.models.PhotoModel;

import app.binding.PhotoItemBinding;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

import diff.ItemDiffCallback;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function2;

public final class PhotoAdapter extends ListAdapter<PhotoModel, RecyclerView.ViewHolder> {
    /**
     * Both callbacks take a PhotoModel and an Integer. They are only stored in this class; neither
     * is invoked in the methods here.
     */
    public final Function2 clickListener;
    public final Function2 checkListener;
    public boolean selectionEnabled;

    public PhotoAdapter(Function2<? super PhotoModel, ? super Integer, kotlin.Unit> clickCallback, Function2<? super PhotoModel, ? super Integer, kotlin.Unit> checkCallback) {
        super(new ItemDiffCallback(3));
        this.clickListener = clickCallback;
        this.checkListener = checkCallback;
        this.selectionEnabled = true;
    }


    @Override
    public int getItemViewType(int i) {
        // items whose path is "ads" use view type 1
        return !Intrinsics.areEqual(((PhotoModel) getCurrentList().get(i)).getPathPhoto(), "ads") ? 0 : 1;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        PhotoModel mediaModel = (PhotoModel) getItem(i);
        if (holder instanceof PhotoHolder) {
            PhotoHolder photoHolder = (PhotoHolder) holder;
            // FitCenter then CenterCrop are applied, in that order, to the loaded image.
            BaseRequestOptions requestOptions = new RequestOptions().transform(new FitCenter(), new CenterCrop());
            RequestOptions requestOptions2 = (RequestOptions) requestOptions;
            AppCompatImageView appCompatImageView = (AppCompatImageView) photoHolder.binding.selectionView;
            ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(appCompatImageView.getContext()).load(mediaModel.getPathPhoto()).placeholder(R.drawable.photo_place)).error(R.drawable.photo_place)).transition(DrawableTransitionOptions.withCrossFade()).diskCacheStrategy(DiskCacheStrategy.ALL)).apply(requestOptions2).into((AppCompatImageView) photoHolder.binding.selectionView);
            ((AppCompatImageView) photoHolder.binding.selectionView).setOnClickListener(new ItemClickListener(photoHolder.adapter, mediaModel, i, 3));
            // The position i in the listener is fixed when the row is bound and stays until the
            // row is bound again.
            AppCompatImageView appCompatImageView2 = (AppCompatImageView) photoHolder.binding.imageView;
            // A checked item gets the checkmark drawable set each time before it is shown. An
            // unchecked item hides it with GONE, so the checkmark takes no space.
            if (mediaModel.isCheck()) {
                appCompatImageView2.setImageResource(R.drawable.checkmark);
                appCompatImageView2.setVisibility(0);
            } else {
                appCompatImageView2.setVisibility(8);
            }
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both branches inflate the same PhotoItemBinding, so view type 1 rows get the same layout
        // and PhotoHolder as photos.
        if (viewType != 0) {
            PhotoItemBinding photoItemBinding = PhotoItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent);
            return new PhotoHolder(this, photoItemBinding);
        } else {
            PhotoItemBinding photoItemBinding2 = PhotoItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent);
            return new PhotoHolder(this, photoItemBinding2);
        }
    }
}
