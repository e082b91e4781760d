/*
 * Carries one home item with its voice packages, cover URL, name and rid, and moves it through a
 * Parcel. writeToParcel and createFromParcel must handle the fields in the same order: package
 * count, each package, coverUrl, name, rid.
 */
package com.bririvik.bsq.data.bean

import android.os.Parcel
import android.os.Parcelable

data class HomeItemVPBean(
    var appVoicePackages:List<VPackageBean>,
    var coverUrl:String,
    var name:String,
    var rid:Int
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The count goes first so the reader knows how many packages to rebuild; two packages
        // write 2, then two package bodies.
        parcel.writeInt(appVoicePackages.size)
        appVoicePackages.forEach {
            it.writeToParcel(parcel,flags)
        }
        parcel.writeString(coverUrl)
        parcel.writeString(name)
        parcel.writeInt(rid)
    }

    companion object CREATOR:Parcelable.Creator<HomeItemVPBean> {
        override fun createFromParcel(source: Parcel): HomeItemVPBean {
            val size = source.readInt()
            val appVoicePackagesArr = ArrayList<VPackageBean>(size)
            repeat(size) {
                appVoicePackagesArr.add(VPackageBean.CREATOR.createFromParcel(source))
            }
            // Both strings are declared non-null, so a null read here throws instead of reaching
            // the constructor.
            val coverUrl = source.readString()!!
            val name = source.readString()!!
            val rid = source.readInt()
            return HomeItemVPBean(appVoicePackagesArr,coverUrl,name,rid)
        }

        override fun newArray(size: Int): Array<HomeItemVPBean?> {
            return arrayOfNulls(size)
        }

    }
}
