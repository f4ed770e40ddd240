/*
 * Client side of a non-blocking TCP connection. connectAsync starts a thread whose ConnectTask
 * calls openConnection and then runSelectLoop; handleKey finishes the connect, switches the
 * channel to reads and forwards each chunk it reads, as text, to the SocketCallback2 listener.
 * writeText and writeData write from the caller's thread and start a TimeoutTimer, which reports
 * "timeout" unless ConnectorService.replyReceived becomes true within TIMEOUT_MS. closeChannel
 * closes the channel and selector, which ends the loop, and tells the listener. The connecting
 * flag is set when a connect starts and cleared when it completes or fails.
 */
package com.pelriza.bibi.socket;

import android.os.AsyncTask;
import android.os.CountDownTimer;

import com.pelriza.bibi.activity.AppActivity;
import com.pelriza.bibi.util.ULogger;

import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.channels.CancelledKeyException;
import java.nio.channels.ClosedSelectorException;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.SocketChannel;
import java.util.Iterator;

public class NioSocket extends AppActivity {

    /**
     * Both buffers are static and shared by every instance. A write longer than 4096 bytes throws
     * BufferOverflowException from put, which writeData reports through onError. A read takes at
     * most 4096 bytes, so a longer server message reaches the listener over several onMessage
     * calls.
     */
    private static int BUFFER_SIZE = 4096;
    private static ByteBuffer writeBuffer = ByteBuffer.allocate(BUFFER_SIZE); // 写数据的缓冲区
    private static ByteBuffer readBuffer = ByteBuffer.allocate(BUFFER_SIZE); // 读数据的缓冲区
    protected Selector selector;
    protected SocketChannel channel;
    SocketCallback2 listener = null;
    private boolean connecting = false;
    /**
     * Shared by connect and read failures in handleKey, and not reset when an operation succeeds.
     */
    private int errorCount = 0 ;
    private TimeoutTimer timeoutTimer = new TimeoutTimer(ConnectorService.TIMEOUT_MS, ConnectorService.TICK_MS);
    
    /**
     * Login request in the same Order/Parameter JSON shape that ConnectorService parses on the way
     * in.
     */
    static final String LOGIN_MESSAGE = "{\"Order\":\"Login\",\"Parameter\":{\"Token\":\"YOUR_LOGIN_TOKEN\",\"ClientType\":\"Android\"}}";

    static final String UPDATE_MSG = "{\"Order\":\"UpdateMsg\",\"Parameter\":{\"Type\":\"private\",\"Receiver\":abcd}}";
    protected NioSocket() {
    }

    /**
     * Starts a new thread on every call. The thread ends when its loop throws or its channel is
     * closed.
     */
    public void connectAsync(String ip, int port) {
        connecting = true;
        new Thread(new ConnectTask(this, ip, port)).start();
    }

    /**
     * Returns its first string parameter from the background step and hands it to postResult on
     * the main thread.
     */
    class SendTask extends AsyncTask {
        @Override
        protected Object doInBackground(Object[] params) {

            return firstItem((String[]) params);

        }

        @Override
        protected void onPostExecute(Object o) {
            postResult((String) o);
        }

        protected String firstItem(String... params) {
            return params[0];
        }

        protected void postResult(String result) {
            if (!result.equals("")) {
            } else {


            }

            super.onPostExecute(result);
        }

    }

    /**
     * Returns once closeChannel has closed this loop's channel or selector. An exception, which
     * ConnectTask reports, also ends it, unless that close caused it (a cancelled key or closed
     * selector met on the way out).
     */
    final void runSelectLoop() throws Exception {
        // Kept in local variables so the loop still tests the closed objects after closeChannel
        // sets this.channel to null.
        Selector selector = this.selector;
        SocketChannel channel = this.channel;
        while (selector.isOpen() && channel.isOpen()) {
            try {
            if (selector.select() != 0) {
                Iterator<SelectionKey> it = selector.selectedKeys().iterator();
                while (it.hasNext()) {
                	SelectionKey key = it.next();
                    // Remove the current key
                    it.remove();

                    handleKey(key);
                }//while
            }//if
            } catch (CancelledKeyException | ClosedSelectorException e) {
                if (channel.isOpen()) {
                    throw e;
                }
            }
        }//while

    }

