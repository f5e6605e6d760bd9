/*
 * Exercises the round trip of configuration jars between two config services, each started over
 * its own temporary directory. setUp commits a source configuration with three resources:
 * p/f/target, p/user referring to it and carrying an endpoint, and other/alone in a second
 * project. Each test exports from a service, then opens an import session on a new target service.
 * It uploads the jar bytes, imports them and reads the result back through that session or the
 * committed context. The tests cover project scope, carried dependencies, kept environment values,
 * passphrase encryption, upgrading older jars and rejecting malformed bytes.
 */
package com.bea.wli.config;

import static com.bea.wli.config.ConfigTestSupport.create;
import static com.bea.wli.config.ConfigTestSupport.doc;
import static com.bea.wli.config.ConfigTestSupport.read;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.bea.wli.config.importexport.ImportOperation;
import com.bea.wli.config.importexport.ImportPlan;
import com.bea.wli.config.importexport.ImportResult;
import com.bea.wli.config.importexport.UploadedJarInfo;
import com.bea.wli.config.mbeans.ConfigMBean;
import com.bea.wli.config.spi.ConfigUpgrader;
import com.bea.wli.config.spi.ValueRepresentation;
import com.bea.wli.security.encryption.PBE_Exception;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Export to a config jar and import of it, as the config-jar tool, the starter and the console do. */
public class ConfigJarTest {

  /**
   * The rule gives each test a new temporary folder and removes it afterwards, so the source and
   * target directories of one test do not reach the next.
   */
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  /**
   * Holds the committed source configuration built by setUp, created anew for each test.
   */
  private ConfigService source;

  @Before
  public void setUp() throws Exception {
    source = ConfigTestSupport.start(tmp.newFolder("source"));
    // All three resources are created in one session and committed together, so exports can read
    // them from the committed context (null session).
    source.getSessionMBean().createSession("s");
    create(source, "s", doc("p/f/target"), new Doc("target"));
    // p/user refers to p/f/target; the tests expect that reference to arrive unchanged in the
    // target.
    Doc user = new Doc("user", doc("p/f/target"));
    // The endpoint is the Endpoint URI environment value of Doc.TypeDef, which the second test
    // asks the import to keep from the target instead.
    user.endpoint = "http://source";
    create(source, "s", doc("p/user"), user);
    create(source, "s", doc("other/alone"), new Doc("alone"));
    source.getSessionMBean().commitSession("s");
  }

  /**
   * Opens the session named import on a target service and returns the MBean that uploads and
   * imports into it; later reads use the same session name.
   */
  private ConfigMBean freshSession(ConfigService cs) throws Exception {
    cs.getSessionMBean().createSession("import");
    return cs.getConfigContext("import").getConfigMBean();
  }

  @Test
  public void exportedProjectImportsIntoAFreshService() throws Exception {
    // Exports project p alone with a null passphrase; other/alone lives in another project and
    // must stay out of the jar.
    byte[] jar = source.getConfigContext(null).getConfigMBean()
                       .exportProjects(Collections.singleton(Ref.makeProjectRef("p")), null);

    ConfigService target = ConfigTestSupport.start(tmp.newFolder("target"));
    ConfigMBean mb = freshSession(target);
    UploadedJarInfo info = mb.uploadJarFile(jar);
    // A jar from exportProjects is flagged as a project-level export.
    assertTrue(info.isProjectLevelExport());
    // Imports what was uploaded; the result's failed list must be empty.
    ImportResult result = mb.importUploaded(null, false, false, null);
    assertTrue(result.getFailed().isEmpty());
    // Commits so the assertions below can read through the committed context.
    target.getSessionMBean().commitSession("import");

    assertEquals("user", read(target, null, doc("p/user")).text);
    assertEquals(Collections.singletonList(doc("p/f/target")), read(target, null, doc("p/user")).refs);
    assertTrue(target.getConfigContext(null).exists(Ref.makeFolderRef(Ref.makeProjectRef("p"), "f")));
    // Only project p was exported, so the resource of the other project is absent.
    assertFalse(target.getConfigContext(null).exists(doc("other/alone")));
  }

  @Test
  public void resourceExportCarriesDependenciesAndImportCanKeepEnvValues() throws Exception {
    // Resource-level export of p/user with true as second argument; the test expects the
    // referenced p/f/target to arrive in the target as well.
    byte[] jar = source.getConfigContext(null).getConfigMBean()
                       .export(Collections.singleton(doc("p/user")), true, null);
    ConfigService target = ConfigTestSupport.start(tmp.newFolder("target"));
    ConfigMBean mb = freshSession(target);
    Doc existing = new Doc("old user");
    existing.endpoint = "http://target";
    // A p/user already exists in the import session with other text and endpoint, so the import
    // meets an existing resource.
    create(target, "import", doc("p/user"), existing);

    UploadedJarInfo info = mb.uploadJarFile(jar);
    // Because the session already holds p/user, the default plan marks it as an Update, not a
    // create.
    assertEquals(ImportOperation.Operation.Update, info.getDefaultImportPlan().getImportOperation(doc("p/user")).getOperation());
    ImportPlan plan = info.getDefaultImportPlan();
    plan.setEnvValuesToBePreserved(Collections.singleton(Doc.ENDPOINT));
    mb.importUploaded(plan);

    // Nothing was committed, so reads go through the import session.
    assertEquals("user", read(target, "import", doc("p/user")).text);
    assertEquals("http://target", read(target, "import", doc("p/user")).endpoint);
    assertEquals("target", read(target, "import", doc("p/f/target")).text);
  }

