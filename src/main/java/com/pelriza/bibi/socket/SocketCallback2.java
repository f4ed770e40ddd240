/*
 * Callbacks a connector uses to report received text, errors and changes in connecting state.
 */
package com.pelriza.bibi.socket;

/**
 * Instant chat callback interface
 */
interface SocketCallback2 {
    public abstract void onMessage(String msg);

    public abstract void onError(String msg);

    public abstract void onConnectionChanged(boolean isConnecting);
}
