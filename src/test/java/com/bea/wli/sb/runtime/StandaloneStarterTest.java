/*
 * Exports the demo project from the in-process kernel as jar bytes and writes them into a
 * temporary directory. It then runs the standalone starter twice over that directory, each time as
 * a child JVM on one port. The first run gets the jar path and must serve the echo proxy. After it
 * stops, the config directory must hold saved files, and a second run without the jar must serve
 * the proxy too. Both runs append their output to one log, which is used for failure messages and
 * for counting imports.
 */
package com.bea.wli.sb.runtime;

import static com.bea.wli.sb.runtime.Kernel.XML_BINDING;
import static com.bea.wli.sb.runtime.Kernel.proxy;
import static com.bea.wli.sb.runtime.Kernel.proxyRef;
import static com.bea.wli.sb.runtime.Kernel.router;
import static com.bea.wli.sb.runtime.Kernel.xpath;
import static com.bea.wli.sb.runtime.Kernel.xquery;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bea.wli.config.ConfigService;
import com.bea.wli.config.Ref;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

/**
 * The standalone kernel as a user runs it: a config jar exported from one kernel is imported by
 * the starter started over a new directory (in a child JVM); its proxy serves; the starter started
 * again over the same directory without the jar still finds the resource and serves it.
 */
public class StandaloneStarterTest
{
    /**
     * Deploys an echo proxy, then exports the demo project through a named session. The session is
     * discarded in finally, so a failed export leaves none open.
     */
    private static byte[] exportDemoJar() throws Exception
    {
        Kernel k = Kernel.get();
        String replace = "<con2:replace varName='body' contents-only='true'><con2:location>" + xpath(".")
            + "</con2:location><con2:expr>" + xquery("<echo>{data($body/*)}</echo>") + "</con2:expr></con2:replace>";
        k.commit("demo", proxyRef("demo", "Echo"), proxy("/demo/echo", XML_BINDING, router(replace, null, null)));
        ConfigService cs = k.configService();
        cs.getSessionMBean().createSession("export");
        try
        {
            return cs.getConfigContext("export").getConfigMBean()
                .exportProjects(Collections.singleton(Ref.makeRef("Project", "demo")), null);
        }
        finally
        {
            cs.getSessionMBean().discardSession("export");
        }
    }

    private static Process starter(File dir, int port, File log, String... jars) throws Exception
    {
        List<String> cmd = new ArrayList<String>();
        // The child uses the same Java installation and class path as the test, so it loads the
        // same kernel classes.
        cmd.add(new File(System.getProperty("java.home"), "bin/java").getPath());
        cmd.add("-Dcom.bea.wli.sb.transports.http.port=" + port);
        cmd.add("-cp");
        cmd.add(System.getProperty("java.class.path"));
        cmd.add("com.bea.alsb.offline.OfflineALSBStarter");
        // After the main class come the install directory, the config directory, and then any jar
        // paths to import.
        cmd.add(new File(dir, "install").getPath());
        cmd.add(new File(dir, "config").getPath());
        Collections.addAll(cmd, jars);
        // stderr is merged into stdout and appended rather than overwritten, so the second run's
        // output follows the first's in one log.
        return new ProcessBuilder(cmd).redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.appendTo(log)).start();
    }

    /** Posts until the proxy answers (the child kernel is up) or a minute has passed. */
    private static String postWhenUp(int port, String path, String body, Process p, File log) throws Exception
    {
        // With 500 ms pauses, this deadline allows about 120 attempts.
        long end = System.currentTimeMillis() + 60000;
        Exception last = null;
        while (System.currentTimeMillis() < end)
        {
            // A child that has exited can never come up, so the test fails at once with its exit
            // value and log.
            if (!p.isAlive())
            {
                throw new AssertionError("the starter ended (" + p.exitValue() + "): " + new String(Files.readAllBytes(log.toPath())));
            }
            try
            {
                HttpURLConnection c = (HttpURLConnection) new URL("http://localhost:" + port + path).openConnection();
                c.setRequestMethod("POST");
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "text/xml");
                OutputStream os = c.getOutputStream();
                os.write(body.getBytes("UTF-8"));
                os.close();
                int status = c.getResponseCode();
                // HttpURLConnection throws on getInputStream for status 400 and above, so the body
                // is read from the error stream instead. That stream may be null.
                InputStream in = status >= 400 ? c.getErrorStream() : c.getInputStream();
                String text = in == null ? "" : new String(in.readAllBytes(), "UTF-8");
                if (status == 200)
                {
                    return text;
                }
                // Non-200 answers, such as a 404 before the proxy is deployed, are kept and
                // retried.
                last = new Exception(status + " " + text);
            }
            catch (java.io.IOException e)
            {
                // A refused connection while the child is still starting lands here and is
                // retried.
                last = e;
            }
            Thread.sleep(500);
        }
        throw new AssertionError("the proxy did not answer: " + last + "\n" + new String(Files.readAllBytes(log.toPath())));
    }

    private static void stop(Process p) throws Exception
    {
        // destroy asks the process to end; if it has not ended after 30 seconds, it is killed.
        p.destroy();
        if (!p.waitFor(30, java.util.concurrent.TimeUnit.SECONDS))
        {
            p.destroyForcibly();
        }
    }

    @Test
    public void importedJarSurvivesARestart() throws Exception
    {
        byte[] jar = exportDemoJar();
        File dir = Files.createTempDirectory("standalone").toFile();
        new File(dir, "install").mkdirs();
        new File(dir, "config").mkdirs();
        File jarFile = new File(dir, "demo.jar");
        Files.write(jarFile.toPath(), jar);
        File log = new File(dir, "starter.log");
        // Both runs listen on this one port, which postWhenUp polls.
        int port = Kernel.freePort();

        Process first = starter(dir, port, log, jarFile.getPath());
        try
        {
            String reply = postWhenUp(port, "/demo/echo", "<in>one</in>", first, log);
            assertTrue(reply, reply.contains("<echo>one</echo>"));
        }
        finally
        {
            stop(first);
        }

        File[] saved = new File(dir, "config").listFiles();
        assertTrue("the configuration directory is empty", saved != null && saved.length > 0);

        // There is no jar argument, so the proxy can only come from what the first run saved under
        // config.
        Process second = starter(dir, port, log);
        try
        {
            String reply = postWhenUp(port, "/demo/echo", "<in>two</in>", second, log);
            assertTrue(reply, reply.contains("<echo>two</echo>"));
        }
        finally
        {
            stop(second);
        }
        // the jar was imported by the first start only
        assertEquals(1, countOccurrences(new String(Files.readAllBytes(log.toPath())), "Importing jar"));
        delete(dir);
    }

    private static void delete(File f)
    {
        // listFiles returns null for a plain file, which ends the recursion. Children are deleted
        // first because File.delete removes a directory only when it is empty.
        File[] children = f.listFiles();
        if (children != null)
        {
            for (File c : children)
            {
                delete(c);
            }
        }
        f.delete();
    }

    private static int countOccurrences(String s, String what)
    {
        int n = 0;
        // Searching again from i + 1 also counts overlapping matches.
        for (int i = s.indexOf(what); i >= 0; i = s.indexOf(what, i + 1))
        {
            n++;
        }
        return n;
    }
}
