// Stands in for io.github.tans5:tuiutils (not served): what View.clicks() keeps in a view's
// tui_clicks_job_id tag, so that a later bind can close the channel and cancel the job.
package app.clicks

import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel

class ClickTask(val job: Job, val channel: Channel<Unit>)