    private void handleKey(SelectionKey key) throws Exception {
        SocketChannel channel = (SocketChannel) key.channel();
        if (key.isConnectable()) {
            ULogger.d("isConnectable");
            try {
                // If finishConnect returns false, the connect interest stays registered and the
                // next select retries it.
                if (this.channel.isConnectionPending()) {
                    if (this.channel.finishConnect()) {
                        ULogger.d("isConnected = " + this.channel.isConnected());
                        connecting = false;
                        if (listener != null)
                            listener.onConnectionChanged(connecting);
                        // Registering an already registered channel replaces its interest set with
                        // OP_READ, so connect events stop after this point.
                        registerForRead();
                    }
                    
                }
            } catch (Exception e) {
            	ULogger.e("NioSocket handleKey:" + e);
            	connecting = false;
            	// Failures are reported only now and then. Counting from 0, the first onError("")
            	// comes on the 12th failure; the count is then reset to 0 and raised to 1, so the
            	// next report comes on the 22nd failure.
            	if(errorCount >10){
            		listener.onError("");
            		errorCount = 0;
            	}
            	errorCount++;
            	
            }

        } else if (key.isReadable()) {
            try {
                SocketChannel socketChannel = (SocketChannel) key.channel();
                readBuffer.clear();
                int len = socketChannel.read(readBuffer);
                if (len > 0) { // 正常读回数据
                    String receiveData = new String(readBuffer.array(), 0, len);
                    ULogger.d("客户端接受服务器端数据--:"+receiveData);
                    // Text that contains the character '2' anywhere also goes to
                    // sendHandlerMessage when looper is set. All text still reaches onMessage
                    // below.
                    if(receiveData.contains("2")) {
                    	if(looper != null){
                    		ULogger.i("Looper != null");
                    		sendHandlerMessage(receiveData, handler);
                    	}else {
                    		ULogger.i("Looper == null");
                    	}
                    		
                    }
                    	
                   	listener.onMessage(receiveData);	
                   	ULogger.e("read:" + len);
                	
                } else if (len == 0) {
                    // 什么都不做，读下一次循环就可以了
                	ULogger.e("read:" + len);
                } else if (len < 0) { // the server closed the connection
                	ULogger.e("read:" + len);
                	// closeChannel first delivers "closeSocket" through onMessage, and then
                	// onError("closed") follows. The closed selector ends the loop.
                	closeChannel();
                	listener.onError("closed");
                }
            } catch (Exception e) {
                e.printStackTrace();
                ULogger.e("NioSocket handleKey2:" + e);
                if(errorCount >10){
            		listener.onError("");
            		errorCount = 0;
            	}
            	errorCount++;

            }

        } else if (key.isWritable()) {
      
            ULogger.d("isWritable");

        }

    }

    public void openConnection(String ip, int port) throws Exception {
        connecting = true;
        if (listener != null)
            listener.onConnectionChanged(connecting);

        // Every call replaces the channel and selector fields with new ones.
        channel = SocketChannel.open();
        channel.configureBlocking(false);//非阻塞

        selector = Selector.open();
        Socket socket = channel.socket();
        socket.setSoTimeout(60000);
      socket.setKeepAlive(true);
        socket.setReuseAddress(true);
        // Registered before connect so that completion shows up as OP_CONNECT in the select loop.
        // On a non-blocking channel, connect normally returns before the connection is finished.
        channel.register(selector, SelectionKey.OP_CONNECT);// 关心  可以连接
        InetSocketAddress remoteAddr = new InetSocketAddress(ip, port);
        try {
            channel.connect(remoteAddr);
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        } catch (AssertionError ae) {
            ULogger.e(ae.toString());
            listener.onError(ae.toString());
        }

    }

