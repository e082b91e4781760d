/*
 * Wraps a list of home items together with a total count.
 */
package com.bririvik.bsq.data.bean

data class HomeVPackageDataBean (
    var content:List<HomeItemVPBean>,
    var totalNum:Int
)
