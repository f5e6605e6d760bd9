/*
 * Exports configuration from a named session as jar bytes, either by project or by individual
 * resource. Both paths look up the session's config context through the ConfigService passed to
 * the constructor. createPerProject starts from every project in the session, narrows the set to
 * the requested names and then adds or removes the system project. It passes the set through a
 * Sanitizer and then exports it. createPerResource exports a given set of refs, optionally with
 * their dependencies.
 */
package com.bea.alsb.tools.configjar.export;

import com.bea.wli.config.ConfigContext;
import com.bea.wli.config.ConfigService;
import com.bea.wli.config.Ref;
import com.bea.wli.config.access.Access;
import com.bea.wli.config.access.Sanitizer;
import com.bea.wli.sb.util.Refs;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class ConfigJarFactory {

  private ConfigService _configService;

  public ConfigJarFactory(ConfigService configService) {
    _configService = configService;
  }

  /**
   * A null or empty projects set keeps every project in the session, and retainAll drops requested
   * names that are not in it. Example: the session has A and B and the request is {B, C}; this
   * leaves {B}, plus the system project when includeSystem is true.
   */
  public byte[] createPerProject(String session, Set<String> projects,
                                 boolean includeSystem) throws Exception {
    ConfigContext configContext = _configService.getConfigContext(session);
    Set<Ref> projectRefs = configContext.getConfigMBean().getProjects();
    if (projects != null && !projects.isEmpty()) {
      Set<Ref> toretain = new HashSet<Ref>();
      for (String name : projects) {
        toretain.add(Ref.makeProjectRef(name));
      }
      projectRefs.retainAll(toretain);
    }
    if (includeSystem) {
      projectRefs.add(Refs.SYSTEM_PROJECT_REF);
    } else {
      projectRefs.remove(Refs.SYSTEM_PROJECT_REF);
    }
    Sanitizer sanitizer = new Sanitizer(_configService, Access.CONFIG_INTERNAL);
    sanitizer.sanitize(projectRefs);
    return configContext.getConfigMBean().exportProjects(projectRefs, null);
  }

  public byte[] createPerResource(String session, Set<Ref> resources,
                                  boolean includeDependencies) throws Exception {
    ConfigContext configContext = _configService.getConfigContext(session);
    // A null resources set becomes an empty one, so export always receives a non-null set.
    if (resources == null) {
      resources = Collections.emptySet();
    }
    return configContext.getConfigMBean().export(resources,
                                                 includeDependencies,
                                                 null, null);
  }
}
