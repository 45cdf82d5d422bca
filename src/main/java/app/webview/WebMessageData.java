/*
 * Web message payload tagged by dataType: 0 for text built from a String, 1 for a byte array.
 */
package app.webview;

import java.util.Objects;

public final class WebMessageData {

    public final String stringData;
    public final int dataType;

    public WebMessageData(String stringData) {
        this.stringData = stringData;
        dataType = 0;
    }

    /**
     * Only rejects a null array and records type 1; stringData stays null.
     */
    public WebMessageData(byte[] arrayBuffer) {
        Objects.requireNonNull(arrayBuffer);
        dataType = 1;
        stringData = null;
    }

    public final String getStringData() {
        int expectedType = 0;
        // A byte-array message fails here: dataType 1 gives "Wrong data accessor type detected.
        // ArrayBuffer expected, but got String".
        if (dataType != expectedType) {
            final String expectedAccessor = dataType == 0 ? "String" : (dataType == 1 ? "ArrayBuffer" : "Unknown");
            final String actualAccessor = "String";
            throw new IllegalStateException(new StringBuilder("Wrong data accessor type detected. ").append(expectedAccessor).append(" expected, but got ").append(actualAccessor).toString());
        }
        return stringData;
    }

}
