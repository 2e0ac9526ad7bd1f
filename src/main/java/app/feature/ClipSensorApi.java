package app.feature;

public interface ClipSensorApi extends Feature {

    boolean isClipSensorEnabled();

    void setClipSensorEnabled(boolean enabled);
}
