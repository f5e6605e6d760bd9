/*
 * Base for the UDDI status rows, carrying a Diagnostics object and an int status code with plain
 * getters and setters.
 */
package com.bea.alsb.console.uddi.forms;

import com.bea.wli.config.resource.Diagnostics;

public class UDDIBaseForm 
{
  private Diagnostics diag;
  private int statusInt;
  public Diagnostics getDiag()
  {
    return diag;
  }
  public void setDiag(Diagnostics diag)
  {
    this.diag = diag;
  }
  public int getStatusInt()
  {
    return statusInt;
  }
  public void setStatusInt(int statusInt)
  {
    this.statusInt = statusInt;
  }

}
