/*
 * Base for the master side of an ALSB master-details form. createMasterPart stores the managed
 * form and toolkit, builds a titled section whose client comes from the subclass's createClient,
 * and registers it with the managed form as a SectionPart. createToolBarActions adds two radio
 * actions to the form toolbar that switch the inherited sashForm between horizontal and vertical
 * layout. The editor and its resource container are taken from the parent page at construction.
 */
package com.bea.alsb.ui.resources.common;

import com.bea.alsb.core.containers.IContainer;
import com.bea.alsb.ui.common.ImagesRegistry;

import org.eclipse.jface.action.Action;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.IFormColors;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.MasterDetailsBlock;
import org.eclipse.ui.forms.SectionPart;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.ScrolledForm;
import org.eclipse.ui.forms.widgets.Section;

/**
 * Base class for master block in Alsb editor
 * 
 */
public abstract class AlsbMasterBlock extends MasterDetailsBlock implements
		IDetailsPageEventListener {

	protected ScrolledForm form;
	protected Section section;
	protected FormToolkit toolkit;
	protected SectionPart sectionPart;
	protected IManagedForm managedForm;
    protected AlsbEditor editor;
	/**
	 * Resource container of the owning editor, read once in the constructor.
	 */
	public IContainer container;
    // actions for changing panels orientation 
    protected Action haction;
    protected Action vaction;

    public AlsbMasterBlock(AlsbEditorPage parentPage) {
        // The parent page must already belong to an AlsbEditor, since its editor is cast and asked
        // for its container.
        editor = (AlsbEditor) parentPage.getEditor();
		container = editor.getResourceContainer();
	}

    protected void createMasterPart(IManagedForm managedForm, Composite parent) {
		this.managedForm = managedForm;
		form = managedForm.getForm();
		toolkit = managedForm.getToolkit();
		form.setText(getTitle());

		createSection(parent);
		// Wrapping the section in a SectionPart added to the managed form lets the form's part
		// lifecycle reach it.
		sectionPart = new SectionPart(section);
		managedForm.addPart(sectionPart);
	}

	/**
	 * Creates and fills section.
	 * 
	 * @param composite
	 */
	private void createSection(Composite composite) {
		section = toolkit.createSection(composite, Section.TITLE_BAR
				| Section.DESCRIPTION | Section.EXPANDED);
		section
				.setActiveToggleColor(toolkit.getHyperlinkGroup()
						.getActiveForeground());
		section.setToggleColor(toolkit.getColors().getColor(
				IFormColors.SEPARATOR));

		toolkit.createCompositeSeparator(section);

		// Unlike AlsbEditorPage, the client composite here is created with SWT.WRAP.
		final Composite client = toolkit.createComposite(section, SWT.WRAP);
		client.setLayout(new FillLayout());
		createClient(client);

		section.setClient(client);
		toolkit.paintBordersFor(client);
		section.setText(getSectionTitle());
		section.setDescription(getDescription());
		section.marginWidth = 10;
		section.marginHeight = 5;
	}

	protected void createToolBarActions(final IManagedForm managedForm) {
		final ScrolledForm form = managedForm.getForm();
		// sashForm is the MasterDetailsBlock field holding the master and details panes;
		// reflow(true) lays the form out again after the orientation changes.
		haction = new Action("hor", Action.AS_RADIO_BUTTON) {
			public void run() {
				sashForm.setOrientation(SWT.HORIZONTAL);
				form.reflow(true);
			}
		};
		haction.setToolTipText("Horizontal");
		haction.setImageDescriptor(ImagesRegistry
				.getImageDescriptor(ImagesRegistry.ACTION_HORIZONTAL));
		vaction = new Action("ver", Action.AS_RADIO_BUTTON) {
			public void run() {
				sashForm.setOrientation(SWT.VERTICAL);
				form.reflow(true);
			}
		};
		vaction.setToolTipText("Vertical");
		vaction.setImageDescriptor(ImagesRegistry
				.getImageDescriptor(ImagesRegistry.ACTION_VERTICAL));
		form.getToolBarManager().add(haction);
		form.getToolBarManager().add(vaction);
		// Checks the horizontal button by default; subclasses can override changeOrientation to
		// pick the other one.
		changeOrientation();
	}

	protected void changeOrientation() {
		haction.setChecked(true);
		// Only the buttons' checked state changes here; the sash orientation itself is set only
		// when an action runs.
		vaction.setChecked(false);
	}

	/**
	 * Needs for overriding
	 * 
	 * @param parent
	 */
	protected abstract Composite createClient(Composite parent);

	public abstract String getTitle();

	public abstract String getDescription();

	public abstract String getSectionTitle();

}
