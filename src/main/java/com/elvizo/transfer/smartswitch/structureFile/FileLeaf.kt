/*
 * Models directory-listing entries as a closed set: plain files carry a size, directories carry a
 * child count, and both share a name, path and modification time.
 */
package com.elvizo.transfer.smartswitch.structureFile

import androidx.annotation.Keep

@Keep
sealed class FileLeaf {
    abstract val name: String
    abstract val path: String
    abstract val lastModified: Long

    @Keep
    data class CommonFileLeaf(
        override val name: String, override val path: String,
        override val lastModified: Long, val size: Long
    ) : FileLeaf()

    @Keep
    data class DirectoryFileLeaf(
        override val name: String,
        override val path: String,
        override val lastModified: Long,
        val childrenCount: Long
    ) : FileLeaf()
}
