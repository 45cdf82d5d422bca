/*
 * Supplies the pages of a ViewPager2 in one of two ways: from a fixed set of fragment classes
 * chosen by a type string, or from a list of fragments the caller provides. Each constructor fixes
 * the mode. getItemCount and createFragment both switch on that mode, so the page count and the
 * fragments come from the same source. In type mode, "history" gives six pages and any other
 * string gives five.
 */
package app.adapter;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.audio.BackupFragment;
import app.audio.CleanupFragment;
import app.audio.ExportFragment;
import app.audio.ImportFragment;
import app.audio.RestoreFragment;
import app.audio.TransferFragment;
import app.media.AppsFragment;
import app.media.AudioFragment;
import app.media.DocumentsFragment;
import app.media.PhotosFragment;
import app.media.VideosFragment;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class ViewPagerAdapter extends FragmentStateAdapter {
    /**
     * 0 means pages are picked by type and 1 means pages are taken from items. Only the
     * constructors set it.
     */
    public final int mode;
    public final String type;
    /**
     * In mode 1 this holds the fragment list. In mode 0 it holds a label string and is never read
     * as a list.
     */
    public final Object items;

    public ViewPagerAdapter(FragmentManager fragmentManager, Lifecycle lifecycle, String str) {
        super(fragmentManager, lifecycle);
        this.mode = 0;
        this.type = str;
        this.items = "ViewPagerAdapter";
    }

    public ViewPagerAdapter(FragmentManager fragmentManager, Lifecycle lifecycle, ArrayList arrayList) {
        super(fragmentManager, lifecycle);
        this.mode = 1;
        // The list is stored as given, and getItemCount reads its size on every call.
        this.items = arrayList;
        this.type = "ViewPagerAdapter";
    }

    public int getItemCount() {
        switch (this.mode) {
            case 0:
                // The count must match the cases in createFragment: 6 covers positions 0 to 5 for
                // history, and 5 covers positions 0 to 4 otherwise.
                return Intrinsics.areEqual(this.type, "history") ? 6 : 5;
            default:
                return ((List) this.items).size();
        }
    }

    /**
     * Mode 1 shows the list's fragments; "history" shows the all, apps, photos, videos, audio and
     * documents history tabs; the "normal" chooser shows Apps, Photos, Videos, Audio and
     * Documents, in that order.
     */
    @Override
    public Fragment createFragment(int position) {
        if (this.mode == 1) {
            // Returns the stored fragment object itself, at the same index whose range the list
            // size defines.
            return (Fragment) ((List) this.items).get(position);
        }
        // Any type other than "history" falls through to the five-page layout below.
        if (Intrinsics.areEqual(this.type, "history")) {
            switch (position) {
                case 0:
                    return new ExportFragment();
                case 1:
                    return new ImportFragment();
                case 2:
                    return new CleanupFragment();
                case 3:
                    return new TransferFragment();
                case 4:
                    return new BackupFragment();
                // Position 5, the last history page, reaches this default.
                default:
                    return new RestoreFragment();
            }
        }
        switch (position) {
            case 0:
                return new AppsFragment();
            case 1:
                return new PhotosFragment();
            case 2:
                return new VideosFragment();
            case 3:
                return new AudioFragment();
            // Position 4, the last page, reaches this default.
            default:
                return new DocumentsFragment();
        }
    }
}
