/*
 * Adds an expandable section to the server editor for the ALSB debugger port. For a remote
 * WebLogic server, a digits-only text field edits the working copy attribute
 * "com.bea.alsb.debugger.port", which defaults to 7453. Each accepted edit becomes an undoable
 * SetServerAttrCommand passed to the editor's execute. For any other server, a label shows the
 * port reported by the ALSB server, or "Unknown" if reading it fails. The section, composite and
 * text field are created once in createSection and then reused by createControls and the
 * listeners.
 */
package com.bea.alsb.debug.ui.internal.launch;

import com.bea.alsb.debug.ui.internal.messages.Messages;
import com.bea.alsb.server.core.IAlsbServer;
import com.bea.alsb.server.core.ServerService;

import oracle.eclipse.tools.weblogic.server.internal.WeblogicServer;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.commands.operations.AbstractOperation;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.ExpandableComposite;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.Section;
import org.eclipse.wst.server.core.internal.ServerWorkingCopy;
import org.eclipse.wst.server.ui.editor.ServerEditorSection;

/**
 * A server editor section showing the ALSB debugger port.
 * The port is editable for remote servers and read-only otherwise.
 */
public class AlsbDebuggerServerEditorSection extends ServerEditorSection {

	private Section section;
	private Composite composite;
	/**
	 * Set only for remote servers; it stays null otherwise.
	 */
	private Text _debuggerPortText;

	/**
	 * Setup the GUI layout for this UI section.
	 * 
	 * @param parent
	 *            Parent composite
	 */
	@Override
	public void createSection(Composite parent) {

                super.createSection( parent ) ;

		// Assumes the server adapts to WeblogicServer; a null adapter would fail at the isRemote
		// call below.
		WeblogicServer wlServer = getWeblogicServer();
		FormToolkit toolkit = getFormToolkit(parent.getDisplay());
		// DESCRIPTION is the style that lets setDescription show text; TWISTIE makes the section
		// collapsible.
		section = toolkit.createSection(parent, ExpandableComposite.TWISTIE
				| ExpandableComposite.TITLE_BAR | ExpandableComposite.FOCUS_TITLE | Section.DESCRIPTION);
		section.setText(Messages.AlsbDebuggerServerEditorSection_SectionTitle);
		section.setDescription(Messages.AlsbDebuggerServerEditorSection_Description);
		section.setLayoutData(new GridData(GridData.FILL, GridData.FILL, true, true));
		composite = toolkit.createComposite(section);

		GridLayout layout = new GridLayout();
		// Column one holds the port label and column two holds either the editable field or the
		// read-only value.
		layout.numColumns = 2;
		layout.marginHeight = 5;
		layout.marginWidth = 10;
		layout.verticalSpacing = 5;
		layout.horizontalSpacing = 15;
		composite.setLayout(layout);

		GridData data = new GridData();
		composite.setLayoutData(data);

		// Gives the form-style border to the text field created later in this composite.
		toolkit.paintBordersFor(composite);
		section.setClient(composite);

		section.setExpanded(true);

		createControls(composite, toolkit, wlServer.isRemote());
	}

