/*
 * Exports, upgrades, uploads and imports config jars. exportProjects and exportResources pick
 * items and pass them to write. upload reads a jar into an UploadedJarInfo, decoding each
 * unencrypted item and building a default import plan. The caller stores that info in the
 * session's state, and importUploaded later reads it from there, applies a chosen plan in one task
 * and clears it. planRef and itemRef convert between item refs and the refs used in plans and
 * infos.
 */
package com.bea.wli.config.impl;

import com.bea.wli.config.ConfigService;
import com.bea.wli.config.Ref;
import com.bea.wli.config.TaskDescription;
import com.bea.wli.config.component.NotFoundException;
import com.bea.wli.config.env.NonQualifiedEnvValue;
import com.bea.wli.config.importexport.EncryptionScope;
import com.bea.wli.config.importexport.ImportOperation;
import com.bea.wli.config.importexport.ImportPlan;
import com.bea.wli.config.importexport.ImportResult;
import com.bea.wli.config.importexport.UploadedJarInfo;
import com.bea.wli.config.importexport.UploadedResourceInfo;
import com.bea.wli.config.resource.Diagnostic;
import com.bea.wli.config.resource.Diagnostics;
import com.bea.wli.config.spi.ConfigUpgrader;
import com.bea.wli.config.spi.LocationProperties;
import com.bea.wli.config.spi.TypeDef;
import com.bea.wli.config.spi.ValueRepresentation;
import com.bea.wli.security.encryption.PBE_DecryptionService;
import com.bea.wli.security.encryption.PBE_EncryptionService;
import com.bea.wli.security.encryption.PBE_Exception;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarInputStream;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;

/**
 * The config jar: a jar holding the exported bytes of each item under {@code resources/<n>} and an
 * index, {@code ExportInfo} (a properties file), naming for each item its ref (global name),
 * identity id, the refs it references and whether its bytes are encrypted, with the product version
 * that wrote it and whether it holds whole projects. Projects and folders are items as well; in
 * jar infos and import plans they appear under their location data refs.
 */
public final class ConfigJars {

  public static final String INDEX = "ExportInfo";
  static final String FORMAT = "1";
  /**
   * Separates global names in the list properties (projects and each item's refs); join and split
   * must agree on it.
   */
  static final char LIST_SEP = '\t';

  private ConfigJars() {
  }

  // ================================================================ export

  /** Exports whole projects (everything in them); projects that do not exist are left out. */
  public static byte[] exportProjects(ConfigService cs, String session, Collection<Ref> projects, String passphrase)
      throws Exception {
    List<Item> items = new ArrayList<Item>();
    Set<Ref> names = new LinkedHashSet<Ref>();
    for (Ref p : projects) {
      // a project that does not exist has nothing to export
      List<Item> below = Ops.itemsAtOrBelow(cs, session, p);
      items.addAll(below);
      if (!below.isEmpty()) names.add(p);
    }
    // Written as project level with dependencies flagged. Sensitive data is encrypted only when a
    // passphrase is given.
    return write(cs, items, true, true, names,
                 passphrase == null ? EncryptionScope.NoEncryption : EncryptionScope.EncryptSensitiveDataOnly, passphrase);
  }

