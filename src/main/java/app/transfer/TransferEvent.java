package app.transfer;

/**
 * One-shot event of a receive shown by the downloading dialog: CancelEvent, FinishedEvent or
 * ErrorEvent.
 */
public abstract class TransferEvent {
}
