/*
 * Counts the installed non-system apps, sums the sizes of their base APK files, and posts one
 * StorageModel with the count, the total bytes and the label "Apps" to appsStorage. invoke creates
 * a fresh copy and runs the body with Unit. Nothing in it suspends, so the whole scan, with one
 * extra package lookup per app, runs on whichever thread invokes it.
 */
package app.selection;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.io.File;
import java.util.List;

import app.reflect.ViewFinder;
import app.storage.detail.StorageModel;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class InstalledAppsScanner extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Activity activity;
    public final CloneViewModel viewModel;

    public InstalledAppsScanner(Activity activity, CloneViewModel viewModel, Continuation completion) {
        super(2, completion);
        this.activity = activity;
        this.viewModel = viewModel;
    }

    @Override
    public Object invokeSuspend(Object result) {
        ViewFinder.throwOnFailure(result);
        PackageManager pm = this.activity.getPackageManager();
        List packages = pm.getInstalledApplications(128);
        int count = 0;
        long appsTotalSize = 0;
        for (Object element : packages) {
            ApplicationInfo pkg = (ApplicationInfo) element;
            // skip system apps
            if ((pkg.flags & 1) == 0) {
                String str = pkg.packageName;
                Intrinsics.checkNotNull(str);
                long appSize = 0L;
                try {
                    // Size is the length of the sourceDir file only, so split APKs and app data
                    // are not counted. If the lookup throws, for example for a package removed
                    // since the list was read, the size stays 0 but the app is still counted. For
                    // example, two user apps with 10000000 and 5000000 byte APKs post a count of 2
                    // and 15000000 bytes.
                    String sourceDir = this.activity.getPackageManager().getPackageInfo(str, 128).applicationInfo.sourceDir;
                    appSize = new File(sourceDir).length();
                } catch (Exception e) {
                }
                appsTotalSize += appSize;
                count++;
            }
        }
        // Posted with postValue, so this may run off the main thread.
        this.viewModel.appsStorage.postValue(new StorageModel(count, appsTotalSize, "Apps"));
        return Unit.INSTANCE;
    }

    @Override
    public Continuation create(Object value, Continuation completion) {
        return new InstalledAppsScanner(this.activity, this.viewModel, completion);
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        return ((InstalledAppsScanner) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }
}
