/*
 * Wraps a BuiltInsResourceLoader, imported as AdManager, as a reflective function reference bound
 * to an existing loader so it can serve as a Function1. invoke casts its argument to String and
 * calls loadResource on the bound receiver.
 */
package app.resources

import kotlin.reflect.KDeclarationContainer as DeclarationContainer
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.builtins.BuiltInsResourceLoader as AdManager
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection

// Bound function reference to AdManager.loadResource.
class ResourceLoaderReference(adManager: AdManager) :
    FunctionReference(1, adManager),
    Function1<Any?, Any?> {
    /**
     * The name, owner and signature describe the referenced method for reflection and equality, so
     * they must keep matching loadResource(String): InputStream.
     */
    override val name: String
        get() = "loadResource"
    override fun getOwner(): DeclarationContainer =
        Reflection.getOrCreateKotlinClass(AdManager::class.java)
    override fun getSignature(): String =
        "loadResource(Ljava/lang/String;)Ljava/io/InputStream;"

    override fun invoke(p: Any?): Any? {
        // An argument that is not a String throws ClassCastException.
        val resourceName = p as String
        // The call goes to the bound receiver.
        return (receiver as AdManager).loadResource(resourceName)
    }
}
