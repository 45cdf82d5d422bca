package app.notification;

import android.app.NotificationManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.widget.RemoteViews;

import b1.j0_2;

import com.elvizo.transfer.smartswitch.R;

import t4.c_2;
import u4.d_2;

/**
 * Puts a loaded bitmap into the feature slot and then re-posts the notification under the same id,
 * so the image replaces the earlier version.
 */
public final class FeatureNotificationTarget extends c_2 {
    public final int notificationId;
    public final NotificationManager notificationManager;
    public final j0_2 notificationSource;
    public final RemoteViews remoteViews;

    public FeatureNotificationTarget(RemoteViews remoteViews, NotificationManager notificationManager, int i, j0_2 notificationSource) {
        this.remoteViews = remoteViews;
        this.notificationManager = notificationManager;
        this.notificationId = i;
        this.notificationSource = notificationSource;
    }

    @Override
    public final void c(Object obj, d_2 transition) {
        Bitmap bitmap = (Bitmap) obj;
        Log.d("FcmMessagingService", "onResourceReady: feature");
        // The view must be updated before notify, because the posted notification captures the
        // RemoteViews as they are at that moment.
        this.remoteViews.setImageViewBitmap(R.id.iv_feature, bitmap);
        // Reusing notificationId updates the existing notification instead of adding a second one.
        this.notificationManager.notify(this.notificationId, this.notificationSource.a());
    }

    @Override
    public final void f(Drawable drawable) {
    }
}
