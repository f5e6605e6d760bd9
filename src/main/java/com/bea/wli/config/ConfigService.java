/*
 * Holds the configuration of one application in memory: the committed core map of Ref to Item,
 * plus one SessionState per open session whose changes map overlays the core, with DELETED marking
 * removals. The shared maps are read and changed under the TransactionManager's lock. Writes run
 * as tasks through runTask, which logs each touched ref in a thread-local TaskLog. A failed task
 * is rolled back from that log, and a finished one is recorded in the session history or, for the
 * core, persisted at once. Committing a session validates its changed refs and their dependents,
 * notifies resource lifecycle listeners, then copies the items into the core and persists them.
 */
package com.bea.wli.config;

import com.bea.wli.config.component.NotFoundException;
import com.bea.wli.config.env.EnvValueMetadata;
import com.bea.wli.config.impl.Item;
import com.bea.wli.config.impl.LocationTypeDef;
import com.bea.wli.config.impl.SessionState;
import com.bea.wli.config.mbeans.Config;
import com.bea.wli.config.mbeans.Session;
import com.bea.wli.config.mbeans.SessionMBean;
import com.bea.wli.config.messages.ConfigLogger;
import com.bea.wli.config.persistence.PersistenceHandler;
import com.bea.wli.config.persistence.PersistenceHandlerFactory;
import com.bea.wli.config.persistence.StoredItem;
import com.bea.wli.config.resource.ChangeDescriptor;
import com.bea.wli.config.resource.Diagnostic;
import com.bea.wli.config.resource.Diagnostics;
import com.bea.wli.config.resource.Metadata;
import com.bea.wli.config.session.ConcurrentModificationConflict;
import com.bea.wli.config.session.SessionConflictException;
import com.bea.wli.config.session.SessionConflicts;
import com.bea.wli.config.spi.ConfigUpgrader;
import com.bea.wli.config.spi.LocationProperties;
import com.bea.wli.config.spi.ProductInfo;
import com.bea.wli.config.spi.ResourceLifecycleListener;
import com.bea.wli.config.spi.SecurityProvider;
import com.bea.wli.config.spi.SessionListener;
import com.bea.wli.config.spi.SessionedData;
import com.bea.wli.config.spi.SessionedDataProvider;
import com.bea.wli.config.spi.TypeDef;
import com.bea.wli.config.task.ExecRecord;
import com.bea.wli.config.transaction.TransactionAlreadyMarkedAsRollbackException;
import com.bea.wli.config.transaction.TransactionConflictException;
import com.bea.wli.config.transaction.TransactionManager;

import java.io.File;
import java.lang.management.ManagementFactory;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

import javax.management.JMException;
import javax.management.MBeanServer;
import javax.management.ObjectName;

/**
 * The configuration of one application: projects, folders and resources of the registered types.
 * The committed (core) configuration is kept in the config directory; changes are made in named
 * sessions, by tasks, and reach the core configuration when the session is committed. A session
 * sees the core configuration with its own changes over it; nobody else sees its changes until it
 * is committed.
 *
 * <p>Methods whose names start with an underscore are the framework's own, used by its tasks and
 * management beans.
 */
public class ConfigService {

  private final String _nodeName;
  private final String _appName;
  private final ProductInfo _productInfo;
  private final File _configDir;
  private final PersistenceHandlerFactory _persistenceFactory;
  private final SecurityProvider _security;
  private final ClassLoader _classLoader;
  /**
   * Its lock guards the core, the sessions, the histories and the committing set. Methods that
   * hold it call other methods that take it again, so it is taken nested on one thread.
   */
  private final TransactionManager _txManager = new TransactionManager(this);
  /**
   * Created by start, or on demand by persist when a core task runs before start.
   */
  private PersistenceHandler _persistence;

  private final Map<String, TypeDef> _typeDefs = new ConcurrentHashMap<String, TypeDef>();
  private final Map<String, EnvValueMetadata> _envValueMetadata = Collections.synchronizedMap(new LinkedHashMap<String, EnvValueMetadata>());
  private final List<SessionedDataProvider> _sessionedDataProviders = new CopyOnWriteArrayList<SessionedDataProvider>();
  private final List<ConfigUpgrader> _upgraders = new CopyOnWriteArrayList<ConfigUpgrader>();
  private final List<ResourceLifecycleListener> _resourceListeners = new CopyOnWriteArrayList<ResourceLifecycleListener>();
  private final List<SessionListener> _sessionListeners = new CopyOnWriteArrayList<SessionListener>();
  private volatile boolean _started;
  private volatile boolean _listenersStarted;

  /**
   * Change detection elsewhere compares Item objects by identity (==), so a ref counts as changed
   * only when a different Item object sits under it.
   */
  private final Map<Ref, Item> _core = new HashMap<Ref, Item>();
  /**
   * Open sessions by name, in creation order.
   */
  private final Map<String, SessionState> _sessions = new LinkedHashMap<String, SessionState>();
  private final List<ExecRecord> _coreHistory = new ArrayList<ExecRecord>();
  /**
   * For each committed task id, its before and after item maps, taken over from sessions at
   * commit; served by _itemsOf and dropped by _forgetUndo.
   */
  private final Map<String, Map<Ref, Item>[]> _coreItemsOf = new HashMap<String, Map<Ref, Item>[]>();
  /**
   * Sessions inside _commitSession; new tasks and discards of such a session are refused.
   */
  private final Set<String> _committing = new HashSet<String>();
  private final List<SessionedData> _coreSessionedData = new ArrayList<SessionedData>();
  private final SessionMBean _sessionMBean = new Session(this);
  /**
   * The task in progress on this thread, if any; a nested runTask or _put for the same session
   * joins it instead of starting its own.
   */
  private final ThreadLocal<TaskLog> _task = new ThreadLocal<TaskLog>();
  /**
   * Seeded with the creation time in milliseconds and incremented for each recorded task; ids are
   * its decimal strings.
   */
  private final AtomicLong _taskIds = new AtomicLong(System.currentTimeMillis());

  /**
   * Registers the project and folder types first, so locations have a TypeDef for copying,
   * persistence and validation before any other type is added.
   */
  protected ConfigService(String nodeName, String appName, ProductInfo productInfo, File configDir,
                          PersistenceHandlerFactory persistenceFactory, SecurityProvider security,
                          ClassLoader classLoader) {
    _nodeName = nodeName;
    _appName = appName;
    _productInfo = productInfo;
    _configDir = configDir;
    _persistenceFactory = persistenceFactory;
    _security = security;
    _classLoader = classLoader;
    registerTypeDef(new LocationTypeDef(Ref.PROJECT_TYPE));
    registerTypeDef(new LocationTypeDef(Ref.FOLDER_TYPE));
  }

