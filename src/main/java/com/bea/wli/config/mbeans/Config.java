/*
 * Reads and changes the configuration items of one session, or of the committed configuration when
 * the session name is null, through the shared ConfigService. Reads pass the session name to the
 * service's item lookups. Changes either go to Ops or ConfigJars or run as lambdas inside
 * _cs.runTask, so each one is recorded as a task. Methods that need a real session call session()
 * first, which throws NotFoundException for the null session. Checked exceptions from the helpers
 * come back wrapped in the exception type each method declares.
 */
package com.bea.wli.config.mbeans;

import com.bea.wli.config.CallContext;
import com.bea.wli.config.ChangeRecord;
import com.bea.wli.config.ConfigService;
import com.bea.wli.config.DiffEntry;
import com.bea.wli.config.Ref;
import com.bea.wli.config.TaskDescription;
import com.bea.wli.config.access.Access;
import com.bea.wli.config.component.AlreadyExistsException;
import com.bea.wli.config.component.CreateException;
import com.bea.wli.config.component.DeleteException;
import com.bea.wli.config.component.NotFoundException;
import com.bea.wli.config.component.UpdateException;
import com.bea.wli.config.customization.Customization;
import com.bea.wli.config.customization.EnvValueCustomization;
import com.bea.wli.config.customization.FindAndReplaceCustomization;
import com.bea.wli.config.customization.ReferenceCustomization;
import com.bea.wli.config.env.EnvValueMetadata;
import com.bea.wli.config.env.EnvValueQuery;
import com.bea.wli.config.env.NonQualifiedEnvValue;
import com.bea.wli.config.env.QualifiedEnvValue;
import com.bea.wli.config.impl.ConfigJars;
import com.bea.wli.config.impl.Item;
import com.bea.wli.config.impl.Ops;
import com.bea.wli.config.impl.SessionState;
import com.bea.wli.config.importexport.EncryptionScope;
import com.bea.wli.config.importexport.ExportInfo;
import com.bea.wli.config.importexport.ExportableResourceInfo;
import com.bea.wli.config.importexport.ImportOperation;
import com.bea.wli.config.importexport.ImportPlan;
import com.bea.wli.config.importexport.ImportResult;
import com.bea.wli.config.importexport.UploadedJarInfo;
import com.bea.wli.config.project.DomainMetadata;
import com.bea.wli.config.project.Metadata;
import com.bea.wli.config.project.ProjectOrFolderMetadata;
import com.bea.wli.config.project.ResourceMetadata;
import com.bea.wli.config.resource.Diagnostics;
import com.bea.wli.config.resource.ResourceQuery;
import com.bea.wli.config.session.SessionConflicts;
import com.bea.wli.config.session.SessionInfo;
import com.bea.wli.config.spi.LocationProperties;
import com.bea.wli.config.spi.TypeDef;
import com.bea.wli.config.task.ExecRecord;
import com.bea.wli.config.task.impl.SessionedTask;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.management.MalformedObjectNameException;
import javax.management.ObjectName;

/**
 * The config bean of one session (or of the committed configuration, for the null session).
 */
public class Config implements ConfigMBean {

  private final ConfigService _cs;
  /**
   * Null stands for the committed configuration; session() rejects it for operations that only
   * make sense inside a session.
   */
  private final String _session;

  public Config(ConfigService configService, String session) {
    _cs = configService;
    _session = session;
  }

  /** The name the config bean of the application's session is registered under. */
  public static ObjectName computeObjectName(String appName, String session) {
    try {
      // A null session gives the name Config, any other gives Config. plus the session name.
      // ObjectName.quote wraps both names in quotes, so a comma or colon in them cannot break the
      // key list; for example session s1 of app sb gives Name="Config.s1" and Application="sb".
      return new ObjectName("com.bea.wli.config:Name=" + ObjectName.quote(session == null ? "Config" : "Config." + session)
                            + ",Type=" + ConfigMBean.class.getName() + ",Application=" + ObjectName.quote(appName));
    } catch (MalformedObjectNameException e) {
      // The checked exception is turned into an unchecked one so callers of this static helper
      // need not handle it.
      throw new IllegalArgumentException(e);
    }
  }

  public String getSession() {
    return _session;
  }

  private SessionState session() throws NotFoundException {
    if (_session == null) {
      throw new NotFoundException("This operation needs a session");
    }
    return _cs._session(_session);
  }

  // ================================================================ reading

  public boolean exists(Ref ref) throws NotFoundException {
    return _cs._exists(_session, ref);
  }

