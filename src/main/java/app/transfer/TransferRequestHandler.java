/*
 * Answers incoming file requests for the TransporterFragment: kind 0 treats the request as a
 * download request, and any other kind as a send request. When the request is accepted and the
 * fragment has a coroutine scope, the matching transfer is launched in that scope. A response is
 * returned either way.
 */
package app.transfer;

import com.elvizo.transfer.smartswitch.fragments.transfer.TransporterFragment;
import com.elvizo.transfer.smartswitch.libs.transferproto.fileexplore.model.DownloadFilesReq;
import com.elvizo.transfer.smartswitch.libs.transferproto.fileexplore.model.DownloadFilesResp;
import com.elvizo.transfer.smartswitch.libs.transferproto.fileexplore.model.SendFilesReq;
import com.elvizo.transfer.smartswitch.libs.transferproto.fileexplore.model.SendFilesResp;

import app.prefs.StorageConfig;
import app.prefs.StorageHolder;
import kotlinx.coroutines.CoroutineScope;
import app.proto.RequestHandler;

public final class TransferRequestHandler implements RequestHandler {
    /**
     * Selects the branch taken in handle and stays fixed for the life of the handler.
     */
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
                    if (accepted) {
                        int defaultCount = TransporterFragment.defaultCount;
                        CoroutineScope scope = fragment.getScope();
                        // With no scope the request is still answered, but nothing is launched.
                        if (scope != null) {
                            RequestSteps.launchDownloadFiles(scope, fragment, req);
                        }
                    }
                    // The buffer size comes from the storage settings current at the moment of
                    // answering.
                    return new DownloadFilesResp(((StorageConfig) StorageHolder.getInstance().getSettings().getValue()).getBufferSize());
                }
            default:
                {
                    SendFilesReq req = (SendFilesReq) request;
                    if (accepted) {
                        int defaultCount = TransporterFragment.defaultCount;
                        CoroutineScope scope = fragment.getScope();
                        if (scope != null) {
                            RequestSteps.launchSendFiles(scope, fragment, req);
                        }
                    }
                    // Send answers carry the fixed value 524288, which is 512 * 1024, instead of
                    // the configured buffer size.
                    return new SendFilesResp(524288);
                }
        }
    }
}
