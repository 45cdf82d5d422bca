package app.notification;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.widget.RemoteViews;

import com.elvizo.transfer.smartswitch.R;

import t4.c_2;
import u4.d_2;

/**
 * Puts a loaded bitmap into the icon slot of the given RemoteViews. It does not post the
 * notification, so the image only appears once the notification is notified again.
 */
public final class NotificationIconTarget extends c_2 {
    public final RemoteViews remoteViews;

    public NotificationIconTarget(RemoteViews remoteViews) {
        this.remoteViews = remoteViews;
    }

    @Override
    public final void c(Object obj, d_2 transition) {
        // The cast assumes the load was requested as a Bitmap; any other resource type throws
        // ClassCastException here.
        Bitmap bitmap = (Bitmap) obj;
        Log.d("FcmMessagingService", "onResourceReady: icon");
        this.remoteViews.setImageViewBitmap(R.id.iv_icon, bitmap);
    }

    @Override
    public final void f(Drawable drawable) {
    }
}