  public boolean projectExists(String projectName) throws NotFoundException {
    return exists(Ref.makeProjectRef(projectName));
  }

  public Set<Ref> getProjects() throws NotFoundException {
    Set<Ref> refs = new LinkedHashSet<Ref>();
    // Because the items come sorted by ref and the set keeps insertion order, projects are
    // returned in Ref.compareTo order.
    for (Item i : sorted()) {
      if (i.getRef().isProjectRef()) refs.add(i.getRef());
    }
    return refs;
  }

  private List<Item> sorted() throws NotFoundException {
    List<Item> items = _cs._getItems(_session);
    // Sorting by ref gives every listing built on this method a stable order.
    items.sort((a, b) -> a.getRef().compareTo(b.getRef()));
    return items;
  }

  private Set<Ref> children(Ref location, boolean folders) throws NotFoundException {
    if (!exists(location)) throw new NotFoundException(location);
    Set<Ref> refs = new LinkedHashSet<Ref>();
    for (Item i : sorted()) {
      Ref r = i.getRef();
      // Only direct children count: the parent must equal the location. For example, with project
      // P holding folder P/F and resource P/F/R, folders=true gives P/F and folders=false gives
      // nothing, because the parent of R is P/F.
      if (location.equals(r.getParentRef()) && (folders ? r.isFolderRef() : r.isResourceRef())) refs.add(r);
    }
    return refs;
  }

  public Set<Ref> getFolders(Ref location) throws NotFoundException {
    return children(location, true);
  }

  public Set<Ref> getResources(Ref location) throws NotFoundException {
    if (!exists(location)) throw new NotFoundException(location);
    Set<Ref> refs = new LinkedHashSet<Ref>();
    for (Item i : sorted()) {
      Ref r = i.getRef();
      // Unlike children, this takes every resource below the location at any depth, plus the
      // location itself when it is a resource.
      if (r.isResourceRef() && (location.equals(r) || r.isDescendantOf(location))) refs.add(r);
    }
    return refs;
  }

  public Set<Ref> getResources(ResourceQuery query) throws NotFoundException {
    return Ops.query(_cs, _session, query);
  }

  public List<Ref> getRefs(ResourceQuery query) throws NotFoundException {
    List<Ref> refs = new ArrayList<Ref>(Ops.query(_cs, _session, query));
    // The refs are sorted here, while getResources(query) keeps the order Ops.query returns.
    Collections.sort(refs);
    return refs;
  }

  public Metadata getMetadata(Ref ref) throws NotFoundException {
    return metadata(ref, null);
  }

  private Metadata metadata(Ref ref, Set<String> attrs) throws NotFoundException {
    // The domain has no item of its own; its metadata is just the project list.
    if (ref.isDomainRef()) return new DomainMetadata(getProjects());
    Item item = _cs._getItem(_session, ref);
    if (item == null) throw new NotFoundException(ref);
    if (ref.isResourceRef()) {
      Map<String, Object> keys = Ops.keyValues(_cs, item);
      if (attrs != null) {
        // The key values are copied before retainAll, so the map that Ops.keyValues returned is
        // not trimmed. A null attrs keeps all keys.
        keys = new HashMap<String, Object>(keys);
        keys.keySet().retainAll(attrs);
      }
      return new ResourceMetadata(ref, new LinkedHashSet<Ref>(_cs._dependencies(item)), _cs._dependents(_session, ref),
                                  _cs._validate(_session, ref, CallContext.getLocale()).getSeverity(), item.getDigest(), keys);
    }
    // a project or folder: references crossing its border
    int dependents = 0;
    int dependencies = 0;
    // Counts references that cross the location's border, one per reference: an item inside
    // pointing outside adds a dependency, an item outside pointing inside adds a dependent. For
    // example, inside items A and B with A to B and A to X outside, plus outside Y to A, give 1
    // dependency and 1 dependent.
    for (Item i : _cs._getItems(_session)) {
      boolean inside = i.getRef().isDescendantOf(ref);
      for (Ref d : _cs._dependencies(i)) {
        boolean target = d.isDescendantOf(ref);
        if (inside && !target) dependencies++;
        if (!inside && target) dependents++;
      }
    }
    LocationProperties props;
    try {
      props = (LocationProperties) item.getData();
    } catch (Exception e) {
      props = LocationProperties.DEFAULT_PROPS;
    }
    return new ProjectOrFolderMetadata(ref, dependents, dependencies, props, children(ref, true), children(ref, false));
  }

