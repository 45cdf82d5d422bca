/*
 * Shows AudioModel entries as rows whose name and size come from the file at each item's path
 * rather than from stored fields. onCreateViewHolder wraps an inflated AudioItemBinding in an
 * AudioViewHolder. onBindViewHolder reads the file, fills the text views, sets the check icon and
 * attaches an ItemClickListener carrying this adapter, the position and the model. ListAdapter
 * handles list changes through an ItemDiffCallback built with 2.
 */
package app.adapter;

import android.content.Context;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.elvizo.transfer.smartswitch.R;
import com.elvizo.transfer.smartswitch.models.AudioModel;

import app.binding.AudioItemBinding;
import kotlin.jvm.functions.Function1;
import diff.ItemDiffCallback;
import app.base.Binding;
import kotlin.jvm.internal.Intrinsics;
import app.media.ClickForwarder;

import java.io.File;

public final class AudioAdapter extends ListAdapter<AudioModel, RecyclerView.ViewHolder> {

    public boolean selectionEnabled;

    public final Function1 onItemClick;

    public final Function1 onCheckClick;

    public AudioAdapter(ClickForwarder onItemClick, ClickForwarder onCheckClick) {
        super(new ItemDiffCallback(2));
        this.onItemClick = onItemClick;
        this.onCheckClick = onCheckClick;
        selectionEnabled = true;
    }

    // Items whose path is "ads" get view type 1, all others 0.
    @Override
    public int getItemViewType(int position) {
        return Intrinsics.areEqual(((AudioModel) getCurrentList().get(position)).getPathAudio(), "ads") ? 1 : 0;
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        AudioModel filesModel = (AudioModel) getItem(i);
        if (holder instanceof AudioViewHolder) {
            AudioViewHolder audioViewHolder = (AudioViewHolder) holder;
            Intrinsics.checkNotNull(filesModel);
            Binding binding = audioViewHolder.binding;

            // The holder stores its binding as a general Binding, so the type is checked first; a
            // binding of any other type leaves the row unbound.
            if (binding instanceof AudioItemBinding) {
                // A path with no file behind it reads length 0, so the size shows zero bytes; the
                // name is the last path segment, e.g. /music/a.mp3 shows a.mp3.
                File file = new File(filesModel.getPathAudio());

                AppCompatTextView appCompatTextView = ((AudioItemBinding) binding).size;
                Context context = appCompatTextView.getContext();
                // The byte count is turned into a readable size string with units for the view's
                // context.
                appCompatTextView.setText(Formatter.formatFileSize(context, file.length()));

                ((AudioItemBinding) binding).fileName.setText(file.getName());
                // The arguments go adapter, position, model here, while the apps and files
                // adapters pass the model before the position.
                audioViewHolder.itemView.setOnClickListener(new ItemClickListener(audioViewHolder.adapter, i, filesModel, 1));

                // Setting the icon in both branches clears any check mark left on a recycled
                // holder.
                if (filesModel.isCheck()) {
                    AppCompatImageView appCompatImageView = ((AudioItemBinding) binding).checkbox;

                    appCompatImageView.setImageResource(R.drawable.selected);
                } else {
                    AppCompatImageView appCompatImageView2 = ((AudioItemBinding) binding).checkbox;
                    appCompatImageView2.setImageResource(R.drawable.select);
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // Both view types inflate the same audio row, so "ads" items get an ordinary
        // AudioViewHolder.
        if (i == 0) {
            AudioItemBinding audioItemBinding = AudioItemBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup);
            return new AudioViewHolder(this, audioItemBinding);
        }

        AudioItemBinding audioItemBinding2 = AudioItemBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup);

        return new AudioViewHolder(this, audioItemBinding2);
    }
}
