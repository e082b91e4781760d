/*
 * Bundles a nullable count, URL prefix and list of VPackageBean items and moves them through a
 * Parcel. Count and list each get a 0/1 presence flag before their data, while urlPre is written
 * with writeString and read back with readString. createFromParcel must read flag, count, string,
 * flag, size and items in exactly the write order.
 */
package com.bririvik.bsq.data.bean

import android.os.Parcel
import android.os.Parcelable

data class MyCollectVoicesBean (
    var count: Int? = null,
    var urlPre:String? = null,
    var content:List<VPackageBean>? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each nullable field is preceded by a presence flag
        val countValue = count
        if (countValue == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(countValue)
        }
        parcel.writeString(urlPre)
        val list = content
        if (list == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(list.size)
            list.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MyCollectVoicesBean> {
        override fun createFromParcel(parcel: Parcel): MyCollectVoicesBean {
            // Constructor arguments are evaluated left to right, which keeps the reads aligned
            // with the writes; a null count occupies only a single 0.
            return MyCollectVoicesBean(
                if(parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if(parcel.readInt() == 0) null else {
                    val size = parcel.readInt()
                    val mutableListOf = mutableListOf<VPackageBean>()
                    for (i in 0 until size){
                        mutableListOf.add(VPackageBean.CREATOR.createFromParcel(parcel))
                    }
                    mutableListOf
                }
            )
        }

        override fun newArray(size: Int): Array<MyCollectVoicesBean?> {
            return arrayOfNulls(size)
        }
    }
}
