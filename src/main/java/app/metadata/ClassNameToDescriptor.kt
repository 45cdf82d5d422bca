/*
 * Turns a class name into JVM object-type descriptor form, as a one-argument callback.
 */
package app.metadata

import app.callback.BooleanCallback
import kotlin.jvm.internal.Lambda

object ClassNameToDescriptor : Lambda<Any?>(1), BooleanCallback {
    override fun invoke(p1: Any): String {
        var str: String = p1 as String
        // For example "a/B" becomes "La/B;", while "I" or "" comes back unchanged.
        if (str.length > 1) {
            StringBuilder("L").also { obj ->
                obj.append(str)
                obj.append(";")
            }.toString().also {
                str = it
            }
        }
        return str
    }
}
