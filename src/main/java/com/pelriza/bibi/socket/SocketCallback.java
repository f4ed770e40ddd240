/*
 * Callbacks through which ConnectorService receives connection state changes, results and incoming
 * message text.
 */
package com.pelriza.bibi.socket;

public interface SocketCallback {

    public void onCreated(String createType);
    public void onFailed(String exception);
    public void onClosed(String message);
    public void onSucceeded(String message);
    public void onStateChanged(boolean isConneting);
    public void onMessage(String  msg);

}
