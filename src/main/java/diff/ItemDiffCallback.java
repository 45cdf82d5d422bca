package diff;

import androidx.recyclerview.widget.DiffUtil;

import com.elvizo.transfer.smartswitch.models.AppModel;
import com.elvizo.transfer.smartswitch.models.AudioModel;
import com.elvizo.transfer.smartswitch.models.FilesModel;
import com.elvizo.transfer.smartswitch.models.PhotoModel;
import com.elvizo.transfer.smartswitch.models.VideoModel;

/**
 * Diff for the chooser lists (mode 1 apps, 2 audio, 3 photos, 4 documents, 7 videos) and the
 * storage rows: the same item is the same path (package for apps, name for a storage row);
 * contents match when the check mark (a storage row's count and size) does too.
 */
public final class ItemDiffCallback<T> extends DiffUtil.ItemCallback<T> {
    public final int mode;

    public ItemDiffCallback(int mode) {
        this.mode = mode;
    }

    /**
     * Comparison goes by each item's runtime type, so one instance serves any of these lists.
     */
    private static String key(Object item) {
        if (item instanceof AppModel) return ((AppModel) item).getPackageName();
        if (item instanceof AudioModel) return ((AudioModel) item).getPathAudio();
        if (item instanceof PhotoModel) return ((PhotoModel) item).getPathPhoto();
        if (item instanceof FilesModel) return ((FilesModel) item).getPathFile();
        if (item instanceof VideoModel) return ((VideoModel) item).getPathVideo();
        if (item instanceof app.storage.detail.StorageModel) return ((app.storage.detail.StorageModel) item).itemName;
        // Items of other types are compared by their toString text.
        return String.valueOf(item);
    }

    private static boolean checked(Object item) {
        if (item instanceof AppModel) return ((AppModel) item).isCheck();
        if (item instanceof AudioModel) return ((AudioModel) item).isCheck();
        if (item instanceof PhotoModel) return ((PhotoModel) item).isCheck();
        if (item instanceof FilesModel) return ((FilesModel) item).isCheck();
        if (item instanceof VideoModel) return ((VideoModel) item).isCheck();
        // Storage rows and other types always count as unchecked.
        return false;
    }

    @Override
    public boolean areItemsTheSame(T oldItem, T newItem) {
        // The old item's key must be non-null; a null path or package name throws
        // NullPointerException.
        return key(oldItem).equals(key(newItem));
    }

    @Override
    public boolean areContentsTheSame(T oldItem, T newItem) {
        // Storage rows use their own equals, so a change in count or size rebinds the row.
        if (oldItem instanceof app.storage.detail.StorageModel) return oldItem.equals(newItem);
        // Other items rebind only when the key or the check mark changes; edits to other fields go
        // unnoticed.
        return areItemsTheSame(oldItem, newItem) && checked(oldItem) == checked(newItem);
    }
}
