/*
 * The audio codecs a device can report, NoAudio meaning none.
 */
package app.device.model

enum class CodecType { SBC, AAC, APTX, APTX_HD, APTX_Low_Latency, APTX_Adaptive, NoAudio }
