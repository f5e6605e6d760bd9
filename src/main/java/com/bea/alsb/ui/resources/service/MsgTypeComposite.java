/*
 * Builds the request and response message-type panel for a service. Each direction gets a
 * MsgTypeConfigComposite with radio buttons for none, binary, text, MFL, XML and Java, plus name
 * fields and browse buttons for MFL and XML schema resources. Radio choices and completed names
 * are written straight into the shared ServiceObject. The assisted-field classes look up MFL refs,
 * schema refs and schema element or type names in the container from getResourceContainer, both to
 * check what was typed and to offer proposals. Each check leaves its result in a Status
 * (noneStatus for the both-none rule, and one status per area), and getValidationError reads them
 * in a fixed order to decide whether the page is complete. initControls fills the widgets from the
 * service before listeners are attached, or while they are detached on propertyChange, so
 * refilling does not write values back into the service.
 */
package com.bea.alsb.ui.resources.service;

import com.bea.alsb.console.services.ServiceText;
import com.bea.alsb.core.AlsbCore;
import com.bea.alsb.core.containers.IContainer;
import com.bea.alsb.core.resources.IResourceMetadataService;
import com.bea.alsb.core.resources.IResourceService;
import com.bea.alsb.core.resources.ResourceUtils;
import com.bea.alsb.ui.common.CommonPlugin;
import com.bea.alsb.ui.common.Utils;
import com.bea.alsb.ui.common.control.listener.DefaultSelectionListener;
import com.bea.alsb.ui.common.dialog.AlsbAbstractSchemaSelectionDialog;
import com.bea.alsb.ui.common.dialog.AlsbSchemaSelectionDialog;
import com.bea.alsb.ui.common.dialog.AlsbTreeSelectionDialog;
import com.bea.alsb.ui.common.jface.assist.AssistedComposite;
import com.bea.alsb.ui.common.jface.assist.AssistedField;
import com.bea.alsb.ui.common.model.ServiceObject;
import com.bea.alsb.ui.resources.common.EditorMessages;
import com.bea.wli.config.Ref;
import com.bea.wli.sb.resources.schema.info.SchemaInfo;
import com.bea.wli.sb.services.bindings.config.MixedTypeChoice;

import java.beans.PropertyChangeEvent;
import java.util.Iterator;
import java.util.Set;

import javax.xml.namespace.QName;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.fieldassist.ControlDecoration;
import org.eclipse.jface.fieldassist.IContentProposal;
import org.eclipse.jface.fieldassist.IContentProposalProvider;
import org.eclipse.jface.fieldassist.IControlContentAdapter;
import org.eclipse.jface.fieldassist.TextContentAdapter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * Abstract because subclasses must supply getResourceContainer, the container that every MFL and
 * schema lookup and browse dialog in this class searches.
 */
public abstract class MsgTypeComposite extends ConfigComposite
{
  /**
   * Plugin identifier carried by the Status objects built in this class and in its field classes.
   */
  public static final String ID = "com.bea.alsb.ui.svcconfig.MsgTypeComposite";
  /**
   * Request and response areas; both exist once createControls has run, and every listener,
   * validation and clear method uses both of them.
   */
  protected MsgTypeConfigComposite requestArea;
  protected MsgTypeConfigComposite responseArea; 
  /**
   * Resolves schema refs into SchemaInfo, used by XmlElementField for element and type names.
   */
  protected IResourceService resourceService = AlsbCore.getResourceService();
  /**
   * Lists MFL and XMLSchema refs in a container, used by the name fields for matching.
   */
  protected IResourceMetadataService metaService = AlsbCore.getResourceMetadataService();
  /**
   * Result of the rule that request and response may not both be "none"; only NoneRadioField and
   * clearRadioErrors replace it, and getValidationError checks it before either area status.
   */
  protected Status noneStatus = new Status(IStatus.OK, ID, IStatus.OK, "", null);
  
  /**
   * Builds all widgets during construction, so a subclass's getResourceContainer must be ready to
   * answer before this constructor returns.
   */
  protected MsgTypeComposite(Composite parent, ServiceObject service)
  {
    super(parent, service);
    this.createClient(parent);
  }
  
  /**
   * Order matters: controls must exist before initControls selects radios and fills fields, and
   * listeners are attached last so that filling the widgets does not fire the handlers that write
   * into the service. Returns this composite, not mainComposite.
   */
  protected Composite createClient(Composite parent)
  {
    createControls(this.mainComposite);
    // Computes the preferred size (-1 means SWT.DEFAULT in both directions) and applies it to
    // mainComposite.
    this.mainComposite.setSize(this.mainComposite.computeSize(-1, -1));
    initControls();
    enableListeners();
    return this;
  }

  /**
   * Only a service whose getType() is 3 has its stored request and response types shown; any other
   * type starts both areas on "none".
   */
  protected void initControls()
  {
    if (this._service.getType() == 3)
    {
      selectRadio(this.requestArea, this._service.getRequestMessageTypeInt());
      selectRadio(this.responseArea, this._service.getResponseMessageTypeInt());
    }
    else 
    {
      // -1 matches no case in selectRadio, so the default branch selects the none button.
      selectRadio(this.requestArea, -1);
      selectRadio(this.responseArea, -1);
    }
    
    // Evaluates the both-none rule once after the radios are set, so noneStatus matches the
    // initial selection before the user changes anything. With type -1 on both areas this yields
    // an ERROR status.
    handleModify(this.requestArea.noneAssistedField);
    handleModify(this.responseArea.noneAssistedField);
  }
  
  /**
   * Attaching twice without detaching registers the listeners twice, so calls must alternate with
   * disableListeners, as propertyChange does.
   */
  protected void enableListeners()
  {
    this.requestArea.enableListeners();
    this.responseArea.enableListeners();
  }
  
  protected void disableListeners()
  {
    this.requestArea.disableListeners();
    this.responseArea.disableListeners();
  }
  
  /**
   * Only selects and fills; it never clears the other radios or fields, so callers first reset the
   * area (clearRadioSelections) when an earlier selection may remain. Type codes follow the case
   * comments.
   */
  protected void selectRadio(MsgTypeConfigComposite area, int type)
  {
    switch (type)
    {
    case 2: // MFL
      area.mflButton.setSelection(true);
      // The stored MFL name for this direction is copied into the text field, with
      // Utils.convertToString applied to the stored value first.
      if (area.isRequest)
        area.mflTransformationField.setText(Utils.convertToString(this._service.getRequestMfl()));
      else
        area.mflTransformationField.setText(Utils.convertToString(this._service.getResponseMfl()));
      // Only the browse button is enabled here; the MFL text field keeps the enabled state it
      // already had.
      area.mflTransformBrowseButton.setEnabled(true);
      break; 
      
    case 4: // XML
      area.xmlButton.setSelection(true);
      if (area.isRequest)
      {
        area.xmlSchemaField.setText(Utils.convertToString(this._service.getRequestXml()));
        area.xmlSchemaElementOrTypeField.setText(Utils.convertToString(this._service.getRequestXmlBinding()));
        // The label shows whether the stored binding names a schema element or a type; with no
        // schema stored the label keeps whatever text it had.
        if (this._service.getRequest().getSchema() != null)
        {
          if (this._service.getRequest().getSchema().isSetElement())
          {
            area.xmlElementOrTypeLabel.setText("(element)");
          }
          else
          {
            area.xmlElementOrTypeLabel.setText("(type)");
          }
        }
      }
      else
      {
        area.xmlSchemaField.setText(Utils.convertToString(this._service.getResponseXml()));
        area.xmlSchemaElementOrTypeField.setText(Utils.convertToString(this._service.getResponseXmlBinding()));
        if (this._service.getResponse().getSchema() != null)
        {
          if (this._service.getResponse().getSchema().isSetElement())
          {
            area.xmlElementOrTypeLabel.setText("(element)");
          }
          else
          {
            area.xmlElementOrTypeLabel.setText("(type)");
          }
        }
      }
      // Lets the user pick a schema and element or type through the browse dialog.
      area.xmlSchemaBrowseButton.setEnabled(true);
      break; 
      
    case 3: // text
      area.textButton.setSelection(true);
      break; 
      
    case 1: // binary
      area.binaryButton.setSelection(true);
      break;
      
    case 5: // Java
      area.javaButton.setSelection(true);
      break;
      
    default:
      area.noneButton.setSelection(true);
      break;
    }
  }

