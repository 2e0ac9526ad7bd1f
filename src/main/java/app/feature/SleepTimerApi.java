package app.feature;

public interface SleepTimerApi extends Feature {

    int getSleepTimerSeconds();

    void setSleepTimer(int timeSeconds);
}
