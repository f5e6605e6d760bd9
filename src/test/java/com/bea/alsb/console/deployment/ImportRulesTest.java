/*
 * Sets up a core backend at a production URI, then exports the Shop project from a throwaway
 * session in which the backend has a development URI. The exported jar therefore differs from the
 * core only in that URI. Each test imports the jar into a fresh session the way the console's
 * import page does, compares the session's URI with the core's, and discards the session. The last
 * test lowers the version written in the jar's index and checks that a registered upgrader
 * rewrites the data during the upgrade.
 */
package com.bea.alsb.console.deployment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.bea.wli.config.Ref;
import com.bea.wli.config.importexport.ImportPlan;
import com.bea.wli.config.importexport.ImportResult;
import com.bea.wli.config.mbeans.Config;
import com.bea.wli.config.session.ConcurrentModificationConflict;
import com.bea.wli.config.session.SessionConflictException;
import com.bea.wli.config.session.SessionConflicts;
import com.bea.wli.config.task.impl.UpdateResourceTask;
import com.bea.wli.sb.AdminKernel;
import com.bea.wli.sb.services.ServiceDefinition;

import com.bea.wli.config.impl.ConfigJars;
import com.bea.wli.config.spi.ConfigUpgrader;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Properties;
import java.util.jar.JarEntry;
import java.util.jar.JarInputStream;
import java.util.jar.JarOutputStream;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The rules under the console's import of a config jar: the environment values of the target are
 * kept when asked, an import into a session conflicts with a change committed meanwhile, and an
 * export jar of an older version is upgraded to the current one.
 */
public class ImportRulesTest
{
    private static final Ref BACKEND = AdminKernel.business("Shop/backend");
    private static AdminKernel kernel;
    /** Shop exported from a development domain: the backend at its development URI. */
    private static byte[] devJar;

    @BeforeClass
    public static void startKernel() throws Exception
    {
        kernel = AdminKernel.start();
        kernel.commit(BACKEND, AdminKernel.service(false, "http://prod.example:8080/orders"));
        kernel.sessions.createSession("dev");
        UpdateResourceTask.updateResource(kernel.cs, "dev", BACKEND, AdminKernel.service(false, "http://dev.example:7001/orders"));
        // The export is taken from the dev session, so the jar carries the development URI;
        // discarding the session afterwards leaves the core at the production URI.
        devJar = new Config(kernel.cs, "dev").exportProjects(Collections.singleton(Ref.makeProjectRef("Shop")), null);
        kernel.sessions.discardSession("dev");
    }

    private static String uri(String session) throws Exception
    {
        // Reads only the backend's first endpoint URI; a null session reads the core.
        ServiceDefinition def = (ServiceDefinition) kernel.cs.getConfigContext(session).getResourceData(BACKEND, false);
        return def.getEndpointConfig().getURIArray(0).getValue();
    }

    /** Imports the development jar in the session as the console's import page does. */
    private static ImportResult importDevJar(String session, boolean preserveEnvValues) throws Exception
    {
        kernel.sessions.createSession(session);
        Config config = new Config(kernel.cs, session);
        config.uploadJarFile(devJar);
        ImportExportInfo info = new ImportExportInfo(
            ImportExportHelper.getConsoleProjectItemInfo(config.getUploadedJarInfo()), false);
        info.setPreserveEnvVars(preserveEnvValues);
        // The jar's default plan is adjusted from the info, which is how the preserve choice
        // reaches importUploaded.
        ImportPlan plan = ImportExportHelper.updateImportPlan(config.getUploadedJarInfo().getDefaultImportPlan(), info);
        return config.importUploaded(plan);
    }

    @Test
    public void anImportThatPreservesEnvironmentValuesKeepsTheTargetsEndpoint() throws Exception
    {
        ImportResult result = importDevJar("keep", true);
        assertTrue(result.getImported().contains(BACKEND));
        // With environment values preserved, the session keeps the core's production URI instead
        // of the jar's.
        assertEquals(uri(null), uri("keep"));
        kernel.sessions.discardSession("keep");
    }

    @Test
    public void anImportThatDoesNotPreserveThemTakesTheJarsEndpoint() throws Exception
    {
        importDevJar("take", false);
        assertEquals("http://dev.example:7001/orders", uri("take"));
        assertFalse(uri(null).contains("dev.example"));
        kernel.sessions.discardSession("take");
    }

