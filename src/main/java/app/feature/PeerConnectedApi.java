package app.feature;

public interface PeerConnectedApi extends Feature {

    boolean isPeerConnected();
}
