/*
 * Carries out a session's changes to projects, folders and resources. Each public change first
 * checks what needs no session state (ref kind, name rules, well-formedness), then does its reads
 * and writes inside cs.runTask through the _exists, _getItem, _getItems and _put calls, where
 * putting null is how a ref is removed. Moves and clones collect items parent-first with
 * itemsAtOrBelow, write the new refs in that order, remove old refs in reverse, and pass the
 * old-to-new map to rewriteReferences. query and keyValues only read items.
 */
package com.bea.wli.config.impl;

import com.bea.wli.config.ConfigService;
import com.bea.wli.config.DiagnosticContext;
import com.bea.wli.config.Ref;
import com.bea.wli.config.TaskDescription;
import com.bea.wli.config.component.AlreadyExistsException;
import com.bea.wli.config.component.CreateException;
import com.bea.wli.config.component.NotFoundException;
import com.bea.wli.config.component.UpdateException;
import com.bea.wli.config.component.ValidationException;
import com.bea.wli.config.resource.Diagnostic;
import com.bea.wli.config.resource.Diagnostics;
import com.bea.wli.config.resource.ResourceQuery;
import com.bea.wli.config.spi.LocationProperties;
import com.bea.wli.config.spi.TypeDef;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The changes tasks make: create, update, delete, rename, move and clone, each run as a task of
 * the session (joining the current task when there is one).
 */
public final class Ops {

  private Ops() {
  }

  /**
   * Fails with NotFoundException instead of returning null, so callers use the TypeDef without a
   * null check.
   */
  static TypeDef typeDef(ConfigService cs, Ref ref) throws NotFoundException {
    TypeDef td = cs.getTypeDef(ref);
    if (td == null) {
      throw new NotFoundException("No resource type " + ref.getTypeId() + " is registered");
    }
    return td;
  }

  /** Checks the value's form; a CannotCreate diagnostic fails with a ValidationException. */
  static void checkWellFormed(ConfigService cs, String session, TypeDef td, Ref ref, Object data)
      throws ValidationException {
    Diagnostics diags = new Diagnostics(ref);
    td.checkWellFormed(ref, data, diags, new DiagnosticContext(cs.getConfigContext(session),
                                                                com.bea.wli.config.CallContext.getLocale()));
    // Only a CannotCreate severity stops the change, and only the first error's message is
    // reported; any other severity lets it go ahead.
    if (diags.getSeverity() == Diagnostic.Severity.CannotCreate) {
      throw new ValidationException(diags.getFirstError().getMessage());
    }
  }

  static void checkParent(ConfigService cs, String session, Ref ref) throws NotFoundException {
    // A ref with no parent passes. The task bodies call this inside the task, so the check and the
    // write that follows see the same session state.
    Ref parent = ref.getParentRef();
    if (parent != null && !cs._exists(session, parent)) {
      throw new NotFoundException("The location " + parent.getFullName() + " of " + ref.getFullName() + " does not exist");
    }
  }

  public static void createResource(final ConfigService cs, final String session, final Ref ref, final Object data)
      throws Exception {
    if (!ref.isResourceRef()) {
      throw new CreateException(ref + " is not a resource");
    }
    StringBuilder reason = new StringBuilder();
    // The name rules apply only when the ref has more than one name part; a one-part resource ref
    // also skips the parent check inside the task.
    if (ref.getNameCount() > 1 && !Ref.validateResourceLocalNamePart(reason, ref.getLocalName(), null)) {
      throw new CreateException(reason.toString());
    }
    final TypeDef td = typeDef(cs, ref);
    // Validation runs before the task, so a malformed value fails without starting one, while the
    // existence check waits for the task so it sees the state the write changes.
    checkWellFormed(cs, session, td, ref, data);
    cs.runTask(session, new TaskDescription(TaskDescription.Type.CREATE, ref), false, true, () -> {
      if (cs._exists(session, ref)) throw new AlreadyExistsException(ref);
      if (ref.getNameCount() > 1) checkParent(cs, session, ref);
      cs._put(session, ref, cs._newIdentity(ref, data));
      return null;
    });
  }

