package app.splash;

import app.navigation.CallFromDirections;

import com.elvizo.transfer.smartswitch.R;

/**
 * Navigation from splash to the onboarding screen, with callFrom "splash".
 */
public final class SplashToPremiumDestination extends CallFromDirections {

    public SplashToPremiumDestination() {
        // This leads to onboarding, not a paywall, and callFrom is always "splash".
        super(R.id.action_splashFragment_to_onBoardFragment, "splash", "ActionSplashFragmentToOnBoardFragment");
    }
}
