package com.bea.alsb.console.changemgmt;

import com.bea.wli.config.Ref;

import java.io.Serializable;
import java.util.List;

/**
 * A row of the change tables that stands for references that no longer resolve: the resources
 * referred to.
 */
public class UnresolvedRefsObj implements Serializable {

  private static final long serialVersionUID = 1L;

  private final List<Ref> refs;

  public UnresolvedRefsObj(List<Ref> refs) {
    this.refs = refs;
  }

  public List<Ref> getRefs() {
    return refs;
  }
}
