/*
 * Returns the element class of a Class argument, for example String for String[], or null for
 * non-array classes.
 */
package app.reflect

import app.callback.BooleanCallback
import kotlin.jvm.internal.FunctionReferenceImpl

object ComponentTypeFunction : FunctionReferenceImpl(1, Class::class.java, "getComponentType", "getComponentType()Ljava/lang/Class;", 0), BooleanCallback {
    override fun invoke(p1: Any): Class<*>? {
        return (p1 as Class<*>).componentType
    }
}