  public Collection<Metadata> getMetadata(Set<Ref> refs) throws NotFoundException {
    List<Metadata> list = new ArrayList<Metadata>();
    for (Ref r : refs) list.add(getMetadata(r));
    return list;
  }

  public List<ResourceMetadata> getMetadata(ResourceQuery query) throws NotFoundException {
    List<ResourceMetadata> list = new ArrayList<ResourceMetadata>();
    // Passes the query's attribute names, so each result keeps only those key values.
    for (Ref r : getRefs(query)) list.add((ResourceMetadata) metadata(r, query.getAttrsToReturn()));
    return list;
  }

  public Set<Ref> getDependencies(Ref ref) throws NotFoundException {
    Item i = _cs._getItem(_session, ref);
    if (i == null) throw new NotFoundException(ref);
    // The dependencies are returned in a new set, so the caller can change it without touching the
    // item.
    return new LinkedHashSet<Ref>(_cs._dependencies(i));
  }

  public Set<Ref> getDependents(Ref ref) throws NotFoundException {
    if (!exists(ref)) throw new NotFoundException(ref);
    return _cs._dependents(_session, ref);
  }

  public boolean hasDependents(Ref ref) throws NotFoundException {
    return !getDependents(ref).isEmpty();
  }

  public Map<Ref, Diagnostics> getDiagnostics(Set<Ref> refs) throws NotFoundException {
    Map<Ref, Diagnostics> map = new LinkedHashMap<Ref, Diagnostics>();
    // Validates each ref with the caller's locale; there is no existence check first.
    for (Ref r : refs) map.put(r, _cs._validate(_session, r, CallContext.getLocale()));
    return map;
  }

  public SessionConflicts getConflicts(Boolean includeWarnings) throws NotFoundException {
    // Called only for its check that this bean has a session.
    session();
    SessionConflicts c = _cs._getConflicts(_session, CallContext.getLocale());
    // Only an explicit FALSE drops informational diagnostics; null behaves like TRUE. The clear()
    // empties the collection inside the returned conflicts object.
    if (Boolean.FALSE.equals(includeWarnings)) {
      c.getInformationalDiagnostics().clear();
    }
    return c;
  }

  public SessionInfo getSessionInfo() throws NotFoundException {
    _cs.getTransactionManager().lock();
    // The session's fields and its change list are read while the transaction manager's lock is
    // held, and the lock is released in finally.
    try {
      SessionState s = session();
      return new SessionInfo(s.name, s.creator, s.created, s.lastUpdated, s.description, _cs._changes(_session));
    } finally {
      _cs.getTransactionManager().unlock();
    }
  }

  // ================================================================ history

  /** The records of the session's history, then of the committed history (oldest first in each). */
  private List<ExecRecord> records() throws NotFoundException {
    _cs.getTransactionManager().lock();
    try {
      // The committed history comes first in the list, then the session's. Callers that want
      // newest first reverse the whole list.
      List<ExecRecord> all = new ArrayList<ExecRecord>(_cs._history(null));
      if (_session != null) all.addAll(_cs._history(_session));
      return all;
    } finally {
      _cs.getTransactionManager().unlock();
    }
  }

  public List<ExecRecord> getExecutionHistory(int maxCount) throws NotFoundException {
    // Reads only one history: the session's when there is a session, else the committed one.
    List<ExecRecord> recs = new ArrayList<ExecRecord>(_session == null ? _cs._history(null) : _cs._history(_session));
    Collections.reverse(recs);
    // A negative maxCount returns everything. For example, with 10 records and maxCount 3, the
    // three newest are returned as a new list.
    return maxCount < 0 || recs.size() <= maxCount ? recs : new ArrayList<ExecRecord>(recs.subList(0, maxCount));
  }

  public List<ExecRecord> getExecRecords(List<String> taskIds) throws NotFoundException {
    List<ExecRecord> out = new ArrayList<ExecRecord>();
    for (String id : taskIds) {
      ExecRecord found = null;
      // records() is rebuilt for each id. The last match wins, so an id found in both histories
      // resolves to the session's record.
      for (ExecRecord r : records()) {
        if (r.getId().equals(id)) found = r;
      }
      // The first unknown id aborts the whole call, and nothing is returned.
      if (found == null) throw new NotFoundException("No task " + id);
      out.add(found);
    }
    return out;
  }

