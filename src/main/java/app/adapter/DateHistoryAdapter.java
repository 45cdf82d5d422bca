/*
 * Lists transfer history grouped by day. Each item is a TransferDateGroup: its date becomes a row
 * header, and its list of entries is shown in a nested vertical RecyclerView. onCreateViewHolder
 * inflates a row and wraps it in a DateHolder. onBindViewHolder fills the header, builds a fresh
 * FileHistoryAdapter for that group from the activity, typeValue and LogSink given here, and
 * submits the group's list to it. The child adapter of the last bound row is left in
 * historyAllAdapter.
 */
package app.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.sync.TransferDateGroup;

import app.reflect.ViewFinder;

import app.binding.PhotoItemBinding;

import app.log.LogSink;

import com.elvizo.transfer.smartswitch.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

import diff.ItemDiffCallback;

public final class DateHistoryAdapter extends ListAdapter {
    public final Activity activity;
    /**
     * Category string handed unchanged to every nested FileHistoryAdapter, where it chooses how
     * each file row is drawn.
     */
    public final String typeValue;
    /**
     * Not used directly in this class; it is passed through to each nested FileHistoryAdapter.
     */
    public final LogSink fileSize;
    /**
     * Replaced on every bind, so it holds the child adapter of whichever row was bound most
     * recently, not one per date.
     */
    public FileHistoryAdapter historyAllAdapter;

    public DateHistoryAdapter(Activity activity, String typeValue, LogSink fileSize) {
        super(new ItemDiffCallback(6));
        this.activity = activity;
        this.typeValue = typeValue;
        this.fileSize = fileSize;
    }

    /**
     * Keeps a copy: each tab refills and submits its one own list, which the differ would take as
     * unchanged (same instance) and so never redraw, e.g. Sent would go on showing Received's rows.
     */
    @Override
    public void submitList(java.util.List list) {
        super.submitList(list == null ? null : new java.util.ArrayList(list));
    }

    @Override
    public long getItemId(int position) {
        // The id is the hash of the group's date string. Groups with equal date strings therefore
        // share an id, and a group with a null date gets 0.
        TransferDateGroup transferDateGroup = (TransferDateGroup) getItem(position);
        String groupDate = transferDateGroup.date;
        if (groupDate != null) {
            return groupDate.hashCode();
        }
        return 0L;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TransferDateGroup transferDateGroup = (TransferDateGroup) getItem(position);
        if (holder instanceof DateHolder) {
            DateHolder dateHolder = (DateHolder) holder;
            String typeValue = this.typeValue;
            // isEmpty ends up true only when the group's list is non-null and has no entries. A
            // null list counts as non-empty and keeps the header visible.
            boolean isEmpty = true;
            if (transferDateGroup.list == null || !transferDateGroup.list.isEmpty()) {
                isEmpty = false;
            }
            PhotoItemBinding photoItemBinding = dateHolder.binding;
            // An empty group hides its date header with GONE, so the header takes no space. The
            // nested list below is still set up, with the empty list.
            if (isEmpty) {
                AppCompatTextView appCompatTextView = (AppCompatTextView) photoItemBinding.imageView;
                appCompatTextView.setVisibility(8);
            } else {
                AppCompatTextView appCompatTextView2 = (AppCompatTextView) photoItemBinding.imageView;
                appCompatTextView2.setVisibility(0);
            }
            DateHistoryAdapter dateHistoryAdapter = dateHolder.adapter;
            // Today is the current time formatted as yyyy-MM-dd in the default locale. The header
            // shows the localized "today" string only when group.date equals that text exactly;
            // any other date string is shown as written.
            Date date = new Date();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            String today = simpleDateFormat.format(date);
            if (Intrinsics.areEqual(today, transferDateGroup.date)) {
                ((AppCompatTextView) photoItemBinding.imageView).setText(dateHistoryAdapter.activity.getString(R.string.today));
            } else {
                ((AppCompatTextView) photoItemBinding.imageView).setText(transferDateGroup.date);
            }
            // String.valueOf turns a null date into the text "null" before it reaches the child
            // adapter.
            String dateText = String.valueOf(transferDateGroup.date);
            // A new child adapter and layout manager are made on every bind, so a recycled row
            // never keeps the previous group's files.
            dateHistoryAdapter.historyAllAdapter = new FileHistoryAdapter(typeValue, dateHistoryAdapter.activity, dateHistoryAdapter.fileSize, dateText);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(dateHistoryAdapter.activity);
            ((RecyclerView) photoItemBinding.selectionView).setLayoutManager(linearLayoutManager);
            RecyclerView recyclerView = (RecyclerView) photoItemBinding.selectionView;
            FileHistoryAdapter fileHistoryAdapter = dateHistoryAdapter.historyAllAdapter;
            recyclerView.setAdapter(fileHistoryAdapter);
            FileHistoryAdapter fileHistoryAdapter2 = dateHistoryAdapter.historyAllAdapter;
            fileHistoryAdapter2.submitList(transferDateGroup.list);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_history_recycler, parent, false);
        int viewId = R.id.fileDate;
        AppCompatTextView appCompatTextView = (AppCompatTextView) ViewFinder.findView(R.id.fileDate, view);
        if (appCompatTextView != null) {
            viewId = R.id.recyclerView;
            RecyclerView recyclerView = (RecyclerView) ViewFinder.findView(R.id.recyclerView, view);
            if (recyclerView != null) {
                PhotoItemBinding photoItemBinding = new PhotoItemBinding((ConstraintLayout) view, appCompatTextView, recyclerView, 1);
                return new DateHolder(this, photoItemBinding);
            }
        }
        // viewId still holds the id of the lookup that failed, so the message names the first
        // missing child. For example, it names recyclerView when fileDate was found but
        // recyclerView was not.
        String resourceName = view.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