  /** A session name is a valid project name as well. */
  public static boolean isValidSessionName(String name) {
    return Ref.validateProjectOrFolderPart(null, name, null);
  }

  // ================================================================ description

  public String getNodeName() {
    return _nodeName;
  }

  public String getAppName() {
    return _appName;
  }

  public ProductInfo getProductInfo() {
    return _productInfo;
  }

  public File getConfigDir() {
    return _configDir;
  }

  public TransactionManager getTransactionManager() {
    return _txManager;
  }

  public SessionMBean getSessionMBean() {
    return _sessionMBean;
  }

  public boolean isStarted() {
    return _started;
  }

  // ================================================================ registries

  public void registerTypeDef(TypeDef typeDef) {
    // putIfAbsent makes registration atomic. Registering the same object twice does nothing, while
    // a different definition under a taken id throws and leaves the first in place.
    TypeDef old = _typeDefs.putIfAbsent(typeDef.getTypeId(), typeDef);
    if (old != null && old != typeDef) {
      throw new IllegalArgumentException("Resource type " + typeDef.getTypeId() + " is already registered");
    }
  }

  /** The type definition of the given type id, or null when none is registered. */
  public TypeDef getTypeDef(String typeId) {
    return typeId == null ? null : _typeDefs.get(typeId);
  }

  public TypeDef getTypeDef(Ref ref) {
    return getTypeDef(ref.getTypeId());
  }

  public Set<String> getTypeIds() {
    // A snapshot copy, so later registrations do not show in a returned set.
    return Collections.unmodifiableSet(new HashSet<String>(_typeDefs.keySet()));
  }

  public void registerEnvValueMetadata(EnvValueMetadata metadata) {
    // A later metadata of the same env value type replaces the earlier one, and keeps the earlier
    // one's position in iteration order.
    _envValueMetadata.put(metadata.getEnvValueType(), metadata);
  }

  public EnvValueMetadata getEnvValueMetadata(String envValueType) {
    return _envValueMetadata.get(envValueType);
  }

  public void registerSessionedDataProvider(SessionedDataProvider provider) {
    _sessionedDataProviders.add(provider);
  }

  /** The session-bound objects the providers made for the session (for null: at start, for the core configuration). */
  public List<SessionedData> getSessionedData(String session) throws NotFoundException {
    _txManager.lock();
    try {
      // A read-only view, not a copy: later changes made by start or by session creation show
      // through it.
      return Collections.unmodifiableList(session == null ? _coreSessionedData : requireSession(session).sessionedData);
    } finally {
      _txManager.unlock();
    }
  }

  public void registerConfigUpgrader(ConfigUpgrader upgrader) {
    _upgraders.add(upgrader);
  }

  public List<ConfigUpgrader> getConfigUpgraders() {
    return Collections.unmodifiableList(_upgraders);
  }

  // ================================================================ listeners

  public void registerResourceLifecycleListener(ResourceLifecycleListener listener) {
    _resourceListeners.add(listener);
  }

  public void unregisterResourceLifecycleListener(ResourceLifecycleListener listener) {
    _resourceListeners.remove(listener);
  }

  public List<ResourceLifecycleListener> getResourceLifecycleListeners() {
    // Copied before wrapping, so the caller holds a snapshot unaffected by later registration or
    // removal.
    return Collections.unmodifiableList(new ArrayList<ResourceLifecycleListener>(_resourceListeners));
  }

  public void registerSessionListener(SessionListener listener) {
    _sessionListeners.add(listener);
  }

  public void unregisterSessionListener(SessionListener listener) {
    _sessionListeners.remove(listener);
  }

  public List<SessionListener> getSessionListeners() {
    return Collections.unmodifiableList(new ArrayList<SessionListener>(_sessionListeners));
  }

  // ================================================================ life cycle

  /**
   * Loads the committed configuration from the config directory; a new (empty) configuration gets
   * the default project. The resource types must be registered by then: unless the persistence is
   * lazy, every value is decoded here.
   */
  public void start() throws Exception {
    _txManager.lock();
    try {
      // A second start does nothing while the service is started; shutdown clears the flag so
      // start can load again.
      if (_started) return;
      _persistence = _persistenceFactory.create(_configDir);
      // Cleared first, so a start after shutdown replaces the earlier core instead of merging into
      // it.
      _core.clear();
      for (StoredItem si : _persistence.load()) {
        // fromStored keeps the bytes and decodes them on first getData, so loading itself does not
        // need the type to be registered.
        _core.put(si.getRef(), fromStored(si));
      }
      if (_core.isEmpty()) {
        // a new configuration starts with the default project
        Item project = _newIdentity(Ref.DEFAULT_PROJECT_REF, LocationProperties.DEFAULT_PROPS);
        // Persisted at once, so the directory holds the default project; no task history is
        // recorded for it.
        _core.put(project.getRef(), project);
        persist(Collections.<Ref>emptyList(), Collections.singletonList(project));
      }
      // With eager persistence every value is decoded now. A value that fails is logged, and its
      // item stays in the core.
      if (!_persistenceFactory.isLazy()) {
        for (Item item : _core.values()) {
          try {
            item.getData();
          } catch (Exception e) {
            ConfigLogger.failedToLoadResource(item.getRef().toString(), e);
          }
        }
      }
      _coreSessionedData.clear();
      for (SessionedDataProvider p : _sessionedDataProviders) {
        // Core sessioned data comes from the providers registered by now; a provider registered
        // later contributes only to sessions created after it.
        _coreSessionedData.addAll(p.getSessionedData(null));
      }
      _started = true;
      // An earlier bean under the same name is replaced; see registerMBean.
      registerMBean(_sessionMBean, Session.computeObjectName(_appName));
      registerMBean(new Config(this, null), Config.computeObjectName(_appName, null));
      ConfigLogger.configLoaded(String.valueOf(_core.size()), String.valueOf(_configDir));
    } finally {
      _txManager.unlock();
    }
  }

