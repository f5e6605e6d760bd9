/*
 * Shows a resizable dialog that creates a new BPEL partner link or edits an existing one,
 * depending on whether the given partner link supplies a name. The user types a name, picks a
 * partner link type from a tree of the project's WSDL type system, and picks which of its roles is
 * my role. The tree selection listener, the role button listeners and the text modify listeners
 * all write into shared fields (the type QName and the my-role and partner-role names) and call
 * enableOK to gate the OK button. When OK is pressed, buttonPressed resolves the target scope,
 * rejects duplicate names, asks before shadowing an outer link of the same name, and applies the
 * change inside a change-manager begin/commit pair.
 */
package com.bea.alsb.process.bpel.ui.swt.dialogs;

import com.bea.alsb.bpel.typesystem.core.BPELTypeSystemCore;
import com.bea.alsb.bpel.typesystem.core.bpel.IBPELProperty;
import com.bea.alsb.bpel.typesystem.core.bpel.IPartnerLinkRole;
import com.bea.alsb.bpel.typesystem.core.bpel.IPartnerLinkType;
import com.bea.alsb.bpel.typesystem.core.wsdl.IWSDLDefinitions;
import com.bea.alsb.bpel.typesystem.core.wsdl.IWSDLMessage;
import com.bea.alsb.bpel.typesystem.core.wsdl.IWSDLPortType;
import com.bea.alsb.bpel.typesystem.core.wsdl.IWSDLTypeSystem;
import com.bea.alsb.bpel.typesystem.ui.BPELTypeSystemContentProvider;
import com.bea.alsb.process.bpel.core.design.DesignModelUtilities;
import com.bea.alsb.process.bpel.core.design.IBPELProcessModelObject;
import com.bea.alsb.process.bpel.core.design.activities.IProcess;
import com.bea.alsb.process.bpel.core.design.activities.IScope;
import com.bea.alsb.process.bpel.core.design.partnerlinks.IPartnerLink;
import com.bea.alsb.process.bpel.ui.BPMUi;
import com.bea.ide.common.util.XMLChar;
import com.bea.wli.ide.typesystem.ui.ITypeSystemNode;
import com.bea.wli.ide.typesystem.ui.TypeSystemLabelProvider;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;

import javax.xml.namespace.QName;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.FontMetrics;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Monitor;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;

public class CreatePartnerLinkDialog extends org.eclipse.jface.dialogs.Dialog {

