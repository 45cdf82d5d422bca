/*
 * Wraps one inflated clone or storage detail layout in a holder of its views, so the screens read
 * children by field instead of looking them up each time. inflate builds the clone layout and
 * passes it to bind. bind looks each child up under the root and hands them to the private
 * constructor in parameter order. The storage detail screen calls the public constructor with
 * views it found itself. Each constructor fills its own screen's fields and sets the other
 * screen's fields to null, so a caller must know which screen it holds before reading a field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.base.Binding;
import app.reflect.ViewFinder;

import com.elvizo.transfer.smartswitch.R;

/**
 * Two screens' bindings in one: the clone screen (fragment_clone, through inflate) and the storage
 * detail screen (fragment_starge_detail, built by StorageDetailFragment with the second
 * constructor). Fields of the other screen stay null.
 */
public final class CloneFragmentBinding implements Binding {
    /**
     * The layout's root, returned by getRoot. bind casts the view it is given, so a root of
     * another type fails there with ClassCastException.
     */
    private final ConstraintLayout rootView;
    public final AppCompatImageView backIcon;
    public final AppCompatImageView backBtn;
    public final AppCompatImageView htu;
    public final AppCompatImageView premium;
    public final AppCompatImageView premiumClone;
    public final AppCompatButton transfer;
    public final RecyclerView recyclerView;
    public final AppCompatTextView counter;
    public final AppCompatTextView fileCountText;
    public final View progressView;
    /**
     * In both constructors nativeLayoutBottom and multiLayout hold the same ads include, so code
     * written for either screen finds it under either name.
     */
    public final MultiLayoutBinding nativeLayoutBottom;
    public final MultiLayoutBinding multiLayout;
    public final ConstraintLayout category;
    public final AppCompatTextView freeSpace;
    public final AppCompatTextView title;

    private CloneFragmentBinding(ConstraintLayout rootView, AppCompatImageView backIcon, AppCompatImageView htu,
            AppCompatImageView premium, AppCompatImageView premiumClone, AppCompatButton transfer,
            RecyclerView recyclerView, AppCompatTextView counter, AppCompatTextView fileCountText, View progressView,
            MultiLayoutBinding nativeLayoutBottom) {
        this.rootView = rootView;
        this.backIcon = backIcon;
        // The clone constructor leaves the storage detail fields null: backBtn, category,
        // freeSpace and title.
        this.backBtn = null;
        this.htu = htu;
        this.premium = premium;
        this.premiumClone = premiumClone;
        this.transfer = transfer;
        this.recyclerView = recyclerView;
        this.counter = counter;
        this.fileCountText = fileCountText;
        this.progressView = progressView;
        this.nativeLayoutBottom = nativeLayoutBottom;
        this.multiLayout = nativeLayoutBottom;
        this.category = null;
        this.freeSpace = null;
        this.title = null;
    }

    /** The storage detail screen. */
    public CloneFragmentBinding(ConstraintLayout rootView, AppCompatImageView backBtn, ConstraintLayout category,
            AppCompatTextView freeSpace, AppCompatImageView htu, MultiLayoutBinding multiLayout,
            AppCompatImageView premium, RecyclerView recyclerView, AppCompatTextView title) {
        this.rootView = rootView;
        // The storage detail constructor leaves the clone-only views null: backIcon, premiumClone,
        // transfer, counter, fileCountText and progressView. htu, premium, recyclerView and the
        // ads include are the fields both screens fill.
        this.backIcon = null;
        this.backBtn = backBtn;
        this.htu = htu;
        this.premium = premium;
        this.premiumClone = null;
        this.transfer = null;
        this.recyclerView = recyclerView;
        this.counter = null;
        this.fileCountText = null;
        this.progressView = null;
        this.nativeLayoutBottom = multiLayout;
        this.multiLayout = multiLayout;
        this.category = category;
        this.freeSpace = freeSpace;
        this.title = title;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static CloneFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false returns the layout's own root rather than parent,
        // and that root is what bind casts; parent still supplies the layout params. When
        // attaching is asked for, parent must not be null, since addView is called on it.
        View root = inflater.inflate(R.layout.fragment_clone, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CloneFragmentBinding bind(View rootView) {
        // The ads include is looked up first and wrapped by MultiLayoutBinding.bindAdsLayout, then
        // passed as the last argument. The lookups must stay in the constructor's parameter order,
        // because each result is typed by the parameter it fills.
        View adsView = ViewFinder.findChildViewById(R.id.nativeLayoutBottom, rootView);
        return new CloneFragmentBinding((ConstraintLayout) rootView,
                ViewFinder.findChildViewById(R.id.backIcon, rootView),
                ViewFinder.findChildViewById(R.id.htu, rootView),
                ViewFinder.findChildViewById(R.id.premium, rootView),
                ViewFinder.findChildViewById(R.id.premiumClone, rootView),
                ViewFinder.findChildViewById(R.id.transfer, rootView),
                ViewFinder.findChildViewById(R.id.recyclerView, rootView),
                ViewFinder.findChildViewById(R.id.counter, rootView),
                ViewFinder.findChildViewById(R.id.fileCountText, rootView),
                ViewFinder.findChildViewById(R.id.progressView, rootView),
                MultiLayoutBinding.bindAdsLayout(adsView));
    }
}
