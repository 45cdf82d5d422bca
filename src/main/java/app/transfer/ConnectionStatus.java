package app.transfer;

/**
 * State of the transporter's control connection: ConnectionStatusIdle, ConnectedState or
 * ClosedState.
 */
public abstract class ConnectionStatus {
}