  public List<ExecRecord> getExecRecords(Date since, Date until, Set<TaskDescription.Type> types, Set<String> users,
                                         Set<ExecRecord.Status> statuses, Set<Ref> refsAffected) throws NotFoundException {
    List<ExecRecord> out = new ArrayList<ExecRecord>();
    for (ExecRecord r : records()) {
      Date t = r.getExecTime();
      // Both bounds are inclusive: a record stamped exactly at since or until is kept. Each null
      // filter is skipped.
      if (since != null && t.before(since)) continue;
      if (until != null && t.after(until)) continue;
      if (types != null && !types.contains(r.getDescription().getType())) continue;
      if (users != null && !users.contains(r.getUser())) continue;
      if (statuses != null && !statuses.contains(r.getStatus())) continue;
      if (refsAffected != null) {
        boolean hit = false;
        for (DiffEntry d : r.getDiffs()) {
          // A diff matches by its current or its original ref, so a renamed resource is found
          // under either name.
          if (refsAffected.contains(d.getRef()) || refsAffected.contains(d.getOriginalRef())) hit = true;
        }
        if (!hit) continue;
      }
      out.add(r);
    }
    return out;
  }

  public List<ChangeRecord> getChangeHistory(Ref ref, ChangeRecord.ChangeHistoryType type, int maxCount)
      throws NotFoundException {
    List<ChangeRecord> out = new ArrayList<ChangeRecord>();
    List<ExecRecord> recs = records();
    Collections.reverse(recs);
    for (ExecRecord r : recs) {
      for (DiffEntry d : r.getDiffs()) {
        // Records are scanned newest first, and results stop growing once maxCount is reached. A
        // maxCount of zero or less yields an empty list.
        if (d.getRef().equals(ref) && out.size() < maxCount) {
          out.add(new ChangeRecord(r.getId(), r.getExecTime(), r.getUser(), d));
        }
      }
    }
    return out;
  }

  public int purgeExecutionHistory(Date from, Date to, boolean undoInfoOnly) throws NotFoundException {
    _cs.getTransactionManager().lock();
    try {
      List<ExecRecord> history = _cs._history(_session);
      int n = 0;
      for (java.util.Iterator<ExecRecord> it = history.iterator(); it.hasNext(); ) {
        ExecRecord r = it.next();
        // Both ends of the range are inclusive. The undo data of each record in range is always
        // dropped. The record itself is removed from the history only when undoInfoOnly is false,
        // and n counts the record in both cases.
        if (!r.getExecTime().before(from) && !r.getExecTime().after(to)) {
          _cs._forgetUndo(_session, r.getId());
          if (!undoInfoOnly) it.remove();
          n++;
        }
      }
      // The purge is recorded after the loop, so its own record is never removed by this call.
      _cs._record(_session, new TaskDescription(TaskDescription.Type.PURGE_EXEC_HISTORY, from, to), ExecRecord.Status.Completed);
      return n;
    } finally {
      _cs.getTransactionManager().unlock();
    }
  }

  public void undoTask(final String taskId) throws Exception {
    session();
    ExecRecord rec = getExecRecords(Collections.singletonList(taskId)).get(0);
    // an undo is itself undone (the change is done again) as any other task
    if (rec.getStatus() != ExecRecord.Status.Completed && rec.getStatus() != ExecRecord.Status.UndoCompleted) {
      throw new UpdateException("Task " + taskId + " cannot be undone: it is " + rec.getStatus());
    }
    // records() spans both histories, so this decides whether the snapshots are looked up in the
    // session or in the committed history.
    boolean inSession = _cs._history(_session).contains(rec);
    // Element 0 holds the items before the task ran, and element 1 holds them after it.
    Map<Ref, Item>[] items = _cs._itemsOf(inSession ? _session : null, taskId);
    // Only an explicit FALSE in the session's undoable map blocks the undo; a missing entry allows
    // it.
    if (items == null || (inSession && Boolean.FALSE.equals(session().undoable.get(taskId)))) {
      throw new UpdateException("Task " + taskId + " cannot be undone");
    }
    final Map<Ref, Item> before = items[0];
    final Map<Ref, Item> after = items[1];
    _cs.runTask(_session, new TaskDescription(TaskDescription.Type.UNDO, taskId), false, true, () -> {
      for (Ref r : after.keySet()) {
        // Compares by identity. If any item the task produced has been replaced since, the undo
        // fails before anything is restored.
        if (_cs._getItem(_session, r) != after.get(r)) {
          throw new UpdateException("Task " + taskId + " cannot be undone: " + r.getFullName() + " has changed since");
        }
      }
      // Puts back every item as it was before the task, inside the UNDO task.
      for (Ref r : before.keySet()) _cs._put(_session, r, before.get(r));
      return null;
    });
    // After the task succeeds, the original record is marked Undone and the user who undid it is
    // stored.
    rec.setStatus(ExecRecord.Status.Undone);
    rec.setUndoUser(_cs._currentUser());
    List<ExecRecord> h = _cs._history(_session);
    // If the newest entry is an UNDO record, it is marked UndoCompleted. The status check at the
    // start accepts that status, so this undo can itself be undone later.
    if (!h.isEmpty() && h.get(h.size() - 1).getDescription().getType() == TaskDescription.Type.UNDO) {
      h.get(h.size() - 1).setStatus(ExecRecord.Status.UndoCompleted);
    }
  }

