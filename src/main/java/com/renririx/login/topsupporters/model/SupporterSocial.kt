/*
 * Holds an icon value, a title and a url, and writes them to a Parcel and reads them back in the
 * fixed order icon, title, url.
 */
package com.renririx.login.topsupporters.model

import android.os.Parcel
import android.os.Parcelable

data class SupporterSocial (
    val socialIcon: Int,
    val socialTitle: String,
    var socialUrl: String = ""
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SupporterSocial> = Creator()
    }

    /**
     * Reads fields in the same order writeToParcel wrote them, and the !! calls throw if a string
     * was written as null.
     */
    class Creator : Parcelable.Creator<SupporterSocial> {
        override fun createFromParcel(parcel: Parcel): SupporterSocial {
            return SupporterSocial(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<SupporterSocial?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(socialIcon)
        dest.writeString(socialTitle)
        dest.writeString(socialUrl)
    }
}
