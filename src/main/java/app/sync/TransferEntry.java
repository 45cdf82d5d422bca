package app.sync;

/**
 * One row of transfer_table: the day, the JSON list of items sent (transferModel) and received
 * (transferReceive) that day.
 */
public final class TransferEntry {
    public final String date;
    public final String transferModel;
    public final String transferReceive;
    /**
     * The constructor leaves this unset, so it is null until an id is assigned.
     */
    public Integer id;

    public TransferEntry(String date, String transferModel, String transferReceive) {
        this.date = date;
        this.transferModel = transferModel;
        this.transferReceive = transferReceive;
    }
}
