package app.feature;

public interface AudioSourceApi extends Feature {
}
