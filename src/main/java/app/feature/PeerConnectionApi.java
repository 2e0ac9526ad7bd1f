package app.feature;

public interface PeerConnectionApi extends Feature {

    boolean isPeerConnected();
}
