/*
 * Carries the fields of the archive create and edit pages and the state of the archive view:
 * names, description, type, uploaded file, summary, expanded entries and dependent resources. The
 * view actions call reset and then fill the form again from a resource name. validate checks
 * submitted data only when the request has a next parameter. For a new archive it requires a
 * valid, unused name and a non-empty file; for an existing one a file is optional but must not be
 * empty if one was chosen.
 */
package com.bea.alsb.console.resources.archive.forms;

import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.resources.archive.ArchiveConstants;
import com.bea.alsb.console.resources.archive.ArchiveHelper;
import com.bea.alsb.console.struts.ConsoleActionErrors;
import com.bea.wli.config.Ref;
import com.bea.wli.sb.resources.archive.summary.ArchiveSummary;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.upload.FormFile;

public class ArchiveResourceForm extends ActionForm {
  protected String resourceName;
  protected String resourceDesc;
  protected String archiveType;
  protected FormFile file;

  protected String parentLocation;
  protected String fullName;
  /**
   * Starts true and returns to true on reset; the view actions set it false after loading an
   * existing archive.
   */
  protected boolean isNew = true;

  protected ArchiveSummary archiveSummary;
  protected List expandeList = new ArrayList();
  protected LinkedHashSet<Ref> dependents = new LinkedHashSet<Ref>();

  /**
   * parentLocation, fullName and archiveSummary are left as they are; the view actions that call
   * reset set fullName and parentLocation again themselves.
   */
  public void reset() {
    resourceName = null;
    resourceDesc = null;
    archiveType = null;
    file = null;
    isNew = true;
    this.expandeList = new ArrayList();
    this.dependents = new LinkedHashSet<Ref>();
  }

  public String getResourcename() {
    return resourceName;
  }

  public void setResourcename(String name) {
    resourceName = Utils.nullify(name);
  }

  public String getResourcedesc() {
    return resourceDesc;
  }

  public void setResourcedesc(String desc) {
    resourceDesc = Utils.nullify(desc);
  }

  public String getArchiveType() {
    return archiveType;
  }

  public void setArchiveType(String aType) {
    archiveType = aType;
  }

  public FormFile getFile() {
    return file;
  }

  public void setFile(FormFile file) {
    this.file = file;
  }

  public String getParentLocation() {
    return parentLocation;
  }

  public void setParentLocation(String parentLocation) {
    this.parentLocation = parentLocation;
  }

  public String getFullName() {
    return fullName;
  }

  public void setFullName(String fullName) {
    this.fullName = fullName;
  }

  public boolean isNew() {
    return isNew;
  }

  public void setNew(boolean aNew) {
      isNew = aNew;
  }

  /**
   * Gets the summary.
   * @return ArchiveSummary
   */
  public ArchiveSummary getArchiveSummary() {
    return archiveSummary;
  }

  /**
   * Sets the summary.
   * @param sc the summary
   */
  public void setArchiveSummary(ArchiveSummary sc) {
    this.archiveSummary = sc;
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

  public LinkedHashSet<Ref> getDependents() {
    return dependents;
  }

  public void setDependents(LinkedHashSet<Ref> dependents) {
    this.dependents = dependents;
  }

  @Override
  public ActionErrors validate(ActionMapping mapping, HttpServletRequest request) {
    // Without next nothing is checked, and null means no errors, so other submits pass through.
    if (request.getParameter("next") == null) return null;

    ConsoleActionErrors errors = new ConsoleActionErrors();

    if (isNew) {
      String fileName = file == null ? null : Utils.nullify(file.getFileName());
      StringBuilder errMsg = new StringBuilder();
      // The existence check runs only when the name is valid, so the name gets at most one error.
      if (!Utils.isValidResourceName(resourceName, errMsg, request.getLocale())) {
        errors.addAttrMsg("resourcename", errMsg.toString());
      } else if (ArchiveHelper.exists(parentLocation, resourceName, request)) {
        errors.addAttrMsg("resourcename", ArchiveConstants.TEXT_RES_ALREADY_EXISTS.get(request));
      }

      /* Checks whether a file was selected when creating a resource. Reading the
       * file data may throw if no file was selected, so any failure is reported
       * as an invalid archive file.
       */
      try {
        // If no file name was given, the || stops before getFileData is called; otherwise an empty
        // upload or a read failure gives the same invalid-file error.
        if (fileName == null || file.getFileData().length == 0) {
          errors.addAttrMsg("file", ArchiveConstants.TEXT_INVALID_ARCHIVE_FILE.get(request));
        }
      } catch (Exception ex) {
        errors.addAttrMsg("file", ArchiveConstants.TEXT_INVALID_ARCHIVE_FILE.get(request));
      }
    } else {
      try {
        // Keeping the current file is allowed when editing; only a chosen file with no bytes, or
        // one that fails to read, is rejected.
        if (file != null && Utils.nullify(file.getFileName()) != null && file.getFileData().length == 0) {
          errors.addAttrMsg("file", ArchiveConstants.TEXT_INVALID_ARCHIVE_FILE.get(request));
        }
      } catch (Exception ex) {
        errors.addAttrMsg("file", ArchiveConstants.TEXT_INVALID_ARCHIVE_FILE.get(request));
      }
    }

    // Null is returned when nothing was added, which Struts treats as a passed validation.
    return errors.isEmpty() ? null : errors;
  }

}
