/*
 * When the voice prompts feature becomes ready, posts its current enabled flag to the health
 * session and then subscribes the session to later property changes and observer updates.
 */
package app.providers.health

import app.feature.Feature
import common.callback.Listener
import app.feature.VoicePromptsApi

class VoicePromptsInstaller(private val owner: HealthSession) : Listener<Feature, Class<out Feature>>() {
    override fun onFeatureReady(implementation: Feature, feature: Class<out Feature>) {
        (implementation as VoicePromptsApi).also { voicePromptsApi ->
            owner._voicePromptsEnabled.postValue(voicePromptsApi.isVoicePromptsEnabled())
            voicePromptsApi.addPropertyChangeListener(owner)
            voicePromptsApi.addObserver(owner)
        }
    }
}
