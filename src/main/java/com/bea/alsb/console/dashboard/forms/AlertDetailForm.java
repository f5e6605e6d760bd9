/*
 * Holds the alert detail page state: the alert id, the loaded AlertEntity, an annotation text,
 * delete and save flags, and the label of the page to return to. validate accepts everything.
 * reset clears only the alert id, so the entity, annotation, flags and return label keep their
 * values across a reset.
 */
package com.bea.alsb.console.dashboard.forms;

import com.bea.alsb.console.oam.dashboard.vo.AlertEntity;

import javax.servlet.http.HttpServletRequest;

import org.apache.beehive.netui.pageflow.FormData;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

/**
 * Alert Detail form
 *
 */
public class AlertDetailForm extends FormData {
  String alertId;
  AlertEntity alertEntity = null;
  /**
   * getAnnotation maps a null annotation to "", so callers never see null from it.
   */
  String annotation = "";
  boolean alertDelete = false;
  boolean alertSave = false;
  private String returnPortletLabel = "";

  public AlertDetailForm() {
  }

  /**
   * Stores the id through setAlertId, the same path that form binding uses.
   */
  public AlertDetailForm(final String alertId) {
    this.setAlertId(alertId);
  }

  /**
   * The bean property is returnPageLabel, although the backing field is named returnPortletLabel.
   */
  public void setReturnPageLabel(String arg_portletLabel) {
    returnPortletLabel = arg_portletLabel;
  }

  public String getReturnPageLabel() {
    return returnPortletLabel;
  }

  public String getAlertId() {
    return this.alertId;
  }

  public void setAlertId(final String alertId) {
    this.alertId = alertId;
  }

  public AlertEntity getAlertEntity() {
    return this.alertEntity;
  }

  public void setAlertEntity(final AlertEntity alertEntity) {
    this.alertEntity = alertEntity;
  }

  public String getAnnotation() {
    return this.annotation == null ? "" : this.annotation;
  }

  public void setAnnotation(final String annotation) {
    this.annotation = annotation;
  }

  public boolean isAlertDelete() {
    return this.alertDelete;
  }

  public boolean getAlertSave() {
    return this.alertSave;
  }

  public void setAlertSave(boolean alertSave) {
    this.alertSave = alertSave;
  }

  public void setAlertDelete(final boolean alertDelete) {
    this.alertDelete = alertDelete;
  }

  public ActionErrors validate(final ActionMapping actionMapping, final HttpServletRequest httpServletRequest) {
    ActionErrors errors = new ActionErrors();

    return errors;
  }

  /**
   * The id becomes "" rather than null after a reset.
   */
  public void reset(final ActionMapping actionMapping, final HttpServletRequest httpServletRequest) {
    this.alertId = "";
  }
}
