/*
 * Holds the selection screens' shared state as LiveData: the loaded lists of photos, videos,
 * audio, documents and apps, the list of selected items, and events and storage rows for the
 * screens. Loader methods start coroutine tasks on the IO dispatcher that query the device and
 * post their lists back here. Tap handlers flip an item's check mark and toggle the same object in
 * selectedItems, so mark and membership move together. Several fields are second names for one
 * LiveData object, so a value set through either name reaches observers of both. Selection updates
 * use setValue and so must be called on the main thread.
 */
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

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.provider.MediaStore;

import androidx.lifecycle.ViewModelKt;

import app.storage.detail.StorageModel;
import com.elvizo.transfer.smartswitch.models.AppModel;
import com.elvizo.transfer.smartswitch.models.AudioModel;
import com.elvizo.transfer.smartswitch.models.FilesModel;
import com.elvizo.transfer.smartswitch.models.PhotoModel;
import com.elvizo.transfer.smartswitch.models.VideoModel;
import filetypes.DocumentType;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

public final class CloneViewModel extends ViewModel {
    public final MutableLiveData loading;
    public final MutableLiveData refreshing;
    /**
     * Starts as an empty list; the methods here change that list in place and then set it again,
     * so the value object stays the same between updates.
     */
    public final MutableLiveData<List<Object>> selectedItems;
    public final MutableLiveData<List<PhotoModel>> photoItems;
    public final MutableLiveData<List<VideoModel>> videoItems;
    public final MutableLiveData<List<AudioModel>> audioItems;
    public final MutableLiveData<List<FilesModel>> fileItems;
    public final MutableLiveData<List<AppModel>> appItems;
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
    // The chooser tabs' names for the same lists and events.
    public final MutableLiveData<List<PhotoModel>> photos;
    public final MutableLiveData<List<VideoModel>> videos;
    public final MutableLiveData<List<AudioModel>> audioList;
    public final MutableLiveData<List<FilesModel>> documents;
    public final MutableLiveData<List<AppModel>> appList;
    /**
     * These two and refreshing are one object, so a post through setRefreshing reaches observers
     * of all three names.
     */
    public final MutableLiveData<Boolean> resetSelection;
    public final MutableLiveData<Boolean> clearSelectionEvent;
    /**
     * Positions of the app or audio row whose mark onItemClick last flipped.
     */
    public final MutableLiveData<Integer> appChanged = new MutableLiveData<>();
    public final MutableLiveData<Integer> audioChanged = new MutableLiveData<>();
    public final MutableLiveData<Integer> videosTabEvent = new MutableLiveData<>();
    public final MutableLiveData<Integer> documentsTabEvent = new MutableLiveData<>();
    public final MutableLiveData<Boolean> appsSelectionState = new MutableLiveData<>();
    public final MutableLiveData<Boolean> audioSelectionState = new MutableLiveData<>();
    public final MutableLiveData<Boolean> documentsSelectionState = new MutableLiveData<>();
    public final MutableLiveData<Boolean> videosSelectionState = new MutableLiveData<>();
    // Storage detail rows.
    public final MutableLiveData<StorageModel> imagesStorage = new MutableLiveData<>();
    public final MutableLiveData<StorageModel> videosStorage = new MutableLiveData<>();
    public final MutableLiveData<StorageModel> audiosStorage = new MutableLiveData<>();
    public final MutableLiveData<StorageModel> documentsStorage = new MutableLiveData<>();
    public final MutableLiveData<StorageModel> appsStorage = new MutableLiveData<>();
    // The chooser screen: its four refresh requests, the tabs' "show the ad, then act" event, and
    // whether the screen is shown.
    public final MutableLiveData<Boolean> refreshFirst = new MutableLiveData<>();
    public final MutableLiveData<Boolean> refreshSecond = new MutableLiveData<>();
    public final MutableLiveData<Boolean> refreshThird = new MutableLiveData<>();
    public final MutableLiveData<Boolean> refreshFourth = new MutableLiveData<>();
    public final MutableLiveData<String> showOthersEvent = new MutableLiveData<>();
    public boolean active;

    public final void setActive(boolean active) {
        this.active = active;
    }

    public CloneViewModel() {
        new MutableLiveData();
        this.loading = new MutableLiveData();
        this.refreshing = new MutableLiveData();
        this.selectedItems = new MutableLiveData(new ArrayList());
        this.photoItems = new MutableLiveData();
        this.videoItems = new MutableLiveData();
        this.audioItems = new MutableLiveData();
        this.fileItems = new MutableLiveData();
        this.appItems = new MutableLiveData();
        this.error = new MutableLiveData();
        this.transferState = new MutableLiveData();
        // Each ...View field is the same object as its source, not a copy.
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
        // Posting to photoItems also updates photos, and likewise for the other four lists.
        this.photos = this.photoItems;
        this.videos = this.videoItems;
        this.audioList = this.audioItems;
        this.documents = this.fileItems;
        this.appList = this.appItems;
        this.resetSelection = this.refreshing;
        this.clearSelectionEvent = this.refreshing;
    }

