package app.splash;

import app.navigation.CallFromDirections;

import com.elvizo.transfer.smartswitch.R;

/**
 * Navigation from splash to the first premium feature screen, passing the caller name as callFrom.
 */
public final class AdScreenEightDestination extends CallFromDirections {

    public AdScreenEightDestination(String callFrom) {
        // This is the splash route to the screen that navigateToPremiumType opens for type 8.
        super(R.id.action_splashFragment_to_premiumFeatureOne, callFrom, "ActionSplashFragmentToPremiumFeatureOne");
    }
}
