package com.pelriza.bibi.socket;

import com.pelriza.bibi.util.ULogger;

/**
 * Opens the connection and then blocks in the select loop. Closing the channel ends the thread
 * quietly; an exception, AssertionError or OutOfMemoryError ends it and is reported once through
 * the listener.
 */
class ConnectTask implements Runnable {

    private final String m_strIP;
    private final int m_iPort;
    final NioSocket m_refNioSocket;

    ConnectTask(NioSocket refNioSocket, String strIP, int iPort) {
        this.m_refNioSocket = refNioSocket;
        this.m_strIP = strIP;
        this.m_iPort = iPort;

    }

    public void run() {
        try {
            ULogger.d("openSocket");
            m_refNioSocket.openConnection(m_strIP, m_iPort);
            m_refNioSocket.runSelectLoop();

        } catch (Exception e) {
            ULogger.e(e.toString());
            m_refNioSocket.listener.onError(e.toString());
        } catch (AssertionError ae) {
            ULogger.e(ae.toString());
            m_refNioSocket.listener.onError(ae.toString());
        }catch (OutOfMemoryError error){
        	ULogger.e(error.toString());
            m_refNioSocket.listener.onError(error.toString());	
        }


    }

}
