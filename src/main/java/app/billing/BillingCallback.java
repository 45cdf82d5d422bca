/*
 * Declares a pair of hooks for reporting whether a billing action succeeded or failed.
 */
package app.billing;

public interface BillingCallback {
    void onSuccess();

    void onFailure();
}
