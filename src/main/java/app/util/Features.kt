package app.util

import bluetooth.implementation.BaseImplementation

/** Whether the relation key that links earbuds and their case, in this feature's identifier, is [key]. */
fun BaseImplementation.matchesIdentifier(key: String): Boolean =
    deviceIdentifier?.properties?.get("COMPONENT_RELATION_KEY") == key
