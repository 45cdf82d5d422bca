/*
 * Carries an audio file's name, path and pick flag through a Parcel; the Uri is derived, not
 * stored.
 */
package com.elvizo.transfer.smartswitch.models

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import java.io.File

/** One audio file on the device: file name, absolute path and whether it is picked. */
class AudioModel(val name: String, val pathAudio: String, var isCheck: Boolean) : Parcelable {
    /**
     * Built anew on every read from pathAudio; it is not written to the parcel.
     */
    val uri: Uri
        get() = Uri.fromFile(File(pathAudio))

    override fun describeContents() = 0

    /**
     * Writes name, path, then isCheck as 1 or 0; createFromParcel reads them back in this order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(pathAudio)
        dest.writeInt(if (isCheck) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AudioModel> {
            override fun createFromParcel(source: Parcel) =
                AudioModel(source.readString()!!, source.readString()!!, source.readInt() == 1)

            override fun newArray(size: Int) = arrayOfNulls<AudioModel>(size)
        }
    }
}
