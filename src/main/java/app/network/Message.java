/*
 * Compares protocol messages by value: equality and hash cover the type, the id and the body's
 * bytes, so equal bytes held in separate arrays still match.
 */
package app.network;

import java.util.Arrays;

/**
 * One protocol message: its type, its id (a response carries the id of its request) and its body.
 */
public final class Message {
    public final int type;
    public final long messageId;
    public final byte[] body;

    public Message(int type, long messageId, byte[] body) {
        this.type = type;
        this.messageId = messageId;
        this.body = body;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof Message)) return false;
        Message that = (Message) obj;
        // Arrays.equals compares contents, not array references.
        return type == that.type && messageId == that.messageId && Arrays.equals(body, that.body);
    }

    @Override
    public int hashCode() {
        // Combines the three fields with the multiplier 31, over the same fields that equals
        // compares.
        return (31 * (31 * type + Long.hashCode(messageId))) + Arrays.hashCode(body);
    }

    @Override
    public String toString() {
        // Prints the body's length rather than its bytes.
        return "Message(type=" + type + ", messageId=" + messageId + ", bodySize=" + body.length + ')';
    }
}
