/*
 * Output contract for error text, name/value pairs and messages tied to a ChannelInfo.
 */
package app.log;

import app.sync.ChannelInfo;

public interface LogSink {
    void writeError(String message);

    void writePair(String name, String value);

    void writeSession(ChannelInfo channelInfo, String message);

    void writeSessionMessage(ChannelInfo channelInfo, String message);
}
