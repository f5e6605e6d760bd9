/*
 * Abstract details page for an Eclipse Forms master/details block. The form calls initialize first
 * to store the managed form. createContents then reads the scrolled form and toolkit from it and
 * builds a titled section that fills the parent, with a fill-layout client that subclasses
 * populate through createClient. refresh hands off to the subclass's update, and dirty state is
 * taken from the owning editor.
 */
package com.bea.alsb.ui.resources.common;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.IDetailsPage;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.ScrolledForm;
import org.eclipse.ui.forms.widgets.Section;

public abstract class AlsbDetailsPage implements IDetailsPage {
  
  protected AlsbEditor editor;

  protected IManagedForm managedForm; 
  
  protected ScrolledForm form;

  protected Section section;

  protected FormToolkit toolkit;

  protected AlsbMasterBlock block;
  
  protected List<IDetailsPageEventListener> eventListeners = 
    new ArrayList<IDetailsPageEventListener>();
  
  public AlsbDetailsPage(AlsbEditor editor, AlsbMasterBlock block) {
    this.editor = editor;
    this.block = block;
  }

  public void addPageEventListener(IDetailsPageEventListener listener) {
    // Duplicates are detected with equals, so adding the same listener twice keeps one entry, and
    // a single remove detaches it.
    if (eventListeners.contains(listener)) {
      return;
    }
    
    eventListeners.add(listener);
  }
  
  public void removePageEventListener(IDetailsPageEventListener listener) {
    eventListeners.remove(listener);
  }

  public void commit(boolean onSave) {
  }
  
  public void createContents(Composite parent) {
    // initialize must run before this, because managedForm is only set there; otherwise this line
    // throws a NullPointerException.
    this.form = managedForm.getForm();
    this.toolkit = managedForm.getToolkit();
    createSection(parent);
  }
  
  private void createSection(Composite parent) {
    // Replacing the parent's layout with a FormLayout lets the FormData below take effect;
    // attachments at 0% and 100% on every side stretch the section over the whole parent.
    parent.setLayout(new FormLayout());
    section = toolkit.createSection(parent, Section.DESCRIPTION | Section.TITLE_BAR | Section.EXPANDED);
    section.setActiveToggleColor(toolkit.getHyperlinkGroup().getActiveForeground());
    section.setToggleColor(toolkit.getColors().getColor("org.eclipse.ui.forms.SEPARATOR"));

    FormData data = new FormData();
    data.top = new FormAttachment(0, 0);
    data.left = new FormAttachment(0, 0);
    data.right = new FormAttachment(100, 0);
    data.bottom = new FormAttachment(100, 0);
    section.setLayoutData(data);

    toolkit.createCompositeSeparator(section);

    // Create a composite to hold the page contents
    Composite client = toolkit.createComposite(section, SWT.NONE);
    client.setLayout(new FillLayout());
    // Subclass controls are built before setClient, so the section receives a fully populated
    // client.
    createClient(client);

    section.setClient(client);
    toolkit.paintBordersFor(client);
    section.marginWidth = 10;
    section.marginHeight = 5;
    
    // set last focus 
    Utils.addLastFocusListeners(editor.getPage(0), form);
  }
  
  protected abstract Composite createClient(Composite parent);
  
  public void dispose() {
  }

  public void initialize(IManagedForm managedForm) {
    this.managedForm = managedForm;
  }

  /**
   * Refresh from input further refresh the section
   * after the pieces have been updated
   */
  protected abstract void update();

  public boolean isDirty() {
    // No page-level state is kept; dirtiness mirrors the whole editor.
    return editor.isDirty();
  }

  public boolean isStale() {
    return false;
  }

  public void refresh() {
    update();  
  }

  public void setFocus() {
  }
  
  public boolean setFormInput(Object input) {
    // Returning false reports that this page did not take the input.
    return false;
  }

  
}
