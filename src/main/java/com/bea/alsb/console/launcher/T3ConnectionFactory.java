/*
 * Lets Jetty serve both the console's HTTP and t3 on one port. Jetty offers the first bytes of
 * each new connection to detect, which compares them with the four MAGIC bytes. On a match,
 * newConnection opens a plain socket to the registry and wraps it in a Forward, which relays in
 * both directions. onFillable copies client bytes into the socket on Jetty's callbacks, while a
 * daemon thread started in onOpen copies socket bytes back to the endpoint. Either side ending
 * closes both: the thread calls close, and onClose closes the socket.
 */
package com.bea.alsb.console.launcher;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.ByteBuffer;

import org.eclipse.jetty.io.AbstractConnection;
import org.eclipse.jetty.io.Connection;
import org.eclipse.jetty.io.EndPoint;
import org.eclipse.jetty.server.AbstractConnectionFactory;
import org.eclipse.jetty.server.ConnectionFactory;
import org.eclipse.jetty.server.Connector;
import org.eclipse.jetty.util.BufferUtil;
import org.eclipse.jetty.util.FutureCallback;

/**
 * t3 on the console's port, as the server serves every protocol on its one listen port: a connection that opens
 * with the RMI stream header ("JRMI", what a t3 client sends to the MBean servers' registry) is passed on, both
 * ways, to the registry on a port of localhost; any other is the console's HTTP.
 */
final class T3ConnectionFactory extends AbstractConnectionFactory implements ConnectionFactory.Detecting {

    private static final byte[] MAGIC = {'J', 'R', 'M', 'I'};

    private final String _host;
    private final int _registryPort;

    T3ConnectionFactory(String host, int registryPort) {
        super("t3");
        _host = host;
        _registryPort = registryPort;
    }

    /**
     * Reads by absolute index, so the buffer's position stays where Jetty left it. With only "JR"
     * buffered it returns NEED_MORE_BYTES at i = 2; with "JX" it returns NOT_RECOGNIZED at i = 1;
     * with an empty buffer it returns NEED_MORE_BYTES at once.
     */
    public Detection detect(ByteBuffer buffer) {
        for (int i = 0; i < MAGIC.length; i++) {
            if (i == buffer.remaining()) {
                return Detection.NEED_MORE_BYTES;
            }
            if (buffer.get(buffer.position() + i) != MAGIC[i]) {
                return Detection.NOT_RECOGNIZED;
            }
        }
        return Detection.RECOGNIZED;
    }

    public Connection newConnection(Connector connector, EndPoint endPoint) {
        try {
            // The socket connects here, blocking, before the connection exists. A refused connect
            // closes the client's endpoint and surfaces as an unchecked exception.
            return configure(new Forward(endPoint, connector, new Socket(_host, _registryPort)), connector, endPoint);
        } catch (IOException e) {
            endPoint.close();
            throw new IllegalStateException("No t3 registry at port " + _registryPort, e);
        }
    }

    /** Copies the client's bytes to the registry and the registry's back. */
    private static final class Forward extends AbstractConnection implements Connection.UpgradeTo {

        private final Socket _registry;
        /**
         * A heap buffer, so onFillable can hand its backing array straight to the socket stream;
         * it starts empty.
         */
        private final ByteBuffer _in = BufferUtil.allocate(8192);

        Forward(EndPoint endPoint, Connector connector, Socket registry) {
            super(endPoint, connector.getExecutor());
            _registry = registry;
        }

        public void onUpgradeTo(ByteBuffer prefilled) {
            // Takes the bytes Jetty already read, JRMI header included, so the first onFillable
            // sends them to the registry before any new fill.
            BufferUtil.append(_in, prefilled);
        }

        @Override
        public void onOpen() {
            super.onOpen();
            // One blocking reader per connection. Each chunk waits on its FutureCallback, so the
            // shared bytes array is not overwritten while the endpoint is still writing it.
            Thread back = new Thread(() -> {
                byte[] bytes = new byte[8192];
                try {
                    InputStream in = _registry.getInputStream();
                    for (int n; (n = in.read(bytes)) >= 0;) {
                        FutureCallback written = new FutureCallback();
                        getEndPoint().write(written, ByteBuffer.wrap(bytes, 0, n));
                        written.get();
                    }
                } catch (Exception e) {
                    // the client or the registry went
                }
                // Reached at the registry's end of stream or on any failure; closing the
                // connection leads to onClose, which closes the socket.
                close();
            }, "t3 " + getEndPoint().getRemoteAddress());
            back.setDaemon(true);
            back.start();
            // Called directly rather than via fillInterested, so prefilled bytes go out at once
            // instead of waiting for more client data.
            onFillable();
        }

        public void onFillable() {
            try {
                OutputStream out = _registry.getOutputStream();
                while (true) {
                    // Sends whatever the buffer holds before filling again; clear empties it, so
                    // the next fill starts at the array's beginning.
                    if (_in.hasRemaining()) {
                        out.write(_in.array(), _in.arrayOffset() + _in.position(), _in.remaining());
                        out.flush();
                        BufferUtil.clear(_in);
                    }
                    // fill returns -1 at the client's end of stream, 0 when nothing is ready, or
                    // the count read, which loops back to be sent. On 0, fillInterested has Jetty
                    // call onFillable again when bytes arrive.
                    int n = getEndPoint().fill(_in);
                    if (n < 0) {
                        close();
                        return;
                    }
                    if (n == 0) {
                        fillInterested();
                        return;
                    }
                }
            } catch (IOException e) {
                close();
            }
        }

        @Override
        public void onClose() {
            super.onClose();
            try {
                // Closing the socket also makes the back thread's blocked read throw, so that
                // thread ends too.
                _registry.close();
            } catch (IOException e) {
                // closed already
            }
        }
    }
}
