/*
 * Returns the propertyConstants entry of the first argument's container for the second argument's
 * member signature, or null when the map holds none.
 */
package app.metadata

import app.callback.BinaryCallback
import kotlin.jvm.internal.Lambda
import kotlin.reflect.jvm.internal.impl.load.kotlin.AnnotationsContainerWithConstants as AdUnitIds
import kotlin.reflect.jvm.internal.impl.load.kotlin.MemberSignature as PropertyDescriptorKey

object ConstantsFromMLookup : Lambda<Any?>(2), BinaryCallback {
    override fun invoke(p1: Any, p2: Any): Any? {
        return (p1 as AdUnitIds<*, *>).propertyConstants.get(p2 as PropertyDescriptorKey)
    }
}
