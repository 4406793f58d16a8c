/*
 * Parcelable holder that pairs an id with a GoogleAdBridge, but only the id is written to a parcel
 * and read back from it. Instances recreated from a parcel therefore carry a null bridge.
 */
package com.velvovik.adapters.google.core

import android.os.Parcel
import android.os.Parcelable

internal class BridgeParcelable(
    val id: Int,
    var bridge: GoogleAdBridge?
) : Parcelable {

    /**
     * The parcel holds only an int and no file descriptors, so the content flags are 0.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BridgeParcelable> {
            override fun createFromParcel(parcel: Parcel): BridgeParcelable {
                return BridgeParcelable(parcel.readInt(), null)
            }

            override fun newArray(size: Int): Array<BridgeParcelable?> {
                return arrayOfNulls(size)
            }
        }
    }
}
