/*
 * Runnable that, when run on its own thread, calls the given connector's connect with the host and
 * port fixed at construction.
 */
package com.pelriza.bibi.socket;

class ConnectTask2 implements Runnable {
    final SocketConnector connector;
    private final String host;
    private final int port;

    ConnectTask2(SocketConnector connector, String host, int port) {
        this.connector = connector;
        this.host = host;
        this.port = port;
    }

    @Override
    public void run() {
        connector.connect(host, port);
    }
}
