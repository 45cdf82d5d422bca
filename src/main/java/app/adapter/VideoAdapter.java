/*
 * Shows a list of video entries in a RecyclerView and lets ListAdapter diff each new list through
 * an ItemDiffCallback. Each row is bound from a VideoModel: Glide loads a thumbnail from the
 * video's path, the file's size and name are read from disk, and the checkbox icon follows the
 * model's check flag. Row clicks go to an ItemClickListener built from the holder's adapter, the
 * item and its position. The two callbacks passed to the constructor are stored in public fields.
 */
package app.adapter;

import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.AppItemBinding;
import diff.ItemDiffCallback;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.FitCenter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.elvizo.transfer.smartswitch.R;
import com.elvizo.transfer.smartswitch.models.VideoModel;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;

public final class VideoAdapter extends ListAdapter<VideoModel, RecyclerView.ViewHolder> {
    public final Function2 onItemCheck;
    public final Function2 onItemClick;
    public boolean enabled;

    public VideoAdapter(Function2<? super VideoModel, ? super Integer, kotlin.Unit> onItemClick, Function2<? super VideoModel, ? super Integer, kotlin.Unit> onItemCheck) {
        // When submitList replaces the list, ItemDiffCallback decides which rows changed, so only
        // those rows are rebound.
        super(new ItemDiffCallback(7));
        this.onItemClick = onItemClick;
        this.onItemCheck = onItemCheck;
        this.enabled = true;
    }

    public int getItemViewType(int n) {
        // Entries whose path is "ads" use a separate view type
        return Intrinsics.areEqual(((VideoModel) getCurrentList().get(n)).getPathVideo(), "ads") ? 1 : 0;
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int n) {
        VideoModel item = (VideoModel) getItem(n);
        if (holder instanceof ItemHolder) {
            ItemHolder itemHolder = (ItemHolder) holder;
            // FitCenter and CenterCrop are applied in turn, so the final thumbnail fills the icon
            // and is cropped to its bounds.
            RequestOptions options = new RequestOptions().transform(new FitCenter(), new CenterCrop());
            File file = new File(item.getPathVideo());
            AppItemBinding binding = itemHolder.binding;
            // A missing or empty file reports length 0, so no thumbnail, size or name is set and
            // the row's views keep what they already showed.
            if (file.length() > 0) {
                // Caching every variant on disk lets a row scrolled back into view reuse the
                // decoded frame. The same placeholder drawable is shown while loading and when
                // loading fails.
                Glide.with(((AppCompatImageView) binding.fileIcon).getContext()).load(item.getPathVideo()).placeholder(R.drawable.photo_place).error(R.drawable.photo_place).transition(DrawableTransitionOptions.withCrossFade()).diskCacheStrategy(DiskCacheStrategy.ALL).apply(options).into((AppCompatImageView) binding.fileIcon);
                AppCompatTextView fileSize = (AppCompatTextView) binding.size;
                fileSize.setText(Formatter.formatFileSize(fileSize.getContext(), file.length()));
                ((AppCompatTextView) binding.fileName).setText(file.getName());
            }
            // A new listener is set on each bind, so a recycled row reports its current item and
            // position and not the ones it was first bound with.
            itemHolder.itemView.setOnClickListener(new ItemClickListener(itemHolder.adapter, item, n, 4));
            // Both branches set the icon, so a recycled row never keeps another item's selection
            // mark.
            if (item.isCheck())
                ((AppCompatImageView) binding.checkbox).setImageResource(R.drawable.selected);
            else
                ((AppCompatImageView) binding.checkbox).setImageResource(R.drawable.select);
        }
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int n) {
        // View types 0 and 1 both inflate the video layout and return an ItemHolder, so entries
        // whose path is "ads" are laid out like videos.
        if (n == 0) {
            AppItemBinding binding = AppItemBinding.inflateVideo(LayoutInflater.from(viewGroup.getContext()), viewGroup);
            return new ItemHolder(this, binding);
        }
        AppItemBinding binding = AppItemBinding.inflateVideo(LayoutInflater.from(viewGroup.getContext()), viewGroup);
        return new ItemHolder(this, binding);
    }
}
