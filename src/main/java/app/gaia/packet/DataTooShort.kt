package app.gaia.packet

/** An upgrade packet shorter than its header. */
class DataTooShort(length: Int, minimum: Int) :
    IllegalArgumentException("Upgrade packet of $length bytes, at least $minimum expected")
