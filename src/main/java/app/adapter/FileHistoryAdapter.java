/*
 * Draws the file rows of one date group in transfer history. onCreateViewHolder inflates a row and
 * gathers its required views into a MultiLayoutBinding held by a MediaViewHolder. onBindViewHolder
 * sets the tick and menu visibility from the static selectionMode flag, which all instances share.
 * It then picks a binder by typeValue: photos, video, audio, docs and apk go straight to their
 * binder, while "all" chooses one by matching the entry's type against the extension lists. The
 * binders write name, size and icon, with formatSize giving KB or MB text, and the row and its
 * menu get listeners for the current entry.
 */
package app.adapter;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.sync.ChannelInfo;

import app.reflect.ViewFinder;

import app.binding.MultiLayoutBinding;

import app.log.LogSink;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.elvizo.transfer.smartswitch.R;

import java.io.File;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CenterInside;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import kotlin.collections.MapsKt;

import kotlin.text.StringsKt;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;

import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

import diff.ItemDiffCallback;

public final class FileHistoryAdapter extends ListAdapter {

    /**
     * Static, so one flag governs every FileHistoryAdapter at once. Changing it only alters rows
     * as they are bound again.
     */
    public static boolean selectionMode;

    /**
     * Chooses the binder in onBindViewHolder. A value matching no switch case writes nothing to
     * the name, size or icon views of any row.
     */
    public final String typeValue;
    public final Activity activity;
    public final LogSink fileAction;
    public final String date;

    public boolean active;

    public final List audioExtensions;
    public final List apkExtensions;
    public final List photoExtensions;
    public final List docExtensions;
    /**
     * Keys carry a leading dot and are matched by bindDocs against the end of entry.title,
     * ignoring case. The extension lists, by contrast, are compared whole against entry.type.
     */
    public final Map extensionIcons;
    public final List videoExtensions;

    public FileHistoryAdapter(String typeValue,
                              Activity activity,
                              LogSink fileAction,
                              String date) {
        super(new ItemDiffCallback(5));

        this.typeValue = typeValue;
        this.activity = activity;
        this.fileAction = fileAction;
        this.date = date;

        this.active = true;

        // Extension lists are matched with StringsKt.equals(extension, item, false) in
        // onBindViewHolder. Their order and membership decide which binder wins in "all" mode.
        this.videoExtensions = CollectionsKt.mutableListOf(new String[]{
                "mp4", "avi", "mov", "wmv", "mkv", "flv", "webm"
        });
        // This list is checked first in "all" mode, so types listed here, such as 3gp and m4v, go
        // to bindPhotos.
        this.photoExtensions = CollectionsKt.mutableListOf(new String[]{
                "png", "jpeg", "webp", "mpeg", "mpg", "jpg", "3gp", "m4v", "wma"
        });
        this.docExtensions = CollectionsKt.mutableListOf(new String[]{
                "pdf", "ppt", "pptx", "xlsx", "xls", "txt","doc", "docx", "zip",
        });
        this.audioExtensions = CollectionsKt.mutableListOf(new String[]{"mp3", "wav", "m4a", "m4r", "aac", "ogg", "flac", "a.iff"});

        // Because matching compares whole strings, the numbered variants are listed one by one; a
        // type such as "apk3" reaches bindApk only because it appears here.
        this.apkExtensions = CollectionsKt.mutableListOf(new String[]{
                 "apk" ,"apk1" ,"apk2" ,"apk3" ,"apk4" ,"apk5" ,"apk6" ,"apk7",
        });
        extensionIcons = MapsKt.mapOf(
                new Pair(".pdf", R.drawable.pdf),
                new Pair(".ppt", R.drawable.ppt),
                new Pair(".pptx", R.drawable.ppt),
                new Pair(".xlsx", R.drawable.xls),
                new Pair(".xls", R.drawable.xls),
                new Pair(".txt", R.drawable.txt),
                new Pair(".doc", R.drawable.doc),
                new Pair(".docx", R.drawable.doc),
                new Pair(".apk", R.drawable.apk)
        );

    }

