package com.pelriza.bibi.socket;

class ConnectTask2 implements Runnable {
    final SocketConnector connector;
    private final String host;
    private final int port;

    ConnectTask2(SocketConnector socketconnector, String s, int i) {
        connector = socketconnector;
        host = s;
        port = i;
    }

    @Override
    public void run() {
        connector.connect(host, port);
    }
}
