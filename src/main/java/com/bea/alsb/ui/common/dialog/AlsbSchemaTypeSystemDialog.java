/*
 * A selection dialog for schema types and elements, drawn both from XML Schema resources and from
 * the types and elements embedded in WSDL resources. A file is offered only when it is in the
 * inherited refs set and holds at least one type or element. Its children are then XsdObjects,
 * types first and elements after, so the label provider needs only isTypeOrPort to choose between
 * the type icon and the element icon. setInitialSelection lets callers preselect a type or element
 * given a configuration Reference.
 */
package com.bea.alsb.ui.common.dialog;

import com.bea.alsb.core.containers.IContainer;
import com.bea.alsb.core.resources.ResourceUtils;
import com.bea.alsb.ui.common.CommonPlugin;
import com.bea.alsb.ui.common.ImagesRegistry;
import com.bea.wli.config.Ref;
import com.bea.wli.config.reference.Reference;
import com.bea.wli.config.resource.ResourceQuery;
import com.bea.wli.sb.resources.schema.info.SchemaInfo;
import com.bea.wli.sb.resources.wsdl.info.WsdlInfo;

import java.util.Iterator;

import javax.xml.namespace.QName;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Shell;

public class AlsbSchemaTypeSystemDialog extends AlsbAbstractSchemaSelectionDialog {
    public AlsbSchemaTypeSystemDialog(Shell shell, ResourceQuery resourceQuery, IContainer container) {
    	super(shell, resourceQuery, container);
    }
    
    public AlsbSchemaTypeSystemDialog(Shell shell, String restriction, IContainer container) {
    	super(shell, restriction, container);
    }
    
    public AlsbSchemaTypeSystemDialog(Shell shell, String [] restrictions, IContainer container) {
    	super(shell, restrictions, container);
    }
    
    protected ITreeContentProvider createContentProvider() {
        return new AlsbSchemaTypeSystemContentProvider();
    }

    protected ILabelProvider createLabelProvider() {
        return new AlsbSchemaTypeSystemLabelProvider();
    }
    
    /**
     * Does nothing when either argument is null. The selection is always an XsdObject, even for a
     * type that lives in a WSDL, which matches what the content provider builds for WSDL children.
     */
    public void setInitialSelection(Reference ref, QName schema, boolean isType) {
        if (ref == null || schema == null)
            return;
        SchemaObject obj = new XsdObject();
        // Converts the configuration Reference into the Ref form that the tree's objects carry.
        obj.ref = ResourceUtils.makeRef(ref);
        obj.name = schema;
        obj.isTypeOrPort = isType;
        super.setInitialSelection(obj);
    }

    /**
     * A file in refs is kept only if its WSDL or schema info has at least one type or element; for
     * example, a WSDL with no embedded types gives false. Other Ref types and any exception also
     * give false.
     */
    protected boolean isRef(IFile file) {
    	try {
			if (!refs.contains(file)) {
				return false;
			}
			else {
				Ref ref = metaService.getRef(file);
	            if ("WSDL".equals(ref.getTypeId())) {
	                WsdlInfo wsdlInfo = resourceService.getWsdlInfo(ref, container);
	                if ((wsdlInfo.getTypes().size() + wsdlInfo.getElements().size())>0) {
	                	return true;
	                }
	                else {
	                	return false;
	                }
				}
	            else if ("XMLSchema".equals(ref.getTypeId())) {
					SchemaInfo schemaInfo = resourceService.getSchemaInfo(ref, container);
					if ((schemaInfo.getTypes().size() + schemaInfo.getElements().size())>0) {
	                	return true;
	                }
	                else {
	                	return false;
	                }

				}
	            else 
	            	return false;
			}
		}
		catch (Exception e) {
			// The exception is printed to standard error only, not to the plugin log, and the file
			// is treated as not selectable.
			e.printStackTrace();
			return false;
		}
    }

    /**
     * One message covers every case, since this dialog always picks a type or an element.
     */
    protected String getValidatorErrorMessage() {
    	return DialogMessages.AlsbSchemaTypeSystemDialog_select_type_or_element_error_message;
	}
    
    private static class AlsbSchemaTypeSystemContentProvider extends AlsbAbstractSchemaContentProvider {
        public Object[] getChildren(Object parentElement) {
    		try {
                if (parentElement instanceof IFile && refs.contains(parentElement)) {
                    Ref ref = metaService.getRef((IFile)parentElement);
                    if ("WSDL".equals(ref.getTypeId())) {
                        WsdlInfo wsdlInfo = resourceService.getWsdlInfo(ref, container);
                        // WSDL children are XsdObjects built from the WSDL's types and elements,
                        // not its ports or bindings. The array is sized to both counts and filled
                        // by one running index.
                        SchemaObject [] children = new SchemaObject[wsdlInfo.getTypes().size()+wsdlInfo.getElements().size()];
                        int i = 0;
                        for (Iterator it = wsdlInfo.getTypes().iterator(); it.hasNext(); i++) {
                            children[i] = new XsdObject();
                            children[i].ref = ref;
                            children[i].name = (QName)it.next();
                            children[i].isTypeOrPort = true;
                        }
                        for (Iterator it = wsdlInfo.getElements().iterator(); it.hasNext(); i++) {
                            children[i] = new XsdObject();
                            children[i].ref = ref;
                            children[i].name = (QName)it.next();
                            children[i].isTypeOrPort = false;
                        }
                        return children;
                    } else if ("XMLSchema".equals(ref.getTypeId())) {
                        SchemaInfo schemaInfo = resourceService.getSchemaInfo(ref, container);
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
                // Failures are logged and printed, and then the superclass default children are
                // returned.
                CommonPlugin.logError("com.bea.alsb.ui.common", "Unable to load children", e);
                e.printStackTrace();
            }
            return super.getChildren(parentElement);
        }
    }
    
    private static class AlsbSchemaTypeSystemLabelProvider extends AlsbAbstractSchemaLabelProvider {
        protected Image getSchemaObjectImage(Object element) {
            SchemaObject obj = (SchemaObject)element;
            // The Ref type is not consulted, since every child here is a type or element whichever
            // file it came from.
            if (obj.isTypeOrPort)
                return ImagesRegistry.getImage(ImagesRegistry.SCHEMA_TYPE);
            return ImagesRegistry.getImage(ImagesRegistry.SCHEMA_ELEMENT);
        }
    }
}
