/*
 * Glide target that writes a loaded bitmap into the icon image of a custom notification layout.
 * Unlike the feature target it posts nothing, so the icon appears only when a later build and
 * notify uses these RemoteViews.
 */
package app.notification;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.widget.RemoteViews;

import com.elvizo.transfer.smartswitch.R;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public final class NotificationIconTarget extends CustomTarget<Bitmap> {
    public final RemoteViews remoteViews;

    public NotificationIconTarget(RemoteViews remoteViews) {
        this.remoteViews = remoteViews;
    }

    @Override
    public final void onResourceReady(Bitmap obj, Transition<? super Bitmap> transition) {
        Bitmap bitmap = (Bitmap) obj;
        Log.d("FcmMessagingService", "onResourceReady: icon");
        // Only the RemoteViews object is changed here; a notification already on screen keeps its
        // old icon.
        this.remoteViews.setImageViewBitmap(R.id.iv_icon, bitmap);
    }

    @Override
    public final void onLoadCleared(Drawable drawable) {
    }
}
