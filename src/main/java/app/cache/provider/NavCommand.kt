package app.cache.provider

import android.content.Intent
import i0.u.o

class NavCommand(val directions: o?, val id:Int?) {

    var intent:Intent? = null

    override fun toString(): String {

        return if(id != null) "id=$id"
        else "directions=$directions"
    }
}
