/*
 * Binds a list of LinkModel entries to rows inflated from R.layout.link_item in a RecyclerView.
 * onCreateViewHolder inflates a row, looks up its seven AppCompatTextView children through
 * ViewFinder, and wraps them in a MultiLayoutBinding held by a LinkViewHolder. onBindViewHolder
 * then copies one model's step, three detail numbers and three detail texts into those views. The
 * step and detail texts are rendered from HTML, while the numbers are set as plain text.
 */
package app.ui.links;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.MultiLayoutBinding;

import com.elvizo.transfer.smartswitch.R;

import linkmodel.LinkModel;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import androidx.core.text.HtmlCompat;

import app.reflect.ViewFinder;

public final class LinkAdapter extends RecyclerView.Adapter {
    /**
     * Kept by reference; its size and items are read on each call, so later changes to the list
     * show only after the adapter is notified.
     */
    public final List links;
    public final Activity activity;

    public LinkAdapter(List list, Activity activity) {
        links = list;
        this.activity = activity;
    }

    @Override
    public final int getItemCount() {
        return links.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The cast holds because onCreateViewHolder only returns LinkViewHolder; i is a position
        // in links, from 0 to getItemCount minus one.
        LinkViewHolder linkViewHolder = (LinkViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(linkViewHolder, "holder");
        LinkModel linkModel = (LinkModel) links.get(i);
        Intrinsics.checkNotNullParameter(linkModel, "model");
        MultiLayoutBinding multiLayoutBinding = linkViewHolder.binding;
        ((AppCompatTextView) multiLayoutBinding.langBinding).setText(HtmlCompat.fromHtml(linkModel.step, 0), TextView.BufferType.SPANNABLE);
        ((AppCompatTextView) multiLayoutBinding.nativeLangText).setText(linkModel.detailNum1);
        ((AppCompatTextView) multiLayoutBinding.adsFrame).setText(linkModel.detailNum2);
        ((AppCompatTextView) multiLayoutBinding.bannerFrame).setText(linkModel.detailNum3);
        ((AppCompatTextView) multiLayoutBinding.tickIcon).setText(HtmlCompat.fromHtml(linkModel.detail1, 0), TextView.BufferType.SPANNABLE);
        ((AppCompatTextView) multiLayoutBinding.nativeAdBinding).setText(HtmlCompat.fromHtml(linkModel.detail2, 0), TextView.BufferType.SPANNABLE);
        ((AppCompatTextView) multiLayoutBinding.nativeAdFrame).setText(HtmlCompat.fromHtml(linkModel.detail3, 0), TextView.BufferType.SPANNABLE);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // attachToRoot is false because RecyclerView attaches the row itself; the parent still
        // supplies the layout parameters.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.link_item, viewGroup, false);
        // Tracks the id being looked up so a missing view can be named in the exception.
        int i2 = R.id.detailNum1;
        // Each lookup runs only if the previous one succeeded, so the first missing id stops the
        // chain and stays in i2; for example, if detailNum3 is absent, i2 holds R.id.detailNum3
        // when control falls through.
        AppCompatTextView appCompatTextView = (AppCompatTextView) ViewFinder.find(R.id.detailNum1, inflate);
        if (appCompatTextView != null) {
            i2 = R.id.detailNum2;
            AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewFinder.find(R.id.detailNum2, inflate);
            if (appCompatTextView2 != null) {
                i2 = R.id.detailNum3;
                AppCompatTextView appCompatTextView3 = (AppCompatTextView) ViewFinder.find(R.id.detailNum3, inflate);
                if (appCompatTextView3 != null) {
                    i2 = R.id.stepD1;
                    AppCompatTextView appCompatTextView4 = (AppCompatTextView) ViewFinder.find(R.id.stepD1, inflate);
                    if (appCompatTextView4 != null) {
                        i2 = R.id.stepD2;
                        AppCompatTextView appCompatTextView5 = (AppCompatTextView) ViewFinder.find(R.id.stepD2, inflate);
                        if (appCompatTextView5 != null) {
                            i2 = R.id.stepD3;
                            AppCompatTextView appCompatTextView6 = (AppCompatTextView) ViewFinder.find(R.id.stepD3, inflate);
                            if (appCompatTextView6 != null) {
                                i2 = R.id.stepH;
                                AppCompatTextView appCompatTextView7 = (AppCompatTextView) ViewFinder.find(R.id.stepH, inflate);
                                if (appCompatTextView7 != null) {
                                    // The root is cast to ConstraintLayout, so the top view of
                                    // link_item must be one; the seven views are passed in lookup
                                    // order.
                                    return new LinkViewHolder(new MultiLayoutBinding((ConstraintLayout) inflate, appCompatTextView, appCompatTextView2, appCompatTextView3, appCompatTextView4, appCompatTextView5, appCompatTextView6, appCompatTextView7));
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the recorded id into its
        // full resource name for the exception message.
        String resourceName = inflate.getResources().getResourceName(i2);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
