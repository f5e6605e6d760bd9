/*
 * Runs a minimal SMTP responder on a loopback port for the mail tests. It answers commands on a
 * daemon thread and queues each received mail for the test to take with nextMail. The system
 * chooses the port, which getPort reports, and close ends the accept loop.
 */
package com.bea.alsb.alert;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * An SMTP server on a port of this machine for the tests: it accepts every mail and keeps its
 * envelope recipients and its data.
 */
public final class SmtpListener implements AutoCloseable {
    private final ServerSocket socket;
    private final BlockingQueue<String> mails = new LinkedBlockingQueue<String>();

    public SmtpListener() throws Exception {
        // Port 0 lets the system choose a free port, the loopback address keeps the server local,
        // and up to 5 connections may wait.
        socket = new ServerSocket(0, 5, InetAddress.getLoopbackAddress());
        Thread t = new Thread(this::serve, "test SMTP server");
        // A daemon thread, so a listener left open does not keep the JVM running.
        t.setDaemon(true);
        t.start();
    }

    public int getPort() {
        return socket.getLocalPort();
    }

    /** The next mail received ("RCPT:" lines, then the data), or null after the timeout. */
    public String nextMail(long seconds) throws InterruptedException {
        return mails.poll(seconds, TimeUnit.SECONDS);
    }

    private void serve() {
        // Connections are served one at a time; a second client waits in the backlog until the
        // first one ends.
        while (!socket.isClosed()) {
            try (Socket s = socket.accept()) {
                BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
                PrintWriter out = new PrintWriter(new OutputStreamWriter(s.getOutputStream(), StandardCharsets.UTF_8), true);
                out.print("220 localhost SMTP\r\n");
                out.flush();
                StringBuilder mail = new StringBuilder();
                String line;
                while ((line = in.readLine()) != null) {
                    // Commands are matched on an upper-cased copy, so case does not matter; the
                    // original line is kept for recipients.
                    String cmd = line.toUpperCase();
                    if (cmd.startsWith("EHLO") || cmd.startsWith("HELO")) {
                        out.print("250 localhost\r\n");
                    } else if (cmd.startsWith("RCPT")) {
                        // Keeps the text after the first colon, trimmed: "RCPT TO: <a@x>" becomes
                        // "RCPT:<a@x>".
                        mail.append("RCPT:").append(line.substring(line.indexOf(':') + 1).trim()).append('\n');
                        out.print("250 OK\r\n");
                    } else if (cmd.startsWith("DATA")) {
                        out.print("354 go on\r\n");
                        out.flush();
                        // Reads up to a line holding only a dot; if the connection ends first, the
                        // partial data is still queued.
                        while ((line = in.readLine()) != null && !line.equals(".")) {
                            mail.append(line).append('\n');
                        }
                        mails.add(mail.toString());
                        // A new builder lets one connection send several mails.
                        mail = new StringBuilder();
                        out.print("250 OK\r\n");
                    } else if (cmd.startsWith("QUIT")) {
                        out.print("221 bye\r\n");
                        out.flush();
                        break;
                    } else {
                        // MAIL FROM and every other command are accepted with 250.
                        out.print("250 OK\r\n");
                    }
                    out.flush();
                }
            } catch (Exception e) {
                // a closed socket ends the loop; a broken connection waits for the next
            }
        }
    }

    public void close() throws Exception {
        // Closing makes accept() throw, and the loop then ends because the socket is closed.
        socket.close();
    }
}