  /**
   * The divider is inserted between the two areas; the response label and area attach below
   * requestArea with a 10-pixel gap.
   */
  protected void createControls(Composite parent)
  {
    createRequestMessageTypeControls(parent);
    insertGridDividerRow(parent, this.requestArea);
    createResponseMessageTypeControls(parent);
  }

  protected void createRequestMessageTypeControls(Composite parent)
  {
    // The label sits in the parent's left column; the area itself starts 170 pixels from the left
    // edge (see MsgTypeConfigComposite's layout data).
    Label label = createLabelArea(parent, ServiceText.REQUEST_MSG_TYPE.toString(), ServiceText.REQUEST_MSG_TYPE_INFO.toString());
    
    // A null top control pins the request area to the top of the parent.
    this.requestArea = new MsgTypeConfigComposite(parent, null, SWT.NONE, true);
    FormData data = new FormData();
    data.top = new FormAttachment(0, 0);
    data.left = new FormAttachment(0, 0);
    data.width = getStandardLabelWidth(label);
    label.setLayoutData(data);
  }

  protected void createResponseMessageTypeControls(Composite parent)
  {
    Label label = createLabelArea(parent, ServiceText.RESPONSE_MSG_TYPE.toString(), ServiceText.RESPONSE_MSG_TYPE_INFO.toString());
    // requestArea is passed as the control to attach below, so createRequestMessageTypeControls
    // must run first.
    this.responseArea = new MsgTypeConfigComposite(parent, this.requestArea, SWT.NONE, false);
    
    FormData data = new FormData();
    // Keeps the response label level with the response area, which also attaches 10 pixels below
    // requestArea.
    data.top = new FormAttachment(this.requestArea, 10);
    data.left = new FormAttachment(0, 0);
    data.width = getStandardLabelWidth(label);
    label.setLayoutData(data);
  }
  
  /**
   * One panel of message-type radios for a single direction; isRequest decides whether its
   * listeners write the request or the response side of the service. Field initializers, including
   * the listener fields further down, run before the constructor body, so the listeners exist by
   * the time enableListeners is called.
   */
  protected class MsgTypeConfigComposite extends Composite
  {
    /**
     * Shadows the outer ID, so statuses built inside this class, including the noneStatus reset in
     * clearRadioErrors, carry this identifier.
     */
    public static final String ID = "com.bea.alsb.ui.wizards.pages.ServiceMessageTypeConfigWizardPage";
    protected Button noneButton;
    protected Button binaryButton;
    protected Button textButton;
    protected Button mflButton;
    protected Button xmlButton;
    protected Button javaButton;
    protected Text mflTransformationField;
    protected Text xmlSchemaField;
    protected Text xmlSchemaElementOrTypeField;
    protected Label xmlElementOrTypeLabel;
    protected Button mflTransformBrowseButton;
    protected Button xmlSchemaBrowseButton;
    /**
     * Decorated validator over the none radio; it shares the outer noneStatus, so either area's
     * copy evaluates the same rule.
     */
    protected NoneRadioField noneAssistedField;
    protected MflNameField mflAssistedField;
    protected XmlNameField xmlAssistedField;
    protected XmlElementField xmlElementAssistedField;
    /**
     * The area's current validation result, replaced by whichever assisted field was checked last
     * (MFL name, schema name or element name); read by getValidationError, getRequestStatus and
     * getResponseStatus.
     */
    protected Status status;
    protected boolean isRequest;
    
    public MsgTypeConfigComposite(Composite parent, Control top, int style, boolean isRequest)
    {
      super(parent, style);
      
      this.isRequest = isRequest;
      
      FormLayout layout = new FormLayout();
      layout.marginWidth = 1;
      layout.marginHeight = 2;
      setLayout(layout);
      FormData data = new FormData();
      
      // Stacks a later area 10 pixels below the control it is given.
      if (top == null)
        data.top = new FormAttachment(0, 0);
      else
        data.top = new FormAttachment(top, 10);
      // Leaves a 170-pixel column on the left for the direction label; the right edge stretches
      // with the parent.
      data.left = new FormAttachment(0, 170);
      data.right = new FormAttachment(100, 0);
      setLayoutData(data);
      
      // Starts as OK, so a fresh area never blocks the page by itself.
      this.status = new Status(IStatus.OK, ID, IStatus.OK, "", null);
      
      // Every control is created before any layout data is set, because the layout attaches
      // earlier rows to later-created controls such as xmlElementOrTypeLabel and
      // xmlSchemaElementOrTypeField.
      createControls(this);
      layoutControls();
    }
    
    protected void createControls(Composite parent)
    {
      createNoneRadioArea(parent);
      createBinaryRadioArea(parent);
      createTextRadioArea(parent);
      createMflRadioArea(parent);
      createXmlRadioArea(parent);
      createJavaRadioArea(parent);
    }
    
    protected void layoutControls()
    {
      layoutNoneRadioArea();
      layoutBinaryRadioArea();
      layoutTextRadioArea();
      layoutMflRadioArea();
      layoutXmlRadioArea();
      layoutJavaRadioArea();
    }
    
    /**
     * Adds each listener field to its widget; the same instances are removed in disableListeners,
     * so add and remove stay paired.
     */
    protected void enableListeners()
    {
      enableBasicRadioListeners();
      enableNoneListeners();
      enableMflListeners();
      enableXmlListeners();
    }
    
    protected void disableListeners()
    {
      disableBasicRadioListeners();
      disableNoneListeners();
      disableMflListeners();
      disableXmlListeners();
    }
    
