/*
 * Returning true keeps MediaPlayer from going on to call its completion listener after an error.
 */
package app.onboarding;

import android.media.MediaPlayer;

public final class PlayerErrorListener implements MediaPlayer.OnErrorListener {
	public PlayerErrorListener() {
	}

	// reports every playback error as handled
	@Override
	public final boolean onError(MediaPlayer player, int what, int extra) {

		int initialPage = OnBoardPremiumFragment.initialPage;
		return true;
	}
}