	/**
	 * Source of the dialog's titles, labels and warning texts, looked up by key.
	 */
	private static ResourceBundle PROPS = BPMUi.getResourceBundle("strings.swt.dialogs.createpartnerlinkdialog");
	private static String PARTNER_LINK_TYPE_ROOT=PROPS.getString("partnerLinkTypes");
	private Text mPartnerLinkNameText=null;
	private String mPartnerLinkName=null;
	private IBPELProcessModelObject mProcess=null;
	private TreeViewer mTreeViewer=null;
	private Text mPartnerLinkTypeText=null;
	/**
	 * QName of the chosen partner link type. It is seeded from the edited link, replaced whenever
	 * a partner link type node is selected in the tree, and passed unchanged to addPartnerLink or
	 * setPartLinkProperties.
	 */
	private QName mPartnerLinkType=null;
	private QName mOldPartnerLinkType=null;
	/**
	 * First and second role buttons of the displayed partner link type. They are null until
	 * populateRoleControls builds them and are reset to null each time it rebuilds the group.
	 */
	private Button mRole1Button=null;
	private Button mRole2Button=null;
	/**
	 * Cleared in createDialogArea when a name was preloaded, so the mode is fixed before any
	 * button can be pressed.
	 */
	private boolean mCreateMode=true;
	private SelectionListener mRoleSelectionListener=null;
	/**
	 * Role names handed to the model on OK. The role listeners and populateRoleControls keep them
	 * in line with the buttons: the selected role is my role and the unselected one is the partner
	 * role.
	 */
	private String mMyRoleName=null;
	private String mPartnerRoleName=null;
	private ModifyListener mModifyListener=null;
	private IPartnerLink mPartnerLink=null;
	private ViewFilterProvider mViewerFilter=null;
	private PartnerLinkTypeContentProvider mPartnerLinkTypeContentProvider=null;
	private IProject mProject=null;
	private Button globalBtn = null;
	private Button localBtn = null;


/**
 * In edit mode, copies the link's name, type and role names into the fields that the controls are
 * later filled from. In create mode they stay null, and a null name is what makes createDialogArea
 * choose create mode.
 */
public CreatePartnerLinkDialog(Shell shell, IBPELProcessModelObject process, IPartnerLink partnerLink, IProject project) {
	super(shell);
	assert(project!=null):"IProject is null";
	mProcess = process;
	mPartnerLink = partnerLink;
	mProject=project;
	if (partnerLink!=null)	{
		mPartnerLinkName = partnerLink.getName();
		mPartnerLinkType = partnerLink.getPartnerLinkTypeName();
		mMyRoleName = partnerLink.getMyRoleName();
		mPartnerRoleName = partnerLink.getPartnerRoleName();
	}
	mOldPartnerLinkType=mPartnerLinkType;
	setShellStyle(getShellStyle() | SWT.RESIZE);
}

protected void buttonPressed(int buttonId) {
    // Resolved only when the name must be checked. In edit mode with an unchanged name it stays
    // null, and the edit path writes through mPartnerLink instead.
    IScope enclosingScope = null;
	if (buttonId==Dialog.OK)	{
        // The name checks run on create, or on edit only when the name differs from the link's
        // current name, so re-saving a link under its own name is not reported as a duplicate of
        // itself.
        if ((mCreateMode) || ((!mCreateMode) && (!mPartnerLinkNameText.getText().equals(mPartnerLink.getName())))) {
            IPartnerLink partnerLink = null;
            if (!mCreateMode) {
                enclosingScope = mPartnerLink.getEnclosingScope();
            } else {
                // The global/local radios exist only when createDialogArea added them. If neither
                // radio is selected, getSelection on globalBtn is false, so the local branch is
                // taken.
                if (globalBtn != null) {
                    if (globalBtn.getSelection()) {
                        enclosingScope = DesignModelUtilities.getProcessObject(mProcess);
                    } else {
                        // Local means the nearest scope: the selected object itself if it is a
                        // scope, otherwise its enclosing scope.
                        if (mProcess instanceof IScope) {
                            enclosingScope = (IScope) mProcess;
                        } else {
                            enclosingScope = mProcess.getEnclosingScope();
                        }
                    }
                } else {
                    enclosingScope = DesignModelUtilities.getProcessObject(mProcess);
                }
            }
            List partnerLinks = enclosingScope.getPartnerLinks();
            if (partnerLinks != null) {
                Iterator iter = partnerLinks.iterator();
                while(iter.hasNext())	{
                    partnerLink = (IPartnerLink) iter.next();
                    // A same-named link in the target scope is a hard conflict: a warning is
                    // shown, and returning before super.buttonPressed keeps the dialog open so the
                    // name can be changed.
                    if (partnerLink.getName().equals(mPartnerLinkNameText.getText()))	{
                        MessageDialog.openWarning(getShell(),PROPS.getString("duplicatePartnerLinkName"),PROPS.getString("duplicatePartnerLinkName_mesg1")+" '"+mPartnerLinkNameText.getText()+"' "+PROPS.getString("duplicatePartnerLinkName_mesg2")+"\n"+PROPS.getString("duplicatePartnerLinkName_mesg3"));
                        return;
                    }
                }
            }
            // Links visible from enclosing scopes may be shadowed, but only after the user
            // confirms; declining returns and leaves the dialog open.
            List parentPartnerLinks = mProcess.getPartnerLinksInScope(true);
            if (parentPartnerLinks != null) {
                for (Iterator piter=parentPartnerLinks.iterator(); piter.hasNext(); ) {
                    IPartnerLink pLink = (IPartnerLink) piter.next();
                    if (pLink.getName().equals(mPartnerLinkNameText.getText())) {
                        QName pLinkTypeName = pLink.getPartnerLinkTypeName();
                        // The question shows the existing link's type by its local name, falling
                        // back to the string name when no QName is available.
                        if (!MessageDialog.openQuestion(getShell(), PROPS.getString("overridePartnerLinkName"),
                                                        PROPS.getString("overridePartnerLinkName_mesg1") + '\n' + PROPS.getString("overridePartnerLinkName_mesg2") + pLink.getName() + PROPS.getString("overridePartnerLinkName_mesg3") + (pLinkTypeName != null ? pLinkTypeName.getLocalPart() : pLink.getPartnerLinkTypeStringName()) + "' " + PROPS.getString("overridePartnerLinkName_mesg4") + '\n' + PROPS.getString("overridePartnerLinkName_mesg5"))) {
                            return;
                        }
                    }
                }
            }
        }

		String partnerLinkName = mPartnerLinkNameText.getText();
		if (mCreateMode)
			{
				// Begin and commit bracket the model change so it is recorded as one named change.
				// enclosingScope is set here because create mode always passes through the scope
				// lookup above.
				mProcess.getChangeManager().beginChanges("add partnerlink");
                enclosingScope.addPartnerLink(partnerLinkName, mPartnerLinkType, mMyRoleName, mPartnerRoleName);
				mProcess.getChangeManager().commitChanges();
			}
		else {
			mProcess.getChangeManager().beginChanges("edit partnerlink");
			mPartnerLink.setPartLinkProperties(mPartnerLinkNameText.getText(),mPartnerLinkType,mMyRoleName,mPartnerRoleName);
			mProcess.getChangeManager().commitChanges();
		}
		}
	// Reached for Cancel as well as for an OK that passed every check; the superclass then closes
	// the dialog.
	super.buttonPressed(buttonId);
	}

protected Control createDialogArea(Composite parent)
	{
	// A null preloaded name selects create mode; anything else switches to edit mode and the edit
	// title.
	if (this.mPartnerLinkName==null)	{
		getShell().setText(PROPS.getString("createPartnerLink"));
	}
	else	{
		mCreateMode = false;
		getShell().setText(PROPS.getString("editPartnerLink"));
	}
	final Composite composite = new Composite(parent,SWT.NONE);
	composite.setLayoutData(new GridData(SWT.FILL,SWT.FILL,true,true,1,1));
	GridLayout gridLayout = new GridLayout(2,false);
	composite.setLayout(gridLayout);
	gridLayout.marginLeft=5;
	gridLayout.marginRight=5;
	Label namelabel = new Label(composite,SWT.LEFT);
	namelabel.setLayoutData(new GridData(SWT.LEFT,SWT.CENTER,false,false,1,1));
	namelabel.setText(PROPS.getString("name"));
	mPartnerLinkNameText= new Text(composite, SWT.SINGLE|SWT.BORDER|SWT.LEFT);
	if (mPartnerLinkName!=null){
		mPartnerLinkNameText.setText(mPartnerLinkName);
	}
	Monitor primary = getShell().getMonitor();
	// The name field is a fifth of the monitor's client width wide, e.g. 384 pixels on a
	// 1920-pixel-wide screen.
	int hintx = primary.getClientArea().width / 5;
	final GridData gd = new GridData(SWT.FILL,SWT.CENTER,true,false,1,1);
	gd.widthHint = hintx;
	mPartnerLinkNameText.setLayoutData(gd);
	mPartnerLinkNameText.addModifyListener(getModifyListener());
	Group partnerLinkTypeGroup = new Group(composite,SWT.NONE);
	partnerLinkTypeGroup.setText(PROPS.getString("selectPartnerLinkType"));
	partnerLinkTypeGroup.setLayoutData(new GridData(SWT.FILL,SWT.FILL,true,true,2,1));
	GridLayout pltGroupLayout = new GridLayout(2,false);
	partnerLinkTypeGroup.setLayout(pltGroupLayout);
	Composite comp = new Composite(partnerLinkTypeGroup,SWT.NONE);
	comp.setLayoutData(new GridData(SWT.FILL,SWT.FILL,true,true,2,1));
	comp.setLayout(new GridLayout(2,false));
	final Button showRolesBtn = new Button(comp,SWT.CHECK);
	showRolesBtn.setText(PROPS.getString("showRolesAndOperations"));
	showRolesBtn.setLayoutData(new GridData(SWT.CENTER,SWT.CENTER,true,false,2,1));
	// The content provider and the filter each hold their own show-roles flag, so both are updated
	// before refresh. Otherwise the tree could show expand arrows with no visible roles, or roles
	// that cannot be expanded to.
	showRolesBtn.addSelectionListener(new SelectionListener()	{
		public void widgetSelected(SelectionEvent e) {
			mPartnerLinkTypeContentProvider.setShowRoles(showRolesBtn.getSelection());
			mViewerFilter.setShowRoles(showRolesBtn.getSelection());
			mTreeViewer.refresh();
		}
		public void widgetDefaultSelected(SelectionEvent e) {
		}
	});
	mTreeViewer = createTreeViewer(comp);
	// Both start with roles hidden, matching the unchecked box.
	mViewerFilter = new ViewFilterProvider(false);
	mPartnerLinkTypeContentProvider = new PartnerLinkTypeContentProvider(false);
	mTreeViewer.addFilter(mViewerFilter);
	IWSDLTypeSystem tsys = BPELTypeSystemCore.getWSDLTypeSystem(mProject);
	mTreeViewer.setContentProvider(mPartnerLinkTypeContentProvider);
	mTreeViewer.setLabelProvider(new TypeSystemLabelProvider());
	// The tree's root input is the project's WSDL type system; its nodes are ITypeSystemNode
	// wrappers whose getObject yields the model item.
	mTreeViewer.setInput(tsys);
	GridData gd2 = new GridData(SWT.FILL, SWT.FILL, true, true, 2, 1);
	// The tree is a sixth of the monitor's client height tall, e.g. 180 pixels on a
	// 1080-pixel-tall screen.
	gd2.heightHint = primary.getClientArea().height / 6;
	mTreeViewer.getControl().setLayoutData(gd2);
	Label selTypeLabel = new Label(partnerLinkTypeGroup,SWT.LEFT);
	selTypeLabel.setText(PROPS.getString("partnerLinkType"));
	selTypeLabel.setLayoutData(new GridData(SWT.LEFT,SWT.CENTER,false,false,1,1));
	// Read-only: the type can only come from a tree selection or the preloaded link. Its modify
	// listener re-runs enableOK when the selection writes the type name.
	mPartnerLinkTypeText = new Text(partnerLinkTypeGroup,SWT.BORDER|SWT.READ_ONLY);
	GridData gd3 = new GridData(SWT.FILL,SWT.CENTER,true,false,1,1);
	mPartnerLinkTypeText.setLayoutData(gd3);
	mPartnerLinkTypeText.addModifyListener(getModifyListener());
	final Group roleGroup = new Group(composite,SWT.NONE);
	roleGroup.setText(PROPS.getString("selectMyrole"));
	roleGroup.setLayoutData(new GridData(SWT.FILL,SWT.FILL,true,true,2,1));
	// Only partner link type nodes change the choice. Selecting a definitions node or a role
	// leaves the current type and roles untouched.
	mTreeViewer.addSelectionChangedListener(new ISelectionChangedListener()	{
		public void selectionChanged(SelectionChangedEvent event)	{
			ISelection iSelection = event.getSelection();
			if (iSelection instanceof IStructuredSelection)	{
				Object o = ((IStructuredSelection)iSelection).getFirstElement();
				if (o instanceof ITypeSystemNode)	{
					if (((ITypeSystemNode)o).getObject() instanceof IPartnerLinkType)	{
						IPartnerLinkType partnerLinkType = (IPartnerLinkType)((ITypeSystemNode)o).getObject();
						mPartnerLinkTypeText.setText(partnerLinkType.getName());
						mPartnerLinkType = partnerLinkType.getQName();
						populateRoleControls(roleGroup,partnerLinkType);
					}
				}
			}
		}
		});
	// Runs after the role group and tree exist, since it may fill the type text and build role
	// buttons for the preloaded type.
	initialize(roleGroup);
	final Label errorLabel = new Label(composite,SWT.NONE);
	errorLabel.setLayoutData(new GridData(SWT.FILL,SWT.LEFT,true,false,2,1));
	Display display = PlatformUI.getWorkbench().getDisplay();
	errorLabel.setForeground(display.getSystemColor(SWT.COLOR_RED));
	// Second listener on the name field. Together with getModifyListener, each keystroke both
	// revalidates the OK button and refreshes the error text.
	mPartnerLinkNameText.addModifyListener(new ModifyListener()	{
		public void modifyText(ModifyEvent e) {
			setErrorLabelText(errorLabel);
		}
	});
    // Global and local radios appear only in create mode, and only when the selection lies below a
    // nested scope: either it is a scope other than the process, or its enclosing scope is not the
    // process. buttonPressed treats a null globalBtn as a request for the process scope.
    if (mCreateMode && ((mProcess instanceof IScope && !(mProcess instanceof IProcess)) ||
            !(mProcess.getEnclosingScope() instanceof IProcess))) {
        globalBtn = new Button(composite, SWT.RADIO);
        globalBtn.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, true, false, 1, 1));
        globalBtn.setText(PROPS.getString("globalPartnerLink"));
        localBtn = new Button(composite, SWT.RADIO);
        localBtn.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false, 1, 1));
        localBtn.setText(PROPS.getString("localPartnerLink"));
    }
	// In edit mode the preloaded name is validated at once, so an invalid stored name is flagged
	// before any typing.
	if (mCreateMode==false) {
		setErrorLabelText(errorLabel);
	}
	return composite;
	}