  /**
   * From now on the registered resource lifecycle listeners are told of commits. First each is
   * given the resources of the core configuration as load notifications, dependencies first.
   */
  public void startListeners() throws Exception {
    _txManager.lock();
    try {
      // Set before the replay so commits after this call notify listeners; the held lock keeps
      // commits out until the replay has finished.
      _listenersStarted = true;
      // Ordered once for all listeners, so each sees a resource after the ones it references: if A
      // references B, B is loaded before A.
      List<Item> ordered = dependencyOrder(new ArrayList<Item>(_core.values()), null);
      for (ResourceLifecycleListener l : _resourceListeners) {
        // Each listener gets a fresh scratch map, shared only by its own begin, onLoad and end
        // calls.
        Map<Object, Object> scratch = new HashMap<Object, Object>();
        l.beginLoadNotification(null, scratch);
        for (Item item : ordered) {
          // Projects and folders are skipped, as are types the listener does not accept; a null
          // type set accepts all types.
          if (!item.getRef().isResourceRef() || !accepts(l, item.getRef())) continue;
          Object data;
          try {
            data = item.getData();
          } catch (Exception e) {
            ConfigLogger.failedToLoadResource(item.getRef().toString(), e);
            // An unreadable resource is logged and left out, and the replay goes on.
            continue;
          }
          l.onLoad(null, new ChangeDescriptor.Create(item.getRef(), data, metadata(null, item)), scratch);
        }
        l.endLoadNotification(null, scratch);
      }
    } finally {
      _txManager.unlock();
    }
  }

  public void shutdown() {
    _txManager.lock();
    try {
      _listenersStarted = false;
      _started = false;
      // Only the beans are removed; sessions, the core map and the listeners stay in memory.
      for (String session : _sessions.keySet()) {
        unregisterMBean(Config.computeObjectName(_appName, session));
      }
      unregisterMBean(Config.computeObjectName(_appName, null));
      unregisterMBean(Session.computeObjectName(_appName));
    } finally {
      _txManager.unlock();
    }
  }

  /**
   * Registers a bean of the service with the platform MBean server, where management clients look
   * it up by the names {@link Session#computeObjectName} and {@link Config#computeObjectName} give.
   * A bean of an earlier service of the same application is replaced.
   */
  private static void registerMBean(Object bean, ObjectName name) {
    MBeanServer server = ManagementFactory.getPlatformMBeanServer();
    try {
      if (server.isRegistered(name)) server.unregisterMBean(name);
      server.registerMBean(bean, name);
    } catch (JMException e) {
      // JMX failures become unchecked, so start or session creation fails with the bean name in
      // the message.
      throw new IllegalStateException("Cannot register " + name + ": " + e, e);
    }
  }

  private static void unregisterMBean(ObjectName name) {
    MBeanServer server = ManagementFactory.getPlatformMBeanServer();
    try {
      // Failures here are ignored, so shutdown and discard carry on.
      if (server.isRegistered(name)) server.unregisterMBean(name);
    } catch (JMException e) {
      // already gone
    }
  }

  // ================================================================ contexts

  /** The view of the given session, or of the core configuration for null. */
  public ConfigContext getConfigContext(String session) {
    return new ConfigContext(this, session);
  }

  /** The view of the session of the calling thread's call context. */
  public ConfigContext getConfigContext() {
    // Follows the thread's CallContext, so inside _validate or a commit's listener notification it
    // yields that session's view.
    return getConfigContext(CallContext.getCurrentSession());
  }

  public void _assertSessionExists(String session) throws NotFoundException {
    if (session == null) {
      return; // the core configuration always exists
    }
    _txManager.lock();
    try {
      requireSession(session);
    } finally {
      _txManager.unlock();
    }
  }

  public String _currentUser() {
    // With no security provider, or no current user, the result is the empty string, so values
    // taken from here are never null.
    String u = _security == null ? null : _security.getCurrentUser();
    return u == null ? "" : u;
  }

  // ================================================================ reading

  private SessionState requireSession(String session) throws NotFoundException {
    SessionState s = _sessions.get(session);
    if (s == null) {
      throw new NotFoundException("Session " + session + " does not exist");
    }
    return s;
  }

  /** The session's state (framework use; hold the transaction manager's lock). */
  public SessionState _session(String session) throws NotFoundException {
    return requireSession(session);
  }

  /** The item visible under the ref in the session (core for null), or null. */
  public Item _getItem(String session, Ref ref) throws NotFoundException {
    _txManager.lock();
    try {
      if (session != null) {
        SessionState s = requireSession(session);
        // containsKey is used instead of get because a session entry may be DELETED. A ref the
        // session never touched falls through to the core, so core commits made after the session
        // began are seen.
        if (s.changes.containsKey(ref)) {
          Item i = s.changes.get(ref);
          return i == SessionState.DELETED ? null : i;
        }
      }
      return _core.get(ref);
    } finally {
      _txManager.unlock();
    }
  }

  /** Every item visible in the session (core for null). */
  public List<Item> _getItems(String session) throws NotFoundException {
    _txManager.lock();
    try {
      // Starts from a copy of the core in its iteration order, then applies the session overlay:
      // DELETED removes the ref, any other entry adds or replaces it. Refs new in the session go
      // at the end.
      Map<Ref, Item> all = new LinkedHashMap<Ref, Item>(_core);
      if (session != null) {
        for (Map.Entry<Ref, Item> e : requireSession(session).changes.entrySet()) {
          if (e.getValue() == SessionState.DELETED) all.remove(e.getKey());
          else all.put(e.getKey(), e.getValue());
        }
      }
      return new ArrayList<Item>(all.values());
    } finally {
      _txManager.unlock();
    }
  }

  public boolean _exists(String session, Ref ref) throws NotFoundException {
    // Domain refs count as existing without any item.
    return ref.isDomainRef() || _getItem(session, ref) != null;
  }

  /** The refs the item's value references (kept on the item). */
  public Set<Ref> _dependencies(Item item) {
    // Computed once and cached on the item; null means not yet computed.
    Set<Ref> deps = item.getDeps();
    if (deps == null) {
      deps = Collections.emptySet();
      TypeDef td = getTypeDef(item.getRef());
      // Only resources with a registered type are asked; projects, folders and unknown types
      // reference nothing.
      if (td != null && item.getRef().isResourceRef()) {
        try {
          Set<Ref> d = td.computeExternalReferences(item.getData());
          // Copied into an unmodifiable set, so the cached set cannot be changed through the
          // returned one.
          if (d != null) deps = Collections.unmodifiableSet(new LinkedHashSet<Ref>(d));
        } catch (Exception e) {
          // an unreadable value references nothing
        }
      }
      // The empty set is cached as well, so a failed or non-resource computation is not retried.
      item.setDeps(deps);
    }
    return deps;
  }

  /** The items visible in the session whose values reference the ref. */
  public Set<Ref> _dependents(String session, Ref ref) throws NotFoundException {
    Set<Ref> result = new LinkedHashSet<Ref>();
    // Scans every visible item. The first call on an item also decodes its value to compute its
    // dependencies.
    for (Item i : _getItems(session)) {
      if (_dependencies(i).contains(ref)) result.add(i.getRef());
    }
    return result;
  }

