package app.metadata

import app.callback.BinaryCallback
import kotlin.jvm.internal.Lambda

/**
 * Reads the nConstants map of an AdUnitIds for a PropertyDescriptorKey. It yields null if the key
 * is absent.
 */
object ConstantsFromNLookup : Lambda(2), BinaryCallback {
    override fun invoke(p1: Any, p2: Any): Any? {
        return (p1 as AdUnitIds).nConstants.get(p2 as PropertyDescriptorKey)
    }
}
