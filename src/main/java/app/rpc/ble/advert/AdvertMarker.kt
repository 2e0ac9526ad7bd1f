package app.rpc.ble.advert

/** Marks what the RPC implementation factory is handed to follow adverts with. */
object AdvertMarker