  public static void updateResource(final ConfigService cs, final String session, final Ref ref, final Object data)
      throws Exception {
    final TypeDef td = typeDef(cs, ref);
    checkWellFormed(cs, session, td, ref, data);
    cs.runTask(session, new TaskDescription(TaskDescription.Type.UPDATE, ref), false, true, () -> {
      Item old = cs._getItem(session, ref);
      if (old == null) throw new NotFoundException(ref);
      // Unlike create, which uses _newIdentity, the new item is made from the existing item plus
      // the new value.
      cs._put(session, ref, cs._newItem(ref, data, old));
      return null;
    });
  }

  public static void createLocation(final ConfigService cs, final String session, final Ref ref,
                                    final LocationProperties props) throws Exception {
    if (!ref.isProjectRef() && !ref.isFolderRef()) {
      throw new CreateException(ref + " is not a project or folder");
    }
    StringBuilder reason = new StringBuilder();
    if (!Ref.validateProjectOrFolderPart(reason, ref.getLocalName(), null)) {
      throw new CreateException(reason.toString());
    }
    cs.runTask(session, new TaskDescription(TaskDescription.Type.CREATE_LOCATION, ref), false, true, () -> {
      // The same names are also checked as the location ref makeLocationRef builds, so an existing
      // location at that path blocks the create even when ref itself is absent.
      if (cs._exists(session, ref) || cs._exists(session, Ref.makeLocationRef(ref.getNames()))) {
        throw new AlreadyExistsException(ref);
      }
      checkParent(cs, session, ref);
      cs._put(session, ref, cs._newIdentity(ref, props == null ? LocationProperties.DEFAULT_PROPS : props));
      return null;
    });
  }

  public static void setLocationProperties(final ConfigService cs, final String session, final Ref ref,
                                           final LocationProperties props) throws Exception {
    cs.runTask(session, new TaskDescription(TaskDescription.Type.UPDATE, ref), false, true, () -> {
      Item old = cs._getItem(session, ref);
      // A resource ref fails the same way as a missing one, so properties can only be set on
      // projects and folders.
      if (old == null || !ref.isLocationRef()) throw new NotFoundException(ref);
      cs._put(session, ref, cs._newItem(ref, props, old));
      return null;
    });
  }

  /** The items at or below the ref, parents before children. */
  public static List<Item> itemsAtOrBelow(ConfigService cs, String session, Ref ref) throws NotFoundException {
    List<Item> out = new ArrayList<Item>();
    for (Item i : cs._getItems(session)) {
      if (i.getRef().equals(ref) || (ref.isLocationRef() && i.getRef().isDescendantOf(ref))) out.add(i);
    }
    // Sorting by name count puts each parent before anything inside it; the sort is stable, so
    // items at equal depth keep the order _getItems gave. For a/b, the items a/b, a/b/x and
    // a/b/x/y have 2, 3 and 4 parts.
    Collections.sort(out, (a, b) -> a.getRef().getNameCount() - b.getRef().getNameCount());
    return out;
  }

  /** Deletes a resource, or a project or folder with everything in it. */
  public static void delete(final ConfigService cs, final String session, final Ref ref) throws Exception {
    cs.runTask(session, new TaskDescription(TaskDescription.Type.DELETE, ref), false, true, () -> {
      List<Item> items = itemsAtOrBelow(cs, session, ref);
      // The first item must be the ref itself; an empty list counts as not found.
      if (items.isEmpty() || !items.get(0).getRef().equals(ref)) throw new NotFoundException(ref);
      // Reversed, the list removes the deepest items first and each parent after its children.
      Collections.reverse(items);
      for (Item i : items) cs._put(session, i.getRef(), null);
      return null;
    });
  }

  public static void deleteAll(final ConfigService cs, final String session, final Collection<Ref> refs) throws Exception {
    cs.runTask(session, new TaskDescription(TaskDescription.Type.DELETE, refs.toArray(new Ref[0])), false, true, () -> {
      for (Ref r : refs) {
        // Refs already gone, such as a resource listed after the folder holding it, are skipped
        // instead of failing with NotFoundException.
        if (cs._exists(session, r)) delete(cs, session, r);
      }
      return null;
    });
  }

