/*
 * Static helpers that flow action extensions use for XML work: selecting values by path, parsing
 * data and XPath expressions, collecting and rewriting resource references, building stage
 * contexts with namespace declarations, and testing XML node identity. Path selection goes through
 * a private selectPath, which walks namespace-wildcard child paths by hand and gives all other
 * paths to the XMLBeans engine. The reference helpers use it to find resource elements and read or
 * rewrite their unqualified ref attribute. The namespace helpers merge the caller's prefixes with
 * a built-in table filled once when the class loads.
 */
package com.bea.alsb.flow.extensions;

import com.bea.bpel.compiler.extensions.CompilerExtensionFactory;
import com.bea.bpel.utils.model.ProcessVisitorUtils;
import com.bea.bpel.utils.xml.NamespaceContextMap;
import com.bea.bpel.utils.xml.NamespaceContextMapFactory;
import com.bea.wli.config.Ref;
import com.bea.wli.sb.stages.config.DataExprType;
import com.bea.wli.sb.stages.config.NsDeclType;
import com.bea.wli.sb.stages.config.StageContextType;
import com.bea.wli.sb.stages.config.XpathExprType;
import com.bea.wli.sb.stages.functions.CustomXPathFunctionManager;
import com.bea.wli.sb.util.XBeanUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.XmlCursor;
import org.apache.xmlbeans.XmlLineNumber;
import org.apache.xmlbeans.XmlObject;

public class ActionUtils {
    

    /**
     * The ref attribute is looked up with no namespace.
     */
    private static final QName QNAME_DATA_REF = new QName(null, "ref");

    /**
     * Filled once in the static block, including the namespaces of custom XPath functions, and
     * then read by every stage context built here.
     */
    private static final Map<String, String> BUILTIN_NS_MAP = new HashMap<String, String>();

    static {
        BUILTIN_NS_MAP.put("fn", "http://www.w3.org/2004/07/xpath-functions");
        BUILTIN_NS_MAP.put("fn-bea", "http://www.bea.com/xquery/xquery-functions");
        BUILTIN_NS_MAP.put("xs", "http://www.w3.org/2001/XMLSchema");
        CustomXPathFunctionManager.get().addFunctionNamespacesToMap(BUILTIN_NS_MAP);
    }

    /**
     * Returns the static map itself, not a copy, so a change through it affects every later stage
     * context.
     */
    public static Map<String, String> getOSBBuiltInNamespaces() {
        return BUILTIN_NS_MAP;
    }

    /**
     * Text of the first node the path selects, or null if it selects none; the cursor is disposed
     * in every case.
     */
    public static String getTextValue(XmlObject xmlObj, String xpath) {
        XmlCursor cursor = xmlObj.newCursor();
        try {
            selectPath(cursor, xpath);
            if (!cursor.toNextSelection()) {
                return null;
            }
            return cursor.getTextValue();
        } finally {
            cursor.dispose();
        }
    }

    /**
     * Object of the first selected node, or null if none is selected.
     */
    public static XmlObject getXMLValue(XmlObject xmlObj, String xpath) {
        XmlCursor cursor = xmlObj.newCursor();
        try {
            selectPath(cursor, xpath);
            if (!cursor.toNextSelection()) {
                return null;
            }
            return cursor.getObject();
        } finally {
            cursor.dispose();
        }
    }

    /**
     * All selected objects in selection order; an empty list when nothing matches.
     */
    public static List<XmlObject> getXMLValues(XmlObject xmlObj, String xpath) {
        List<XmlObject> values = new ArrayList<XmlObject>();

        XmlCursor cursor = xmlObj.newCursor();
        try {
            selectPath(cursor, xpath);
            while (cursor.toNextSelection()) {
                values.add(cursor.getObject());
            }
        } finally {
            cursor.dispose();
        }
        return values;
    }

    /** The objects the path selects from the object (as {@link #selectPath(XmlCursor, String)} selects them). */
    public static XmlObject[] selectPath(XmlObject xmlObj, String xpath) {
        List<XmlObject> values = getXMLValues(xmlObj, xpath);
        return values.toArray(new XmlObject[values.size()]);
    }

