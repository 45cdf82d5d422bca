/*
 * RecyclerView list adapter that draws each TransferItem row of a transfer: a progress bar or a
 * check mark, byte counts, the name, and a thumbnail chosen from the file extension. Rows are
 * compared through an ItemDiffCallback built with 9. onCreateViewHolder inflates the row layout
 * into a FileViewHolder, and onBindViewHolder fills it each time a position is shown. The
 * extension lists and the icon map are built once per adapter and read on every bind. The activity
 * supplies the PackageManager used for APK icons.
 */
package app.transfer;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.elvizo.transfer.smartswitch.R;

import app.binding.FileTransferItemBinding;
import app.reflect.ViewFinder;
import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.signature.EmptySignature;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

import diff.ItemDiffCallback;

public final class FileTransferAdapter extends ListAdapter {
    /**
     * Supplies the PackageManager used to read icons out of APK files while binding.
     */
    public final Activity activity;
    /**
     * Extensions that make a row show the icon stored in the APK. Matching is exact and
     * case-sensitive against the text after the last dot.
     */
    public final List apkExtensions;
    public final List audioExtensions;
    public final List documentExtensions;
    public final List imageExtensions;
    /**
     * Maps dotted suffixes to drawable resources for document rows. It is searched by a
     * case-insensitive endsWith on the item path, not by the extracted extension.
     */
    public final Map iconByExtension;
    public final List videoExtensions;

