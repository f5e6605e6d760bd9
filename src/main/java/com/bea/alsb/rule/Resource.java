/*
 * Immutable holder of a resource id, an enabled flag and an ordered list of rules; the engine
 * evaluates the rules in list order and skips all of them while the resource is disabled.
 */
package com.bea.alsb.rule;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A resource that has a set of rules
 * <p/>
 *
 */

public final class Resource {
  public Resource(String resourceId, boolean isEnabled, List<Rule> rules) {
    if (resourceId == null) {
      throw new IllegalArgumentException("null resource Stringerence");
    }
    this.resourceId = resourceId;
    this.isEnabled = isEnabled;
    // A null list becomes an empty list; otherwise the rules are copied, so later changes to the
    // caller's list do not reach this resource.
    this.rules = rules == null ? Collections.<Rule>emptyList() : Collections.unmodifiableList(new ArrayList<Rule>(rules));
  }

  public String getResourceId() {
    return resourceId;
  }

  public boolean isEnabled() {
    return isEnabled;
  }

  public List<Rule> getRules() {
    return rules;
  }

  /**
   * Linear search that returns the first rule with an equal id, or null when none matches.
   */
  public Rule getRuleWithId(String ruleId) {
    for (Rule rule : this.rules) {
      if (rule.getRuleId().equals(ruleId)) {
        return rule;
      }
    }

    return null;
  }

  private final String resourceId;
  private final boolean isEnabled;
  
  // list of rules
  private final List<Rule> rules;
}
