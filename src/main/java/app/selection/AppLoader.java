/*
 * Builds the list of installed non-system apps for the app chooser and publishes it on the view
 * model's appItems. Each run walks the package manager's installed applications, turns each app's
 * icon into a Bitmap and measures its APK file. It then posts the whole list at once, so observers
 * see either the previous list or the complete new one. loadApps starts it on the IO dispatcher;
 * create makes a fresh instance per start that shares the same context and view model.
 */
package app.selection;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.elvizo.transfer.smartswitch.models.AppModel;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class AppLoader extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final Context context;
    public final CloneViewModel viewModel;

    public AppLoader(Context context, CloneViewModel cloneViewModel, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.viewModel = cloneViewModel;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        return new AppLoader(this.context, this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((AppLoader) create(scope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Bitmap bitmapCreateBitmap;
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSuspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        ArrayList arrayList = new ArrayList();
        Context context = this.context;
        PackageManager packageManager = context.getPackageManager();
        List<ApplicationInfo> installedApplications = packageManager.getInstalledApplications(128);
        for (ApplicationInfo applicationInfo : installedApplications) {
            // Skip system apps
            if ((applicationInfo.flags & 1) == 0) {
                String string = packageManager.getApplicationLabel(applicationInfo).toString();
                String packageName = applicationInfo.packageName;
                String sourceDir = applicationInfo.sourceDir;
                try {
                    Drawable applicationIcon = packageManager.getApplicationIcon(applicationInfo);
                    // The drawable's own bitmap is reused when it has one; any other drawable is
                    // painted onto a new ARGB_8888 bitmap instead.
                    if ((applicationIcon instanceof BitmapDrawable) && ((BitmapDrawable) applicationIcon).getBitmap() != null) {
                        bitmapCreateBitmap = ((BitmapDrawable) applicationIcon).getBitmap();
                    } else {
                        // A drawable with no fixed size reports a non-positive width or height, so
                        // that side falls back to 48 pixels: a 96 by -1 icon yields a 96 by 48
                        // bitmap.
                        bitmapCreateBitmap = Bitmap.createBitmap(applicationIcon.getIntrinsicWidth() > 0 ? applicationIcon.getIntrinsicWidth() : 48, applicationIcon.getIntrinsicHeight() > 0 ? applicationIcon.getIntrinsicHeight() : 48, Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(bitmapCreateBitmap);
                        applicationIcon.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                        applicationIcon.draw(canvas);
                    }
                } catch (Exception e) {
                    // Any failure while fetching or drawing the icon drops this app from the list
                    // entirely, rather than adding it without an icon.
                    e.printStackTrace();
                    continue;
                }
                String appSize;
                try {
                    // The size is the byte length of the base APK at sourceDir, looked up again by
                    // package name.
                    String apkPath = context.getPackageManager().getPackageInfo(packageName, 128).applicationInfo.sourceDir;
                    // Bytes are divided by 1024 times 1024 and shown to two decimals in the
                    // default locale, so a 5,242,880-byte APK gives "5.00 MB" (with a comma
                    // separator in locales that use one), and an unreadable file, whose length is
                    // 0, gives "0.00 MB".
                    appSize = String.format("%.2f MB", Arrays.copyOf(new Object[]{Float.valueOf((float) new File(apkPath).length() / 1048576)}, 1));
                } catch (PackageManager.NameNotFoundException e) {
                    // Covers an app removed between the listing above and this lookup.
                    appSize = "App not installed";
                } catch (Exception e) {
                    appSize = "Unknown size";
                }
                arrayList.add(new AppModel(sourceDir, string, packageName, bitmapCreateBitmap, appSize, false));
            }
        }
        // postValue is needed because this runs off the main thread; if two loads finish close
        // together, observers may only see the last list posted.
        this.viewModel.appItems.postValue(arrayList);
        return kotlin.Unit.INSTANCE;
    }
}
