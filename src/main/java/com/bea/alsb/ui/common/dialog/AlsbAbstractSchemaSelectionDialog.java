/*
 * Base class for tree dialogs that pick a WSDL or XML Schema resource, or a named object inside
 * one, from the resources of a container. The constructors that take type ids record through
 * setTypes whether WSDL or XSD types are involved. isWsdl then adds a consume button and lets the
 * validator accept a WSDL file directly. Objects inside a file are SchemaObject instances,
 * WsdlObject for ports and bindings and XsdObject for types and elements, each holding the owning
 * Ref and a local name. The nested validator, pattern filter and label and content providers plug
 * these objects into the inherited selection, filtering and display machinery.
 */
package com.bea.alsb.ui.common.dialog;

import com.bea.alsb.core.containers.IContainer;
import com.bea.alsb.ui.common.CommonPlugin;
import com.bea.alsb.ui.common.control.AlsbResourceLabelProvider;
import com.bea.wli.config.Ref;
import com.bea.wli.config.resource.ResourceQuery;
import com.bea.wli.sb.resources.wsdl.info.WsdlInfo;

import javax.xml.namespace.QName;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.viewers.AbstractTreeViewer;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.ISelectionStatusValidator;
import org.eclipse.ui.dialogs.PatternFilter;

public abstract class AlsbAbstractSchemaSelectionDialog extends AlsbTreeSelectionDialog {

    /**
     * Set by setTypes, which only the type-id constructors call, so a dialog built from a
     * ResourceQuery keeps both flags false unless setTypes is called later.
     */
    protected boolean isWsdl = false;
    protected boolean isXsd = false;
    
    public AlsbAbstractSchemaSelectionDialog(Shell parentShell, String typeId, IContainer context) {
        this(parentShell, new String[]{typeId}, context);
    }

    public AlsbAbstractSchemaSelectionDialog(Shell parentShell, String typeId, IContainer context, boolean allowEmptySelection) {
        this(parentShell, new String[]{typeId}, context, allowEmptySelection);
    }

    public AlsbAbstractSchemaSelectionDialog(Shell parentShell, String[] typeIds, IContainer context) {
        this(parentShell, typeIds, context, false);
    }

    public AlsbAbstractSchemaSelectionDialog(Shell parentShell, String[] typeIds, IContainer context, boolean allowEmptySelection) {
        super(parentShell, typeIds, context, allowEmptySelection);
        setTypes( typeIds );
    }

    public AlsbAbstractSchemaSelectionDialog(Shell parentShell, ResourceQuery query, IContainer context) {
        this(parentShell, query, context, false);
    }

    public AlsbAbstractSchemaSelectionDialog(Shell parentShell, ResourceQuery query, IContainer context, boolean allowEmptySelection) {
        super(parentShell, query, context, allowEmptySelection);
    }

    /**
     * Looks for the type ids WSDL and XMLSchema and ignores all others. Flags only ever turn on,
     * and the loop stops once both are set. For example, {"WSDL", "XMLSchema", ...} stops after
     * the second entry.
     */
    void setTypes( String[] typeIds ) {
        for ( String t : typeIds ) {
            if ( "WSDL".equals( t ) ) {
                isWsdl = true;
            } else if ( "XMLSchema".equals( t ) ) {
                isXsd = true;
            }
            if ( isWsdl && isXsd ) {
                break;
            }
        }
    }

    /**
     * Same marking for the single type of a query, returning early when both flags are already
     * set.
     */
    void setTypes( ResourceQuery query ) {
        if ( isWsdl && isXsd ) {
            return;
        }
        if ( "WSDL".equals( query.getTypeId() ) ) {
            isWsdl = true;
        } else if ( "XMLSchema".equals( query.getTypeId() ) ) {
            isXsd = true;
        }
    }

    // **************************************************************
    // * Implementation
    // **************************************************************

    @Override
    protected ISelectionStatusValidator createValidator() {
        return new AlsbSchemaTypeSystemSelectionValidator();
    }

    @Override
    protected PatternFilter createPatternFilter() {
        return new AlsbSchemaPatternFilter();
    }

