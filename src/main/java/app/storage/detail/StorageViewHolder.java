/*
 * Row holder that keeps the LanguageItemBinding so binding code can reach child views directly;
 * the binding's root becomes itemView.
 */
package app.storage.detail;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.LanguageItemBinding;

public final class StorageViewHolder extends RecyclerView.ViewHolder {

    public final LanguageItemBinding binding;

    public StorageViewHolder(@NonNull LanguageItemBinding languageItemBinding) {
        super(languageItemBinding.root);
        this.binding = languageItemBinding;
    }
}