    /**
     * Removes both the per-button selection listener and the outer composite, which is registered
     * as an untyped SWT Selection listener on every radio.
     */
    protected void disableBasicRadioListeners()
    {
      this.noneButton.removeSelectionListener(this.noneButtonListener);
      this.binaryButton.removeSelectionListener(this.binaryButtonListener);
      this.textButton.removeSelectionListener(this.textButtonListener);
      this.mflButton.removeSelectionListener(this.mflButtonListener);
      this.xmlButton.removeSelectionListener(this.xmlButtonListener);
      this.javaButton.removeSelectionListener(this.javaButtonListener);
      this.noneButton.removeListener(SWT.Selection, MsgTypeComposite.this);
      this.binaryButton.removeListener(SWT.Selection, MsgTypeComposite.this);
      this.textButton.removeListener(SWT.Selection, MsgTypeComposite.this);
      this.mflButton.removeListener(SWT.Selection, MsgTypeComposite.this);
      this.xmlButton.removeListener(SWT.Selection, MsgTypeComposite.this);
      this.javaButton.removeListener(SWT.Selection, MsgTypeComposite.this);
    }
    
    /**
     * Each radio gets a listener that stores its message type, plus the outer composite as a
     * Selection listener so the page reacts to the change.
     */
    protected void enableBasicRadioListeners()
    {
      this.noneButton.addSelectionListener(this.noneButtonListener);
      this.binaryButton.addSelectionListener(this.binaryButtonListener);
      this.textButton.addSelectionListener(this.textButtonListener);
      this.mflButton.addSelectionListener(this.mflButtonListener);
      this.xmlButton.addSelectionListener(this.xmlButtonListener);
      this.javaButton.addSelectionListener(this.javaButtonListener);
      this.noneButton.addListener(SWT.Selection, MsgTypeComposite.this);
      this.binaryButton.addListener(SWT.Selection, MsgTypeComposite.this);
      this.textButton.addListener(SWT.Selection, MsgTypeComposite.this);
      this.mflButton.addListener(SWT.Selection, MsgTypeComposite.this);
      this.xmlButton.addListener(SWT.Selection, MsgTypeComposite.this);
      this.javaButton.addListener(SWT.Selection, MsgTypeComposite.this);
    }
    
    /**
     * A second listener on the none button, separate from noneButtonListener, that re-checks the
     * both-none rule and refreshes the page.
     */
    protected void enableNoneListeners()
    {
      this.noneButton.addSelectionListener(doubleNoneButtonListener);
    }
    
    protected void disableNoneListeners()
    {
      this.noneButton.removeSelectionListener(doubleNoneButtonListener);
    }

    /**
     * The MFL radio gets mflButtonListener2 in addition to its basic radio listener; text changes
     * both validate the name and notify the outer composite.
     */
    protected void enableMflListeners()
    {
      this.mflButton.addSelectionListener(mflButtonListener2);
      this.mflTransformationField.addModifyListener(mflTransformationFieldListener);
      this.mflTransformationField.addListener(SWT.Modify, MsgTypeComposite.this);
      this.mflTransformBrowseButton.addSelectionListener(mflTransformBrowseButtonListener);
    }
    
    protected void disableMflListeners()
    {
      this.mflButton.removeSelectionListener(mflButtonListener2);
      this.mflTransformationField.removeModifyListener(mflTransformationFieldListener);
      this.mflTransformationField.removeListener(SWT.Modify, MsgTypeComposite.this);
      this.mflTransformBrowseButton.removeSelectionListener(mflTransformBrowseButtonListener);
    }
    
    /**
     * xmlSchemaFieldListener is added to both text fields, so a change in either one can write the
     * schema and element into the service once both are complete. Because it is added to the
     * element field first, it runs before that field's own validation listener.
     */
    protected void enableXmlListeners()
    {
      this.xmlButton.addSelectionListener(xmlButtonListener2);
      this.xmlSchemaField.addModifyListener(xmlSchemaFieldListener);
      this.xmlSchemaField.addListener(SWT.Modify, MsgTypeComposite.this);
      this.xmlSchemaBrowseButton.addSelectionListener(xmlSchemaBrowseButtonListener);
      this.xmlSchemaElementOrTypeField.addModifyListener(xmlSchemaFieldListener);
      this.xmlSchemaElementOrTypeField.addModifyListener(xmlSchemaElementOrTypeFieldListener);
      this.xmlSchemaElementOrTypeField.addListener(SWT.Modify, MsgTypeComposite.this);
    }
    
    protected void disableXmlListeners()
    {
      this.xmlButton.removeSelectionListener(xmlButtonListener2);

      this.xmlSchemaField.removeModifyListener(xmlSchemaFieldListener);
      this.xmlSchemaField.removeListener(SWT.Modify, MsgTypeComposite.this);
      this.xmlSchemaBrowseButton.removeSelectionListener(xmlSchemaBrowseButtonListener);
      this.xmlSchemaElementOrTypeField.removeModifyListener(xmlSchemaFieldListener);
      this.xmlSchemaElementOrTypeField.removeModifyListener(xmlSchemaElementOrTypeFieldListener);
      this.xmlSchemaElementOrTypeField.removeListener(SWT.Modify, MsgTypeComposite.this);
    }
    
    /**
     * Resets both noneStatus and this area's status to severity OK, so no earlier error blocks the
     * page until the next check runs.
     */
    protected void clearRadioErrors()
    {
      MsgTypeComposite.this.noneStatus = new Status(IStatus.OK, ID, IStatus.OK, "", null);
      this.status = new Status(IStatus.OK, ID, IStatus.INFO, "", null);
    }

    
    protected void createNoneRadioArea(Composite parent)
    {
      this.noneButton = MsgTypeComposite.this.controlFactory.createButton(parent, SWT.RADIO);
      // The decoration shows the both-none error beside the none radio.
      ControlDecoration decoration = new ControlDecoration(this.noneButton, AssistedComposite.getDecorationLocationBits());
      decoration.setMarginWidth(AssistedComposite.marginWidth);
      this.noneAssistedField = new NoneRadioField(decoration, this.noneButton, new TextContentAdapter());
      this.noneButton.setText(ServiceText.MSG_TYPE_NONE.toString());
      
      // Same attachment that layoutNoneRadioArea sets again; the none radio is the top row of the
      // area.
      FormData data = new FormData();
      data.top = new FormAttachment(0, 0);
      data.left = new FormAttachment(0, 0);
      this.noneButton.setLayoutData(data);
    }
    
    protected void layoutNoneRadioArea()
    {
      FormData data = new FormData();
      data.top = new FormAttachment(0, 0);
      data.left = new FormAttachment(0, 0);
      this.noneButton.setLayoutData(data);
    }

    protected void createBinaryRadioArea(Composite parent)
    {
      this.binaryButton = MsgTypeComposite.this.controlFactory.createButton(parent, SWT.RADIO);
      this.binaryButton.setText(ServiceText.MSG_TYPE_BINARY.toString());
    }
    
    protected void layoutBinaryRadioArea()
    {
      FormData data = new FormData();
      // Each simple radio row hangs 5 pixels below the row above it.
      data.top = new FormAttachment(this.noneButton, 5);
      data.left = new FormAttachment(0, 0);
      this.binaryButton.setLayoutData(data);
    }

    protected void createTextRadioArea(Composite parent)
    {
      this.textButton = MsgTypeComposite.this.controlFactory.createButton(parent, SWT.RADIO);
      this.textButton.setText(ServiceText.MSG_TYPE_TEXT.toString());
    }
    
    protected void layoutTextRadioArea()
    {
      FormData data = new FormData();
      data.top = new FormAttachment(this.binaryButton, 5);
      data.left = new FormAttachment(0, 0);
      this.textButton.setLayoutData(data);
    }
    
