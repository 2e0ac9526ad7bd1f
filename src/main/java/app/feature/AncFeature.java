package app.feature;

public interface AncFeature extends Feature {

    int[] getSupportedLevels();

    boolean isAncEnabled();

    void setAncEnabled(boolean enabled);

    int getProfile();

    void setAncLevel(int level);
}
