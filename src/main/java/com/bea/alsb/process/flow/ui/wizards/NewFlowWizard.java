/*
 * Creates a new .flow file from a text template, using the name page and the options page.
 * addPages adds both pages unless the system property enable.alsb.flow is exactly "false"; in that
 * case it only shows a notice. performFinish reads the page values on the UI thread and turns the
 * options into a nine-slot argument array, with qualified names built from a URI-to-prefix map. It
 * then runs doFinish as a forked operation. doFinish picks the one-way or two-way template, fills
 * it with MessageFormat, writes the file as UTF-8 and adds a collapsed-declarations marker. It
 * then queues the editor opening on the display thread.
 */
package com.bea.alsb.process.flow.ui.wizards;

import com.bea.alsb.bpel.typesystem.core.wsdl.IWSDLMessage;
import com.bea.alsb.bpel.typesystem.core.wsdl.IWSDLOperation;
import com.bea.alsb.bpel.typesystem.core.wsdl.IWSDLParam;
import com.bea.alsb.process.bpel.ui.BPMUi;
import com.bea.alsb.process.common.core.source.PropertyCodeRegistry;
import com.bea.alsb.process.flow.ui.FlowUi;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.ResourceBundle;

import javax.xml.namespace.QName;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.ide.IDE;

public class NewFlowWizard extends Wizard implements INewWizard {

	private FlowNewFilePage filePage;
	private IStructuredSelection selection;
	private FlowNewFileOptionsPage optionsPage;
	/**
	 * Keys in the strings.util.flow bundle for the two templates, chosen by whether the operation
	 * has an output.
	 */
	private static String ONEWAY = "body_oneway"; //$NON-NLS-1$
	private static String TWOWAY = "body_twoway"; //$NON-NLS-1$
	static ResourceBundle PROPS = FlowUi.getResourceBundle("strings.wizards.flow");		 //$NON-NLS-1$
	/**
	 * Appended to the name the user typed, so "SplitJoin" becomes "SplitJoin.flow".
	 */
	static String defaultFileExtension = "." + "flow"; //$NON-NLS-1$ 
	
	public NewFlowWizard() {
		super();
		super.setWindowTitle(PROPS.getString("title")); //$NON-NLS-1$
		setDefaultPageImageDescriptor(BPMUi.imageDescriptorFromPlugin(BPMUi.id(),"resources/images/wizards/new_bpel_file.gif")); //$NON-NLS-1$
		setNeedsProgressMonitor(true);
	}
	
	@Override
	public void addPages() {
		String enableOsbFlow = System.getProperty("enable.alsb.flow"); //$NON-NLS-1$
		if ((enableOsbFlow!= null)&&(enableOsbFlow.equals("false"))) { //$NON-NLS-1$
			MessageDialog.openInformation(null, "Feature not supported", "This feature is not supported"); //$NON-NLS-1$ //$NON-NLS-2$
		} else {
			filePage = new FlowNewFilePage(selection);
			optionsPage = new FlowNewFileOptionsPage(PROPS.getString("options"), PROPS.getString("optionsPageTitle"), null); //$NON-NLS-1$ //$NON-NLS-2$
			addPage(filePage);
			addPage(optionsPage);
		}
	}
	
	public IPath getNewFilePath(){
		String fileName = filePage.getFileName()+defaultFileExtension;
		return fileName!=null?new Path(fileName):null;
	}

	public String getContainerFullPathStr() {
		return filePage.getContainerFullPath().toString();
	}
	@Override
	public boolean performFinish() {
		// Values are read here on the UI thread; the run call below forks the operation (first
		// argument true) and gives it no cancel button (second argument false).
		final String containerName = filePage.getContainerFullPath().toString();
		final String fileName = filePage.getFileName()+defaultFileExtension;
		final String[] optionsList = getOptionsList(fileName);
		IRunnableWithProgress op = new IRunnableWithProgress() {
			public void run(IProgressMonitor monitor) throws InvocationTargetException {
				try {
					doFinish(containerName, fileName, optionsList, monitor);
				} catch (CoreException e) {
					// Wrapped because run may only throw InvocationTargetException; the catch
					// below unwraps it and shows the message in an error dialog.
					throw new InvocationTargetException(e);
				} finally {
					monitor.done();
				}
			}
		};
		try { getContainer().run(true, false, op); }
		catch (InterruptedException e) { return false; }
		catch (InvocationTargetException e) {
			Throwable realException = e.getTargetException();
			MessageDialog.openError(getShell(), PROPS.getString("errorDialogHeading"), realException.getMessage()); //$NON-NLS-1$
			return false;
		}
		return true;
	}

