/*
 * Checks what a second config service started over the same directory sees after the first one
 * committed. The first service commits some resources and leaves others deleted or uncommitted.
 * The second is then started while the first is not stopped, and its committed context must show
 * exactly the committed state, with folders, references and dependents. Two further tests cover
 * the default project being added only for a new directory, and a deleted project staying deleted.
 */
package com.bea.wli.config;

import static com.bea.wli.config.ConfigTestSupport.create;
import static com.bea.wli.config.ConfigTestSupport.doc;
import static com.bea.wli.config.ConfigTestSupport.read;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bea.wli.config.mbeans.SessionMBean;

import java.io.File;
import java.util.Collections;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Committed configuration is kept in the config directory and found by the next service over it. */
public class PersistenceTest {

  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  @Test
  public void secondServiceOverTheSameDirectoryFindsCommittedResources() throws Exception {
    File dir = tmp.newFolder("config");
    ConfigService first = ConfigTestSupport.start(dir);
    SessionMBean sm = first.getSessionMBean();
    sm.createSession("s");
    create(first, "s", doc("p/f/target"), new Doc("target"));
    create(first, "s", doc("p/user"), new Doc("user", doc("p/f/target")));
    // Created and deleted within the same session, so the commit must carry no trace of it.
    create(first, "s", doc("p/uncommitted"), new Doc("x"));
    first.getConfigContext("s").getConfigMBean().deleteResource(doc("p/uncommitted"));
    sm.commitSession("s");
    // A second session that is never committed must stay invisible to the second service.
    sm.createSession("open");
    create(first, "open", doc("p/never"), new Doc("never committed"));

    ConfigService second = ConfigTestSupport.start(dir);
    assertTrue(second.getConfigContext(null).exists(Ref.makeFolderRef(Ref.makeProjectRef("p"), "f")));
    assertEquals("target", read(second, null, doc("p/f/target")).text);
    // References are read back unchanged from the directory.
    assertEquals(Collections.singletonList(doc("p/f/target")), read(second, null, doc("p/user")).refs);
    assertFalse(second.getConfigContext(null).exists(doc("p/never")));
    assertFalse(second.getConfigContext(null).exists(doc("p/uncommitted")));
    // Dependents come from the stored references: p/user is the only resource pointing at
    // p/f/target.
    assertEquals(Collections.singleton(doc("p/user")),
                 second.getConfigContext(null).getConfigMBean().getDependents(doc("p/f/target")));
  }

  @Test
  public void newConfigurationStartsWithTheDefaultProjectOnlyOnce() throws Exception {
    File dir = tmp.newFolder("config");
    ConfigService first = ConfigTestSupport.start(dir);
    // A new directory starts with the default project.
    assertTrue(first.getConfigContext(null).exists(Ref.DEFAULT_PROJECT_REF));
    first.getSessionMBean().createSession("s");
    // Deleting the default project is committed, and the second start must not add it back; the
    // test expects it only for a new directory.
    first.getConfigContext("s").getConfigMBean().deleteProject(Ref.DEFAULT_PROJECT_REF.getProjectName());
    create(first, "s", doc("p/a"), new Doc("a"));
    first.getSessionMBean().commitSession("s");

    ConfigService second = ConfigTestSupport.start(dir);
    assertFalse(second.getConfigContext(null).exists(Ref.DEFAULT_PROJECT_REF));
  }

  @Test
  public void deletedProjectIsGoneAfterRestart() throws Exception {
    File dir = tmp.newFolder("config");
    ConfigService first = ConfigTestSupport.start(dir);
    first.getSessionMBean().createSession("s");
    create(first, "s", doc("gone/a"), new Doc("a"));
    first.getSessionMBean().commitSession("s");
    // The session name s can be reused once the earlier session was committed.
    first.getSessionMBean().createSession("s");
    first.getConfigContext("s").getConfigMBean().deleteProject("gone");
    first.getSessionMBean().commitSession("s");

    ConfigService second = ConfigTestSupport.start(dir);
    assertFalse(second.getConfigContext(null).exists(Ref.makeProjectRef("gone")));
    // Deleting the project also removed the resource inside it.
    assertFalse(second.getConfigContext(null).exists(doc("gone/a")));
  }
}
