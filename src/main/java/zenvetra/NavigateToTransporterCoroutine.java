/*
 * Coroutine body that runs when a connection request arrives and moves navigation from the QR
 * screen to the transporter screen. It pairs the stored local address with the remote socket's
 * host address and the name, and adds the main activity's transfer list. It navigates only when
 * the fragment is attached, visible and still on its own destination. invoke makes a new instance
 * and runs it straight through without suspending.
 */
package zenvetra;

import android.app.Activity;
import android.os.Bundle;

import app.reflect.ViewFinder;

import com.elvizo.transfer.smartswitch.MainActivity;
import com.elvizo.transfer.smartswitch.R;
import com.elvizo.transfer.smartswitch.fragments.qrGenerator.ZenveTraFragment;
import com.elvizo.transfer.smartswitch.fragments.transfer.TransporterFragment;

import dashboard.handlers.TransferArgsFactory;

import java.net.InetAddress;
import java.net.InetSocketAddress;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.internal.Intrinsics;

import androidx.navigation.fragment.NavHostFragment;

import kotlin.jvm.functions.Function2;

public final class NavigateToTransporterCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final InetAddress localAddress;
    public final String name;
    public final ZenveTraFragment fragment;
    public final InetSocketAddress socketAddress;

    public NavigateToTransporterCoroutine(InetAddress inetAddress, InetSocketAddress inetSocketAddress, String str, ZenveTraFragment zenveTraFragment, Continuation continuation) {
        super(2, continuation);
        this.localAddress = inetAddress;
        this.socketAddress = inetSocketAddress;
        this.name = str;
        this.fragment = zenveTraFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new NavigateToTransporterCoroutine(this.localAddress, this.socketAddress, this.name, this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        NavigateToTransporterCoroutine coroutine = (NavigateToTransporterCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ViewFinder.throwOnFailure(obj);
        int count = TransporterFragment.defaultCount;
        InetAddress inetAddress = this.localAddress;
        // A null local address throws here, before any arguments are built.
        Intrinsics.checkNotNull(inetAddress);
        InetAddress address = this.socketAddress.getAddress();
        // getAddress() returns null for an unresolved socket address, and this check turns that
        // into an exception.
        Intrinsics.checkNotNullExpressionValue(address, "getAddress(...)");
        ZenveTraFragment zenveTraFragment = this.fragment;
        Activity activity = zenveTraFragment.activity;
        // A fragment without an activity throws the uninitialized-property exception before
        // navigation is attempted.
        if (activity == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activity");
            throw null;
        }
        // The arguments are built before the attached/visible check, so they are built even when
        // navigation is then skipped.
        Bundle bundle = TransferArgsFactory.createArgs(inetAddress, address, this.name, true, MainActivity.getTransferList());
        // A detached or hidden fragment returns early instead of asking for a NavController it may
        // no longer reach.
        if (!zenveTraFragment.isAdded() || !zenveTraFragment.isVisible()) {
            return Unit.INSTANCE;
        }
        try {
            NavController navController = NavHostFragment.findNavController(zenveTraFragment);
            NavDestination destination = navController.getCurrentDestination();
            boolean onZenveTra = false;
            // The action is defined from the QR destination. When another destination is current,
            // for example because a repeat request arrives after the transporter screen is already
            // shown, navigation is skipped instead of attempted.
            if (destination != null && destination.getId() == R.id.zenveTraFragment) {
                onZenveTra = true;
            }
            if (onZenveTra) {
                navController.navigate(R.id.action_zenveTraFragment_to_transporterFragment, bundle, null);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Unit.INSTANCE;
    }
}