    public FileTransferAdapter(Activity activity) {
        // Diffing is done by ItemDiffCallback, and rows are read back through getItem rather than
        // from a list kept here.
        super(new ItemDiffCallback(9));
        this.activity = activity;
        this.videoExtensions = CollectionsKt.mutableListOf(new String[]{"mp4", "avi", "mov", "wmv", "mkv", "flv", "webm"});
        this.imageExtensions = CollectionsKt.mutableListOf(new String[]{"png", "jpeg", "webp", "mpeg", "mpg", "jpg", "3gp", "m4v", "wma"});
        this.documentExtensions = CollectionsKt.mutableListOf(new String[]{"pdf", "ppt", "pptx", "xlsx", "xls", "txt", "doc", "docx", "zip"});
        this.audioExtensions = CollectionsKt.mutableListOf(new String[]{"mp3", "wav", "m4a", "m4r", "aac", "ogg", "flac", "a.iff"});
        this.apkExtensions = CollectionsKt.mutableListOf(new String[]{"apk", "apk1", "apk2", "apk3", "apk4", "apk5", "apk6", "apk7"});
        // Only pdf, ppt, pptx, xlsx, xls, txt, doc, docx and apk have keys, so document extensions
        // such as zip find no icon here.
        this.iconByExtension = MapsKt.mapOf(new Pair(".pdf", Integer.valueOf(R.drawable.pdf)), new Pair(".ppt", Integer.valueOf(R.drawable.ppt)), new Pair(".pptx", Integer.valueOf(R.drawable.ppt)), new Pair(".xlsx", Integer.valueOf(R.drawable.xls)), new Pair(".xls", Integer.valueOf(R.drawable.xls)), new Pair(".txt", Integer.valueOf(R.drawable.txt)), new Pair(".doc", Integer.valueOf(R.drawable.doc)), new Pair(".docx", Integer.valueOf(R.drawable.doc)), new Pair(".apk", Integer.valueOf(R.drawable.apk)));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        FileViewHolder fileViewHolder = (FileViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(fileViewHolder, "holder");
        // getItem reads the adapter's current list at position i, and the entry is expected to be
        // a TransferItem.
        Object item = getItem(i);
        Intrinsics.checkNotNullExpressionValue(item, "getItem(...)");
        TransferItem transferItem = (TransferItem) item;
        FileTransferItemBinding fileTransferItemBinding = fileViewHolder.binding;
        Intrinsics.checkNotNullParameter(fileTransferItemBinding, "viewBinding");
        long j = transferItem.process;
        long size = transferItem.size;
        ProgressBar progressBar = (ProgressBar) fileTransferItemBinding.progressBar;
        // The percentage is computed in long before the int cast. For example, process 512 and
        // size 2048 gives 25. A size of 0 counts as complete.
        int progress = size > 0 ? (int) ((j * 100) / size) : 100;
        progressBar.setProgress(progress);
        ((TextView) fileTransferItemBinding.nameText).setText(ViewFinder.formatSize(transferItem.process) + "/" + ViewFinder.formatSize(size));
        ((TextView) fileTransferItemBinding.sizeText).setText(transferItem.name);
        ((TextView) fileTransferItemBinding.statusText).setText(ViewFinder.formatSize(size));
        // At 100 percent or more, including a process larger than size, the check image replaces
        // the bar. Visibility 0, 4 and 8 mean VISIBLE, INVISIBLE and GONE, so a hidden check keeps
        // its space while a hidden bar collapses.
        if (progress >= 100) {
            AppCompatImageView appCompatImageView = (AppCompatImageView) fileTransferItemBinding.imageView;
            Intrinsics.checkNotNullExpressionValue(appCompatImageView, "check");
            appCompatImageView.setVisibility(0);
            progressBar.setVisibility(8);
        } else {
            AppCompatImageView appCompatImageView = (AppCompatImageView) fileTransferItemBinding.imageView;
            Intrinsics.checkNotNullExpressionValue(appCompatImageView, "check");
            appCompatImageView.setVisibility(4);
            progressBar.setVisibility(0);
        }
        // The thumbnail depends on the file extension
        String extension = StringsKt.substringAfterLast(transferItem.name, '.', "");
        // The extension is the text after the last dot, or empty when there is none. For example
        // photo.JPG gives JPG, which matches none of the lowercase entries. The lists are tried in
        // the order image, video, audio, document, APK, and each matching branch decides the
        // thumbnail by itself.
        boolean isImage = false;
        Iterable iterable = this.imageExtensions;
        // The empty-collection test only skips the loop; with an empty list the flag stays false.
        if (!(iterable instanceof Collection) || !((Collection) iterable).isEmpty()) {
            Iterator iterator = iterable.iterator();
            while (iterator.hasNext()) {
                if (Intrinsics.areEqual(extension, (String) iterator.next())) {
                    isImage = true;
                    break;
                }
            }
        }
        // EmptySignature adds nothing to Glide's cache key beyond the loaded path.
        Key key = EmptySignature.obtain();
        AppCompatImageView thumbnail = (AppCompatImageView) fileTransferItemBinding.checkImage;
        if (isImage) {
            // FitCenter and then CenterCrop are applied in sequence, so the final bitmap fills the
            // view cropped to its bounds. The images drawable shows while loading and on error.
            BaseRequestOptions baseRequestOptionsTransform = new RequestOptions().transform(new FitCenter(), new CenterCrop());
            Intrinsics.checkNotNullExpressionValue(baseRequestOptionsTransform, "transform(...)");
            ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(thumbnail.getContext()).load(transferItem.path).error(R.drawable.images)).placeholder(R.drawable.images)).diskCacheStrategy(DiskCacheStrategy.ALL).signature(key)).apply((RequestOptions) baseRequestOptionsTransform).into(thumbnail);
            return;
        }
        boolean isVideo = false;
        Iterable iterable2 = this.videoExtensions;
        if (!(iterable2 instanceof Collection) || !((Collection) iterable2).isEmpty()) {
            Iterator iterator = iterable2.iterator();
            while (iterator.hasNext()) {
                if (Intrinsics.areEqual(extension, (String) iterator.next())) {
                    isVideo = true;
                    break;
                }
            }
        }
        // Videos use the same Glide request with the video drawable as placeholder and error
        // image. Glide decodes a frame from a local video path.
        if (isVideo) {
            BaseRequestOptions baseRequestOptionsTransform = new RequestOptions().transform(new FitCenter(), new CenterCrop());
            Intrinsics.checkNotNullExpressionValue(baseRequestOptionsTransform, "transform(...)");
            ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(thumbnail.getContext()).load(transferItem.path).error(R.drawable.video)).placeholder(R.drawable.video)).diskCacheStrategy(DiskCacheStrategy.ALL).signature(key)).apply((RequestOptions) baseRequestOptionsTransform).into(thumbnail);
            return;
        }
        boolean isAudio = false;
        Iterable iterable3 = this.audioExtensions;
        if (!(iterable3 instanceof Collection) || !((Collection) iterable3).isEmpty()) {
            Iterator iterator = iterable3.iterator();
            while (iterator.hasNext()) {
                if (Intrinsics.areEqual(extension, (String) iterator.next())) {
                    isAudio = true;
                    break;
                }
            }
        }
        // Audio rows get a fixed headphone icon and load nothing.
        if (isAudio) {
            thumbnail.setImageResource(R.drawable.headphone);
            return;
        }
        boolean isDocument = false;
        Iterable iterable4 = this.documentExtensions;
        if (!(iterable4 instanceof Collection) || !((Collection) iterable4).isEmpty()) {
            Iterator iterator = iterable4.iterator();
            while (iterator.hasNext()) {
                if (Intrinsics.areEqual(extension, (String) iterator.next())) {
                    isDocument = true;
                    break;
                }
            }
        }
        if (isDocument) {
            Object entryObject;
            // Takes the first map entry whose key ends the path, ignoring case, so /sd/Report.DOCX
            // matches .docx. A path such as a.PDF never reaches this branch, because the extension
            // list check before it is case-sensitive.
            Iterator entries = this.iconByExtension.entrySet().iterator();
            while (true) {
                if (!entries.hasNext()) {
                    entryObject = null;
                    break;
                } else {
                    entryObject = entries.next();
                    if (StringsKt.endsWith(transferItem.path, (CharSequence) ((Map.Entry) entryObject).getKey(), true)) {
                        break;
                    }
                }
            }
            Map.Entry entry = (Map.Entry) entryObject;
            Integer num = entry != null ? (Integer) entry.getValue() : null;
            // When no key matches, as for zip, this method does not set any image on the view.
            if (num != null) {
                thumbnail.setImageResource(num.intValue());
                return;
            }
            return;
        }
        boolean isApk = false;
        Iterable iterable5 = this.apkExtensions;
        if (!(iterable5 instanceof Collection) || !((Collection) iterable5).isEmpty()) {
            Iterator iterator = iterable5.iterator();
            while (iterator.hasNext()) {
                if (Intrinsics.areEqual(extension, (String) iterator.next())) {
                    isApk = true;
                    break;
                }
            }
        }
        if (isApk) {
            // Show the icon stored inside the archive, falling back to a generic one
            PackageManager packageManager = this.activity.getPackageManager();
            Intrinsics.checkNotNull(packageManager);
            Bitmap bitmap = null;
            // Reads package metadata straight from the archive file without installing it. Flags 0
            // ask for basic info only, and null means the file could not be parsed.
            PackageInfo packageArchiveInfo = packageManager.getPackageArchiveInfo(transferItem.path, 0);
            if (packageArchiveInfo != null) {
                ApplicationInfo applicationInfo = packageArchiveInfo.applicationInfo;
                if (applicationInfo != null) {
                    // Pointing both source paths at the archive lets loadIcon take the icon
                    // resources from that file instead of from an installed package.
                    applicationInfo.sourceDir = transferItem.path;
                    applicationInfo.publicSourceDir = transferItem.path;
                    Drawable drawableLoadIcon = applicationInfo.loadIcon(packageManager);
                    Intrinsics.checkNotNullExpressionValue(drawableLoadIcon, "loadIcon(...)");
                    if (drawableLoadIcon instanceof BitmapDrawable) {
                        bitmap = ((BitmapDrawable) drawableLoadIcon).getBitmap();
                    } else {
                        // Drawables that are not bitmaps, such as adaptive icons, are drawn at
                        // their intrinsic size onto an ARGB_8888 canvas.
                        Bitmap bitmapCreateBitmap = Bitmap.createBitmap(drawableLoadIcon.getIntrinsicWidth(), drawableLoadIcon.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                        Intrinsics.checkNotNullExpressionValue(bitmapCreateBitmap, "createBitmap(...)");
                        Canvas canvas = new Canvas(bitmapCreateBitmap);
                        drawableLoadIcon.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                        drawableLoadIcon.draw(canvas);
                        bitmap = bitmapCreateBitmap;
                    }
                }
            }
            Object obj;
            if (bitmap != null) {
                thumbnail.setImageBitmap(bitmap);
                obj = Unit.INSTANCE;
            } else {
                obj = null;
            }
            // Whenever no bitmap was obtained, including an archive that cannot be parsed, the
            // generic apk drawable is shown.
            if (obj == null) {
                thumbnail.setImageResource(R.drawable.apk);
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        LayoutInflater layoutInflaterFrom = LayoutInflater.from(viewGroup.getContext());
        // Inflates with attachToRoot false because RecyclerView attaches the row itself. The view
        // type i is ignored, so every row uses one layout.
        return new FileViewHolder(FileTransferItemBinding.bind(layoutInflaterFrom.inflate(R.layout.item_file_transpoter, viewGroup, false)));
    }
}
