package app.feature;

public interface FactoryResetApi extends Feature {

    void factoryReset();
}
