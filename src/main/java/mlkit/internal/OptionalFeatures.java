/*
 * Holds a feature array and a kind code, and reports that array as the optional features of a
 * module API request.
 */
package mlkit.internal;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.OptionalModuleApi;

public final class OptionalFeatures implements OptionalModuleApi {
    public final int kind;
    public final Feature[] optionalFeatures;

    public OptionalFeatures(Feature[] featureArr, int kind) {
        this.kind = kind;
        this.optionalFeatures = featureArr;
    }

    @Override
    public final Feature[] getOptionalFeatures() {
        int kind = this.kind;
        Feature[] features = this.optionalFeatures;
        // Both branches return the stored array itself, so kind has no effect on the result, and
        // callers receive the same array object, not a copy.
        switch (kind) {
            case 0:
                Feature[] featureList = FeatureLists.defaultFeatures;
                return features;
            default:
                Feature[] featureList2 = FeatureLists.defaultFeatures;
                return features;
        }
    }
}
