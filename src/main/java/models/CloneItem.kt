/*
 * Lets a clone-screen row travel in a Parcel: writeToParcel writes title, type, icon, count and
 * selected in a fixed order, and CREATOR reads them back in that same order, so the two must
 * change together.
 */
package models

import android.os.Parcel
import android.os.Parcelable

/** One row of the clone screen: title, kind (1 photos, 2 videos, 3 audios, 4 documents), icon, file count, picked. */
class CloneItem(
    @JvmField val title: String,
    @JvmField val type: Int,
    @JvmField val icon: Int,
    @JvmField var count: Int = 0,
    @JvmField var selected: Boolean = false
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeInt(type)
        dest.writeInt(icon)
        dest.writeInt(count)
        // selected is written as 1 or 0, and reading treats only 1 as true.
        dest.writeInt(if (selected) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CloneItem> {
            override fun createFromParcel(source: Parcel) =
                CloneItem(source.readString()!!, source.readInt(), source.readInt(), source.readInt(), source.readInt() == 1)

            override fun newArray(size: Int) = arrayOfNulls<CloneItem>(size)
        }
    }
}
