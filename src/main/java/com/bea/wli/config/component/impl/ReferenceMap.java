package com.bea.wli.config.component.impl;

import com.bea.wli.config.ConfigService;
import com.bea.wli.config.Ref;
import com.bea.wli.config.component.NotFoundException;
import com.bea.wli.config.impl.Item;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The references between resources of one view of the configuration, taken when the map is made:
 * for each resource, the resources it references (its descendents) and those referencing it (its
 * ancestors).
 */
public class ReferenceMap {

  private final Map<Ref, Set<Ref>> _refsTo = new HashMap<Ref, Set<Ref>>();
  private final Map<Ref, Set<Ref>> _refsFrom = new HashMap<Ref, Set<Ref>>();

  public ReferenceMap(ConfigService configService, String session) throws NotFoundException {
    for (Item i : configService._getItems(session)) {
      Set<Ref> deps = configService._dependencies(i);
      _refsTo.put(i.getRef(), deps);
      for (Ref d : deps) {
        Set<Ref> from = _refsFrom.get(d);
        if (from == null) _refsFrom.put(d, from = new LinkedHashSet<Ref>());
        from.add(i.getRef());
      }
    }
  }

  /** The resources the ref references directly. */
  public Set<Ref> getChildren(Ref ref) {
    Set<Ref> s = _refsTo.get(ref);
    return s == null ? new HashSet<Ref>() : new LinkedHashSet<Ref>(s);
  }

  /**
   * Walks the references from {@code ref}, towards the resources referencing it ({@code ancestors})
   * or the resources it references, and returns the resources reached whose type is in
   * {@code resultTypes} (null for any). The walk goes on through the resources whose type is in
   * {@code traverseTypes}, or through the result types when {@code traverseTypes} is null.
   *
   * @param includeStart whether {@code ref} itself may be in the result
   */
  public List<Ref> getAncestorsOrDescendents(Ref ref, Set<String> resultTypes, boolean ancestors,
                                            boolean includeStart, Set<String> traverseTypes) {
    Set<Ref> result = new LinkedHashSet<Ref>();
    Set<Ref> seen = new HashSet<Ref>();
    Deque<Ref> todo = new ArrayDeque<Ref>();
    todo.add(ref);
    seen.add(ref);
    if (includeStart && (resultTypes == null || resultTypes.contains(ref.getTypeId()))) {
      result.add(ref);
    }
    while (!todo.isEmpty()) {
      Ref r = todo.poll();
      Set<Ref> next = ancestors ? _refsFrom.get(r) : _refsTo.get(r);
      if (next == null) continue;
      for (Ref n : next) {
        if (!seen.add(n)) continue;
        String t = n.getTypeId();
        if (resultTypes == null || resultTypes.contains(t)) result.add(n);
        Set<String> through = traverseTypes != null ? traverseTypes : resultTypes;
        if (through == null || through.contains(t)) todo.add(n);
      }
    }
    return new ArrayList<Ref>(result);
  }
}