  /** Exports resources (with the resources they reference, when asked) and the locations holding them. */
  public static byte[] exportResources(ConfigService cs, String session, Collection<Ref> refs,
                                       boolean includeDependencies, EncryptionScope scope, String passphrase)
      throws Exception {
    Map<Ref, Item> chosen = new LinkedHashMap<Ref, Item>();
    Deque<Ref> todo = new ArrayDeque<Ref>(refs);
    while (!todo.isEmpty()) {
      Ref r = todo.poll();
      // Refs already chosen are skipped, so dependency cycles end and each item is written once.
      if (chosen.containsKey(r)) continue;
      // A location ref brings in everything at or below it, and with dependencies on, each of
      // those items' dependencies as well.
      if (r.isLocationRef()) {
        for (Item i : Ops.itemsAtOrBelow(cs, session, r)) {
          if (!chosen.containsKey(i.getRef())) {
            chosen.put(i.getRef(), i);
            if (includeDependencies) todo.addAll(cs._dependencies(i));
          }
        }
        continue;
      }
      Item i = cs._getItem(session, r);
      if (i == null) {
        // Only refs the caller named must exist; dependencies that are missing are skipped
        // quietly.
        if (refs.contains(r)) throw new NotFoundException(r);
        continue; // a dependency that does not exist
      }
      chosen.put(r, i);
      if (includeDependencies) todo.addAll(cs._dependencies(i));
    }
    // the projects and folders holding the chosen items
    for (Ref r : new ArrayList<Ref>(chosen.keySet())) {
      // Walks up through the parents, stopping at the domain, so the folders and projects holding
      // each chosen item are exported too. Parents that do not exist are left out.
      for (Ref p = r.getParentRef(); p != null && !p.isDomainRef(); p = p.getParentRef()) {
        if (!chosen.containsKey(p)) {
          Item loc = cs._getItem(session, p);
          if (loc != null) chosen.put(p, loc);
        }
      }
    }
    List<Item> items = new ArrayList<Item>(chosen.values());
    // Sorted by ascending name count; List.sort is stable, so items with equal counts keep the
    // order in which they were found.
    items.sort((a, b) -> a.getRef().getNameCount() - b.getRef().getNameCount());
    return write(cs, items, false, includeDependencies, new LinkedHashSet<Ref>(), scope, passphrase);
  }

  private static byte[] write(ConfigService cs, List<Item> items, boolean projectLevel, boolean includesDependencies,
                              Set<Ref> projects, EncryptionScope scope, String passphrase) throws Exception {
    // Encryption is set up only when a passphrase is given and the scope asks for sensitive data;
    // in every other case no item is encrypted.
    PBE_EncryptionService es = passphrase != null && scope == EncryptionScope.EncryptSensitiveDataOnly
        ? new PBE_EncryptionService(passphrase) : null;
    Properties index = new Properties();
    index.setProperty("format", FORMAT);
    // With no product info the property holds the text "null", which upgrade and decode compare in
    // the same String.valueOf form.
    index.setProperty("productName", String.valueOf(cs.getProductInfo() == null ? null : cs.getProductInfo().getProductName()));
    index.setProperty("productVersion", String.valueOf(cs.getProductInfo() == null ? null : cs.getProductInfo().getProductVersion()));
    index.setProperty("projectLevel", String.valueOf(projectLevel));
    index.setProperty("includesDependencies", String.valueOf(includesDependencies));
    index.setProperty("projects", join(projects));
    index.setProperty("count", String.valueOf(items.size()));

    ByteArrayOutputStream bos = new ByteArrayOutputStream();
    Manifest mf = new Manifest();
    mf.getMainAttributes().putValue("Manifest-Version", "1.0");
    JarOutputStream jar = new JarOutputStream(bos, mf);
    // Item numbers start at 0 and follow the list. Example: the third item has keys 2.ref, 2.id,
    // 2.refs, 2.encrypted and 2.data, and its bytes are in the entry resources/2.
    int n = 0;
    for (Item i : items) {
      Ref ref = i.getRef();
      TypeDef td = Ops.typeDef(cs, ref);
      final Object data = i.getData();
      final ValueRepresentation vr = td.getExportedValueRepresentation();
      byte[] bytes = cs.withLoader(() -> vr.fromCanonical(ref, data, new HashMap<String, String>(), null));
      // Only items whose type reports sensitive data are encrypted; the per-item encrypted flag
      // lets upload and import tell them apart.
      boolean encrypt = es != null && td.hasSensitiveData(data);
      if (encrypt) bytes = es.encrypt(bytes);
      String p = String.valueOf(n);
      index.setProperty(p + ".ref", ref.getGlobalName());
      index.setProperty(p + ".id", i.getId());
      index.setProperty(p + ".refs", join(cs._dependencies(i)));
      index.setProperty(p + ".encrypted", String.valueOf(encrypt));
      index.setProperty(p + ".data", "resources/" + n);
      jar.putNextEntry(new JarEntry("resources/" + n));
      jar.write(bytes);
      jar.closeEntry();
      n++;
    }
    ByteArrayOutputStream ib = new ByteArrayOutputStream();
    index.store(ib, "config jar index");
    // The index entry comes last, after every per-item property has been set in the loop above.
    jar.putNextEntry(new JarEntry(INDEX));
    jar.write(ib.toByteArray());
    jar.closeEntry();
    jar.close();
    return bos.toByteArray();
  }