    /**
     * Appends the items to the current selection and sets it again; a null current value starts a
     * fresh list. Nothing is de-duplicated, so adding an already selected item puts it in twice,
     * and removeFromSelection later removes both copies.
     */
    public static final void addToSelection(CloneViewModel viewModel, List list) {
        MutableLiveData selected = viewModel.selectedItems;
        List current = (List) selected.getValue();
        if (current == null) {
            current = new ArrayList<>();
        }
        current.addAll(list);
        // setValue notifies observers at once and requires the main thread.
        selected.setValue(current);
    }

    // Counts the rows behind the uri and sums their sizes.
    public static final StorageModel queryStorage(CloneViewModel viewModel, ContentResolver resolver, Uri uri, String label) {
        // The Files collection is narrowed to the document mime types; other collections are
        // counted whole. A null cursor yields zero items of total size zero.
        String[] mimeTypes = uri.equals(MediaStore.Files.getContentUri("external")) ? documentMimeTypes() : null;
        Cursor cursor = resolver.query(uri, new String[]{"_size"}, mimeTypes == null ? null : documentSelection(mimeTypes), mimeTypes, null);
        long totalSize = 0L;
        int count = 0;
        if (cursor != null) {
            try {
                // A missing _size column throws here; the cursor is closed and the error
                // propagates. Rows of 1000, 2000 and 500 bytes give a count of 3 and a total of
                // 3500.
                int sizeColumn = cursor.getColumnIndexOrThrow("_size");
                while (cursor.moveToNext()) {
                    totalSize += cursor.getLong(sizeColumn);
                    count++;
                }
            } catch (Throwable th) {
                try {
                    throw th;
                } finally {
                    kotlin.io.CloseableKt.closeFinally(cursor, th);
                }
            }
            // Normal-path close; the failure path has already closed and rethrown.
            kotlin.io.CloseableKt.closeFinally(cursor, null);
        }
        return new StorageModel(count, totalSize, label);
    }

    /**
     * Maps the nine known document mime types to extensions; any other type, such as "image/png",
     * gives "unknown". A null mimeType would throw in the switch, so callers must pass a non-null
     * string.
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
     * removeAll drops every element equal to any given item. A null list changes nothing, but the
     * selection is still set again, so observers are notified anyway.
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
     * Returns the last path segment, so "/storage/emulated/0/Docs/report.pdf" gives "report.pdf";
     * a string without a separator is returned as is.
     */
    public static String fileNameOf(String str) {
        return new File(str).getName();
    }

    /**
     * The old list is emptied in place first, so any code still holding it also sees it empty;
     * then a new empty list is set, and refreshing is posted true.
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
     * postValue lets this be called from any thread; the value is delivered on a later main-thread
     * pass, so from clearSelection it arrives after the selection change.
     */
    public final void setRefreshing(boolean isRefreshing) {
        Log.d("DashBoard098", "callFrom 12" + isRefreshing);
        this.refreshing.postValue(Boolean.valueOf(isRefreshing));
    }

    /**
     * Each loaded list that is non-null and non-empty gets its own task started with that list;
     * lists that are unloaded or empty start nothing. The tasks run independently, in no set
     * order.
     */
    public final void startTransfer() {
        List photos = (List) this.photoItems.getValue();
        if (photos != null && !photos.isEmpty()) {
            launch(new LoadAndCheckItems(photos, this, null));
        }
        List videos = (List) this.videoItems.getValue();
        if (videos != null && !videos.isEmpty()) {
            launch(new LoadAndFilterItems(videos, this, null));
        }
        List files = (List) this.fileItems.getValue();
        if (files != null && !files.isEmpty()) {
            launch(new TransferQueryFactory(files, this, null));
        }
        List audios = (List) this.audioItems.getValue();
        if (audios != null && !audios.isEmpty()) {
            launch(new TransporterViewModel(audios, this, null));
        }
    }

    /**
     * Membership is by equals: an item already present is removed (first occurrence only),
     * otherwise it is appended.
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

    /**
     * EmptyCoroutineContext keeps viewModelScope's own main-thread dispatcher, while launchIo
     * swaps in Dispatchers.IO for queries; jobs from both are cancelled when the view model is
     * cleared.
     */
    private Job launch(kotlin.jvm.functions.Function2 block) {
        return BuildersKt.launch(ViewModelKt.getViewModelScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, block);
    }

