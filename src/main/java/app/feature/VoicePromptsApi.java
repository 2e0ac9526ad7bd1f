package app.feature;

public interface VoicePromptsApi extends Feature {

    boolean isVoicePromptsEnabled();

    void setVoicePromptsEnabled(boolean enabled);
}
