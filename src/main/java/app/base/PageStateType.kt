package app.base

enum class PageStateType {

    /**
     * ERROR goes to onPageError; the others go to stateView.showState.
     */
    LOADING, //加载
    ERROR, //错误
    EMPTY, //空数据
    NORMAL; //正常
}