  /** The refs of the session's effective changes (refs whose state differs from the core). */
  public Set<Ref> _changedRefs(String session) throws NotFoundException {
    _txManager.lock();
    try {
      Set<Ref> refs = new LinkedHashSet<Ref>();
      for (Map.Entry<Ref, Item> e : requireSession(session).changes.entrySet()) {
        Item core = _core.get(e.getKey());
        Item mine = e.getValue() == SessionState.DELETED ? null : e.getValue();
        // Uses identity comparison. A ref touched and then set back to the very core item, or
        // absent in both, is not a change: created and then deleted in the session gives core null
        // and mine null, so it is left out.
        if (core != mine) refs.add(e.getKey());
      }
      return refs;
    } finally {
      _txManager.unlock();
    }
  }

  /** The changes of the session against the core configuration, ref -> change. */
  public Map<Ref, DiffEntry> _changes(String session) throws NotFoundException {
    _txManager.lock();
    try {
      Map<Ref, Item> before = new LinkedHashMap<Ref, Item>();
      Map<Ref, Item> after = new LinkedHashMap<Ref, Item>();
      for (Ref r : _changedRefs(session)) {
        before.put(r, _core.get(r));
        // after holds null for refs the session deletes. diffs turns that into a DELETE, or into
        // an IDENTITY_CHANGE when a create of the same id pairs with it.
        after.put(r, _getItem(session, r));
      }
      Map<Ref, DiffEntry> result = new LinkedHashMap<Ref, DiffEntry>();
      for (DiffEntry d : diffs(before, after)) result.put(d.getRef(), d);
      return result;
    } finally {
      _txManager.unlock();
    }
  }

  public Metadata metadata(String session, Item item) {
    // Dependencies come from _dependencies, so the first metadata built for an item may decode its
    // value.
    return new Metadata(item.getRef(), item.getVersion(), item.getTime(), item.getUser(), _dependencies(item));
  }

  // ================================================================ validation

  /**
   * Validates a resource as seen in the session: its type's checks, and that every resource it
   * references exists.
   */
  public Diagnostics _validate(String session, Ref ref, Locale locale) throws NotFoundException {
    Diagnostics diags = new Diagnostics(ref);
    Item item = _getItem(session, ref);
    // A missing item, a project or a folder gets empty diagnostics, which count as valid.
    if (item == null || !ref.isResourceRef()) return diags;
    TypeDef td = getTypeDef(ref);
    if (td == null) {
      // A resource of an unregistered type only gets a warning of valid severity, so it does not
      // block a commit.
      diags.add(Diagnostic.mkValid(Diagnostic.UserSeverity.Warning, 0, null,
                                   "No resource type " + ref.getTypeId() + " is registered"));
      return diags;
    }
    Object data;
    try {
      data = item.getData();
    } catch (Exception e) {
      // An unreadable value is reported as blocking and skips the type's own checks.
      diags.add(Diagnostic.mkCannotCommit(0, null, "The value of " + ref.getFullName() + " cannot be read: " + e.getMessage(), e));
      return diags;
    }
    // the validator reads other resources through repositories, as the session sees them
    CallContext.enterSession(session);
    // The session is left in finally, so a validator exception cannot leave the thread in the
    // session's call context.
    try {
      td.validate(ref, data, diags, new DiagnosticContext(getConfigContext(session), locale));
    } catch (RuntimeException e) {
      // Runtime failures inside the validator become blocking diagnostics instead of escaping.
      diags.add(Diagnostic.mkCannotCommit(0, null, "Validation of " + ref.getFullName() + " failed: " + e, e));
    } finally {
      CallContext.leaveSession();
    }
    for (Ref dep : _dependencies(item)) {
      // Only references to registered types are checked, so refs to unregistered types never
      // block.
      if (getTypeDef(dep) != null && !_exists(session, dep)) {
        diags.add(Diagnostic.mkCannotCommit(0, null, "The " + ref.getTypeId() + " " + ref.getFullName()
            + " references the " + dep.getTypeId() + " " + dep.getFullName() + ", which does not exist", null));
      }
    }
    return diags;
  }

  /** The conflicts that stand between the session and its commit. */
  public SessionConflicts _getConflicts(String session, Locale locale) throws NotFoundException {
    _txManager.lock();
    try {
      SessionState s = requireSession(session);
      Set<ConcurrentModificationConflict> cm = new LinkedHashSet<ConcurrentModificationConflict>();
      Set<Ref> changed = _changedRefs(session);
      Set<Ref> toValidate = new LinkedHashSet<Ref>();
      for (Ref r : changed) {
        Item base = s.base.get(r);
        Item core = _core.get(r);
        // base holds the core item as it was when the session first touched the ref; if the core
        // has moved since, that is a concurrent modification. Example: the session updates X while
        // the core has v3, then another session commits X v4. base is v3 and core is v4, so an
        // UPDATE against UPDATE conflict is recorded with the core's user.
        if (base != core) {
          Item mine = s.changes.get(r) == SessionState.DELETED ? null : s.changes.get(r);
          cm.add(new ConcurrentModificationConflict(r, kind(base, mine), kind(base, core),
                                                    core != null ? core.getUser() : null));
        }
        // Deleted refs are not validated themselves, but their dependents are, to catch references
        // left dangling.
        if (_getItem(session, r) != null) toValidate.add(r);
        // what referenced a deleted or renamed resource must be checked again
        for (Ref d : _dependents(session, r)) toValidate.add(d);
      }
      List<Diagnostics> errors = new ArrayList<Diagnostics>();
      List<Diagnostics> infos = new ArrayList<Diagnostics>();
      for (Ref r : toValidate) {
        Diagnostics d = _validate(session, r, locale);
        // Diagnostics of non-valid severity block the commit; valid ones that have entries are
        // kept as information.
        if (!d.getSeverity().isValidSeverity()) errors.add(d);
        else if (d.size() > 0) infos.add(d);
      }
      return new SessionConflicts(session, cm, errors, infos);
    } finally {
      _txManager.unlock();
    }
  }

  /**
   * Two nulls give CREATE, since before is tested first.
   */
  private static int kind(Item before, Item after) {
    if (before == null) return DiffEntry.CREATE;
    if (after == null) return DiffEntry.DELETE;
    return DiffEntry.UPDATE;
  }

  // ================================================================ tasks

  private static final class TaskLog {
    final String session;
    final boolean readOnly;
    /** For each touched ref: the session's entry before (UNCHANGED for none), or the core item for core tasks. */
    final Map<Ref, Item> prior = new LinkedHashMap<Ref, Item>();
    /** For each touched ref: the visible item before. */
    final Map<Ref, Item> before = new LinkedHashMap<Ref, Item>();
    /**
     * Number of _put calls in the task; a nested task compares it before and after to see whether
     * it changed anything.
     */
    int changes;
    /**
     * Set when a nested task that made changes throws. The outer task then refuses further work
     * and rolls back at its end, even if the body caught the exception.
     */
    Exception failure;

