/*
 * Carries a document's name, path, extension and pick flag through a Parcel; the Uri comes from
 * the path.
 */
package com.elvizo.transfer.smartswitch.models

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import java.io.File

/** One document on the device: file name, absolute path, extension ("pdf", "docx"...) and whether it is picked. */
class FilesModel(val name: String, val pathFile: String, val fileType: String, var isCheck: Boolean) : Parcelable {
    /**
     * Rebuilt on each access from pathFile and never parcelled.
     */
    val uri: Uri
        get() = Uri.fromFile(File(pathFile))

    override fun describeContents() = 0

    /**
     * Order must match createFromParcel: name, path, extension, then isCheck stored as the int 1
     * or 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(pathFile)
        dest.writeString(fileType)
        dest.writeInt(if (isCheck) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FilesModel> {
            override fun createFromParcel(source: Parcel) =
                FilesModel(source.readString()!!, source.readString()!!, source.readString()!!, source.readInt() == 1)

            override fun newArray(size: Int) = arrayOfNulls<FilesModel>(size)
        }
    }
}
