/*
 * Immutable request state. The out variance lets a Resource<T> pass where a Resource<Any> is
 * expected, which is how PurchaseVerifyState forwards it.
 */
package billing.verify

/**
 * State of a request: its status, the data of a successful answer and a message.
 */
class Resource<out T>(val status: Status, val data: T?, val message: String?) {

    enum class Status {
        SUCCESS,
        ERROR,
        IN_PROGRESS
    }
}
