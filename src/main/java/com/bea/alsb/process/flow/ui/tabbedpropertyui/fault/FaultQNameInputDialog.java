/*
 * Dialog that asks for a fault QName as a namespace field plus a local name field, pre-filled from
 * the owner's current QName. Each keystroke re-runs createQNameStatus, and updateStatus shows the
 * result in the StatusDialog status line. On OK the namespace is checked again, this time with a
 * warning box, before the pair is kept for getEnteredQName.
 */
package com.bea.alsb.process.flow.ui.tabbedpropertyui.fault;

import com.bea.alsb.process.bpel.core.design.handler.faulthandler.IHasFaultName;
import com.bea.alsb.process.bpel.ui.BPMUi;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ResourceBundle;

import javax.xml.namespace.QName;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.StatusDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetWidgetFactory;

public class FaultQNameInputDialog extends StatusDialog {

	private static ResourceBundle U_PROPS = BPMUi.getResourceBundle("strings.graphcomponent.fault.throwcomposite");
	private static ResourceBundle PROPS = BPMUi.getResourceBundle("strings.graphcomponent.fault.catchgraphcomponent");

	private Text mNsText;
	private Text mUserFaultNameText;
	private QName mQName;
	private IHasFaultName mFaultnameOwner;
	/**
	 * Creates the label and text widgets in the dialog area. It is disposed in close only when the
	 * dialog actually closes.
	 */
	private TabbedPropertySheetWidgetFactory mWidgetFactory = new TabbedPropertySheetWidgetFactory();

	public FaultQNameInputDialog(Shell parentShell, IHasFaultName faultnameOwner) {
		super(parentShell);
		mFaultnameOwner = faultnameOwner;
	}

	protected Control createDialogArea(Composite parent) {
		getShell().setText("Enter new QName");
		Composite composite = new Composite(parent, SWT.NONE);
		GridLayout gridLayout = new GridLayout(1, false);
		gridLayout.verticalSpacing = 10;
		gridLayout.marginLeft = 10;
		composite.setLayout(gridLayout);

		CLabel panelTitle = mWidgetFactory.createCLabel(composite, U_PROPS.getString("namespace"), SWT.CENTER);
		GridData titleLData = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
		panelTitle.setLayoutData(titleLData);

		mNsText = mWidgetFactory.createText(composite, "", SWT.BORDER | SWT.SINGLE);
		GridData nsLData = new GridData(SWT.FILL, SWT.CENTER, false, false, 3, 1);
		nsLData.widthHint = 400;
		mNsText.setLayoutData(nsLData);
		
		CLabel panelTitle2 = mWidgetFactory.createCLabel(composite, U_PROPS.getString("fault_name"), SWT.CENTER);
		GridData title2LData = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
		panelTitle2.setLayoutData(title2LData);
		
		mUserFaultNameText = mWidgetFactory.createText(composite, "", SWT.BORDER | SWT.SINGLE);
		GridData usfaultLData = new GridData(SWT.FILL, SWT.CENTER, false, false, 3, 1);
		usfaultLData.widthHint = 400;
		mUserFaultNameText.setLayoutData(usfaultLData);

		// Must run after both text fields exist, because it fills and validates them.
		initValues();
		return composite;
	}

	private void initValues(){
		
		// Fields are filled before the listeners are attached, so this setText does not trigger
		// validation. The explicit validateStatus call then sets the initial status.
		if(mFaultnameOwner != null && mFaultnameOwner.getFaultQName() != null){
			mNsText.setText(mFaultnameOwner.getFaultQName().getNamespaceURI());
			mUserFaultNameText.setText(mFaultnameOwner.getFaultQName().getLocalPart());
		}

		mNsText.addModifyListener(getModifyListener());
		mUserFaultNameText.addModifyListener(getModifyListener());
		validateStatus();
	}
	
	private ModifyListener getModifyListener(){
		return new ModifyListener() {
			
			public void modifyText(ModifyEvent arg0) {
				validateStatus();
			}
		};
	}
	
	private void validateStatus(){
		updateStatus(createQNameStatus());
	}

	/**
	 * Checks are applied in order, and the first failure decides the message. The namespace must
	 * parse as a java.net.URI, the local name must be non-empty, and the pair must differ from the
	 * owner's current QName.
	 */
	private IStatus createQNameStatus(){
		String texNamespace = mNsText.getText();
		String texLocalName = mUserFaultNameText.getText();
		
		if(!isEnteredTnsValid(texNamespace, false)){
			return new Status(IStatus.ERROR, BPMUi.id(), 120, "Please enter a valid namespace.", null);			
		}		
		
		if(texLocalName.length() == 0){
			return new Status(IStatus.ERROR, BPMUi.id(), 120, "Please enter a name.", null);
		}
		
		QName qName = mFaultnameOwner.getFaultQName();		
		// With no existing QName, any input that passed the checks above is accepted.
		if(qName == null){
			//valid if at least one textfield has entries
			if(texNamespace.length() > 0 || texLocalName.length() > 0){
				return Status.OK_STATUS;
			}
		}else{
			// Example: if the owner already has {urn:a}f, entering urn:a and f is rejected, but
			// changing the name to g is accepted.
			if(texNamespace.equals(qName.getNamespaceURI()) && texLocalName.equals(qName.getLocalPart())){
				return new Status(IStatus.ERROR, BPMUi.id(), 120, "Please enter a different name QName.", null);				
			}else{
				return Status.OK_STATUS;
			}
		}
		return Status.OK_STATUS;
	}
	
	/**
	 * Validity means only that java.net.URI accepts the string. showMsg adds a warning dialog and
	 * is set only on the OK path.
	 */
	private boolean isEnteredTnsValid(String tns, boolean showMsg) {
		boolean valid = true;
		try{
			new URI(tns);			
		}catch(URISyntaxException e){
			if(showMsg){
				MessageDialog.openWarning(getShell(), PROPS.getString("warn"), PROPS.getString("invalid_ns"));
			}
			valid = false;
		}
		return valid;
	}
	
	protected void okPressed() {
		// The QName is stored before the namespace check. If the check fails, the dialog stays
		// open and mQName still holds the rejected text until the next OK.
		mQName = new QName(mNsText.getText(), mUserFaultNameText.getText());
		if (!isEnteredTnsValid(mNsText.getText(), true))
			return;
		
		super.okPressed();
	}
	
	public boolean close() {
		boolean closed = super.close();
		if (closed) {
			mWidgetFactory.dispose();
		}
		return closed;
	}
	
	/**
	 * Stays null until OK has been pressed at least once.
	 */
	public QName getEnteredQName(){
		return mQName;
	}
}