    @Override
    protected void createButtonsForButtonBar(Composite parent) {
        super.createButtonsForButtonBar( parent );
        // Only WSDL dialogs get the consume button, with button id 2; consumeButton and
        // consumeButtonListener are inherited.
        if ( isWsdl ) {
            consumeButton = createButton( parent, 2, DialogMessages.CONSUME, false );
            consumeButton.addSelectionListener( consumeButtonListener );
        }
    }

    /**
     * Select a particular type, element, port or binding by name
     * 
     * @param resourceRef
     *            The WSDL or XSD Ref
     * @param qname
     *            The local name of the selected object
     * @param type
     *            true for a type or port, false for an element or binding
     */
    public void setInitialSelection( Ref resourceRef, String qname, boolean type ) {
        // A null ref or name leaves the initial selection unchanged.
        if ( resourceRef == null ) {
            return;
        }
        if ( qname == null ) {
            return;
        }
        AlsbAbstractSchemaSelectionDialog.SchemaObject parent = null;
        if ( "WSDL".equals( resourceRef.getTypeId() ) ) {
            parent = new WsdlObject();
        } else if ( "XMLSchema".equals( resourceRef.getTypeId() ) ) {
            parent = new XsdObject();
        }
        // A ref of any type other than WSDL or XMLSchema produces no selection.
        if ( parent == null ) {
            return;
        }
        parent.ref = resourceRef;
        // The QName has no namespace, which is enough because SchemaObject.equals compares only
        // the local part.
        parent.name = new QName( qname );
        parent.isTypeOrPort = type;
        // This is a new object, not one from the tree; the tree can still match it because equals
        // compares ref full name, local name and flag rather than identity.
        super.setInitialSelection( parent );
    }

    public void setInitialSelection( Ref resourceRef ) {
        if ( resourceRef == null ) {
            return;
        }

        try {
            // Select the resource itself rather than its virtual children
            super.setInitialSelection( metaService.getResource( resourceRef, container ) );
        } catch (Exception e) {
            // A failed lookup is logged and printed, and the initial selection stays as it was.
            CommonPlugin.logError( "com.bea.alsb.ui.common", "Unable to load initial selection", e );
            e.printStackTrace();
        }
    }

    private boolean isValidResource( SchemaObject object ) throws Exception {
        return isValidResource( object.getRef() );
    }
    
    /**
     * Resolves the Ref within the dialog's container and delegates to the inherited IResource
     * overload; lookup exceptions go to the caller, where the validator logs them and reports the
     * selection as invalid.
     */
    protected boolean isValidResource( Ref resRef ) throws Exception {
        IResource res = metaService.getResource( resRef, container );
        return isValidResource( res );
    }

    /**
     * Picks labels by element kind. Workspace resources use the decorating workbench labels.
     * Schema objects use their own getLabel text and an image from getSchemaObjectImage. Any other
     * element gets null text and image.
     */
    protected abstract static class AlsbAbstractSchemaLabelProvider extends LabelProvider {

        IContainer container;
        AlsbResourceLabelProvider resourceProvider = new AlsbResourceLabelProvider();

        @Override
        public Image getImage( Object element ) {
            if ( element instanceof IResource ) {
                return resourceProvider.getImage( element );
            } else if ( element instanceof SchemaObject ) {
                return getSchemaObjectImage( element );
            }

            return null;
        }

        protected abstract Image getSchemaObjectImage( Object element );

        @Override
        public String getText( Object element ) {
            if ( element instanceof IResource ) {
                return resourceProvider.getText( element );
            } else if ( element instanceof SchemaObject ) {
                SchemaObject so = (SchemaObject) element;
                return so.getLabel();
            }
            return null;
        }
    }

    protected abstract static class AlsbAbstractSchemaContentProvider extends AlsbResourceContentProvider {
        protected boolean isWsdl = false;
        protected boolean isXsd = false;

