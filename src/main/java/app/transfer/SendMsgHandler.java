/*
 * Turns each SendMsgReq delivered through MessageListener into a LogMessage of send time and text
 * and posts it to the TransporterFragment's action queue; explore state changes are ignored.
 */
package app.transfer;

import com.elvizo.transfer.smartswitch.fragments.transfer.TransporterFragment;
import com.elvizo.transfer.smartswitch.libs.transferproto.fileexplore.model.SendMsgReq;

import app.proto.ExploreState;
import app.proto.MessageListener;
import app.ui.FragmentActionLambda;

public final class SendMsgHandler implements MessageListener {
    public final TransporterFragment fragment;

    public SendMsgHandler(TransporterFragment transporterFragment) {
        this.fragment = transporterFragment;
    }

    @Override // app.proto.MessageListener
    public final void onSendMsg(SendMsgReq sendMsgReq) {
        LogMessage logMessage = new LogMessage(sendMsgReq.getSendTime(), sendMsgReq.getMsg());
        TransporterFragment transporterFragment = this.fragment;
        int action = 27;

        transporterFragment.getClass();
        FragmentActionLambda lambda = new FragmentActionLambda(logMessage, action);
        // The work is posted to the fragment's actions instead of being run on the calling thread.
        transporterFragment.actions.post(lambda);
    }

    @Override // app.proto.MessageListener
    public final void onStateChange(ExploreState state) {
    }
}