    /**
     * 准备就绪，连接完成后，就可以发送了
     *
     * @throws Exception
     */
    public void registerForRead() throws Exception {
        channel.register(selector, SelectionKey.OP_READ);
    }

    public void writeText(String text) {
    	writeData(text.getBytes());
    	
    }
	
	protected void writeData(byte[] data){		
	
		try {
		if(timeoutTimer != null){
			// The flag is cleared and the timer started before the write, so the timer runs even
			// when the write fails.
			ConnectorService.replyReceived = false;  
			timeoutTimer.start();	
		}else {
			timeoutTimer = new TimeoutTimer(ConnectorService.TIMEOUT_MS, ConnectorService.TICK_MS);
			ConnectorService.replyReceived = false;  
			timeoutTimer.start();
		}
		
		
			
			writeBuffer.clear();
			writeBuffer.put(data);
			writeBuffer.flip(); // 反转此缓冲区
			
			try {
				// A single write call. The count it returns is only logged.
				int written = channel.write(writeBuffer); // 返回0表示写入0个字节到SocketChannel
				//还有一种可能是bytebuffer的position和limit已经一样了，也就是说bytebuffer中获取不到任何的剩余字节了
				if (written < 0) {
					ULogger.e("write:" + written);
				} else if (written == 0) {
					ULogger.e("write:" + written);
				} else if (written > 0) {
					ULogger.e("write:" + written);
				}
			} catch (Exception e) {
					// A null channel, either before a connect or after closeChannel, throws
					// NullPointerException here, and that is reported through onError.
					ULogger.e("NioSocket writeData:" + e);
					e.printStackTrace();
					connecting = false;	
					listener.onError(e.toString());
			}
			
		} catch (Exception e) {
			ULogger.e("NioSocket writeData:" + e);
			connecting = false;
			
			listener.onError(e.toString());
		}
		
	}
    
    
    protected void setListener(SocketCallback2 callback) {
        listener = callback;
    }

    /**
     * Returns false when there is no channel or when the check throws.
     */
    protected boolean isChannelConnected() {
        boolean isConnected = false;
        
        if ( channel == null) {
            
        } else {
            try {
                isConnected = channel.isConnected();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return isConnected;
    }

    protected boolean isConnecting() {
        return connecting;
    }

    protected void setConnecting(boolean connecting) {
        this.connecting = connecting;
    }
    
    /**
     * Acts only while a channel exists, so a second call does nothing. Closing the selector ends
     * the select loop. The listener gets the text "closeSocket" through onMessage.
     */
    protected void closeChannel() {
    	try {
	    	if (channel != null) {
	    		channel.close();
	    		selector.close();
	    	    ULogger.e("NioSocket socketChannel close");
	    	    channel = null;
	    	    listener.onMessage("closeSocket");
	    	}
    	} catch (Exception e) {
    		ULogger.e("NioSocket socketChannel " + e.toString());
    	}
    	
    }

  //连接超时定时器
    class TimeoutTimer extends CountDownTimer {
    	/**
    	 * @param millisInFuture The number of millis in the future from the call
    	 *   to {@link #start()} until the countdown is done and {@link #onFinish()}
    	 *   is called.
    	 * @param countDownInterval The interval along the way to receive
    	 *   {@link #onTick(long)} callbacks.
    	 */
    	public TimeoutTimer(long millisInFuture, long countDownInterval) {
    		super(millisInFuture, countDownInterval);

    	}
    	/**
    	 * Runs 15 s after start and reports "timeout" only if no Result has arrived in the
    	 * meantime.
    	 */
    	public void onFinish() {
    		if (!ConnectorService.replyReceived) {
    			listener.onError("timeout");
    			ULogger.d("MyTask: timeout");
    			connecting = false;
    		}
    	}

    	public void onTick(long millisUntilFinished) {
    		// For example, a write at 0 s and a Result at 3.4 s: the next tick cancels the timer
    		// and calls onFinish, which sees replyReceived is true and does nothing.
    		if (ConnectorService.replyReceived) {
    			timeoutTimer.cancel();
    			timeoutTimer.onFinish();
    		}
    	}
    }
}
