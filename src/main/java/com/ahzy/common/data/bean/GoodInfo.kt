/*
 * One good for sale, with prices, member type, two copy texts, sort order and switches; every
 * field except id has a default or may be null.
 */
package com.ahzy.common.data.bean

data class GoodInfo(
    val id: Long,
    val name: String? = null,
    val realPrice: Double = 0.0,
    val originalPrice: Double? = null,
    val memberType: String? = null,
    val angleCopy: String? = null,
    val bottomCopy: String? = null,
    val sort: Int? = null,
    val displaySwitch: Boolean? = null,
    val selectedSwitch: Boolean? = null,
    val limitTimeSwitch: Boolean? = null,
    /** seconds */
    val limitTime: Long = 0
)
