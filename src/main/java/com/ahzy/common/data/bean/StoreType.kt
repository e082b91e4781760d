/*
 * An enum with a single constant, HCJ.
 */
package com.ahzy.common.data.bean

enum class StoreType {
    HCJ
}
