package com.bea.wli.config.resource;

import com.bea.wli.config.DiffEntry;
import com.bea.wli.config.Ref;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Differences between two digest snapshots: items created, deleted, updated (version changed) or
 * whose identity changed (same identity id under another ref).
 */
public class Snapshots {

  private Snapshots() {
  }

  /**
   * @param includeUnchanged also list the items present and unchanged in both, as updates with
   *                         equal versions
   */
  public static List<DiffEntry> diff(Snapshot<Digest> before, Snapshot<Digest> after, boolean includeUnchanged) {
    Map<String, Digest> beforeById = new HashMap<String, Digest>();
    for (Digest d : before.getValues().values()) beforeById.put(d.getId(), d);
    Map<String, Digest> afterById = new HashMap<String, Digest>();
    for (Digest d : after.getValues().values()) afterById.put(d.getId(), d);

    List<DiffEntry> diffs = new ArrayList<DiffEntry>();
    for (Digest a : after.getValues().values()) {
      Digest b = beforeById.get(a.getId());
      if (b == null) {
        diffs.add(new DiffEntry(a.getRef(), DiffEntry.CREATE, 0L, a.getVersion(), null, a.getLastChangeTime()));
      } else if (!b.getRef().equals(a.getRef())) {
        diffs.add(new DiffEntry(a.getRef(), DiffEntry.IDENTITY_CHANGE, b.getVersion(), a.getVersion(), b.getRef(), a.getLastChangeTime()));
      } else if (b.getVersion() != a.getVersion() || includeUnchanged) {
        diffs.add(new DiffEntry(a.getRef(), DiffEntry.UPDATE, b.getVersion(), a.getVersion(), null, a.getLastChangeTime()));
      }
    }
    for (Digest b : before.getValues().values()) {
      if (!afterById.containsKey(b.getId())) {
        diffs.add(new DiffEntry(b.getRef(), DiffEntry.DELETE, b.getVersion(), 0L, null, b.getLastChangeTime()));
      }
    }
    return diffs;
  }
}
