package app.splash;

import app.navigation.CallFromDirections;

import com.elvizo.transfer.smartswitch.R;

/**
 * Navigation from splash to the premium trial screen, passing the caller name as callFrom.
 */
public final class AdScreenThreeDestination extends CallFromDirections {

    public AdScreenThreeDestination(String callFrom) {
        // This is the splash route to the screen that navigateToPremiumType opens for type 3.
        super(R.id.action_splashFragment_to_premiumTrialFragment, callFrom, "ActionSplashFragmentToPremiumTrialFragment");
    }
}
