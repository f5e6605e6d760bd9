/*
 * Base for the form pages of an ALSB editor: createFormContent stores the form and toolkit, gives
 * the body a FormLayout, and builds one titled section filling the page, whose client comes from
 * the subclass's createClient. Subclasses supply titles, tooltip, canFinish and marker matching,
 * and the returned AlsbComposite is kept in mainControl for reloadPage and the listener toggles.
 * Error text is kept in configError and configStatus, so a message set before the form exists is
 * shown once createSection runs, and a later one is posted to the UI thread. Messages also change
 * the tab image through the owning AlsbEditor.
 */
package com.bea.alsb.ui.resources.common;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.dnd.Clipboard;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.forms.IFormColors;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.editor.FormEditor;
import org.eclipse.ui.forms.editor.FormPage;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.ScrolledForm;
import org.eclipse.ui.forms.widgets.Section;

/**
 * Extension of form page, that specifies additional methods that should be implemented 
 * on each editor page
 * 
 */
public abstract class AlsbEditorPage extends FormPage {

	protected ScrolledForm form;
	protected Section section;
	protected FormToolkit toolkit;
	protected boolean dirty = false;
	/**
	 * Last configuration message; null means no error to show.
	 */
	protected String configError = null;
	/**
	 * Severity of configError; it starts as OK and is replaced by setConfigErrorMessage.
	 */
	protected Status configStatus;
	protected String name = null;
	protected AlsbEditor editor;
    /**
     * Height of buttons, by which fields on the page are aligned.
     */
    protected static int buttonHeight = -1;

    protected AlsbComposite mainControl;

	public AlsbEditorPage(FormEditor editor, String id) {
		super(editor, id, ""); //$NON-NLS-1$
		// The cast means this page can only be added to an AlsbEditor.
		this.editor = (AlsbEditor) editor;
		configStatus = new Status( IStatus.OK, this.getClass().getName(), 0, "", null); //$NON-NLS-1$
	}

    @Override
	public void init(IEditorSite site, IEditorInput input) {
		super.init(site, input);
        // The page name is the input name without its extension, for example "orders.proxy"
        // becomes "orders".
        name = getEditorInput().getName();
        
        IPath path = new Path(name);
        name = path.removeFileExtension().toString(); 
	}

	/**
	 * @return the form
	 */
	public ScrolledForm getForm() {
		return form;
	}

	/**
	 * Needs in overriding to fill pages with content doesn't matter for which
	 * pages. Implements creation of form's surrounding composites. Calls
	 * createSection() method which fills a section with content.
	 */
	protected void createFormContent(IManagedForm managedForm) {
		form = managedForm.getForm();
		toolkit = managedForm.getToolkit();
		form.setText(getTitle());
		Composite formBody = form.getBody();
		// FormLayout lets the section fill the body through the attachments set at the end of
		// createSection.
		formBody.setLayout(new FormLayout());
		createSection(form);
	}

    /**
     * Creates section and fills it with content.
     * 
     * @param form
     *            - form surrounding this section.
     */
    private void createSection(ScrolledForm form) {
		section = toolkit.createSection(form.getBody(),
				Section.TITLE_BAR | Section.DESCRIPTION | Section.EXPANDED);
		section
				.setActiveToggleColor(toolkit.getHyperlinkGroup()
						.getActiveForeground());
		section.setToggleColor(toolkit.getColors().getColor(
				IFormColors.SEPARATOR));

		toolkit.createCompositeSeparator(section);

		final Composite client = toolkit.createComposite(section, SWT.NONE);
		client.setLayout(new FillLayout());
        // The subclass fills the client before it is attached to the section, and the result
        // becomes the control that reloadPage refreshes.
        mainControl = createClient(client);

		section.setClient(client);
		toolkit.paintBordersFor(client);
		section.setText(getSectionTitle());
		section.setDescription(getDescription());
		setContentDescription(getToolTipText());
		canFinish();
		
		// Shows any configuration error recorded before the page's widgets existed, keeping its
		// stored severity.
		if (configError != null) {
			setErrorMessage(configError, configStatus.getSeverity());
		}

		// Attaching all four edges at 0% and 100% with no offset stretches the section over the
		// whole form body.
		FormData fdSection = new FormData();
		fdSection.top = new FormAttachment(0, 0);
		fdSection.left = new FormAttachment(0, 0);
		fdSection.right = new FormAttachment(100, 0);
		fdSection.bottom = new FormAttachment(100, 0);
		section.setLayoutData(fdSection);

		section.marginWidth = 10;
		section.marginHeight = 5;
		Utils.addLastFocusListeners( this, form);
	}

