/*
 * Holds the outcome of an operation as either Success with data, or Error with a message and
 * optional data, with value equality written by hand.
 */
package app.cache.monitor

sealed class Result<out T> {
    class Success<out T>(val data: T) : Result<T>() {
        override fun equals(other: Any?): Boolean {
            return this === other || (other is Success<*> && data == other.data)
        }

        override fun hashCode(): Int {
            // Null data hashes to 0, consistent with equals, which treats two Successes holding
            // null as equal.
            return data?.hashCode() ?: 0
        }

        override fun toString(): String {
            return "Success(data=$data)"
        }
    }
    class Error<out T>(val message: String = "", val data: T? = null) : Result<T>() {
        override fun equals(other: Any?): Boolean {
            // Two Errors are equal only when both message and data match. A Success never equals
            // an Error, even when both hold the same data.
            return this === other || (other is Error<*> && message == other.message && data == other.data)
        }

        override fun hashCode(): Int {
            return 31 * message.hashCode() + (data?.hashCode() ?: 0)
        }

        override fun toString(): String {
            return "Error(message=$message, data=$data)"
        }
    }
}
