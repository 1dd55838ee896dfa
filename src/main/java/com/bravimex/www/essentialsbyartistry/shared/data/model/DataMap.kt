/*
 * Wraps a string-keyed map as a Parcelable. The map goes out with writeMap and comes back into a
 * fresh HashMap through readMap, which uses this class's loader for any custom values.
 */
package com.bravimex.www.essentialsbyartistry.shared.data.model

import android.os.Parcel
import android.os.Parcelable

/** A JSON object of named values, such as share_url and shop_url. */
class DataMap(var map: HashMap<String, Any?> = HashMap()) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeMap(map)

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<DataMap> {
        override fun createFromParcel(parcel: Parcel) =
            DataMap(HashMap<String, Any?>().apply { parcel.readMap(this, DataMap::class.java.classLoader) })

        override fun newArray(size: Int) = arrayOfNulls<DataMap>(size)
    }
}