    TaskLog(String session, boolean readOnly) {
      this.session = session;
      this.readOnly = readOnly;
    }
  }

  private static boolean same(String a, String b) {
    return a == null ? b == null : a.equals(b);
  }

  /**
   * Runs {@code body} as one task in the session (the core configuration for null): its changes
   * all stay, or none when it throws. A task started within another task of the same session on
   * the same thread becomes part of it. A task that changed something is recorded in the
   * session's history.
   *
   * @param undoable whether the recorded task may be undone
   */
  public <T> T runTask(String session, TaskDescription description, boolean readOnly, boolean undoable,
                       Callable<T> body) throws Exception {
    TaskLog outer = _task.get();
    // Joining: a task for the same session on the same thread runs the body inline, under the
    // outer log and lock. A core task and a session task do not join each other.
    if (outer != null && same(outer.session, session)) {
      if (outer.failure != null) {
        // After a nested task has failed with changes, every further nested task fails at once, so
        // the outer task cannot go on over half-made changes.
        throw new TransactionAlreadyMarkedAsRollbackException("The task failed earlier: " + outer.failure.getMessage(), outer.failure);
      }
      int changes = outer.changes;
      try {
        return body.call();
      } catch (Exception e) {
        // A nested failure that made no changes leaves the outer task usable; one that made
        // changes marks it failed. For example, outer.changes is 3 before the body and 5 at the
        // throw, so failure is set.
        if (outer.changes != changes) outer.failure = e;
        throw e;
      }
    }
    _txManager.lock();
    try {
      SessionState s = null;
      if (session != null) {
        s = requireSession(session);
        // Refuses tasks on a session whose commit is under way, such as one started by a listener
        // during that commit.
        if (_committing.contains(session)) {
          throw new TransactionConflictException("Session " + session + " is being committed");
        }
      }
      TaskLog log = new TaskLog(session, readOnly);
      // Installed for the body so that nested runTask and _put calls on this thread find it;
      // finally puts the outer log back.
      _task.set(log);
      try {
        T result = body.call();
        // A nested failure that the body caught still fails the whole task and rolls back all its
        // changes.
        if (log.failure != null) throw log.failure;
        finishTask(log, s, description, undoable);
        return result;
      } catch (Exception e) {
        // Rollback runs before the lock is released, so no other thread sees the partial changes.
        rollback(log, s);
        throw e;
      } catch (Error e) {
        // Errors roll back as well, then propagate unchanged.
        rollback(log, s);
        throw e;
      } finally {
        _task.set(outer);
      }
    } finally {
      _txManager.unlock();
    }
  }

  /**
   * Sets the item under the ref in the session (the core configuration for null); a null item
   * deletes it. Runs within the current task, or as a task of its own.
   */
  public void _put(final String session, final Ref ref, final Item item) throws Exception {
    TaskLog log = _task.get();
    // Outside a task for this session, the change runs as a task of its own, undoable and
    // described as DELETE or UPDATE. The lambda re-enters _put, which then finds the log.
    if (log == null || !same(log.session, session)) {
      runTask(session, new TaskDescription(item == null ? TaskDescription.Type.DELETE : TaskDescription.Type.UPDATE, ref),
              false, true, () -> {
                _put(session, ref, item);
                return null;
              });
      return;
    }
    if (log.readOnly) {
      throw new IllegalStateException("A read-only task cannot change " + ref);
    }
    if (log.failure != null) {
      throw new TransactionAlreadyMarkedAsRollbackException("The task failed earlier: " + log.failure.getMessage(), log.failure);
    }
    if (session == null) {
      // Only the first touch of a ref in a task is recorded, so rollback restores the state from
      // before the task, not from before the last change.
      if (!log.prior.containsKey(ref)) {
        log.prior.put(ref, _core.get(ref));
        log.before.put(ref, _core.get(ref));
      }
      // Core changes are applied directly; they reach storage in finishTask, and rollback undoes
      // them on failure.
      if (item == null) _core.remove(ref);
      else _core.put(ref, item);
    } else {
      SessionState s = requireSession(session);
      if (!log.prior.containsKey(ref)) {
        // UNCHANGED marks a ref the session had not touched, so rollback removes the entry instead
        // of putting one back.
        log.prior.put(ref, s.changes.containsKey(ref) ? s.changes.get(ref) : SessionState.UNCHANGED);
        log.before.put(ref, _getItem(session, ref));
      }
      // base records the core item as of the session's first touch of the ref. Later changes keep
      // it, and _getConflicts compares against it.
      if (!s.changes.containsKey(ref)) s.base.put(ref, _core.get(ref));
      // A session deletion is a DELETED marker, which hides the core item instead of letting it
      // show through.
      s.changes.put(ref, item == null ? SessionState.DELETED : item);
    }
    log.changes++;
  }

  /** A new item holding the data, one version after {@code previous} (or the first version). */
  public Item _newItem(Ref ref, Object data, Item previous) {
    // The id carries over between versions, which lets diffs and descriptors pair a deleted ref
    // with a created one as a rename. For example, previous with id X at v2 gives id X at v3, and
    // no previous gives a random id at v1.
    String id = previous != null ? previous.getId() : UUID.randomUUID().toString();
    long version = previous != null ? previous.getVersion() + 1 : 1;
    return new Item(ref, id, data, version, System.currentTimeMillis(), _currentUser());
  }

  /** A new item holding the data under a new identity. */
  public Item _newIdentity(Ref ref, Object data) {
    return _newItem(ref, data, null);
  }

  private void finishTask(TaskLog log, SessionState s, TaskDescription description, boolean undoable) throws Exception {
    // A task that touched nothing records nothing and persists nothing.
    if (log.before.isEmpty()) return;
    if (s == null) {
      // core task: the changes are committed at once
      List<Ref> removed = new ArrayList<Ref>();
      List<Item> stored = new ArrayList<Item>();
      for (Ref r : log.before.keySet()) {
        Item now = _core.get(r);
        // Compared with the state before the task: removed refs are deleted from storage and a
        // different item object is stored, while a ref put back to its original item is left
        // alone.
        if (now == null) removed.add(r);
        else if (now != log.before.get(r)) stored.add(now);
      }
      persist(removed, stored);
      return;
    }
    Map<Ref, Item> after = new LinkedHashMap<Ref, Item>();
    // Read through _getItem, so refs deleted in the session map to null for diffs.
    for (Ref r : log.before.keySet()) after.put(r, _getItem(s.name, r));
    ExecRecord rec = new ExecRecord(String.valueOf(_taskIds.incrementAndGet()), description, new Date(), _currentUser());
    rec.setDiffs(diffs(log.before, after));
    rec.setStatus(ExecRecord.Status.Completed);
    s.history.add(rec);
    // Keeps a copy of the before map and the after map itself under the task id, for _itemsOf.
    s.itemsOf.put(rec.getId(), pair(new LinkedHashMap<Ref, Item>(log.before), after));
    s.undoable.put(rec.getId(), undoable);
    s.lastUpdated = new Date();
  }

