/*
 * Categories of ML models, with UNKNOWN declared first so that it has ordinal 0.
 */
package mlkit.internal;

public enum ModelCategory {
    UNKNOWN,
    BASE,
    TRANSLATE,
    ENTITY_EXTRACTION,
    CUSTOM,
    DIGITAL_INK,
    DIGITAL_INK_SEGMENTATION,
    TOXICITY_DETECTION,
    IMAGE_CAPTIONING
}
