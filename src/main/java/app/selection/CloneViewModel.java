package app.selection;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import stats.MediaStats;

/**
 * Holds the photo, video, audio, file and app lists plus the current selection. The selection
 * helpers change the list in place and then re-set it so observers fire.
 */
public final class CloneViewModel extends ViewModel {
    public final MutableLiveData loading;
    public final MutableLiveData refreshing;
    public final MutableLiveData selectedItems;
    public final MutableLiveData photoItems;
    public final MutableLiveData videoItems;
    public final MutableLiveData audioItems;
    public final MutableLiveData fileItems;
    public final MutableLiveData appItems;
    public final MutableLiveData error;
    public final MutableLiveData transferState;
    public final MutableLiveData transferStateView;
    public final MutableLiveData docItems;
    public final MutableLiveData docItemsView;
    public final MutableLiveData zipItems;
    public final MutableLiveData zipItemsView;
    public final MutableLiveData folderItems;
    public final MutableLiveData folderItemsView;
    public final MutableLiveData archiveItems;
    public final MutableLiveData archiveItemsView;
    public final MutableLiveData progress;
    public final MutableLiveData message;
    public final MutableLiveData status;
    public final MutableLiveData pendingTransfer;

    public CloneViewModel() {
        new MutableLiveData();
        this.loading = new MutableLiveData();
        this.refreshing = new MutableLiveData();
        // Only selectedItems starts with a value, an empty list. Every other field reads null
        // until something is posted to it.
        this.selectedItems = new MutableLiveData(new ArrayList());
        this.photoItems = new MutableLiveData();
        this.videoItems = new MutableLiveData();
        this.audioItems = new MutableLiveData();
        this.fileItems = new MutableLiveData();
        this.appItems = new MutableLiveData();
        this.error = new MutableLiveData();
        this.transferState = new MutableLiveData();
        // Each View field is the same instance as its source, so a value set on either is seen
        // through both.
        this.transferStateView = this.transferState;
        this.docItems = new MutableLiveData();
        this.docItemsView = this.docItems;
        this.zipItems = new MutableLiveData();
        this.zipItemsView = this.zipItems;
        this.folderItems = new MutableLiveData();
        this.folderItemsView = this.folderItems;
        this.archiveItems = new MutableLiveData();
        this.archiveItemsView = this.archiveItems;
        this.progress = new MutableLiveData();
        this.message = new MutableLiveData();
        this.status = new MutableLiveData();
        this.pendingTransfer = new MutableLiveData();
    }

    /**
     * Appends in place, so items already selected are added again as duplicates. The list must not
     * be null, and setValue requires the main thread.
     */
    public static final void addToSelection(CloneViewModel viewModel, List list) {
        MutableLiveData selected = viewModel.selectedItems;
        List current = (List) selected.getValue();
        if (current == null) {
            current = new ArrayList<>();
        }
        current.addAll(list);
        selected.setValue(current);
    }

    // Counts the rows behind the uri and sums their sizes.
    public static final MediaStats queryMediaStats(CloneViewModel viewModel, ContentResolver resolver, Uri uri, String label) {
        // No selection is applied, so every row under the uri is counted. A null cursor yields
        // zero items of total size zero.
        Cursor cursor = resolver.query(uri, new String[]{"_size"}, null, null, null);
        long totalSize = 0L;
        int count = 0;
        if (cursor != null) {
            try {
                int sizeColumn = cursor.getColumnIndexOrThrow("_size");
                while (cursor.moveToNext()) {
                    totalSize += cursor.getLong(sizeColumn);
                    count++;
                }
            } catch (Throwable th) {
                try {
                    throw th;
                } finally {
                    a0.p_2.w(cursor, th);
                }
            }
            a0.p_2.w(cursor, null);
        }
        return new MediaStats(count, totalSize, label);
    }

    /**
     * Exact, case-sensitive match, so a value with parameters such as "text/plain; charset=utf-8"
     * yields "unknown". A null mimeType throws in the switch.
     */
    public static final String extensionForMime(CloneViewModel viewModel, String mimeType) {
        switch (mimeType) {
            case "application/pdf":
                return "pdf";
            case "application/zip":
                return "zip";
            case "application/vnd.openxmlformats-officedocument.presentationml.presentation":
                return "pptx";
            case "application/vnd.ms-powerpoint":
                return "ppt";
            case "application/vnd.openxmlformats-officedocument.wordprocessingml.document":
                return "docx";
            case "application/vnd.ms-excel":
                return "xls";
            case "text/plain":
                return "txt";
            case "application/msword":
                return "doc";
            case "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet":
                return "xlsx";
            default:
                break;
        }
        return "unknown";
    }

    /**
     * removeAll drops every equal occurrence. A null list leaves the selection unchanged but still
     * re-sets it.
     */
    public static final void removeFromSelection(CloneViewModel viewModel, List list) {
        MutableLiveData selected = viewModel.selectedItems;
        List current = (List) selected.getValue();
        if (current == null) {
            current = new ArrayList<>();
        }
        if (list != null) {
            current.removeAll(list);
        }
        selected.setValue(current);
    }

    /**
     * Returns the last path segment, e.g. "/storage/emulated/0/Music/a.mp3" gives "a.mp3".
     */
    public static String fileNameOf(String str) {
        return new File(str).getName();
    }

    /**
     * The old list is emptied in place first, so anyone still holding it sees no items. A fresh
     * list then replaces it, and a refresh is requested.
     */
    public final void clearSelection() {
        MutableLiveData selected = this.selectedItems;
        List current = (List) selected.getValue();
        if (current != null) {
            current.clear();
        }
        selected.setValue(new ArrayList());
        setRefreshing(true);
    }

    /**
     * Uses postValue, so this may be called from any thread.
     */
    public final void setRefreshing(boolean isRefreshing) {
        Log.d("DashBoard098", "callFrom 12" + isRefreshing);
        this.refreshing.postValue(Boolean.valueOf(isRefreshing));
    }

    public final void startTransfer() {
        // A task is created for each category that has at least one item. Null or empty categories
        // are skipped.
        List photos = (List) this.photoItems.getValue();
        if (photos != null && !photos.isEmpty()) {
            com.bumptech.glide.c_2.k0(r9.b_2.G(this), null, new LoadAndCheckItems(photos, this, null), 3);
        }
        List videos = (List) this.videoItems.getValue();
        if (videos != null && !videos.isEmpty()) {
            com.bumptech.glide.c_2.k0(r9.b_2.G(this), null, new LoadAndFilterItems(videos, this, null), 3);
        }
        List files = (List) this.fileItems.getValue();
        if (files != null && !files.isEmpty()) {
            com.bumptech.glide.c_2.k0(r9.b_2.G(this), null, new TransferQueryFactory(files, this, null), 3);
        }
        List audios = (List) this.audioItems.getValue();
        if (audios != null && !audios.isEmpty()) {
            com.bumptech.glide.c_2.k0(r9.b_2.G(this), null, new TransporterViewModel(audios, this, null), 3);
        }
    }

    /**
     * Matching uses equals, and remove takes out only the first match, so a duplicated item needs
     * one toggle per copy.
     */
    public final void toggleSelection(Object item) {
        MutableLiveData selected = this.selectedItems;
        List current = (List) selected.getValue();
        if (current == null) {
            current = new ArrayList<>();
        }
        if (current.contains(item)) {
            current.remove(item);
        } else {
            current.add(item);
        }
        selected.setValue(current);
    }
}
