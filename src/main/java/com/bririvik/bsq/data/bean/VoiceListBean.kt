/*
 * Moves one page of VoiceBean items plus its paging info through a Parcel, flattening the list by
 * hand. writeToParcel writes a count, then each item, then the page info. createFromParcel must
 * read them back in exactly that order, because a Parcel is read in sequence.
 */
package com.bririvik.bsq.data.bean

import android.os.Parcel
import android.os.Parcelable

data class VoiceListBean(
    var content: List<VoiceBean>,
    var pageInfo: PageInfoBean,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The count tells the reader how many items follow; an empty list writes only 0 and reads
        // back as an empty list.
        parcel.writeInt(content.size)
        for (element in content) {
            element.writeToParcel(parcel, flags)
        }
        pageInfo.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VoiceListBean> {
        override fun createFromParcel(parcel: Parcel): VoiceListBean {
            val size = parcel.readInt()  // 先读取列表大小
            val list = ArrayList<VoiceBean>(size)
            for (i in 0 until size) {
                // Each item must read exactly what its own writeToParcel wrote, or the page info
                // read next starts at the wrong position.
                list.add(VoiceBean.CREATOR.createFromParcel(parcel))
            }
            val pageInfo = PageInfoBean.CREATOR.createFromParcel(parcel)
            return VoiceListBean(list, pageInfo)
        }


        override fun newArray(size: Int): Array<VoiceListBean?> {
            return arrayOfNulls(size)
        }
    }
}
