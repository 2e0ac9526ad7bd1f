package common.callback;

/**
 * Receives the single result of an asynchronous operation of the device library.
 */
public abstract class ResultCallback<T> {

    /**
     * T may be an error type, where a null result means success, as in ApplyDisconnectCallback.
     */
    public abstract void onResult(T result);
}
