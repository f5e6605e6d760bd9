/*
 * Serves the console's expression editor by classifying data and condition expressions and pulling
 * their XQuery or XSLT resource references and input documents, by querying and validating
 * namespace prefix mappings held in an XqueryTypeContext, and by managing user variables.
 * Namespace validation sorts user declarations by prefix, collects duplicates, turns them into a
 * localized error, and publishes it under the request attribute "statusmessages". Tree expansion
 * shares state through the session: "cfgTypes" holds the type context, and two counter keys carry
 * a depth-first node sequence id and the count of newly shown children. expandCurrentTreeNode
 * resets both counters before walking the tree, then uses the stored count to shift the client's
 * expanded-node ids.
 */
package com.bea.alsb.console.xquery;

import com.bea.alsb.console.common.support.StatusMessage;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.resources.xquery.XqHelper;
import com.bea.alsb.console.resources.xslt.XsltHelper;
import com.bea.alsb.console.xquery.types.SchemaTreeNode;
import com.bea.alsb.console.xquery.types.context.StageTypeFactory;
import com.bea.alsb.console.xquery.types.context.TypeContext;
import com.bea.alsb.console.xquery.types.context.XqueryTypeContext;
import com.bea.wli.sb.stages.config.ConditionExprType;
import com.bea.wli.sb.stages.config.DataExprType;
import com.bea.wli.sb.stages.config.NsDeclType;
import com.bea.wli.sb.stages.config.XqueryTransformType;
import com.bea.wli.sb.stages.config.XsltTransformType;
import com.bea.wli.sb.typesystem.config.VariableDocument;
import com.bea.wli.sb.util.XBeanUtils;

import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

public class XqueryUtils {
	/**
	 * Session attribute keys used only by the tree-expansion methods: the first holds the running
	 * node sequence id, and the second holds the expanded node's child count.
	 */
	private static String XQ_EDITOR_TREE_NODE_SEQUENCE_ID = "XQ_EDITOR_TREE_NODE_SEQUENCE_ID";
	private static String XQ_EDITOR_TREE_EXPANDED_NODES_CHILD_COUNT = "XQ_EDITOR_TREE_EXPANDED_NODES_CHILD_COUNT";
	
    /**
     * The checks run in a fixed order, so an expression with more than one transform set reports
     * the first match; null input, plain text and a dynamic XSLT transform all fall through to
     * "Text".
     */
    public static String getExprType(DataExprType expr) {
        if (null != expr && expr.isSetXqueryTransform()) {
            return "XQ";
        } else if (null != expr && expr.isSetXsltTransform()) {
            return "XSLT";
        } else if (null != expr && expr.isSetDynamicXqueryTransform()) {
            return "DYN_XQ";
        } else {
            return "Text";
        }
    }

    /**
     * Returns null unless an XQuery transform is set, so callers can treat null as "no XQuery
     * resource selected".
     */
    public static String getXqueryResourceFromExpression(DataExprType _expr) {
        String xquerySelected = null;
        if (null != _expr && _expr.isSetXqueryTransform()) {
            XqueryTransformType trfType = _expr.getXqueryTransform();
            xquerySelected =  trfType.getResource().getRef();
        }
        return xquerySelected;
    }

    public static String getXsltResourceFromExpression(DataExprType _expr) {
        String xsltSelected = null;
        if (null != _expr && _expr.isSetXsltTransform()) {
            XsltTransformType trfType = _expr.getXsltTransform();
            xsltSelected = trfType.getResource().getRef();
        }
        return xsltSelected;
    }

    /**
     * Returns null when the expression is null or holds no static XSLT transform.
     */
    public static String getXsltInputDocFromExpression(DataExprType _expr) {
        String xsltInputDocument = null;
        if (null != _expr && _expr.isSetXsltTransform()) {
            XsltTransformType trfType = _expr.getXsltTransform();
            xsltInputDocument =  trfType.getInput();
        }
        return xsltInputDocument;
    }

    /**
     * Reads only the dynamic XSLT variant, so a static XSLT expression yields null here.
     */
    public static String getInputDocFromDynXsltExpression(DataExprType _expr) {
        String xsltInputDocument = null;
        if (null != _expr && _expr.isSetDynamicXsltTransform()) {
            xsltInputDocument = _expr.getDynamicXsltTransform().getInput();
        }
        return xsltInputDocument;
    }