  private static String join(Collection<Ref> refs) {
    StringBuilder sb = new StringBuilder();
    for (Ref r : refs) {
      if (sb.length() > 0) sb.append(LIST_SEP);
      sb.append(r.getGlobalName());
    }
    // Example: refs a and b give "a", a tab, then "b"; an empty collection gives "".
    return sb.toString();
  }

  private static Set<Ref> split(String s) {
    Set<Ref> refs = new LinkedHashSet<Ref>();
    // A missing or empty property gives an empty set rather than one parsed empty name.
    if (s == null || s.length() == 0) return refs;
    for (String g : s.split(String.valueOf(LIST_SEP))) refs.add(Ref.parseGlobalName(g));
    return refs;
  }

  /** How items appear in jar infos and import plans: projects and folders under their location data refs. */
  static Ref planRef(Ref ref) {
    // Inverse of itemRef for location refs; other refs pass through unchanged in both directions.
    return ref.isLocationRef() ? Ref.makeLocationDataRef(ref) : ref;
  }

  /** The item a plan ref names. */
  static Ref itemRef(Ref planRef) {
    return Ref.LOCATION_DATA_TYPE.equals(planRef.getTypeId()) ? Ref.makeLocationRef(planRef.getNames()) : planRef;
  }

  // ================================================================ upgrade

  /**
   * A config jar written by an older product version, in the current one: the bytes of each item
   * go through the upgraders of its type, and the jar names the current version. A jar of the
   * current version comes back as it is, and so does one holding encrypted items: they cannot be
   * read without the passphrase, so the whole jar is upgraded when it is imported.
   */
  public static byte[] upgrade(ConfigService cs, byte[] jarBytes) throws Exception {
    // A LinkedHashMap keeps the jar's entry order, so the rewritten jar lists its entries in the
    // same order.
    Map<String, byte[]> entries = new LinkedHashMap<String, byte[]>();
    try (JarInputStream in = new JarInputStream(new ByteArrayInputStream(jarBytes))) {
      for (JarEntry e; (e = in.getNextJarEntry()) != null; ) {
        entries.put(e.getName(), in.readAllBytes());
      }
    } catch (IOException e) {
      throw new IOException("Not a config jar: " + e.getMessage(), e);
    }
    byte[] ib = entries.get(INDEX);
    if (ib == null) {
      throw new IOException("Not a config jar: it has no " + INDEX + " index");
    }
    Properties index = new Properties();
    index.load(new ByteArrayInputStream(ib));
    String version = index.getProperty("productVersion");
    String current = String.valueOf(cs.getProductInfo() == null ? null : cs.getProductInfo().getProductVersion());
    // Same version means nothing to upgrade; the caller's bytes come back unchanged.
    if (current.equals(version)) {
      return jarBytes;
    }
    // A missing count is read as 0; a count that is not a number throws NumberFormatException.
    int count = Integer.parseInt(index.getProperty("count", "0"));
    // Every item is checked before any upgrader runs, so a broken or encrypted jar is returned or
    // rejected with nothing converted.
    for (int n = 0; n < count; n++) {
      String p = String.valueOf(n);
      String entry = index.getProperty(p + ".data");
      if (entry == null || entries.get(entry) == null || index.getProperty(p + ".ref") == null) {
        throw new IOException("Broken config jar: item " + n + " is missing");
      }
      if (Boolean.parseBoolean(index.getProperty(p + ".encrypted"))) {
        return jarBytes;
      }
    }
    for (int n = 0; n < count; n++) {
      String p = String.valueOf(n);
      String entry = index.getProperty(p + ".data");
      Ref ref = Ref.parseGlobalName(index.getProperty(p + ".ref"));
      byte[] bytes = entries.get(entry);
      // Every upgrader of the item's type runs in the order getConfigUpgraders gives them, each on
      // the previous one's output, and each is given the jar's old version.
      for (ConfigUpgrader u : cs.getConfigUpgraders()) {
        if (u.getTypeId().equals(ref.getTypeId())) bytes = u.upgrade(ref, bytes, version);
      }
      entries.put(entry, bytes);
    }
    index.setProperty("productVersion", current);
    ByteArrayOutputStream ob = new ByteArrayOutputStream();
    index.store(ob, "config jar index");
    // Putting the index again replaces its bytes and keeps its place in the entry order.
    entries.put(INDEX, ob.toByteArray());

    ByteArrayOutputStream bos = new ByteArrayOutputStream();
    Manifest mf = new Manifest();
    mf.getMainAttributes().putValue("Manifest-Version", "1.0");
    try (JarOutputStream jar = new JarOutputStream(bos, mf)) {
      for (Map.Entry<String, byte[]> e : entries.entrySet()) {
        // The JarOutputStream constructor already writes the manifest passed to it, so a manifest
        // entry among the entries is not copied again.
        if (e.getKey().equalsIgnoreCase("META-INF/MANIFEST.MF")) continue;
        jar.putNextEntry(new JarEntry(e.getKey()));
        jar.write(e.getValue());
        jar.closeEntry();
      }
    }
    return bos.toByteArray();
  }