  public void synchronizeResource(final Ref ref) throws Exception {
    session();
    // The committed item is read before the task starts, and the task then copies it into the
    // session under the same ref.
    final Item core = _cs._getItem(null, ref);
    _cs.runTask(_session, new TaskDescription(TaskDescription.Type.SYNCHRONIZE, ref), false, true, () -> {
      _cs._put(_session, ref, core);
      return null;
    });
  }

  // ================================================================ changing

  public void createProject(String projectName, String description) throws AlreadyExistsException, CreateException {
    createLocation(Ref.makeProjectRef(projectName), description);
  }

  public void createFolder(Ref location, String folderName, String description)
      throws NotFoundException, AlreadyExistsException, CreateException {
    // Only folders check that the parent exists here; projects have no parent to check.
    if (!exists(location)) throw new NotFoundException(location);
    createLocation(Ref.makeFolderRef(location, folderName), description);
  }

  private void createLocation(Ref ref, String description) throws AlreadyExistsException, CreateException {
    try {
      Ops.createLocation(_cs, _session, ref, new LocationProperties(description));
    } catch (CreateException | RuntimeException e) {
      throw e;
    } catch (Exception e) {
      throw new CreateException(e.getMessage(), e);
    }
  }

  public void deleteProject(String projectName) throws NotFoundException, DeleteException {
    // Projects and folders are deleted through the same path as resources.
    deleteResource(Ref.makeProjectRef(projectName));
  }

  public void deleteFolder(Ref folder) throws NotFoundException, DeleteException {
    deleteResource(folder);
  }

  public void deleteResource(Ref ref) throws NotFoundException, DeleteException {
    try {
      Ops.delete(_cs, _session, ref);
    } catch (DeleteException | RuntimeException e) {
      throw e;
    } catch (Exception e) {
      throw new DeleteException(e.getMessage(), e);
    }
  }

  public void delete(Collection<Ref> refs) throws NotFoundException, DeleteException {
    for (Ref r : refs) {
      // Every ref is checked first, so one missing ref aborts the call before Ops.deleteAll
      // deletes anything.
      if (!exists(r)) throw new NotFoundException(r);
    }
    try {
      Ops.deleteAll(_cs, _session, refs);
    } catch (DeleteException | RuntimeException e) {
      throw e;
    } catch (Exception e) {
      throw new DeleteException(e.getMessage(), e);
    }
  }

  public void setProjectDescription(String projectName, String description) throws NotFoundException, UpdateException {
    setFolderDescription(Ref.makeProjectRef(projectName), description);
  }

  public void setFolderDescription(Ref folder, String description) throws NotFoundException, UpdateException {
    try {
      // The location's properties are replaced with new ones built from the description alone.
      Ops.setLocationProperties(_cs, _session, folder, new LocationProperties(description));
    } catch (UpdateException | RuntimeException e) {
      throw e;
    } catch (Exception e) {
      throw new UpdateException(e.getMessage(), e);
    }
  }

  public void changeResourceIdentity(Ref oldRef, Ref newRef) throws NotFoundException, AlreadyExistsException, UpdateException {
    try {
      Ops.changeResourceIdentity(_cs, _session, oldRef, newRef);
    } catch (AlreadyExistsException | UpdateException | RuntimeException e) {
      throw e;
    } catch (Exception e) {
      throw new UpdateException(e.getMessage(), e);
    }
  }

  public void mapLocation(Ref oldLocation, Ref newLocation, boolean updateReferences)
      throws NotFoundException, AlreadyExistsException, UpdateException {
    try {
      Ops.mapLocation(_cs, _session, oldLocation, newLocation, updateReferences);
    } catch (AlreadyExistsException | UpdateException | RuntimeException e) {
      throw e;
    } catch (Exception e) {
      throw new UpdateException(e.getMessage(), e);
    }
  }

