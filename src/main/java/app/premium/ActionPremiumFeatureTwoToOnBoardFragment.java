package app.premium;

import app.navigation.CallFromDirections;

import com.elvizo.transfer.smartswitch.R;

/**
 * Navigation action from the second premium feature screen to onboarding, with callFrom set to
 * "splash".
 */
public final class ActionPremiumFeatureTwoToOnBoardFragment extends CallFromDirections {

    public ActionPremiumFeatureTwoToOnBoardFragment() {
        // Uses the same callFrom as the language action. Only the action id and name differ.
        super(R.id.action_premiumFeatureTwo_to_onBoardFragment, "splash", "ActionPremiumFeatureTwoToOnBoardFragment");
    }
}