    /**
     * A new TreeMap is filled from the context on every call, so each lookup reflects the
     * context's current mappings.
     */
    public static boolean prefixExists(XqueryTypeContext typeCtx, int type, String prefix) {
        Map<String, String> nsmap = new TreeMap<String, String>();
        typeCtx.getNamespaceMapping(type, nsmap);
        Set keys = nsmap.keySet();
        if (keys.contains(prefix)) {
            return true;
        }
        return false;
    }

    /**
     * Same lookup as the overload above, with the mapping type fixed at 2.
     */
    public static boolean prefixExists(XqueryTypeContext typeCtx, String prefix) {
        Map<String, String> nsmap = new TreeMap<String, String>();
        int type = 2;
        typeCtx.getNamespaceMapping(type, nsmap);
        Set keys = nsmap.keySet();
        if (null != keys && keys.contains(prefix)) {
            return true;
        }
        return false;
    }

    /**
     * Matches against mapped URIs rather than prefixes; a URI bound to several prefixes still
     * gives true.
     */
    public static boolean namespaceExists(XqueryTypeContext typeCtx, int type, String namespace) {
        Map<String, String> nsmap = new TreeMap<String, String>();
        typeCtx.getNamespaceMapping(type, nsmap);
        Collection values = nsmap.values();
        if (values.contains(namespace)) {
            return true;
        }
        return false;
    }

    /**
     * Returns null when the prefix has no mapping of the given type.
     */
    public static String getNamespaceUriFor(XqueryTypeContext typeCtx, int type, String prefix) {
        Map<String, String> nsmap = new TreeMap<String, String>();
        typeCtx.getNamespaceMapping(type, nsmap);
        return nsmap.get(prefix);
    }

    /**
     * Because the TreeMap iterates keys in ascending order, the result is sorted, e.g. {a→u, b→v,
     * c→u} with namespace u gives "a, c"; no match gives an empty string.
     */
    public static String getMappedPrefixes(XqueryTypeContext typeCtx, int type, String namespace) {
        StringBuffer prefixes = new StringBuffer();
        Map<String, String> nsmap = new TreeMap<String, String>();
        typeCtx.getNamespaceMapping(type, nsmap);
        for (Iterator iter = nsmap.keySet().iterator(); iter.hasNext();) {
            String key = (String) iter.next();
            if ((nsmap.get(key)).equals(namespace)) {
                if (prefixes.length() > 0) prefixes.append(", ");
                prefixes.append(key);
            }
        }
        return prefixes.toString();
    }

    /**
     * A condition counts as builder-made only when it has at least one child element, so an empty
     * XQuery condition is still treated as text.
     */
    public static String getCondType(ConditionExprType expr) {
        if (null != expr && expr.isSetXqueryConditionExpr()
            && XBeanUtils.getChildCount(expr.getXqueryConditionExpr()) > 0) {
            return "CondBuilder";
        } else {
            return "Text";
        }
    }

    /**
     * Built-in variables are protected; any other name may be deleted.
     */
    public static boolean canDeleteStructure(String structureName) {
        if (StageTypeFactory.isBuiltinVariable(structureName)) {
            return false;
        }
        return true;
    }

    /**
     * Returns true only for a non-built-in name whose deletion did not throw; a failure is logged
     * through Utils.debug and reported as false.
     */
    public static boolean deleteStructure(XqueryTypeContext typeCtx, String structureName) {
        boolean deleteSucceeded = false;
        try {
            if (!StageTypeFactory.isBuiltinVariable(structureName)) {
                typeCtx.deleteVariable(structureName);
                deleteSucceeded = true;
            }
        } catch (Exception ex) {
            Utils.debug(ex);
            deleteSucceeded = false;
        }
        return deleteSucceeded;
    }

    /**
     * Uses the first variable whose name matches; schema, WSDL or MFL typing wins over a service
     * binding, and null means no variable has that name.
     */
    public static String getStructureType(XqueryTypeContext typeCtx, String structureName, HttpServletRequest request) {
        VariableDocument.Variable[] variables = typeCtx.getContext().getVariableArray();
        for (VariableDocument.Variable variable : variables) {
            if (variable.getName().equals(structureName)) {
                if ((variable.isSetSchema() || variable.isSetWsdl() || variable.isSetMfl())) {
                    return "typed_xml_type"; // XML
                } else if (variable.isSetService()) {
                    return "service_type";
                } else {
                    return "simple_type";
                }
            }
        }
        return null;
    }

