/*
 * A fragment base that inflates its layout once and reuses that view whenever the view is
 * recreated. This works because the instance is retained. onCreate turns on retention, reads
 * arguments through setupArgs and, after a restore, removes the fragments that share this tag.
 * onCreateView inflates a new view or reuses contentView, and calls bindView each time.
 */
package app.clicks

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

abstract class BaseFragment() : Fragment() {

    abstract fun getLayoutId(): Int

    abstract fun setupArgs()

    abstract fun bindView(view: View)

    var contentView: View? = null

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Retention keeps this object and its contentView alive across configuration changes,
        // which is what lets onCreateView reuse the view.
        retainInstance = true
        setupArgs()
        // 系统恢复时，移除 tag 与当前 Fragment 相同的 Fragment
        if (savedInstanceState != null) {
            val duplicates = parentFragmentManager.fragments.filter { it.tag == tag }
            if (duplicates.isNotEmpty()) {
                parentFragmentManager.beginTransaction().apply {
                    duplicates.forEach { remove(it) }
                }.commitAllowingStateLoss()
                Log.d("BaseFragment", "Remove restore fragments: $duplicates")
            }
        }
    }

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // bindView is called on both paths, so it must cope with being called again on the same
        // view.
        val view = contentView ?: run {
            Log.d("BaseFragment", "LastContentView is null, create new ContentView")
            return inflater.inflate(getLayoutId(), container, false).also {
                contentView = it
                bindView(it)
            }
        }
        bindView(view)
        contentView = view
        return view
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
