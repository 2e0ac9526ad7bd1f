package app.feature;

public interface StringPropertyApi extends Feature {

    String getValue();

    String getDefaultValue();
}
