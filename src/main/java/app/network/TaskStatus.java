package app.network;

/**
 * State of a SocketTask: NotExecuteState, ConnectionActive, ConnectionClosed or ErrorState.
 */
public abstract class TaskStatus {
}
