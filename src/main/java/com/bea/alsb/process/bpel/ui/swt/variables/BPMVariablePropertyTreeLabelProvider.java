/*
 * Supplies the name and type columns of the variable property tree, giving each row an icon and a
 * text. Only BPMTreeNode rows that wrap a variable or a BPEL property get content; every other
 * element yields an empty string and a null image. Column 0 shows the name with an icon chosen by
 * the variable's meta type. Column 1 shows the type's local name, and marks with the workbench
 * error icon any type that cannot be resolved against the process metadata or the project's XSD
 * type system.
 */
package com.bea.alsb.process.bpel.ui.swt.variables;

import com.bea.alsb.bpel.typesystem.core.bpel.IBPELProperty;
import com.bea.alsb.process.bpel.core.BPMCore;
import com.bea.alsb.process.bpel.core.design.IProcessMetadata;
import com.bea.alsb.process.bpel.core.design.variables.IVariable;
import com.bea.alsb.process.bpel.ui.BPMUi;
import com.bea.alsb.process.bpel.ui.swt.BPMTreeNodes;
import com.bea.alsb.process.common.core.swt.SWTImages;
import com.bea.wli.ide.typesystem.core.TypeSystemCore;
import com.bea.wli.ide.typesystem.core.xsd.IXSDTypeSystem;

import java.util.Collection;
import java.util.Iterator;
import java.util.ResourceBundle;

import javax.xml.namespace.QName;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.PlatformUI;
import org.osgi.framework.Bundle;

