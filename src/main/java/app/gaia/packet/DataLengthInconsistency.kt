package app.gaia.packet

/** An upgrade packet whose data length differs from the length its header gives. */
class DataLengthInconsistency(actual: Int, declared: Int) :
    IllegalArgumentException("Upgrade packet holds $actual data bytes, its header says $declared")