/**
 * Runs after createDialogArea, so the OK button starts disabled even in edit mode. Any enableOK
 * call made while the dialog area was being built ran before this button existed, so OK becomes
 * enabled only when a later edit or selection calls enableOK.
 */
protected Control createButtonBar(Composite parent) {
Control buttonBar = super.createButtonBar(parent);
getButton(0).setEnabled(false);
return buttonBar;
}
/**
 * When the text is not a valid XML NCName, such as a name with a space or one starting with a
 * digit like 1link, the label shows the invalid-name message followed by the text; otherwise it is
 * cleared.
 */
private void setErrorLabelText(Label errorLabel)	{
	String partLinkName = this.mPartnerLinkNameText.getText();
    if (partLinkName==null || !XMLChar.isValidNCName(partLinkName) )	{
        errorLabel.setText(PROPS.getString("invalidPartnerLinkName")+" "+partLinkName);
	}
	else {
		errorLabel.setText("");
	}
}
/**
 * Restores an edited link's state. The type text shows only the QName's local part, and role
 * buttons are built only if the type still resolves in the project's WSDL type system; otherwise
 * the role group stays empty.
 */
private void initialize(Group roleGroup)	{
	if (mPartnerLinkName!=null)	{
		mPartnerLinkNameText.setText(mPartnerLinkName);
	}
	if (mPartnerLinkType!=null)	{
		mPartnerLinkTypeText.setText(mPartnerLinkType.getLocalPart());
		IWSDLTypeSystem wsdlTypeSystem = BPELTypeSystemCore.getWSDLTypeSystem(mProject);
		if (wsdlTypeSystem!=null)	{
			IPartnerLinkType partnerLinkType = wsdlTypeSystem.findPartnerLinkType(mPartnerLinkType);
			if (partnerLinkType!=null)	{
				populateRoleControls(roleGroup,partnerLinkType);
			}
		}
	}
}
private void populateRoleControls(Group roleGroup, IPartnerLinkType partnerLinkType)	{
	// Each call discards the previous role widgets and button references, so the fields never
	// point at disposed buttons.
	roleGroup.setLayout(new FillLayout());
	Control[] controls = roleGroup.getChildren();
	if (controls!=null)	{
		for (Control control:controls)	{
			control.dispose();
		}
		mRole1Button=null;
		mRole2Button=null;
	}
	if (partnerLinkType!=null)	{
		Composite comp = new Composite(roleGroup,SWT.NONE);
		comp.setLayout(new GridLayout(2,false));
		int i = 0;
		Button button = null;
		// Two roles give radio buttons, so exactly one is my role; any other count gives check
		// boxes. The first role goes to mRole1Button and each later one overwrites mRole2Button,
		// so with three roles the second role's button is not tracked.
		int size = partnerLinkType.getRoles().size();
		for (IPartnerLinkRole role : (Collection<IPartnerLinkRole>) (Collection) partnerLinkType.getRoles()) {
			String roleName = role.getName();
			button = new Button(comp, size == 2 ? SWT.RADIO : SWT.CHECK);
			if (i == 0) {
				mRole1Button = button;
			} else {
				mRole2Button = button;
			}
			i++;
			button.setLayoutData(new GridData(SWT.CENTER, SWT.CENTER, true, true, 1, 1));
			button.setText(roleName);
		    if (size==1) {
		    	button.addSelectionListener(getSingleRoleSelectionListener());
		    } else {
				button.addSelectionListener(getRoleSelectionListener());
		    }
		}
		// Reselects a previously chosen my role by matching button text. A name this type does not
		// offer is cleared, so a role from another type is not submitted.
		if (mMyRoleName != null) {
			if (mRole1Button != null && mRole1Button.getText().equals(mMyRoleName)) {
				mRole1Button.setSelection(true);
			} else if (mRole2Button != null && mRole2Button.getText().equals(mMyRoleName)) {
				mRole2Button.setSelection(true);
			} else {
				mMyRoleName = null;
			}
		}
		// A matching partner role is shown unselected, because an unselected button stands for the
		// partner role; an unmatched name is cleared.
		if (mPartnerRoleName != null) {
			if (mRole1Button != null && mRole1Button.getText().equals(mPartnerRoleName)) {
				mRole1Button.setSelection(false);
			} else if (mRole2Button != null && mRole2Button.getText().equals(mPartnerRoleName)) {
				mRole2Button.setSelection(false);
			} else {
				mPartnerRoleName = null;
			}
		}
		// With one role and nothing chosen, the unchecked box already means partner role, so the
		// field is set to match. The size check also keeps mRole1Button from being read when the
		// type has no roles.
		if (mMyRoleName==null && mPartnerRoleName==null) {
	        if (size==1) {
		        this.mPartnerRoleName = this.mRole1Button.getText();
	        }
		}
		Label notelabel = new Label(comp,SWT.NONE);
		notelabel.setText("NOTE: Unselected role becomes the partner role");
		notelabel.setLayoutData(new GridData(SWT.CENTER,SWT.CENTER,true,false,2,1));
	}
	// Called after the buttons change, so the OK state reflects the new role buttons.
	enableOK();
	roleGroup.layout();
}
/**
 * For a single check box: checked makes the role my role and clears the partner role, and
 * unchecked does the reverse, so exactly one of the two names is set.
 */
