package com.bea.alsb.server;

import com.bea.alsb.console.launcher.ConsoleLauncher;

import java.io.File;


/**
 * The console launcher as the workbench's server, in a JVM of its own: the console on a free port, the kernel with
 * its debugger (com.bea.alsb.debugger.port), the MBean servers over t3 on the console's port to the user weblogic.
 * <pre>TrialServer &lt;domain dir&gt;</pre> prints "READY &lt;t3 port&gt; &lt;console port&gt;"; ends when its input closes.
 */
public final class TrialServer {

    private TrialServer() {
    }

    public static void main(String[] args) throws Exception {
        // t3 on the console's port, as the server's one listen port serves both
        ConsoleLauncher launcher = ConsoleLauncher.start(new File(args[0], "config"), 0,
            new File("src/main/sbconsole-realm.properties"), null, new File("src/main/webapp"), new File("."), true);
        System.out.println("READY " + launcher.getPort() + " " + launcher.getPort());
        System.out.flush();
        while (System.in.read() >= 0) {
            // until the test closes our input
        }
        System.exit(0);
    }
}
