/*
 * Collects a partner link type name, up to two role and port type pairs and a target WSDL path,
 * then creates the partner link type by running a CreatePartnerLinkTypeOperation through the
 * Eclipse operation history. Every editable text field shares one ModifyListener that calls
 * dialogChanged. That method checks only the widget that changed, stores a resolved port type
 * QName when one is found, and then lets enableOK decide whether OK is enabled. The port type
 * QNames live in fields that either the selection popups or the typed-name lookup fill in.
 * okPressed reads those fields and closes the dialog only when the operation succeeds.
 */
package com.bea.alsb.process.bpel.ui.swt.dialogs;

import com.bea.alsb.bpel.typesystem.core.wsdl.IWSDLPortType;
import com.bea.alsb.process.bpel.core.operations.CreatePartnerLinkTypeOperation;
import com.bea.alsb.process.bpel.ui.BPMUi;
import com.bea.alsb.process.bpel.ui.swt.dialogs.internal.AbstractCreateProjectTypesDialog;
import com.bea.alsb.process.bpel.ui.swt.internal.BPMCommonMessages;
import com.bea.alsb.process.bpel.ui.swt.popups.PortTypeSelectionPopUp;
import com.bea.alsb.process.bpel.ui.util.ParseUtils;
import com.bea.ide.common.util.XMLChar;

import java.text.MessageFormat;
import java.util.ResourceBundle;

import javax.xml.namespace.QName;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.commands.operations.IOperationHistory;
import org.eclipse.core.commands.operations.OperationHistoryFactory;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.events.VerifyEvent;
import org.eclipse.swt.events.VerifyListener;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Monitor;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Widget;

/**
 * Dialog used to create partner link type.
 */
public class CreatePartnerLinkTypeDialog extends AbstractCreateProjectTypesDialog {
  /**
   * Loaded once per class; supplies the title, labels and error strings this dialog shows.
   */
  private static ResourceBundle PROPS =
      BPMUi.getResourceBundle("strings.swt.dialogs.createpartnerlinktypedialog");

  /**
   * Divisors applied to the monitor's client-area width to get text width hints; on a
   * 1920-pixel-wide monitor this gives 240 pixels for a port type field and 192 for the role and
   * name fields.
   */
  private static final int mPortTypeTextWidth = 8;
  private static final int mRoleNameTextWidth = 10;
  private static final int mPartnerLinkTypeNameWidth = 10;


  private Text mPartnerLinkTypeName;
  private Composite mTopComposite;
  private Composite mMiddleComposite;
  private Composite mBottomComposite;
  private Text mFirstRoleName;
  private Text mSecondRoleName;
  private Button mCurrentBPELFile;
  private Button mWSDLFile;
  private Text mWSDLFileText;
  private Text mSecondPortTypeText;
  private Text mFirstPortTypeText;
  /**
   * Qualified name matched to the first port type field, set by the popup or by dialogChanged; it
   * is only ever overwritten, never reset when the field is emptied.
   */
  private QName mFirstPortTypeQName;
  private QName mSecondPortTypeQName;
  /**
   * Created lazily by getModifyListener and shared by all text fields, so each edit goes through
   * dialogChanged.
   */
  private ModifyListener mModifyListener;

  /**
   * Widgets are not built here; they exist only after the base dialog calls createDialogArea.
   */
  public CreatePartnerLinkTypeDialog(Shell partner, QName mode, IProject project) {
    super(partner, mode, project);
  }

  @Override
  protected void setTitle() {
    // The title is only set in CREATE mode; any other mode keeps whatever title the base class
    // gives.
    if (mDialogMode.compareTo(Mode.CREATE) == 0) {
      getShell().setText(PROPS.getString("createPartnerLinkType"));
    }
  }

