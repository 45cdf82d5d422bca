/*
 * Shows a dialog made only of the inflated loading layout. Binding and setup do nothing, and
 * createDialog makes the dialog non-cancelable before building it through DialogConfigs.
 */
package app.dialogs

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import app.clicks.BaseDialogFragment2
import app.clicks.ContentDialog as DialogConfig
import app.ui.DialogConfigs
import com.elvizo.transfer.smartswitch.R

class LoadingDialog : BaseDialogFragment2() {
    
    override fun createContentView(context: FragmentActivity, parent: ViewGroup?): View {
        return LayoutInflater.from(context).inflate(R.layout.loading_dialog_layout, parent, false)
    }
    
    override fun bindContent(view: View) {
    
    }
    
    override fun setupContent() {
    }
    
    override fun createDialog(dialogView: View): DialogConfig {
        // Back presses and outside taps cannot dismiss the dialog, so it stays until code closes
        // it.
        isCancelable = false
        
        return DialogConfigs.create(requireActivity(), dialogView, 56)
    }
}