private SelectionListener getSingleRoleSelectionListener() {
    return new SelectionListener()	{
			public void widgetSelected(SelectionEvent e) {
	            if (e.widget==mRole1Button) {
		            if (mRole1Button.getSelection()) {
		            	mMyRoleName=mRole1Button.getText();
				        mPartnerRoleName = null;
		            } else {
		            	mPartnerRoleName=mRole1Button.getText();				        
		            	mMyRoleName = null;
		            }
	            }
	            enableOK();
			}
			public void widgetDefaultSelected(SelectionEvent e) {
			}
		};
	    }
/**
 * Shared by every button when the type has other than one role, created once and cached. It does
 * not read getSelection: the button that raised the event becomes my role, and the other tracked
 * button, if any, becomes the partner role.
 */
private SelectionListener getRoleSelectionListener() {
	if (mRoleSelectionListener==null)	{
		mRoleSelectionListener = new SelectionListener()	{
			public void widgetSelected(SelectionEvent e) {
				if (e.widget==mRole1Button)	{
					mMyRoleName=mRole1Button.getText();
					if (mRole2Button!=null) {
						mPartnerRoleName=mRole2Button.getText();
					}
					else	{
						mPartnerRoleName=null;
					}
				}
				else if (e.widget==mRole2Button) {
					mMyRoleName=mRole2Button.getText();
					if (mRole1Button!=null)	{
						mPartnerRoleName=mRole1Button.getText();
					}
					else	{
						mPartnerRoleName=null;
					}
				}
				enableOK();
			}
			public void widgetDefaultSelected(SelectionEvent e) {
			}
		};
	}
	return mRoleSelectionListener;
}
/**
 * Cached so the same listener instance serves both the name and the type text fields.
 */
