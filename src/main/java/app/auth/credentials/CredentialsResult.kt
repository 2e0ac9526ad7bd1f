/*
 * Holds the outcome of a credentials call as an Int code from Type, plus an optional resolution
 * intent or email and password set by the secondary constructors.
 */
package app.auth.credentials

import android.app.PendingIntent

data class CredentialsResult(val type: Int) {

    /**
     * These properties sit outside the primary constructor, so the data-class equals and hashCode
     * compare only type.
     */
    var resolution: PendingIntent? = null
    var email: String? = null
    var password: String? = null

    constructor(type: Int, resolution: PendingIntent) : this(type) {
        this.resolution = resolution
    }

    constructor(email: String, password: String?) : this(Type.Complete) {
        this.email = email
        this.password = password
    }

    object Type {
        const val Complete = 1
        const val None = 2
        const val Save = 3
        const val Fetch = 4
        const val Hint = 5
        const val Error = 0
    }
}
