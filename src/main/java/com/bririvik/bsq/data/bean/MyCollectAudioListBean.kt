/*
 * Holds a list of VoiceBean items and a total, both nullable, and moves them through a Parcel.
 * Each nullable field is written as a 0/1 flag, followed by its value only when the flag is 1, and
 * createFromParcel reads them back in that same order.
 */
package com.bririvik.bsq.data.bean

import android.os.Parcel
import android.os.Parcelable

data class MyCollectAudioListBean(
    var content: List<VoiceBean>? = null,
    var totalNum: Int? = 0
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each nullable field is preceded by a presence flag
        val list = content
        if (list == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The size precedes the items so the reader loops exactly that many times; an empty
            // list writes 1, then 0, and no items.
            parcel.writeInt(list.size)
            list.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        val total = totalNum
        if (total == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(total)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MyCollectAudioListBean> {
        override fun createFromParcel(parcel: Parcel): MyCollectAudioListBean {
            val content = if(parcel.readInt() == 0) null else {
                val size = parcel.readInt()
                val mutableListOf = mutableListOf<VoiceBean>()
                for (i in 0 until size){
                    mutableListOf.add(VoiceBean.CREATOR.createFromParcel(parcel))
                }
                mutableListOf
            }
            // The condition runs before the branch, so the flag is consumed before the total; a
            // Parcel holding 1 then 42 yields 42, and a single 0 yields null.
            return MyCollectAudioListBean(
                content,
                if(parcel.readInt() != 0) parcel.readInt() else null
            )
        }

        override fun newArray(size: Int): Array<MyCollectAudioListBean?> {
            return arrayOfNulls(size)
        }
    }
}
