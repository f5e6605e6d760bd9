/*
 * Builds the shared editing form for a custom resource: a resource-type list (and, for subclasses
 * that add it, a description field) kept in sync with a CustomResourceObject. The constructor
 * registers this composite as a property listener on the resource and then runs createClient,
 * which creates the controls, sizes the main composite, fills them from the resource and only then
 * attaches listeners. Because listeners are attached last, the values set during initialization do
 * not come back as edits. Edits then flow from the widgets into the resource's setters, and page
 * completion is decided by getValidationError.
 */
package com.bea.alsb.ui.resources.custom;

import com.bea.alsb.console.resources.Constants;
import com.bea.alsb.console.resources.custom.CustomResourceConstants;
import com.bea.alsb.core.AlsbCore;
import com.bea.alsb.core.resources.ICustomResourceService;
import com.bea.alsb.core.resources.IResourceType;
import com.bea.alsb.ui.common.Utils;
import com.bea.alsb.ui.resources.common.AlsbComposite;

import java.util.ArrayList;

import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.ListViewer;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Text;

/**
 * This abstract Composite provides common layout and behavior for the Custom resource pages for creation
 * and editing purposes, which basically consist of a description entry field and a selection list for the
 * custom resource type.
 * 
 */
public abstract class CustomResourceComposite extends AlsbComposite {

  // the id needs to represent a dialog and its compositions.
  public static final String ID = "com.bea.alsb.ui.svcconfig.TransportSpecificComposite";
  /**
   * Horizontal pixel offset where each input field starts, leaving a fixed column for its label on
   * the left.
   */
  protected static final int LABEL_WIDTH = 150;

  /**
   * Taken from AlsbCore when the composite is constructed.
   */
  protected ICustomResourceService customResourceService;

  /**
   * The shared model object; the widget listeners write into it, and it notifies this composite of
   * changes.
   */
  protected CustomResourceObject resource;

  protected Label        descriptionLabel;
  protected Text         descriptionText;
  protected Label        selectionLabel;
  protected List         selectionList;
  protected ListViewer   selectionListViewer;

  /**
   * Copies the whole text into the resource on every keystroke; the resource fires a DESCRIPTION
   * event only when the value actually differs.
   */
  ModifyListener descriptionTextListener = new ModifyListener() {
    public void modifyText(ModifyEvent event) {
      resource.setDescription(descriptionText.getText());
    }
  };

  /**
   * Compares type ids rather than objects so that reselecting the current type leaves it alone,
   * because setType clears the resource's configuration and reloads its UI binding.
   */
  ISelectionChangedListener selectionListListener = new ISelectionChangedListener() {
    public void selectionChanged(SelectionChangedEvent event) {
      IResourceType type = (IResourceType) ((StructuredSelection) event.getSelection()).getFirstElement();

      if (!type.getId().equals(resource.getType().getId())) {
        resource.setType(type);
      } 
    }
  };

  /**
   * Constructor.
   * 
   * @param parent
   * @param resource
   * @wbp.parser.constructor
   */
  protected CustomResourceComposite(Composite parent, CustomResourceObject resource) {
    super(parent, SWT.NONE);

    this.resource = resource;
    
    customResourceService = AlsbCore.getCustomResourceService();
    
    // Registered before createClient, so the composite is already listening while the type is
    // chosen during initSelectionAreaControls.
    resource.addListener(this);

    try {
      // Any exception thrown while building the controls is printed and the partly built composite
      // is kept.
      createClient(parent);
    } catch (Exception e) {
      // TODO Change exception handling
      e.printStackTrace();
    }
  }

  protected Composite createClient(Composite parent) {
    createControls(mainComposite);
    // Sizes the main composite to its preferred size once all controls exist.
    mainComposite.setSize(mainComposite.computeSize(SWT.DEFAULT, SWT.DEFAULT));
    initControls();
    // Must run after initControls, so setting the initial text and selection does not trigger the
    // edit listeners.
    enableListeners();
    return this;
  }
  
  /**
   * Only the type selection area is created here; subclasses that want the description field call
   * createDescriptionArea themselves, before the selection area, which is laid out below
   * descriptionText.
   */
  protected void createControls(Composite composite) {
    createResourceSelectionArea(composite);
  }

  protected void initControls() {
    initSelectionAreaControls();
  }

  protected void enableListeners() {
    enableSelectionAreaListeners();
  }

  protected void disableListeners() {
    disableSelectionAreaListeners();
  }

