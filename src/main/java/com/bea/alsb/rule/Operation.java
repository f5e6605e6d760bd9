/*
 * Immutable command objects describing changes to a RuleEngine: adding, replacing or deleting a
 * resource, switching rule evaluation on or off globally or per resource, and adding or removing a
 * rule evaluation listener. Callers build one or more of these and pass them to RuleEngine.apply,
 * which tells them apart by subclass and reads their getters. The constructors reject null
 * reference arguments through assertNotNull with an IllegalArgumentException, so the engine can
 * read the getters without null checks.
 */
package com.bea.alsb.rule;

import java.io.Serializable;

/**
 * Operation that can be performed on a rule engine.
 * <p/>
 *
 */

public abstract class Operation implements Serializable {

  /**
   * The first argument is only a label placed in the error message, not a method name.
   */
  private static void assertNotNull(String method, Object obj) {
    if (obj == null) {
      throw new IllegalArgumentException("Null value for argument '" + method + "'");
    }
  }

  //////////////////////////////////////////////////////////
  //
  // Operation's on the RuleEngine
  //
  //////////////////////////////////////////////////////////

  public static final class AddOrUpdateResource extends Operation {

    public AddOrUpdateResource(Resource resource) {
      // The engine stores this exact Resource object under its resource id, replacing any resource
      // that has the same id.
      assertNotNull("resource", resource);
      this.resource = resource;
    }

    public Resource getResource() {
      return resource;
    }

    private final Resource resource;
  }

  public static final class DeleteResource extends Operation {
    public DeleteResource(String resourceId) {
      assertNotNull("resource String", resourceId);
      this.resourceId = resourceId;
    }

    public String getResourceId() {
      return resourceId;
    }

    private final String resourceId;
  }

  public static final class EnableGlobalRuleEvaluation extends Operation {
    public EnableGlobalRuleEvaluation(boolean enabled) {
      this.enabled = enabled;
    }

    public boolean isEnabled() {
      return enabled;
    }

    private final boolean enabled;
  }

  public static final class EnableResourceRuleEvaluation extends Operation {
    public EnableResourceRuleEvaluation(String resourceId, boolean enabled) {
      assertNotNull("resourceId", resourceId);
      this.resourceId = resourceId;
      this.enabled = enabled;
    }

    public String getResourceId() {
      return resourceId;
    }

    public boolean isEnabled() {
      return enabled;
    }

    private final String resourceId;
    private final boolean enabled;
  }

  public static final class AddRuleListener extends Operation {
    public AddRuleListener(RuleEvaluationListener listener) {
      assertNotNull("rule listener", listener);
      this.listener = listener;
    }

    public RuleEvaluationListener getListener() {
      return listener;
    }

    private final RuleEvaluationListener listener;
  }

  public static final class RemoveRuleListener extends Operation {
    /**
     * Matched against the key the engine stored the listener under, which is taken from
     * RuleEvaluationListener.getId.
     */
    public RemoveRuleListener(String listenerId) {
      assertNotNull("listener id", listenerId);
      this.listenerId = listenerId;
    }

    public String getListenerId() {
      return listenerId;
    }

    private final String listenerId;
  }
}