	/**
	 * Slots fill the template's {0} to {8}: 0 validated name, 1 target namespace, 2 process name,
	 * 3 xmlns declarations, 4 WSDL file, 5 operation name, 6 port binding, 7 input message, 8
	 * output message. Slot 7 or 8 stays null when that message is absent.
	 */
	private String[] getOptionsList(String fileName){
		String[] options = new String[9];
		options[0] = optionsPage.getValidatedName();
		options[1] = optionsPage.getTargetNamespace();
		options[2] = optionsPage.getProcessName();
		options[4] = optionsPage.getWSDLFile();
		options[5] = optionsPage.getWSDLOperation().getName();
		Map namespaces = getNamespaces();
		StringBuilder namespaceBuilder = new StringBuilder();
		for (Iterator it = namespaces.entrySet().iterator(); it.hasNext(); ) {
			Map.Entry entry = (Map.Entry)it.next();
			String uri = (String)entry.getKey();
			String name = (String)entry.getValue();
			// For {"urn:b" -> "bind"} this appends xmlns:bind="urn:b" followed by a space.
			namespaceBuilder.append("xmlns:").append(name).append("=\"").append(uri).append("\" ");
		}
		options[3] = namespaceBuilder.toString();

		QName pbQName = optionsPage.getPortBinding().getQName();
		// Names with no namespace are written without a prefix, since getNamespaces holds no entry
		// for the empty URI; all others get the prefix from the map, as in bind:MyBinding.
		if (pbQName.getNamespaceURI().isEmpty()) {
			options[6] = pbQName.getLocalPart();
		} else {
			options[6] = (String)namespaces.get(pbQName.getNamespaceURI()) + ":" + pbQName.getLocalPart();
		}

		IWSDLMessage inMsg = getInputMsg();
		if (inMsg != null) {
			QName msgQName = inMsg.getQName();
			if (msgQName.getNamespaceURI().isEmpty()) {
				options[7] = msgQName.getLocalPart();
			} else {
				options[7] = (String)namespaces.get(msgQName.getNamespaceURI()) + ":" + msgQName.getLocalPart(); 
			}
		}

		IWSDLMessage outMsg = getOutputMsg();
		if (outMsg != null) {
			QName msgQName = outMsg.getQName();
			if (msgQName.getNamespaceURI().isEmpty()) {
				options[8] = msgQName.getLocalPart();
			} else {
				options[8] = (String)namespaces.get(msgQName.getNamespaceURI()) + ":" + msgQName.getLocalPart(); 
			}
		}

		return options;
	}

	/**
	 * Maps namespace URI to prefix. The binding's namespace always gets "bind". If both messages
	 * exist and share one namespace, that namespace gets "inoutmsg"; otherwise each non-empty
	 * message namespace gets "inmsg" or "outmsg". An existing mapping is never replaced, so a
	 * message in the binding's namespace keeps "bind". Example: binding urn:b and both messages in
	 * urn:m gives {urn:b=bind, urn:m=inoutmsg}.
	 */
	private Map<String, String> getNamespaces() {
		Map<String, String> namespaces = new HashMap<String, String>();

		namespaces.put(optionsPage.getPortBinding().getQName().getNamespaceURI(), "bind");

		IWSDLMessage inMsg = getInputMsg();
		IWSDLMessage outMsg = getOutputMsg();
		
		QName inMsgQName = inMsg == null ? null : inMsg.getQName();
		QName outMsgQName = outMsg == null ? null : outMsg.getQName();

		if (inMsgQName == null || outMsgQName == null ||
			!inMsgQName.getNamespaceURI().equals(outMsgQName.getNamespaceURI()))
		{
			if (inMsgQName != null && !inMsgQName.getNamespaceURI().isEmpty()) {
				if (!namespaces.containsKey(inMsgQName.getNamespaceURI())) {
					namespaces.put(inMsgQName.getNamespaceURI(), "inmsg");
				}
			}
			if (outMsgQName != null && !outMsgQName.getNamespaceURI().isEmpty()) {
				if (!namespaces.containsKey(outMsgQName.getNamespaceURI())) {
					namespaces.put(outMsgQName.getNamespaceURI(), "outmsg");
				}
			}
		}
		else {
			if (!namespaces.containsKey(inMsgQName.getNamespaceURI())) {
				namespaces.put(inMsgQName.getNamespaceURI(), "inoutmsg");
			}
		}

		// This also drops the "bind" entry when the binding has no namespace.
		namespaces.remove(""); //clear out no namespace at all

		return namespaces;
	}
	
