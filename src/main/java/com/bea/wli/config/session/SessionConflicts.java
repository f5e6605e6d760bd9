/*
 * Collects what blocks or warns about committing one session: concurrent-modification conflicts,
 * error diagnostics and informational diagnostics, held as given and returned by the getters.
 * Counts and both conflict flags come from the first two collections only, so informational
 * diagnostics never count as conflicts. The static diff keeps the conflicts one result has that
 * another lacks, matching error diagnostics by a text key built from the ref and each diagnostic's
 * severity and message.
 */
package com.bea.wli.config.session;

import com.bea.wli.config.Ref;
import com.bea.wli.config.resource.Diagnostic;
import com.bea.wli.config.resource.Diagnostics;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * What stands between a session and its commit: resources also changed in the core configuration
 * meanwhile, resources whose validation fails (critical: they block the commit) and resources with
 * warnings.
 */
public class SessionConflicts implements Serializable {

  private static final long serialVersionUID = 1L;

  private final String _sessionName;
  private final Set<ConcurrentModificationConflict> _concurrentModConflicts;
  private final List<Diagnostics> _errorDiagnostics;
  private final List<Diagnostics> _informationalDiagnostics;

  /** No conflicts. */
  public SessionConflicts(String sessionName) {
    this(sessionName, new LinkedHashSet<ConcurrentModificationConflict>(), new ArrayList<Diagnostics>(),
         new ArrayList<Diagnostics>());
  }

  /**
   * The collections are stored without copying, so later changes the caller makes to them show
   * through the getters and counts.
   */
  public SessionConflicts(String sessionName, Set<ConcurrentModificationConflict> concurrentModConflicts,
                          List<Diagnostics> errorDiagnostics, List<Diagnostics> informationalDiagnostics) {
    _sessionName = sessionName;
    _concurrentModConflicts = concurrentModConflicts;
    _errorDiagnostics = errorDiagnostics;
    _informationalDiagnostics = informationalDiagnostics;
  }

  public String getSessionName() {
    return _sessionName;
  }

  public Set<ConcurrentModificationConflict> getConcurrentModConflicts() {
    return _concurrentModConflicts;
  }

  public Collection<Diagnostics> getErrorDiagnostics() {
    return _errorDiagnostics;
  }

  public Collection<Diagnostics> getInformationalDiagnostics() {
    return _informationalDiagnostics;
  }

  public int getNumConflicts() {
    // Counts entries, not resources: a ref with two error Diagnostics entries and one concurrent
    // conflict counts 3, where getNumResWithConflicts gives 1.
    return _concurrentModConflicts.size() + _errorDiagnostics.size();
  }

  public int getNumResWithConflicts() {
    Set<Ref> refs = new HashSet<Ref>();
    for (ConcurrentModificationConflict c : _concurrentModConflicts) refs.add(c.getRef());
    for (Diagnostics d : _errorDiagnostics) refs.add(d.getRef());
    return refs.size();
  }

  public boolean hasConflicts() {
    return getNumConflicts() > 0;
  }

  public boolean hasCriticalConflicts() {
    // Only error diagnostics are critical; concurrent conflicts alone make hasConflicts true but
    // this false.
    return !_errorDiagnostics.isEmpty();
  }

  /** The conflicts of {@code a} that are not in {@code b}. */
  public static SessionConflicts diff(SessionConflicts a, SessionConflicts b) {
    Set<ConcurrentModificationConflict> cm = new LinkedHashSet<ConcurrentModificationConflict>(a._concurrentModConflicts);
    cm.removeAll(b._concurrentModConflicts);
    Set<String> seen = new HashSet<String>();
    // Error diagnostics are matched by key, so separately built Diagnostics with the same ref and
    // messages count as the same.
    for (Diagnostics d : b._errorDiagnostics) seen.add(key(d));
    List<Diagnostics> errors = new ArrayList<Diagnostics>();
    for (Diagnostics d : a._errorDiagnostics) {
      if (!seen.contains(key(d))) errors.add(d);
    }
    // The result takes a's session name and has no informational diagnostics.
    return new SessionConflicts(a._sessionName, cm, errors, new ArrayList<Diagnostics>());
  }

  private static String key(Diagnostics d) {
    StringBuilder sb = new StringBuilder(String.valueOf(d.getRef()));
    // One line per diagnostic in list order, so the same diagnostics in another order give a
    // different key.
    for (Diagnostic x : d.getDiagnostics()) sb.append('\n').append(x.getSeverity()).append(x.getMessage());
    return sb.toString();
  }
}
