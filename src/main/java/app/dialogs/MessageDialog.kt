/*
 * Shows a one-button message dialog and lets a suspended caller wait for it to go away.
 * bindContent fills the title, message and button text, then sends the button's clicks through a
 * channel. A coroutine reads that channel and runs the handler one click at a time; the job is
 * stored on the button so a later bind can cancel it. onDestroy resumes the listener's
 * continuation with null and notifies BaseDialogFragment2, and two atomic flags make each of these
 * happen at most once.
 */
package app.dialogs

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import app.clicks.BaseDialogFragment
import app.clicks.BaseDialogFragment2
import app.clicks.ClickTask
import app.reflect.ViewFinder
import com.elvizo.transfer.smartswitch.R
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MessageDialog : BaseDialogFragment<Unit> {
    
    /**
     * The first onDestroy resumes its continuation with null. It is null for the no-argument
     * constructor or when the caller passes none.
     */
    @JvmField val listener: TaskResumeListener?
    @JvmField val dismissed = AtomicBoolean(false)
    private val destroyNotified = AtomicBoolean(false)
    private val title: String?
    private val message: String?
    private val positiveButtonText: String?
    
    constructor() : super(Unit) {
        // With this form, every text is empty when bound and there is nothing to resume.
        this.listener = null
        this.title = null
        this.message = null
        this.positiveButtonText = null
    }
    
    constructor(
        title: String?,
        message: String,
        positiveButtonText: String,
        listener: TaskResumeListener?
    ) : super(Unit) {
        this.listener = listener
        this.title = title
        this.message = message
        this.positiveButtonText = positiveButtonText
    }
    
    override fun bindContent(view: View) {
        // This lookup only checks that the button row exists. Each missing view fails with a
        // NullPointerException naming its resource.
        ViewFinder.findChildView<LinearLayout>(R.id.action_button_layout, view) ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.action_button_layout)))
        val messageTv = ViewFinder.findChildView<TextView>(R.id.message_tv, view) ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.message_tv)))
        val positiveButton = ViewFinder.findChildView<Button>(R.id.positive_button, view) ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.positive_button)))
        val titleTv = ViewFinder.findChildView<TextView>(R.id.title_tv, view) ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.title_tv)))
        // Throws ClassCastException if the layout root is not a ConstraintLayout.
        view as ConstraintLayout
        
        titleTv.text = title ?: ""
        messageTv.text = message ?: ""
        positiveButton.text = positiveButtonText ?: ""
        @Suppress("UNCHECKED_CAST")
        val clickHandler = ResumeWaitersCoroutine(this, null) as suspend () -> Unit
        val clickContext: CoroutineContext = EmptyCoroutineContext
        // Cancel the click task left on this button by an earlier bind.
        val lastTask = positiveButton.getTag(R.id.tui_clicks_job_id)
        if (lastTask != null && lastTask is ClickTask) {
            Log.d("tUiUtilsClicks", "Find last click task and cancel it.")
            lastTask.channel.close(null)
            val lastJob = lastTask.job
            if (lastJob.isActive) {
                lastJob.cancel("Cancel from new clicks.")
            }
            positiveButton.setTag(R.id.tui_clicks_job_id, null)
        }
        // Capacity 0 with DROP_OLDEST holds at most one pending click and replaces an older one,
        // so trySend from the click listener never blocks.
        val clickChannel = Channel<Unit>(0, BufferOverflow.DROP_OLDEST) { }
        // Clicks are handled one at a time. The next click is read only after the handler returns
        // and 300 ms pass, so taps during that window collapse into one later run.
        val clickJob = launch {
            positiveButton.setOnClickListener { clickChannel.trySend(Unit) }
            for (click in clickChannel) {
                withContext(clickContext) { clickHandler() }
                delay(300L)
            }
        }
        // Saved on the button so the next bind finds this job, cancels it and closes this channel.
        positiveButton.setTag(R.id.tui_clicks_job_id, ClickTask(clickJob, clickChannel))
    }
    
    override fun setupContent() {
    
    }
    
    override fun createContentView(context: FragmentActivity, parent: ViewGroup?): View {
        
        return LayoutInflater.from(context)
            .inflate(R.layout.no_optional_dialog_layout, parent, false)
    }
    
    /**
     * onDestroy can run more than once, for example after recreation. The flags make the resume
     * and the notification each happen at most once.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (dismissed.compareAndSet(false, true)) {
            val listener = this.listener
            if (listener != null) {
                val continuation = listener.continuation
                if (continuation.isActive) {
                    // Lets a caller suspended on the listener continue when the dialog goes away.
                    // A continuation that is no longer active is skipped.
                    continuation.resumeWith(Result.success(null))
                }
            }
        }
        if (destroyNotified.compareAndSet(false, true)) {
            BaseDialogFragment2.notifyDestroyed(this)
        }
    }
}
