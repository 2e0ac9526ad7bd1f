package app.feature;

public interface PassthroughApi extends Feature {

    int getMinLevel();

    boolean isPassthroughEnabled();

    void setPassthroughEnabled(boolean enabled);

    boolean getPassthroughEnabled();

    int getPassthroughLevel();

    void setPassthroughLevel(int level);
}
