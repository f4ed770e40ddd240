/*
 * Timer task that makes the manager send its Connect order each time the timer fires.
 */
package com.pelriza.bibi.socket;

import java.util.TimerTask;

class HeartbeatTask extends TimerTask {
    final SocketConnectionManager manager;

    HeartbeatTask(SocketConnectionManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.sendConnectOrder();
    }
}
