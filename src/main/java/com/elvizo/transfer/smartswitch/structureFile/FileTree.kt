/*
 * Holds one directory level's folder and file leaves, its path and an optional parent level.
 */
package com.elvizo.transfer.smartswitch.structureFile

import androidx.annotation.Keep

@Keep
data class FileTree(
    val dirLeafs: List<FileLeaf.DirectoryFileLeaf>,
    val fileLeafs: List<FileLeaf.CommonFileLeaf>,
    val path: String,
    val parentTree: FileTree?
)