    /**
     * Selects what the path selects from the cursor's node. The XMLBeans path engine reads no
     * step of any namespace ("*:name"): a path of such child steps from the node ("./*:a/*:b",
     * with a last attribute step "@c" or not) is walked here, others go to the engine.
     */
    private static void selectPath(XmlCursor cursor, String xpath) {
        if (!xpath.startsWith("./") || !xpath.contains("*:")) {
            cursor.selectPath(xpath);
            return;
        }
        // Earlier selections are cleared so that only this path's matches are left on the cursor.
        cursor.clearSelections();
        selectSteps(cursor, xpath.substring(2).split("/"), 0);
    }

    private static void selectSteps(XmlCursor cursor, String[] steps, int i) {
        if (i == steps.length) {
            cursor.addToSelection();
            return;
        }
        boolean attribute = steps[i].startsWith("@");
        String localName = steps[i].substring(attribute ? 1 : steps[i].indexOf(':') + 1);
        // push and pop around the scan, and around each recursive call, return the cursor to its
        // node, so sibling iteration carries on from the right place.
        cursor.push();
        for (boolean found = attribute ? cursor.toFirstAttribute() : cursor.toFirstChild(); found;
             found = attribute ? cursor.toNextAttribute() : cursor.toNextSibling()) {
            QName name = cursor.getName();
            if (name.getLocalPart().equals(localName) && (!attribute || name.getNamespaceURI().length() == 0)) {
                cursor.push();
                selectSteps(cursor, steps, i + 1);
                cursor.pop();
            }
        }
        cursor.pop();
    }

    public static XmlLineNumber getLineNumber(XmlObject xmlObj) {
        return ProcessVisitorUtils.getLineNumber(xmlObj);
    }

    public static DataExprType getDataExpr(XmlObject xmlObj)
        throws Exception {

        return (DataExprType) XBeanUtils.parse(xmlObj, DataExprType.type);
    }

    public static XpathExprType getXPathExpr(XmlObject xmlObj)
        throws Exception {

        return (XpathExprType) XBeanUtils.parse(xmlObj, XpathExprType.type);
    }

    /**
     * Adds a reference for every resource element with a non-empty ref attribute under an XQuery
     * or XSLT transform, typed "Xquery" or "XSLT". A null expression adds nothing, and an
     * exception ends the scan, leaving any references already added in the set.
     */
    public static void getDataExprRefs(XmlObject expr, Set<Ref> refs) {
        if (expr == null) {
            return ;
        }

        try {
            XmlObject[] xqueries = selectPath(expr, "./*:xqueryTransform/*:resource");
            getRefs(xqueries, "Xquery", refs);

            XmlObject[] xslts = selectPath(expr, "./*:xsltTransform/*:resource");
            getRefs(xslts, "XSLT", refs);
        } catch (Exception ignore) {}
    }

    /**
     * Same collection for any path and type id given by the caller.
     */
    public static void getRefs(XmlObject xmlObj, String xpath, String typeId, Set<Ref> refs) {
        if (xmlObj == null) {
            return ;
        }
        try {
            XmlObject[] objs = selectPath(xmlObj, xpath);
            getRefs(objs, typeId, refs);
        } catch (Exception ignore) {}
    }

    /**
     * The ref attribute holds a full name, which is split into its name parts and combined with
     * the type id to build the Ref.
     */
    private static void getRefs(XmlObject[] xmlObjs, String typeId, Set<Ref> refs) {
        for (XmlObject xmlObj : xmlObjs) {
            XmlCursor cursor = xmlObj.newCursor();
            try {
                String fullname = cursor.getAttributeText(QNAME_DATA_REF);
                if ((fullname != null) && (fullname.length() > 0)) {
                    Ref ref = Ref.makeRef(typeId, Ref.getNames(fullname));
                    refs.add(ref);
                }
             } finally {
                cursor.dispose();
            }
        }
    }

    /**
     * Rewrites the ref attribute of XQuery and XSLT resource elements in place. Each reference
     * with an entry in the mapping takes the mapped reference's full name, and unmapped references
     * are left as they are.
     */
    public static void updateDataExprRefs(XmlObject expr, Map<Ref, Ref> mapping) {
        if (expr == null) {
            return ;
        }
        try {
            XmlObject[] xqueries = selectPath(expr, "./*:xqueryTransform/*:resource");
            updateRefs(xqueries, "Xquery", mapping);

            XmlObject[] xslts = selectPath(expr, "./*:xsltTransform/*:resource");
            updateRefs(xslts, "XSLT", mapping);
        } catch (Exception ignore) {}
    }