private ModifyListener getModifyListener() {
	if (mModifyListener==null)	{
		mModifyListener = new ModifyListener()	{
			public void modifyText(ModifyEvent e) {
				enableOK();
			}
		};
	}
	return mModifyListener;
}
/**
 * OK is enabled only for a non-empty, NCName-valid name, a non-empty type and, when two role
 * buttons are tracked, at least one of them selected. For example, the name shipping with a type
 * chosen but neither radio set leaves OK disabled; with one role the check is skipped because
 * mRole2Button is null. Nothing happens while the OK button or either text field does not yet
 * exist.
 */
private void enableOK()	{
	String partnerLinkName = null;
	String partnerLinkType = null;
	if (this.mPartnerLinkNameText!=null)	{
		partnerLinkName=mPartnerLinkNameText.getText();
	}
	if (this.mPartnerLinkTypeText!=null)	{
		partnerLinkType=mPartnerLinkTypeText.getText();
	}
	boolean rolesOK = true;
	if (mRole1Button!=null && mRole2Button!=null)	{
		if (!mRole1Button.getSelection()&&!mRole2Button.getSelection())	{
			rolesOK=false;
		}
	}
	Button b = getButton(0);
	if ((b!=null)&&(partnerLinkName!=null)&&(partnerLinkType!=null))	{
		b.setEnabled((partnerLinkName.length()>0) && (XMLChar.isValidNCName(partnerLinkName)) && (partnerLinkType.length()>0) && rolesOK);
	}
}
/**
 * Initial size hints are 20 average character widths across, e.g. 140 pixels at 7 pixels per
 * character, and five tree rows high. The GC is disposed right after the metrics are read because
 * it holds a native resource.
 */
