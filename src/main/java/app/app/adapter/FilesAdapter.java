/*
 * Shows FilesModel entries as document rows. Each row's name and size come from the file at the
 * item's path, and its icon comes from the item's file type. onCreateViewHolder wraps a
 * document-style AppItemBinding in a FileViewHolder. onBindViewHolder fills the text, attaches an
 * ItemClickListener with the model and position, maps the type to a drawable and sets the check
 * icon. Unlike the other adapters, its two callbacks are Function2 and take the model and an
 * Integer, while ListAdapter handles list changes through an ItemDiffCallback built with 4.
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
import com.elvizo.transfer.smartswitch.models.FilesModel;

import app.binding.AppItemBinding;
import kotlin.jvm.functions.Function2;
import diff.ItemDiffCallback;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;

public final class FilesAdapter extends ListAdapter<FilesModel, RecyclerView.ViewHolder> {

    public boolean selectionEnabled;

    public final Function2 onItemClick;

    public final Function2 onCheckClick;

    public FilesAdapter(Function2<? super FilesModel, ? super Integer, kotlin.Unit> onItemClick, Function2<? super FilesModel, ? super Integer, kotlin.Unit> onCheckClick) {
        super(new ItemDiffCallback(4));
        this.onItemClick = onItemClick;
        this.onCheckClick = onCheckClick;
        selectionEnabled = true;
    }

    // Items whose path is "ads" get view type 1, all others 0.
    @Override
    public int getItemViewType(int position) {
        return Intrinsics.areEqual(((FilesModel) getCurrentList().get(position)).getPathFile(), "ads") ? 1 : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        FilesModel filesModel = (FilesModel) getItem(position);
        // Only FileViewHolder rows are bound, and onCreateViewHolder produces no other kind.
        if (holder instanceof FileViewHolder) {
            FileViewHolder fileViewHolder = (FileViewHolder) holder;
            // Throws if getItem returned null, so the path and type reads below have a model.
            Intrinsics.checkNotNull(filesModel);

            // A missing file reads length 0, so the size shows zero bytes; the name is the last
            // path segment, e.g. /docs/report.pdf shows report.pdf.
            File file = new File(filesModel.getPathFile());

            AppItemBinding appItemBinding = fileViewHolder.binding;

            Context context = ((AppCompatTextView) appItemBinding.size).getContext();
            ((AppCompatTextView) appItemBinding.size)
                    .setText(Formatter.formatFileSize(context, file.length()));

            ((AppCompatTextView) appItemBinding.fileName).setText(file.getName());

            // The trailing 2 sets this listener apart from the 0 the apps adapter passes and the 1
            // the audio adapter passes.
            fileViewHolder.itemView.setOnClickListener(new ItemClickListener(fileViewHolder.adapter, filesModel, position, 2));

            AppCompatImageView appCompatImageView = (AppCompatImageView) appItemBinding.fileIcon;
            // The type must be non-null, since the switch below calls hashCode on it.
            String fileType = filesModel.getFileType();

            // Icon for the file type; anything unmatched shows the PDF icon.
            int res;
            {
                String upperCase = fileType;
                // Each case matches a string's hash code and then confirms it with equals, so a
                // different string with the same hash still falls to the PDF icon. Matching is
                // exact and case-sensitive: "docx" gives R.drawable.doc, but "DOCX" or "jpg" hit
                // the default.
                switch (upperCase.hashCode()) {
                    case 96796:
                        if (upperCase.equals("apk")) {
                            res = R.drawable.apk;
                        } else {
                            res = R.drawable.pdf;
                        }
                        break;
                    case 110834:
                        if (upperCase.equals("pdf")) {
                            res = R.drawable.pdf;
                        } else {
                            res = R.drawable.pdf;
                        }
                        break;
                    case 111220:
                        if (upperCase.equals("ppt")) {
                            res = R.drawable.ppt;
                        } else {
                            res = R.drawable.pdf;
                        }
                        break;
                    case 115312:
                        if (upperCase.equals("txt")) {
                            res = R.drawable.txt;
                        } else {
                            res = R.drawable.pdf;
                        }
                        break;
                    case 118783:
                        if (upperCase.equals("xls")) {
                            res = R.drawable.xls;
                        } else {
                            res = R.drawable.pdf;
                        }
                        break;
                    case 120609:
                        if (upperCase.equals("zip")) {
                            res = R.drawable.zip;
                        } else {
                            res = R.drawable.pdf;
                        }
                        break;
                    case 99640:
                        if (upperCase.equals("doc")) {
                            res = R.drawable.doc;
                        } else {
                            res = R.drawable.pdf;
                        }
                        break;
                    // Four-letter types share the icons of their three-letter forms: docx uses
                    // doc, pptx uses ppt and xlsx uses xls.
                    case 3088960:
                        if (upperCase.equals("docx")) {
                            res = R.drawable.doc;
                        } else {
                            res = R.drawable.pdf;
                        }
                        break;
                    case 3447940:
                        if (upperCase.equals("pptx")) {
                            res = R.drawable.ppt;
                        } else {
                            res = R.drawable.pdf;
                        }
                        break;
                    case 3682393:
                        if (upperCase.equals("xlsx")) {
                            res = R.drawable.xls;
                        } else {
                            res = R.drawable.pdf;
                        }
                        break;
                    default:
                        res = R.drawable.pdf;
                        break;
                }
            }

            // The icon is set on every bind, so a recycled row never keeps the previous file's
            // icon.
            appCompatImageView.setImageResource(res);

            // Both branches set the check image, which clears the mark left on a recycled row.
            if (filesModel.isCheck()) {
                AppCompatImageView appCompatImageView2 = (AppCompatImageView) appItemBinding.checkbox;
                appCompatImageView2.setImageResource(R.drawable.selected);
            } else {
                AppCompatImageView appCompatImageView3 = (AppCompatImageView) appItemBinding.checkbox;
                appCompatImageView3.setImageResource(R.drawable.select);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Both view types inflate the same document row, so an "ads" item shows as an ordinary
        // file row.
        if (viewType == 0) {
            AppItemBinding appItemBinding = AppItemBinding.inflateDoc(LayoutInflater.from(parent.getContext()), parent);
            return new FileViewHolder(this, appItemBinding);
        }

        AppItemBinding appItemBinding2 = AppItemBinding.inflateDoc(LayoutInflater.from(parent.getContext()), parent);

        return new FileViewHolder(this, appItemBinding2);
    }
}
