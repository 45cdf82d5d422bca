/*
 * Holds typed references to the language screen's views. All lookups run once in the private
 * constructor against the inflated root. inflate is the only way to get an instance, so all fields
 * come from one fragment_language tree.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.elvizo.transfer.smartswitch.R;

import app.base.Binding;
import app.binding.MultiLayoutBinding;
import app.reflect.ViewFinder;

/**
 * Binding of fragment_language: the language list, the four apply buttons (the one that shows is
 * chosen by a setting), skip, the loading note and the bottom ad slot.
 */
public final class LanguageBinding implements Binding {
    public final ConstraintLayout root;
    public final AppCompatTextView appbarTitle;
    public final RecyclerView recyclerView;
    public final AppCompatButton applyLanguage;
    public final AppCompatButton applyLanguageBottom;
    public final AppCompatButton doneBtn;
    public final AppCompatImageView tickDone;
    public final AppCompatTextView skip;
    public final View adLoading;
    public final View bannerView;
    public final MultiLayoutBinding nativeLayoutBottom;

    /**
     * Takes the tree's root, which must be a ConstraintLayout, and searches it by id for each
     * child field.
     */
    private LanguageBinding(View view) {
        this.root = (ConstraintLayout) view;
        this.appbarTitle = ViewFinder.findChildViewById(R.id.appbarTitle, view);
        this.recyclerView = ViewFinder.findChildViewById(R.id.recyclerView, view);
        this.applyLanguage = ViewFinder.findChildViewById(R.id.applyLanguage, view);
        this.applyLanguageBottom = ViewFinder.findChildViewById(R.id.applyLanguageBottom, view);
        this.doneBtn = ViewFinder.findChildViewById(R.id.doneBtn, view);
        this.tickDone = ViewFinder.findChildViewById(R.id.tickDone, view);
        this.skip = ViewFinder.findChildViewById(R.id.skip, view);
        this.adLoading = ViewFinder.findChildViewById(R.id.adLoading, view);
        this.bannerView = ViewFinder.findChildViewById(R.id.bannerView, view);
        // The bottom ad slot's root is wrapped in a MultiLayoutBinding rather than kept as a bare
        // view.
        this.nativeLayoutBottom = MultiLayoutBinding.bindAdsLayout(ViewFinder.findChildViewById(R.id.nativeLayoutBottom, view));
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static LanguageBinding inflate(LayoutInflater inflater) {
        // With no parent, the inflater ignores the root element's layout_ attributes. Whoever adds
        // getRoot to a container gets that container's default params.
        return new LanguageBinding(inflater.inflate(R.layout.fragment_language, null, false));
    }
}
