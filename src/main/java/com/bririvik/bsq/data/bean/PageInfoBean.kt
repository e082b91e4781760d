/*
 * Holds paging state (the more flag, page, size and totals) and copies it through a Parcel as five
 * ints in declaration order.
 */
package com.bririvik.bsq.data.bean

import android.os.Parcel
import android.os.Parcelable

data class PageInfoBean(
    var isMore:Boolean,
    var page:Int,
    var size:Int,
    var totalNum:Int,
    var totalPage:Int
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // isMore is stored as an int, 1 for true and 0 for false; on reading, any nonzero value
        // counts as true.
        parcel.writeInt(if(isMore) 1 else 0)
        parcel.writeInt(page)
        parcel.writeInt(size)
        parcel.writeInt(totalNum)
        parcel.writeInt(totalPage)
    }

    companion object CREATOR:Parcelable.Creator<PageInfoBean> {
        override fun createFromParcel(source: Parcel): PageInfoBean {
            // Reads must follow the write order exactly, since all five values are plain ints and
            // a swap would go unnoticed.
            return PageInfoBean(
                source.readInt() != 0,
                source.readInt(),
                source.readInt(),
                source.readInt(),
                source.readInt(),
            )
        }

        override fun newArray(size: Int): Array<PageInfoBean?> {
            return arrayOfNulls(size)
        }

    }
}
