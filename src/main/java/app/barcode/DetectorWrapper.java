/*
 * Holds one DetectorSession in a final field.
 */
package app.barcode;

public final class DetectorWrapper {

    public final DetectorSession detector;

    public DetectorWrapper(DetectorSession session) {
        super();
        this.detector = session;
    }
}
