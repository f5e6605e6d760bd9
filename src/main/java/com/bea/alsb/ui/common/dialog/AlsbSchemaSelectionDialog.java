/*
 * A tree selection dialog over WSDL and XML Schema resources in a container. Under each matching
 * file it lists WSDL ports and bindings, or schema types and elements, built through the inherited
 * metadata and resource services. The content provider and label provider created here feed the
 * inherited viewer. computeResult turns a lone selected WSDL file into all of its ports and
 * bindings. The inherited flags isWsdl and isXsd choose the validator message and decide whether
 * that expansion happens.
 */
package com.bea.alsb.ui.common.dialog;

import com.bea.alsb.core.containers.IContainer;
import com.bea.alsb.ui.common.CommonPlugin;
import com.bea.alsb.ui.common.ImagesRegistry;
import com.bea.wli.config.Ref;
import com.bea.wli.config.resource.ResourceQuery;
import com.bea.wli.sb.resources.schema.info.SchemaInfo;
import com.bea.wli.sb.resources.wsdl.info.WsdlInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.xml.namespace.QName;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

public class AlsbSchemaSelectionDialog extends AlsbAbstractSchemaSelectionDialog {
	/**
	 * The folder structure flag defaults to false here and in every other overload that omits it.
	 */
	public AlsbSchemaSelectionDialog(Shell shell, ResourceQuery resourceQuery, IContainer container) {
        this(shell, resourceQuery, container, false);
    }
    
    public AlsbSchemaSelectionDialog(Shell shell, ResourceQuery resourceQuery, IContainer container, boolean keepFolderStructure) {
    	super(shell, resourceQuery, container, keepFolderStructure);
    }

    /**
     * A single restriction is wrapped in a one-element array, so each string-based constructor
     * ends in the four-argument array constructor.
     */
    public AlsbSchemaSelectionDialog(Shell shell, String restriction, IContainer container) {
        this(shell, new String[]{restriction}, container, false);
    }

    public AlsbSchemaSelectionDialog(Shell shell, String restriction, IContainer container, boolean keepFolderStructure) {
        this(shell, new String[]{restriction}, container, keepFolderStructure);
    }

    public AlsbSchemaSelectionDialog(Shell shell, String[] restrictions, IContainer container) {
        this(shell, restrictions, container, false);
    }

    public AlsbSchemaSelectionDialog(Shell shell, String[] restrictions, IContainer container, boolean keepFolderStructure) {
    	super(shell, restrictions, container, keepFolderStructure);
    }
	
    protected ITreeContentProvider createContentProvider() {
        return new AlsbSchemaContentProvider();
    }

    protected ILabelProvider createLabelProvider() {
        return new AlsbSchemaLabelProvider();
    }
    
    /**
     * The help ID is attached to the control the superclass built, so context help for the dialog
     * area resolves to that ID.
     */
    protected Control createDialogArea(Composite parent) {
        Control control = super.createDialogArea(parent);
        CommonPlugin.setContextHelpID(control, "uiArtifactFolderDialog");
        return control;
    }
    