	@SuppressWarnings("restriction")
	private void createControls(Composite parent, FormToolkit toolkit,
			boolean isRemoteServer) {

		Label label;

		
		Label debuggerPortLabel = toolkit.createLabel(composite, Messages.AlsbDebuggerServerEditorSection_PortLabel,
				SWT.NONE);
	        GridData data = new GridData(SWT.NONE);
	        // -1 is SWT.DEFAULT, so no minimum width is forced on the label.
	        data.minimumWidth = -1;
	        debuggerPortLabel.setLayoutData(data);
		
		if ( isRemoteServer ) {
			_debuggerPortText= toolkit.createText(composite, "", 
					SWT.NONE);
			data = new GridData(GridData.FILL_HORIZONTAL);
			_debuggerPortText.setLayoutData(data);
			// When the attribute has never been set, the field shows 7453.
			int port = ((ServerWorkingCopy) server).getAttribute(
					"com.bea.alsb.debugger.port", 
					7453);
			_debuggerPortText.setText(port+"");
			// accept digits only
			_debuggerPortText.addListener(SWT.Verify, new Listener() {
				public void handleEvent(Event e) {
					// Verify carries only the text being inserted. On deletion it is empty, so the
					// loop passes and deletion is allowed; a paste such as "74a3" is rejected as a
					// whole.
					String string = e.text;
					char[] chars = new char[string.length()];
					string.getChars(0, chars.length, chars, 0);
					for (int i = 0; i < chars.length; i++) {
						if (!('0' <= chars[i] && chars[i] <= '9')) {
							e.doit = false;
							return;
						}
					}
				}
			});
			_debuggerPortText.addModifyListener(new ModifyListener() {
				
		                public void modifyText(ModifyEvent event)
		                {
		                    String portStr = _debuggerPortText.getText().trim();
		                    // Clearing the field stores nothing, so the attribute keeps its last
		                    // value.
		                    if (portStr.length() > 0) {
		                    	try {
		                    		Integer.parseInt(portStr);
		                    	} catch (NumberFormatException e) {
		                    		// Too large for an int; nothing is stored.
		                    		return;
		                    	}
		                    	SetServerAttrCommand command = 
		                    		new SetServerAttrCommand((ServerWorkingCopy)server, 
		                    			"com.bea.alsb.debugger.port", Integer.valueOf(portStr));
		                    	// Every keystroke that passes the checks produces its own command,
		                    	// handed to the editor's execute so it can be undone.
		                    	execute(command);
		                    }
		                }
				    
			});
		} else {
			IAlsbServer alsbServer = ServerService.getInstance().getAlsbServer(
					getWeblogicServer().getServer());
			// With no ALSB server there is no value label, and the row holds only the port label.
			if ( alsbServer != null ) {
				label = toolkit.createLabel(composite, "", SWT.NONE);
				try {
				    int port = alsbServer.getDebugPort();		
				    label.setText(port +"");
				} catch (CoreException e) {
					label.setText("Unknown");
				}
				
				data = new GridData(SWT.NONE);
				data.minimumWidth = -1;
				label.setLayoutData(data);
			}
		}
		
		
	}

	
	private WeblogicServer getWeblogicServer() {
		// Adapts the original server rather than the working copy that the attribute edits go to.
		return (WeblogicServer) server.getOriginal().loadAdapter(
				WeblogicServer.class, null);
	}

	
	/**
	 * Records the previous value on every execute so that undo can write it back.
	 */
	class SetServerAttrCommand extends AbstractOperation {
		ServerWorkingCopy swc;
		String key;
		protected int value;
		protected int oldValue;

		public SetServerAttrCommand(ServerWorkingCopy swc, String key, int value) {
			super("SetServerAttrCommand");
			this.swc = swc;
			this.key = key;
			this.value = value;
		}

		public void execute() {
			// An unset attribute is recorded as -1. For example, typing "8000" on a fresh server
			// and then undoing writes -1, not the 7453 default.
			oldValue = swc.getAttribute(key, -1); //-1 default
			swc.setAttribute(key, value);
		}

		public void undo() {
			swc.setAttribute(key, oldValue);
		}

		public IStatus execute(IProgressMonitor monitor, IAdaptable info)
				throws ExecutionException {
			execute();
			return Status.OK_STATUS;
		}

		public IStatus redo(IProgressMonitor monitor, IAdaptable info)
				throws ExecutionException {
			// Redo runs execute again, so the old value is re-read from the state that undo left.
			execute(monitor, info);
			return Status.OK_STATUS;
		}

		public IStatus undo(IProgressMonitor monitor, IAdaptable info)
				throws ExecutionException {
			undo();
			return Status.OK_STATUS;
		}

	}
	
}
