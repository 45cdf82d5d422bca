/*
 * Stateless TaskStatus, used through the shared INSTANCE, whose text form is "NotExecute". Every
 * NotExecuteState equals every other one and returns the same fixed hash.
 */
package app.network;

public final class NotExecuteState extends TaskStatus {
    public static final NotExecuteState INSTANCE = new NotExecuteState();

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else {
            return object instanceof NotExecuteState;
        }
    }

    @Override
    public int hashCode() {
        return -195411784;
    }

    @Override
    public String toString() {

        return "NotExecute";
    }

}
