/*
 * Applies a fixed on or off voice prompts setting to the device once the voice prompts feature
 * implementation is ready.
 */
package app.providers.health

import app.feature.Feature
import common.callback.Listener
import app.feature.VoicePromptsApi

class VoicePromptsSetter(private val enabled: Boolean) : Listener<Feature, Class<out Feature>>() {

    override fun onFeatureReady(implementation: Feature, feature: Class<out Feature>) {
        (implementation as VoicePromptsApi).setVoicePromptsEnabled(enabled)
    }
}
