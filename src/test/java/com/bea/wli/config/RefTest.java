/*
 * Unit tests of the Ref name rules and path operations, with no service involved. They cover
 * validation of project, folder and resource name parts, parsing of slash-separated full names and
 * of global names. They also cover walking up from a resource through folder and project to the
 * domain, and relocating a ref.
 */
package com.bea.wli.config;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Names of projects, folders and resources, and how refs are parsed and related. */
public class RefTest {

  @Test
  public void acceptsPlainNamesAndRejectsInvalidOnesWithAReason() {
    // The first argument collects the reason for a rejection; null is accepted when no reason is
    // wanted.
    assertTrue(Ref.validateProjectOrFolderPart(null, "My Project-1", null));
    assertTrue(Ref.validateResourceLocalNamePart(null, "Order.proxy", null));
    // Each bad name must be rejected with a reason: empty, leading or trailing blank, either
    // slash, a question mark, a double dot and a tab.
    for (String bad : new String[] {"", " lead", "trail ", "a/b", "a\\b", "q?", "..", "tab\tin"}) {
      StringBuilder reason = new StringBuilder();
      assertFalse(bad, Ref.validateResourceLocalNamePart(reason, bad, null));
      assertTrue(bad, reason.length() > 0);
    }
    // A null name is rejected rather than thrown on.
    assertFalse(Ref.validateProjectOrFolderPart(null, null, null));
  }

  @Test(expected = IllegalArgumentException.class)
  public void assertValidLocationNameThrowsForInvalidName() {
    // The assert form throws IllegalArgumentException where the validate methods return false; a
    // colon is rejected in a project or folder part.
    Ref._assertValidProjectOrFolderPart("x:y");
  }

  @Test
  public void parsesFullAndGlobalNames() {
    Ref r = Ref.makeRef("ProxyService", Ref.getNames("default/orders/Order"));
    assertEquals("default/orders/Order", r.getFullName());
    assertEquals("Order", r.getLocalName());
    assertEquals("default", r.getProjectName());
    // Turning a ref into its global name and parsing it back gives an equal ref.
    assertEquals(r, Ref.parseGlobalName(r.getGlobalName()));
    // An empty full name splits into no names, not into one empty name.
    assertArrayEquals(new String[0], Ref.getNames(""));
    assertEquals("Order", Ref.getLocalNamePart("default/orders/Order"));
    assertEquals("default/orders", Ref.getParentNamePart("default/orders/Order"));
  }

  @Test
  public void parentsGoUpThroughFolderAndProjectToTheDomain() {
    Ref r = Ref.makeRef("XQuery", Ref.makeFolderRef(Ref.makeProjectRef("p"), "f"), "q");
    Ref folder = r.getParentRef();
    assertTrue(folder.isFolderRef());
    assertTrue(folder.getParentRef().isProjectRef());
    assertTrue(folder.getParentRef().getParentRef().isDomainRef());
    assertTrue(r.isResourceRef());
    assertTrue(r.isDescendantOf(Ref.makeProjectRef("p")));
    // isDescendantOf is strict: a ref is not its own descendant.
    assertFalse(Ref.makeProjectRef("p").isDescendantOf(Ref.makeProjectRef("p")));
    // Relocating from folder p/f to p2/g keeps the type and local name and swaps the prefix.
    assertEquals(Ref.makeRef("XQuery", Ref.getNames("p2/g/q")),
                 r.relocate(folder, Ref.makeFolderRef(Ref.makeProjectRef("p2"), "g")));
  }
}