  public void clone(Ref source, Ref target, boolean updateReferences)
      throws NotFoundException, AlreadyExistsException, CreateException {
    try {
      Ops.clone(_cs, _session, source, target, updateReferences);
    } catch (CreateException | RuntimeException e) {
      throw e;
    } catch (Exception e) {
      throw new CreateException(e.getMessage(), e);
    }
  }

  public Object executeTask(SessionedTask<?> task) throws Exception {
    return task.doExecute(_cs, _session, true);
  }

  // ================================================================ environment values

  private List<Item> envResources(EnvValueQuery query) throws NotFoundException {
    // The changed-only filter applies only inside a session; for the committed configuration it is
    // ignored.
    Set<Ref> changed = query.isChangedInSessionOnly() && _session != null ? _cs._changedRefs(_session) : null;
    List<Item> out = new ArrayList<Item>();
    for (Item i : sorted()) {
      Ref r = i.getRef();
      // Skips items that are not resources, refs the query rejects, and refs whose type has no
      // TypeDef.
      if (!r.isResourceRef() || !query.matchesRef(r) || _cs.getTypeDef(r) == null) continue;
      if (changed != null && !changed.contains(r)) continue;
      out.add(i);
    }
    return out;
  }

  private static Collection<NonQualifiedEnvValue> envValues(TypeDef td, Item i) {
    try {
      Collection<NonQualifiedEnvValue> v = td.getEnvValues(i.getRef(), i.getData());
      // A null result or a failing getEnvValues counts as no values, so one unreadable resource
      // does not fail a search or a replace.
      return v == null ? Collections.<NonQualifiedEnvValue>emptyList() : v;
    } catch (Exception e) {
      return Collections.emptyList();
    }
  }

  public List<QualifiedEnvValue> findEnvValues(EnvValueQuery query) throws NotFoundException {
    List<QualifiedEnvValue> out = new ArrayList<QualifiedEnvValue>();
    for (Item i : envResources(query)) {
      for (NonQualifiedEnvValue v : envValues(_cs.getTypeDef(i.getRef()), i)) {
        if (query.matchesValue(v)) {
          out.add(new QualifiedEnvValue(i.getRef(), v.getEnvValueType(), v.getLocation(), v.getValue()));
        }
      }
    }
    return out;
  }

  public int replaceEnvValues(final EnvValueQuery query, final String replacement) throws Exception {
    // An empty search string is rejected before any task starts.
    if (query.getSearchString() == null || query.getSearchString().length() == 0) {
      throw new IllegalArgumentException("Nothing to replace");
    }
    // A one-element array lets the lambda add to the count, because a captured local variable must
    // be effectively final.
    final int[] count = new int[1];
    _cs.runTask(_session, new TaskDescription(TaskDescription.Type.FIND_AND_REPLACE, query.getSearchString(), replacement),
                false, true, () -> {
      for (Item i : envResources(query)) {
        count[0] += replaceIn(i, query, query.getEnvValueTypes(), replacement);
      }
      return null;
    });
    return count[0];
  }

  /** Replaces the query's text in the values of the item (of the given types); returns how many changed. */
  private int replaceIn(Item i, EnvValueQuery query, Set<String> types, String replacement) throws Exception {
    TypeDef td = _cs.getTypeDef(i.getRef());
    List<NonQualifiedEnvValue> changed = new ArrayList<NonQualifiedEnvValue>();
    for (NonQualifiedEnvValue v : envValues(td, i)) {
      // A null types set allows every type. Each matching value gets the replaced text, converted
      // back to the class of the old value.
      if ((types == null || types.contains(v.getEnvValueType())) && query.matchesValue(v)) {
        changed.add(new NonQualifiedEnvValue(v.getEnvValueType(), v.getLocation(),
                                             convert(query.replace(v.getValue(), replacement), v.getValue())));
      }
    }
    if (!changed.isEmpty()) {
      // setEnvValues works on a copy of the data from getCopyOf, and the result is stored through
      // Ops.updateResource.
      Object data = td.setEnvValues(i.getRef(), td.getCopyOf(i.getData()), changed);
      Ops.updateResource(_cs, _session, i.getRef(), data);
    }
    // Returns the number of values changed, not the number of resources.
    return changed.size();
  }

  /** The text as a value of the class of {@code like} (text, boolean or number). */
  private static Object convert(Object text, Object like) {
    String s = String.valueOf(text);
    // Boolean.valueOf gives true only for the text true, in any case; any other text gives false.
    if (like instanceof Boolean) return Boolean.valueOf(s);
    // For example, when the old value is the Integer 8080, the text " 9090 " is trimmed and
    // becomes 9090. Non-numeric text throws NumberFormatException, which ends the surrounding task
    // with that exception.
    if (like instanceof Integer) return Integer.valueOf(s.trim());
    if (like instanceof Long) return Long.valueOf(s.trim());
    return s;
  }