        /**
         * Parents that are not files go to the inherited content provider; any exception is logged
         * and yields an empty array.
         */
        @Override
        public Object[] getElements( Object parent ) {
            try {
                if ( parent instanceof IFile ) {
                    Ref fRef = metaService.getRef( (IFile) parent );
                    resourceService.getWsdlInfo( fRef, container );
                } else {
                    return super.getElements( parent );
                }
            } catch (Exception e) {
                CommonPlugin.logError( "com.bea.alsb.ui.common", "Unable to read elements", e );
                e.printStackTrace();
            }
            return new Object[0];
        }

        @Override
        public Object getParent(Object element) {
            // A schema object's parent is the file its Ref resolves to; if that lookup fails, the
            // inherited getParent answers instead.
            if (element instanceof SchemaObject) {
                SchemaObject so = (SchemaObject) element;

                try {
                    return metaService.getResource( so.ref, container );
                } catch (Exception e) {
                    CommonPlugin.logError( "com.bea.alsb.ui.common", "Unable to locate parent", e );
                    e.printStackTrace();
                }
            }

            return super.getParent(element);
        }

        @Override
        public boolean hasChildren(Object element) {

            // Files listed in refs always report children, whatever the inherited answer would be.
            if ( element instanceof IFile && refs.contains( element ) ) {
                return true;
            }
            return super.hasChildren( element );
        }
    }

    private class AlsbSchemaTypeSystemSelectionValidator implements ISelectionStatusValidator {

        public IStatus validate(Object[] selection) {

            if (allowEmpty) {
                if (selection.length == 0) {
                    // An empty selection passes without calling isValidResource
                    return new Status(IStatus.OK, this.getClass().getName(), IStatus.OK, "", null);
                }
            }

            // More than one selected item is always an error, whatever the types.
            if (selection.length > 1) {
                return new Status(IStatus.ERROR, this.getClass().getName(), IStatus.ERROR,
                        DialogMessages.AlsbAbstractSchemaSelectionDialog_multiple_selections_error_message, null);
            }

            // A single schema object is valid when its owning resource passes isValidResource;
            // lookup failures are logged and reported with the invalid-resource message.
            if (selection.length == 1 && selection[0] instanceof SchemaObject) {
                try {
                    if ( isValidResource( (SchemaObject)selection[0]) ) {
                        return new Status(IStatus.OK, this.getClass().getName(), IStatus.OK, "", null);
                    }
                } catch (Exception e) {
                    CommonPlugin.logError( "com.bea.alsb.ui.common", "Unable to validate resource", e );
                    e.printStackTrace();
                }
                return new Status(IStatus.ERROR, this.getClass().getName(), IStatus.ERROR,
                        DialogMessages.AlsbAbstractSchemaSelectionDialog_invalid_resource_error_message, null);
            }

            // A WSDL file is accepted directly only when it defines exactly one port or binding in
            // total. For example, one port and no bindings gives 1 and OK, while one port plus one
            // binding gives 2 and falls through to the generic error.
            if (isWsdl && selection.length == 1 && selection[0] instanceof IFile && refs.contains(selection[0])) {

                WsdlInfo info;
                try {
                    Ref res = metaService.getRef((IFile) selection[0]);
                    if (!isValidResource(res)) {
                        return new Status(IStatus.ERROR, this.getClass().getName(), IStatus.ERROR,
                                DialogMessages.AlsbAbstractSchemaSelectionDialog_invalid_resource_error_message, null);
                    }

                    // An XSD file selected directly never gets OK here, because only WSDL refs are
                    // checked further.
                    if ( "WSDL".equals( res.getTypeId() ) ) {
                        info = resourceService.getWsdlInfo(res, container);
                        int iSize = info.getPorts().size() + info.getBindings().size();
                        if (iSize == 1) {
                            return new Status(IStatus.OK, this.getClass().getName(), IStatus.OK, "", null);
                        }
                    }

                } catch (Exception e) {
                    CommonPlugin.logError( "com.bea.alsb.ui.common", "Unable to load children", e );
                    e.printStackTrace();
                }

            }

            // Everything else ends here with the message from the inherited
            // getValidatorErrorMessage, including an empty selection when empty is not allowed.
            return new Status(IStatus.ERROR, this.getClass().getName(), IStatus.ERROR, getValidatorErrorMessage(), null);
        }
    }