    /**
     * There are three cases. With no result, the result is cleared. Unless the dialog is in WSDL
     * mode with exactly one IFile selected, the superclass computes the result. Otherwise a WSDL
     * file listed in refs is expanded into one WsdlObject per port followed by one per binding, so
     * two ports and one binding give three objects, ports first. If that file is not in refs, is
     * not a WSDL, or loading throws, nothing is set and the result keeps what it held.
     */
    protected void computeResult() {
        //Use the parent class implementation for a trivial result or
        //when no single file is selected.
        if (this.getResult() == null) {
            super.setResult(null);
        } else if (!isWsdl || this.getResult().length != 1 || !(this.getResult()[0] instanceof IFile)) {
            super.computeResult();
        } else {
            //A single selected WSDL: return all of its ports and bindings.
            try {
                // Only files collected in refs are resolved; the lookup maps the workspace file
                // back to its configuration Ref.
                if (refs.contains(this.getResult()[0])) {
                    Ref ref = metaService.getRef((IFile)this.getResult()[0]);
                    if ("WSDL".equals(ref.getTypeId())) {
                        WsdlInfo wsdlInfo = resourceService.getWsdlInfo(ref, container);
                        List tmp = new ArrayList();
                        SchemaObject obj;
                        for (Iterator it = wsdlInfo.getPorts().iterator(); it.hasNext();) {
                            obj = new WsdlObject();
                            obj.ref = ref;
                            obj.name = (QName)it.next();
                            // isTypeOrPort true marks a port, which the label provider uses to
                            // pick the port icon; bindings below set it false.
                            obj.isTypeOrPort = true;
                            tmp.add(obj);
                        }
                        for (Iterator it = wsdlInfo.getBindings().iterator(); it.hasNext();) {
                            obj = new WsdlObject();
                            obj.ref = ref;
                            obj.name = (QName)it.next();
                            obj.isTypeOrPort = false;
                            tmp.add(obj);
                        }
                        assert(tmp.size() == wsdlInfo.getPorts().size() + wsdlInfo.getBindings().size());
                        super.setResult(tmp);
                        return;
                    }
                }
            } catch (Exception e) {
                // The error goes to both the plugin log and standard error, and no result is set.
                CommonPlugin.logError("com.bea.alsb.ui.common", "Unable to load children", e);
                e.printStackTrace();
            }
        }
    }
    
