/*
 * A row of tab_ahzy_voice_cont that can also travel in a Parcel. Room stores id, name, path, time
 * and state, and generates id when it is left null. select is an ignored UI selection flag. The
 * parcel write and read steps must match field by field; nullable numbers get a presence marker
 * before their value.
 */
package com.bririvik.bsq.db.entity

import android.os.Parcel
import android.os.Parcelable

import androidx.databinding.ObservableBoolean
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

@Entity(tableName = "tab_ahzy_voice_cont")
data class VoiceContEntity(
    @PrimaryKey(autoGenerate = true) var id: Long? = null,
    var name: String? = null,
    var path: String? = null,
    var time: String? = null,
    var state: Int? = 0,
    @Ignore val select: ObservableBoolean = ObservableBoolean(false)
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val id = this.id
        // A 0 marker means null and nothing follows. A 1 marker is followed by the value, so id 42
        // is written as 1 and then 42.
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(id)
        }
        parcel.writeString(name)
        parcel.writeString(path)
        parcel.writeString(time)
        // state defaults to 0 but may still be set to null, so it uses the same marker scheme.
        val state = this.state
        if (state == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(state)
        }
        // The reader unwraps select with !!, so this write must always put a non-null
        // ObservableBoolean in the Parcel.
        parcel.writeParcelable(select, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VoiceContEntity> {
        override fun createFromParcel(parcel: Parcel): VoiceContEntity {
            // The constructor arguments are evaluated in written order, matching the write
            // sequence. Each readInt marker decides whether a long or an int is then read.
            return VoiceContEntity(
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readParcelable<ObservableBoolean>(VoiceContEntity::class.java.classLoader)!!
            )
        }

        override fun newArray(size: Int): Array<VoiceContEntity?> {
            return arrayOfNulls(size)
        }
    }
}
