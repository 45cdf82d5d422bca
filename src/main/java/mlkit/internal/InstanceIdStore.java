/*
 * Supplies one random identifier that is created on first request and kept in the app's private
 * shared preferences. It is declared as a Firebase component that requires MlKitContext and
 * Context.
 */
package mlkit.internal;

import android.content.Context;

import com.google.firebase.components.Component;
import com.google.firebase.components.Dependency;
import com.google.mlkit.common.sdkinternal.zzs;

import java.util.UUID;

public final class InstanceIdStore {
    public static final Component<InstanceIdStore> component = Component.builder(InstanceIdStore.class).add(Dependency.required(MlKitContext.class)).add(Dependency.required(Context.class)).factory(new zzs()).build();
    public final Context context;

    public InstanceIdStore(Context context) {
        this.context = context;
    }

    /**
     * Synchronized so that two threads can't each generate and store a different id.
     */
    public final synchronized String getOrCreateInstanceId() {
        String id;
        id = context.getSharedPreferences("com.google.mlkit.internal", 0).getString("ml_sdk_instance_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            // apply writes to disk in the background, but the preferences already hold the new id
            // in memory, so the next call reads it back instead of creating another.
            context.getSharedPreferences("com.google.mlkit.internal", 0).edit().putString("ml_sdk_instance_id", id).apply();
        }
        return id;
    }
}
