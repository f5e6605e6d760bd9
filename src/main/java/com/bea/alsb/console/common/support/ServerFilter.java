package com.bea.alsb.console.common.support;

import java.io.Serializable;

/**
 * The criteria of the servers table of the dashboard: severity of the server's health (at that
 * level or above when inclusive), server, cluster and machine name, state; and whether the filter
 * panel is open.
 */
public class ServerFilter implements Serializable {

  private static final long serialVersionUID = 1L;

  private String severity;
  private boolean severityLevelInclusive;
  private String serverName;
  private String clusterName;
  private String machineName;
  private String state;
  private boolean expanded;

  public String getSeverity() { return severity; }
  public void setSeverity(String severity) { this.severity = severity; }
  public boolean isSeverityLevelInclusive() { return severityLevelInclusive; }
  public void setSeverityLevelInclusive(boolean severityLevelInclusive) { this.severityLevelInclusive = severityLevelInclusive; }
  public String getServerName() { return serverName; }
  public void setServerName(String serverName) { this.serverName = serverName; }
  public String getClusterName() { return clusterName; }
  public void setClusterName(String clusterName) { this.clusterName = clusterName; }
  public String getMachineName() { return machineName; }
  public void setMachineName(String machineName) { this.machineName = machineName; }
  public String getState() { return state; }
  public void setState(String state) { this.state = state; }
  public boolean isExpanded() { return expanded; }
  public void setExpanded(boolean expanded) { this.expanded = expanded; }
}
