package com.elvizo.transfer.smartswitch.libs.transferproto.fileexplore.model

import java.io.File

/** A file offered for transfer: its name, its path on the sending phone, size and time. */
data class FileExploreFile(
    val name: String,
    val path: String,
    val size: Long,
    val lastModify: Long,
) {
    companion object {
        /**
         * Size and time are read once here. Later changes to the file are not reflected.
         */
        fun fromFile(file: File): FileExploreFile =
            FileExploreFile(file.name, file.absolutePath, file.length(), file.lastModified())
    }
}
