/*
 * Casts its one argument to a reflection Type and returns whatever ViewFinder.typeToString
 * produces for it, acting as a reference to that function.
 */
package app.reflect

import app.callback.BooleanCallback
import java.lang.reflect.Type
import kotlin.jvm.internal.FunctionReferenceImpl

object TypeToStringFunction : FunctionReferenceImpl(1, ViewFinder::class.java, "typeToString", "typeToString(Ljava/lang/reflect/Type;)Ljava/lang/String;", 1), BooleanCallback {
    override fun invoke(p1: Any): String {
        return ViewFinder.typeToString(p1 as Type)
    }
}
