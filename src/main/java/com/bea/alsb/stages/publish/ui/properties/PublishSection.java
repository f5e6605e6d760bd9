/*
 * Edits the target of a publish route: a disabled text shows the service reference, which changes
 * only through a browse dialog, and a collapsible area holds an operation combo and a pass-through
 * check box. setSource and the browse listener both load a ServiceObject for the reference and set
 * visible to whether it has operations. They then detach the dynamic listeners, swap layout data,
 * refill the combo and check box, and attach the listeners again. The area is hidden by giving it
 * the shared zero-size hidden FormData in place of its real one. Operation choices and the
 * pass-through flag go straight into the element's optional Operation child, created on demand and
 * unset when the placeholder is chosen.
 */
package com.bea.alsb.stages.publish.ui.properties;

import com.bea.alsb.core.AlsbCore;
import com.bea.alsb.core.resources.ResourceUtils;
import com.bea.alsb.process.messageflow.core.common.DefaultSelectionListener;
import com.bea.alsb.process.messageflow.core.properties.MessageFlowStagePropertySection;
import com.bea.alsb.process.messageflow.core.source.SourceNode;
import com.bea.alsb.stages.publish.ui.PublishPlugin;
import com.bea.alsb.stages.publish.ui.PublishUiMessages;
import com.bea.alsb.stages.publish.ui.source.PublishSourceNode;
import com.bea.alsb.ui.common.CommonPlugin;
import com.bea.alsb.ui.common.FormUtils;
import com.bea.alsb.ui.common.Utils;
import com.bea.alsb.ui.common.dialog.AlsbTreeSelectionDialog;
import com.bea.alsb.ui.common.model.ServiceObject;
import com.bea.alsb.ui.common.model.ServiceObjectFactory;
import com.bea.wli.config.Ref;
import com.bea.wli.sb.reference.BusinessServiceRef;
import com.bea.wli.sb.reference.ProxyRef;
import com.bea.wli.sb.reference.ServiceRef;
import com.bea.wli.sb.stages.publish.config.RouteDocument;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;

/**
 * Property section of the Publish action. It shows the target service and,
 * for services with operations, the operation and the pass-through option.
 */
public class PublishSection extends MessageFlowStagePropertySection {

  PublishSourceNode source;

  private Composite pageComposite;

  /**
   * Holds the operation and direction controls so they can be shown or collapsed together by
   * swapping this composite's layout data.
   */
  private Composite dynamicComposite;

  Text serviceText;
  
  Button browseButton;
  
  Label operationComboLabel;

  CCombo operationCombo;

  /**
   * Layout used while the area is visible; built once in createControls and applied only by
   * layoutDynamicAreaControls.
   */
  FormData dynamicCompositeData;

  FormData directionData;

  Button directionCheckButton;

  /**
   * ServiceObject loaded for the current reference; null when the element has no service reference
   * or loading threw, in which case initControls skips the dynamic area.
   */
  ServiceObject service;

  /**
   * True only when a service loaded and reports operations; decides which FormData the dynamic
   * area gets.
   */
  boolean visible = false;

  /**
   * Static, so one object serves every section, and each constructor replaces it; all four edges
   * attached at 0 collapse a control to zero size.
   */
  static FormData hidden;

  public PublishSection() {
    hidden = new FormData();
    hidden.left = new FormAttachment(0, 0);
    hidden.right = new FormAttachment(0, 0);
    hidden.top = new FormAttachment(0, 0);
    hidden.bottom = new FormAttachment(0, 0);
  }

  @Override
  public void createControls(Composite parent,
    TabbedPropertySheetPage tabbedPropertySheetPage) {
    super.createControls(parent, tabbedPropertySheetPage);

    pageComposite = getWidgetFactory().createFlatFormComposite(parent);
    // The service area is created first because dynamicCompositeData and the operation row attach
    // their top edges to serviceText.
    createServiceArea(pageComposite);

    dynamicComposite = controlFactory.createComposite(pageComposite,
        SWT.NONE);
    FormLayout layout = new FormLayout();
    layout.marginHeight = 0;
    layout.marginWidth = 0;
    layout.marginLeft = 0;
    layout.marginTop = 0;
    layout.marginBottom = 0;
    dynamicComposite.setLayout(layout);

    dynamicCompositeData = new FormData();
    dynamicCompositeData.left = new FormAttachment(0, 0);
    dynamicCompositeData.top = new FormAttachment(serviceText, 5);
    dynamicCompositeData.right = new FormAttachment(100, 0);
    dynamicCompositeData.bottom = new FormAttachment(100, 0);

    createOperationArea(dynamicComposite);
    createDirectionArea(dynamicComposite);

    PublishPlugin.setContextHelpID(pageComposite,
        "uiMsgFlowPropertiesViewPublishPage"); //$NON-NLS-1$
  }

