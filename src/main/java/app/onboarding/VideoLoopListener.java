/*
 * Once a MediaPlayer is prepared, turns on looping and starts playback, so the clip repeats until
 * it is stopped.
 */
package app.onboarding;

import android.media.MediaPlayer;

public final class VideoLoopListener implements MediaPlayer.OnPreparedListener {
	public VideoLoopListener() {
	}

	@Override
	public final void onPrepared(MediaPlayer player) {
		int initialPage = OnBoardPremiumFragment.initialPage;
		player.setLooping(true);
		player.start();
	}
}
