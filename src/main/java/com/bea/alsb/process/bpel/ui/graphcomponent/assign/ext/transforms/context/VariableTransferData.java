/*
 * Turns a drag selection in a variable schema tree into variable XPath drag data and renders it as
 * an expression such as $name/a/@b. The public create reads the first tree segment to find the
 * variable, rejects unusable ones and picks a name and a start segment. The protected create then
 * collects the schema components below that segment and sets a flag from the last segment.
 * getXPath later rebuilds the path text from the stored name, components and flag, asking the
 * caller's namespace map for prefixes.
 */
package com.bea.alsb.process.bpel.ui.graphcomponent.assign.ext.transforms.context;

import com.bea.alsb.bpel.typesystem.core.wsdl.IWSDLPart;
import com.bea.alsb.process.bpel.core.design.variables.IVariable;
import com.bea.alsb.process.bpel.ui.swt.BPMTreeNodes;
import com.bea.wli.ide.typesystem.core.xsd.IXSDAttribute;
import com.bea.wli.ide.typesystem.core.xsd.IXSDComponent;
import com.bea.wli.ide.typesystem.core.xsd.IXSDParticle;
import com.bea.wli.ide.typesystem.core.xsd.QNamePath;
import com.bea.wli.ide.typesystem.ui.ITypeSystemNode;
import com.bea.wli.ide.xquery.ui.editor.IXQuerySnippetContextProvider;
import com.bea.wli.ide.xquery.ui.editor.VariableXPathTransfer;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.eclipse.jface.viewers.TreePath;

public class VariableTransferData extends VariableXPathTransfer.Data {
    protected String _name;
    protected List<IXSDComponent> _components;
    protected boolean _isAny;

    /**
     * The superclass gets empty placeholder values; getXPath reads only the three fields set here.
     */
    private VariableTransferData(String name, List<IXSDComponent> components, boolean isAny) {
        super("", null, new QNamePath(new QName[0]), isAny);

        _name = name;
        _components = components;
        _isAny = isAny;
    }

    @Override
    public String getXPath(IXQuerySnippetContextProvider.NamespaceMap nsMap) {
        StringBuilder sb = new StringBuilder();

        sb.append('$').append(_name);

        // Index 0 is never written, so the first collected component adds no step: name v with
        // components [r, a, b] gives $v/a/b, and a single component gives just $v.
        if(_components != null && _components.size() > 1) {
            for(int i = 1; i < _components.size(); ++i) {
                IXSDComponent comp = _components.get(i);

                sb.append('/');

                // Attributes get an @ before the optional prefix, giving steps like @p:id.
                if(comp instanceof IXSDAttribute)
                    sb.append('@');

                String prefix = getPrefix(comp.getQName(), nsMap);
                // A null prefix, from an empty namespace URI or a namespace the map does not know,
                // leaves the step unqualified.
                if(prefix != null) {
                    sb.append(prefix).append(':');
                }
                sb.append(comp.getQName().getLocalPart());
            }
        }

        if(_isAny) {
            // Set by create when the last tree segment is a particle of type 6; the step is added
            // after all component steps.
            sb.append("/*");
        }

        return sb.toString();
    }

    private static String getPrefix(QName qname, IXQuerySnippetContextProvider.NamespaceMap namespaceRegistryMap) {
        if(qname != null) {
            String uri = qname.getNamespaceURI();

            // An empty URI means no namespace, so no prefix is looked up.
            if(uri.length() > 0) {
                return namespaceRegistryMap.getPrefix(uri);
            }
        }

        return null;
    }

    public static VariableTransferData create(TreePath treePath) {
        Object first = treePath.getFirstSegment();

        // Tree nodes wrap the model object, so they are unwrapped before the IVariable check.
        if(first instanceof BPMTreeNodes.BPMTreeNode)
            first = ((BPMTreeNodes.BPMTreeNode) first).getObject();

        if(!(first instanceof IVariable))
            return null;

        IVariable var = (IVariable) first;
        // A null result makes FlowVariablesComposite cancel the drag.
        if(var.getMetaType() == IVariable.MetaType.UNKNOWN)
            return null;

        if(var.getMetaType() == IVariable.MetaType.MESSAGE_TYPE) {
            // Message variables need at least three segments because segment 2 must be the WSDL
            // part; that segment has to be an ITypeSystemNode wrapping an IWSDLPart or the casts
            // throw.
            if(treePath.getSegmentCount() < 3)
                return null;

            IWSDLPart part = (IWSDLPart) ((ITypeSystemNode) treePath.getSegment(2)).getObject();
            // Variable req with part body gives the name req.body and, for example, $req.body/a.
            String name = var.getName() + "." + part.getName();

            return create(name, 2, treePath);
        } else {
            return create(var.getName(), 0, treePath);
        }
    }

    protected static VariableTransferData create(String name, int startSegment, TreePath treePath) {
        List<IXSDComponent> components = new ArrayList<IXSDComponent>();

        // Scanning starts after startSegment: segment 1 onward for plain variables, segment 3
        // onward for message parts.
        for(int i = startSegment + 1; i < treePath.getSegmentCount(); ++i) {
            final Object seg = treePath.getSegment(i);
            Object obj = (seg instanceof ITypeSystemNode) ? ((ITypeSystemNode) seg).getObject() : seg;

            if(obj instanceof IXSDComponent) {
                IXSDComponent comp = (IXSDComponent) obj;
                QName qname = comp.getQName();

                // Components with a null QName or an empty local name are dropped, so they never
                // yield empty steps.
                if(qname != null && qname.getLocalPart().length() > 0) {
                    components.add(comp);
                }
            }
        }

        boolean any = false;

        if(treePath.getSegmentCount() > startSegment + 1) {
            Object seg = treePath.getLastSegment();
            Object obj = (seg instanceof ITypeSystemNode) ? ((ITypeSystemNode) seg).getObject() : seg;
            if(obj instanceof IXSDParticle && ((IXSDParticle) obj).getType() == 6) {
                any = true;
            }
        }

        return new VariableTransferData(name, components, any);
    }
}
