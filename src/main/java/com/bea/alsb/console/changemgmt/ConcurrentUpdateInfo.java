/*
 * Mutable holder for one resource's concurrent-update conflict: its Ref plus strings for the
 * session-side change, the core-side change and who last modified it, read by the
 * change-management table delegates.
 */
package com.bea.alsb.console.changemgmt;

import com.bea.wli.config.Ref;

public class ConcurrentUpdateInfo {

  private Ref ref;
  private String sessionChange;
  private String coreChange;
  private String lastModifiedBy;

  /**
   * Every field starts null.
   */
  public ConcurrentUpdateInfo() {
    setRef(null);
    setSessionChange(null);
    setCoreChange(null);
    setLastModifiedBy(null);
  }

  public Ref getRef() {
    return ref;
  }

  public void setRef(Ref ref) {
    this.ref = ref;
  }

  public String getSessionChange() {
    return sessionChange;
  }

  public void setSessionChange(String sessionChange) {
    this.sessionChange = sessionChange;
  }

  public String getCoreChange() {
    return coreChange;
  }

  public void setCoreChange(String coreChange) {
    this.coreChange = coreChange;
  }

  public String getLastModifiedBy() {
    return lastModifiedBy;
  }

  public void setLastModifiedBy(String lastModifiedBy) {
    this.lastModifiedBy = lastModifiedBy;
  }
}
