package app.resources

import app.reflect.DeclarationContainer
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import wa.BooleanCallback

// Bound function reference to AdManager.loadResource.
class ResourceLoaderReference(adManager: AdManager) :
    FunctionReference(1, adManager),
    BooleanCallback {
    override val name: String
        get() = "loadResource"
    override val owner: DeclarationContainer
        get() = Reflection.a(AdManager::class.java)
    override val signature: String
        get() = "loadResource(Ljava/lang/String;)Ljava/io/InputStream;"

    /**
     * The argument is cast to String unchecked, so a null or non-String argument throws instead of
     * returning null.
     */
    override fun invoke(p: Any?): Any? {
        val resourceName = p as String
        receiver as AdManager
        // The call goes through the static AdManager.loadResource, so the bound receiver only has
        // to be an AdManager.
        return AdManager.loadResource(resourceName)
    }
}
