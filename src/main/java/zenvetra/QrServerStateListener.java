/*
 * Observer for the QR scan server. It logs each state change under the "QRCodeServerDialog" tag
 * and hands each transfer request to the fragment, together with the local address captured at
 * construction. It keeps no state beyond those two references.
 */
package zenvetra;

import android.util.Log;

import com.elvizo.transfer.smartswitch.fragments.qrGenerator.ZenveTraFragment;

import java.net.InetAddress;

import kotlin.jvm.internal.Intrinsics;

import com.elvizo.transfer.smartswitch.libs.transferproto.qrscanconn.QRCodeScanServerObserver;
import com.elvizo.transfer.smartswitch.libs.transferproto.qrscanconn.QRCodeScanState;
import com.elvizo.transfer.smartswitch.libs.transferproto.qrscanconn.model.RemoteDevice;

public final class QrServerStateListener implements QRCodeScanServerObserver {
    public final ZenveTraFragment fragment;
    public final InetAddress address;

    public QrServerStateListener(ZenveTraFragment fragment, InetAddress address) {
        this.fragment = fragment;
        this.address = address;
    }

    public final void logServerState(QRCodeScanState state) {
        // The state is appended through string concatenation, so a null state logs as "Qrcode
        // server state: null".
        String message = "Qrcode server state: " + state;
        Intrinsics.checkNotNullParameter(message, "msg");
        Log.d("QRCodeServerDialog", message);
    }

    @Override
    public void onNewState(QRCodeScanState state) {
        logServerState(state);
    }

    /** A sender asked to send files: the fragment shows who and opens the transporter. */
    @Override
    public void requestTransferFile(RemoteDevice remoteDevice) {
        // The address passed on is the one fixed at construction, not one taken from the remote
        // device.
        fragment.onTransferRequested(address, remoteDevice);
    }
}
