/*
 * Binds a list of TransferItem rows to a RecyclerView, each row showing progress, sizes, name and
 * a type icon. onCreateViewHolder inflates the row layout and wraps it in FileViewHolder2.
 * onBindViewHolder reads the item at the position, fills the progress bar and texts, then picks
 * the thumbnail by testing the file extension against five lists in a fixed order: images, videos,
 * audio, documents, APKs. Images and videos are loaded through Glide, audio gets a fixed icon,
 * documents get an icon looked up by path suffix, and APKs show the icon read from the archive.
 * The first list that matches wins; an extension in none of them leaves the image untouched.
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
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.elvizo.transfer.smartswitch.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.binding.FileTransferItemBinding;
import app.reflect.ViewFinder;

public final class FileTransferAdapter2 extends RecyclerView.Adapter {
    /**
     * Backing list read by position on each bind and sized for getItemCount, so changes to it show
     * only after the adapter is notified.
     */
    public final List fileTransfers;
    /**
     * Used only for its PackageManager when reading APK icons, so it must be non-null whenever an
     * APK row is bound.
     */
    public final Activity activity;
    /**
     * The extension lists are matched by exact, case-sensitive equality with the text after the
     * last dot, so "JPG" matches none of them.
     */
    public final List videoExts;
    public final List imageExts;
    public final List docExts;
    public final List audioExts;
    public final List apkExts;
    /**
     * Maps a dotted suffix to a drawable and is used only for document rows; mapOf keeps insertion
     * order, so keys are tried in the order written.
     */
    public final Map iconByExt;

    public FileTransferAdapter2(ArrayList fileTransfers, Activity activity) {
        super();
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fileTransfers, "fileTransfers");
        this.fileTransfers = fileTransfers;
        this.activity = activity;
        
        this.videoExts = kotlin.collections.CollectionsKt.mutableListOf(new String[]{"mp4", "avi", "mov", "wmv", "mkv", "flv", "webm"});
        this.imageExts = kotlin.collections.CollectionsKt.mutableListOf(new String[]{"png", "jpeg", "webp", "mpeg", "mpg", "jpg", "3gp", "m4v", "wma"});
        this.docExts = kotlin.collections.CollectionsKt.mutableListOf(new String[]{"pdf", "ppt", "pptx", "xlsx", "xls", "txt", "doc", "docx", "zip"});
        this.audioExts = kotlin.collections.CollectionsKt.mutableListOf(new String[]{"mp3", "wav", "m4a", "m4r", "aac", "ogg", "flac", "a.iff"});
        this.apkExts = kotlin.collections.CollectionsKt.mutableListOf(new String[]{"apk", "apk1", "apk2", "apk3", "apk4", "apk5", "apk6", "apk7"});

        this.iconByExt = kotlin.collections.MapsKt.mapOf(new kotlin.Pair[]{new kotlin.Pair(".pdf", R.drawable.pdf), new kotlin.Pair(".ppt", R.drawable.ppt), new kotlin.Pair(".pptx", R.drawable.ppt), new kotlin.Pair(".xlsx", R.drawable.xls), new kotlin.Pair(".xls", R.drawable.xls), new kotlin.Pair(".txt", R.drawable.txt), new kotlin.Pair(".doc", R.drawable.doc), new kotlin.Pair(".docx", R.drawable.doc), new kotlin.Pair(".apk", R.drawable.apk)});
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return this.fileTransfers.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        boolean contains;

        // Holders always come from onCreateViewHolder below, so the cast to FileViewHolder2 holds.
        FileViewHolder2 holder2 = (FileViewHolder2) holder;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(holder2, "holder");
        TransferItem item = (TransferItem) this.fileTransfers.get(position);
        FileTransferItemBinding binding = FileTransferItemBinding.bind(holder2.itemView);

        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(item, "fileTransfer");
        // Percent done with integer division; a zero size counts as done. Example: 300
        // of 1000 bytes gives 30.
        long progress = item.size == 0 ? 100 : (item.process * 100L) / item.size;
        ProgressBar progressBar = (ProgressBar) binding.progressBar;
        // The long percent is narrowed to int; it stays within 0 to 100 only while process does
        // not exceed size.
        progressBar.setProgress((int) progress);

        // The view called nameText receives the done and total sizes as "done/total", the one
        // called sizeText receives the item name, and statusText shows the total size alone.
        String progressText = ViewFinder.formatSize(item.process);
        ((TextView) binding.nameText).setText(progressText + "/" + ViewFinder.formatSize(item.size));

        ((TextView) binding.sizeText).setText(item.name);

        String sizeText = ViewFinder.formatSize(item.size);
        ((TextView) binding.statusText).setText(sizeText);

        // The view named check is binding.imageView and the view named imageView is
        // binding.checkImage; the thumbnail code below draws into the latter.
        AppCompatImageView check = (AppCompatImageView) binding.imageView;
        AppCompatImageView imageView = (AppCompatImageView) binding.checkImage;

        // At 80 percent or more, check becomes VISIBLE and the progress bar GONE; below that,
        // check is INVISIBLE (keeping its space) and the bar VISIBLE. Example: 850 of 1000 bytes
        // gives 85, so the check shows.
        if ((int) progress >= 80) {
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(check, "check");
            check.setVisibility(0);
            progressBar.setVisibility(8);
        } else {
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(check, "check");
            check.setVisibility(4);
            progressBar.setVisibility(0);
        }

        // Same extension rule as in the receive listener: text after the last dot, or empty when
        // there is no dot, and empty matches no list.
        String ext = kotlin.text.StringsKt.substringAfterLast(item.name, '.', "");
        // The path serves as the Glide source and as the input for the document icon lookup and
        // APK parsing.
        String path = item.path;

        Iterable imageExt = this.imageExts;
        contains = false;
        // The empty test only skips the loop; an empty list leaves contains false.
        if (!(imageExt instanceof Collection) || !((Collection) imageExt).isEmpty()) {
            Iterator iterator = imageExt.iterator();
            while (iterator.hasNext()) {
                if (ext.equals((String) iterator.next())) {
                    contains = true;
                    break;
                }
            }
        }

        if (contains) {
            // CenterCrop then CenterInside is applied to the loaded image, photo_place shows while
            // loading and on failure, and DiskCacheStrategy.ALL caches both the source and the
            // transformed result.
            com.bumptech.glide.request.BaseRequestOptions transformed = new com.bumptech.glide.request.RequestOptions().transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new com.bumptech.glide.load.resource.bitmap.CenterInside());
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(transformed, "transform(...)");
            com.bumptech.glide.request.RequestOptions requestOptions = (com.bumptech.glide.request.RequestOptions) transformed;
            ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(imageView.getContext())
                    .load(path).placeholder(R.drawable.photo_place)).error(R.drawable.photo_place)).transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade()).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)).apply(requestOptions).into(imageView);
            // Returning here ends the bind, so a matched extension is never tested against the
            // later lists.
            return;
        }

        Iterable videoExt = this.videoExts;
        contains = false;
        if (!(videoExt instanceof Collection) || !((Collection) videoExt).isEmpty()) {
            Iterator iterator = videoExt.iterator();
            while (iterator.hasNext()) {
                if (ext.equals((String) iterator.next())) {
                    contains = true;
                    break;
                }
            }
        }

        if (contains) {
            // Glide can decode a frame of a local video file, so the same request as for images
            // yields a thumbnail.
            com.bumptech.glide.request.BaseRequestOptions transformed = new com.bumptech.glide.request.RequestOptions().transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new com.bumptech.glide.load.resource.bitmap.CenterInside());
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(transformed, "transform(...)");
            com.bumptech.glide.request.RequestOptions requestOptions = (com.bumptech.glide.request.RequestOptions) transformed;
            ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(imageView.getContext())
                    .load(path).placeholder(R.drawable.photo_place)).error(R.drawable.photo_place)).transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade()).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)).apply(requestOptions).into(imageView);
            return;
        }

        Iterable audioExt = this.audioExts;
        contains = false;
        if (!(audioExt instanceof Collection) || !((Collection) audioExt).isEmpty()) {
            Iterator iterator = audioExt.iterator();
            while (iterator.hasNext()) {
                if (ext.equals((String) iterator.next())) {
                    contains = true;
                    break;
                }
            }
        }

        if (contains) {
            // Audio rows get the fixed headphone icon, with no per-file artwork.
            imageView.setImageResource(R.drawable.headphone);
            return;
        }

        Iterable docExt = this.docExts;
        contains = false;
        if (!(docExt instanceof Collection) || !((Collection) docExt).isEmpty()) {
            Iterator iterator = docExt.iterator();
            while (iterator.hasNext()) {
                if (ext.equals((String) iterator.next())) {
                    contains = true;
                    break;
                }
            }
        }

        // Document rows choose the icon by the path's suffix, compared ignoring case, not by the
        // extension taken from the name.
        if (contains) {
            Object obj = null;
            Iterator iterator = this.iconByExt.entrySet().iterator();

            // first icon whose extension the path ends with, ignoring case
            while (true) {
                if (!iterator.hasNext()) {
                    obj = null;
                    break;
                }
                Object next = iterator.next();

                Map.Entry entry = (Map.Entry) next;
                String key = (String) entry.getKey();
                // Example: a path ending in "Report.DOCX" matches ".docx" because the comparison
                // ignores case.
                if (!kotlin.text.StringsKt.endsWith(path, key, true)) {
                } else {
                    obj = next;
                    break;
                }
            }

            Map.Entry entry = (Map.Entry) obj;
            Object value = entry != null ? (Integer) entry.getValue() : null;

            // Some document extensions, such as zip and a suffix with no key, find no entry; the
            // image view then keeps whatever it showed before.
            if (value != null) {
                int drawableRes = ((Integer) value).intValue();
                imageView.setImageResource(drawableRes);
            }

            return;
        }

        Iterable apkExt = this.apkExts;
        contains = false;
        if (!(apkExt instanceof Collection) || !((Collection) apkExt).isEmpty()) {
            Iterator iterator = apkExt.iterator();
            while (iterator.hasNext()) {
                if (ext.equals((String) iterator.next())) {
                    contains = true;
                    break;
                }
            }
        }

        // An extension found in no list ends the bind without setting any image.
        if (!contains) {
            return;
        }

        PackageManager pm = this.activity.getPackageManager();
        kotlin.jvm.internal.Intrinsics.checkNotNull(pm);

        Bitmap bitmap = null;
        // Parses the APK file at the path without installing it; a null result leads to the
        // fallback icon below.
        PackageInfo packageInfo = pm.getPackageArchiveInfo(path, 0);
        if (packageInfo != null) {
            ApplicationInfo appInfo = packageInfo.applicationInfo;
            if (appInfo != null) {
                // Pointing both source directories at the archive lets loadIcon read the icon
                // resources from that file.
                appInfo.sourceDir = path;
                appInfo.publicSourceDir = path;
                Drawable drawable = appInfo.loadIcon(pm);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(drawable, "loadIcon(...)");

                if (drawable instanceof BitmapDrawable) {
                    bitmap = ((BitmapDrawable) drawable).getBitmap();
                } else {
                    // A drawable that is not already a bitmap is drawn onto a new ARGB_8888 bitmap
                    // of its intrinsic size.
                    Bitmap bitmap2 = Bitmap.createBitmap(
                            drawable.getIntrinsicWidth(),
                            drawable.getIntrinsicHeight(),
                            Bitmap.Config.ARGB_8888);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(bitmap2, "createBitmap(...)");

                    Canvas canvas = new Canvas(bitmap2);
                    drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                    drawable.draw(canvas);

                    bitmap = bitmap2;
                }
            }
        }

        // shown stays null when no bitmap was produced, and then the generic apk drawable is used.
        Object shown = null;
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
            shown = kotlin.Unit.INSTANCE;
        }

        if (shown == null) {
            imageView.setImageResource(R.drawable.apk);
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parent, "parent");
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because the RecyclerView attaches the row itself; the parent is
        // still passed so layout params resolve.
        View root = inflater.inflate(R.layout.item_file_transpoter, parent, false);

        FileTransferItemBinding binding = FileTransferItemBinding.bind(root);
        return new FileViewHolder2(binding);
    }
}