	/**
	 * Null when the operation has no input or the input has no message.
	 */
	private IWSDLMessage getInputMsg() {
		IWSDLParam input = optionsPage.getWSDLOperation().getInput();
		if (input != null) {
			if (input.getMessage() != null) {
				return input.getMessage();
			}
		}
		return null;
	}

	private IWSDLMessage getOutputMsg() {
		IWSDLParam output = optionsPage.getWSDLOperation().getOutput();
		if (output != null) {
			if (output.getMessage() != null) {
				return output.getMessage();
			}
		}
		return null;
	}

	private void doFinish(String containerName, String fileName,String[] options, IProgressMonitor monitor) throws CoreException {
		// Two units of work: one for writing the file and one for queueing the editor opening.
		monitor.beginTask(MessageFormat.format(PROPS.getString("fileCreationTaskName"), fileName), 2); //$NON-NLS-1$
		IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
		IResource resource = root.findMember(new Path(containerName));
		if (!resource.exists() || !(resource instanceof IContainer)) {
			// performFinish shows this exception's message in its error dialog.
			throwCoreException(MessageFormat.format(PROPS.getString("containerDoesNotExistsException"),containerName));	 //$NON-NLS-1$			
		}
		IContainer container = (IContainer) resource;
		String key = null;
		IWSDLOperation wsdlOperation = optionsPage.getWSDLOperation();
		if (wsdlOperation != null) {
			// An operation with an output uses the two-way template; one without an output uses
			// the one-way template.
			key = wsdlOperation.getOutput()!=null?TWOWAY:ONEWAY;
		}
		//the template is chosen by one-way or two-way operation only
		final IFile file = container.getFile(new Path(fileName));
		try {
			String contents = 
				MessageFormat.format(
				BPMUi.getResourceBundle("strings.util.flow").getString(key), //$NON-NLS-1$
				options);
			InputStream stream = new ByteArrayInputStream(contents.getBytes("UTF-8")); //$NON-NLS-1$
			if (file.exists()) {
				// An existing file is overwritten, with force and keep-history both set.
				file.setContents(stream, true, true, monitor);
			} else {
				file.create(stream, true, monitor);
			}
			stream.close();
			// Added only after the content is written, so the marker lands on the new file.
			addDataFlyoutMarker(file);
		} catch (IOException e) {
		}
		monitor.worked(1);
		monitor.setTaskName(PROPS.getString("fileOpeningTaskName")); //$NON-NLS-1$
		// doFinish runs in the forked operation off the UI thread, so opening the editor is posted
		// to the display thread.
		getShell().getDisplay().asyncExec(new Runnable() {
			public void run() {
				IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
				try {
					IDE.openEditor(page, file, true);
				} catch (PartInitException e) {
				}
			}
		});
		monitor.worked(1);
	}
	
	private void addDataFlyoutMarker(IResource file) throws CoreException {
		IMarker marker = file.createMarker("com.bea.alsb.process.common.core.collapsedMarker");		
		marker.setAttribute("property", //$NON-NLS-1$
				PropertyCodeRegistry.getPropertyCodeString(PropertyCodeRegistry.PC_DECLARATIONS_COLLAPSED_CODE));
		marker.setAttribute("value", true); //$NON-NLS-1$
		marker.setAttribute("line","2"); //$NON-NLS-1$  //$NON-NLS-2$
		marker.setAttribute("column","1"); //$NON-NLS-1$ //$NON-NLS-2$
	}
	
	private void throwCoreException(String message) throws CoreException {
		IStatus status = new Status(IStatus.ERROR, BPMUi.id(), IStatus.OK, message, null);
		throw new CoreException(status);
	}
		
	public void init(IWorkbench workbench, IStructuredSelection selection) {
		// Kept for FlowNewFilePage, which addPages creates with this selection.
		this.selection = selection;
	}
}