    public static void updateRefs(XmlObject xmlObj, String xpath, String typeId, Map<Ref, Ref> mapping) {
        if (xmlObj == null) {
            return ;
        }
        try {
            XmlObject[] objs = selectPath(xmlObj, xpath);
            updateRefs(objs, typeId, mapping);
        } catch (Exception ignore) {}
    }

    private static void updateRefs(XmlObject[] xmlObjs, String typeId, Map<Ref, Ref> mapping)
        throws Exception {
        
        for (XmlObject xmlObj : xmlObjs) {
            XmlCursor cursor = xmlObj.newCursor();
            try {
                String fullname = cursor.getAttributeText(QNAME_DATA_REF);
                if ((fullname != null) && (fullname.length() > 0)) {
                    Ref ref = Ref.makeRef(typeId, Ref.getNames(fullname));
                    // The lookup key is built the same way as in getRefs, so a mapping made from
                    // collected references matches here.
                    ref = mapping.get(ref);
                    if (ref != null) {
                        cursor.setAttributeText(QNAME_DATA_REF, ref.getFullName());
                    }
                }
            } finally {
                cursor.dispose();
            }
        }
    }

    /**
     * Both overloads start from an empty stage context and add the given namespaces followed by
     * the built-in ones.
     */
    public static StageContextType getStageContext(CompilerExtensionFactory.CompilationContext context) {
        StageContextType stageCtx = StageContextType.Factory.newInstance();
        addNamespacesToStageContext(stageCtx, context.getNamespaces());
        return stageCtx;
    }

    public static StageContextType getStageContext(XmlObject object) {
        NamespaceContextMap map = NamespaceContextMapFactory.newInstance(object);
        StageContextType stageCtx = StageContextType.Factory.newInstance();
        addNamespacesToStageContext(stageCtx, map.getNamespaceMap());
        return stageCtx;
    }

    /**
     * User prefixes come first. An empty or null prefix, the default namespace, is never declared.
     * A built-in prefix is added only if the user map lacks it: if the user binds "fn" to some
     * other URI, the built-in "fn" entry is skipped.
     */
    private static void addNamespacesToStageContext(StageContextType stageCtx, Map<String, String> namespaces) {
            // add user namespaces from extracted context
        for (Map.Entry<String, String> entry : namespaces.entrySet()) {
            String prefix = entry.getKey();
            if ((prefix == null) || (prefix.length() == 0)) {
                continue;
            }
            NsDeclType nsdecl = stageCtx.addNewUserNsDecl();
            nsdecl.setPrefix(entry.getKey());
            nsdecl.setNamespace(entry.getValue());
        }
            // add builtin namespaces if not overriden by user namespaces
        for (Map.Entry<String, String> entry : getOSBBuiltInNamespaces().entrySet()) {
            String prefix = entry.getKey();
            if (prefix == null || prefix.length() == 0) {
                continue;
            }
            if (namespaces.containsKey(prefix)) {
                continue;
            }
            NsDeclType nsdecl = stageCtx.addNewUserNsDecl();
            nsdecl.setPrefix(entry.getKey());
            nsdecl.setNamespace(entry.getValue());
        }
    }

    /**
     * Two objects count as the same when they resolve to one node of one document. A cursor at the
     * start of a document is moved to its first child, the root element, so a document object and
     * its root element object compare as the same. The objects must not be null.
     */
    public static boolean isSameObject(XmlObject o1, XmlObject o2) {
        if (o1 == o2) {
            return true;
        }
        XmlCursor c1 = o1.newCursor();
        XmlCursor c2 = o2.newCursor();
        try {
            if (!c1.isInSameDocument(c2)) {
                return false;
            }

            if (c1.isStartdoc()) {
                c1.toFirstChild();
            }
            if (c2.isStartdoc()) {
                c2.toFirstChild();
            }

            return (c1.getObject() == c2.getObject());
        } finally {
            c1.dispose();
            c2.dispose();
        }
    }
}