  void createServiceArea(Composite parent) {

    Label serviceLabel = controlFactory.createLabel(parent, SWT.LEFT
        | SWT.WRAP);
    serviceLabel.setText(PublishUiMessages.PublishSection_service_label);
    FormUtils.createRequiredLabel(controlFactory, parent, serviceLabel);
    serviceText = controlFactory.createText(parent, SWT.SINGLE);
    browseButton = controlFactory.createButton(parent, SWT.PUSH);
    browseButton.setText(PublishUiMessages.browse_button_text);

    FormData labelData = new FormData();
    labelData.left = new FormAttachment(0, 0);
    labelData.top = new FormAttachment(0, 0);
    labelData.width = FormUtils.getStandardLabelWidth(serviceLabel);
    serviceLabel.setLayoutData(labelData);

    FormData serviceTextData = new FormData();
    serviceTextData.left = new FormAttachment(0, 170);
    // The text runs from the 170-pixel column to 5 pixels short of the browse button, whose right
    // edge sits at the middle of the composite.
    serviceTextData.right = new FormAttachment(browseButton, -5);
    serviceTextData.top = new FormAttachment(0, 0);
    serviceText.setLayoutData(serviceTextData);

    FormData browseButtonData = new FormData();
    browseButtonData.right = new FormAttachment(50, 0);
    browseButtonData.top = new FormAttachment(0, -2);
    browseButtonData.height = getButtonHeight();
    browseButton.setLayoutData(browseButtonData);
  }

  private void createOperationArea(final Composite parent) {
    operationComboLabel = controlFactory.createLabel(parent,
        SWT.LEFT | SWT.WRAP);
    operationComboLabel
        .setText(PublishUiMessages.PublishSection_operation_label);
    operationCombo = controlFactory.createCCombo(parent, SWT.DROP_DOWN);

    FormData labelData = new FormData();
    labelData.left = new FormAttachment(0, 0);
    labelData.top = new FormAttachment(serviceText, 5);
    labelData.width = FormUtils.getStandardLabelWidth(operationComboLabel);
    operationComboLabel.setLayoutData(labelData);

    FormData operationComboData = new FormData();
    operationComboData.left = new FormAttachment(0, 170);
    operationComboData.right = new FormAttachment(50, 0);
    operationComboData.top = new FormAttachment(serviceText, 5);
    operationCombo.setLayoutData(operationComboData);
  }

  /**
   * Initializes the operation area of the publish stage
   */
  private void initOperationAreaControls() {
    if (service == null)
      return;

    String[] operations = service.getOperations();
    // Slot 0 holds a placeholder label and the operations follow shifted by one, e.g. operations
    // {a, b} give {label, a, b}; the listeners treat index 0 as no operation.
    String[] operationItems = new String[operations.length + 1];
    operationItems[0] = PublishUiMessages.PublishSection_operations_label;
    System.arraycopy(operations, 0, operationItems, 1, operations.length);

    operationCombo.setItems(operationItems);

    RouteDocument.Route.Operation currentOperation = source.getElement()
        .getOperation();

    // An operation whose name converts to an empty string, such as the empty name the pass-through
    // listener writes, selects the placeholder just like a missing operation.
    if (currentOperation != null
        && Utils.convertToString(currentOperation.getStringValue()).length() != 0) {
      int comboIndex = operationCombo.indexOf(currentOperation
          .getStringValue());
      operationCombo.select(comboIndex);
    } else {
      operationCombo.select(0);
    }
  }

  private void createDirectionArea(final Composite parent) {
    directionCheckButton = controlFactory.createButton(parent, SWT.CHECK);
    directionCheckButton
        .setText(PublishUiMessages.PublishSection_direction_button_test);

    directionData = new FormData();
    directionData.left = new FormAttachment(0, 0);
    directionData.top = new FormAttachment(operationCombo, 4);
  }

  private void initDirectionAreaControls() {
    RouteDocument.Route.Operation currentOperation = source.getElement()
        .getOperation();

    // With no Operation child nothing changes, so the check box and combo keep the state that
    // clearControls or earlier calls left; otherwise the combo is disabled while pass-through is
    // set.
    if (currentOperation != null) {
      directionCheckButton.setSelection(currentOperation.isSetPassThrough());
      operationCombo.setEnabled(!directionCheckButton.getSelection());
    }
  }