  @Test
  public void sensitiveResourceNeedsThePassphrase() throws Exception {
    // p/key is created in a separate session s2 and never committed; the export reads from s2 so
    // that the jar contains it.
    source.getSessionMBean().createSession("s2");
    // A text starting with secret makes Doc.TypeDef.hasSensitiveData true, which is what makes
    // this resource need the passphrase.
    create(source, "s2", doc("p/key"), new Doc("secret value"));
    byte[] jar = source.getConfigContext("s2").getConfigMBean()
                       .exportProjects(Collections.singleton(Ref.makeProjectRef("p")), "pass phrase");

    ConfigService target = ConfigTestSupport.start(tmp.newFolder("target"));
    ConfigMBean mb = freshSession(target);
    UploadedJarInfo info = mb.uploadJarFile(jar);
    // The uploaded jar reports its p/key entry as encrypted.
    assertTrue(info.isEncrypted(Collections.singleton(doc("p/key")), false));
    ImportPlan plan = info.getDefaultImportPlan();
    plan.setPassphrase("wrong");
    // A wrong passphrase must throw PBE_Exception and leave no p/key behind in the session.
    try {
      mb.importUploaded(plan);
      fail("wrong passphrase");
    } catch (PBE_Exception expected) {
      assertFalse(mb.exists(doc("p/key")));
    }
    // The same plan and the same upload are reused, so the failed attempt must have left the
    // uploaded jar in place.
    plan.setPassphrase("pass phrase");
    mb.importUploaded(plan);
    assertEquals("secret value", read(target, "import", doc("p/key")).text);
  }

  @Test
  public void jarOfAnOlderVersionGoesThroughTheRegisteredUpgrader() throws Exception {
    // Starts a service with product version 0.9; its export reaches the upgrader below with 0.9 as
    // fromVersion.
    ConfigService old = ConfigTestSupport.start(tmp.newFolder("old"), "0.9");
    old.getSessionMBean().createSession("s");
    create(old, "s", doc("p/a"), new Doc("old format"));
    byte[] jar = old.getConfigContext("s").getConfigMBean()
                    .exportProjects(Collections.singleton(Ref.makeProjectRef("p")), null);

    ConfigService target = ConfigTestSupport.start(tmp.newFolder("target"));
    // Registered for the Doc type before the upload and import, so the import can pass the older
    // entry through it.
    target.registerConfigUpgrader(new ConfigUpgrader() {
      public String getTypeId() {
        return Doc.TYPE;
      }

      public byte[] upgrade(Ref ref, byte[] data, String fromVersion) throws Exception {
        // Decodes the bytes with the default representation, appends the source version to the
        // text and encodes again; for p/a the text becomes old format upgraded from 0.9.
        ValueRepresentation vr = ValueRepresentation.DEFAULT;
        Doc d = (Doc) vr.toCanonical(ref, data, null, null);
        d.text = d.text + " upgraded from " + fromVersion;
        return vr.fromCanonical(ref, d, null, null);
      }
    });
    ConfigMBean mb = freshSession(target);
    mb.uploadJarFile(jar);
    mb.importUploaded(null, false, false, null);
    assertEquals("old format upgraded from 0.9", read(target, "import", doc("p/a")).text);
  }

  @Test
  public void brokenJarFailsCleanly() throws Exception {
    ConfigService target = ConfigTestSupport.start(tmp.newFolder("target"));
    ConfigMBean mb = freshSession(target);

    // A well-formed jar whose only entry, resources/0, holds three arbitrary bytes; the upload
    // must reject it just as it rejects bytes that are no jar at all.
    ByteArrayOutputStream bos = new ByteArrayOutputStream();
    try (JarOutputStream out = new JarOutputStream(bos)) {
      out.putNextEntry(new JarEntry("resources/0"));
      out.write(new byte[] {1, 2, 3});
    }
    // Both inputs must fail with IOException.
    for (byte[] broken : new byte[][] {"not a jar at all".getBytes(), bos.toByteArray()}) {
      try {
        mb.uploadJarFile(broken);
        fail("broken jar accepted");
      } catch (IOException expected) {
        // reported, nothing uploaded
      }
    }
    // Since neither upload was accepted, there is nothing to import and NotFoundException is
    // expected.
    try {
      mb.importUploaded(null, false, false, null);
      fail("import without an uploaded jar");
    } catch (com.bea.wli.config.component.NotFoundException expected) {
      // nothing to import
    }
    // The session still holds only the default project and stays open, so the failed uploads
    // neither changed nor ended it.
    assertEquals(Collections.singleton(Ref.DEFAULT_PROJECT_REF), mb.getProjects());
    assertTrue(target.getSessionMBean().sessionExists("import"));
  }
}
