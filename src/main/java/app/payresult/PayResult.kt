package app.payresult

/**
 * Alipay's payV2 result map: resultStatus ("9000" is paid), result and memo.
 */
class PayResult(rawResult: Map<String, String>?) {
    val resultStatus: String = rawResult?.get("resultStatus").orEmpty()
    val result: String = rawResult?.get("result").orEmpty()
    val memo: String = rawResult?.get("memo").orEmpty()

    override fun toString(): String = "resultStatus={$resultStatus};memo={$memo};result={$result}"
}
