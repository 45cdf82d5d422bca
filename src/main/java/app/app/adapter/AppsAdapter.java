/*
 * Shows AppModel entries as rows in a RecyclerView, and ListAdapter works out list changes through
 * an ItemDiffCallback. onCreateViewHolder inflates an app row and wraps it in an AppViewHolder.
 * onBindViewHolder then fills the name, size, icon and check state from the item at that position.
 * It also attaches an ItemClickListener that carries this adapter, the model and the position. The
 * two Function1 callbacks are fixed at construction.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.elvizo.transfer.smartswitch.R;
import com.elvizo.transfer.smartswitch.models.AppModel;

import app.binding.AppItemBinding;
import kotlin.jvm.functions.Function1;
import diff.ItemDiffCallback;
import kotlin.jvm.internal.Intrinsics;
import app.media.ClickForwarder;

public final class AppsAdapter extends ListAdapter<AppModel, RecyclerView.ViewHolder> {

    public boolean selectionEnabled;

    public final Function1 onItemClick;

    public final Function1 onCheckClick;

    public AppsAdapter(ClickForwarder onItemClick, ClickForwarder onCheckClick) {
        // The diff callback is built with 1 here, where AudioAdapter passes 2 and FilesAdapter
        // passes 4.
        super(new ItemDiffCallback(1));
        this.onItemClick = onItemClick;
        this.onCheckClick = onCheckClick;
        selectionEnabled = true;
    }

    // Items whose package name is "ads" get view type 1, all others 0.
    @Override
    public int getItemViewType(int position) {
        return Intrinsics.areEqual(((AppModel) getCurrentList().get(position)).getPackageName(), "ads") ? 1 : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        AppModel appModel = (AppModel) getItem(i);
        if (holder instanceof AppViewHolder) {
            AppViewHolder appViewHolder = (AppViewHolder) holder;
            // Throws if getItem returned null, so every row bound below has a model.
            Intrinsics.checkNotNull(appModel);
            AppItemBinding appItemBinding = appViewHolder.binding;
            ((AppCompatTextView) appItemBinding.fileName).setText(appModel.getAppName());

            ((AppCompatTextView) appItemBinding.size).setText(appModel.getSize());

            ((AppCompatImageView) appItemBinding.fileIcon).setImageBitmap(appModel.getIcon());
            // The listener captures the model and the bind-time position; the trailing 0 differs
            // from the 1 and 2 that the audio and file adapters pass.
            appViewHolder.itemView.setOnClickListener(new ItemClickListener(appViewHolder.adapter, appModel, i, 0));
            // Both branches set an image, so a recycled holder never keeps the previous row's
            // check mark.
            if (appModel.isCheck()) {
                View checkbox = appItemBinding.checkbox;
                ((AppCompatImageView) checkbox).setImageResource(R.drawable.selected);
            } else {
                View checkbox = appItemBinding.checkbox;
                ((AppCompatImageView) checkbox).setImageResource(R.drawable.select);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // Both view types inflate the same app row, so an "ads" item is laid out like any other
        // app.
        if (i == 0) {
            AppItemBinding appItemBinding = AppItemBinding.inflateApp(LayoutInflater.from(viewGroup.getContext()), viewGroup);
            return new AppViewHolder(this, appItemBinding);
        }
        AppItemBinding appItemBinding2 = AppItemBinding.inflateApp(LayoutInflater.from(viewGroup.getContext()), viewGroup);

        return new AppViewHolder(this, appItemBinding2);
    }
}