  /**
   * Rejects a name that already exists as a partner link type for the project and WSDL file,
   * showing an error box and keeping the dialog open; otherwise builds and runs the create
   * operation.
   */
  @Override
  protected void okPressed() {
    this.clearErrorMessage();
    String firstRole = mFirstRoleName.getText();
    String secondRole = mSecondRoleName.getText();
    // The text holds a workspace full path such as /Proj/service.wsdl, as written by Browse, and
    // is resolved to a file handle in the workspace root.
    IFile wsdlFile = ResourcesPlugin.getWorkspace().getRoot().getFile(new Path(mWSDLFileText.getText()));
    if (isPartnerLinkTypePresent(mPartnerLinkTypeName.getText(), mProject, wsdlFile)) {
      BPMUi.errorDialog(getShell(), PROPS.getString("createErrorTitle"),
          PROPS.getString("createPartnerLinkTypeErrorMessage"));
    }
    else {
      CreatePartnerLinkTypeOperation createPLTAddOp = null;
      // enableOK never enables OK when both roles are empty, so at least one role is present here.
      if (!"".equals(firstRole) && !"".equals(secondRole)) {
        // Both the roles are specified.
        createPLTAddOp = new CreatePartnerLinkTypeOperation(
            wsdlFile,
            mPartnerLinkTypeName.getText(), mFirstRoleName.getText(), mFirstPortTypeQName,
            mSecondRoleName.getText(), mSecondPortTypeQName);
      }
      //Only first role is specified.
      else if ("".equals(secondRole)) {
        // Reached when the second role is empty: the second role and port type are passed as null.
        createPLTAddOp = new CreatePartnerLinkTypeOperation(
            wsdlFile,
            mPartnerLinkTypeName.getText(), mFirstRoleName.getText(), mFirstPortTypeQName, null, null);
      }
      //Only second role is specified.
      else if ("".equals(firstRole)) {
        // When only the second role is given, it is passed in the first-role slot with its own
        // port type, so the operation always gets its single role as the first one. Example: first
        // "" and second "buyer" give (wsdl, name, "buyer", mSecondPortTypeQName, null, null).
        createPLTAddOp = new CreatePartnerLinkTypeOperation(
            wsdlFile, mPartnerLinkTypeName
            .getText(), mSecondRoleName.getText(), mSecondPortTypeQName, null, null);
      }
      // Runs the operation through the shared workbench operation history, with no progress
      // monitor and no UI info.
      IOperationHistory oh = OperationHistoryFactory.getOperationHistory();
      try {
        // A failed execution is logged and reported in an error box, and the dialog stays open.
        oh.execute(createPLTAddOp, null, null);
      }
      catch (final ExecutionException ee) {
        // Logged with an empty message; the exception carries the detail.
        BPMUi.log("", ee);
        BPMUi.errorDialog(getShell(), PROPS.getString("createErrorTitle"),
            ee.getLocalizedMessage() != null ? ee.getLocalizedMessage() : ee.toString());
        return;
      }
      // Closes the dialog only after the operation has run without an exception.
      super.okPressed();
    }
  }

