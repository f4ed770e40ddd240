package com.pelriza.bibi.socket;

/**
 * Instant chat callback interface
 */
interface SocketCallback2 {
    public abstract void onMessage(String s);

    public abstract void onError(String s);

    public abstract void onConnectionChanged(boolean flag);
}