  public Collection<EnvValueMetadata> getEnvValueMetadata(Set<String> envValueTypes) {
    List<EnvValueMetadata> out = new ArrayList<EnvValueMetadata>();
    for (String t : envValueTypes) {
      EnvValueMetadata m = _cs.getEnvValueMetadata(t);
      // Types without metadata are left out, so the result can be shorter than the input.
      if (m != null) out.add(m);
    }
    return out;
  }

  /** The resources at or below the refs. */
  private Set<Ref> expand(Collection<Ref> refs) throws NotFoundException {
    Set<Ref> out = new LinkedHashSet<Ref>();
    for (Ref r : refs) {
      for (Item i : Ops.itemsAtOrBelow(_cs, _session, r)) {
        // Only resources are kept. The set drops duplicates when refs overlap, for example a
        // project and a folder inside it.
        if (i.getRef().isResourceRef()) out.add(i.getRef());
      }
    }
    return out;
  }

  public byte[] createCustomizationFile(Set<Ref> refs, Set<String> envValueTypes) throws Exception {
    Set<Ref> targets = expand(refs);
    List<QualifiedEnvValue> values = new ArrayList<QualifiedEnvValue>();
    for (Ref r : targets) {
      Item i = _cs._getItem(_session, r);
      TypeDef td = _cs.getTypeDef(r);
      if (td == null) continue;
      for (NonQualifiedEnvValue v : envValues(td, i)) {
        Object val = v.getValue();
        // Only String, Number and Boolean values go into the file. A null envValueTypes takes
        // every type.
        boolean simple = val instanceof String || val instanceof Number || val instanceof Boolean;
        if (simple && (envValueTypes == null || envValueTypes.contains(v.getEnvValueType()))) {
          values.add(new QualifiedEnvValue(r, v.getEnvValueType(), v.getLocation(), val));
        }
      }
    }
    // A single EnvValueCustomization covers every expanded target.
    return Customization.toXML(Collections.singletonList(new EnvValueCustomization(targets, values)));
  }

  public void customize(final List<Customization> customizations) throws Exception {
    _cs.runTask(_session, new TaskDescription(TaskDescription.Type.CUSTOMIZE, customizations.size() + " customizations"),
                false, true, () -> {
      // All customizations run inside one task, in list order.
      for (Customization c : customizations) apply(c);
      return null;
    });
  }

  private void apply(Customization c) throws Exception {
    for (Ref target : c.getTargets()) {
      Item i = _cs._getItem(_session, target);
      TypeDef td = _cs.getTypeDef(target);
      // Targets that are missing, have no TypeDef, or are not resources are skipped without error.
      if (i == null || td == null || !target.isResourceRef()) continue;
      if (c instanceof EnvValueCustomization) {
        Map<String, Object> wanted = new HashMap<String, Object>();
        for (QualifiedEnvValue v : ((EnvValueCustomization) c).getEnvValues()) {
          // Keys join the value type and the location with a newline, for example type T at
          // location L gives T, a newline, then L. Only values owned by this target are kept, and
          // a later duplicate key overwrites an earlier one.
          if (target.equals(v.getOwner())) wanted.put(v.getEnvValueType() + "\n" + v.getLocation(), v.getValue());
        }
        List<NonQualifiedEnvValue> changed = new ArrayList<NonQualifiedEnvValue>();
        for (NonQualifiedEnvValue v : envValues(td, i)) {
          String key = v.getEnvValueType() + "\n" + v.getLocation();
          // Only values the resource already has are changed; values in the customization that the
          // resource lacks are ignored.
          if (wanted.containsKey(key)) {
            changed.add(new NonQualifiedEnvValue(v.getEnvValueType(), v.getLocation(), convert(wanted.get(key), v.getValue())));
          }
        }
        if (!changed.isEmpty()) {
          Ops.updateResource(_cs, _session, target, td.setEnvValues(target, td.getCopyOf(i.getData()), changed));
        }
      } else if (c instanceof FindAndReplaceCustomization) {
        FindAndReplaceCustomization f = (FindAndReplaceCustomization) c;
        EnvValueQuery q = new EnvValueQuery(null, f.getEnvValueTypes(), null, false, f.getFind(), true);
        replaceIn(i, q, f.getEnvValueTypes(), f.getReplace());
      } else if (c instanceof ReferenceCustomization) {
        Map<Ref, Ref> m = new HashMap<Ref, Ref>(((ReferenceCustomization) c).getMapping());
        // The mapping is copied and then cut down to the refs this resource depends on, so the
        // customization's own map is left as it is, and resources with no mapped dependency are
        // not updated.
        m.keySet().retainAll(_cs._dependencies(i));
        if (!m.isEmpty()) {
          Ops.updateResource(_cs, _session, target, td.modifyReferences(m, td.getCopyOf(i.getData())));
        }
      }
    }
  }

