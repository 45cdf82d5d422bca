/*
 * Row holder that keeps the item binding, so bind code can reach the row's views directly; the
 * binding's root becomes the item view.
 */
package app.transfer;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.FileTransferItemBinding;

public final class FileViewHolder extends RecyclerView.ViewHolder {
    public final FileTransferItemBinding binding;

    public FileViewHolder(FileTransferItemBinding fileTransferItemBinding) {
        super(fileTransferItemBinding.root);
        this.binding = fileTransferItemBinding;
    }
}
