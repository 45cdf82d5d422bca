/*
 * Value record of a time, a text and a fromRemote flag, with equality and hash over all three. The
 * one constructor rejects a null text and always sets fromRemote to true.
 */
package app.transfer;


public final class LogMessage {
    public final long time;
    public final String text;
    public final boolean fromRemote;

    public LogMessage(final long time, final String text) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(text, "msg");
        this.time = time;
        this.text = text;
        this.fromRemote = true;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof LogMessage)) {
            return false;
        }
        final LogMessage message = (LogMessage)o;
        if (this.time != message.time) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.text, message.text)) {
            return false;
        }
        if (this.fromRemote != message.fromRemote) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds time, then text, then the flag with factor 31: for time 1 and text "a" (hash 97)
        // it is (1 × 31 + 97) × 31 + 1231 = 5199, since Boolean.hashCode(true) is 1231.
        return Boolean.hashCode(this.fromRemote) + (Long.hashCode(this.time) * 31 + this.text.hashCode()) * 31;
    }

    @Override
    public final String toString() {
        return "Message(time=" + time + ", msg=" + text + ", fromRemote=" + fromRemote + ')';
    }
}