  // ================================================================ upload

  /**
   * Reads a config jar. A jar that cannot be read as a whole (not a jar, no index, missing entries)
   * fails with an IOException; items whose value cannot be decoded are listed as failed.
   */
  public static UploadedJarInfo upload(ConfigService cs, String session, byte[] jarBytes) throws Exception {
    Map<String, byte[]> entries = new HashMap<String, byte[]>();
    try (JarInputStream in = new JarInputStream(new ByteArrayInputStream(jarBytes))) {
      for (JarEntry e; (e = in.getNextJarEntry()) != null; ) {
        entries.put(e.getName(), in.readAllBytes());
      }
    } catch (IOException e) {
      throw new IOException("Not a config jar: " + e.getMessage(), e);
    }
    byte[] ib = entries.get(INDEX);
    if (ib == null) {
      throw new IOException("Not a config jar: it has no " + INDEX + " index");
    }
    Properties index = new Properties();
    index.load(new ByteArrayInputStream(ib));
    // Unlike upgrade, upload refuses any jar whose format is not the one write produces.
    if (!FORMAT.equals(index.getProperty("format"))) {
      throw new IOException("Unknown config jar format: " + index.getProperty("format"));
    }
    String version = index.getProperty("productVersion");
    boolean projectLevel = Boolean.parseBoolean(index.getProperty("projectLevel"));
    int count;
    try {
      // A missing count gives parseInt(null), which also throws NumberFormatException and so ends
      // up as the same IOException.
      count = Integer.parseInt(index.getProperty("count"));
    } catch (NumberFormatException e) {
      throw new IOException("Broken config jar index: no item count");
    }
    Map<Ref, UploadedResourceInfo> infos = new LinkedHashMap<Ref, UploadedResourceInfo>();
    Map<Ref, Diagnostics> failed = new LinkedHashMap<Ref, Diagnostics>();
    for (int n = 0; n < count; n++) {
      String p = String.valueOf(n);
      String g = index.getProperty(p + ".ref");
      byte[] bytes = entries.get(index.getProperty(p + ".data"));
      // A missing ref or missing bytes fails the whole jar; only values that cannot be decoded are
      // reported per item.
      if (g == null || bytes == null) {
        throw new IOException("Broken config jar: item " + n + " is missing");
      }
      Ref ref;
      try {
        ref = Ref.parseGlobalName(g);
      } catch (IllegalArgumentException e) {
        throw new IOException("Broken config jar: " + e.getMessage());
      }
      Set<Ref> refs = split(index.getProperty(p + ".refs"));
      boolean encrypted = Boolean.parseBoolean(index.getProperty(p + ".encrypted"));
      // Encrypted items keep a null value here; importUploaded decrypts and decodes them once it
      // has the passphrase.
      Object value = null;
      if (!encrypted) {
        try {
          value = decode(cs, ref, bytes, version);
        } catch (Exception e) {
          Diagnostics d = new Diagnostics(planRef(ref));
          d.add(Diagnostic.mkCannotCreate(0, null, "Cannot read " + ref.getTypeId() + " " + ref.getFullName()
                                                   + ": " + e.getMessage(), e));
          // A failed item is left out of the infos, so it gets no import operation.
          failed.put(planRef(ref), d);
          continue;
        }
      }
      infos.put(planRef(ref), new UploadedResourceInfo(planRef(ref), index.getProperty(p + ".id"), refs, encrypted, bytes, value));
    }

    Map<Ref, ImportOperation> ops = new LinkedHashMap<Ref, ImportOperation>();
    for (Ref r : infos.keySet()) {
      boolean exists = cs._exists(session, itemRef(r));
      // The default operation is Update for items the session already has and Create otherwise.
      ops.put(r, new ImportOperation(r, exists ? ImportOperation.Operation.Update : ImportOperation.Operation.Create, null));
    }
    // For a project-level jar, items under the exported projects that the jar does not hold are
    // planned for deletion, so importing makes those projects match the jar. Items that failed to
    // decode are excluded, so a copy that exists is not deleted because its jar entry could not be
    // read.
    if (projectLevel) {
      for (Ref project : split(index.getProperty("projects"))) {
        for (Item i : Ops.itemsAtOrBelow(cs, session, project)) {
          Ref r = planRef(i.getRef());
          if (!infos.containsKey(r) && !failed.containsKey(r)) {
            ops.put(r, new ImportOperation(r, ImportOperation.Operation.Delete, null));
          }
        }
      }
    }
    ImportPlan plan = new ImportPlan(ops, null);
    plan.setIncludeDependencies(Boolean.parseBoolean(index.getProperty("includesDependencies")));
    return new UploadedJarInfo(infos, failed, plan, projectLevel,
                               Boolean.parseBoolean(index.getProperty("includesDependencies")), version);
  }

