/*
 * Process-wide holder of a Firebase component runtime. initialize must run exactly once before
 * getInstance, because getInstance throws IllegalStateException while no instance exists and a
 * second initialize throws as well. Initialization lazily discovers registrars through
 * MlKitComponentDiscoveryService, registers the Context and this instance as components, builds
 * the runtime on the given executor and creates eager components immediately. getComponent then
 * resolves types from that runtime, and getContext is simply a lookup of the registered Context.
 */
package mlkit.internal;

import android.content.Context;

import com.google.android.gms.common.internal.Preconditions;
import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentDiscovery;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.ComponentRuntime;
import com.google.firebase.inject.Provider;
import com.google.mlkit.common.internal.MlKitComponentDiscoveryService;

import java.util.List;
import java.util.concurrent.Executor;

public final class MlKitContext {
    public static MlKitContext instance;
    public static final Object lock = new Object();
    public ComponentRuntime componentRuntime;

    public static MlKitContext getInstance() {
        MlKitContext mlKitContext;
        synchronized (lock) {
            Preconditions.checkState(instance != null, "MlKitContext has not been initialized");
            mlKitContext = (MlKitContext) Preconditions.checkNotNull(instance);
        }
        return mlKitContext;
    }

    public static MlKitContext initialize(Context context, Executor executor) {
        synchronized (lock) {
            Preconditions.checkState(instance == null, "MlKitContext is already initialized");
            // The static instance is set before the runtime is built, so the MlKitContext
            // registered as a component below is this same object and passes getComponent's
            // identity check.
            instance = new MlKitContext();
            // The application context is registered when one exists, so the runtime does not hold
            // a shorter-lived context such as an Activity.
            Context applicationContext = context.getApplicationContext();
            if (applicationContext != null) {
                context = applicationContext;
            }
            List<Provider<ComponentRegistrar>> components = ComponentDiscovery.forContext(context, MlKitComponentDiscoveryService.class).discoverLazy();
            instance.componentRuntime = ComponentRuntime.builder(executor).addLazyComponentRegistrars(components).addComponent(Component.of(context, Context.class)).addComponent(Component.of(instance, MlKitContext.class)).build();
            // Eager components are created here, during initialize, rather than on their first
            // lookup.
            instance.componentRuntime.initializeEagerComponents(true);
            return instance;
        }
    }

    public final <T> T getComponent(Class<T> cls) {
        // The call must be made on the current static instance; any other MlKitContext object is
        // rejected with IllegalStateException.
        Preconditions.checkState(instance == this, "MlKitContext has been deleted");
        Preconditions.checkNotNull(this.componentRuntime);
        return this.componentRuntime.get(cls);
    }

    public final Context getContext() {
        return (Context) getComponent(Context.class);
    }
}
