/*
 * The audio inputs a device can report, NoAudio meaning none.
 */
package app.device.model

enum class AudioSource { Aux, A2DP, USB, NoAudio }