    protected void createMflRadioArea(Composite parent)
    {
      //MFL radio button
      this.mflButton = MsgTypeComposite.this.controlFactory.createButton(parent, SWT.RADIO);
      this.mflButton.setText(ServiceText.MSG_TYPE_MFL.toString());

      //MFL name field
      this.mflTransformationField = MsgTypeComposite.this.controlFactory.createText(parent, SWT.SINGLE);
      ControlDecoration decoration = new ControlDecoration(this.mflTransformationField, AssistedComposite.getDecorationLocationBits());
      decoration.setMarginWidth(AssistedComposite.marginWidth);

      // The status argument is ignored by MflNameField's constructor; the field builds its own
      // Status on its first check.
      this.mflAssistedField = new MflNameField(decoration, this.mflTransformationField, new TextContentAdapter(), this.mflButton, this.status);
      this.mflTransformationField.setFont(getFont());
      // Attaches a proposal popup for MFL ref names driven by
      // MflNameField.getContentProposalProvider.
      installContentProposalAdapter(this.mflTransformationField, this.mflAssistedField, new TextContentAdapter());
      
      //MFL browse button
      this.mflTransformBrowseButton = MsgTypeComposite.this.controlFactory.createButton(parent, SWT.PUSH);
      this.mflTransformBrowseButton.setText(EditorMessages.BROWSE);
      this.mflTransformBrowseButton.setToolTipText(ServiceText.BROWSE_MFLS.toString());
      
      // Both MFL controls start disabled; selectRadio and handleMflSelected enable the browse
      // button.
      this.mflTransformationField.setEnabled(false);
      this.mflTransformBrowseButton.setEnabled(false);
    }
    
    protected void layoutMflRadioArea()
    {
      FormData data = new FormData();
      data.top = new FormAttachment(this.textButton, 5);
      data.left = new FormAttachment(0, 0);
      this.mflButton.setLayoutData(data);
      data = new FormData();
      data.top = new FormAttachment(this.textButton, 5);
      data.left = new FormAttachment(this.mflButton, 10);
      // The text field stops 5 pixels left of xmlElementOrTypeLabel so the MFL and XML fields
      // share one right edge.
      data.right = new FormAttachment(this.xmlElementOrTypeLabel, -5);
      this.mflTransformationField.setLayoutData(data);
      data = new FormData();
      // The utility offset is added to the usual 5-pixel gap so the push button lines up with the
      // text field beside it.
      data.top = new FormAttachment(this.textButton, 5 + MsgTypeComposite.this.controlFactory.getUtils().getButtonTopOffset());
      // Placed just right of the element field, which puts both browse buttons in the same column.
      data.left = new FormAttachment(this.xmlSchemaElementOrTypeField, 5);
      this.mflTransformBrowseButton.setLayoutData(data);
    }
    
    protected void createXmlRadioArea(Composite parent)
    {
      this.xmlButton = MsgTypeComposite.this.controlFactory.createButton(parent, SWT.RADIO);
      this.xmlButton.setText(ServiceText.MSG_TYPE_XML.toString());

      this.xmlSchemaField = MsgTypeComposite.this.controlFactory.createText(parent, SWT.SINGLE);
      ControlDecoration decoration = new ControlDecoration(this.xmlSchemaField, AssistedComposite.getDecorationLocationBits());
      decoration.setMarginWidth(AssistedComposite.marginWidth);
      // The area's current status is passed in and becomes XmlNameField's initial status.
      this.xmlAssistedField = new XmlNameField(decoration, this.xmlSchemaField, new TextContentAdapter(), this.status, this.xmlButton);
      this.xmlSchemaField.setText("");
      this.xmlSchemaField.setFont(getFont());
      installContentProposalAdapter(this.xmlSchemaField, this.xmlAssistedField, new TextContentAdapter());
      this.xmlSchemaField.setEnabled(false);
      
      this.xmlSchemaBrowseButton = MsgTypeComposite.this.controlFactory.createButton(parent, SWT.CENTER);
      this.xmlSchemaBrowseButton.setText(EditorMessages.BROWSE);
      this.xmlSchemaBrowseButton.setToolTipText(ServiceText.BROWSE_XML_SCHEMAS.toString());
      this.xmlSchemaBrowseButton.setEnabled(false);
      
      MsgTypeComposite.this.controlFactory.createLabel(parent, SWT.NONE);
      this.xmlSchemaElementOrTypeField = MsgTypeComposite.this.controlFactory.createText(parent, SWT.SINGLE);
      ControlDecoration decoration1 = new ControlDecoration(this.xmlSchemaElementOrTypeField, AssistedComposite.getDecorationLocationBits());
      decoration1.setMarginWidth(AssistedComposite.marginWidth);
      this.xmlElementOrTypeLabel = MsgTypeComposite.this.controlFactory.createLabel(parent, SWT.LEFT);
      // The element field validates against the schema named in xmlSchemaField and uses
      // xmlElementOrTypeLabel to show whether a proposal was an element or a type.
      this.xmlElementAssistedField = new XmlElementField(decoration1,this.xmlSchemaElementOrTypeField, new TextContentAdapter(), this.status, this.xmlButton, this.xmlSchemaField, this.xmlElementOrTypeLabel);
      this.xmlSchemaElementOrTypeField.setText("");
      this.xmlSchemaElementOrTypeField.setFont(getFont());
      installContentProposalAdapter(this.xmlSchemaElementOrTypeField, this.xmlElementAssistedField, new TextContentAdapter());
      this.xmlSchemaElementOrTypeField.setEnabled(false);
      this.xmlElementOrTypeLabel.setText("(element or type)");
      // Must be set before XmlNameField.isValid runs, because that method enables, disables and
      // clears the element field.
      this.xmlAssistedField.setElementText(this.xmlSchemaElementOrTypeField);
    }
    
    protected void layoutXmlRadioArea()
    {
      FormData data = new FormData();
      // The XML row is anchored below the MFL browse button rather than the MFL text field, so the
      // taller of the two sets the gap.
      data.top = new FormAttachment(this.mflTransformBrowseButton, 5);
      data.left = new FormAttachment(0, 0);
      this.xmlButton.setLayoutData(data);
      data = new FormData();
      data.top = new FormAttachment(this.mflTransformBrowseButton, 5);
      data.left = new FormAttachment(this.xmlButton, 10);
      data.right = new FormAttachment(this.xmlElementOrTypeLabel, -5);
      this.xmlSchemaField.setLayoutData(data);
      data = new FormData();
      data.top = new FormAttachment(this.mflTransformBrowseButton, 5 + MsgTypeComposite.this.controlFactory.getUtils().getButtonTopOffset());
      data.left = new FormAttachment(this.xmlSchemaElementOrTypeField, 5);
      this.xmlSchemaBrowseButton.setLayoutData(data);
      data = new FormData();
      // The element row sits under the XML browse button and shares its left and right edges with
      // the schema field above it.
      data.top = new FormAttachment(this.xmlSchemaBrowseButton, 5);
      data.left = new FormAttachment(this.xmlButton, 10);
      data.right = new FormAttachment(this.xmlElementOrTypeLabel, -5);
      this.xmlSchemaElementOrTypeField.setLayoutData(data);
      data = new FormData();
      data.top = new FormAttachment(this.xmlSchemaBrowseButton, 5);
      // The label is right-aligned to the area edge; both text fields stop 5 pixels short of its
      // left side.
      data.right = new FormAttachment(100, 0);
      this.xmlElementOrTypeLabel.setLayoutData(data);
    }
    
