/*
 * Holds one diagnostic entry made of a severity type, a description and a prescription, each of
 * which can be changed through its setter. The default constructor gives INFO with empty strings,
 * and gotoSource does nothing.
 */
package com.bea.alsb.process.messageflow.core.source;

import com.bea.alsb.process.common.core.props.IDiagnostics;

public class SourceDiagnostic implements IDiagnostics.IDiagnostic
{

  protected IDiagnostics.DiagnosticType type;
  protected String description;
  protected String prescription;

  /**
   * This INFO default is the placeholder entry that SourceDiagnostics starts with.
   */
  public SourceDiagnostic()
  {
    this(IDiagnostics.DiagnosticType.INFO, "", "");
  }

  public SourceDiagnostic(
      IDiagnostics.DiagnosticType type,
      String         description,
      String         prescription)
  {
    super();
    this.type         = type;
    this.description  = description;
    this.prescription = prescription;
  }

  public IDiagnostics.DiagnosticType getType()
  {
    return type;
  }

  @Override
  public String getDescription()
  {
    return description;
  }

  public String getPrescription()
  {
    return prescription;
  }

  public void gotoSource()
  {
  }

  public void setDescription(
      String description)
  {
    this.description = description;
  }

  public void setPrescription(
      String prescription)
  {
    this.prescription = prescription;
  }

  public void setType(
      IDiagnostics.DiagnosticType type)
  {
    this.type = type;
  }
}
