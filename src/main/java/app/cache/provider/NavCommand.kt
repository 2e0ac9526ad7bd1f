/*
 * Describes one navigation request: a target given by id, by directions, or by an intent set
 * afterward.
 */
package app.cache.provider

import android.content.Intent
import androidx.navigation.NavDirections

class NavCommand(val directions: NavDirections?, val id:Int?) {

    var intent:Intent? = null

    override fun toString(): String {

        return if(id != null) "id=$id"
        else "directions=$directions"
    }
}