  private void rollback(TaskLog log, SessionState s) {
    List<Ref> refs = new ArrayList<Ref>(log.prior.keySet());
    // Each ref goes back to the value it had before the task first touched it.
    Collections.reverse(refs);
    for (Ref r : refs) {
      Item p = log.prior.get(r);
      if (s == null) {
        // A null prior means the ref was absent from the core, so it is removed.
        if (p == null) _core.remove(r);
        else _core.put(r, p);
      } else {
        restore(s, r, p);
      }
    }
  }

  private static void restore(SessionState s, Ref r, Item prior) {
    // The session had not touched the ref, so both the overlay entry and its base go, and the core
    // item shows through again.
    if (prior == SessionState.UNCHANGED) {
      s.changes.remove(r);
      s.base.remove(r);
    } else {
      s.changes.put(r, prior);
    }
  }

  /** Creates, deletes, updates and identity changes between two states of the same refs. */
  public static List<DiffEntry> diffs(Map<Ref, Item> before, Map<Ref, Item> after) {
    // Deleted items are indexed by id, so a create with the same id is reported as one
    // IDENTITY_CHANGE instead of a delete plus a create. For example, before {A: id7 v2, B: null}
    // and after {A: null, B: id7 v2} give one IDENTITY_CHANGE at B from A, with versions 2 to 2.
    Map<String, Item> deletedById = new HashMap<String, Item>();
    for (Ref r : before.keySet()) {
      Item b = before.get(r);
      if (b != null && after.get(r) == null) deletedById.put(b.getId(), b);
    }
    List<DiffEntry> diffs = new ArrayList<DiffEntry>();
    Set<String> renamed = new HashSet<String>();
    for (Ref r : before.keySet()) {
      Item b = before.get(r);
      Item a = after.get(r);
      // A ref now absent is handled in the last loop; the same object before and after is no
      // change.
      if (a == null || a == b) continue;
      if (b == null) {
        Item old = deletedById.get(a.getId());
        if (old != null) {
          renamed.add(a.getId());
          diffs.add(new DiffEntry(r, DiffEntry.IDENTITY_CHANGE, old.getVersion(), a.getVersion(), old.getRef(), a.getTime()));
        } else {
          diffs.add(new DiffEntry(r, DiffEntry.CREATE, 0L, a.getVersion(), null, a.getTime()));
        }
      } else {
        diffs.add(new DiffEntry(r, DiffEntry.UPDATE, b.getVersion(), a.getVersion(), null, a.getTime()));
      }
    }
    for (Item b : deletedById.values()) {
      if (!renamed.contains(b.getId())) {
        // A delete has no new item to take a time from, so it uses the current time, with version
        // 0 for the missing after state, as CREATE does for the missing before state.
        diffs.add(new DiffEntry(b.getRef(), DiffEntry.DELETE, b.getVersion(), 0L, null, System.currentTimeMillis()));
      }
    }
    return diffs;
  }

  // ================================================================ sessions

  public boolean sessionExists(String session) {
    _txManager.lock();
    try {
      return _sessions.containsKey(session);
    } finally {
      _txManager.unlock();
    }
  }

  public List<String> _sessionNames() {
    _txManager.lock();
    try {
      return new ArrayList<String>(_sessions.keySet());
    } finally {
      _txManager.unlock();
    }
  }

  public void _createSession(String session) throws Exception {
    // Checked before the lock, so a bad name fails without touching any state.
    if (!isValidSessionName(session)) {
      throw new IllegalArgumentException("Invalid session name: " + session);
    }
    SessionState s;
    _txManager.lock();
    try {
      if (_sessions.containsKey(session)) {
        throw new IllegalStateException("Session " + session + " already exists");
      }
      s = new SessionState(session, _currentUser());
      // Sessioned data is gathered before the session becomes visible in _sessions.
      for (SessionedDataProvider p : _sessionedDataProviders) {
        s.sessionedData.addAll(p.getSessionedData(session));
      }
      _sessions.put(session, s);
      registerMBean(new Config(this, session), Config.computeObjectName(_appName, session));
    } finally {
      _txManager.unlock();
    }
    // Listeners are told after the lock is released, so they may call back into the service. A
    // listener's exception reaches the caller after the session already exists.
    for (SessionListener l : _sessionListeners) {
      l.sessionCreated(session);
    }
  }

  public void _discardSession(String session) throws NotFoundException, TransactionConflictException {
    _txManager.lock();
    try {
      requireSession(session);
      if (_committing.contains(session)) {
        throw new TransactionConflictException("Session " + session + " is being committed");
      }
      _sessions.remove(session);
      unregisterMBean(Config.computeObjectName(_appName, session));
    } finally {
      _txManager.unlock();
    }
    // As with creation, listeners run outside the lock, after the session is gone.
    for (SessionListener l : _sessionListeners) {
      l.sessionDiscarded(session);
    }
  }

