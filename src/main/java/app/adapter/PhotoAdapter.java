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

import app.ui.PhotoCallback;

import l4.h_2;
import l4.w_2;

import s4.BaseRequestOptions;
import s4.RequestOptions;

import unnamed.ItemDiffCallback;

import r9.Intrinsics;

import wa.BooleanCallback;

/**
 * Adapter for photo thumbnails with per-item check marks. Clicks on a thumbnail go through
 * ItemClickListener with the item and its position.
 */
public final class PhotoAdapter extends ListAdapter {
    public final BooleanCallback clickListener;
    public final BooleanCallback checkListener;
    public boolean selectionEnabled;

    public PhotoAdapter(PhotoCallback clickCallback, PhotoCallback checkCallback) {
        super(new ItemDiffCallback(3));
        this.clickListener = clickCallback;
        this.checkListener = checkCallback;
        // Starts true; nothing in this class reads it.
        this.selectionEnabled = true;
    }


    @Override
    public int getItemViewType(int i) {
        // items whose path is "ads" use view type 1
        return !Intrinsics.areEqual(((PhotoModel) mDiffer.f.get(i)).getPathPhoto(), "ads") ? 0 : 1;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        PhotoModel mediaModel = (PhotoModel) getItem(i);
        if (holder instanceof PhotoHolder) {
            PhotoHolder photoHolder = (PhotoHolder) holder;
            BaseRequestOptions requestOptions = new RequestOptions().transform(new h_2(), new w_2());
            RequestOptions requestOptions2 = (RequestOptions) requestOptions;
            AppCompatImageView appCompatImageView = (AppCompatImageView) photoHolder.binding.selectionView;
            ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(appCompatImageView.getContext()).load(mediaModel.getPathPhoto()).j(R.drawable.photo_place)).e(R.drawable.photo_place)).E(m4.d_2.b()).d(e4.o_2.a)).apply(requestOptions2).into((AppCompatImageView) photoHolder.binding.selectionView);
            ((AppCompatImageView) photoHolder.binding.selectionView).setOnClickListener(new ItemClickListener(photoHolder.adapter, mediaModel, i, 3));
            AppCompatImageView appCompatImageView2 = (AppCompatImageView) photoHolder.binding.imageView;
            // The checkmark resource is set every time it is shown, and it is hidden with GONE, so
            // a recycled cell never keeps a stale check.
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
        // Both view types inflate the same binding and holder. "ads" items are therefore bound as
        // normal photos.
        if (viewType != 0) {
            PhotoItemBinding photoItemBinding = PhotoItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent);
            return new PhotoHolder(this, photoItemBinding);
        } else {
            PhotoItemBinding photoItemBinding2 = PhotoItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent);
            return new PhotoHolder(this, photoItemBinding2);
        }
    }
}