    protected void createJavaRadioArea(Composite parent)
    {
      this.javaButton = MsgTypeComposite.this.controlFactory.createButton(parent, SWT.RADIO);
      this.javaButton.setText(ServiceText.MSG_TYPE_JAVA.toString());
    }
    
    protected void layoutJavaRadioArea()
    {
      FormData data = new FormData();
      // The Java radio is the last row, under the element field.
      data.top = new FormAttachment(this.xmlSchemaElementOrTypeField, 5);
      data.left = new FormAttachment(0, 0);
      this.javaButton.setLayoutData(data);
    }
    
    /**
     * Called with the MFL radio's new selection state. Clearing errors first keeps an old error
     * from blocking the page; on deselection the name is emptied, then the field is re-checked and
     * its status copied into the area before handleEvent(null) refreshes the page.
     */
    protected void handleMflSelected(boolean flag)
    {
      clearRadioErrors();
      if (!flag)
        this.mflTransformationField.setText("");
      this.mflTransformBrowseButton.setEnabled(flag);
      
      handleModify(this.mflAssistedField);
      // mflAssistedField.status is null until its isValid has run, so this copy relies on
      // handleModify having evaluated the field.
      this.status = this.mflAssistedField.status;
      handleEvent(null);
    }
    
    /**
     * On deselection the schema name, element name and element-or-type label are reset; emptying
     * the text fields fires their modify listeners while listeners are attached.
     */
    protected void handleXmlSelected(boolean flag)
    {
      clearRadioErrors();
      if (!flag)
      {
        this.xmlSchemaField.setText("");
        this.xmlSchemaElementOrTypeField.setText("");
        this.xmlElementOrTypeLabel.setText("(element or type)");
      }
      this.xmlSchemaBrowseButton.setEnabled(flag);
    }
    
    
    /**
     * One listener per radio, each bound to this area and the message type it stores; the none
     * radio stores null.
     */
    SelectionListener noneButtonListener = addRadioListener(this,null);
    SelectionListener binaryButtonListener = addRadioListener(this,MixedTypeChoice.BINARY);
    SelectionListener textButtonListener = addRadioListener(this,MixedTypeChoice.TEXT);
    SelectionListener mflButtonListener = addRadioListener(this,MixedTypeChoice.MFL);
    SelectionListener xmlButtonListener = addRadioListener(this,MixedTypeChoice.XML);
    SelectionListener javaButtonListener = addRadioListener(this,MixedTypeChoice.JAVA);
    
    /**
     * Runs alongside noneButtonListener; handleEvent(null) notifies the outer composite without a
     * real SWT event.
     */
    DefaultSelectionListener doubleNoneButtonListener = new DefaultSelectionListener()
    {
      public void widgetSelected(SelectionEvent e)
      {
        handleModify(noneAssistedField);
        handleEvent(null);
      }
    };
    
    ModifyListener mflTransformationFieldListener = new ModifyListener()
    {
      public void modifyText(ModifyEvent e)
      {
        // Checks the typed name and copies the result into the area status on every keystroke.
        handleModify(mflAssistedField);
        status = mflAssistedField.status;
        // Only a name that exactly equals the full name of an existing MFL ref is stored, so
        // partial input never reaches the service. For example, typing toward a ref named
        // "X/Order" stores nothing at "X/Ord" and stores it at "X/Order".
        if (mflAssistedField.isComplete())
        {
          if (isRequest)
            _service.setRequestMfl(mflTransformationField.getText());
          else
            _service.setResponseMfl(mflTransformationField.getText());
        }
      }
    };
    
    DefaultSelectionListener mflButtonListener2 = new DefaultSelectionListener()
    {
      public void widgetSelected(SelectionEvent e)
      {
        handleMflSelected(mflButton.getSelection());
      }
    };
    
    DefaultSelectionListener mflTransformBrowseButtonListener = new DefaultSelectionListener()
    {
      public void widgetSelected(SelectionEvent e)
      {
        // Lists MFL resources of the subclass's container.
        AlsbTreeSelectionDialog mflResourceDialog = new AlsbTreeSelectionDialog(getShell(), "MFL", getResourceContainer());
        mflResourceDialog.setTitle(ServiceMessages.MsgTypeConfigComposite_ResourceDialog_MFL_title);
        // Preselects the current name in the dialog, but only when the field is not empty.
        if (Utils.convertToString(mflTransformationField.getText()).length() > 0)
          mflResourceDialog.setInitialSelections(new Ref[]{ ResourceUtils.makeRef("MFL",mflTransformationField.getText())});
        mflResourceDialog.open();
        Ref choice = (Ref)mflResourceDialog.getFirstResult();
        // Setting the text fires mflTransformationFieldListener, which checks the name and stores
        // it in the service.
        if (choice != null)
        {
          mflTransformationField.setText(choice.getFullName());
        }
      }
    };
    
    ModifyListener xmlSchemaFieldListener = new ModifyListener()
    {
      public void modifyText(ModifyEvent e)
      {
        // A change of the schema name is validated and its result becomes the area status, as the
        // MFL name's does.
        if (e.widget == xmlSchemaField)
        {
          handleModify(xmlAssistedField);
          status = xmlAssistedField.status;
        }
        // Both names must match existing resources exactly before anything is written, so a
        // partial schema or element name leaves the service unchanged.
        if (xmlAssistedField.isComplete() && xmlElementAssistedField.isComplete())
        {
          String field = xmlSchemaElementOrTypeField.getText();
          // True only when the label reads "(element)"; both "(type)" and "(element or type)"
          // store the binding as a type.
          boolean flag = xmlElementOrTypeLabel.getText().equals("(element)".toString());
          if (isRequest)
            _service.setRequestXml(xmlSchemaField.getText(), flag, field);
          else
            _service.setResponseXml(xmlSchemaField.getText(), flag, field);
        }
      }
    };
        