    /**
     * A file counts as selectable exactly when it is one of the collected refs; the result equals
     * refs.contains(file).
     */
    protected boolean isRef(IFile file) {
    	if (refs.contains(file)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Picks the message from the inherited mode flags: WSDL and XSD both set, only WSDL, or only
     * XSD. With neither flag set, the empty string is returned.
     */
    protected String getValidatorErrorMessage() {
		String msg = "";
    	if (isWsdl && isXsd) {
			msg = DialogMessages.AlsbSchemaSelectionDialog_no_wsd__xsd_resource_error_message;
		} else if (isWsdl) {
		    msg = DialogMessages.AlsbSchemaSelectionDialog_no_port_binding_error_message;
        }
    	else if (isXsd) {
		    msg = DialogMessages.AlsbSchemaSelectionDialog_no_type_error_message;
        }
    	return msg;
	}

    /**
     * Expands a file into its WSDL ports and bindings or its schema types and elements. Anything
     * else, or any failure, falls back to the superclass children.
     */
    private class AlsbSchemaContentProvider extends AlsbAbstractSchemaContentProvider {
        public Object[] getChildren(Object parentElement) {
    		try {
                if (parentElement instanceof IFile && refs.contains(parentElement)) {
                    Ref ref = metaService.getRef((IFile)parentElement);
                    if ("WSDL".equals(ref.getTypeId())) {
                        WsdlInfo wsdlInfo = resourceService.getWsdlInfo(ref, container);
                        String consumedPort = getConsumedPort();
                        IFile consumedFile = getConsumedFile(); 
                        // True only when a consumed file is set and it is this very file; a null
                        // consumed file gives false.
                        boolean isTheConsumedFile = (consumedFile == null || !consumedFile.equals((IFile)parentElement))?false:true;
                        SchemaObject [] children;
                        int i;
                        // Without a consumed port, or for any WSDL other than the consumed one,
                        // all ports and then all bindings are listed, indexed by one running
                        // counter i.
                        if (consumedPort == null || !isTheConsumedFile) {
                            children = new SchemaObject[wsdlInfo.getPorts().size()+wsdlInfo.getBindings().size()];
                            i = 0;
                            for (Iterator it = wsdlInfo.getPorts().iterator(); it.hasNext(); i++) {
                                children[i] = new WsdlObject();
                                children[i].ref = ref;
                                children[i].name = (QName)it.next();
                                children[i].isTypeOrPort = true;
                            }
                            for (Iterator it = wsdlInfo.getBindings().iterator(); it.hasNext(); i++) {
                                children[i] = new WsdlObject();
                                children[i].ref = ref;
                                children[i].name = (QName)it.next();
                                children[i].isTypeOrPort = false;
                            }
                        } else {
                            // The array has two slots: the matching port at index 0 and the
                            // binding it uses at index 1. If several ports share the consumed
                            // local name, the last match overwrites the earlier ones. For example,
                            // consumed port FooPort in a WSDL with ports FooPort and BarPort
                            // yields FooPort and FooPort's binding.
                            children = new SchemaObject[2];
                            for (Iterator it = wsdlInfo.getPorts().iterator(); it.hasNext();) {
                                QName name = (QName)it.next();
                                // Matching compares only the local part, so the port's namespace
                                // is ignored.
                                if (name.getLocalPart().equals(consumedPort)) {
                                    children[0] = new WsdlObject();
                                    children[0].ref = ref;
                                    children[0].name = name;
                                    children[0].isTypeOrPort = true;
                                    
                                    //Add the binding as well:
                                    QName bindingName = wsdlInfo.getPort(name).getBinding();
                                    children[1] = new WsdlObject();
                                    children[1].ref = ref;
                                    children[1].name = bindingName;
                                    children[1].isTypeOrPort = false;
                                }
                            }
                            // When no port matched, an empty array is returned rather than two
                            // null entries.
                            if (children[0] == null) {
                                children = new SchemaObject[0];
                            }
                        }
                        return children;
                    } else if ("XMLSchema".equals(ref.getTypeId())) {
                        SchemaInfo schemaInfo = resourceService.getSchemaInfo(ref, container);
                        // Types fill the first slots and elements follow. For example, 3 types and
                        // 2 elements give indices 0 to 2 for the types and 3 to 4 for the
                        // elements.
                        SchemaObject [] children = new SchemaObject[schemaInfo.getTypes().size()+schemaInfo.getElements().size()];
                        int i = 0;
                        for (Iterator it = schemaInfo.getTypes().iterator(); it.hasNext(); i++) {
                            children[i] = new XsdObject();
                            children[i].ref = ref;
                            children[i].name = (QName)it.next();
                            children[i].isTypeOrPort = true;
                        }
                        for (Iterator it = schemaInfo.getElements().iterator(); it.hasNext(); i++) {
                            children[i] = new XsdObject();
                            children[i].ref = ref;
                            children[i].name = (QName)it.next();
                            children[i].isTypeOrPort = false;
                        }
                        return children;
                    }
                } 
            } catch (Exception e) {
                //Eat the exception, let the superclass implementation return the default
            }
            // Reached for non-IFile elements, for files outside refs, for Ref types other than
            // WSDL and XMLSchema, and after a swallowed exception.
            return super.getChildren(parentElement);
        }
    }
    
    private static class AlsbSchemaLabelProvider extends AlsbAbstractSchemaLabelProvider {
        /**
         * The icon depends on both the owning Ref's type and isTypeOrPort: port or binding for
         * WSDL, type or element for XML Schema. Other Ref types get no image.
         */
        protected Image getSchemaObjectImage(Object element) {
            SchemaObject obj = (SchemaObject)element;
            if ("WSDL".equals(obj.getRef().getTypeId())) {
                if (obj.isTypeOrPort)
                    return ImagesRegistry.getImage(ImagesRegistry.WSDL_PORT);
                else
                    return ImagesRegistry.getImage(ImagesRegistry.WSDL_BINDING);
            } else if ("XMLSchema".equals(obj.getRef().getTypeId())) {
                if (obj.isTypeOrPort)
                    return ImagesRegistry.getImage(ImagesRegistry.SCHEMA_TYPE);
                else
                    return ImagesRegistry.getImage(ImagesRegistry.SCHEMA_ELEMENT);
            } else {
                return null;
            }
        }
    }
}
