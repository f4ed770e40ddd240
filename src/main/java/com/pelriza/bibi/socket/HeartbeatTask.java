package com.pelriza.bibi.socket;

import java.util.TimerTask;

class HeartbeatTask extends TimerTask {
    final SocketConnectionManager manager;

    HeartbeatTask(SocketConnectionManager socketconnectionmanager) {
        manager = socketconnectionmanager;
    }

    @Override
    public void run() {
        manager.sendConnectOrder();
    }
}