    DefaultSelectionListener xmlSchemaBrowseButtonListener = new DefaultSelectionListener()
    {
      public void widgetSelected(SelectionEvent e)
      {
        // Opens a schema picker over the container's XMLSchema resources; the final argument's
        // meaning is defined by AlsbSchemaSelectionDialog.
        AlsbSchemaSelectionDialog schemaResourceDialog = new AlsbSchemaSelectionDialog(getShell(), "XMLSchema",getResourceContainer(),true);
        schemaResourceDialog.setTitle(ServiceMessages.MsgTypeConfigComposite_ResourceDialog_XML_title);
        if (Utils.convertToString(xmlSchemaField.getText()).length() > 0)
        {
          // With an element or type name present, the picker is positioned on that entry as well;
          // the boolean is true when the label reads "(type)".
          if (Utils.convertToString(xmlSchemaElementOrTypeField.getText()).length() > 0)
            schemaResourceDialog.setInitialSelection(ResourceUtils.makeRef("XMLSchema",xmlSchemaField.getText()), xmlSchemaElementOrTypeField.getText(), xmlElementOrTypeLabel.getText().equals("(type)".toString()));
          else
            schemaResourceDialog.setInitialSelection(ResourceUtils.makeRef("XMLSchema",xmlSchemaField.getText()));
        }
        if (schemaResourceDialog.open() == Dialog.OK)
        {
          AlsbAbstractSchemaSelectionDialog.SchemaObject choice = (AlsbAbstractSchemaSelectionDialog.SchemaObject)schemaResourceDialog.getFirstResult();
          if (choice != null)
          {
            // The label is set before either text changes, so the write-back in
            // xmlSchemaFieldListener reads the right element-or-type flag.
            if (choice.isTypeOrPort())
              xmlElementOrTypeLabel.setText("(type)".toString());
            else
              xmlElementOrTypeLabel.setText("(element)".toString());
            // The schema name is set before the element name. XmlNameField.isValid without
            // finalCheck empties the element field, so setting the element first could wipe it.
            xmlSchemaField.setText(choice.getRef().getFullName());
            xmlSchemaElementOrTypeField.setText(choice.getContent());
          }
          else
          {
            // Confirming with no selection removes the XML binding for this direction and resets
            // all three XML widgets.
            if (isRequest)
              _service.setRequestXml(null , false, null);
            else
              _service.setResponseXml(null , false, null);
            xmlSchemaField.setText("");
            xmlSchemaElementOrTypeField.setText("");
            xmlElementOrTypeLabel.setText("(element or type)");
          }
        }
      }
    };
        
    DefaultSelectionListener xmlButtonListener2 = new DefaultSelectionListener()
    {
      public void widgetSelected(SelectionEvent e)
      {
        handleXmlSelected(xmlButton.getSelection());
      }
    };    
        
    ModifyListener xmlSchemaElementOrTypeFieldListener = new ModifyListener()
    {
      public void modifyText(ModifyEvent e)
      {
        // Checks the typed element or type name against the current schema and makes the result
        // the area status.
        handleModify(xmlElementAssistedField);
        status = xmlElementAssistedField.status;
      }
    };    
  }
  
  /**
   * Builds the selection listener for one radio. Both areas' none checks are re-run because the
   * both-none rule depends on the two areas together; handleEvent(null) then refreshes the page.
   */
  protected SelectionListener addRadioListener(final MsgTypeConfigComposite comp, final MixedTypeChoice.Enum name)
  {
    return new DefaultSelectionListener()
    {
      public void widgetSelected(SelectionEvent e)
      {
        if (comp.isRequest)
          MsgTypeComposite.this._service.setRequestMessageType(name);
        else
          MsgTypeComposite.this._service.setResponseMessageType(name);
        handleModify(MsgTypeComposite.this.requestArea.noneAssistedField);
        handleModify(responseArea.noneAssistedField);
        handleEvent(null);
      }
    };
  }
  
  /**
   * Precedence is the both-none rule, then the request area, then the response area, and the first
   * ERROR found wins. An ERROR with an empty message returns null, which lets the page continue.
   * For example, with both radios on none, ERROR_BOTH_NONE is returned even if the request area
   * also holds an error.
   */
  public String getValidationError()
  {
    if (this.noneStatus.getSeverity() == IStatus.ERROR)
    {
      if (this.noneStatus.getMessage().equals(""))
        return null;
      return this.noneStatus.getMessage();
    }
    
    if (this.requestArea.status.getSeverity() == IStatus.ERROR)
    {
      if (this.requestArea.status.getMessage().equals(""))
        return null;
      return this.requestArea.status.getMessage();
    }
    
    if (this.responseArea.status.getSeverity() == IStatus.ERROR)
    {
      if (this.responseArea.status.getMessage().equals(""))
        return null;
      return this.responseArea.status.getMessage();
    }
    
    return null;
  }
  
  /**
   * Container that MFL and schema refs are listed from and that the browse dialogs show.
   */
  protected abstract IContainer getResourceContainer();

  /**
   * Validator for the rule that request and response cannot both be "none"; its result goes to the
   * outer noneStatus rather than to an area status.
   */
  protected class NoneRadioField extends AssistedField
  {
    String error;
    Status status;
    
    public NoneRadioField(ControlDecoration decoration, Control control, IControlContentAdapter adapter)
    {
      super(decoration, control, adapter);
    }

    /**
     * Passes as soon as either area's none radio is unselected. Only when both are selected does
     * it fail, storing ERROR_BOTH_NONE in noneStatus and error.
     */
    public boolean isValid(boolean finalCheck)
    {
      if (!requestArea.noneButton.getSelection())
      {
        this.error = "";
        MsgTypeComposite.this.noneStatus = new Status(IStatus.OK, ID, IStatus.OK, this.error, null);
        return true;
      }
      if (!responseArea.noneButton.getSelection())
      {
        this.error = "";
        MsgTypeComposite.this.noneStatus = new Status(IStatus.OK, ID, IStatus.OK, this.error, null);
        return true;
      }
      this.error = ServiceText.ERROR_BOTH_NONE.toString();
      MsgTypeComposite.this.noneStatus = new Status(IStatus.ERROR, ID, IStatus.OK, this.error, null);
      return false;
    }

    public String getErrorMessage()
    {
      return this.error;
    }

    public boolean isWarning(boolean finalCheck)
    {
      return false;
    }

    public boolean isRequiredField()
    {
      return false;
    }
  }
  
  /**
   * Validates the MFL name typed for one area and offers MFL ref names as proposals.
   */
  protected class MflNameField extends AssistedField
  {
    String error;
    Button button;
    Status status;
    /**
     * Cached MFL refs of the container; isValid reloads it on each check and isComplete loads it
     * only when still null.
     */
    Set<Ref> list;
    
    public MflNameField(ControlDecoration decoration, Control control, IControlContentAdapter adapter, Button button, Status result)
    {
      super(decoration, control, adapter);
      this.button = button;
    }
    
    /**
     * Passes when the MFL radio is not selected. Otherwise an empty name reports
     * ERROR_NO_MFL_NAME, an exact full-name match passes, and anything else, including a failure
     * to load refs, reports ERROR_INVALID_REF. The result is stored in status, which the area
     * copies after handleModify.
     */
    public boolean isValid(boolean finalCheck)
    {
      String name = getContents();
      try
      {
        if (!this.button.getSelection())
        {
          this.error = "";
          this.status = new Status(IStatus.OK, ID, IStatus.OK, this.error, null);
          return true;
        }
        list = metaService.getRefs("MFL", getResourceContainer());
        if (name.length() == 0)
        {
          this.error = ServiceText.ERROR_NO_MFL_NAME.toString();
          this.status = new Status(IStatus.ERROR, ID, IStatus.OK, this.error, null);
          return false;
        }
        else if (isComplete())
        {
          this.error = "";
          this.status = new Status(IStatus.OK, ID, IStatus.OK, this.error, null);
          return true;
        }
        else
        {
          this.error = ServiceText.ERROR_INVALID_REF.toString();
          this.status = new Status(IStatus.ERROR, ID, IStatus.OK, this.error, null);
          return false;
        }
      }
      catch (Exception ex)
      {
        CommonPlugin.logError("com.bea.alsb.ui", "Unable to load MFL refs", ex);
        ex.printStackTrace();
      }
      this.error = ServiceText.ERROR_INVALID_REF.toString();
      this.status = new Status(IStatus.ERROR, ID, IStatus.OK, this.error, null);
      return false;
    }
    
