package app.util

import app.analytics.Analytics
import com.priririx.sdk.model.analytics.Event

/**
 * Records a navigation event: the page, and when given its sub-page, the control acted on ([action]) and a
 * tag; [fill] adds to the event.
 */
@Suppress("EXTENSION_SHADOWED_BY_MEMBER")
fun Analytics.trackNavigation(
    page: String?,
    subpage: String? = null,
    action: String? = null,
    sourcetag: String? = null,
    fill: ((Event) -> Unit)? = null
) = trackNavigation(page, subpage, action, sourcetag, fill)

/** Records a navigation event whose tag [sourceTag] sets on the event. */
fun Analytics.logDefault(
    page: String?,
    subpage: String? = null,
    action: String? = null,
    sourceTag: ((Event) -> Unit)? = null
) = trackNavigation(page, subpage, action, null, sourceTag)
