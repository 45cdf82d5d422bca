/*
 * Makes an installed app's row Parcelable; writeToParcel and CREATOR must keep the same field
 * order.
 */
package com.elvizo.transfer.smartswitch.models

import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable

/** One installed app: APK path, label, package name, icon, size text ("x.xx MB") and whether it is picked. */
class AppModel(
    val appPath: String,
    val appName: String,
    val packageName: String,
    val icon: Bitmap?,
    val size: String,
    var isCheck: Boolean
) : Parcelable {
    override fun describeContents() = 0

    /**
     * Writes three strings, the icon, the size text, then isCheck as 1 or 0, the order
     * createFromParcel reads them in.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(appPath)
        dest.writeString(appName)
        dest.writeString(packageName)
        // A null icon is written as a null marker and read back as null.
        dest.writeParcelable(icon, flags)
        dest.writeString(size)
        dest.writeInt(if (isCheck) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AppModel> {
            // The non-null asserts hold for parcels written above with non-null strings.
            override fun createFromParcel(source: Parcel) = AppModel(
                source.readString()!!, source.readString()!!, source.readString()!!,
                source.readParcelable(Bitmap::class.java.classLoader), source.readString()!!,
                source.readInt() == 1
            )

            override fun newArray(size: Int) = arrayOfNulls<AppModel>(size)
        }
    }
}
