package app.premium;

import app.navigation.CallFromDirections;

import com.elvizo.transfer.smartswitch.R;

/**
 * Navigation action from the second premium feature screen to the clone screen. It always passes
 * callFrom set to "Clone".
 */
public final class ActionPremiumFeatureTwoToCloneFragment extends CallFromDirections {

    public ActionPremiumFeatureTwoToCloneFragment() {
        // callFrom is compared exactly, so the receiving screen sees "Clone" with its capital C.
        super(R.id.action_premiumFeatureTwo_to_cloneFragment, "Clone", "ActionPremiumFeatureTwoToCloneFragment");
    }
}