  private void layoutDynamicAreaControls() {
    FormData localDynamicCompositeData = visible ? dynamicCompositeData
        : hidden;
    dynamicComposite.setLayoutData(localDynamicCompositeData);

    // The check box is shown only for WSDL-type services, and this test reads the section
    // manager's model, not the service field.
    boolean directionVisible = (visible && ((ServiceObject) manager.getModel())
        .isWsdlTypeService());

    FormData localDirectionData = directionVisible ? directionData : hidden;
    directionCheckButton.setLayoutData(localDirectionData);

    // The inner composite is laid out before the outer one so the swapped FormData take effect at
    // both levels.
    dynamicComposite.layout();
    pageComposite.layout();
  }

  private void initDynamicAreaControls() {
    initOperationAreaControls();
    initDirectionAreaControls();
  }

  /**
   * Registered with the global synchronizer service while listeners are enabled; it reports null
   * from getRefName.
   */
  private SynchronizerListener synchronizerListener = new SynchronizerListener() {
    protected String getRefName() {
      return null;
    }
  };

  private DisposeListener disposeListener = new DisposeListener() {

    // Drops the synchronizer registration when the parent widget is disposed, so the shared
    // service does not keep a listener for widgets that are gone.
    public void widgetDisposed(DisposeEvent e) {
      AlsbCore.getSynchronizerService().removeSynchronizerListener(
        synchronizerListener);
    }

  };

  protected void disableListeners() {
    browseButton.removeSelectionListener(browseButtonListener);
    serviceText.removeListener(SWT.Modify, this);

    AlsbCore.getSynchronizerService().removeSynchronizerListener(
      synchronizerListener);
    parent.removeDisposeListener(disposeListener);
    disableDynamicListeners();
  }

  protected void enableListeners() {
    browseButton.addSelectionListener(browseButtonListener);
    serviceText.addListener(SWT.Modify, this);

    AlsbCore.getSynchronizerService().addSynchronizerListener(
      synchronizerListener);
    parent.addDisposeListener(disposeListener);
    enableDynamicListeners();
  }

  /**
   * Listener for browse button
   */
  private DefaultSelectionListener browseButtonListener = new DefaultSelectionListener() {

    public void widgetSelected(SelectionEvent e) {
      // The dialog offers business and proxy services only and starts from the element's current
      // service.
      AlsbTreeSelectionDialog treeSelectionDialog = createResourceSelectionDialog(
          new String[] {
              "BusinessService",
              "ProxyService" },
          PublishUiMessages.dlg_title, source.getElement().getService(), false);
      treeSelectionDialog.open();

      // A null result leaves the element and the controls untouched.
      Ref ref = (Ref) treeSelectionDialog.getFirstResult();
      if (ref != null) {
        Ref oldRef = ResourceUtils.makeRef(source.getElement().getService());
        String oldName = source.getElement().getService().getRef();
        String fullName = ref.getFullName();
        // The element is rewritten only when there is no current name or the type or full name
        // differs; reselecting the same proxy service does nothing.
        if (oldName == null
            || !ref.getTypeId().equals(oldRef.getTypeId())
            || !fullName.equals(oldName)) {

          // The old operation belongs to the old service, so it is dropped before the service
          // reference is replaced.
          if (source.getElement().isSetOperation()) {
            source.getElement().unsetOperation();
          }
          source.getElement().unsetService();

          ServiceRef serviceRef = source.getElement().addNewService();
          serviceRef.setRef(ref.getFullName());
          // Type id ProxyService gives a proxy reference; every other type id is recorded as a
          // business service reference.
          if (ref.getTypeId().equals("ProxyService")) {
            serviceRef.changeType(ProxyRef.type);
          } else {
            serviceRef.changeType(BusinessServiceRef.type);
          }

          serviceText.setText(ref.getFullName());

          try {
            // If loading throws, the error is logged and the element keeps the new reference, but
            // service, visible and the dynamic area stay as they were.
            service = ServiceObjectFactory.loadService(ref,
              PublishSection.this.container);
            visible = service == null ? false : service.hasOperations();
            disableDynamicListeners();
            layoutDynamicAreaControls();
            initDynamicAreaControls();
            enableDynamicListeners();
          } catch (Exception ex) {
            CommonPlugin
                .logError("com.bea.alsb.stages.publish.ui", "Unable to load Service : "+ref.getFullName(), ex);
            ex.printStackTrace();
          }
        }
      }
    }
  };

