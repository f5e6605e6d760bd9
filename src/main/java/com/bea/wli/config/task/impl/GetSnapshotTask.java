package com.bea.wli.config.task.impl;

import com.bea.wli.config.ConfigService;
import com.bea.wli.config.Ref;
import com.bea.wli.config.RefValueDomain;
import com.bea.wli.config.component.NotFoundException;
import com.bea.wli.config.impl.Item;
import com.bea.wli.config.resource.Digest;
import com.bea.wli.config.resource.Snapshot;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The digests of the items of a session at this moment; two snapshots compared with
 * {@link com.bea.wli.config.resource.Snapshots#diff} give what changed in between.
 */
public class GetSnapshotTask {

  private GetSnapshotTask() {
  }

  public static Snapshot<Digest> getDigestSnapshot(ConfigService cs, String session, RefValueDomain domain)
      throws NotFoundException {
    Map<Ref, Digest> values = new LinkedHashMap<Ref, Digest>();
    for (Item i : cs._getItems(session)) {
      if (domain.contains(i.getRef())) values.put(i.getRef(), i.getDigest());
    }
    return new Snapshot<Digest>(values);
  }
}
