/*
 * A dialog fragment base that builds its content view from the host activity, wraps it in a
 * dialog, and binds it once the dialog exists. In onCreateDialog, subclasses are called in the
 * order createContentView, createDialog, setupContent. bindContent runs later, on the first
 * onGetLayoutInflater call after a dialog exists. An instance restored from saved state is
 * dismissed in onCreate instead of being shown again. The companion helpers run show and dismiss
 * on the main thread and post them there when called from another thread.
 */
package app.clicks

import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.appcompat.app.AppCompatDialogFragment
import app.ui.DialogConfigs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import java.util.concurrent.atomic.AtomicBoolean

abstract class BaseDialogFragment2 : AppCompatDialogFragment() {

    companion object {
        const val NO_ID = 0

        /**
         * 在主线程上关闭 Dialog。
         */
        @JvmStatic
        fun dismissSafely(dialog: BaseDialogFragment2) {
            val action = { dialog.dismiss() }
            if (Looper.myLooper() == Looper.getMainLooper()) {
                action()
            } else {
                // From another thread the dismissal is only posted, so the dialog is usually still
                // showing when this method returns.
                Handler(Looper.getMainLooper()).post(action)
            }
        }

        /**
         * 在主线程上显示 Dialog。
         */
        @JvmStatic
        fun showSafely(dialog: BaseDialogFragment2, fragmentManager: FragmentManager, tag: String) {
            val action = { dialog.show(fragmentManager, tag) }
            if (Looper.myLooper() == Looper.getMainLooper()) {
                action()
            } else {
                Handler(Looper.getMainLooper()).post(action)
            }
        }

        /**
         * Stops the coroutines of a destroyed dialog that is also a coroutine scope.
         */
        @JvmStatic
        fun notifyDestroyed(dialog: BaseDialogFragment2) {
            (dialog as? CoroutineScope)?.cancel()
        }
    }

    /**
     * Makes bindContent run at most once per instance, although onGetLayoutInflater can be called
     * many times; compareAndSet succeeds only on the first false-to-true flip.
     */
    val contentBound = AtomicBoolean(false)
    var contentView: View? = null

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            // A fragment recreated from saved state is closed at once rather than shown again with
            // its old state.
            dismissSafely(this)
        }
    }

    final override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        if (savedInstanceState != null) {
            // For a restored instance no content view is built, so contentView stays null and
            // bindContent is never reached.
            return super.onCreateDialog(savedInstanceState)
        }
        // Without an attached activity a plain dialog is returned and contentView stays null.
        val act = activity ?: return super.onCreateDialog(null)
        val decor = act.window.decorView as ViewGroup
        val view = createContentView(act, decor)
        (view.parent as? ViewGroup)?.removeAllViews()
        contentView = view
        val dialog = createDialog(view)
        // setupContent runs after contentView and the dialog are set, but before bindContent.
        setupContent()
        return dialog
    }

    final override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        // Binding waits until a dialog exists and then happens only once.
        if (dialog != null && contentBound.compareAndSet(false, true)) {
            contentView?.let { bindContent(it) }
        }
        return inflater
    }

    /**
     * Subclasses can override this to build another ContentDialog; requireActivity throws if the
     * fragment is detached.
     */
    open fun createDialog(view: View): ContentDialog = DialogConfigs.create(requireActivity(), view, 62)

    abstract fun createContentView(activity: FragmentActivity, decorView: ViewGroup?): View

    abstract fun bindContent(view: View)

    abstract fun setupContent()

    /**
     * Every dismissal, including dismissSafely, skips the state-loss check, so dismissing after
     * onSaveInstanceState does not throw.
     */
    final override fun dismiss() = dismissAllowingStateLoss()
}
