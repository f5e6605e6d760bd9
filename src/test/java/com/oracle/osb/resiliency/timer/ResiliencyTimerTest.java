package com.oracle.osb.resiliency.timer;

import static org.junit.Assert.assertTrue;

import com.bea.alsb.console.launcher.ServerKernel;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.junit.Test;

import weblogic.management.provider.ManagementService;

/**
 * The resiliency timer of a kernel started as the console's launcher starts it, with the
 * resiliency settings on: at each interval the resiliency manager pulls its metrics, and a metric
 * above its threshold (here the memory in use, above 0) is logged.
 */
public class ResiliencyTimerTest
{
    @Test
    public void metricsPulledAtEachInterval() throws Exception
    {
        System.setProperty("soa.refconfig.enabled", "true");
        System.setProperty("oracle.sb.tracking.resiliency.resiliencytimer.interval", "200");
        System.setProperty("oracle.sb.tracking.resiliency.MemoryThreshold", "0");
        final List<String> warnings = new CopyOnWriteArrayList<String>();
        Logger log = Logger.getLogger("oracle.osb.debug.resiliency");
        log.addHandler(new Handler() {
            public void publish(LogRecord r)
            {
                if (r.getLevel() == Level.WARNING)
                {
                    warnings.add(r.getMessage());
                }
            }

            public void flush()
            {
            }

            public void close()
            {
            }
        });

        File dir = Files.createTempDirectory("resiliency").toFile();
        File config = new File(dir, "config");
        config.mkdirs();
        ManagementService.startLocalServer("sbdomain", "AdminServer", dir.getPath(), "localhost", freePort(),
                                           "XBus Kernel", "ALSB Domain Singleton Marker Application");
        new ServerKernel(new File(dir, "install"), config, "AdminServer").start();

        long end = System.currentTimeMillis() + 10000;
        while (warnings.size() < 2 && System.currentTimeMillis() < end)
        {
            Thread.sleep(100);
        }
        // pulled twice at least: the timer is scheduled again after each pull
        assertTrue(warnings.toString(), warnings.size() >= 2);
        assertTrue(warnings.get(0), warnings.get(0).startsWith("Metric Memory is "));
    }

    private static int freePort() throws Exception
    {
        try (ServerSocket s = new ServerSocket(0))
        {
            return s.getLocalPort();
        }
    }
}
