/*
 * A store's name, icon and URL, sent through a Parcel as three strings. createFromParcel reads
 * them back in the order writeToParcel wrote them, so both must change together. Null values pass
 * through as null.
 */
package com.bravimex.www.essentialsbyartistry.shared.data.model

import android.os.Parcel
import android.os.Parcelable

class StoresModel(var name: String? = null, var icon: String? = null, var url: String? = null) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(icon)
        parcel.writeString(url)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<StoresModel> {
        override fun createFromParcel(parcel: Parcel) =
            StoresModel(parcel.readString(), parcel.readString(), parcel.readString())

        override fun newArray(size: Int) = arrayOfNulls<StoresModel>(size)
    }
}
