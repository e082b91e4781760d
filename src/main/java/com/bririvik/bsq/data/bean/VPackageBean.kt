/*
 * Holds one voice package's count, id, name, cover text, type and VIP flag, and writes them to an
 * Android Parcel by hand. writeToParcel and CREATOR.createFromParcel must keep the same field
 * order, because a Parcel is read back by position.
 */
package com.bririvik.bsq.data.bean

import android.os.Parcel
import android.os.Parcelable

data class VPackageBean(
    var contentCount: Int? = 0,//语音内容数量
    var id: Int,//语音包id
    var name: String,//名称
    var titleCover: String,//说明
    var typeId: Int,
    var isVip: Boolean = false,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The nullable count takes a 0/1 presence marker first, so a null count writes a lone 0
        // and the reader skips the second read.
        if (contentCount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(contentCount!!)
        }
        dest.writeInt(id)
        dest.writeString(name)
        dest.writeString(titleCover)
        dest.writeInt(typeId)
        // compareTo(false) gives 1 for true and 0 for false, and the reader maps any nonzero value
        // back to true.
        dest.writeInt(isVip.compareTo(false))
    }

    companion object CREATOR : Parcelable.Creator<VPackageBean> {
        override fun createFromParcel(parcel: Parcel): VPackageBean {
            // The two readString()!! calls hold because name and titleCover are non-null
            // properties when written.
            return VPackageBean(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<VPackageBean?> {
            return arrayOfNulls(size)
        }
    }
}
