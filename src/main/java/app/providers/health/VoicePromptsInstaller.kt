package app.providers.health

import callbacks.Listener
import device.features.Feature
import device.features.VoicePromptsApi

class VoicePromptsInstaller(private val owner: HealthSession) : Listener() {
    override fun onFeatureReady(implementation: Feature, feature: Class<out Feature>) {
        (implementation as VoicePromptsApi).also { voicePromptsApi ->
            owner._voicePromptsEnabled.j(voicePromptsApi.isVoicePromptsEnabled())
            voicePromptsApi.addListener(owner)
            voicePromptsApi.addCallback(owner)
        }
    }
}
