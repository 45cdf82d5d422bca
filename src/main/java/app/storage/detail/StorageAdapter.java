/*
 * Binds StorageModel items into RecyclerView rows built from the storage_item layout.
 * onCreateViewHolder inflates that layout, checks that five child views exist and wraps them in a
 * LanguageItemBinding held by a StorageViewHolder. onBindViewHolder then fills in the name,
 * formatted size and file count, tints a dot drawable by row position and sets the visibility of
 * one child view. The Activity given to the constructor is the context for every drawable, color
 * and string lookup while binding.
 */
package app.storage.detail;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.LanguageItemBinding;

import com.elvizo.transfer.smartswitch.R;

import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.Intrinsics;

import diff.ItemDiffCallback;

import app.reflect.ViewFinder;

public final class StorageAdapter extends ListAdapter {
    public final Activity activity;

    public StorageAdapter(Activity activity) {
        super(new ItemDiffCallback(8));
        this.activity = activity;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        StorageViewHolder viewHolder = (StorageViewHolder) holder;
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        // getItem reads the list last submitted to this ListAdapter, so position must fall inside
        // that list.
        Object item = getItem(position);
        Intrinsics.checkNotNullExpressionValue(item, "getItem(...)");

        StorageModel storageModel = (StorageModel) item;
        Intrinsics.checkNotNullParameter(viewHolder.binding, "viewBinding");
        LanguageItemBinding languageItemBinding = viewHolder.binding;
        languageItemBinding.txtLang.setText(storageModel.itemName);

        Context context = this.activity;
        // The dot drawable is fetched on every bind; if it comes back null, binding ends with
        // IllegalStateException before the background is set.
        Drawable idrawable = ContextCompat.getDrawable(context, R.drawable.dot_point);
        ColorStateList mainTint;
        // The tint depends only on adapter position, not on the item: 1 is image, 2 video, 3
        // audio, 4 docs, and any other position, including 0, gets the app color. For example,
        // position 3 gets R.color.audio.
        if (position != 1){
            if (position != 2){
                if (position != 3){
                    if (position != 4){
                         mainTint = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.app));
                    }else {
                        mainTint = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.docs));
                    }
                }else {
                    mainTint = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.audio));
                }
            }else {
                mainTint = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.video));
            }
        }else {
            mainTint = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.image));
        }
        Intrinsics.checkNotNull(mainTint);
        if (idrawable != null) {
            idrawable.setTintList(mainTint);
        }
        if (idrawable == null) {
            throw new IllegalStateException("Drawable resource not found");
        } else {
            languageItemBinding.layout.setBackground(idrawable);
        }

        ((AppCompatTextView)languageItemBinding.flag).setText(ViewFinder.formatSize(storageModel.totalSize));
        // The flag view has just received the size text from ViewFinder.formatSize; here a count
        // of 12 gives "12 " followed by the files string.
        String full_size = (storageModel.count + " " + context.getString(R.string.files));
        languageItemBinding.nativeLang.setText(full_size);
        // Position 4 hides imgLangTick and every other position shows it; both branches set it
        // because a recycled holder keeps whatever visibility an earlier bind left.
        if (position == 4) {
            View line = languageItemBinding.imgLangTick;
            Intrinsics.checkNotNullExpressionValue(line, "line");
            line.setVisibility(View.GONE);
        } else {
            View line = languageItemBinding.imgLangTick;
            Intrinsics.checkNotNullExpressionValue(line, "line");
            line.setVisibility(View.VISIBLE);
        }

    }


    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false so RecyclerView can attach the row itself; the inflated root must
        // be a ConstraintLayout for the cast below.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.storage_item, parent, false);
        // id of the view being looked up, reported if it is missing
        int i = R.id.dot;
        // Views are looked up in a fixed order: dot, itemCount, itemName, itemSize, line. i is
        // updated before each lookup, so the exception names the first one that is missing.
        View v = ViewFinder.findChildViewById(R.id.dot, inflate);
        if (v != null) {
            i = R.id.itemCount;
            AppCompatTextView appCompatTextView = (AppCompatTextView) ViewFinder.findChildViewById(R.id.itemCount, inflate);
            if (appCompatTextView != null) {
                i = R.id.itemName;
                AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewFinder.findChildViewById(R.id.itemName, inflate);
                if (appCompatTextView2 != null) {
                    i = R.id.itemSize;
                    AppCompatTextView imgLangTick = (AppCompatTextView) ViewFinder.findChildViewById(R.id.itemSize, inflate);
                    if (imgLangTick != null) {
                        i = R.id.line;
                        View v2 = ViewFinder.findChildViewById(R.id.line, inflate);
                        if (v2 != null) {
                            // Reached only when all five lookups are non-null; the views go to
                            // LanguageItemBinding in lookup order after the root.
                            return new StorageViewHolder(new LanguageItemBinding((ConstraintLayout) inflate, v, appCompatTextView, appCompatTextView2, imgLangTick, v2));
                        }
                    }
                }
            }
        }
        // For example, if itemName is absent, i still holds R.id.itemName and its resource name is
        // appended to the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }
}
