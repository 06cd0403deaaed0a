/*
 * Wraps another SocketFactory: each createSocket overload delegates with the same arguments and
 * passes the new socket through tagSocket, which marks the calling thread with traffic stats tag 1
 * and returns the socket unchanged.
 */
package app.sync;

import android.net.TrafficStats;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;

import javax.net.SocketFactory;

/**
 * Sets the thread's traffic statistics tag whenever
 * this factory creates a socket.
 */
class TaggingSocketFactory extends SocketFactory {
    private final SocketFactory delegate;

    TaggingSocketFactory(SocketFactory delegate) {
        this.delegate = delegate;
    }

    @Override
    public Socket createSocket() throws IOException {
        return tagSocket(delegate.createSocket());
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException {
        return tagSocket(delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localAddress, int localPort) throws IOException {
        return tagSocket(delegate.createSocket(host, port, localAddress, localPort));
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        return tagSocket(delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(InetAddress host, int port, InetAddress localAddress, int localPort) throws IOException {
        return tagSocket(delegate.createSocket(host, port, localAddress, localPort));
    }

    /**
     * The tag is set on the thread, not the socket, and nothing here clears it, so it stays on the
     * thread after the call returns.
     */
    private Socket tagSocket(Socket socket) {
        TrafficStats.setThreadStatsTag(1);
        return socket;
    }
}