  @Override
  protected Control createDialogArea(Composite partner) {
    // Widths below are fractions of the width of the monitor showing this shell, not of the
    // dialog.
    Monitor primary = getShell().getMonitor();
    Composite container = new Composite(partner, SWT.NONE);
    container
        .setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 1, 1));
    // Two columns: label and field on the name row, while the role groups and the location group
    // span both columns.
    GridLayout layout = new GridLayout(2, false);
    layout.marginLeft = 5;
    layout.marginRight = 5;
    layout.marginTop = 5;
    container.setLayout(layout);
    Label nameLabel = new Label(container, SWT.NONE);
    GridData gridData = new GridData(SWT.BEGINNING, SWT.CENTER, false, false,
        1, 1);
    gridData.horizontalIndent = 4;
    nameLabel.setText(PROPS.getString("partnerLinkTypeName"));
    nameLabel.setLayoutData(gridData);
    mPartnerLinkTypeName = new Text(container, SWT.BORDER | SWT.SINGLE | SWT.LEFT);
    gridData = new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1);
    gridData.widthHint = primary.getClientArea().width / mPartnerLinkTypeNameWidth;
    mPartnerLinkTypeName.setLayoutData(gridData);
    // This first call creates the shared listener; the WSDL path field later registers the field
    // directly and relies on it already being set.
    mPartnerLinkTypeName.addModifyListener(getModifyListener());

    createFirstRolePortGroup(container);
    createSecondRolePortGroup(container);

    // Create group for Location of Definition.
    Group locationGroup = new Group(container, SWT.NONE);
    layout = new GridLayout(2, false);
    locationGroup.setLayout(layout);
    locationGroup.setText(PROPS.getString("locationOfDefinition"));
    gridData = new GridData(SWT.FILL, SWT.FILL, true, false, 2, 1);
    gridData.verticalIndent = 3;
    locationGroup.setLayoutData(gridData);
    Composite tmpComposite = new Composite(locationGroup, SWT.NONE);
    gridData = new GridData(SWT.FILL, SWT.FILL, true, false, 2, 1);
    tmpComposite.setLayoutData(gridData);
    layout = new GridLayout(2, false);
    tmpComposite.setLayout(layout);
    // The current-BPEL-file radio is shown disabled and the WSDL radio starts selected, so a WSDL
    // file is the only location the user can choose.
    mCurrentBPELFile = new Button(tmpComposite, SWT.RADIO);
    gridData = new GridData(SWT.BEGINNING, SWT.CENTER, true, false, 2, 1);
    mCurrentBPELFile.setLayoutData(gridData);
    mCurrentBPELFile.setText("Current BPEL file");
    mCurrentBPELFile.setEnabled(false);

    Composite fileComposite = new Composite(locationGroup, SWT.NONE);
    gridData = new GridData(SWT.FILL, SWT.FILL, true, true, 2, 1);
    fileComposite.setLayoutData(gridData);
    layout = new GridLayout(3, false);
    fileComposite.setLayout(layout);
    mWSDLFile = new Button(fileComposite, SWT.RADIO);
    gridData = new GridData(SWT.BEGINNING, SWT.CENTER, false, false, 1, 1);
    mWSDLFile.setLayoutData(gridData);
    mWSDLFile.setText(PROPS.getString("wsdlFile"));
    mWSDLFile.setSelection(true);
    // Read-only, so its path changes only through Browse; setText from Browse still fires the
    // modify listener and re-runs validation.
    mWSDLFileText = new Text(fileComposite, SWT.BORDER | SWT.SINGLE | SWT.READ_ONLY);
    gridData = new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1);
    // A quarter of the monitor width, wider than the other fields.
    gridData.widthHint = primary.getClientArea().width / 4;
    mWSDLFileText.setLayoutData(gridData);
    // Uses the field rather than getModifyListener; it is already set by the earlier registration
    // on the name field, so moving this line above that would register null.
    mWSDLFileText.addModifyListener(mModifyListener);
    Button browseButton = new Button(fileComposite, SWT.NONE);
    browseButton.setText(PROPS.getString("browseButton"));
    browseButton.addSelectionListener(new SelectionListener() {
      public void widgetDefaultSelected(SelectionEvent arg0) {
      }

      public void widgetSelected(SelectionEvent arg0) {
        // Opens a workspace file picker limited to the dialog's project; the current path, if any,
        // becomes the initial selection.
        WSDLFileSelectionDialog dialog = new WSDLFileSelectionDialog(getShell());
        dialog.setInput(ResourcesPlugin.getWorkspace());
        dialog.setProject(mProject);
        dialog.setDoubleClickSelects(false);
        dialog.setSize(40, 10);
        dialog.setTitle("Browse");
        if (!ParseUtils.isEmpty(mWSDLFileText.getText())) {
          dialog.setInitialSelection(getWSDLFile());
        }
        dialog.open();
        // A null or non-file result leaves the path field unchanged.
        IResource selResource = (IResource) dialog.getFirstResult();
        if (selResource != null) {
          if (selResource.getType() == IResource.FILE) {
            // Stores the full workspace path, which okPressed and getWSDLFile turn back into a
            // file handle.
            mWSDLFileText.setText(selResource.getFullPath().toString());
          }
        }
      }
    });
    gridData = new GridData(SWT.END, SWT.CENTER, false, false, 1, 1);
    browseButton.setLayoutData(gridData);
    return container;

  }

  //RoleGroup Option part in the dialog.
  private void createFirstRolePortGroup(Composite partner) {
    // Builds the first role box: a role name field limited to NCName input and a port type field
    // with a "..." button that opens a port type popup.
    Monitor primary = getShell().getMonitor();
    Group roleGroup = new Group(partner, SWT.NONE);
    GridData gridData = new GridData(SWT.FILL, SWT.FILL, true, false, 2, 1);
    gridData.verticalIndent = 3;
    roleGroup.setLayoutData(gridData);
    GridLayout layout = new GridLayout(2, false);
    roleGroup.setLayout(layout);
    roleGroup.setText(PROPS.getString("roleGroupName"));

    Label roleNameLabel = new Label(roleGroup, SWT.NONE);
    roleNameLabel.setText(PROPS.getString("roleName"));
    gridData = new GridData(SWT.BEGINNING, SWT.CENTER, false, false, 1, 1);
    roleNameLabel.setLayoutData(gridData);
    mFirstRoleName = new Text(roleGroup, SWT.BORDER | SWT.SINGLE | SWT.LEFT);
    // The candidate value is the current text with the inserted text appended at the end, whatever
    // the caret position; the edit is refused when that candidate is not a valid NCName.
    mFirstRoleName.addVerifyListener(new VerifyListener() {
      public void verifyText(VerifyEvent event) {
        String txt = event.text;
        String sTrg = mFirstRoleName.getText();
        if (sTrg == null) {
          sTrg = "";
        }
        String value = sTrg + event.text;
        if (!XMLChar.isValidNCName(value)) {
          event.doit = false;
          return;
        }
      }
    });

    gridData = new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1);
    // Role field width is a tenth of the monitor width, indented 5 pixels from its label.
    gridData.widthHint = primary.getClientArea().width / mRoleNameTextWidth;
    gridData.horizontalIndent = 5;
    mFirstRoleName.setLayoutData(gridData);
    mFirstRoleName.addModifyListener(getModifyListener());

    Label portTypeLabel = new Label(roleGroup, SWT.NONE);
    portTypeLabel.setText(PROPS.getString("portType"));
    gridData = new GridData(SWT.BEGINNING, SWT.CENTER, false, false, 1, 1);
    portTypeLabel.setLayoutData(gridData);
    Composite portTypePartner = new Composite(roleGroup, SWT.NONE);
    layout = new GridLayout(2, false);
    layout.horizontalSpacing = 0;
    portTypePartner.setLayout(new GridLayout(2, false));
    mFirstPortTypeText = new Text(portTypePartner, SWT.BORDER | SWT.SINGLE | SWT.LEFT);
    gridData = new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1);
    // Port type field width is an eighth of the monitor width.
    gridData.widthHint = primary.getClientArea().width / mPortTypeTextWidth;
    mFirstPortTypeText.setLayoutData(gridData);
    // Typing a local name here makes dialogChanged look it up in the project and set
    // mFirstPortTypeQName.
    mFirstPortTypeText.addModifyListener(getModifyListener());
    Button getPortType = getPorttypeButton(portTypePartner);
    gridData = new GridData(SWT.CENTER, SWT.FILL, false, false, 1, 1);
    getPortType.setLayoutData(gridData);
    portTypePartner.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, false,
        1, 1));

    getPortType.addSelectionListener(new SelectionAdapter() {
      public void widgetSelected(SelectionEvent e) {
        // The popup callback stores the full QName first, then shows only its local part; setText
        // fires the shared listener, so dialogChanged then looks up that local name and replaces
        // the QName with the one findPortType returns.
        PortTypeSelectionPopUp pltPopup = new PortTypeSelectionPopUp(getShell()) {
          public void onPortTypeSelection(IWSDLPortType selection) {
            //Setting the portType value selected from qName.
            mFirstPortTypeQName = selection.getQName();

            // Show the local part of the selected port type.
            mFirstPortTypeText.setText(selection.getQName().getLocalPart());
          }
        };
        // The popup lists port types from the project's WSDL type system.
        pltPopup.setInput(getWSDLTypeSystem(mProject));

        Button firstPortypeButton = ((Button) (e.widget));
        Rectangle r = firstPortypeButton.getBounds();
        firstPortypeButton.toDisplay(r.x - 170, r.y - 20);
        // The popup is anchored to the button that was pressed.
        pltPopup.showPopUp(firstPortypeButton);
      }
    });
  }

  //RoleGroup Option part in the dialog.
  private void createSecondRolePortGroup(Composite partner) {
    // Same layout and behaviour as the first role box, but it fills the second role fields and
    // QName, and its "..." button is aligned to the end of its cell.
    Monitor primary = getShell().getMonitor();
    Group roleGroup = new Group(partner, SWT.NONE);
    GridData gridData = new GridData(SWT.FILL, SWT.FILL, true, false, 2, 1);
    gridData.verticalIndent = 3;
    roleGroup.setLayoutData(gridData);
    GridLayout layout = new GridLayout(2, false);
    roleGroup.setLayout(layout);
    roleGroup.setText(PROPS.getString("roleGroupName"));

    Label roleNameLabel = new Label(roleGroup, SWT.NONE);
    roleNameLabel.setText(PROPS.getString("roleName"));
    gridData = new GridData(SWT.BEGINNING, SWT.CENTER, false, false, 1, 1);
    roleNameLabel.setLayoutData(gridData);
    mSecondRoleName = new Text(roleGroup, SWT.BORDER | SWT.SINGLE | SWT.LEFT);
    // As for the first role, the candidate is the current text plus the inserted text, refused
    // unless it is a valid NCName.
    mSecondRoleName.addVerifyListener(new VerifyListener() {
      public void verifyText(VerifyEvent event) {
        String txt = event.text;
        String sTrg = mSecondRoleName.getText();
        if (sTrg == null) {
          sTrg = "";
        }
        String value = sTrg + event.text;
        if (!XMLChar.isValidNCName(value)) {
          event.doit = false;
          return;
        }
      }
    });

    gridData = new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1);
    gridData.widthHint = primary.getClientArea().width / mRoleNameTextWidth;
    gridData.horizontalIndent = 5;
    mSecondRoleName.setLayoutData(gridData);
    mSecondRoleName.addModifyListener(getModifyListener());
    
    Label portTypeLabel = new Label(roleGroup, SWT.NONE);
    portTypeLabel.setText(PROPS.getString("portType"));
    gridData = new GridData(SWT.BEGINNING, SWT.CENTER, false, false, 1, 1);
    portTypeLabel.setLayoutData(gridData);
    Composite portTypePartner = new Composite(roleGroup, SWT.NONE);
    layout = new GridLayout(2, false);
    layout.horizontalSpacing = 0;
    portTypePartner.setLayout(new GridLayout(2, false));
    mSecondPortTypeText = new Text(portTypePartner, SWT.BORDER | SWT.SINGLE | SWT.LEFT);
    gridData = new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1);
    gridData.widthHint = primary.getClientArea().width / mPortTypeTextWidth;
    mSecondPortTypeText.setLayoutData(gridData);
    mSecondPortTypeText.addModifyListener(getModifyListener());
    Button getPortType = getPorttypeButton(portTypePartner);
    gridData = new GridData(SWT.END, SWT.FILL, false, false, 1, 1);
    getPortType.setLayoutData(gridData);
    getPortType.addSelectionListener(new SelectionAdapter() {
      public void widgetSelected(SelectionEvent e) {
        // Sets mSecondPortTypeQName before setText; the modify event that follows re-resolves it
        // from the local name.
        PortTypeSelectionPopUp pltPopup = new PortTypeSelectionPopUp(getShell()) {
          public void onPortTypeSelection(IWSDLPortType selection) {
            //Setting the portType value selected from qName.
            mSecondPortTypeQName = selection.getQName();

            // Show the local part of the selected port type.
            mSecondPortTypeText.setText(selection.getQName().getLocalPart());
          }
        };
        pltPopup.setInput(getWSDLTypeSystem(mProject));

        Button secondPortypeButton = ((Button) (e.widget));
        Rectangle r = secondPortypeButton.getBounds();
        secondPortypeButton.toDisplay(r.x - 170, r.y - 20);
        pltPopup.showPopUp(secondPortypeButton);
      }
    });
    // The layout data of the port type row is set here, after the listener, whereas the first
    // group sets it before.
    portTypePartner.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, false,
        1, 1));
  }

  /**
   * Only creates the "..." button; the callers give it layout data and a selection listener.
   */
  private Button getPorttypeButton(Composite pc) {
    Button getPortTypeButton = new Button(pc, SWT.NONE);
    getPortTypeButton.setText("...");
    return getPortTypeButton;
  }

  /**
   * Only the widget that fired the event is validated. An invalid value sets an error and returns
   * before enableOK, so the OK button stays disabled.
   */
  private void dialogChanged(Widget widget) {
    // Clearing the error and disabling OK first ensures that a previous message or enabled state
    // does not survive an edit; empty fields skip the checks and go on to enableOK.
    this.clearErrorMessage();
    getButton(IDialogConstants.OK_ID).setEnabled(false);
    String plTypeName = mPartnerLinkTypeName.getText();
    String firstRoleName = mFirstRoleName.getText();
    String secondRoleName = mSecondRoleName.getText();
    String firstPortTypeName = mFirstPortTypeText.getText();
    String secondPortTypeName = mSecondPortTypeText.getText();
    String wsdlFileTxt = mWSDLFileText.getText();
    if (widget == mPartnerLinkTypeName) {
      if (!ParseUtils.isEmpty(plTypeName)) {
        if (!XMLChar.isValidNCName(plTypeName)) {
          setErrorMessage(BPMCommonMessages.getMessage(2));
          return;
        }
      }
    }
    else if (widget == mFirstRoleName) {
      if (!ParseUtils.isEmpty(firstRoleName)) {
        if (!XMLChar.isValidNCName(firstRoleName)) {
          setErrorMessage(BPMCommonMessages.getMessage(3));
          return;
        }
      }
    }
    else if (widget == mSecondRoleName) {
      if (!ParseUtils.isEmpty(secondRoleName)) {
        if (!XMLChar.isValidNCName(secondRoleName)) {
          setErrorMessage(BPMCommonMessages.getMessage(3));
          return;
        }
      }
    }
    else if (widget == mFirstPortTypeText) {
      if (!ParseUtils.isEmpty(firstPortTypeName)) {
        // A port type must be a valid NCName and also exist in the project; example: "Order
        // Service" fails the NCName test and shows message 1 with that text.
        if (!(XMLChar.isValidNCName(firstPortTypeName) && (isPortTypeValid(
            mProject, firstPortTypeName)))) {
          setErrorMessage(MessageFormat.format(BPMCommonMessages.getMessage(1),
              firstPortTypeName));
          return;
        }
        // Reached only after isPortTypeValid accepted the name, and the QName found is stored for
        // okPressed.
        QName firstpt = findPortType(mProject, firstPortTypeName).getQName();
        mFirstPortTypeQName = firstpt;
      }
    }
    else if (widget == mSecondPortTypeText) {
      if (!ParseUtils.isEmpty(secondPortTypeName)) {
        if (!(XMLChar.isValidNCName(secondPortTypeName) && (isPortTypeValid(
            mProject, secondPortTypeName)))) {
          setErrorMessage(MessageFormat.format(BPMCommonMessages.getMessage(1),
              secondPortTypeName));
          return;
        }
        QName secondpt = findPortType(mProject, secondPortTypeName).getQName();
        mSecondPortTypeQName = secondpt;
      }
    }
    // Reached only when the changed widget passed its check; enableOK then rechecks the whole
    // form.
    enableOK();
  }

  /**
   * Enables the OK button only when the fields are valid. The button stays disabled when:
   * 1. No plt name or no wsdl file is specified.
   * 2. A role is specified but its portType is not specified.
   * 3. A portType is specified but its role is not specified.
   * An error message is shown for port types that cannot be found.
   */
  private void enableOK() {
    // Both port type fields are checked on every call, whichever widget changed, so an unknown
    // port type in either field keeps its error shown and OK disabled.
    Button okButton = getButton(IDialogConstants.OK_ID);
    okButton.setEnabled(false);
    String plTypeName = mPartnerLinkTypeName.getText();
    String firstRoleName = mFirstRoleName.getText();
    String secondRoleName = mSecondRoleName.getText();
    String firstPortTypeName = mFirstPortTypeText.getText();
    String secondportTypeName = mSecondPortTypeText.getText();
    String wsdlFileTxt = mWSDLFileText.getText();
    if (!ParseUtils.isEmpty(firstPortTypeName)) {
        if (!isPortTypeValid(mProject, firstPortTypeName)) {
        setErrorMessage(MessageFormat.format(BPMCommonMessages.getMessage(1),
            firstPortTypeName));
        return;
      }
    }
    if (!ParseUtils.isEmpty(secondportTypeName)) {
        if (!isPortTypeValid(mProject, secondportTypeName)) {
        setErrorMessage(MessageFormat.format(BPMCommonMessages.getMessage(1),
            secondportTypeName));
        return;
      }
    }
    // Name and WSDL path are required whatever the roles hold.
    if (ParseUtils.isEmpty(plTypeName) || ParseUtils.isEmpty(wsdlFileTxt)) {
      okButton.setEnabled(false);
      return;
    }
    // Example: name "plt", path "/P/a.wsdl", first role "buyer", first port type "PT1", second
    // pair empty leads to the branch that enables OK. With the second role set but its port type
    // empty, both blocks disable it.
    if (!ParseUtils.isEmpty(firstRoleName)) {
      if (!ParseUtils.isEmpty(firstPortTypeName)) {
        if (ParseUtils.isEmpty(secondRoleName)
            && ParseUtils.isEmpty(secondportTypeName)) {
          okButton.setEnabled(true);
        }
        else if (!ParseUtils.isEmpty(secondRoleName)
            && !ParseUtils.isEmpty(secondportTypeName)) {
          okButton.setEnabled(true);
        }
        else {
          okButton.setEnabled(false);
        }
      }
      else {
        okButton.setEnabled(false);
      }
    }
    // This block runs after the first and can only repeat its result: with both pairs complete,
    // both enable OK, and with a partial pair on either side, both disable it. If both role names
    // are empty, neither block runs and OK stays disabled.
    if (!ParseUtils.isEmpty(secondRoleName)) {
      if (!ParseUtils.isEmpty(secondportTypeName)) {
        if (ParseUtils.isEmpty(firstRoleName)
            && ParseUtils.isEmpty(firstPortTypeName)) {
          okButton.setEnabled(true);
        }
        else if (!ParseUtils.isEmpty(firstRoleName)
            && !ParseUtils.isEmpty(firstPortTypeName)) {
          okButton.setEnabled(true);
        }
        else {
          okButton.setEnabled(false);
        }
      }
      else {
        okButton.setEnabled(false);
      }
    }
  }

  /**
   * Returns one shared instance, so every field that registers it reports the same way to
   * dialogChanged.
   */
  private ModifyListener getModifyListener() {
    if (mModifyListener == null) {
      mModifyListener = new ModifyListener() {
        public void modifyText(ModifyEvent e) {
          dialogChanged(e.widget);
        }
      };
    }
    return mModifyListener;
  }

  private String getCurrentBPELFile() {
    return "";
  }

  /**
   * Resolves the path field the same way okPressed does; used for the Browse dialog's initial
   * selection.
   */
  private IFile getWSDLFile() {
    return ResourcesPlugin.getWorkspace().getRoot().getFile(new Path(mWSDLFileText.getText()));
  }
}
