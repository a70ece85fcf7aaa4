/*
 * Parcelable label with hand-written parceling: writeToParcel and the Parcel constructor must
 * handle the fields in the same order, and CREATOR rebuilds instances from that data.
 */
package com.seltevo.youni.core.model.content

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class Label(
    val id: Int,
    val labelName: String,
    val createdAt: Date
) : Parcelable {
    /**
     * Reads int, string, then Date in the order they are written; a null label name throws here.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readSerializable() as Date
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(labelName)
        parcel.writeSerializable(createdAt)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * True only when id is 0; any other id, negative included, gives false.
     */
    fun isNew(): Boolean {
        return id == 0
    }

    companion object CREATOR : Parcelable.Creator<Label> {
        override fun createFromParcel(parcel: Parcel): Label {
            return Label(parcel)
        }

        override fun newArray(size: Int): Array<Label?> {
            return arrayOfNulls(size)
        }
    }
}