    /** 
     * Return a sorted array of namespace type definitions.
     * @param typeCtx The Xquery type context
     * @return The sorted array of namespace declarations
     */
    public static NsDeclType[] getSortedUserNsDeclArray(XqueryTypeContext typeCtx) {
        // The array from the context is sorted in place and that same array is returned.
        NsDeclType[] declTypes = typeCtx.getContext().getUserNsDeclArray();
        Arrays.sort(declTypes, new Comparator() {
            /**
             * Comparator to sort the namespace declarations by prefix (ascending).
             * @param o1 The first element to be compared
             * @param o2 The second element to be compared
             */
            @Override
            public int compare(Object o1, Object o2) {
                if (!(o1 instanceof NsDeclType) && !(o2 instanceof NsDeclType))
                    return -1;
                NsDeclType type1 = (NsDeclType) o1;
                NsDeclType type2 = (NsDeclType) o2;
                // Orders declarations by ascending prefix using String.compareTo, which is what
                // places equal prefixes next to each other for duplicate detection.
                return type1.getPrefix().compareTo(type2.getPrefix());
            }
        });
        
        return declTypes;
    }

    /** 
     * Return a unique and sorted string array of duplicate namespace prefixes.
     * @param typeCtx The Xquery type context
     * @return The unique and sorted string array of duplicate prefixes
     */
    public static String[] getDuplicateNamespaces(XqueryTypeContext typeCtx) {
        // Relies on the prefix sort, so a duplicate is found by comparing each entry only with the
        // one before it.
        NsDeclType[] declTypes = getSortedUserNsDeclArray(typeCtx);

        // Keep track of duplicates
        Hashtable<String, String> dupsTable = new Hashtable<String, String>();

        // Compare each with next to see if any dups exist
        String lastPrefix = null;
        // Example: prefixes a, b, b, b, c put "b" into the table twice under the same key, so it
        // is kept once and the result is ["b"].
        for (int i = 0; i < declTypes.length; i++) {
            if (null != lastPrefix && declTypes[i].getPrefix().equals(lastPrefix)) {
                dupsTable.put(declTypes[i].getPrefix(), declTypes[i].getPrefix());
            }
            lastPrefix = declTypes[i].getPrefix();
        }

        // Get the unique namespace prefix duplicates
        Enumeration en = dupsTable.elements();
        // Sized from the table so that every distinct duplicate fills exactly one slot.
        String[] dupArray = new String[dupsTable.size()];
        int j = 0;
        while (en.hasMoreElements()) {
            String prefix = (String) en.nextElement();
            dupArray[j++] = prefix;
        }
        // Hashtable enumeration order is not defined, so the array is sorted to give a stable
        // message.
        Arrays.sort(dupArray);
        return dupArray;
    }

    /**
     * Validate the namespace prefixes and create a message if namespace validation errors exist.
     * @param request The HTTP request
     * @param typeCtx The Xquery type context
     */
    public static boolean validateNamespaces(HttpServletRequest request, XqueryTypeContext typeCtx, StringBuffer msg) {
        // Create a message listing the prefixes with multiple declarations
        String[] dupArray = getDuplicateNamespaces(typeCtx);
        // Joins the duplicates with ", ", e.g. ["a", "b"] becomes "a, b", and passes that into the
        // localized text appended to msg.
        StringBuffer result = new StringBuffer();
        if (dupArray.length > 0) {
            result.append(dupArray[0]);
            for (int i = 1; i < dupArray.length; i++) {
                result.append(", ");
                result.append(dupArray[i]);
            }
            String message = XQueryText.MULTIPLE_PREFIX_DECLARATION.get(request, result.toString());
            msg.append(message);
            return false;
        }
        return true;
    }


    /**
     * Validate the namespace prefixes and create a message if namespace validation errors exist.
     * @param request The HTTP request
     */
    public static void setNamespaceValidationStatus(HttpServletRequest request) {
        // Reads the type context from the session under "cfgTypes"; the request attribute is set
        // only on failure, so a valid state leaves any existing status messages untouched.
        HttpSession session = request.getSession();
        XqueryTypeContext typeCtx = (XqueryTypeContext) session.getAttribute("cfgTypes");
        StringBuffer msg = new StringBuffer();
        if (!validateNamespaces(request, typeCtx, msg)) {
            // Set the message and it will be presented upon return to caller
            request.setAttribute("statusmessages", new StatusMessage[]{new StatusMessage(StatusMessage.StatusCode.Error, msg.toString())});
        }
    }