  /** Renames or moves a resource; the resources referencing it are changed to reference the new ref. */
  public static void changeResourceIdentity(final ConfigService cs, final String session, final Ref oldRef,
                                            final Ref newRef) throws Exception {
    // Only resources are renamed here, and their type cannot change; projects and folders go
    // through mapLocation.
    if (!oldRef.getTypeId().equals(newRef.getTypeId()) || !oldRef.isResourceRef()) {
      throw new UpdateException("Cannot change " + oldRef + " into " + newRef);
    }
    StringBuilder reason = new StringBuilder();
    if (!Ref.validateResourceLocalNamePart(reason, newRef.getLocalName(), null)) {
      throw new UpdateException(reason.toString());
    }
    cs.runTask(session, new TaskDescription(TaskDescription.Type.IDENTITY_CHANGE, oldRef, newRef), false, true, () -> {
      Item old = cs._getItem(session, oldRef);
      if (old == null) throw new NotFoundException(oldRef);
      if (cs._exists(session, newRef)) throw new AlreadyExistsException(newRef);
      checkParent(cs, session, newRef);
      // moveTo keeps the identity id and version. The old ref is removed only after the new one is
      // written, and references are rewritten last.
      cs._put(session, newRef, old.moveTo(newRef));
      cs._put(session, oldRef, null);
      rewriteReferences(cs, session, Collections.singletonMap(oldRef, newRef), null);
      return null;
    });
  }

  /**
   * Renames or moves a project or folder with everything in it.
   *
   * @param updateReferences whether the resources referencing moved resources are changed to
   *                         reference their new refs
   */
  public static void mapLocation(final ConfigService cs, final String session, final Ref oldLoc, final Ref newLoc,
                                 final boolean updateReferences) throws Exception {
    // && binds tighter than ||, so each side requires its own ref to be a project or a folder.
    if (!oldLoc.isProjectRef() && !oldLoc.isFolderRef() || !newLoc.isProjectRef() && !newLoc.isFolderRef()) {
      throw new UpdateException("Cannot move " + oldLoc + " to " + newLoc);
    }
    // A target below the source would put items inside themselves, so it is refused.
    if (newLoc.isDescendantOf(oldLoc)) {
      throw new UpdateException("Cannot move " + oldLoc.getFullName() + " into itself");
    }
    StringBuilder reason = new StringBuilder();
    if (!Ref.validateProjectOrFolderPart(reason, newLoc.getLocalName(), null)) {
      throw new UpdateException(reason.toString());
    }
    cs.runTask(session, new TaskDescription(TaskDescription.Type.MAP_LOCATION, oldLoc, newLoc), false, true, () -> {
      List<Item> items = itemsAtOrBelow(cs, session, oldLoc);
      if (items.isEmpty() || !items.get(0).getRef().equals(oldLoc)) throw new NotFoundException(oldLoc);
      if (cs._exists(session, newLoc) || cs._exists(session, Ref.makeLocationRef(newLoc.getNames()))) {
        throw new AlreadyExistsException(newLoc);
      }
      checkParent(cs, session, newLoc);
      Map<Ref, Ref> mapping = new LinkedHashMap<Ref, Ref>();
      for (Item i : items) {
        Ref to = i.getRef().relocate(oldLoc, newLoc);
        mapping.put(i.getRef(), to);
        // Parent-first order means each new location exists before its children are written; the
        // mapping keeps that order.
        cs._put(session, to, i.moveTo(to));
      }
      Collections.reverse(items);
      for (Item i : items) cs._put(session, i.getRef(), null);
      // With updateReferences false, other resources keep referencing the old refs, which are gone
      // after this task.
      if (updateReferences) rewriteReferences(cs, session, mapping, null);
      return null;
    });
  }

