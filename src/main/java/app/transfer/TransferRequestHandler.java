package app.transfer;

import com.elvizo.transfer.smartswitch.fragments.transfer.TransporterFragment;
import com.elvizo.transfer.smartswitch.libs.transferproto.fileexplore.model.DownloadFilesReq;
import com.elvizo.transfer.smartswitch.libs.transferproto.fileexplore.model.DownloadFilesResp;
import com.elvizo.transfer.smartswitch.libs.transferproto.fileexplore.model.SendFilesReq;
import com.elvizo.transfer.smartswitch.libs.transferproto.fileexplore.model.SendFilesResp;

import app.prefs.TransferPrefs;
import app.prefs.TransferSettings;
import app.proto.RequestHandler;

/**
 * Answers one incoming request type chosen by kind: 0 for download requests, any other value for
 * send requests.
 */
public final class TransferRequestHandler implements RequestHandler {
    public final int kind;
    public final TransporterFragment fragment;

    public TransferRequestHandler(TransporterFragment transporterFragment, int kind) {
        this.kind = kind;
        this.fragment = transporterFragment;
    }

    @Override // app.proto.RequestHandler
    public final Object handle(Object request, boolean accepted) {
        int kind = this.kind;
        TransporterFragment fragment = this.fragment;
        switch (kind) {
            case 0:
                {
                    DownloadFilesReq req = (DownloadFilesReq) request;
                    // The reply is built whether or not the request was accepted; acceptance only
                    // decides whether the transfer coroutine is launched.
                    if (accepted) {
                        int defaultCount = TransporterFragment.defaultCount;
                        qd.f_2 scope = fragment.scope;
                        // With no scope the request is still answered but no transfer starts.
                        if (scope != null) {
                            com.bumptech.glide.c_2.k0(scope, null, new DownloadFilesCoroutine(fragment, req, null), 3);
                        }
                    }
                    // The download reply carries the buffer size from the current settings, while
                    // the send reply below always uses 524288 bytes (512 KiB).
                    return new DownloadFilesResp(((TransferSettings) TransferPrefs.holder.instance.settings.getValue()).bufferSize);
                }
            default:
                {
                    SendFilesReq req = (SendFilesReq) request;
                    if (accepted) {
                        int defaultCount = TransporterFragment.defaultCount;
                        qd.f_2 scope = fragment.scope;
                        if (scope != null) {
                            com.bumptech.glide.c_2.k0(scope, null, new SendFilesCoroutine(fragment, req, null), 3);
                        }
                    }
                    return new SendFilesResp(524288);
                }
        }
    }
}
