package com.bea.wli.config;

import com.bea.wli.config.component.NotFoundException;
import com.bea.wli.config.component.impl.ReferenceMap;
import com.bea.wli.config.impl.Item;
import com.bea.wli.config.mbeans.Config;
import com.bea.wli.config.mbeans.ConfigMBean;
import com.bea.wli.config.resource.Diagnostics;
import com.bea.wli.config.spi.TypeDef;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The configuration as seen in one session (with the session's changes), or the core configuration
 * when the session is null. Reads go through it; changes are made by tasks.
 */
public class ConfigContext {

  private final ConfigService _configService;
  private final String _session;

  ConfigContext(ConfigService configService, String session) {
    _configService = configService;
    _session = session;
  }

  public ConfigService getConfigService() {
    return _configService;
  }

  public String getSession() {
    return _session;
  }

  public ConfigMBean getConfigMBean() {
    return new Config(_configService, _session);
  }

  public boolean exists(Ref ref) throws NotFoundException {
    return _configService._exists(_session, ref);
  }

  /**
   * The value of the resource (or the properties of a project or folder).
   *
   * @param copy true to get a copy the caller may change; false for the value itself, which the
   *             caller must not change
   */
  public Object getResourceData(Ref ref, boolean copy) throws NotFoundException {
    Item item = _configService._getItem(_session, ref);
    if (item == null) {
      throw new NotFoundException(ref);
    }
    Object data;
    try {
      data = item.getData();
    } catch (NotFoundException e) {
      throw e;
    } catch (Exception e) {
      throw new NotFoundException("The value of " + ref + " cannot be read: " + e.getMessage(), e);
    }
    if (!copy) return data;
    TypeDef td = _configService.getTypeDef(ref);
    return td == null ? data : td.getCopyOf(data);
  }

  /** The refs of all resources of the type. */
  public Set<Ref> getRefs(String typeId) throws NotFoundException {
    Set<Ref> refs = new LinkedHashSet<Ref>();
    for (Item i : _configService._getItems(_session)) {
      if (i.getRef().getTypeId().equals(typeId)) refs.add(i.getRef());
    }
    return refs;
  }

  public Diagnostics getDiagnostics(Ref ref) throws NotFoundException {
    if (!exists(ref)) {
      throw new NotFoundException(ref);
    }
    return _configService._validate(_session, ref, CallContext.getLocale());
  }

  /** The references between the resources of this view, as they are now. */
  public ReferenceMap getReferenceMap() throws NotFoundException {
    return new ReferenceMap(_configService, _session);
  }
}