    private Job launchIo(kotlin.jvm.functions.Function2 block) {
        return BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, block);
    }

    /** Every mime type of every DocumentType, in declaration order. */
    public static String[] documentMimeTypes() {
        ArrayList<String> mimeTypes = new ArrayList<>();
        for (DocumentType type : DocumentType.values()) {
            mimeTypes.addAll(type.mimeTypes);
        }
        return mimeTypes.toArray(new String[0]);
    }

    /** "mime_type IN (?, ?, ...)" with one placeholder per mime type. */
    public static String documentSelection(String[] mimeTypes) {
        // Two mime types give "mime_type IN (?, ?)"; an empty array gives "mime_type IN ()".
        StringBuilder selection = new StringBuilder("mime_type IN (");
        for (int i = 0; i < mimeTypes.length; i++) {
            selection.append(i == 0 ? "?" : ", ?");
        }
        return selection.append(")").toString();
    }

    /**
     * The dashboard's load step: drops the loaded lists, so the clone screen and the chooser tabs
     * query the device again (their loaders run when a list is empty) on their next visit. The
     * selection is kept.
     */
    public final void loadContent() {
        // Must run on the main thread; a null list also makes startTransfer skip that kind.
        photoItems.setValue(null);
        videoItems.setValue(null);
        audioItems.setValue(null);
        fileItems.setValue(null);
        appItems.setValue(null);
    }

    /**
     * Each loader returns its Job so a caller can cancel or join it; the list itself arrives later
     * through the matching LiveData.
     */
    public final Job loadPhotos(Activity activity) {
        return launchIo(new CloneActivityTaskCleanup(activity, this, null));
    }

    public final Job loadVideos(Activity activity) {
        return launchIo(new CloneActivityTaskFinish(activity, this, null));
    }

    public final Job loadAudios(Activity activity) {
        return launchIo(new CloneActivityTaskSetup(activity, this, null));
    }

    public final Job loadDocs(Activity activity) {
        return launchIo(new CloneActivityTaskTransfer(activity, this, null));
    }

    /**
     * Takes a plain Context because listing apps needs no activity.
     */
    public final Job loadApps(Context context) {
        return launchIo(new AppLoader(context, this, null));
    }

    /**
     * Each call starts a new query, even while an earlier one is still running.
     */
    public final void searchImages(Activity activity) {
        loadPhotos(activity);
    }

    public final void searchVideos(Activity activity) {
        loadVideos(activity);
    }

    /** Loads the list of a chooser tab: 0 apps, 1 photos, 2 documents, 3 audio, else videos. */
    public final void selectSearchType(Activity activity, int fragType) {
        switch (fragType) {
            case 0:
                loadApps(activity);
                break;
            case 1:
                loadPhotos(activity);
                break;
            case 2:
                loadDocs(activity);
                break;
            case 3:
                loadAudios(activity);
                break;
            default:
                loadVideos(activity);
                break;
        }
    }

    /**
     * Same as addToSelection.
     */
    public static final void checkItems(CloneViewModel viewModel, List list) {
        addToSelection(viewModel, list);
    }

    public static final void uncheckItems(CloneViewModel viewModel, List list) {
        removeFromSelection(viewModel, list);
    }

    /** Re-sets every list so their screens redraw the check marks. */
    public final void refresh() {
        // setValue notifies even when the value is unchanged, which is what triggers the redraw;
        // must run on the main thread.
        photoItems.setValue(photoItems.getValue());
        videoItems.setValue(videoItems.getValue());
        audioItems.setValue(audioItems.getValue());
        fileItems.setValue(fileItems.getValue());
        appItems.setValue(appItems.getValue());
    }

    /** A photo (type 1) or video (type 0) check tap: flips its mark and its place in the selection. */
    public final void handleMediaItemClick(Object item, int position, int type) {
        if (item instanceof PhotoModel) {
            ((PhotoModel) item).setCheck(!((PhotoModel) item).isCheck());
        } else if (item instanceof VideoModel) {
            ((VideoModel) item).setCheck(!((VideoModel) item).isCheck());
        }
        // An item of any other type is not marked, but it is still toggled in the selection.
        toggleSelection(item);
    }

    public final void handleFileClick(FilesModel item, int position, int type) {
        // Mark and membership stay matched only if they matched before the tap.
        item.setCheck(!item.isCheck());
        toggleSelection(item);
    }

    /**
     * An app or audio row tap: flips its mark and its place in the selection and posts its
     * position to redraw.
     */
    public final void onItemClick(Object item) {
        // Items of any other type are ignored entirely.
        if (item instanceof AppModel) {
            ((AppModel) item).setCheck(!((AppModel) item).isCheck());
            toggleSelection(item);
            List<AppModel> apps = appItems.getValue();
            // indexOf uses equals; an item missing from the loaded list is still flipped and
            // toggled, but no position is posted.
            if (apps != null && apps.indexOf(item) >= 0) {
                appChanged.setValue(apps.indexOf(item));
            }
        } else if (item instanceof AudioModel) {
            ((AudioModel) item).setCheck(!((AudioModel) item).isCheck());
            toggleSelection(item);
            List<AudioModel> audios = audioItems.getValue();
            if (audios != null && audios.indexOf(item) >= 0) {
                audioChanged.setValue(audios.indexOf(item));
            }
        }
    }

    /** Opens the file with whatever app views its type; nothing happens when none does. */
    public final void launchOpenIntent(Activity activity, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // getType may return null when the resolver knows no type, in which case the intent
        // carries the uri alone.
        intent.setDataAndType(uri, activity.getContentResolver().getType(uri));
        // Lets the receiving app read a content uri it would otherwise have no access to.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.d("CloneViewModel", "no viewer for " + uri);
        }
    }
}
