/*
 * Drives a RecyclerView in one of two fixed modes, chosen by which constructor runs: mode 0 shows
 * selectable clone categories with a CloneClickHandler, and mode 1 shows how-to-use steps with an
 * HtuInterface. The mode alone decides the layout and the binding logic; viewType is ignored, so
 * every row in one adapter uses the same layout. onCreateViewHolder inflates the mode's layout,
 * looks up each required child by ID and wraps the children in a binding and holder that keep a
 * back-reference to this adapter. onBindViewHolder casts the holder, the list element and the
 * stored listener to the mode's types, so the list must contain only that mode's item class.
 */
package adapter.items;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import bindings.CloneDbBinding;
import app.binding.MultiLayoutBinding;

import models.CloneItem;

import cloning.CloneClickHandler;

import com.bumptech.glide.Glide;
import com.elvizo.transfer.smartswitch.R;

import androidx.core.content.ContextCompat;

import howtouse.HtuInterface;

import howtousemodel.HowToUseStep;

import howtouseui.HtuItemClickListener;
import howtouseui.HtuViewHolder;

import app.adapter.ItemClickListener;

import androidx.core.text.HtmlCompat;

import app.reflect.ViewFinder;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class StepItemAdapter extends RecyclerView.Adapter {

    // 0: clone categories, 1: how-to-use steps
    public final int mode;
    /**
     * Held by reference and not copied, so the item count and binding read the caller's current
     * list.
     */
    public final List items;
    public final Activity activity;
    /**
     * Typed as Object because it holds either a CloneClickHandler (mode 0) or an HtuInterface
     * (mode 1); mode 1 binding casts it back.
     */
    public final Object listener;

    /**
     * Selects mode 1 (how-to-use steps); the HtuInterface receives row clicks through
     * HtuItemClickListener.
     */
    public StepItemAdapter(List list, Activity activity, HtuInterface htuInterface) {
        super();
        this.mode = 1;
        this.items = list;
        this.activity = activity;
        this.listener = htuInterface;
    }

    /**
     * Selects mode 0 (clone categories); the handler is handed to each row's ItemClickListener.
     */
    public StepItemAdapter(List list, CloneClickHandler onClick, Activity activity) {
        super();
        this.mode = 0;
        this.items = list;
        this.listener = onClick;
        this.activity = activity;
    }

    // Hides the view when there is no content to show
    public static void setTextOrHide(AppCompatTextView textView, String text) {
        // Sets only the visibility, never the text: empty text gives 8 (View.GONE), so the view
        // takes no layout space, and anything else gives 0 (View.VISIBLE). Null text throws
        // NullPointerException on length().
        if (text.length() == 0 || "".equals(text)) {
            textView.setVisibility(8);
        } else {
            textView.setVisibility(0);
        }
    }

    @Override
    public final int getItemCount() {
        // Both modes report the size of the same list, so the count does not depend on the mode.
        switch (this.mode) {
            case 0:
                final List list = this.items;
                return list.size();

            default:
                final List list2 = this.items;
                return list2.size();
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (this.mode) {
            case 0: {
                // attachToRoot is false because RecyclerView attaches the row itself.
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.clone_db_item, parent, false);
                // id is updated before each lookup, so when one fails it still holds the ID of the
                // first missing view for the error message below.
                int id = R.id.count;
                AppCompatTextView countView = (AppCompatTextView) ViewFinder.findView(id, itemView);
                if (countView != null) {
                    id = R.id.division;
                    View divisionView = ViewFinder.findView(id, itemView);
                    if (divisionView != null) {
                        id = R.id.icon;
                        AppCompatImageView iconView = (AppCompatImageView) ViewFinder.findView(id, itemView);
                        if (iconView != null) {
                            // The layout root is the ConstraintLayout, and it is passed to the
                            // binding twice: once as the root and once as a named view.
                            ConstraintLayout rootView = (ConstraintLayout) itemView;
                            id = R.id.selected;
                            AppCompatImageView selectedView = (AppCompatImageView) ViewFinder.findView(id, itemView);
                            if (selectedView != null) {
                                id = R.id.title;
                                AppCompatTextView titleView = (AppCompatTextView) ViewFinder.findView(id, itemView);
                                if (titleView != null) {
                                    CloneDbBinding binding = new CloneDbBinding(rootView, countView, divisionView, iconView, rootView, selectedView, titleView);
                                    return new CloneDbViewHolder(this, binding);
                                }
                            }
                        }
                    }
                }
                // Reached only when a lookup returned null. For example, if R.id.icon is absent,
                // id still equals R.id.icon and the message ends with its resource name.
                String missingId = itemView.getResources().getResourceName(id);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }

            default: {
                // Same lookup-and-fail pattern as mode 0, applied to the six child views of the
                // step layout.
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.htu_item, parent, false);
                int id = R.id.detailNum1;
                AppCompatTextView detailNum1View = (AppCompatTextView) ViewFinder.findView(id, itemView);
                if (detailNum1View != null) {
                    id = R.id.detailNum2;
                    AppCompatTextView detailNum2View = (AppCompatTextView) ViewFinder.findView(id, itemView);
                    if (detailNum2View != null) {
                        id = R.id.image;
                        AppCompatImageView imageView = (AppCompatImageView) ViewFinder.findView(id, itemView);
                        if (imageView != null) {
                            ConstraintLayout rootView = (ConstraintLayout) itemView;
                            id = R.id.stepD1;
                            AppCompatTextView stepD1View = (AppCompatTextView) ViewFinder.findView(id, itemView);
                            if (stepD1View != null) {
                                id = R.id.stepD2;
                                AppCompatTextView stepD2View = (AppCompatTextView) ViewFinder.findView(id, itemView);
                                if (stepD2View != null) {
                                    id = R.id.stepH;
                                    AppCompatTextView stepHView = (AppCompatTextView) ViewFinder.findView(id, itemView);
                                    if (stepHView != null) {
                                        MultiLayoutBinding binding = new MultiLayoutBinding(rootView, detailNum1View, detailNum2View, imageView, rootView, stepD1View, stepD2View, stepHView);
                                        return new HtuViewHolder(this, binding);
                                    }
                                }
                            }
                        }
                    }
                }
                String missingId = itemView.getResources().getResourceName(id);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        switch (this.mode) {
            case 0: {
                // These casts assume the holder was built in mode 0 and the list holds CloneItem;
                // any other item class throws ClassCastException.
                CloneDbViewHolder cloneHolder = (CloneDbViewHolder) holder;
                CloneItem item = (CloneItem) this.items.get(position);
                CloneDbBinding binding = cloneHolder.binding;
                ((AppCompatTextView) binding.title).setText(item.title);
                ((AppCompatImageView) binding.icon).setImageResource(item.icon);
                StepItemAdapter holderAdapter = cloneHolder.adapter;
                ((AppCompatTextView) binding.count).setText(item.count + " " + holderAdapter.activity.getString(R.string.files));
                // Both branches set an icon, so a recycled row never keeps the previous item's
                // tick.
                if (item.selected) {
                    ((AppCompatImageView) binding.selected).setImageResource(R.drawable.check_circle);
                } else {
                    ((AppCompatImageView) binding.selected).setImageResource(R.drawable.un_check_circle);
                }
                // The 5 selects the listener's category-click branch, which reports to this adapter's
                // CloneClickHandler; the position is captured at bind time.
                cloneHolder.itemView.setOnClickListener(new ItemClickListener(holderAdapter.listener, item, position, 5));
                return;
            }

            default: {
                HtuViewHolder htuHolder = (HtuViewHolder) holder;
                HowToUseStep item = (HowToUseStep) this.items.get(position);
                HtuInterface htuInterface = (HtuInterface) this.listener;
                MultiLayoutBinding binding = htuHolder.binding;
                // The first step hides its image with 8 (View.GONE), while every later step shows
                // it and loads item.image. Setting visibility in both branches resets recycled
                // rows.
                if (position != 0) {
                    AppCompatImageView imageView = (AppCompatImageView) binding.tickIcon;
                    imageView.setVisibility(0);
                    // Glide's resource load themes the request with the view's context and signs it
                    // with the app version and UI mode, so a new build or night mode reloads it.
                    Glide.with(((AppCompatImageView) binding.tickIcon).getContext()).load(item.image).into((AppCompatImageView) binding.tickIcon);
                } else {
                    AppCompatImageView imageView2 = (AppCompatImageView) binding.tickIcon;
                    imageView2.setVisibility(8);
                }
                ((ConstraintLayout) binding.adsFrame).setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(item.color)));
                // The views from langBinding, nativeAdBinding and nativeAdFrame serve as the
                // heading and the two detail lines.
                AppCompatTextView stepHView = (AppCompatTextView) binding.langBinding;
                AppCompatTextView stepD1View = (AppCompatTextView) binding.nativeAdBinding;
                AppCompatTextView stepD2View = (AppCompatTextView) binding.nativeAdFrame;
                StepItemAdapter holderAdapter = htuHolder.adapter;
                // Position 0 is styled with gravity 8388611 (Gravity.START) and white text. Later
                // rows use 17 (Gravity.CENTER), the his_det color and style 2 (italic) for the
                // first detail line. Both branches set gravity and color, so recycled rows pick up
                // the right style.
                if (position == 0) {
                    AppCompatTextView stepH = stepHView;
                    stepH.setGravity(8388611);
                    AppCompatTextView stepD1 = stepD1View;
                    stepD1.setGravity(8388611);
                    AppCompatTextView stepD2 = stepD2View;
                    stepD2.setGravity(8388611);
                    stepH.setTextColor(ContextCompat.getColor(holderAdapter.activity, R.color.white));
                    Activity holderActivity = holderAdapter.activity;
                    stepD1.setTextColor(ContextCompat.getColor(holderActivity, R.color.white));
                    stepD2.setTextColor(ContextCompat.getColor(holderActivity, R.color.white));
                } else {
                    AppCompatTextView stepH = stepHView;
                    stepH.setGravity(17);
                    AppCompatTextView stepD1 = stepD1View;
                    stepD1.setGravity(17);
                    AppCompatTextView stepD2 = stepD2View;
                    stepD2.setGravity(17);
                    stepD1.setTypeface(stepD1.getTypeface(), 2);
                    stepH.setTextColor(ContextCompat.getColor(holderAdapter.activity, R.color.his_det));
                    Activity holderActivity = holderAdapter.activity;
                    stepD1.setTextColor(ContextCompat.getColor(holderActivity, R.color.his_det));
                    stepD2.setTextColor(ContextCompat.getColor(holderActivity, R.color.his_det));
                }
                // Visibility is decided from the raw strings before any text is set, so an empty
                // field collapses its view; a null field fails here.
                AppCompatTextView stepH = stepHView;
                String heading = item.heading;
                setTextOrHide(stepH, heading);
                AppCompatTextView stepD1 = stepD1View;
                String detail1 = item.detail1;
                setTextOrHide(stepD1, detail1);
                AppCompatTextView stepD2 = stepD2View;
                String detail2 = item.detail2;
                setTextOrHide(stepD2, detail2);
                AppCompatTextView detailNum1 = (AppCompatTextView) binding.nativeLangText;
                String number1 = item.detailNum1;
                setTextOrHide(detailNum1, number1);
                AppCompatTextView detailNum2 = (AppCompatTextView) binding.bannerFrame;
                String number2 = item.detailNum2;
                setTextOrHide(detailNum2, number2);
                // The heading and detail lines are parsed as HTML with flag 0 (legacy mode) and
                // stored as spannable text, while the two number views get plain text.
                stepH.setText(HtmlCompat.fromHtml(heading, 0), TextView.BufferType.SPANNABLE);
                detailNum1.setText(number1);
                detailNum2.setText(number2);
                stepD1.setText(HtmlCompat.fromHtml(detail1, 0), TextView.BufferType.SPANNABLE);
                stepD2.setText(HtmlCompat.fromHtml(detail2, 0), TextView.BufferType.SPANNABLE);
                // A new listener is created on each bind and carries this position and the
                // HtuInterface given to the constructor.
                binding.getRoot().setOnClickListener(new HtuItemClickListener(position, htuInterface));
                return;
            }
        }
    }
}
