// Stand-in for an androidx.navigation back-stack entry as FragmentActionLambda's R8-merged case 3 passes it.
package m2;

public final class n_2 {
}
