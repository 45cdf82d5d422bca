/*
 * Row holder with no fields of its own; it only passes the binding's root view to RecyclerView.
 */
package app.transfer;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.FileTransferItemBinding;

public final class FileViewHolder2 extends RecyclerView.ViewHolder {
    public FileViewHolder2(FileTransferItemBinding binding) {
        super(binding.root);
    }
}
