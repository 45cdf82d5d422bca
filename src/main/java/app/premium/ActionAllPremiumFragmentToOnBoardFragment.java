package app.premium;

import app.navigation.CallFromDirections;

import com.elvizo.transfer.smartswitch.R;

/**
 * Navigation action from the all-premium screen to onboarding, with callFrom set to
 * "splash".
 */
public final class ActionAllPremiumFragmentToOnBoardFragment extends CallFromDirections {

    public ActionAllPremiumFragmentToOnBoardFragment() {
        // The last argument only names toString's output. equals and hashCode use just callFrom.
        super(R.id.action_allPremiumFragment_to_onBoardFragment, "splash", "ActionAllPremiumFragmentToOnBoardFragment");
    }
}
