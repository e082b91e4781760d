/*
 * Moves one page of VPackageBean records and their PageInfoBean through a Parcel, with the same
 * layout as the voice list: an int count, each record in turn, then the paging info. Writer and
 * reader share that field order, so any change to one side must be mirrored on the other.
 */
package com.bririvik.bsq.data.bean

import android.os.Parcel
import android.os.Parcelable

data class VoicePackageListBean(
    var content: List<VPackageBean>,
    var pageInfo: PageInfoBean,
):Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(content.size)
        for (element in content) {
            element.writeToParcel(parcel, flags)
        }
        pageInfo.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

   companion object CREATOR : Parcelable.Creator<VoicePackageListBean> {
        override fun createFromParcel(parcel: Parcel): VoicePackageListBean {
            val size = parcel.readInt()  // 先读取列表大小
            // The count sizes the list up front; for example, 3 here means three VPackageBean
            // records and then one PageInfoBean follow.
            val list = ArrayList<VPackageBean>(size)
            for (i in 0 until size) {
                list.add(VPackageBean.CREATOR.createFromParcel(parcel))
            }
            val pageInfo = PageInfoBean.CREATOR.createFromParcel(parcel)
            return VoicePackageListBean(list, pageInfo)
        }


        override fun newArray(size: Int): Array<VoicePackageListBean?> {
            return arrayOfNulls(size)
        }
    }
}
