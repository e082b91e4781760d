package app.thirdparty

import android.app.Activity

interface AliPayClient {
    /**
     * Suspends until the payment completes; the nested pair, null on success, carries an Int and a String.
     */
    suspend fun pay(activity: Activity, orderInfo: String): Pair<Boolean, Pair<Int, String>?>
}
