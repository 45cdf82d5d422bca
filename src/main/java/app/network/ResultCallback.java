/*
 * Outcome callback passed to SocketTask.execute and executeWithAddress: onSuccess carries no data,
 * onError carries a text reason.
 */
package app.network;

public interface ResultCallback {
    public void onSuccess();

    public void onError(String reason);
}
