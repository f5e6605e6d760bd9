package com.bea.alsb.console.uddi.forms;

/**
 * The class UDDIAutoImportStatus is used in the JSPs for
 * UDDI Registry auto import of services. It inherits most
 * of the properties from UDDIAutoSyncStatus
 *
 */
public class UDDIAutoImportStatus extends UDDIAutoSyncStatus
{
  /**
   * Extra fields used only on the import status page; service name, global name and checked state
   * come from UDDIAutoSyncStatus.
   */
  private String changes;
  private String warningMessage;

  public String getChanges()
  {
    return changes;
  }
  public void setChanges(String changes)
  {
    this.changes = changes;
  }
  public String getWarningMessage()
  {
    return warningMessage;
  }
  public void setWarningMessage(String warningMessage)
  {
    this.warningMessage = warningMessage;
  }

}