	/**
	 * Needs in overriding to fill a section with content appropriate to each
	 * page. Everything that should be put in a section (like table, buttons,
	 * labels, menu) is defined here.
	 * 
	 * @param parent
	 *            - section into which we put everything.
	 */
	abstract protected AlsbComposite createClient(Composite parent);

	abstract public String getTitle();

	public abstract String getSectionTitle();

	public abstract String getDescription();
	
    public abstract String getTabTitle();

	/**
	 * Merge section title and description parts of page using format
	 * 
	 * @param sectionTitle
	 * @param description
	 */
	protected String mergeTitles(String sectionTitle, String description) {
		// The section title must contain "(" or indexOf returns -1 and substring throws; "Proxy
		// (x)" with "desc" gives "Proxy - desc (x)".
		int ind = sectionTitle.indexOf("(");
		String sectionTitlePart = sectionTitle.substring(0, ind);
		return sectionTitlePart + "- " + description + " "
				+ sectionTitle.substring(ind);
	}
	

	protected void setErrorMessage(String message) {
		setErrorMessage(message, IStatus.ERROR);
	}

    protected void setErrorMessage(String message, int status) {
        // Once the editor is disposed the form and tab can no longer be updated, so the call does
        // nothing.
        if (editor.isDisposed()) {
            return;
        }
        // Only ERROR and WARNING get an icon; any other status, or a null message, leaves NONE,
        // and a null message clears the form header.
        int icon = IMessageProvider.NONE;
		if (null != message) {
			switch (status) {
				case IStatus.ERROR: icon = IMessageProvider.ERROR; break;
				case IStatus.WARNING: icon = IMessageProvider.WARNING; break;
			}
        }
        form.getForm().setMessage(message, icon);
        if (null != message) {
            // A message also marks the page's tab with an image for its status; clearing the
            // message removes the image.
            editor.updateTabImage(this, Utils.getTabImage(status));
        } else {
            editor.updateTabImage(this, null);
        }
    }

	protected void setConfigErrorMessage(String message) {
		setConfigErrorMessage(message, IStatus.ERROR);
	}
	/**
	 * Sets config error message
	 * 
	 * @param message
	 */
	protected void setConfigErrorMessage(String message, final int icon) {
		// The icon argument is used as both the Status severity and its code, so it should be an
		// IStatus constant.
		configError = message;
		if (configError == null) {
			configStatus = new Status( IStatus.OK, this.getClass().getName(), 0, "", null); //$NON-NLS-1$
		} else {
			configStatus = new Status( icon, this.getClass().getName(), icon, configError, null); 
		}
		// With no form yet the message is only stored; createSection displays it later.
		if (form != null) {
			// The update is queued on the UI thread, so it may be called from another thread, and
			// the form may be disposed by the time it runs.
			Display.getDefault().asyncExec(new Runnable() {
				public void run() {
					if (!form.isDisposed()) {
						// The message is shown only when the subclass's canFinish returns true at
						// that moment.
						if (canFinish()) {
							setErrorMessage(configError, icon);
						}
					}
				}
			});
		}
	}

	abstract protected boolean isMarkerForPage(IMarker marker);

	public boolean canSave() {
		return true;
	}

	public void resetErrorMessage() {
	}

	public abstract String getToolTipText();

	public abstract boolean canFinish();
	
    public void reloadPage() {
        // Does nothing before createClient has run or after its composite is disposed.
        if (mainControl == null || mainControl.isDisposed()) {
            return;
        }
        // initControls runs with the composite's listeners switched off, so refilling the controls
        // does not trigger them.
        mainControl.disableListeners();
        mainControl.initControls();
        mainControl.enableListeners();
    }
    
    /**
     * Unlike reloadPage, this and the next two delegates assume mainControl has been created.
     */
    public void disableListeners() {
        mainControl.disableListeners();
    }
    
    public void enableListeners() {
        mainControl.enableListeners();
    }
    
    public void initControls() {
        mainControl.initControls();
    }

    public boolean canPaste(Clipboard clipboard) {
       Control focus = getFocusControl();
       // Paste is offered only when a plain or styled text widget holds focus.
       if(focus instanceof Text || focus instanceof StyledText) {
           return true; 
       } else {
           return false;
       }
    }

    public Control getFocusControl() {
        return Utils.getFocusControl(getManagedForm());
    }

    public void dispose() {
        // Drops this page from the last-focus tracking registered in createSection before the form
        // page is disposed.
        Utils.removeLastFocusControl(this);
        super.dispose();
    }
}
