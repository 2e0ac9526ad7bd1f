package app.connections

import com.priririx.headphones.connections.R

/**
 * Lookup tables keyed by device model string; a model absent from a map has no resource of that
 * kind.
 */
object ConnectionImageResources {

    // Device model string to rename raw resource
    val renameRawByModel = mapOf(
        "FP42412" to R.raw.mira_lite_dk_rename,
        "FP42579" to R.raw.mira_lite_wh_rename,
        "FP42420" to R.raw.mira_pro_dk_rename,
        "FP42560" to R.raw.mira_pro_wh_rename
    )

    // Device model string to connectedDrawable resource
    val connectedDrawableByModel = mapOf(
        "FP42420" to R.drawable.pro_case_connected_black,
        "FP42560" to R.drawable.pro_case_connected_white
    )
}