    /**
     * Exact, case-sensitive comparison with each ref's full name. If loading the refs throws, the
     * error is printed and the name counts as incomplete.
     */
    public boolean isComplete()
    {
      String name = getContents();
      try
      {
        if (list == null)
          list = metaService.getRefs("MFL", getResourceContainer());
        Iterator it = list.iterator();
        while (it.hasNext())
          if (((Ref)it.next()).getFullName().equals(name))
            return true;
      }
      catch (Exception ex)
      {
        ex.printStackTrace();
      }
      return false;
    }

    public String getErrorMessage()
    {
      return this.error;
    }

    public boolean isWarning(boolean finalCheck)
    {
      return false;
    }

    public boolean hasContentAssist()
    {
      return false;
    } 
    
    /**
     * Proposals are built by the inherited getRefContentProposalProvider from this container's MFL
     * refs.
     */
    public IContentProposalProvider getContentProposalProvider()
    {
      return getRefContentProposalProvider("MFL", getResourceContainer());
    }
    
    public boolean isRequiredField()
    {
      return false;
    }
  }
  
  /**
   * Validates the XML schema name for one area and also controls the element field, enabling,
   * disabling or clearing it according to the schema check.
   */
  protected class XmlNameField extends AssistedField
  {
    String error;
    Set<Ref> list;
    Button button;
    Text elementText;
    Status status;

    /**
     * Starts with the status of the area that created it and an empty error message.
     */
    public XmlNameField(ControlDecoration decoration, Control control, IControlContentAdapter adapter, Status result, Button button)
    {
      super(decoration, control, adapter);
      this.error = "";
      this.status = result;
      this.button = button;
    }
    
    void setElementText(Text elementText) 
    {
      this.elementText = elementText;
    }
    
    /**
     * Passes when the XML radio is unselected or the name is empty. A final check needs an exact
     * ref match: on success the element field is enabled, on failure it is emptied and disabled. A
     * non-final check empties the element field and passes when any ref's full name starts with
     * the input, so "X/Or" passes while a ref "X/Order" exists. No prefix match, or a load
     * failure, disables the element field and reports ERROR_INVALID_REF.
     */
    public boolean isValid(boolean finalCheck)
    {
      String name = getContents();
      try
      {
        if (!this.button.getSelection())
        {
          this.status = new Status(IStatus.OK, ID, IStatus.WARNING, this.error, null);
          return true;
        }
        if (name.length() == 0)
        {
          this.status = new Status(IStatus.OK, ID, IStatus.WARNING, this.error, null);
          return true;
        }
        // The ref list is reloaded on every check so that newly created schemas are found.
        list = metaService.getRefs("XMLSchema", getResourceContainer());
        if (finalCheck)
        {
          if (isComplete())
          {
            this.status = new Status(IStatus.OK, ID, IStatus.WARNING, this.error, null);
            this.elementText.setEnabled(true);
            return true;
          }
          else
          {
            this.error = ServiceText.ERROR_INVALID_REF.toString();
            this.status = new Status(IStatus.ERROR, ID, IStatus.WARNING, this.error, null);
            this.elementText.setText("");
            this.elementText.setEnabled(false);
            return false;
          }

        }
        else
        {
          // Any change to the schema name invalidates the chosen element, so the element field is
          // emptied before prefix matching.
          this.elementText.setText("");
          Iterator it = list.iterator();
          while(it.hasNext()) 
          {
            if (((Ref)it.next()).getFullName().startsWith(name))
            {
              this.status = new Status(IStatus.OK, ID, IStatus.WARNING, this.error, null);
              return true;
            }
          }
        }
      }
      catch (Exception ex)
      {
        CommonPlugin.logError("com.bea.alsb.ui", "Unable to load XML Schema refs", ex);
        ex.printStackTrace();
      }
      this.elementText.setEnabled(false);
      this.error = ServiceText.ERROR_INVALID_REF.toString();
      this.status = new Status(IStatus.ERROR, ID, IStatus.WARNING, this.error, null);
      return false;
    }
    
    /**
     * Exact full-name match against the cached schema refs, loading them when the cache is still
     * null; a lookup failure counts as incomplete.
     */
    public boolean isComplete()
    {
      String name = getContents();
      try
      {
        if (list == null)
          list = metaService.getRefs("XMLSchema", getResourceContainer());
        Iterator it = list.iterator();
        while (it.hasNext())
          if (((Ref)it.next()).getFullName().equals(name))
            return true;
      }
      catch (Exception ex)
      {
        ex.printStackTrace();
      }
      return false;
    }

    public String getErrorMessage()
    {
      return this.error;
    }

    public boolean isWarning(boolean finalCheck)
    {
      return false;
    }

    public boolean hasContentAssist()
    {
      return false;
    } 

    public IContentProposalProvider getContentProposalProvider()
    {
      return getRefContentProposalProvider("XMLSchema", getResourceContainer());
    }
    
    public boolean isRequiredField()
    {
      return false;
    }
  }
  
  /**
   * Validates the element or type name for one area against the schema named in nameText and
   * offers that schema's elements and types as proposals.
   */
  protected class XmlElementField extends AssistedField
  {
    String error;
    Button button;
    Text nameText;
    Label elementLabel;
    Status status;
    /**
     * Element and type names of the schema last loaded by isValid or the proposal provider;
     * isComplete reuses it rather than reloading.
     */
    SchemaInfo entities;

    public XmlElementField(ControlDecoration decoration, Control control, IControlContentAdapter adapter, Status result, Button button, Text nameText, Label elementLabel)
    {
      super(decoration, control, adapter);
      this.error = "";
      this.status = result;
      this.button = button;
      this.nameText = nameText;
      this.elementLabel = elementLabel;
    }

    /**
     * Passes when the XML radio is unselected or the name is empty. Otherwise it loads the named
     * schema's info. A final check needs an exact local-part match; a non-final check passes when
     * any element, then any type, has a local part starting with the input. For example, with
     * element PurchaseOrder, "Purch" passes a non-final check and only "PurchaseOrder" passes a
     * final one.
     */
    public boolean isValid(boolean finalCheck)
    {
      String element = getContents();
      try
      {
        if (!this.button.getSelection())
        {
          this.status = new Status(IStatus.OK, ID, IStatus.WARNING, this.error, null);
          return true;
        }
        if (element.length() == 0)
        {
          status = new Status(IStatus.OK, ID, IStatus.WARNING, this.error, null);
          return true;
        }
        
        Ref name = ResourceUtils.makeRef("XMLSchema",nameText.getText());
        entities = resourceService.getSchemaInfo(name, getResourceContainer());
        if (finalCheck)
        {
          if (isComplete())
          {
            this.status = new Status(IStatus.OK, ID, IStatus.WARNING, this.error, null);
            return true;
          }
          else
          {
            this.error = ServiceText.ERROR_INVALID_REF.toString();
            this.status = new Status(IStatus.ERROR, ID, IStatus.WARNING, this.error, null);
            return false;
          }
        }
        
        else
        {
          // Only QName local parts are compared, so namespaces play no part in matching.
          for (Iterator it = entities.getElements().iterator(); it.hasNext(); )
          {
            if (((QName)it.next()).getLocalPart().startsWith(element))
            {
              this.status = new Status(IStatus.OK, ID, IStatus.WARNING, this.error, null);
              return true;
            }
          }
          for (Iterator it = entities.getTypes().iterator(); it.hasNext(); )
          {
            if (((QName)it.next()).getLocalPart().startsWith(element))
            {
              this.status = new Status(IStatus.OK, ID, IStatus.WARNING, this.error, null);
              return true;
            }
          }
        }
      }
      catch (Exception ex)
      {
        CommonPlugin.logError("com.bea.alsb.ui", "Unable to load XML Schema refs", ex);
        ex.printStackTrace();
      }
      this.error = ServiceText.ERROR_INVALID_REF.toString();
      this.status = new Status(IStatus.ERROR, ID, IStatus.WARNING, this.error, null);
      return false;
    }

