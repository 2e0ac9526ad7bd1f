package app.providers.health

import callbacks.Listener
import device.features.Feature
import device.features.VoicePromptsApi

class VoicePromptsSetter(private val enabled: Boolean) : Listener() {

    override fun onFeatureReady(implementation: Feature, feature: Class<out Feature>) {
        (implementation as VoicePromptsApi).setVoicePromptsEnabled(enabled)
    }
}
