/*
 * Holds browsing state for an archive summary view: the summary, the list of expanded entries, and
 * fields for a selected class and method, its access string and a list of classes, all exposed
 * through plain getters and setters.
 */
package com.bea.alsb.console.resources.archive.forms;

import com.bea.alsb.console.forms.ResourceSummaryForm;
import com.bea.wli.sb.resources.archive.summary.ArchiveSummary;

import java.util.ArrayList;
import java.util.List;

public class ArchiveBrowserForm extends ResourceSummaryForm {
    
  /**
   * Gets the resource data.
   * @return ArchiveSummary
   */
  public ArchiveSummary getArchiveSummary() {
    return archiveSummary;
  }

  /**
   * Sets the resource data.
   * @param sc the resource data
   */
  public void setArchiveSummary(ArchiveSummary sc) {
    this.archiveSummary = sc;
  }

  protected ArchiveSummary archiveSummary;
  protected List expandeList = new ArrayList();

  protected String classAndMethodName;
  protected String methodAccess;
  protected List classes;

  public ArchiveBrowserForm() {
    
  }

  /**
   * Only the expanded list is cleared; the summary and the other fields keep their values.
   */
  public void reset() {
    this.expandeList = new ArrayList();
  }

  /**
   * Gets the expandeList.
   * 
   * @return the expandeList
   */
  public List getExpandeList() {
    return expandeList;
  }

  /**
   * Sets the expandeList.
   * 
   * @param expandeList the expandeList to set
   */
  public void setExpandeList(List expandeList) {
    this.expandeList = expandeList;
  }

  public String getClassAndMethodName() {
    return classAndMethodName;
  }

  public void setClassAndMethodName(String classAndMethodName) {
    this.classAndMethodName = classAndMethodName;
  }

  public String getMethodAccess() {
    return methodAccess;
  }

  public void setMethodAccess(String methodAccess) {
    // Null is stored as an empty string, so getMethodAccess does not return null once this setter
    // has run.
    this.methodAccess = methodAccess == null ? "" : methodAccess;
  }

  public List getClasses() {
    return classes;
  }

  public void setClasses(List classes) {
    this.classes = classes;
  }
}
