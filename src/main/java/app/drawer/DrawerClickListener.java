/*
 * Click handler for drawer items. One class serves every item, and the int given at construction
 * picks the action. Each branch either calls a method of the DrawerFragment or uses its activity
 * to rate, share, send feedback, exit, or start a VIEW intent for a fixed web page. Ids 0 to 9
 * have their own branches. Any other id reaches the default branch, which does the same purchase
 * check as id 1.
 */
package app.drawer;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.elvizo.transfer.smartswitch.fragments.drawer.DrawerFragment;
import helpers.ActivityHelper;

import prefs.PrefsHelper;

public final class DrawerClickListener implements View.OnClickListener {
    /**
     * Fixed for the listener's lifetime; values outside 0 to 9 go to the default branch.
     */
    public final int actionId;

    public final DrawerFragment fragment;

    public DrawerClickListener(DrawerFragment drawerFragment, int i) {
        this.actionId = i;
        this.fragment = drawerFragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.actionId;
        DrawerFragment drawerFragment = this.fragment;
        switch (i) {
            case 0: {
                int flag = DrawerFragment.DEFAULT_FLAG;
                // Id 0 forwards the key "invite"; ids 2 and 3 use "back" and "Language", passed
                // with exact case.
                drawerFragment.handleMenuAction("invite");
                break;
            }
            case 1: {
                int flag = DrawerFragment.DEFAULT_FLAG;
                // Id 1 opens the premium screen only while PrefsHelper reports no purchase; after
                // a purchase it shows a short toast instead.
                if (!PrefsHelper.getInstance().getAppPurchased()) {
                    drawerFragment.openPremium();
                } else {
                    Activity activity = drawerFragment.activity;
                    Toast.makeText(activity, "Already Purchased", Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case 2: {
                int flag = DrawerFragment.DEFAULT_FLAG;
                drawerFragment.handleMenuAction("back");
                break;
            }
            case 3: {
                int flag = DrawerFragment.DEFAULT_FLAG;
                drawerFragment.handleMenuAction("Language");
                break;
            }
            case 4: {
                int flag = DrawerFragment.DEFAULT_FLAG;
                Activity activity = drawerFragment.activity;
                // Id 4 passes the activity and the value 1 to ActivityHelper.rateApp.
                ActivityHelper.rateApp(activity, 1);
                break;
            }
            case 5: {
                int flag = DrawerFragment.DEFAULT_FLAG;
                Activity activity = drawerFragment.activity;
                // Id 5 leaves all sharing work to ActivityHelper.shareApp.
                ActivityHelper.shareApp(activity);
                break;
            }
            case 6: {
                int flag = DrawerFragment.DEFAULT_FLAG;
                Activity activity = drawerFragment.activity;
                try {
                    // Id 6 opens a fixed web page. If no app can handle the VIEW intent, the
                    // ActivityNotFoundException is caught and only printed, so the tap has no
                    // visible effect.
                    activity.startActivity(new Intent("android.intent.action.VIEW",
                            Uri.parse("https://privacy-policy.example/home")));
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                break;
            }
            case 7: {
                int flag = DrawerFragment.DEFAULT_FLAG;
                Activity activity = drawerFragment.activity;
                try {
                    try {
                        // Id 7 opens a fixed store page. Every Exception thrown by building or
                        // starting the intent is caught and printed, so no failure reaches the
                        // click dispatch.
                        activity.startActivity(new Intent("android.intent.action.VIEW",
                                Uri.parse("https://play.google.com/store/apps/dev?id=DEVELOPER_ID")));
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 8: {
                int flag = DrawerFragment.DEFAULT_FLAG;
                Activity activity = drawerFragment.activity;
                // Id 8 leaves feedback handling to ActivityHelper.sendFeedback.
                ActivityHelper.sendFeedback(activity);
                break;
            }
            case 9: {
                int flag = DrawerFragment.DEFAULT_FLAG;
                Activity activity = drawerFragment.activity;
                // Id 9 hands the activity to ActivityHelper.exitApp.
                ActivityHelper.exitApp(activity);
                break;
            }
            default: {
                int flag = DrawerFragment.DEFAULT_FLAG;
                // Unlisted ids behave exactly like id 1.
                if (!PrefsHelper.getInstance().getAppPurchased()) {
                    drawerFragment.openPremium();
                } else {
                    Activity activity = drawerFragment.activity;
                    Toast.makeText(activity, "Already Purchased", Toast.LENGTH_SHORT).show();
                }
                break;
            }
        }
    }
}
