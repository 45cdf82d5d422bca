// Stand-in for androidx.navigation's deep-link argument bookkeeping (NavDeepLink's private path arguments,
// query map and argument list), which no served library exposes; FragmentActionLambda's R8-merged case 2
// reads it under these names.
package m2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class d0_2 {
    public final List<String> d = new ArrayList<>();
    public final Lazy<Map<String, a0_2>> h = LazyKt.lazy(java.util.HashMap::new);
    public final Lazy<List<String>> k = LazyKt.lazy(ArrayList::new);
}
