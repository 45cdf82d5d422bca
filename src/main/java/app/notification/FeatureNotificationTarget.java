/*
 * Glide target that waits for a downloaded bitmap, puts it into the feature image of a custom
 * notification layout, and only then posts the notification. The builder is built after the image
 * is set, so the posted notification carries the bitmap as long as the builder was given these
 * same RemoteViews.
 */
package app.notification;

import android.app.NotificationManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.elvizo.transfer.smartswitch.R;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public final class FeatureNotificationTarget extends CustomTarget<Bitmap> {
    /**
     * Id handed to notify; posting again with the same id replaces the earlier notification
     * instead of adding a second one.
     */
    public final int notificationId;
    public final NotificationManager notificationManager;
    public final NotificationCompat.Builder notificationSource;
    public final RemoteViews remoteViews;

    public FeatureNotificationTarget(RemoteViews remoteViews, NotificationManager notificationManager, int i, NotificationCompat.Builder notificationSource) {
        this.remoteViews = remoteViews;
        this.notificationManager = notificationManager;
        this.notificationId = i;
        this.notificationSource = notificationSource;
    }

    @Override
    public final void onResourceReady(Bitmap obj, Transition<? super Bitmap> transition) {
        Bitmap bitmap = (Bitmap) obj;
        Log.d("FcmMessagingService", "onResourceReady: feature");
        // The image is set before build() is called so the notification built on the next line
        // already includes it; nothing is posted from this class if the load never succeeds, since
        // this is its only notify call.
        this.remoteViews.setImageViewBitmap(R.id.iv_feature, bitmap);
        this.notificationManager.notify(this.notificationId, this.notificationSource.build());
    }

    @Override
    public final void onLoadCleared(Drawable drawable) {
    }
}