  private static Object decode(ConfigService cs, final Ref ref, byte[] bytes, String fromVersion) throws Exception {
    final TypeDef td = Ops.typeDef(cs, ref);
    String current = cs.getProductInfo() == null ? null : cs.getProductInfo().getProductVersion();
    // Upgraders run only when the jar names a version other than the current one; a jar with no
    // version property is decoded as it is.
    if (fromVersion != null && !fromVersion.equals(String.valueOf(current))) {
      for (ConfigUpgrader u : cs.getConfigUpgraders()) {
        if (u.getTypeId().equals(ref.getTypeId())) bytes = u.upgrade(ref, bytes, fromVersion);
      }
    }
    final byte[] b = bytes;
    return cs.withLoader(() -> td.getExportedValueRepresentation().toCanonical(ref, b, new HashMap<String, String>(), null));
  }

  // ================================================================ import

  /**
   * Imports the uploaded jar of the session as one task following the plan, and forgets the jar.
   *
   * @param preserveAllEnvValues keep every environment value of updated resources (besides the
   *                             types the plan names)
   */
  public static ImportResult importUploaded(final ConfigService cs, final String session, final ImportPlan plan,
                                            final boolean preserveAllEnvValues) throws Exception {
    final SessionState s;
    cs.getTransactionManager().lock();
    try {
      // The session state is fetched under the transaction manager lock, and the uploaded field is
      // cleared under that same lock at the end.
      s = cs._session(session);
    } finally {
      cs.getTransactionManager().unlock();
    }
    final UploadedJarInfo jar = s.uploaded;
    if (jar == null) {
      throw new NotFoundException("No config jar was uploaded in session " + session);
    }
    final Map<Ref, ImportOperation> ops = new LinkedHashMap<Ref, ImportOperation>(plan.getOperations());
    // Adds, breadth first, the jar items that planned items reference, taking each one's operation
    // from the default plan. Refs the plan already names keep their own operation, default deletes
    // are never added, and the seen set stops cycles.
    if (plan.isIncludeDependencies()) {
      ImportPlan def = jar.getDefaultImportPlan();
      Deque<Ref> todo = new ArrayDeque<Ref>(ops.keySet());
      Set<Ref> seen = new HashSet<Ref>();
      while (!todo.isEmpty()) {
        Ref r = todo.poll();
        if (!seen.add(r)) continue;
        UploadedResourceInfo info = jar.getResourceInfos().get(r);
        if (info == null) continue;
        for (Ref d : info.getExternalRefs()) {
          Ref pr = planRef(d);
          if (!ops.containsKey(pr) && def.getImportOperation(pr) != null
              && def.getImportOperation(pr).getOperation() != ImportOperation.Operation.Delete) {
            ops.put(pr, def.getImportOperation(pr));
            todo.add(pr);
          }
        }
      }
    }
    // decode encrypted values first, so a wrong passphrase changes nothing
    final Map<Ref, Object> values = new HashMap<Ref, Object>();
    PBE_DecryptionService ds = null;
    for (ImportOperation op : ops.values()) {
      // Deletes have no value to decode; only creates and updates are given values.
      if (op.getOperation() != ImportOperation.Operation.Create && op.getOperation() != ImportOperation.Operation.Update) continue;
      UploadedResourceInfo info = jar.getResourceInfos().get(op.getRef());
      if (info == null) continue;
      if (info.isEncrypted()) {
        if (plan.getPassphrase() == null) {
          throw new PBE_Exception("A passphrase is needed to import " + op.getRef().getFullName(), null);
        }
        // One decryption service is built from the plan's passphrase and shared by every encrypted
        // item.
        if (ds == null) ds = new PBE_DecryptionService(plan.getPassphrase());
        byte[] clear = ds.decrypt(info.getBytes());
        try {
          values.put(op.getRef(), decode(cs, itemRef(op.getRef()), clear, jar.getProductVersion()));
        } catch (Exception e) {
          // without a checksum, a wrong passphrase can decrypt to bytes that are no value at all
          throw new PBE_Exception("The passphrase does not decrypt " + op.getRef().getFullName(), e);
        }
      } else {
        values.put(op.getRef(), info.getValue());
      }
    }

    final ImportResult result = new ImportResult();
    // The whole plan runs as one task, so the task description lists every planned ref.
    cs.runTask(session, new TaskDescription(TaskDescription.Type.IMPORT, ops.keySet().toArray(new Ref[0])), false, true, () -> {
      // deletions: resources first, then the emptied locations, deepest first
      List<Ref> deletes = new ArrayList<Ref>();
      for (ImportOperation op : ops.values()) {
        if (op.getOperation() == ImportOperation.Operation.Delete) deletes.add(itemRef(op.getRef()));
      }
      // Resources (key 0) go before locations (key 1), then deeper refs before shallower ones.
      // Example: resource P/F/r, then folder P/F, then project P, so each location is empty by the
      // time it is deleted.
      deletes.sort(Comparator.comparingInt((Ref x) -> x.isLocationRef() ? 1 : 0)
                             .thenComparingInt(x -> -x.getNameCount()));
      for (Ref r : deletes) {
        // Refs that are already gone are skipped and not reported as deleted.
        if (cs._exists(session, r)) {
          Ops.delete(cs, session, r);
          result.getDeleted().add(r);
        }
      }
      // creations and updates, projects and folders first
      List<Ref> puts = new ArrayList<Ref>();
      for (ImportOperation op : ops.values()) {
        if (values.containsKey(op.getRef())) puts.add(op.getRef());
      }
      // Locations (key 0) go first, then shallower before deeper, so a project is in place before
      // its folders and their resources.
      puts.sort(Comparator.comparingInt((Ref x) -> itemRef(x).isLocationRef() ? 0 : 1)
                          .thenComparingInt(x -> itemRef(x).getNameCount()));
      for (Ref pr : puts) {
        Ref r = itemRef(pr);
        Object value = values.get(pr);
        // Each item has its own try, so one failure is recorded in the result and the remaining
        // items are still imported.
        try {
          ensureLocations(cs, session, r, jar);
          if (r.isLocationRef()) {
            if (cs._exists(session, r)) Ops.setLocationProperties(cs, session, r, (LocationProperties) value);
            else Ops.createLocation(cs, session, r, (LocationProperties) value);
          } else if (cs._exists(session, r)) {
            Object old = cs.getConfigContext(session).getResourceData(r, false);
            // The old value is read from the session before the update, so the chosen environment
            // values can be copied into the new one.
            Ops.updateResource(cs, session, r, preserve(cs, r, old, value, plan.getEnvValuesToBePreserved(), preserveAllEnvValues));
          } else {
            Ops.createResource(cs, session, r, value);
          }
          result.getImported().add(r);
        } catch (Exception e) {
          Diagnostics d = new Diagnostics(r);
          d.add(Diagnostic.mkCannotCreate(0, null, e.getMessage() == null ? e.toString() : e.getMessage(), e));
          result.getFailed().put(r, d);
        }
      }
      return null;
    });
    for (Ref r : result.getImported()) {
      // Only items that were imported are validated, and this happens after the task has run.
      result.getImportDiagnostics().put(r, cs._validate(session, r, com.bea.wli.config.CallContext.getLocale()));
    }
    // Items that could not be read at upload are reported together with those that failed here.
    result.getFailed().putAll(jar.getFailedResources());
    cs.getTransactionManager().lock();
    try {
      // Reached only when the task returns, so the uploaded jar is dropped only after an import
      // that completed.
      s.uploaded = null;
    } finally {
      cs.getTransactionManager().unlock();
    }
    return result;
  }