private TreeViewer createTreeViewer(Composite parent1)	{
	TreeViewer tviewer = new TreeViewer(parent1, SWT.SINGLE | SWT.H_SCROLL
			| SWT.V_SCROLL | SWT.BORDER);
	int _20chars = 20;
	GC gc = new GC(Display.getCurrent());
	FontMetrics metrics = gc.getFontMetrics();
	int avgcharwidth = metrics.getAverageCharWidth();
	int widthhint = _20chars * avgcharwidth;
	gc.dispose();
	int heightForTree = 5 * tviewer.getTree().getItemHeight();
	GridData gd = new GridData(SWT.FILL, SWT.FILL, true, true, 2, 1);
	gd.widthHint = widthhint;
	gd.heightHint = heightForTree;
	tviewer.getControl().setLayoutData(gd);
	return tviewer;
}

private enum QUERY_TYPE	{
    FILE,
    NAMESPACE
}
/**
 * Partner link type nodes report children only while roles are shown, so otherwise they get no
 * expand arrow. Every other element defers to the base type-system provider.
 */
private static class PartnerLinkTypeContentProvider extends BPELTypeSystemContentProvider	{

	private boolean mShowRoles = false;

	public PartnerLinkTypeContentProvider(boolean showRoles) {
		mShowRoles = showRoles;
	}

