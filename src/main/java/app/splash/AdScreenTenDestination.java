package app.splash;

import app.navigation.CallFromDirections;

import com.elvizo.transfer.smartswitch.R;

/**
 * Navigation from splash to the premium review screen, passing the caller name as callFrom.
 */
public final class AdScreenTenDestination extends CallFromDirections {

    public AdScreenTenDestination(String callFrom) {
        // This is the splash route to the screen that navigateToPremiumType opens for type 10.
        super(R.id.action_splashFragment_to_premiumReviewFragment, callFrom, "ActionSplashFragmentToPremiumReviewFragment");
    }
}
