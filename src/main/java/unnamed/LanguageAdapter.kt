/*
 * Shows the language rows through ListAdapter, diffing by id for identity and by data-class
 * equality for content. Each bind fills the labels and tick from isChecked. It also sets a click
 * handler that marks only the tapped code as checked across the whole list, redraws every row and
 * reports the code to the listener.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.LanguageItemBinding
import com.elvizo.transfer.smartswitch.R
import listener.LanguageSelectionListener
import model.LanguageItem

/**
 * The language list: each row shows the native label and the English name, with a tick on the
 * checked one. A tap checks that row alone and tells the listener its code.
 */
class LanguageAdapter(private val listener: LanguageSelectionListener) :
    ListAdapter<LanguageItem, LanguageAdapter.Holder>(Diff) {

    class Holder(val binding: LanguageItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LanguageItemBinding.bind(LayoutInflater.from(parent.context).inflate(R.layout.item_language, parent, false)))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = getItem(position)
        holder.binding.nativeLang.text = item.label
        holder.binding.txtLang.text = item.name
        holder.binding.imgLangTick.visibility = if (item.isChecked) View.VISIBLE else View.INVISIBLE
        holder.binding.root.isSelected = item.isChecked
        holder.binding.root.setOnClickListener {
            // Items are changed in place rather than submitted as a new list, which is why every
            // row is then redrawn with notifyDataSetChanged.
            currentList.forEach { it.isChecked = it.code == item.code }
            notifyDataSetChanged()
            listener.onLanguageSelected(item.code)
        }
    }

    private object Diff : DiffUtil.ItemCallback<LanguageItem>() {
        /**
         * Rows with the same id are the same language even when isChecked differs; contents then
         * compare every field.
         */
        override fun areItemsTheSame(oldItem: LanguageItem, newItem: LanguageItem) = oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: LanguageItem, newItem: LanguageItem) = oldItem == newItem
    }
}