    /**
     * Adds the namespace error to the caller's list, so the list itself changes, then publishes
     * the whole list, earlier messages included, whenever it is non-empty.
     */
    public static void setNamespaceValidationStatus(HttpServletRequest request, List<StatusMessage> msgList) {
        HttpSession session = request.getSession();
        XqueryTypeContext typeCtx = (XqueryTypeContext) session.getAttribute("cfgTypes");
        StringBuffer msg = new StringBuffer();
        if (!validateNamespaces(request, typeCtx, msg)) {
            StatusMessage status = new StatusMessage(StatusMessage.StatusCode.Error, msg.toString());
            msgList.add(status);
        }

        if (msgList.size() > 0) {
            StatusMessage[] msgArray = new StatusMessage[msgList.size()];
            msgArray = msgList.toArray(msgArray);
            request.setAttribute("statusmessages", msgArray);
        }
    }

    /**
     * Acts only when the request carries "actionSubmitAll" and the session holds a submit URL; the
     * parameter name is prefixed with the pipeline or stage portlet name, and the updated URL
     * replaces the session value.
     */
    public static void modifyBuilderSubmitUrl(HttpServletRequest request) {
        String name = "actionSubmitAll";
        if (request.getParameter(name) != null) {
            String nameWithPrefix;
            Object obj = (String) request.getSession().getAttribute("xbusSubmitUrl");
            if (obj != null) {
                String url = (String) obj;
                // prefix the parameter name with the portlet found in the submit url
                if (url.contains("PipelineDetailsPortlet")) {
                    nameWithPrefix = "PipelineDetailsPortlet"+name;
                } else {
                    nameWithPrefix = "StageDetailsPortlet"+name;
                }
    
                url = Utils.addParameter(url, nameWithPrefix, name);
                request.getSession().setAttribute("xbusSubmitUrl", url);
    
            }
        }
    }

    /**
     * Appends rather than replaces, so one buffer can collect messages from several checks.
     */
    public static void checkXqueryExists(HttpServletRequest request, String xqueryResource, StringBuffer buffer) {
        if (!XqHelper.exists(xqueryResource, request)) {
            String msg = XQueryText.CONFIGURED_RESOURCE_NOT_FOUND.get(request, xqueryResource);
            buffer.append(msg);
        }
    }

    public static void checkXsltExists(HttpServletRequest request, String xsltResource, StringBuffer buffer) {
        if (!XsltHelper.exists(xsltResource, request)) {
            String msg = XQueryText.CONFIGURED_RESOURCE_NOT_FOUND.get(request, xsltResource);
            buffer.append(msg);
        }
    }

    /**
     * The returned action is discarded, so the call matters only for any effect of getAction
     * itself or of loading Constants.
     */
    public static void initCommands() {
    		Constants.CMD_EXPR_EDIT.getAction();
    }
    
    public static void expandCurrentTreeNode(HttpServletRequest request) {
        HttpSession session = request.getSession();
        TypeContext typeCtx = (TypeContext) session.getAttribute("cfgTypes");
        NavInfo navInfo = (NavInfo) session.getAttribute("nav_info");
        String varname = navInfo.getMsgCtxVariable();
        SchemaTreeNode treeNode = typeCtx.getTreeNode(varname, request);
        
        // Integer.parseInt throws NumberFormatException if the parameter is missing or not a
        // number, before any session state is reset.
        final int currentNodeId = Integer.parseInt(request.getParameter("expandCurrentMCVNodeId"));
        // Both counters must be reset before the walk: numbering depends on the sequence starting
        // at -1, and a stale count would shift ids wrongly. If no node matches, the count stays
        // the Integer 0, the String cast in getModifiedExpandedNodeIds fails inside its try, and
        // the ids come back unchanged.
        session.setAttribute(XQ_EDITOR_TREE_NODE_SEQUENCE_ID, -1);
        session.setAttribute(XQ_EDITOR_TREE_EXPANDED_NODES_CHILD_COUNT, 0);
        expandNode(treeNode, currentNodeId, session);
        
        String nodesToExpand  = request.getParameter("variable_tree_nodes_to_expand");
        if(nodesToExpand!=null) {
        	nodesToExpand = getModifiedExpandedNodeIds(nodesToExpand, currentNodeId, session);
        	request.setAttribute("variable_tree_nodes_to_expand", nodesToExpand);
        }
    	
    }
    