public class BPMVariablePropertyTreeLabelProvider extends LabelProvider
        implements ITableLabelProvider {

    /**
     * Holds the invalidType and invalidNamespace texts used in column 1.
     */
    private static ResourceBundle PROPS =
        BPMUi.getResourceBundle("strings.swt.variables.bpmvariablepropertytreelabelprovider");
    private IProject mProject = null;
    /**
     * Bundle from which the variable icons are loaded; the property icon comes from the core
     * plugin's bundle instead.
     */
    private Bundle bundle = BPMUi.getDefault().getBundle();
    
    public BPMVariablePropertyTreeLabelProvider(IProject project) {
        mProject = project;
    }

    /**
     * Image paths inside the bundle, handed to SWTImages for loading.
     */
    private static final String IMG_TYPE =
        "images/util/xml_global_type.gif"; // NOI18N
    private static final String IMG_ELEMENT =
        "images/util/element.gif"; // NOI18N
    private static final String IMG_PROPERTY =
        "images/util/prop_ps.gif"; // NOI18N
    private static final String IMG_MESSAGE =
        "images/util/msgtype.gif"; // NOI18N

    
    /**
     * Returns null for columns other than 0 and 1, and for a variable whose meta type matches none
     * of the three kinds.
     */
    public Image getColumnImage(Object element, int columnIndex) {
        Image image = null;

        if (!(element instanceof BPMTreeNodes.BPMTreeNode))
            return image;

        BPMTreeNodes.BPMTreeNode node = (BPMTreeNodes.BPMTreeNode)element;

        if (columnIndex == 0) {
            if (node.getObject() instanceof IVariable) {
                IVariable.MetaType kind = ((IVariable)node.getObject()).getMetaType();
                if (kind.equals(IVariable.MetaType.TYPE)) {
                        image = SWTImages.get().getImage(IMG_TYPE, true, 
                                                         bundle);
                } else if (kind.equals(IVariable.MetaType.ELEMENT)) {
                    image = SWTImages.get().getImage(IMG_ELEMENT, true, 
                                                     bundle);
                } else if (kind.equals(IVariable.MetaType.MESSAGE_TYPE)) {
                    image = SWTImages.get().getImage(IMG_MESSAGE, true, 
                                                     bundle);
                }
                
            } else if (node.getObject() instanceof IBPELProperty) {
                image = SWTImages.get().getImage(IMG_PROPERTY, true, 
                                                 BPMCore.getDefault().getBundle());
            }
        } else if (columnIndex == 1) {
            // Starts as null and is cleared whenever the type cannot be found, so null here means
            // the error icon will be shown.
            QName qname = null;
            IProcessMetadata metadata = BPMUi.getProcessMetadata();
            
            //Two step. 1) get type name. 2) for that namespace, do we have this
            //element type defined?
            if (node.getObject() instanceof IVariable) {
                qname = ((IVariable)node.getObject()).getTypeQName();
                IVariable.MetaType kind = ((IVariable)node.getObject()).getMetaType();
                // Message types are checked against the process metadata. When no metadata is
                // available, the name is kept and no error is shown.
                if (kind == IVariable.MetaType.MESSAGE_TYPE &&
                    qname != null && metadata != null) {
                    if (metadata.findMessage(qname) == null) {
                        qname = null;
                    }
                } else if (kind == IVariable.MetaType.ELEMENT &&
                           qname != null) {
                    // An element type counts as resolved only if the project's XSD type system has
                    // a global element with that name. For example, a variable typed by an element
                    // found in no schema gets its name cleared and shows the error icon.
                    IXSDTypeSystem system =
                        TypeSystemCore.getXSDTypeSystem(mProject, "xsd");
                    if (system.findGlobalElement(qname, null) == null) {
                        qname = null;
                    }
                } else if (kind == IVariable.MetaType.TYPE &&
                           qname != null) {
                    IXSDTypeSystem system =
                        TypeSystemCore.getXSDTypeSystem(mProject, "xsd");
                    // Built-in simple types are matched first by equality against the qualified
                    // name, so a built-in type skips the global type lookup. Any other name must
                    // be a global type, or it is cleared.
                    Collection builtins = system.getBuiltinSimpleTypes();
                    boolean stop = false;
                    for (Iterator it = builtins.iterator(); it.hasNext();) {
                        Object aType = it.next();
                        if (aType.equals(qname)) {
                            stop = true;
                            break;
                        }
                    }
                    if (!stop) {
                        if (system.findGlobalType(qname, null) == null) {
                            qname = null;
                        }
                    }
                }
            } else if (node.getObject() instanceof IBPELProperty) {
                if (((IBPELProperty)node.getObject()).getType() != null) {
                    qname = ((IBPELProperty)node.getObject()).getType().getQName();
                }
            }

            // A resolved type gets no icon in this column; only a missing name, or one without a
            // namespace, gets the error icon.
            if (qname == null || qname.getNamespaceURI() == null) {
                Image img =
                    PlatformUI.getWorkbench().getSharedImages().getImage(ISharedImages.IMG_OBJS_ERROR_TSK);
                image = img;
            }
        }
        return image;
    }

    /**
     * Returns an empty string when the element is not a tree node, when the column is not 0 or 1,
     * or when the node wraps neither a variable nor a property.
     */
    public String getColumnText(Object element, int columnIndex) {
        String text = "";

        if (!(element instanceof BPMTreeNodes.BPMTreeNode))
            return text;
        
        BPMTreeNodes.BPMTreeNode node = (BPMTreeNodes.BPMTreeNode) element;
        if ( columnIndex == 0 ) {  
            //name
            if (node.getObject() instanceof IVariable) {
                text = ((IVariable)node.getObject()).getName();
            }  else if (node.getObject() instanceof IBPELProperty) {
                text = ((IBPELProperty)node.getObject()).getName();
            }
        } else if (columnIndex == 1) {
            //type
            if (node.getObject() instanceof IVariable) {
                // A variable without a qualified name falls back to its type string name, and then
                // to the invalidType text. A qualified name shows its local part, so a name whose
                // local part is Order shows Order, unless its namespace is null, in which case the
                // invalidNamespace text is prefixed.
                QName qname = ((IVariable)node.getObject()).getTypeQName();
                String localName = null;
                if (qname == null){
                   localName = ((IVariable)node.getObject()).getTypeStringName();
                   if (localName == null){
                       localName = PROPS.getString("invalidType");
                   } 
                }
                if (qname != null && qname.getNamespaceURI() != null ) {
                    text = qname.getLocalPart();
                } else if (qname == null) {
                    text = localName;
                } else {
                    text = PROPS.getString("invalidNamespace") + " " + qname.getLocalPart();
                }
            } else if (node.getObject() instanceof IBPELProperty) {
                // A property with no type shows the invalidType text; otherwise the same
                // local-part and namespace rules as for variables apply.
                QName qName = null;
                if (((IBPELProperty)node.getObject()).getType() != null)
                {
                  qName = ((IBPELProperty)node.getObject()).getType().getQName();
                }
                if (qName != null && qName.getNamespaceURI() != null) {
                    text = qName.getLocalPart();
                } else if (qName == null) {
                    text= PROPS.getString("invalidType");
                } else {
                    text = PROPS.getString("invalidNamespace") + " " + qName.getLocalPart();
                }
            }         
        }
        return text;
    }

}
