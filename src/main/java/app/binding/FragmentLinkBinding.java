/*
 * Holds the views of the inflated instant link layout, so its screen reads them by field. inflate
 * creates the layout and hands it to bind. bind looks up six children and the bottom ads include
 * under the root, then passes them all to the private constructor in its parameter order. Every
 * field is set once there and does not change afterwards.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.base.Binding;
import app.reflect.ViewFinder;

import com.elvizo.transfer.smartswitch.R;

/**
 * Binding for the instant link screen (fragment_link).
 */
public final class FragmentLinkBinding implements Binding {
    private final ConstraintLayout rootView;
    public final AppCompatImageView backIcon;
    public final AppCompatButton addFiles;
    public final AppCompatImageView premium;
    public final AppCompatImageView premiumInstant;
    public final AppCompatImageView htu;
    public final RecyclerView recyclerView;
    /**
     * The bottom ads include, already wrapped by MultiLayoutBinding.bindAdsLayout before the
     * constructor runs.
     */
    public final MultiLayoutBinding nativeLayoutBottom;

    private FragmentLinkBinding(ConstraintLayout rootView, AppCompatImageView backIcon, AppCompatButton addFiles,
            AppCompatImageView premium, AppCompatImageView premiumInstant, AppCompatImageView htu,
            RecyclerView recyclerView, MultiLayoutBinding nativeLayoutBottom) {
        this.rootView = rootView;
        this.backIcon = backIcon;
        this.addFiles = addFiles;
        this.premium = premium;
        this.premiumInstant = premiumInstant;
        this.htu = htu;
        this.recyclerView = recyclerView;
        this.nativeLayoutBottom = nativeLayoutBottom;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentLinkBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached, so the returned view is the layout root that bind casts to
        // ConstraintLayout. With attachToParent true, parent must be non-null, because addView is
        // called on it afterwards.
        View root = inflater.inflate(R.layout.fragment_link, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentLinkBinding bind(View rootView) {
        // The arguments follow the constructor's parameter order. Adding a view therefore means
        // adding it to the constructor and to this call at the same position.
        View adsView = ViewFinder.findChildViewById(R.id.nativeLayoutBottom, rootView);
        return new FragmentLinkBinding((ConstraintLayout) rootView,
                ViewFinder.findChildViewById(R.id.backIcon, rootView),
                ViewFinder.findChildViewById(R.id.addFiles, rootView),
                ViewFinder.findChildViewById(R.id.premium, rootView),
                ViewFinder.findChildViewById(R.id.premiumInstant, rootView),
                ViewFinder.findChildViewById(R.id.htu, rootView),
                ViewFinder.findChildViewById(R.id.recyclerView, rootView),
                MultiLayoutBinding.bindAdsLayout(adsView));
    }
}
