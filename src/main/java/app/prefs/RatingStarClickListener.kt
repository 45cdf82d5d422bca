/*
 * Handles a tap on one step of a five-star rating view. Each listener is built with a fixed
 * ratingStep. On a click it writes the matching rating into a shared IntRef: step plus one for
 * steps 0 to 3, and 5 for any other step. It then redraws all five stars, the rate button tint, a
 * message and an emoji. Drawables, colors and strings come from the activity held by
 * contextHolder, so the redraw depends on that activity being present. Outside its views, the only
 * value it changes is ratingState.
 */
package app.prefs

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import app.activity.ActivityHolder
import androidx.core.content.ContextCompat as ColorResolver
import androidx.core.content.ContextCompat as DrawableLoader
import com.elvizo.transfer.smartswitch.R
import kotlin.jvm.internal.Ref

/**
 * Parameters are positional and several share the ImageView type, so swapping two star arguments
 * still compiles but redraws the wrong star. ratingStep picks the branch in onClick: values 0 to 3
 * map to ratings 1 to 4, and any other value, negative ones included, maps to 5.
 */
class RatingStarClickListener(
    val ratingState: Ref.IntRef,
    val firstStar: ImageView,
    val contextHolder: ActivityHolder,
    val secondStar: ImageView,
    val thirdStar: ImageView,
    val fourthStar: ImageView,
    val fifthStar: ImageView,
    val rateButton: RelativeLayout,
    val messageView: TextView,
    val emojiView: ImageView,
    val ratingStep: Int
) : View.OnClickListener {
    /**
     * The outcome depends only on ratingStep, not on which view fired, so repeated clicks write
     * the same rating and redraw the same state.
     */
    override fun onClick(view: View?) {
        // Properties are copied into locals first; reading them directly would give the same
        // result, since none of these references changes during the click.
        val ratingStep: Int = this.ratingStep
        val emojiView: ImageView = this.emojiView
        val messageView: TextView = this.messageView
        val rateButton: RelativeLayout = this.rateButton
        val fifthStar: ImageView = this.fifthStar
        val fourthStar: ImageView = this.fourthStar
        val thirdStar: ImageView = this.thirdStar
        val secondStar: ImageView = this.secondStar
        val contextHolder: ActivityHolder = this.contextHolder
        val firstStar: ImageView = this.firstStar
        val ratingState: Ref.IntRef = this.ratingState
        // Each step stores the chosen rating and redraws the stars, button tint, message and emoji.
        when (ratingStep) {
            // Step 0 gives rating 1 and is the only step where firstStar is filled while the other
            // four are unfilled; every branch sets all five stars, so no image from an earlier
            // click survives.
            0 -> {
                // Writing element rather than replacing the ref makes the change visible to every
                // other holder of this same IntRef object.
                ratingState.element = 1
                // If contextHolder.activity is null, let is skipped and setImageDrawable receives
                // null, clearing the star instead of failing; the same holds for every lookup
                // below.
                firstStar.setImageDrawable(contextHolder.activity?.let {
                    DrawableLoader.getDrawable(
                        it, R.drawable.rate_star
                    )
                })
                secondStar.setImageDrawable(contextHolder.activity?.let {
                    DrawableLoader.getDrawable(
                        it, R.drawable.unfilled_star
                    )
                })
                thirdStar.setImageDrawable(contextHolder.activity?.let {
                    DrawableLoader.getDrawable(
                        it, R.drawable.unfilled_star
                    )
                })
                fourthStar.setImageDrawable(contextHolder.activity?.let {
                    DrawableLoader.getDrawable(
                        it, R.drawable.unfilled_star
                    )
                })
                fifthStar.setImageDrawable(contextHolder.activity?.let {
                    DrawableLoader.getDrawable(
                        it, R.drawable.unfilled_star
                    )
                })
                // The tint is app_color in all five branches, so the button looks the same for any
                // rating; only the stars, message and emoji vary.
                rateButton.setBackgroundTintList(contextHolder.activity?.let {
                    ColorResolver.getColorStateList(
                        it, R.color.app_color
                    )
                })
                // Steps 0, 1 and 2 show exit_upset, and steps 3 and above show exit_thanks; with
                // no activity, getString is skipped and the text is set from null.
                messageView.setText(contextHolder.activity?.getString(R.string.exit_upset))
                // Each step picks its own emoji: ic_emoji_sad2, ic_emoji_sad, ic_emoji_ufff,
                // ic_emoji_happy and ic_emoji_happy_love for steps 0, 1, 2, 3 and all others.
                emojiView.setImageDrawable(contextHolder.activity?.let {
                    DrawableLoader.getDrawable(
                        it, R.drawable.ic_emoji_sad2
                    )
                })
            }
            // Step 1 gives rating 2 and fills from the fifth end: fourthStar and fifthStar get
            // rate_star, and the first three get unfilled_star.
            1 -> {
                ratingState.element = 2
                firstStar.setImageDrawable(contextHolder.activity?.let {
                    DrawableLoader.getDrawable(
                        it, R.drawable.unfilled_star
                    )
                })
                secondStar.setImageDrawable(contextHolder.activity?.let {
                    DrawableLoader.getDrawable(
                        it, R.drawable.unfilled_star
                    )
                })
                thirdStar.setImageDrawable(contextHolder.activity?.let {
                    DrawableLoader.getDrawable(
                        it, R.drawable.unfilled_star
                    )
                })
                fourthStar.setImageDrawable(contextHolder.activity?.let {
                    DrawableLoader.getDrawable(
                        it, R.drawable.rate_star
                    )
                })
                fifthStar.setImageDrawable(contextHolder.activity?.let {
                    DrawableLoader.getDrawable(
                        it, R.drawable.rate_star
                    )
                })
                rateButton.setBackgroundTintList(contextHolder.activity?.let {
                    ColorResolver.getColorStateList(
                        it, R.color.app_color
                    )
                })
                messageView.setText(contextHolder.activity?.getString(R.string.exit_upset))
                emojiView.setImageDrawable(contextHolder.activity?.let {
                    DrawableLoader.getDrawable(
                        it, R.drawable.ic_emoji_sad
                    )
                })
            }
            // Step 2 gives rating 3: thirdStar through fifthStar are filled, so the filled run
            // grows by one star toward firstStar per step.
            2 -> {
                ratingState.element = 3
                firstStar.setImageDrawable(contextHolder.activity?.let {
                    DrawableLoader.getDrawable(
                        it, R.drawable.unfilled_star
                    )
                })
                secondStar.setImageDrawable(contextHolder.activity?.let {
                    DrawableLoader.getDrawable(
                        it, R.drawable.unfilled_star
                    )
                })
                thirdStar.setImageDrawable(contextHolder.activity?.let {
                    DrawableLoader.getDrawable(
                        it, R.drawable.rate_star
                    )
                })
                fourthStar.setImageDrawable(contextHolder.activity?.let {
                    DrawableLoader.getDrawable(
                        it, R.drawable.rate_star
                    )
                })
                fifthStar.setImageDrawable(contextHolder.activity?.let {
                    DrawableLoader.getDrawable(
                        it, R.drawable.rate_star
                    )
                })
                rateButton.setBackgroundTintList(contextHolder.activity?.let {
                    ColorResolver.getColorStateList(
                        it, R.color.app_color
                    )
                })
                messageView.setText(contextHolder.activity?.getString(R.string.exit_upset))
                emojiView.setImageDrawable(contextHolder.activity?.let {
                    DrawableLoader.getDrawable(
                        it, R.drawable.ic_emoji_ufff
                    )
                })
            }
            // Step 3 gives rating 4: only firstStar stays unfilled, and the message switches to
            // thanks with the happy emoji.
            3 -> {
                ratingState.element = 4
                firstStar.setImageDrawable(contextHolder.activity?.let {
                    DrawableLoader.getDrawable(
                        it, R.drawable.unfilled_star
                    )
                })
                secondStar.setImageDrawable(contextHolder.activity?.let {
                    DrawableLoader.getDrawable(
                        it, R.drawable.rate_star
                    )
                })
                thirdStar.setImageDrawable(contextHolder.activity?.let {
                    DrawableLoader.getDrawable(
                        it, R.drawable.rate_star
                    )
                })
                fourthStar.setImageDrawable(contextHolder.activity?.let {
                    DrawableLoader.getDrawable(
                        it, R.drawable.rate_star
                    )
                })
                fifthStar.setImageDrawable(contextHolder.activity?.let {
                    DrawableLoader.getDrawable(
                        it, R.drawable.rate_star
                    )
                })
                rateButton.setBackgroundTintList(contextHolder.activity?.let {
                    ColorResolver.getColorStateList(
                        it, R.color.app_color
                    )
                })
                messageView.setText(contextHolder.activity?.getString(R.string.exit_thanks))
                emojiView.setImageDrawable(contextHolder.activity?.let {
                    DrawableLoader.getDrawable(
                        it, R.drawable.ic_emoji_happy
                    )
                })
            }
            else -> {
                // Any step other than 0 to 3 lands here; for example, ratingStep 4 or -1 both set
                // rating 5 and fill all five stars, with the love emoji.
                ratingState.element = 5
                firstStar.setImageDrawable(contextHolder.activity?.let {
                    DrawableLoader.getDrawable(
                        it, R.drawable.rate_star
                    )
                })
                secondStar.setImageDrawable(contextHolder.activity?.let {
                    DrawableLoader.getDrawable(
                        it, R.drawable.rate_star
                    )
                })
                thirdStar.setImageDrawable(contextHolder.activity?.let {
                    DrawableLoader.getDrawable(
                        it, R.drawable.rate_star
                    )
                })
                fourthStar.setImageDrawable(contextHolder.activity?.let {
                    DrawableLoader.getDrawable(
                        it, R.drawable.rate_star
                    )
                })
                fifthStar.setImageDrawable(contextHolder.activity?.let {
                    DrawableLoader.getDrawable(
                        it, R.drawable.rate_star
                    )
                })
                rateButton.setBackgroundTintList(contextHolder.activity?.let {
                    ColorResolver.getColorStateList(
                        it, R.color.app_color
                    )
                })
                messageView.setText(contextHolder.activity?.getString(R.string.exit_thanks))
                emojiView.setImageDrawable(contextHolder.activity?.let {
                    DrawableLoader.getDrawable(
                        it, R.drawable.ic_emoji_happy_love
                    )
                })
            }
        }
    }
}
