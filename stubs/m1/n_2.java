// Stand-in for the androidx.navigation lambda that FragmentActionLambda's R8-merged case 3 builds
// (kind, navigator, back-stack entry).
package m1;

public final class n_2 {
    public final int kind;
    public final o2.k_2 navigator;
    public final m2.n_2 entry;

    public n_2(int kind, o2.k_2 navigator, m2.n_2 entry) {
        this.kind = kind;
        this.navigator = navigator;
        this.entry = entry;
    }
}
