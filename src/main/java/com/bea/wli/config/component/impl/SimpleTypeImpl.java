/*
 * Gives access to resources of one simple type inside one configuration context. Each call turns a
 * local id into a ref built from the type's id. Reads go through the context. Creates, updates and
 * deletes go through Ops with the context's session. init registers the type definition with the
 * config service when it has none yet, so it belongs before the other calls.
 */
package com.bea.wli.config.component.impl;

import com.bea.wli.config.ConfigContext;
import com.bea.wli.config.ConfigService;
import com.bea.wli.config.Ref;
import com.bea.wli.config.component.NotFoundException;
import com.bea.wli.config.component.SimpleType;
import com.bea.wli.config.impl.Item;
import com.bea.wli.config.impl.Ops;
import com.bea.wli.config.spi.SimpleTypeDef;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * A {@link SimpleType} in one view of the configuration (changes to the core configuration are
 * stored at the end of their task).
 */
public class SimpleTypeImpl implements SimpleType {

  private final ConfigContext _context;
  private final SimpleTypeDef _typeDef;

  public SimpleTypeImpl(ConfigContext context, SimpleTypeDef typeDef) {
    _context = context;
    _typeDef = typeDef;
  }

  private ConfigService cs() {
    return _context.getConfigService();
  }

  private Ref ref(String id) {
    return new Ref(_typeDef.getTypeId(), id);
  }

  public void init() {
    // The lock is on the class, not the instance, so two instances initialising at the same time
    // cannot both find no definition and both register one.
    synchronized (SimpleTypeImpl.class) {
      if (cs().getTypeDef(_typeDef.getTypeId()) == null) {
        cs().registerTypeDef(_typeDef);
      }
    }
  }

  public boolean exists(String id) throws NotFoundException {
    return _context.exists(ref(id));
  }

  public Object getValue(String id) throws NotFoundException {
    return _context.getResourceData(ref(id), false);
  }

  public void create(String id, Object value) throws Exception {
    // The session comes from the context, so the new resource joins whatever that session holds;
    // the same holds for update and delete below.
    Ops.createResource(cs(), _context.getSession(), ref(id), value);
  }

  public void update(String id, Object value) throws Exception {
    Ops.updateResource(cs(), _context.getSession(), ref(id), value);
  }

  public void delete(String id) throws Exception {
    Ops.delete(cs(), _context.getSession(), ref(id));
  }

  public Set<String> getInstanceIds() throws NotFoundException {
    // Scans every item the session sees and keeps those of this type, so the cost grows with the
    // whole configuration. The LinkedHashSet keeps the order in which the items were returned.
    Set<String> ids = new LinkedHashSet<String>();
    for (Item i : cs()._getItems(_context.getSession())) {
      if (i.getRef().getTypeId().equals(_typeDef.getTypeId())) ids.add(i.getRef().getLocalName());
    }
    return ids;
  }
}
