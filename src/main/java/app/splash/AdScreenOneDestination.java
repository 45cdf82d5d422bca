package app.splash;

import app.navigation.CallFromDirections;

import com.elvizo.transfer.smartswitch.R;

/**
 * Navigation from splash to the latest premium screen, passing the caller name as callFrom.
 */
public final class AdScreenOneDestination extends CallFromDirections {

    public AdScreenOneDestination(String callFrom) {
        // This is the splash route to the screen that navigateToPremiumType opens for type 1.
        super(R.id.action_splashFragment_to_latestPremiumFragment, callFrom, "ActionSplashFragmentToLatestPremiumFragment");
    }
}
