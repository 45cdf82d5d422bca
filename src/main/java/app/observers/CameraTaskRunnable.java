/*
 * Posts one of two CameraControlManager actions as a Runnable. Kind 0 reapplies the manager's
 * current state through apply; any other kind calls refresh.
 */
package app.observers;

public final class CameraTaskRunnable implements Runnable {
    public final int kind;
    public final CameraControlManager owner;

    public CameraTaskRunnable(CameraControlManager owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                // The current state is read when the task runs, not when it is built, so it picks
                // up changes made while the task waited.
                owner.apply(owner.state.current);
                break;
            default:
                owner.refresh();
                break;

        }
    }
}
