package app.feature;

public interface DeviceInfo extends Feature {

    String getProductCode();

    String getName();

    String getModelName();
}