  /** Creates the projects and folders above the ref that the session lacks (from the jar when it has them). */
  private static void ensureLocations(ConfigService cs, String session, Ref ref, UploadedJarInfo jar) throws Exception {
    List<Ref> missing = new ArrayList<Ref>();
    for (Ref p = ref.getParentRef(); p != null && !p.isDomainRef(); p = p.getParentRef()) {
      // Inserting at index 0 while walking upward leaves the missing locations ordered from
      // shallowest to deepest, the order they must be created in.
      if (!cs._exists(session, p)) missing.add(0, p);
    }
    // A resource ref with fewer than two names gets no locations created above it.
    if (ref.isResourceRef() && ref.getNameCount() < 2) missing.clear();
    for (Ref p : missing) {
      UploadedResourceInfo info = jar.getResourceInfos().get(planRef(p));
      // The jar's properties are used when it holds that location with a decoded value; encrypted
      // or absent ones fall back to the default properties.
      Object v = info == null ? null : info.getValue();
      Ops.createLocation(cs, session, p, v instanceof LocationProperties ? (LocationProperties) v : LocationProperties.DEFAULT_PROPS);
    }
  }

  /** The new value with the environment values of the preserved types taken from the old value. */
  private static Object preserve(ConfigService cs, Ref ref, Object oldValue, Object newValue, Set<String> types, boolean all) {
    // With all off and no types named, the new value is used as it is.
    if (!all && (types == null || types.isEmpty())) return newValue;
    TypeDef td = cs.getTypeDef(ref);
    Collection<NonQualifiedEnvValue> old = td.getEnvValues(ref, oldValue);
    if (old == null || old.isEmpty()) return newValue;
    List<NonQualifiedEnvValue> keep = new ArrayList<NonQualifiedEnvValue>();
    for (NonQualifiedEnvValue v : old) {
      // With all on, the short-circuit means types is never read, so it may be null. Example:
      // types {A} with old values of types A and B keeps only the A value.
      if (all || types.contains(v.getEnvValueType())) keep.add(v);
    }
    return keep.isEmpty() ? newValue : td.setEnvValues(ref, newValue, keep);
  }
}
