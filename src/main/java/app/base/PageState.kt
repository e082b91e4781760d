/*
 * Describes one page state. Its type is fixed, while message and loadType can be changed in place
 * by setters that return the same instance for chaining, as in PageState(LOADING).setMessage(msg).
 */
package app.base

class PageState(
    val type: PageStateType,
    message: String? = null,
    throwable: Throwable? = null,
    loadType: LoadType = LoadType.FETCH
) : Cloneable {

    var message: String? = message
        private set

    var throwable: Throwable? = throwable
        private set

    //加载方式 default FETCH
    var loadType: LoadType = loadType
        private set

    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any {
        // Object.clone makes a shallow copy, so the clone shares the same throwable instance.
        return super.clone()
    }

    fun setLoadType(loadType: LoadType): PageState {
        this.loadType = loadType
        return this
    }

    fun setMessage(msg: String?): PageState {
        this.message = msg
        return this
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PageState) return false

        // All four fields take part, matching hashCode. For example, two LOADING states with no
        // message or throwable and FETCH are equal until one of them gets setLoadType(REFRESH).
        if (type != other.type) return false
        if (message != other.message) return false
        if (throwable != other.throwable) return false
        return loadType == other.loadType
    }

    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + (message?.hashCode() ?: 0)
        result = 31 * result + (throwable?.hashCode() ?: 0)
        result = 31 * result + loadType.hashCode()
        return result
    }

    override fun toString(): String {
        return "PageState(pageStateType=$type, msg=$message, throwable=$throwable, loadType=$loadType)"
    }

}
