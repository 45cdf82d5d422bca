/*
 * Suspend lambda that moves from the scanned screen to the transfer screen once the connection's
 * addresses are known. It packs the client and server addresses, the device name from the QR
 * share, a false flag and MainActivity's transfer list into a Bundle. It navigates only when the
 * fragment is added and visible and the current destination is scannedFragment. Navigation errors
 * are printed and swallowed, and the body always returns Unit unless the activity is unset.
 */
package app.qrscan;

import android.app.Activity;
import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;

import com.elvizo.transfer.smartswitch.MainActivity;
import com.elvizo.transfer.smartswitch.R;
import com.elvizo.transfer.smartswitch.fragments.scan.ScannedFragment;
import com.elvizo.transfer.smartswitch.fragments.transfer.TransporterFragment;
import com.elvizo.transfer.smartswitch.libs.transferproto.qrscanconn.model.QRCodeShare;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function2;

import dashboard.handlers.TransferArgsFactory;

import androidx.navigation.fragment.NavHostFragment;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import java.net.InetAddress;
import java.util.ArrayList;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import app.reflect.ViewFinder;

public final class NavigateToTransporterCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Captured values. create passes all four unchanged to each new instance.
     */
    public final InetAddress $clientAddress;
    public final InetAddress $serverAddress;
    public final QRCodeShare $model;
    public final ScannedFragment $this_run;

    public NavigateToTransporterCoroutine(InetAddress inetAddress, InetAddress inetAddress2, QRCodeShare qRCodeShare, ScannedFragment scannedFragment, Continuation continuation) {
        super(2, continuation);
        this.$clientAddress = inetAddress;
        this.$serverAddress = inetAddress2;
        this.$model = qRCodeShare;
        this.$this_run = scannedFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new NavigateToTransporterCoroutine(this.$clientAddress, this.$serverAddress, this.$model, this.$this_run, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((NavigateToTransporterCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ViewFinder.throwOnFailure(obj);
        int i = TransporterFragment.defaultCount;
        String deviceName = this.$model.getDeviceName();
        Activity activity = this.$this_run.activity;
        // A missing activity throws UninitializedPropertyAccessException before any arguments are
        // built.
        if (activity == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activity");
            throw null;
        }
        ArrayList list = MainActivity.getTransferList();
        // The Bundle is built before the visibility check, so it is created even when navigation
        // is skipped.
        Bundle bundle = TransferArgsFactory.createArgs(this.$clientAddress, this.$serverAddress, deviceName, false, list);
        // A detached or hidden fragment skips navigation silently. The coroutine still finishes
        // normally.
        if (this.$this_run.isAdded() && this.$this_run.isVisible()) {
            try {
                NavController navController = NavHostFragment.findNavController(this.$this_run);
                // getCurrentDestination returns null before a graph is set. The null check below
                // covers that case.
                NavDestination destination = navController.getCurrentDestination();
                // Navigate only while the scanned screen is still the current destination.
                if (destination != null && destination.getId() == R.id.scannedFragment) {
                    navController.navigate(R.id.action_scannedFragment_to_transporterFragment, bundle, null);
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            } catch (IllegalStateException e2) {
                e2.printStackTrace();
            } catch (IllegalArgumentException e3) {
                e3.printStackTrace();
            } catch (Exception e4) {
                e4.printStackTrace();
            }
        }
        return Unit.INSTANCE;
    }
}
