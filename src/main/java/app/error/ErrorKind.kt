package app.error

/**
 * Category of an ApiException; ErrorFactory produces only NETWORK, DATA_PARSE and SERVER.
 */
enum class ErrorKind {
    NETWORK,      // 网络异常
    HTTP,         // HTTP状态异常
    SERVER,       // 业务服务器错误
    UNEXPECTED,   // 预期外错误
    DATA_PARSE    // 数据解析异常
}
