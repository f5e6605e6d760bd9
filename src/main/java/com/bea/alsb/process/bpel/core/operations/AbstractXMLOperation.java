/*
 * Runs an edit on the structured XML model of one file as an Eclipse operation. execute obtains
 * the shared model for editing, registers the element adapter factory, runs the subclass's
 * performOperation between begin and end recording, saves the file and finally releases the model.
 * Subclasses supply only performOperation, and use the helpers here to create the root element and
 * to reformat what they changed. A CoreException is logged and its status returned, an IOException
 * becomes an ExecutionException, and success returns OK.
 */
package com.bea.alsb.process.bpel.core.operations;

import com.bea.alsb.process.bpel.core.BPMCore;
import com.bea.alsb.process.bpel.core.source.IXmlElementAdapter;
import com.bea.alsb.process.bpel.core.source.XmlElementAdapter;
import com.bea.alsb.process.bpel.core.source.XmlElementAdapterFactory;

import java.io.IOException;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.commands.operations.AbstractOperation;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.wst.sse.core.internal.provisional.IModelManager;
import org.eclipse.wst.sse.core.internal.provisional.StructuredModelManager;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.eclipse.wst.xml.core.internal.provisional.format.FormatProcessorXML;
import org.w3c.dom.Node;

abstract public class AbstractXMLOperation extends AbstractOperation {

    protected final IFile file;

    public AbstractXMLOperation(String label, IFile file) {
        super(label);
        this.file = file;
    }

    /**
     * Called with the model already open for edit and recording; execute saves the changes made
     * here afterwards.
     */
    abstract protected void performOperation(IDOMModel xmlModel);

    /**
     * Reformats the node and its content with the standard XML formatter.
     */
    protected final void format(Node node) {
        new FormatProcessorXML().formatNode(node);
    }

    /**
     * If the xml document of this model is empty, create it with the given root namespace and local-name. 
     * Regardless, returns the root element;
     * 
     * @param xmlModel  
     * @param rootNamespace
     * @param rootLocalName
     * @return
     */
    protected final IXmlElementAdapter getOrCreateDocumentElement(IDOMModel xmlModel, String rootNamespace,
            String rootLocalName) {
        IDOMDocument doc = xmlModel.getDocument();
        if (doc.getDocumentElement() == null) {
            // createElementNS does not write a namespace declaration itself, so the explicit xmlns
            // attribute makes the root's namespace the default in the saved text.
            doc.appendChild(doc.createElementNS(rootNamespace, rootLocalName));
            doc.getDocumentElement().setAttribute("xmlns", rootNamespace);
            format(doc);
        }

        return XmlElementAdapter.get((IDOMElement) doc.getDocumentElement());
    }

    /* (non-Javadoc)
     * @see org.eclipse.core.commands.operations.AbstractOperation#execute(org.eclipse.core.runtime.IProgressMonitor, org.eclipse.core.runtime.IAdaptable)
     */
    public final IStatus execute(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {

        IModelManager manager = StructuredModelManager.getModelManager();
        IDOMModel xmlModel = null;
        try {
            // Each getModelForEdit must be balanced by a releaseFromEdit, which the outer finally
            // does.
            xmlModel = (IDOMModel) manager.getModelForEdit(file);
            if (xmlModel == null)
                throw new ExecutionException("The file does not exist", null);

            // register the adapter factory
            xmlModel.getFactoryRegistry().addFactory(XmlElementAdapterFactory.getInstance());

            try {
                xmlModel.beginRecording(this);

                performOperation(xmlModel);
            } finally {
                // In finally so recording always ends, even when performOperation throws.
                xmlModel.endRecording(this);
            }

            // Saving comes only after recording ends; an exception from performOperation skips the
            // save, but the model is still released.
            xmlModel.save();
        } catch (CoreException e) {
            BPMCore.log(e.getStatus());
            return e.getStatus();
        } catch (IOException e) {
            throw new ExecutionException("Failed to create partner link type", e);
        } finally {
            if (xmlModel != null)
                xmlModel.releaseFromEdit();
        }
        return Status.OK_STATUS;
    }

    /* (non-Javadoc)
     * @see org.eclipse.core.commands.operations.AbstractOperation#redo(org.eclipse.core.runtime.IProgressMonitor, org.eclipse.core.runtime.IAdaptable)
     */
    public IStatus redo(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {

        // Returns null instead of a status; no redo is performed.
        return null;
    }

    /* (non-Javadoc)
     * @see org.eclipse.core.commands.operations.AbstractOperation#undo(org.eclipse.core.runtime.IProgressMonitor, org.eclipse.core.runtime.IAdaptable)
     */
    public IStatus undo(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
        // Returns null instead of a status; no undo is performed here.
        return null;
    }

}
