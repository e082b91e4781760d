/*
 * Describes one voice clip with its favourite flag, text, id, sort position, URL, package and
 * playback flag, and writes it to an Android Parcel by hand. The writer and CREATOR use the same
 * fixed field order, so adding or moving a property means editing both.
 */
package com.bririvik.bsq.data.bean

import android.os.Parcel
import android.os.Parcelable

data class VoiceBean(
    var collectFlag: Boolean? = false,//是否收藏
    var content: String? = null,//内容
    var id: Int,
    var sort: Int,
    var url: String,//地址
    var voicePackageId: Int? = 0,//语音包id
    var voicePackageName: String? = null,//语音包名称
    var isPlayFlag:Boolean?=false//是否正在播放
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each nullable Int or Boolean takes a presence marker and then its value, so collectFlag
        // true writes 1 then 1, while null writes just 0.
        if (collectFlag == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(collectFlag!!.compareTo(false))
        }
        // writeString accepts null and readString returns it, so content and voicePackageName
        // round-trip null without a marker.
        parcel.writeString(content)
        parcel.writeInt(id)
        parcel.writeInt(sort)
        parcel.writeString(url)
        if (voicePackageId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(voicePackageId!!)
        }
        parcel.writeString(voicePackageName)
        if (isPlayFlag == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(isPlayFlag!!.compareTo(false))
        }
    }


    companion object CREATOR : Parcelable.Creator<VoiceBean> {
        override fun createFromParcel(parcel: Parcel): VoiceBean {

            // Arguments follow the constructor order, which matches the write order; url is forced
            // non-null because it is a non-null property when written.
            return VoiceBean(
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<VoiceBean?> {
                return arrayOfNulls(size)
            }
        }
}
