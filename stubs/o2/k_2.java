// Stand-in for the androidx.navigation fragment navigator that FragmentActionLambda's R8-merged case 3 passes on.
package o2;

public final class k_2 {
}
