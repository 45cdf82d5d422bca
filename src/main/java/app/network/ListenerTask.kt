/*
 * Measures transfer speed by sampling a running byte total. Callers push that total through
 * updateCurrentSize, and a job that start arms on one shared scheduler thread turns the change
 * since the previous sample into text for every observer. stop, close and cancel all cancel that
 * job and empty its slot, so start can arm it again.
 */
package app.network

import java.util.concurrent.Executor
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.atomic.AtomicReference

/**
 * The speed of one file's transfer: [updateCurrentSize] reports the bytes done so far, and once a
 * second, after [start], each observer hears the speed as text ("1.2 MB/s").
 */
class ListenerTask {
    private val observers = LinkedBlockingDeque<(String) -> Unit>()
    private val started = AtomicBoolean(false)
    private val progressScheduled = AtomicBoolean(false)
    private val currentSize = AtomicLong(0L)
    private val lastSize = AtomicLong(0L)
    private val tick = AtomicReference<ScheduledFuture<*>?>(null)

    fun observers(): LinkedBlockingDeque<(String) -> Unit> = observers

    fun listeners(): LinkedBlockingDeque<(String) -> Unit> = observers

    fun started(): AtomicBoolean = started

    fun progressScheduled(): AtomicBoolean = progressScheduled

    /**
     * Does nothing while a job is armed; otherwise both counters restart at zero.
     */
    fun start() {
        if (tick.get() != null) return
        currentSize.set(0L)
        lastSize.set(0L)
        tick.set(timer.scheduleWithFixedDelay({
            val now = currentSize.get()
            // getAndSet makes this sample the next baseline: totals of 5000000 and then 6200000
            // give 1200000 for that second.
            val speed = now - lastSize.getAndSet(now)
            // A total smaller than the last sample would give a negative speed, which is shown as
            // 0.
            val text = app.reflect.ViewFinder.formatSize(maxOf(speed, 0L)) + "/s"
            observers.forEach { it(text) }
        }, 1, 1, TimeUnit.SECONDS))
    }

    fun updateCurrentSize(size: Long) {
        currentSize.set(size)
    }

    fun reset() {
        currentSize.set(0L)
        lastSize.set(0L)
    }

    fun stop() {
        tick.getAndSet(null)?.cancel(false)
    }

    fun close() = stop()

    fun cancel() = stop()

    companion object {
        // A shared daemon thread runs the ticks of all instances in turn.
        private val timer = Executors.newSingleThreadScheduledExecutor { r -> Thread(r, "ListenerTask").apply { isDaemon = true } }
        private val work: Executor = Executors.newSingleThreadExecutor { r -> Thread(r, "ListenerTaskWork").apply { isDaemon = true } }

        @JvmField
        val shared: Companion = this

        @JvmStatic
        fun executor(): Executor = work
    }
}