  /**
   * Listener for combo box
   */
  private DefaultSelectionListener operationComboListener = new DefaultSelectionListener() {

    public void widgetSelected(SelectionEvent e) {
      // Index 0 is the placeholder and removes the operation; any other index creates the
      // Operation on demand and stores the item's text, e.g. index 2 of {label, a, b} stores b.
      int selIndex = operationCombo.getSelectionIndex();
      RouteDocument.Route.Operation currentOperation = source.getElement()
          .getOperation();

      if (selIndex != 0) {
        if (currentOperation == null)
          currentOperation = source.getElement().addNewOperation();

        currentOperation.setStringValue(operationCombo
                .getItem(selIndex));
      } else { // user selected the "operations" label, set operation to null
        if (currentOperation != null)
          source.getElement().unsetOperation();
      }
    }
  };

  private DefaultSelectionListener directionCheckButtonListener = new DefaultSelectionListener() {

    public void widgetSelected(SelectionEvent e) {
      boolean isSelected = directionCheckButton.getSelection();

      RouteDocument.Route.Operation currentOperation = source.getElement()
          .getOperation();

      // Checking pass-through creates the Operation if needed, sets the flag and empties its name,
      // which initOperationAreaControls later reads as no operation selected.
      if (isSelected) { // lazy instantiate
        if (currentOperation == null)
          currentOperation = source.getElement().addNewOperation();

        currentOperation.setPassThrough(true);
        currentOperation.setStringValue("");
      } else {
        // Unchecking restores the name from the combo's current item, or removes the whole
        // Operation when the placeholder or no item is selected; with no Operation there is
        // nothing to undo.
        if (currentOperation != null) {
          currentOperation.unsetPassThrough();

          int index = operationCombo.getSelectionIndex();
          if (index > 0) {
            currentOperation.setStringValue(operationCombo
                .getItem(index));
          } else { // user selected the "operations" label, set
            // operation to null
            source.getElement().unsetOperation();
          }
        }
      }

      // The combo is disabled exactly while pass-through is checked, matching
      // initDirectionAreaControls.
      operationCombo.setEnabled(!isSelected);
    }
  };

  protected void initControls() {
    initServiceAreaControls();

    // A null service means setSource found no reference or could not load it, so the dynamic
    // controls are left alone.
    if (service != null) {
      initDynamicAreaControls();
    }
  }

  /**
   * Initializes the service area of the publish stage
   */
  private void initServiceAreaControls() {
    // getService() is dereferenced directly, so the element is expected to carry a Service child
    // here; a null ref leaves the previous text in place.
    if (source.getElement().getService().getRef() != null) {
      serviceText.setText(source.getElement().getService().getRef());
    }
    // The text is disabled on every call, so the reference changes only through the browse dialog.
    serviceText.setEnabled(false);
  }

  protected void clearControls() {
    serviceText.setText(""); //$NON-NLS-1$
    clearDynamicControls();
  }

  private void clearDynamicControls() {
    clearOperationAreaControls();
    clearDirectionAreaControls();
  }

  private void clearOperationAreaControls() {
    operationCombo.select(0);
    operationCombo.setEnabled(true);
  }

  private void clearDirectionAreaControls() {
    directionCheckButton.setSelection(false);
  }

  protected void disableDynamicListeners() {
    operationCombo.removeSelectionListener(operationComboListener);
    operationCombo.removeListener(SWT.Selection, this);
    directionCheckButton.removeSelectionListener(directionCheckButtonListener);
    directionCheckButton.removeListener(SWT.Selection, this);
  }

  protected void enableDynamicListeners() {
    operationCombo.addSelectionListener(operationComboListener);
    operationCombo.addListener(SWT.Selection, this);
    directionCheckButton.addSelectionListener(directionCheckButtonListener);
    directionCheckButton.addListener(SWT.Selection, this);
  }

  protected void setSource(SourceNode sourceNode) {
    this.source = (PublishSourceNode) sourceNode;
    try {
      // With no Service child or no ref, the area is hidden and service cleared; the dynamic
      // listeners stay detached until enableListeners or a later load attaches them.
      if (!source.getElement().isSetService()
          || source.getElement().getService().getRef() == null) {
        disableDynamicListeners();
        visible = false;
        layoutDynamicAreaControls();
        service = null;
      } else {
        service =ServiceObjectFactory.loadService(ResourceUtils.makeRef(source.getElement().getService()), 
            this.container);
        visible = service == null ? false : service.hasOperations();
        disableDynamicListeners();
        layoutDynamicAreaControls();
        initDynamicAreaControls();
        enableDynamicListeners();
      }
    } catch (Exception ex) {
      // Any failure during loading falls back to the hidden, service-less state so initControls
      // skips the dynamic area.
      service = null;
      visible = false;
      disableDynamicListeners();
      layoutDynamicAreaControls();
      ex.printStackTrace();
    }
  }

}
