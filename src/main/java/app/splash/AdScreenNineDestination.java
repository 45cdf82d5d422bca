package app.splash;

import app.navigation.CallFromDirections;

import com.elvizo.transfer.smartswitch.R;

/**
 * Navigation from splash to the second premium feature screen, passing the caller name as callFrom.
 */
public final class AdScreenNineDestination extends CallFromDirections {

    public AdScreenNineDestination(String callFrom) {
        // This is the splash route to the screen that navigateToPremiumType opens for type 9.
        super(R.id.action_splashFragment_to_premiumFeatureTwo, callFrom, "ActionSplashFragmentToPremiumFeatureTwo");
    }
}
