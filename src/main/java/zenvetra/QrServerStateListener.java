package zenvetra;

import android.util.Log;

import com.elvizo.transfer.smartswitch.fragments.qrGenerator.ZenveTraFragment;

import java.net.InetAddress;

import checks.Intrinsics;

import server.ServerState;
import server.ServerStateListener;

/**
 * Listener tied to one viewer fragment and the address the QR server was started on.
 */
public final class QrServerStateListener implements ServerStateListener {
    public final ZenveTraFragment fragment;
    public final InetAddress address;

    public QrServerStateListener(ZenveTraFragment fragment, InetAddress address) {
        this.fragment = fragment;
        this.address = address;
    }

    /**
     * Writes each state change to the debug log under the dialog tag; it does not touch the
     * fragment.
     */
    public final void logServerState(ServerState state) {
        String message = "Qrcode server state: " + state;
        Intrinsics.checkNotNullParameter(message, "msg");
        Log.d("QRCodeServerDialog", message);
    }
}