  /**
   * Places the label at the top-left and the multi-line text to the right of the label column,
   * stretched to the right edge with a fixed height of 50.
   */
  protected void createDescriptionArea(Composite composite) {
    descriptionLabel = createLabelArea(composite, com.bea.alsb.console.common.messages.Text.DESCRIPTION.toString(),
                                       CustomResourceConstants.CUSTOM_RESOURCE_EDIT_CUSTOM_DESC.toString());

    descriptionText = controlFactory.createText(composite, SWT.MULTI | SWT.WRAP | SWT.V_SCROLL);

    // Layout data
    FormData formData = new FormData();
    formData.top = new FormAttachment(0, 0);
    formData.left = new FormAttachment(0, 0);
    descriptionLabel.setLayoutData(formData);

    formData = new FormData();
    formData.top = new FormAttachment(0, 0);
    formData.left = new FormAttachment(0, LABEL_WIDTH);
    formData.right = new FormAttachment(100, 0);
    formData.height = 50;
    descriptionText.setLayoutData(formData);
  }

  protected void initDescriptionAreaControls() {
    // Utils.convertToString converts the stored description for display in the text field.
    descriptionText.setText(Utils.convertToString(resource.getDescription()));
  }

  protected void enableDescriptionAreaListeners() {
    descriptionText.addModifyListener(descriptionTextListener);
    // Also forwards raw Modify events to this composite as a Listener, in addition to updating the
    // resource.
    descriptionText.addListener(SWT.Modify, this);
  }

  protected void disableDescriptionAreaListeners() {
    descriptionText.removeModifyListener(descriptionTextListener);
    descriptionText.removeListener(SWT.Modify, this);
  }

  protected void createResourceSelectionArea(Composite composite) {

    selectionLabel = createLabelArea(composite, Constants.TEXT_RESOURCE_TYPE_LABEL.toString(),
                                     Constants.TEXT_RESOURCE_TYPE_INFO.toString());
    createRequiredLabel(composite, selectionLabel);

    selectionList = controlFactory.createList(composite, SWT.SINGLE | SWT.BORDER | SWT.V_SCROLL);
    selectionListViewer = new ListViewer(selectionList);
    selectionListViewer.setContentProvider(new ArrayContentProvider());
    selectionListViewer.setLabelProvider(new ResourceSelectionListLabelProvider());

    // Layout data
    FormData formData = new FormData();
    // Sits 10 pixels below the description text; the list then takes the rest of the height down
    // to the bottom edge.
    formData.top = new FormAttachment(descriptionText, 10);
    formData.left = new FormAttachment(0, 0);
    selectionLabel.setLayoutData(formData);

    formData = new FormData();
    formData.top = new FormAttachment(descriptionText, 10);
    formData.left = new FormAttachment(0, LABEL_WIDTH);
    formData.right = new FormAttachment(100, 0);
    formData.bottom = new FormAttachment(100, 0);
    selectionList.setLayoutData(formData);
  }

  /**
   * Fills the list with only the catalog types whose isCustom is true, in catalog order, and then
   * picks the selection.
   */
  protected void initSelectionAreaControls() {

    // Display list of available custom resource types
    ArrayList list = new ArrayList();
    for (IResourceType type : (java.util.List<IResourceType>) (java.util.List) AlsbCore.getResourceTypeCatalog()
        .getResourceTypes()) {
      if (type.isCustom()) {
        list.add(type);
      }
    }
    selectionListViewer.setInput(list);

    // Select the resource's current type if it is listed, otherwise the first element
    IResourceType current = resource.getType();
    // The loop stops at the first entry whose id equals the current type's id and selects it
    // without calling setType, so the existing configuration is kept; with a null current type the
    // loop does not run.
    for (int i = 0; current != null && i < list.size(); i++) {
      if (((IResourceType) list.get(i)).getId().equals(current.getId())) {
        selectionList.select(i);
        return;
      }
    }
    // If there is no match (for example a new resource with no type yet), the first listed type is
    // selected and assigned, which clears the configuration and fires a TYPE event.
    selectionList.select(0);
    resource.setType( (IResourceType) list.get(0));


  }

  protected void enableSelectionAreaListeners() {
    selectionListViewer.addSelectionChangedListener(selectionListListener);
    selectionList.addListener(SWT.Selection, this);
  }

  protected void disableSelectionAreaListeners() {
    selectionListViewer.removeSelectionChangedListener(selectionListListener);
    selectionList.removeListener(SWT.Selection, this);
  }

  /**
   * Returns null, meaning no error; subclasses override it to return a message.
   */
  public String getValidationError() {
    return null;
  }

  /**
   * Shows the current validation result as the page's error message and allows moving on only when
   * it is null.
   */
  public boolean canFlipToNextPage() {
    String error = getValidationError();
    setErrorMessage(error);
    if (error != null) {
      // notify the wizard page of a error
      return false;
    }
    return true;
  }

  /**
   * Finishing and page completeness use the same check as moving to the next page.
   */
  public boolean canFinish() {
    return canFlipToNextPage();
  }

  public boolean isPageComplete() {
    return canFlipToNextPage();
  }

  /**
   * Shows each type by its name, with no icon.
   */
  private class ResourceSelectionListLabelProvider extends LabelProvider {
    public Image getImage(Object element) {
      return null;
    }

    public String getText(Object element) {
      return ((IResourceType) element).getName();
    }

  }

}