    /**
     * False when no schema name is entered. Otherwise it compares the input with the local parts
     * of the schema's elements, then its types, and loads the schema info only when none is cached
     * yet.
     */
    public boolean isComplete()
    {
      String element = getContents();
      if (Utils.convertToString(this.nameText.getText()).length() == 0)
        return false;
      
      if (this.entities == null)
      {
        try
        {
          Ref name = ResourceUtils.makeRef("XMLSchema", nameText.getText());
          entities = resourceService.getSchemaInfo(name, getResourceContainer());
        }
        catch (Exception ex)
        {
          ex.printStackTrace();
          CommonPlugin.logError("com.bea.alsb.ui", "Unable to load XML Schema refs", ex);
        }
      }

      for (Iterator it = entities.getElements().iterator(); it.hasNext();)
        if (((QName) it.next()).getLocalPart().equals(element))
          return true;
      for (Iterator it = entities.getTypes().iterator(); it.hasNext();)
        if (((QName) it.next()).getLocalPart().equals(element))
          return true;
      return false;
    }

    public String getErrorMessage()
    {
      return this.error;
    }

    public boolean isWarning(boolean finalCheck)
    {
      return false;
    }

    public boolean hasContentAssist()
    {
      return false;
    } 

    /**
     * Each popup request reloads the schema info from the current schema name, so proposals follow
     * schema changes. Load failures are logged and give an empty list.
     */
    public IContentProposalProvider getContentProposalProvider()
    {
      return new IContentProposalProvider()
      {
        public IContentProposal[] getProposals(String contents, int position)
        {
          try
          {
            Ref name = ResourceUtils.makeRef("XMLSchema", nameText.getText());
            entities = resourceService.getSchemaInfo(name, getResourceContainer());
            return getXmlElementTypeProposals(entities, elementLabel);
          }
          catch (Exception ex)
          {
            CommonPlugin.logError("com.bea.alsb.ui", "Unable to load XML Schema", ex);
            ex.printStackTrace();
          }
          return new IContentProposal[] {};
        }
      };
    }
    
    public boolean isRequiredField()
    {
      return false;
    }
  }
  
  /**
   * Builds one proposal per schema element followed by one per type, with the index i running
   * across both loops. For example, 2 elements and 1 type give proposals 0 and 1 for the elements
   * and 2 for the type.
   */
  protected IContentProposal[] getXmlElementTypeProposals(SchemaInfo entities, final Label label)
  {
    // Null schema info yields an empty array rather than failing.
    if (entities == null)
      return new IContentProposal[] {};
    IContentProposal[] proposals = new IContentProposal[entities.getElements().size() + entities.getTypes().size()];
    int i = 0;
    for (Iterator it = entities.getElements().iterator(); it.hasNext(); i++)
    {
      final QName port = (QName)it.next();
      proposals[i] = new IContentProposal()
      {
        public String getContent()
        {
          // Applying a proposal sets the element-or-type label as a side effect;
          // xmlSchemaFieldListener reads that label to store the binding as element or type.
          label.setText("(element)".toString());
          return port.getLocalPart();
        }

        public String getLabel()
        {
          return port.getLocalPart() + " " + "(element)".toString();
        }

        public String getDescription()
        {
          return null;
        }

        public int getCursorPosition()
        {
          // Puts the cursor at the end of the inserted local part.
          return port.getLocalPart().length();
        }
      };
    }
    for (Iterator it = entities.getTypes().iterator(); it.hasNext(); i++)
    {
      final QName bindings = (QName)it.next();
      proposals[i] = new IContentProposal()
      {
        public String getContent()
        {
          label.setText("(type)".toString());
          return bindings.getLocalPart();
        }
        public String getLabel()
        {
          return bindings.getLocalPart() + " " + "(type)".toString();
        }
        public String getDescription()
        {
          return null;
        }
        public int getCursorPosition()
        {
          return  bindings.getLocalPart().length();
        }
      };
    }
    return proposals;
  }
  
  /**
   * Publishes the current validation error, or clears it when the error is null, through
   * setErrorMessage, and blocks moving on whenever an error exists.
   */
  public boolean canFlipToNextPage()
  {
    String error = getValidationError();
    setErrorMessage(error);
    if (error != null)
      return false;
    return true;
  }
  
  /**
   * Page completion, finishing and moving to the next page all depend on the same check.
   */
  public boolean isPageComplete()
  {
    return canFlipToNextPage();
  }

  public boolean canFinish()
  {
    return canFlipToNextPage();
  }
  
  /**
   * Current status of the request area, as last set by a check or a reset.
   */
  public Status getRequestStatus()
  {
    return this.requestArea.status;
  }
  
  public Status getResponseStatus()
  {
    return this.responseArea.status;
  }

  /**
   * Only a new service definition or a notify-all refreshes the panel, and a disposed composite is
   * skipped. Listeners are detached first so that emptying and refilling the fields does not store
   * those values back into the service.
   */
  public void propertyChange(PropertyChangeEvent event)
  {
    if (event.getPropertyName().equals("ServiceObject.serviceDefinition") ||
        event.getPropertyName().equals("ServiceObject.serviceNotifyAll"))
      if (!isDisposed())
      {
        disableListeners();
        clearControls();
        initControls();
        enableListeners();
      }
  }
  
  protected void clearControls()
  {
    clearRadioSelections(this.requestArea);
    clearRadioSelections(this.responseArea);
  }
  
  /**
   * Clears the errors, unselects every radio and empties the texts and label. selectRadio only
   * sets values, so this reset keeps earlier choices from lingering after the service changes.
   */
  protected void clearRadioSelections(MsgTypeConfigComposite area)
  {
    area.clearRadioErrors();
    area.noneButton.setSelection(false);
    area.binaryButton.setSelection(false);
    area.textButton.setSelection(false);
    area.mflButton.setSelection(false);
    area.mflTransformationField.setText("");
    area.xmlButton.setSelection(false);
    area.xmlSchemaField.setText("");
    area.xmlSchemaElementOrTypeField.setText("");
    area.xmlElementOrTypeLabel.setText("(element or type)");
    area.javaButton.setSelection(false);
  }
}
