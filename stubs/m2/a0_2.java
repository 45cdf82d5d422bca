// Stand-in for androidx.navigation's deep-link query parameter (its argument names), which no served
// library exposes; FragmentActionLambda's R8-merged case 2 reads it.
package m2;

import java.util.ArrayList;
import java.util.List;

public final class a0_2 {
    public final List<String> b = new ArrayList<>();
}