	public boolean hasChildren(Object element) {
		if (element instanceof ITypeSystemNode) {
			Object o = ((ITypeSystemNode)element).getObject();
			if (o instanceof IPartnerLinkType) {
				return  this.mShowRoles;
			}
		}
		return super.hasChildren(element);
	}

	public void setShowRoles(boolean show)
	{
		mShowRoles = show;
	}

}
/**
 * Hides role nodes under a partner link type unless roles are shown, and hides messages, BPEL
 * properties and port types directly under a WSDL definitions node. Every other element passes.
 */
private static class ViewFilterProvider extends ViewerFilter {

	private boolean mShowRoles = false;

	public ViewFilterProvider(boolean showRoles) {
		mShowRoles = showRoles;
	}

	public void setShowRoles(boolean show) {
		mShowRoles = show;
	}

	public boolean select(Viewer viewer, Object parentElement, Object element) {
	if ((parentElement instanceof ITypeSystemNode) && (element instanceof ITypeSystemNode)) {
			ITypeSystemNode parent = (ITypeSystemNode)parentElement;
			ITypeSystemNode child = (ITypeSystemNode)element;
			if (parent.getObject() instanceof IPartnerLinkType) {
				return mShowRoles;
			}
			if (parent.getObject() instanceof IWSDLDefinitions) {
				if ((child.getObject() instanceof IWSDLMessage) || (child.getObject() instanceof IBPELProperty) || (child.getObject() instanceof IWSDLPortType)) {
					return false;
				}
			}
		}

		return true;
	}
}
}