  // ================================================================ export and import

  public ExportInfo getExportInfo() throws NotFoundException {
    Map<Ref, ExportableResourceInfo> infos = new LinkedHashMap<Ref, ExportableResourceInfo>();
    for (Item i : sorted()) {
      Ref r = i.getRef();
      TypeDef td = _cs.getTypeDef(r);
      // Only resources that have a TypeDef and are visible under Access.CONFIG_INTERNAL are
      // listed.
      if (!r.isResourceRef() || td == null || !Access.CONFIG_INTERNAL.isVisible(r)) continue;
      boolean sensitive;
      try {
        sensitive = td.hasSensitiveData(i.getData());
      } catch (Exception e) {
        // A failing sensitivity check counts as not sensitive.
        sensitive = false;
      }
      infos.put(r, new ExportableResourceInfo(r, new LinkedHashSet<Ref>(_cs._dependencies(i)), new Date(i.getTime()), sensitive));
    }
    return new ExportInfo(infos);
  }

  public byte[] exportProjects(Collection<Ref> projects, String passphrase) throws Exception {
    return ConfigJars.exportProjects(_cs, _session, projects, passphrase);
  }

  public byte[] export(Collection<Ref> refs, boolean includeDependencies, EncryptionScope scope, String passphrase)
      throws Exception {
    return ConfigJars.exportResources(_cs, _session, refs, includeDependencies, scope, passphrase);
  }

  public byte[] export(Collection<Ref> refs, boolean includeDependencies, String passphrase) throws Exception {
    // Without an explicit scope, a null passphrase means no encryption; otherwise only sensitive
    // data is encrypted.
    return export(refs, includeDependencies,
                  passphrase == null ? EncryptionScope.NoEncryption : EncryptionScope.EncryptSensitiveDataOnly, passphrase);
  }

  public UploadedJarInfo uploadJarFile(byte[] jar) throws Exception {
    // Checks for a session before the jar is parsed, so a bean without a session fails early.
    session();
    UploadedJarInfo info = ConfigJars.upload(_cs, _session, jar);
    _cs.getTransactionManager().lock();
    try {
      // Each upload replaces the previous one for the session and is stored while the lock is
      // held.
      session().uploaded = info;
    } finally {
      _cs.getTransactionManager().unlock();
    }
    return info;
  }

  public UploadedJarInfo getUploadedJarInfo() throws NotFoundException {
    UploadedJarInfo info = session().uploaded;
    if (info == null) {
      throw new NotFoundException("No config jar was uploaded in session " + _session);
    }
    return info;
  }

  public ImportResult importUploaded(ImportPlan plan) throws Exception {
    // Passes false for the preserve flag; the plan carries its own set of environment value types
    // to keep.
    return ConfigJars.importUploaded(_cs, _session, plan, false);
  }

  public ImportResult importUploaded(Collection<Ref> refs, boolean includeDependencies, boolean preserveEnvValues,
                                     String passphrase) throws Exception {
    // Works on a fresh copy of the default plan, so the stored upload is not changed.
    ImportPlan plan = getUploadedJarInfo().getDefaultImportPlan();
    if (refs != null) {
      Set<Ref> keep = new HashSet<Ref>();
      // Projects and folders are keyed in the plan by their location data ref, so location refs
      // are mapped to it before matching.
      for (Ref r : refs) keep.add(r.isLocationRef() ? Ref.makeLocationDataRef(r) : r);
      // Iterates over a copy of the keys so removeOperation can run during the loop. Operations
      // for refs not listed are dropped, except Delete operations, which stay whatever refs holds.
      // A null refs keeps the whole plan.
      for (Ref r : new ArrayList<Ref>(plan.getOperations().keySet())) {
        ImportOperation op = plan.getImportOperation(r);
        if (!keep.contains(r) && op.getOperation() != ImportOperation.Operation.Delete) plan.removeOperation(r);
      }
    }
    plan.setIncludeDependencies(includeDependencies);
    plan.setPassphrase(passphrase);
    return ConfigJars.importUploaded(_cs, _session, plan, preserveEnvValues);
  }
}
