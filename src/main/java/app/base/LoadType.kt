package app.base

enum class LoadType {

    /**
     * FETCH is what PageState uses when no load type is given.
     */
    FETCH, //获取
    REFRESH,
    MORE,
    PRE; //预加载
}
