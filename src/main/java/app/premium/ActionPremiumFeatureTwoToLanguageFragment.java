package app.premium;

import app.navigation.CallFromDirections;

import com.elvizo.transfer.smartswitch.R;

/**
 * Navigation action from the second premium feature screen to the language screen, with callFrom
 * set to "splash".
 */
public final class ActionPremiumFeatureTwoToLanguageFragment extends CallFromDirections {

    public ActionPremiumFeatureTwoToLanguageFragment() {
        // Passes "splash", the start-flow value that leavePaywall checks for.
        super(R.id.action_premiumFeatureTwo_to_languageFragment, "splash", "ActionPremiumFeatureTwoToLanguageFragment");
    }
}
