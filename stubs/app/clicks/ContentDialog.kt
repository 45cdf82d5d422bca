// Stands in for io.github.tans5:tuiutils (not served): the plain dialog its createDefaultDialog builds
// around a content view (no title, transparent window, dimmed background).
package app.clicks

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.app.AppCompatDialog

open class ContentDialog(activity: Activity, view: View) : AppCompatDialog(activity) {
    init {
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(view)
        window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setDimAmount(0.4f)
        }
    }
}