  /**
   * Copies a resource, or a project or folder with everything in it, under new identities. A project or folder
   * is copied into a target location that exists with nothing in it (as one the IDE makes for the copy).
   *
   * @param updateReferences whether references among the copied resources are changed to reference
   *                         the copies
   */
  public static void clone(final ConfigService cs, final String session, final Ref src, final Ref target,
                           final boolean updateReferences) throws Exception {
    // Source and target must both be resources of the same type, or both be non-resources.
    if (src.isResourceRef() != target.isResourceRef()
        || (src.isResourceRef() && !src.getTypeId().equals(target.getTypeId()))) {
      throw new CreateException("Cannot clone " + src + " as " + target);
    }
    cs.runTask(session, new TaskDescription(TaskDescription.Type.CLONE, src, target), false, true, () -> {
      List<Item> items = itemsAtOrBelow(cs, session, src);
      if (items.isEmpty() || !items.get(0).getRef().equals(src)) throw new NotFoundException(src);
      // intoEmpty holds when target is an existing location whose only item is itself; the target
      // is then kept and what lies inside src is copied into it.
      boolean intoEmpty = target.isLocationRef() && cs._exists(session, target)
          && itemsAtOrBelow(cs, session, target).size() == 1;
      if (cs._exists(session, target) && !intoEmpty) throw new AlreadyExistsException(target);
      checkParent(cs, session, target);
      Map<Ref, Ref> mapping = new LinkedHashMap<Ref, Ref>();
      Set<Ref> copies = new LinkedHashSet<Ref>();
      for (Item i : items) {
        Ref to = src.isResourceRef() ? target : i.getRef().relocate(src, target);
        mapping.put(i.getRef(), to);
        // The kept target item still stays in the mapping, so references to src among the copies
        // are rewritten to target.
        if (intoEmpty && to.equals(target)) continue;
        copies.add(to);
        TypeDef td = typeDef(cs, i.getRef());
        // _newIdentity gives each copy a fresh identity, and getCopyOf a value apart from the
        // source where its type copies.
        cs._put(session, to, cs._newIdentity(to, td.getCopyOf(i.getData())));
      }
      // Only the copies are rewritten; the source items keep their references.
      if (updateReferences) rewriteReferences(cs, session, mapping, copies);
      return null;
    });
  }

  /**
   * Changes the resources (all, or only those in {@code within}) whose values reference a key of
   * the mapping to reference its value instead.
   */
  public static void rewriteReferences(ConfigService cs, String session, Map<Ref, Ref> mapping, Set<Ref> within)
      throws Exception {
    for (Item i : cs._getItems(session)) {
      // within limits which items are rewritten, not which refs get remapped.
      if (within != null && !within.contains(i.getRef())) continue;
      Set<Ref> deps = cs._dependencies(i);
      Map<Ref, Ref> m = new HashMap<Ref, Ref>();
      for (Ref d : deps) {
        if (mapping.containsKey(d)) m.put(d, mapping.get(d));
      }
      if (m.isEmpty()) continue;
      TypeDef td = typeDef(cs, i.getRef());
      // The value is copied first because items may be shared with the core configuration and
      // other sessions, so the existing value must not change in place.
      Object changed = td.modifyReferences(m, td.getCopyOf(i.getData()));
      cs._put(session, i.getRef(), cs._newItem(i.getRef(), changed, i));
    }
  }

  /** The refs visible in the session that the query selects. */
  public static Set<Ref> query(ConfigService cs, String session, ResourceQuery q) throws NotFoundException {
    // changed stays null when the query is not limited to session changes; with no session, a
    // changed-only query matches nothing.
    Set<Ref> changed = q.isChangedInSessionOnly()
        ? (session == null ? Collections.<Ref>emptySet() : cs._changedRefs(session)) : null;
    Set<Ref> result = new LinkedHashSet<Ref>();
    for (Item i : cs._getItems(session)) {
      Ref r = i.getRef();
      if (!r.isResourceRef() || !q.matchesRef(r)) continue;
      if (changed != null && !changed.contains(r)) continue;
      // Key values, which load the item's value, are computed only when the query has key
      // searches.
      if (!q.getKeySearches().isEmpty() && !q.matchesKeys(keyValues(cs, i))) continue;
      result.add(r);
    }
    return result;
  }

  public static Map<String, Object> keyValues(ConfigService cs, Item i) {
    TypeDef td = cs.getTypeDef(i.getRef());
    // An unregistered type, a null key map or any exception from getData or getKeyValues gives an
    // empty map, so one unreadable item does not stop the query.
    if (td == null) return Collections.emptyMap();
    try {
      Map<String, Object> keys = td.getKeyValues(i.getRef(), i.getData());
      return keys == null ? Collections.<String, Object>emptyMap() : keys;
    } catch (Exception e) {
      return Collections.emptyMap();
    }
  }
}
