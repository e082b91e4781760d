/*
 * Holds a display name paired with a drawable resource id.
 */
package com.bririvik.bsq.data.bean

import androidx.annotation.DrawableRes

data class EquityBean( var name:String, @DrawableRes var icon:Int )
