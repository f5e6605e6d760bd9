package com.bea.alsb.console.uddi.forms;

import java.util.Date;

/**
 * The class UDDIAutoPublishStatus is used in the JSPs for UDDI Registry auto publish of proxy
 * services: the outcome of the last publishing of a service and when it is tried again.
 */
public class UDDIAutoPublishStatus extends UDDIAutoSyncStatus
{
  private String publishStatus;
  private String errorMessage;
  private Date nextRetryTime;
  private boolean successful;

  public String getPublishStatus()
  {
    return publishStatus;
  }
  public void setPublishStatus(String publishStatus)
  {
    this.publishStatus = publishStatus;
  }
  public String getErrorMessage()
  {
    return errorMessage;
  }
  public void setErrorMessage(String errorMessage)
  {
    this.errorMessage = errorMessage;
  }
  public Date getNextRetryTime()
  {
    return nextRetryTime;
  }
  public void setNextRetryTime(Date nextRetryTime)
  {
    this.nextRetryTime = nextRetryTime;
  }
  public boolean isSuccessful()
  {
    return successful;
  }
  public void setSuccessful(boolean successful)
  {
    this.successful = successful;
  }

}