  /**
   * Commits the session's changes into the core configuration and the config directory, and
   * removes the session. Refused with a {@link SessionConflictException} when a changed resource
   * (or one referencing a changed resource) does not validate, or, when {@code seen} is given,
   * when there are conflicts not in {@code seen}. Resource lifecycle listeners are told of the
   * changes; a voting listener that throws stops the commit.
   */
  public void _commitSession(String session, SessionConflicts seen) throws Exception {
    Map<Ref, Item> before = new LinkedHashMap<Ref, Item>();
    Map<Ref, Item> after = new LinkedHashMap<Ref, Item>();
    _txManager.lock();
    try {
      SessionState s = requireSession(session);
      // Computed under the held lock, so nothing can change between this check and the commit
      // below.
      SessionConflicts conflicts = _getConflicts(session, CallContext.getLocale());
      // When seen is given, only conflicts the caller has not seen stop the commit. A caller that
      // reviewed a concurrent-modification conflict can commit over it, but a new conflict aborts
      // with the full set.
      if (seen != null && SessionConflicts.diff(conflicts, seen).hasConflicts()) {
        throw new SessionConflictException("Session " + session + " has new conflicts", conflicts, true);
      }
      // Blocking diagnostics refuse the commit whatever seen holds; the message quotes the first
      // error of the first failing resource.
      if (conflicts.hasCriticalConflicts()) {
        Diagnostics first = conflicts.getErrorDiagnostics().iterator().next();
        throw new SessionConflictException("Session " + session + " cannot be committed: "
            + first.getFirstError().getMessage(), conflicts, false);
      }
      // Marks the session so that a task started from a listener during the commit is refused; the
      // finally clears the mark in every outcome.
      _committing.add(session);
      try {
        // Collected before the core changes, since _changedRefs and _getItem compare against it.
        for (Ref r : _changedRefs(session)) {
          before.put(r, _core.get(r));
          after.put(r, _getItem(session, r));
        }
        // Descriptors are built before the core changes, so listeners get both the old and the new
        // values.
        List<ChangeDescriptor> descs = descriptors(before, after);
        Map<Object, Object> scratch = new HashMap<Object, Object>();
        // the listeners read other resources through repositories as the session has them
        List<ResourceLifecycleListener> told;
        // Listeners run in the session's call context, so the repositories they read resolve to
        // the session's view rather than the core.
        CallContext.enterSession(session);
        try {
          told = notifyChanges(session, descs, scratch);
        } finally {
          CallContext.leaveSession();
        }

        List<Ref> removed = new ArrayList<Ref>();
        List<Item> stored = new ArrayList<Item>();
        // The core changes only after every voting listener has accepted; a voting failure has
        // already thrown above, leaving the core and the session as they were.
        for (Ref r : before.keySet()) {
          Item a = after.get(r);
          if (a == null) {
            _core.remove(r);
            removed.add(r);
          } else {
            _core.put(r, a);
            stored.add(a);
          }
        }
        try {
          // If writing fails, the core is put back from before and the told listeners get
          // changesRolledback; the session stays open.
          persist(removed, stored);
        } catch (Exception e) {
          for (Ref r : before.keySet()) {
            if (before.get(r) == null) _core.remove(r);
            else _core.put(r, before.get(r));
          }
          for (ResourceLifecycleListener l : told) l.changesRolledback(session, scratch);
          throw e;
        }
        for (ResourceLifecycleListener l : told) {
          try {
            // From here on the commit stands: a listener that fails now is logged and nothing is
            // undone.
            l.changesCommitted(session, scratch);
          } catch (RuntimeException e) {
            ConfigLogger.listenerFailed(l.getClass().getName(), e);
          }
        }
        // The session's description, when set, becomes the user description of every task the
        // session recorded.
        if (s.description != null && s.description.trim().length() > 0) {
          for (ExecRecord r : s.history) r.getDescription().setUserDescription(s.description);
        }
        // The session's history and undo data move to the core, and then the session and its bean
        // are removed.
        _coreHistory.addAll(s.history);
        _coreItemsOf.putAll(s.itemsOf);
        _sessions.remove(session);
        unregisterMBean(Config.computeObjectName(_appName, session));
      } finally {
        _committing.remove(session);
      }
    } finally {
      _txManager.unlock();
    }
    // Logging and session listeners run after the lock is released.
    ConfigLogger.sessionCommitted(session);
    for (SessionListener l : _sessionListeners) {
      l.sessionCommitted(session);
    }
  }

  private void persist(List<Ref> removed, List<Item> stored) throws Exception {
    if (_persistence == null) {
      // Created on demand for core tasks that run before start.
      _persistence = _persistenceFactory.create(_configDir);
    }
    // removals first: removing a project or folder removes its directory
    for (Ref r : removed) {
      _persistence.remove(r);
    }
    for (Item i : stored) {
      TypeDef td = getTypeDef(i.getRef());
      if (td == null) {
        // An item of an unregistered type stops the write with NotFoundException; the removals
        // made above stay as they are.
        throw new NotFoundException("No resource type " + i.getRef().getTypeId() + " is registered");
      }
      // Serialized with the service's class loader as the context loader, through withLoader.
      byte[] bytes = withLoader(() -> td.getPersistedValueRepresentation().fromCanonical(
          i.getRef(), i.getData(), new HashMap<String, String>(), null));
      _persistence.store(new StoredItem(i.getRef(), i.getId(), i.getVersion(), i.getTime(), i.getUser(), null), bytes);
    }
  }

  private Item fromStored(final StoredItem si) {
    final Ref ref = si.getRef();
    // The item gets a loader instead of a value. The bytes are decoded on first getData, and the
    // TypeDef is looked up at that moment, so a type registered after loading still works.
    return new Item(ref, si.getId(), () -> {
      TypeDef td = getTypeDef(ref);
      if (td == null) {
        throw new NotFoundException("No resource type " + ref.getTypeId() + " is registered");
      }
      final byte[] bytes = si.getData();
      return withLoader(() -> td.getPersistedValueRepresentation().toCanonical(ref, bytes, new HashMap<String, String>(), null));
    }, si.getVersion(), si.getTime(), si.getUser());
  }

  /** Runs the call with the service's class loader as the thread's context class loader. */
  public <T> T withLoader(Callable<T> call) throws Exception {
    // Without a configured loader, the thread's own context loader is used as it is.
    if (_classLoader == null) return call.call();
    Thread t = Thread.currentThread();
    ClassLoader old = t.getContextClassLoader();
    t.setContextClassLoader(_classLoader);
    try {
      return call.call();
    } finally {
      // The previous loader is restored even when the call throws.
      t.setContextClassLoader(old);
    }
  }

  private List<ChangeDescriptor> descriptors(Map<Ref, Item> before, Map<Ref, Item> after) throws Exception {
    List<ChangeDescriptor> descs = new ArrayList<ChangeDescriptor>();
    Map<String, Item> deletedById = new HashMap<String, Item>();
    for (Ref r : before.keySet()) {
      if (before.get(r) != null && after.get(r) == null) deletedById.put(before.get(r).getId(), before.get(r));
    }
    Set<String> renamed = new HashSet<String>();
    for (Ref r : before.keySet()) {
      Item b = before.get(r);
      Item a = after.get(r);
      // Unlike diffs, projects and folders are left out here: listeners get resource changes only.
      if (a == null || !r.isResourceRef()) continue;
      if (b == null) {
        Item old = deletedById.get(a.getId());
        if (old == null) {
          descs.add(new ChangeDescriptor.Create(r, a.getData(), metadata(null, a)));
        } else {
          renamed.add(a.getId());
          // The same id at the same version is a pure rename; a version change as well gives
          // UpdateAndIdentityChange, wrapping an Update at the new ref. For example, A v3 renamed
          // to B v3 gives IdentityChange, while renamed and edited to B v4 gives
          // UpdateAndIdentityChange.
          if (old.getVersion() == a.getVersion()) {
            descs.add(new ChangeDescriptor.IdentityChange(old.getRef(), r, a.getData(), metadata(null, a)));
          } else {
            descs.add(new ChangeDescriptor.UpdateAndIdentityChange(old.getRef(), new ChangeDescriptor.Update(
                r, old.getData(), a.getData(), metadata(null, old), metadata(null, a))));
          }
        }
      } else {
        descs.add(new ChangeDescriptor.Update(r, b.getData(), a.getData(), metadata(null, b), metadata(null, a)));
      }
    }
    for (Item b : deletedById.values()) {
      if (!renamed.contains(b.getId()) && b.getRef().isResourceRef()) {
        Object data;
        // The value of a deleted resource is passed when it can be read; otherwise the Delete
        // carries null data.
        try {
          data = b.getData();
        } catch (Exception e) {
          data = null;
        }
        descs.add(new ChangeDescriptor.Delete(b.getRef(), data, metadata(null, b)));
      }
    }
    return descs;
  }

