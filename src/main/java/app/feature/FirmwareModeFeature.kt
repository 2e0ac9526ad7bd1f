package app.feature

interface FirmwareModeFeature : Feature {

    fun setCallback(callback: g.g.a.b.a<g.g.a.a.a>)

}