    /**
     * Pre-order depth-first walk that numbers nodes as it visits them; the matching node is
     * expanded, and its subtree is not walked further.
     */
    private static void expandNode(SchemaTreeNode treeNode, int currentNodeId, HttpSession session) {
    	// The sequence id must be taken before any child is visited so that ids follow pre-order,
    	// the same order the client numbered its nodes.
    	if(currentNodeId==getNodeSeqId(treeNode, session)) {
    		treeNode.expandNode();
    		session.setAttribute(XQ_EDITOR_TREE_EXPANDED_NODES_CHILD_COUNT, String.valueOf(getExpandedNodeChildCount(0, treeNode)));
    		return;
    	}
    	
    	SchemaTreeNode[] childern = treeNode.getChildren();
    	if(childern!=null) {
    		for(SchemaTreeNode child:childern) expandNode(child, currentNodeId, session);
    	}
    }
    
    /**
     * Advances the shared counter by one per visited node, e.g. starting at -1 the root gets 0 and
     * its first child 1; nodes of type 5 do not advance it and reuse the preceding id.
     */
    private static int getNodeSeqId(SchemaTreeNode treeNode, HttpSession session) {
    	Object obj = session.getAttribute(XQ_EDITOR_TREE_NODE_SEQUENCE_ID);
    	int nodeId = -1;
    	if(obj!=null) {
    		nodeId = ((Integer)obj).intValue();
    		// A missing attribute leaves the id at -1 and stores -1, so numbering restarts from
    		// there.
    		if (treeNode.getType()!=5) nodeId++;     		
    	}
    	session.setAttribute(XQ_EDITOR_TREE_NODE_SEQUENCE_ID, nodeId);
    	return nodeId;
    }
    
    /**
     * Sums child counts over the subtree below the expanded node; a type-5 node adds none of its
     * own count but its children are still visited, e.g. 3 children with one holding 2 more gives
     * 5.
     */
    private static int getExpandedNodeChildCount(int sum, SchemaTreeNode treeNode) {
    	int childCount = treeNode.getChildCount();
    	if(childCount>0) {
    		if (treeNode.getType()!=5) sum += treeNode.getChildCount();
    		SchemaTreeNode[] childern = treeNode.getChildren();
    		if(childern!=null) {
    			for(SchemaTreeNode child:childern) sum = getExpandedNodeChildCount(sum, child);
    		}
    	}
    	return sum;
    }

    /**
     * Returns the input unchanged when the count is missing, not a String, not positive, or when
     * any id fails to parse, such as an empty segment in "1,,2".
     */
    private static String getModifiedExpandedNodeIds(String expandedNodeIds, int currentNodeId, HttpSession session) {
    	String modifiedNodeIds = expandedNodeIds;
    	try {
    		// The count was stored as a String by expandNode, so this cast and parse succeed only
    		// when a node was actually expanded.
    		int childCount = Integer.parseInt((String)session.getAttribute(XQ_EDITOR_TREE_EXPANDED_NODES_CHILD_COUNT));
    		if(!(expandedNodeIds==null || childCount<=0)) {
    			String tmpExpandedNodeIds = "";
    			String ids[] = expandedNodeIds.split(",");
    			int nodeId = -1;
    			for(String id:ids) {
    				nodeId = Integer.parseInt(id);
    				// shift ids after the expanded node by the number of its newly shown children
    				if(nodeId!=-1) {
    					// Only ids after the expanded node move, because its new children take the
    					// following positions; -1 is left as is. Example: "1,4,7" with current 4
    					// and count 3 becomes "1,4,10".
    					if(nodeId>currentNodeId) {
    						nodeId+=childCount;
    					}
    				}
    				
    				// The empty check picks out the first id so no leading comma is written.
    				if(tmpExpandedNodeIds.trim().length()==0) {
    					tmpExpandedNodeIds = String.valueOf(nodeId);
    				} else {
    					tmpExpandedNodeIds = tmpExpandedNodeIds + "," + nodeId;
    				}

    			}

    			modifiedNodeIds = tmpExpandedNodeIds;
    		}
    	} catch(Exception ex) {

    	}

    	// Either the shifted list or, on any failure or nothing to shift, the original string.
    	return modifiedNodeIds;
    }
 
}