  private static boolean accepts(ResourceLifecycleListener l, Ref ref) {
    // A null type set means the listener takes every type.
    Set<String> types = l.getTypeIds();
    return types == null || types.contains(ref.getTypeId());
  }

  /** Tells the started listeners of the changes; returns those told. A voting listener's failure stops the commit. */
  private List<ResourceLifecycleListener> notifyChanges(String session, List<ChangeDescriptor> descs,
                                                       Map<Object, Object> scratch) throws Exception {
    List<ResourceLifecycleListener> told = new ArrayList<ResourceLifecycleListener>();
    // Before startListeners nobody is notified, and the commit goes on with an empty told list.
    if (!_listenersStarted) return told;
    for (ResourceLifecycleListener l : _resourceListeners) {
      // Added before any of its calls, so a listener that fails also gets changesRolledback when a
      // voting failure aborts.
      told.add(l);
      try {
        l.beginChangeNotification(session, scratch);
        for (ChangeDescriptor d : descs) {
          if (!accepts(l, d.getRef())) continue;
          if (d instanceof ChangeDescriptor.Create) l.onCreate(session, (ChangeDescriptor.Create) d, scratch);
          else if (d instanceof ChangeDescriptor.Delete) l.onDelete(session, (ChangeDescriptor.Delete) d, scratch);
          else if (d instanceof ChangeDescriptor.Update) l.onUpdate(session, (ChangeDescriptor.Update) d, scratch);
          else if (d instanceof ChangeDescriptor.IdentityChange) l.onIdentityChange(session, (ChangeDescriptor.IdentityChange) d, scratch);
          else l.onUpdateAndIdentityChange(session, (ChangeDescriptor.UpdateAndIdentityChange) d, scratch);
        }
        l.endChangeNotification(session, scratch);
      } catch (Exception e) {
        // A non-voting listener's failure is logged and skipped; it stays in told and later gets
        // changesCommitted.
        if (!l.isVoting()) {
          ConfigLogger.listenerFailed(l.getClass().getName(), e);
          continue;
        }
        // On a voting failure, every listener told so far, the failing one included, gets
        // changesRolledback, and the exception aborts the commit.
        for (ResourceLifecycleListener t : told) {
          try {
            t.changesRolledback(session, scratch);
          } catch (RuntimeException re) {
            ConfigLogger.listenerFailed(t.getClass().getName(), re);
          }
        }
        throw e;
      }
    }
    return told;
  }

  /** Orders items so that each comes after the items it references (where possible). */
  public List<Item> dependencyOrder(List<Item> items, String session) {
    Map<Ref, Item> byRef = new LinkedHashMap<Ref, Item>();
    for (Item i : items) byRef.put(i.getRef(), i);
    List<Item> out = new ArrayList<Item>();
    Set<Ref> done = new HashSet<Ref>();
    Set<Ref> visiting = new HashSet<Ref>();
    // Depth-first over references, limited to the given items; the output follows input order
    // except where a dependency must come first.
    for (Item i : items) visit(i, byRef, done, visiting, out);
    return out;
  }

  private void visit(Item i, Map<Ref, Item> byRef, Set<Ref> done, Set<Ref> visiting, List<Item> out) {
    // visiting breaks cycles by skipping a ref already on the current path. For A to B to A,
    // visiting A reaches B, which skips A, so B is output before A.
    if (done.contains(i.getRef()) || !visiting.add(i.getRef())) return;
    for (Ref d : _dependencies(i)) {
      Item di = byRef.get(d);
      if (di != null) visit(di, byRef, done, visiting, out);
    }
    visiting.remove(i.getRef());
    done.add(i.getRef());
    out.add(i);
  }

  // ================================================================ history

  /** The task history of the session (the committed history for null), oldest first. */
  public List<ExecRecord> _history(String session) throws NotFoundException {
    _txManager.lock();
    try {
      // Returns the live list, not a copy; _record appends to it.
      return session == null ? _coreHistory : requireSession(session).history;
    } finally {
      _txManager.unlock();
    }
  }

  @SuppressWarnings("unchecked")
  private static Map<Ref, Item>[] pair(Map<Ref, Item> before, Map<Ref, Item> after) {
    // Index 0 holds the before map, index 1 the after map.
    return new Map[] { before, after };
  }

  /** For a task of the session's history (the committed history for null): the items before and after it. */
  public Map<Ref, Item>[] _itemsOf(String session, String taskId) throws NotFoundException {
    _txManager.lock();
    try {
      // Null when no items were recorded for the task or they were forgotten.
      return session == null ? _coreItemsOf.get(taskId) : requireSession(session).itemsOf.get(taskId);
    } finally {
      _txManager.unlock();
    }
  }

  /** Drops what undoing the task needs. */
  public void _forgetUndo(String session, String taskId) throws NotFoundException {
    _txManager.lock();
    try {
      if (session == null) {
        _coreItemsOf.remove(taskId);
      } else {
        requireSession(session).itemsOf.remove(taskId);
      }
    } finally {
      _txManager.unlock();
    }
  }

  /** Records a task made outside {@link #runTask} (e.g. a purge of the history) in the history. */
  public ExecRecord _record(String session, TaskDescription description, ExecRecord.Status status) throws NotFoundException {
    // Shares the id counter with runTask, so ids are unique across both; nothing is diffed or
    // persisted.
    ExecRecord rec = new ExecRecord(String.valueOf(_taskIds.incrementAndGet()), description, new Date(), _currentUser());
    rec.setStatus(status);
    // Appended to the list that _history returns, which for null is the committed history.
    _history(session).add(rec);
    return rec;
  }
}
