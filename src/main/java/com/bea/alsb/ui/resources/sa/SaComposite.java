/*
 * Provides the shared base for service account pages. The constructor stores the document, fetches
 * the resource metadata service and builds the description area into mainComposite. initControls
 * copies the description from the document into the text box, and the modify listener writes edits
 * back. Listeners should therefore be enabled only after initControls, because setText fires
 * modify events. Page completeness comes from getValidationError, which here returns null, so a
 * page counts as complete unless a subclass overrides it.
 */
package com.bea.alsb.ui.resources.sa;

import com.bea.alsb.console.resources.serviceaccount.Constants;
import com.bea.alsb.core.AlsbCore;
import com.bea.alsb.core.resources.IResourceMetadataService;
import com.bea.alsb.ui.common.Utils;
import com.bea.alsb.ui.resources.common.AlsbComposite;
import com.bea.wli.sb.services.ServiceAccountDocument;

import java.beans.PropertyChangeEvent;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public abstract class SaComposite extends AlsbComposite
{

	public final static String ID = "com.bea.alsb.ui.resources.provider.proxyservice.ProxyServiceProviderComposite"; //$NON-NLS-1$

	protected ServiceAccountDocument doc;
    protected IResourceMetadataService resourceService;

	protected Label descriptionLabel;
	protected Text descriptionText;

	public SaComposite(final Composite parent, final int style,
		ServiceAccountDocument doc) 
	{
		super(parent, style);
		this.doc = doc;
		this.resourceService = AlsbCore.getResourceMetadataService();
		// Builds the controls while still in the constructor, so a subclass override of
		// createControls runs before that subclass's own field initializers.
		createClient(parent);

	}

	protected Composite createClient(final Composite parent) 
	{
		// The parent argument is not used; controls go into mainComposite, inherited from
		// AlsbComposite, which is then sized to its preferred size.
		createControls(mainComposite);
		mainComposite.setSize(mainComposite.computeSize(SWT.DEFAULT,
				SWT.DEFAULT));
		return this;
	}

	protected void createControls(final Composite client) 
	{
		createDescriptionArea(client);
		
		// Add divider
		insertGridDividerRow(client, descriptionText);
	}
	
	protected void initControls() 
	{
		initDescriptionAreaControls();
	}

	protected void enableListeners() 
	{
		enableDescriptionAreaListeners();
	}

	protected void disableListeners() 
	{
		disableDescriptionAreaListeners();
	}

	protected void createDescriptionArea(final Composite client) 
	{
		descriptionLabel = createLabelArea(client,
				com.bea.alsb.console.common.messages.Text.DESCRIPTION.toString(),
				Constants.TEXT_RESOURCE_DESC_INFO.toString());
	
		descriptionText = controlFactory.createText(client, SWT.MULTI
				| SWT.V_SCROLL | SWT.WRAP);
	
		FormData data = new FormData();
		data.top = new FormAttachment(0, 0);
		data.left = new FormAttachment(0, 0);
		data.width = getStandardLabelWidth(descriptionLabel);
		descriptionLabel.setLayoutData(data);
	
		data = new FormData();
		data.top = new FormAttachment(0, 0);
		// The text starts 170 pixels from the left edge, past the label, and stretches to the
		// right edge with a fixed height of 50.
		data.left = new FormAttachment(0, 170);
		data.right = new FormAttachment(100, 0);
		data.height = 50;
		descriptionText.setLayoutData(data);
	}
	
	protected void initDescriptionAreaControls() 
	{
		if(doc.getServiceAccount() != null) 
		{
			descriptionText.setText(Utils.convertToString(doc.getServiceAccount()
					.getDescription()));
		}

	}

	protected void enableDescriptionAreaListeners() 
	{
		descriptionText.addModifyListener(descriptionTextListener);
		descriptionText.addListener(SWT.Modify, this);
	}

	protected void disableDescriptionAreaListeners() 
	{
		descriptionText.removeModifyListener(descriptionTextListener);
		descriptionText.removeListener(SWT.Modify, this);
	}
	
	ModifyListener descriptionTextListener = new ModifyListener() 
	{
		public void modifyText(ModifyEvent e) 
		{
			String descValue = Utils.convertToString(descriptionText.getText());
			
			if(doc.getServiceAccount() == null) 
			{
				return;
			}
			
			// An empty description is removed from the document rather than stored as an empty
			// string; otherwise the raw widget text is stored, not the converted value.
			if(descValue.length() == 0) 
			{
				
				doc.getServiceAccount().unsetDescription();
			} 
			else 
			{
				doc.getServiceAccount().setDescription(
						descriptionText.getText());
			}
			
		}
	};
	
	public void propertyChange(PropertyChangeEvent evt) 
	{

	}
	
	public String getValidationError()
	{
		return null;
	}
	
	public boolean canFlipToNextPage()
	{

		String msg = getValidationError();
		
		// A null message is passed through as well, when the page is valid.
		setErrorMessage(msg);
		if(msg != null)
		{
			return false;
		}
		return true;
	}

	public boolean canFinish() 
	{
		return canFlipToNextPage();
	}

	public boolean isPageComplete() 
	{
		return canFlipToNextPage();
	}
}
