/*
 * Wraps one fixed value with a handled flag that starts false.
 */
package app.selection;

public final class Event {
    public final Object content;
    public boolean handled;

    public Event(Object content) {
        this.content = content;
    }
}
