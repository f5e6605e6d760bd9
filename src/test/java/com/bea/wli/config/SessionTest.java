/*
 * Checks session isolation and the task machinery, with a new config service per test. Each test
 * creates named sessions through the SessionMBean and changes resources in them with the shared
 * helpers or with tasks. It then compares what the session context and the committed context
 * (null) show. Covered are visibility before and after commit, discard, commit refused over a
 * dangling reference, reference rewriting on rename with undo, and a failed task leaving no
 * change.
 */
package com.bea.wli.config;

import static com.bea.wli.config.ConfigTestSupport.create;
import static com.bea.wli.config.ConfigTestSupport.doc;
import static com.bea.wli.config.ConfigTestSupport.read;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.bea.wli.config.mbeans.ConfigMBean;
import com.bea.wli.config.mbeans.SessionMBean;
import com.bea.wli.config.resource.Diagnostic;
import com.bea.wli.config.resource.Diagnostics;
import com.bea.wli.config.session.SessionConflictException;
import com.bea.wli.config.task.ExecRecord;
import com.bea.wli.config.task.impl.UpdateResourceTask;

import java.util.Collections;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Changes in a session: seen only in it until committed, dropped by discard, checked at commit. */
public class SessionTest {

  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  /**
   * A new service per test over its own temporary directory; sm is its session MBean.
   */
  private ConfigService cs;
  private SessionMBean sm;

  @Before
  public void setUp() throws Exception {
    cs = ConfigTestSupport.start(tmp.newFolder("config"));
    sm = cs.getSessionMBean();
  }

  @Test
  public void changeIsSeenOnlyInItsSessionUntilCommit() throws Exception {
    Ref a = doc("p/a");
    sm.createSession("s1");
    sm.createSession("s2");
    create(cs, "s1", a, new Doc("one"));

    assertTrue(cs.getConfigContext("s1").exists(a));
    assertFalse(cs.getConfigContext(null).exists(a));
    // Another open session does not see the uncommitted change of s1.
    assertFalse(cs.getConfigContext("s2").exists(a));

    sm.commitSession("s1");
    // Commit ends the session.
    assertFalse(sm.sessionExists("s1"));
    assertEquals("one", read(cs, null, a).text);
    // After the commit the still-open s2, which has no change of its own to a, sees the committed
    // resource.
    assertEquals("one", read(cs, "s2", a).text);
  }

  @Test
  public void discardDropsTheSessionsChanges() throws Exception {
    Ref a = doc("p/a");
    sm.createSession("s");
    create(cs, "s", a, new Doc("one"));
    sm.commitSession("s");

    // The name s is free again after the commit.
    sm.createSession("s");
    // The update is visible in s only; discard brings back the committed text and ends the
    // session.
    UpdateResourceTask.updateResource(cs, "s", a, new Doc("two"));
    assertEquals("two", read(cs, "s", a).text);
    assertEquals("one", read(cs, null, a).text);
    sm.discardSession("s");
    assertEquals("one", read(cs, null, a).text);
    assertFalse(sm.sessionExists("s"));
  }

  @Test
  public void validationReportsAReferenceToAMissingResourceAndBlocksCommit() throws Exception {
    Ref a = doc("p/a");
    Ref missing = doc("p/missing");
    sm.createSession("s");
    // a refers to p/missing, which is not created before the first commit attempt.
    create(cs, "s", a, new Doc("refers", missing));

    // The dangling reference is reported on a as a CannotCommit diagnostic whose message names the
    // missing path.
    Diagnostics d = cs.getConfigContext("s").getDiagnostics(a);
    assertEquals(Diagnostic.Severity.CannotCommit, d.getSeverity());
    assertTrue(d.getFirstError().getMessage().contains("p/missing"));
    assertFalse(sm.isSessionReadyForCommit("s"));
    try {
      sm.commitSession("s");
      fail("commit of a dangling reference");
    } catch (SessionConflictException e) {
      assertFalse(e.conflictsHaveChanged());
    }
    // The refused commit left nothing committed, and the session stays usable.
    assertFalse(cs.getConfigContext(null).exists(a));

    // Creating the missing resource clears the problem, and the same session then commits.
    create(cs, "s", missing, new Doc("now here"));
    sm.commitSession("s");
    assertTrue(cs.getConfigContext(null).exists(a));
  }

  @Test
  public void renameChangesReferencesAndUndoRestores() throws Exception {
    Ref target = doc("p/t");
    Ref user = doc("p/u");
    sm.createSession("s");
    create(cs, "s", target, new Doc("target"));
    create(cs, "s", user, new Doc("user", target));
    ConfigMBean mb = cs.getConfigContext("s").getConfigMBean();

    Ref renamed = doc("p/t2");
    // Renaming the target rewrites the ref held by the user resource to the new one.
    mb.changeResourceIdentity(target, renamed);
    assertEquals(Collections.singletonList(renamed), read(cs, "s", user).refs);
    assertFalse(mb.exists(target));

    // The rename is the most recent task in the history, and its first diff is an identity change.
    ExecRecord rename = mb.getExecutionHistory(1).get(0);
    assertEquals(DiffEntry.IDENTITY_CHANGE, rename.getDiffs().get(0).getDiffType());
    // Undo restores the old ref both as a resource and inside the user, and the record already
    // fetched reports Undone.
    mb.undoTask(rename.getId());
    assertTrue(mb.exists(target));
    assertFalse(mb.exists(renamed));
    assertEquals(Collections.singletonList(target), read(cs, "s", user).refs);
    assertEquals(ExecRecord.Status.Undone, rename.getStatus());
  }

  @Test
  public void failedTaskLeavesNoChange() throws Exception {
    Ref a = doc("p/a");
    sm.createSession("s");
    try {
      // Both creates run in one task; the second create of the same ref throws, and none of the
      // task's changes remain.
      cs.runTask("s", new TaskDescription("two creates"), false, true, () -> {
        create(cs, "s", a, new Doc("one"));
        create(cs, "s", a, new Doc("again"));
        return null;
      });
      fail("second create of the same ref");
    } catch (Exception expected) {
      // the ref exists already
    }
    assertFalse(cs.getConfigContext("s").exists(a));
    // Even the project p, made by the first create, is gone.
    assertFalse(cs.getConfigContext("s").exists(Ref.makeProjectRef("p")));
  }
}