    /**
     * Lets a schema object pass the filter through its parent's label when its own label does not
     * match, so typing a file's name keeps the objects inside that file visible.
     */
    private static class AlsbSchemaPatternFilter extends PatternFilter {

        @Override
        protected boolean isLeafMatch(Viewer viewer, Object element) {
            boolean b = super.isLeafMatch(viewer, element);

            if (!b && element instanceof SchemaObject) {
                // These casts assume a tree viewer with an ITreeContentProvider and an
                // ILabelProvider; any other viewer setup throws ClassCastException.
                AbstractTreeViewer v = (AbstractTreeViewer) viewer;
                ITreeContentProvider cp = (ITreeContentProvider) v
                        .getContentProvider();
                Object parent = cp.getParent(element);

                StructuredViewer sV = (StructuredViewer) viewer;
                ILabelProvider lp = (ILabelProvider) sV.getLabelProvider();

                String parentText = lp.getText(parent);
                if (parentText != null) {
                    b = wordMatches(parentText);
                }
            }

            return b;
        }
    }

    /**
     * Holds a tree object's identity: the owning Ref, its name, and a flag that picks between the
     * two kinds each file type holds, port or binding, type or element.
     */
    public abstract static class SchemaObject {
        Ref ref;

        QName name;

        boolean isTypeOrPort = false;

        public Ref getRef() {
            return ref;
        }

        /**
         * Returns only the local part; the namespace is dropped.
         */
        public String getContent() {
            return name.getLocalPart();
        };

        public QName getQName() {
            return name;
        }

        public abstract String getLabel();

        public boolean isTypeOrPort() {
            return isTypeOrPort;
        }

        /**
         * Objects are equal when their classes match exactly and the ref full name, local name and
         * flag all agree; namespace URIs are not compared. A null argument throws
         * NullPointerException at getClass.
         */
        public boolean equals(Object obj) {

            if (obj.getClass() == this.getClass()) {
                AlsbAbstractSchemaSelectionDialog.SchemaObject so = (AlsbAbstractSchemaSelectionDialog.SchemaObject) obj;
                if (!so.ref.getFullName().equals(this.ref.getFullName())) {
                    return false;
                }
                if (!so.name.getLocalPart().equals(this.name.getLocalPart())) {
                    return false;
                }
                if (so.isTypeOrPort != this.isTypeOrPort) {
                    return false;
                }
                return true;
            }
            return false;
        }
    }

    protected static class WsdlObject extends SchemaObject {

        public String getLabel() {
            // Appends a kind suffix to the local name, so Foo gives "Foo (port)" when the flag is
            // set and "Foo (binding)" otherwise.
            StringBuilder sb = new StringBuilder(this.name.getLocalPart());
            if (this.isTypeOrPort) {
                sb.append(" ");
                sb.append("(port)".toString());
            } else {
                sb.append(" ");
                sb.append("(binding)".toString());
            }
            return sb.toString();
        }
    }

    protected static class XsdObject extends SchemaObject {

        public String getLabel() {
            // Appends a kind suffix to the local name, so Order gives "Order (type)" when the flag
            // is set and "Order (element)" otherwise.
            StringBuilder sb = new StringBuilder(this.name.getLocalPart());
            if (this.isTypeOrPort) {
                sb.append(" ");
                sb.append("(type)".toString());
            } else {
                sb.append(" ");
                sb.append("(element)".toString());
            }
            return sb.toString();
        }

        /**
         * Applies the same exact-class, full-name, local-name and flag checks as
         * SchemaObject.equals.
         */
        public boolean equals(Object obj) {

            if (obj.getClass() == this.getClass()) {
                SchemaObject so = (AlsbAbstractSchemaSelectionDialog.SchemaObject) obj;
                if (!so.ref.getFullName().equals(this.ref.getFullName())) {
                    return false;
                }
                if (!so.name.getLocalPart().equals(this.name.getLocalPart())) {
                    return false;
                }
                if (so.isTypeOrPort != this.isTypeOrPort) {
                    return false;
                }
                return true;
            }
            return false;
        }
    }

}
