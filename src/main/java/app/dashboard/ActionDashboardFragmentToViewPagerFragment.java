/*
 * Navigation action from the dashboard to the view pager screen: getActionId names the destination
 * action, and getArguments packs position into a fresh Bundle under the "position" key on each
 * call. The only constructor sets position to 0 and the field is final, so every instance carries
 * 0, all instances are equal and they share one hash code.
 */
package app.dashboard;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.elvizo.transfer.smartswitch.R;

import util.PrefsBoolWriter;

public final class ActionDashboardFragmentToViewPagerFragment implements NavDirections {
    public final int position;

    public ActionDashboardFragmentToViewPagerFragment() {
        this.position = 0;
    }

    @Override
    public final int getActionId() {
        return R.id.action_dashboardFragment_to_viewPagerFragment;
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        bundle.putInt("position", this.position);
        return bundle;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ActionDashboardFragmentToViewPagerFragment)) {
            return false;
        }
        if (this.position != ((ActionDashboardFragmentToViewPagerFragment) obj).position) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.position);
    }

    @Override
    public final String toString() {
        // The text comes from PrefsBoolWriter.appendAndClose, given the prefix, the position as
        // text and a closing parenthesis.
        return PrefsBoolWriter.appendAndClose(new StringBuilder("ActionDashboardFragmentToViewPagerFragment(position="), String.valueOf(this.position), ')');
    }
}
