package com.ahzy.common.data.bean

import androidx.databinding.ObservableBoolean

/** A good as shown in the member page's price list, with its selection mark. */
class GoodInfoWrap(val goodInfo: GoodInfo) {
    val select = ObservableBoolean(false)
}
