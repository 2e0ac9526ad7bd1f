package app.feature

/** The SpatialAudio settings of a device; no device of this library offers them yet: the settings module prepares them where one does. */
interface SpatialAudioApi : Feature
