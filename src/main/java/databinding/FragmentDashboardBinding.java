/*
 * Holds typed references to the send/receive role screen's views. inflate creates the view tree
 * and passes its root to bind, which looks up each child by id and wraps the bottom ad slot in a
 * MultiLayoutBinding. The constructor is private, so bind is the only way to build one.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.elvizo.transfer.smartswitch.R;

import app.base.Binding;
import app.binding.MultiLayoutBinding;
import app.reflect.ViewFinder;

/** Binding of fragment_dashboard (the send / receive role screen). */
public final class FragmentDashboardBinding implements Binding {
    public final ConstraintLayout rootView;
    public final TextView appbarTitle;
    public final View backIcon;
    public final View htu;
    public final View midPoint;
    public final View receiver;
    public final View sender;
    public final MultiLayoutBinding nativeLayoutBottom;

    private FragmentDashboardBinding(ConstraintLayout rootView, TextView appbarTitle, View backIcon, View htu,
                                     View midPoint, View receiver, View sender, MultiLayoutBinding nativeLayoutBottom) {
        this.rootView = rootView;
        this.appbarTitle = appbarTitle;
        this.backIcon = backIcon;
        this.htu = htu;
        this.midPoint = midPoint;
        this.receiver = receiver;
        this.sender = sender;
        this.nativeLayoutBottom = nativeLayoutBottom;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentDashboardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false still lets parent supply layout params. It also returns the layout's own
        // root rather than parent, which bind needs for its ConstraintLayout cast.
        View root = inflater.inflate(R.layout.fragment_dashboard, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentDashboardBinding bind(View root) {
        // The ad slot's root is found first so bindAdsLayout can wrap it.
        View bottom = ViewFinder.findChildViewById(R.id.nativeLayoutBottom, root);
        // The root must be a ConstraintLayout, or the cast throws ClassCastException.
        return new FragmentDashboardBinding((ConstraintLayout) root,
                ViewFinder.findChildViewById(R.id.appbarTitle, root),
                ViewFinder.findChildViewById(R.id.backIcon, root),
                ViewFinder.findChildViewById(R.id.htu, root),
                ViewFinder.findChildViewById(R.id.midPoint, root),
                ViewFinder.findChildViewById(R.id.receiver, root),
                ViewFinder.findChildViewById(R.id.sender, root),
                MultiLayoutBinding.bindAdsLayout(bottom));
    }
}