    /**
     * Reads the package archive at entry.filePath to show the app's own icon. It falls back to the
     * generic apk drawable when the archive cannot be parsed or has no application info. The size
     * is always shown in MB, e.g. 524288 bytes becomes "0.50 MB", unlike formatSize, which would
     * give "512.00 KB".
     */
    public static final void bindApk(FileHistoryAdapter adapter, ChannelInfo entry, MultiLayoutBinding binding) {
        // getClass() only forces a NullPointerException when adapter is null. The adapter is
        // needed afterwards for its activity, and every binder below opens the same way.
        adapter.getClass();
        Log.d("CheckE45","filePath" + entry.filePath);
        Bitmap appIcon = null;
        PackageManager packageManager = adapter.activity.getPackageManager();
        String absolutePath = String.valueOf(entry.filePath);
        // Flag 0 asks for the basic package info only. A null result means the file could not be
        // read as a package archive, and the generic icon is used.
        PackageInfo packageArchiveInfo = packageManager.getPackageArchiveInfo(absolutePath, 0);
        if (packageArchiveInfo != null) {
            ApplicationInfo applicationInfo = packageArchiveInfo.applicationInfo;
            if (applicationInfo != null) {
                // Pointing both source paths at the archive lets loadIcon read the icon from the
                // resources of a package that is not installed.
                applicationInfo.sourceDir = absolutePath;
                applicationInfo.publicSourceDir = absolutePath;
                Drawable loadIcon = applicationInfo.loadIcon(packageManager);
                // A BitmapDrawable's bitmap is used directly. Any other drawable is drawn onto a
                // new ARGB_8888 bitmap of its intrinsic width and height, with its bounds set to
                // fill that canvas.
                if (loadIcon instanceof BitmapDrawable) {
                    appIcon = ((BitmapDrawable) loadIcon).getBitmap();
                } else {
                    appIcon = Bitmap.createBitmap(loadIcon.getIntrinsicWidth(), loadIcon.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(appIcon);
                    loadIcon.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                    loadIcon.draw(canvas);
                }
            }
        }
        if (appIcon != null) {
            ((AppCompatImageView) binding.nativeAdBinding).setImageBitmap(appIcon);
        }else {
            ((AppCompatImageView) binding.nativeAdBinding).setImageResource(R.drawable.apk);
        }
        ((AppCompatTextView) binding.nativeLangText).setText(entry.title);
        // A null fileSize counts as 0 bytes and shows as "0.00 MB"; the decimal separator follows
        // the default locale.
        long count = entry.fileSize != null ? entry.fileSize.longValue() : 0;
        AppCompatTextView appCompatTextView = (AppCompatTextView) binding.nativeAdFrame;
        String format = String.format("%.2f MB", Arrays.copyOf(new Object[]{count / 1048576.0}, 1));
        appCompatTextView.setText(format);
    }

    /**
     * Audio rows always get the headphone icon. The name comes from the File, i.e. the last
     * segment of entry.filePath, not entry.title.
     */
    public static final void bindAudio(FileHistoryAdapter adapter, ChannelInfo entry, MultiLayoutBinding binding, File file) {
        adapter.getClass();
        // A null fileSize counts as 0 and becomes "0.00 KB" through formatSize; bindDocs,
        // bindPhotos, bindVideo and the "all" fallback treat it the same way.
        long size = entry.fileSize != null ? entry.fileSize.longValue() : 0;
        ((AppCompatTextView) binding.nativeAdFrame).setText(formatSize(size));
        ((AppCompatTextView) binding.nativeLangText).setText(file.getName());
        ((AppCompatImageView) binding.nativeAdBinding).setImageResource(R.drawable.headphone);
    }

    /**
     * Doc rows take the name from the File (the last segment of filePath), take the size from
     * formatSize, and choose an icon by the suffix of entry.title.
     */
    public static final void bindDocs(FileHistoryAdapter adapter, ChannelInfo entry, MultiLayoutBinding binding, File file) {
        adapter.getClass();
        ((AppCompatTextView) binding.nativeLangText).setText(file.getName());
        long size = entry.fileSize != null ? entry.fileSize.longValue() : 0;
        ((AppCompatTextView) binding.nativeAdFrame).setText(formatSize(size));
        // First map key found at the end of entry.title, ignoring case, picks the icon. If no key
        // matches, the image view is left untouched, so a recycled row can keep a previous icon.
        Set set = adapter.extensionIcons.entrySet();
        Object match = null;
        Iterator iterator = set.iterator();
        while (true) {
            if (!iterator.hasNext()) {
                break;
            }
            Object next = iterator.next();
            // mapOf keeps insertion order, so keys are tried as listed. For example, "Report.PDF"
            // ends with ".pdf" ignoring case and gets the pdf icon, while "slides.pptx" does not
            // end with ".ppt" and matches ".pptx" instead. A null title is tested as the text
            // "null" and matches nothing.
            if (StringsKt.endsWith(String.valueOf(entry.title), (String) ((Map.Entry) next).getKey(), true)) {
                match = next;
                break;
            }
        }
        Map.Entry iconEntry = (Map.Entry) match;
        Number number = iconEntry != null ? (Integer) iconEntry.getValue() : null;
        if (number != null) {
            ((AppCompatImageView) binding.nativeAdBinding).setImageResource(number.intValue());
        }
    }

    /**
     * Loads entry.filePath into the icon view with Glide. photo_place shows while the image loads
     * and stays if the load fails; the result cross-fades in, and both source and transformed data
     * are cached on disk.
     */
    public static final void bindPhotos(FileHistoryAdapter adapter, ChannelInfo entry, MultiLayoutBinding binding, File file) {
        adapter.getClass();
        // The transforms run in the order given, CenterCrop first, then CenterInside on its
        // output.
        BaseRequestOptions requestOptions = new RequestOptions().transform(new CenterCrop(), new CenterInside());
        RequestOptions requestOptions2 = (RequestOptions) requestOptions;
        Log.d("392943","if" + entry.type);
        AppCompatImageView appCompatImageView = (AppCompatImageView) binding.nativeAdBinding;
        ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(appCompatImageView.getContext()).load(entry.filePath).placeholder(R.drawable.photo_place)).error(R.drawable.photo_place)).transition(DrawableTransitionOptions.withCrossFade()).diskCacheStrategy(DiskCacheStrategy.ALL)).apply(requestOptions2).into((AppCompatImageView) binding.nativeAdBinding);
        long size = entry.fileSize != null ? entry.fileSize.longValue() : 0;
        ((AppCompatTextView) binding.nativeAdFrame).setText(formatSize(size));
        ((AppCompatTextView) binding.nativeLangText).setText(file.getName());
    }

    /**
     * Uses the same Glide request as bindPhotos, on the video's path. Glide decodes a frame of a
     * local video for the thumbnail, and a failed decode leaves photo_place showing.
     */
    public static final void bindVideo(FileHistoryAdapter adapter, ChannelInfo entry, MultiLayoutBinding binding, File file) {
        adapter.getClass();
        BaseRequestOptions requestOptions = new RequestOptions().transform(new CenterCrop(), new CenterInside());
        RequestOptions requestOptions2 = (RequestOptions) requestOptions;
        AppCompatImageView appCompatImageView = (AppCompatImageView) binding.nativeAdBinding;
        ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(appCompatImageView.getContext()).load(entry.filePath).placeholder(R.drawable.photo_place)).error(R.drawable.photo_place)).transition(DrawableTransitionOptions.withCrossFade()).diskCacheStrategy(DiskCacheStrategy.ALL)).apply(requestOptions2).into((AppCompatImageView) binding.nativeAdBinding);
        long size = entry.fileSize != null ? entry.fileSize.longValue() : 0;
        ((AppCompatTextView) binding.nativeAdFrame).setText(formatSize(size));
        ((AppCompatTextView) binding.nativeLangText).setText(file.getName());
    }

    /**
     * Byte counts below 1048576 (1024 × 1024) are shown in KB, larger ones in MB, both with two
     * decimals in the default locale. For example, 0 gives "0.00 KB", 1536 gives "1.50 KB" and
     * 3145728 gives "3.00 MB".
     */
    public static String formatSize(long sizeInBytes) {
        double d = sizeInBytes;
        if (d < 1048576.0) {
            String kilobytes = String.format("%.2f KB", Arrays.copyOf(new Object[]{Double.valueOf(d / 1024.0)}, 1));
            return kilobytes;
        }
        String megabytes = String.format("%.2f MB", Arrays.copyOf(new Object[]{Double.valueOf(d / 1048576.0)}, 1));
        return megabytes;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ChannelInfo fileEntry = (ChannelInfo) getItem(position);
        if (holder instanceof MediaViewHolder) {
            MediaViewHolder mediaViewHolder = (MediaViewHolder) holder;
            String typeValue = this.typeValue;
            // In selectionMode the tick is shown and the menu is hidden with INVISIBLE, which
            // keeps the menu's space so the row layout does not shift. Outside selectionMode it is
            // the reverse.
            if (FileHistoryAdapter.selectionMode) {
                AppCompatImageView appCompatImageView = (AppCompatImageView) mediaViewHolder.binding.tickIcon;
                appCompatImageView.setVisibility(0);
                AppCompatImageView appCompatImageView2 = (AppCompatImageView) mediaViewHolder.binding.bannerFrame;
                appCompatImageView2.setVisibility(4);
            } else {
                AppCompatImageView appCompatImageView3 = (AppCompatImageView) mediaViewHolder.binding.tickIcon;
                appCompatImageView3.setVisibility(4);
                AppCompatImageView appCompatImageView4 = (AppCompatImageView) mediaViewHolder.binding.bannerFrame;
                appCompatImageView4.setVisibility(0);
            }
            // The File is used only for its name. String.valueOf turns a null path into a file
            // named "null".
            File file = new File(String.valueOf(fileEntry.filePath));
            // Dispatches on the hash of typeValue and confirms each case with equals, as a String
            // switch does. An unknown value matches no case and skips straight to the listeners.
            switch (typeValue.hashCode()) {
                case -989034367:
                    if (typeValue.equals("photos")) {
                        FileHistoryAdapter adapter = mediaViewHolder.adapter;
                        MultiLayoutBinding multiLayoutBinding = mediaViewHolder.binding;
                        bindPhotos(adapter, fileEntry, multiLayoutBinding, file);
                        break;
                    }
                    break;
                case 96673:
                    // Categories are tried in a fixed order: photo, video, audio, doc, apk. The
                    // first list containing an extension that matches wins. If no list matches,
                    // only the name and size are shown and the icon is cleared.
                    if (typeValue.equals("all")) {
                        FileHistoryAdapter adapter2 = mediaViewHolder.adapter;
                        MultiLayoutBinding multiLayoutBinding2 = mediaViewHolder.binding;
                        Iterable iterable = adapter2.photoExtensions;
                        boolean matched = iterable instanceof Collection;
                        boolean isApk = false;
                        // The extension is entry.type, compared whole and case-sensitively. A type
                        // such as "JPG" or ".jpg" matches no list and takes the fallback at the
                        // end, and a null type never matches.
                        String extension = fileEntry.type;
                        // The Collection and isEmpty test only treats an empty list as no match
                        // without iterating. A non-empty list is scanned until its first equal
                        // element.
                        if (!matched || !((Collection) iterable).isEmpty()) {
                            Iterator iterator = iterable.iterator();
                            while (true) {
                                if (!iterator.hasNext()) {
                                    matched = false;
                                    break;
                                }
                                if (StringsKt.equals(extension, (String) iterator.next(), false)) {
                                    matched = true;
                                    break;
                                }
                            }
                        } else {
                            matched = false;
                        }
                        if (matched) {
                            bindPhotos(adapter2, fileEntry, multiLayoutBinding2, file);
                            break;
                        } else {
                            // Reached only when no photo extension matched. The same matched flag
                            // is reused for each later list.
                            Iterable iterable2 = adapter2.videoExtensions;
                            if (!(iterable2 instanceof Collection) || !((Collection) iterable2).isEmpty()) {
                                Iterator iterator2 = iterable2.iterator();
                                while (true) {
                                    if (!iterator2.hasNext()) {
                                        matched = false;
                                        break;
                                    }
                                    if (StringsKt.equals(extension, (String) iterator2.next(), false)) {
                                        matched = true;
                                        break;
                                    }
                                }
                            } else {
                                matched = false;
                            }
                            if (matched) {
                                bindVideo(adapter2, fileEntry, multiLayoutBinding2, file);
                                break;
                            } else {
                                Iterable iterable3 = adapter2.audioExtensions;
                                if (!(iterable3 instanceof Collection) || !((Collection) iterable3).isEmpty()) {
                                    Iterator iterator3 = iterable3.iterator();
                                    while (true) {
                                        if (!iterator3.hasNext()) {
                                            matched = false;
                                            break;
                                        }
                                        if (StringsKt.equals(extension, (String) iterator3.next(), false)) {
                                            matched = true;
                                            break;
                                        }
                                    }
                                } else {
                                    matched = false;
                                }
                                if (matched) {
                                    bindAudio(adapter2, fileEntry, multiLayoutBinding2, file);
                                    break;
                                } else {
                                    Iterable iterable4 = adapter2.docExtensions;
                                    if (!(iterable4 instanceof Collection) || !((Collection) iterable4).isEmpty()) {
                                        Iterator iterator4 = iterable4.iterator();
                                        while (true) {
                                            if (!iterator4.hasNext()) {
                                                matched = false;
                                                break;
                                            }
                                            if (StringsKt.equals(extension, (String) iterator4.next(), false)) {
                                                matched = true;
                                                break;
                                            }
                                        }
                                    } else {
                                        matched = false;
                                    }
                                    if (matched) {
                                        bindDocs(adapter2, fileEntry, multiLayoutBinding2, file);
                                        break;
                                    } else {
                                        // Last list; isApk stays false unless one of its elements
                                        // equals the type.
                                        Iterable iterable5 = adapter2.apkExtensions;
                                        if (!(iterable5 instanceof Collection) || !((Collection) iterable5).isEmpty()) {
                                            Iterator iterator5 = iterable5.iterator();
                                            while (true) {
                                                if (!iterator5.hasNext()) {
                                                    break;
                                                }
                                                if (StringsKt.equals(extension, (String) iterator5.next(), false)) {
                                                    isApk = true;
                                                    break;
                                                }
                                            }
                                        }
                                        if (isApk) {
                                            bindApk(adapter2, fileEntry, multiLayoutBinding2);
                                            break;
                                        }
                                        // No list matched. Clearing the Glide request first stops
                                        // an earlier load on this recycled view from landing after
                                        // the drawable has been emptied.
                                        AppCompatImageView fallbackIcon = (AppCompatImageView) multiLayoutBinding2.nativeAdBinding;
                                        Glide.with(fallbackIcon.getContext()).clear(fallbackIcon);
                                        fallbackIcon.setImageDrawable(null);
                                        ((AppCompatTextView) multiLayoutBinding2.nativeLangText).setText(file.getName());
                                        long fallbackSize = fileEntry.fileSize != null ? fileEntry.fileSize.longValue() : 0;
                                        ((AppCompatTextView) multiLayoutBinding2.nativeAdFrame).setText(formatSize(fallbackSize));
                                    }
                                }
                            }
                        }
                    }
                    break;
                case 96796:
                    if (typeValue.equals("apk")) {
                        FileHistoryAdapter adapter3 = mediaViewHolder.adapter;
                        MultiLayoutBinding binding = mediaViewHolder.binding;
                        bindApk(adapter3, fileEntry, binding);
                        break;
                    }
                    break;
                case 3088955:
                    if (typeValue.equals("docs")) {
                        FileHistoryAdapter adapter4 = mediaViewHolder.adapter;
                        MultiLayoutBinding binding2 = mediaViewHolder.binding;
                        bindDocs(adapter4, fileEntry, binding2, file);
                        break;
                    }
                    break;
                case 93166550:
                    if (typeValue.equals("audio")) {
                        FileHistoryAdapter adapter5 = mediaViewHolder.adapter;
                        MultiLayoutBinding binding3 = mediaViewHolder.binding;
                        bindAudio(adapter5, fileEntry, binding3, file);
                        break;
                    }
                    break;
                case 112202875:
                    if (typeValue.equals("video")) {
                        FileHistoryAdapter adapter6 = mediaViewHolder.adapter;
                        MultiLayoutBinding binding4 = mediaViewHolder.binding;
                        bindVideo(adapter6, fileEntry, binding4, file);
                        break;
                    }
                    break;
            }
            ((AppCompatImageView) mediaViewHolder.binding.bannerFrame).setOnClickListener(new HistoryMenuClickListener(mediaViewHolder.adapter, fileEntry, 1));
            mediaViewHolder.binding.root.setOnClickListener(new HistoryMenuClickListener(mediaViewHolder.adapter, fileEntry, 0));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_history, parent, false);
        // Required children are looked up one at a time, and viewId is set before each lookup. On
        // the first null, the exception therefore names that view; for example, it names size when
        // check, fileName, icons, image and menu were all found.
        int viewId = R.id.check;
        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewFinder.findView(R.id.check, view);
        if (appCompatImageView != null) {
            viewId = R.id.fileName;
            AppCompatTextView appCompatTextView = (AppCompatTextView) ViewFinder.findView(R.id.fileName, view);
            if (appCompatTextView != null) {
                viewId = R.id.icons;
                ConstraintLayout constraintLayout = (ConstraintLayout) ViewFinder.findView(R.id.icons, view);
                if (constraintLayout != null) {
                    viewId = R.id.image;
                    AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewFinder.findView(R.id.image, view);
                    if (appCompatImageView2 != null) {
                        viewId = R.id.menu;
                        AppCompatImageView appCompatImageView3 = (AppCompatImageView) ViewFinder.findView(R.id.menu, view);
                        if (appCompatImageView3 != null) {
                            viewId = R.id.size;
                            AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewFinder.findView(R.id.size, view);
                            if (appCompatTextView2 != null) {
                                viewId = R.id.totalFiles;
                                AppCompatTextView appCompatTextView3 = (AppCompatTextView) ViewFinder.findView(R.id.totalFiles, view);
                                if (appCompatTextView3 != null) {
                                    MultiLayoutBinding multiLayoutBinding = new MultiLayoutBinding((ConstraintLayout) view, appCompatImageView, appCompatTextView, constraintLayout, appCompatImageView2, appCompatImageView3, appCompatTextView2, appCompatTextView3);
                                    return new MediaViewHolder(this, multiLayoutBinding);
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
