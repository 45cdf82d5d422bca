package app.splash;

import app.navigation.CallFromDirections;

import com.elvizo.transfer.smartswitch.R;

/**
 * Navigation from splash to the premium screen, passing the caller name as callFrom.
 */
public final class AdScreenDefaultDestination extends CallFromDirections {

    public AdScreenDefaultDestination(String callFrom) {
        // This is the splash route to the screen that navigateToPremiumType uses by default.
        super(R.id.action_splashFragment_to_premiumFragment, callFrom, "ActionSplashFragmentToPremiumFragment");
    }
}