    @Test
    public void anImportConflictsWithAChangeCommittedMeanwhile() throws Exception
    {
        importDevJar("import", false);
        // seen holds the conflicts right after the import, and there are none yet.
        SessionConflicts seen = new Config(kernel.cs, "import").getConflicts(false);
        assertFalse(seen.hasConflicts());

        kernel.sessions.createSession("ops");
        // A second session commits a change to the same backend after the import, which makes the
        // import session stale.
        UpdateResourceTask.updateResource(kernel.cs, "ops", BACKEND, AdminKernel.service(false, "http://dr.example:8080/orders"));
        kernel.sessions.commitSession("ops");

        SessionConflicts now = new Config(kernel.cs, "import").getConflicts(false);
        // Exactly one concurrent-modification conflict appears, and it is on the backend.
        assertEquals(1, now.getConcurrentModConflicts().size());
        ConcurrentModificationConflict c = now.getConcurrentModConflicts().iterator().next();
        assertEquals(BACKEND, c.getRef());
        try
        {
            // Committing with the earlier conflict snapshot must throw SessionConflictException.
            // Reaching fail means the commit went through, and if it is refused, the core keeps
            // the other session's URI.
            kernel.sessions.commitSession("import", seen);
            fail("committed over the change of another session");
        }
        catch (SessionConflictException expected)
        {
            assertEquals("http://dr.example:8080/orders", uri(null));
        }
        kernel.sessions.discardSession("import");
    }

    /** The jar as an older product version would have written it. */
    private static byte[] ofVersion(byte[] jar, String version) throws Exception
    {
        // Copies every entry of the jar and rewrites only the index entry, setting its
        // productVersion to the given version.
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try (JarInputStream in = new JarInputStream(new ByteArrayInputStream(jar));
             JarOutputStream out = new JarOutputStream(bos))
        {
            for (JarEntry e; (e = in.getNextJarEntry()) != null; )
            {
                // Reads the whole current entry, so each entry's bytes are written back unchanged
                // unless it is the index.
                byte[] bytes = in.readAllBytes();
                if (ConfigJars.INDEX.equals(e.getName()))
                {
                    Properties index = new Properties();
                    index.load(new ByteArrayInputStream(bytes));
                    index.setProperty("productVersion", version);
                    ByteArrayOutputStream ib = new ByteArrayOutputStream();
                    index.store(ib, null);
                    bytes = ib.toByteArray();
                }
                // Each new entry is made from the name alone before the possibly rewritten bytes
                // are written.
                out.putNextEntry(new JarEntry(e.getName()));
                out.write(bytes);
                out.closeEntry();
            }
        }
        return bos.toByteArray();
    }

    @Test
    public void anExportJarOfAnOlderVersionIsUpgradedToTheCurrentOne() throws Exception
    {
        // The upgrader replaces the development port with the version it is upgrading from, so the
        // imported URI shows which version the jar came from: with 0.9, dev.example:7001 becomes
        // dev.example:0.9.
        kernel.cs.registerConfigUpgrader(new ConfigUpgrader()
        {
            public String getTypeId()
            {
                return "BusinessService";
            }

            public byte[] upgrade(Ref ref, byte[] data, String fromVersion)
            {
                return new String(data, StandardCharsets.UTF_8).replace("dev.example:7001", "dev.example:" + fromVersion)
                    .getBytes(StandardCharsets.UTF_8);
            }
        });
        byte[] upgraded = ConfigJars.upgrade(kernel.cs, ofVersion(devJar, "0.9"));

        kernel.sessions.createSession("upgrade");
        Config config = new Config(kernel.cs, "upgrade");
        // After the upgrade, the uploaded jar reports version 1.0 in its index.
        assertEquals("1.0", config.uploadJarFile(upgraded).getProductVersion());
        config.importUploaded(null, false, false, null);
        assertEquals("http://dev.example:0.9/orders", uri("upgrade"));
        kernel.sessions.discardSession("upgrade");
        // A jar that already has the current version comes back as the same array object, which ==
        // checks.
        assertTrue(ConfigJars.upgrade(kernel.cs, devJar) == devJar);
    }
}
