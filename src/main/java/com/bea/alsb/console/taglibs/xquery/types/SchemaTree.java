/*
 * Renders a schema tree as HTML and script in a JSP page. First the namespace map becomes a script
 * block in which each namespace gets a sequential index, recorded in a prefix table. Then the tree
 * is walked recursively from the root node. Each rendered node takes the next id from a shared
 * counter and refers to its parent's id and to its namespace's prefix index. Snippets are loaded
 * from xquery.properties and filled through insertValue. setNsmap and setTreenode must be called
 * before doStartTag. Any exception is passed to Utils.debug rather than rethrown, so output can
 * stop partway.
 */
package com.bea.alsb.console.taglibs.xquery.types;

import com.bea.alsb.console.common.support.HtmlProperties;
import com.bea.alsb.console.common.support.OamBaseTag;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.xquery.types.SchemaTreeNode;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;

public class SchemaTree extends OamBaseTag
{
    /**
     * Maps a namespace key to the value written as NAME in the prefix script; the keys are matched
     * against node.getNamespace().
     */
    private Map<String, String> _nsmap;
    private SchemaTreeNode _treeNode;
    /**
     * Maps a namespace to its prefix index. A namespace absent from this map yields null, and
     * unboxing it throws, which ends rendering through the catch in doStartTag.
     */
    private Map<String, Integer> _prefixmap;
    /**
     * Counter shared by the whole recursive walk, so ids follow preorder output order.
     */
    private int _nodeId;

    private static final String HTML_PREFIX = "com.bea.wli.sb.internal.xquery.schema.tree.prefix";

    private static final String HTML_LEAF =
        "com.bea.wli.sb.internal.xquery.schema.tree.leaf";

    private static final String HTML_COMPLEX_START =
        "com.bea.wli.sb.internal.xquery.schema.tree.complex.start";

    private static final String HTML_COMPLEX_END =
        "com.bea.wli.sb.internal.xquery.schema.tree.complex.end";

    private static final String HTML_CHILD_START =
        "com.bea.wli.sb.internal.xquery.schema.tree.complex.child.start";

    private static final String HTML_CHILD_END =
        "com.bea.wli.sb.internal.xquery.schema.tree.complex.child.end";
    
    private static final String ATTR_ID = "ID";
    private static final String ATTR_NAME = "NAME";
    private static final String ATTR_DISPLAY_NAME = "DISPLAY_NAME";
    private static final String ATTR_NODE_IMG = "NODE_IMG";
    private static final String ATTR_PARENT_ID = "PARENT_ID";
    private static final String ATTR_PREFIX_ID = "PREFIX_ID";
    private static final String ATTR_ATTR = "ATTR";
    private static final String ATTR_NAV_IMG = "NAV_IMG";
    private static final String ATTR_CLASS = "CLASS";
    private static final String ATTR_TO_SUBMIT = "TO_SUBMIT";

    /**
     * Only index 0 of each array is read here, so every complex node is written with the plus icon
     * and the optContentHidden class.
     */
    private static final String[] NAV_ICONS = { "/images/sb/icon_plus.gif", "/images/sb/icon_minus.gif" };
    private static final String[] NAV_CLASS = { "optContentHidden", "optContentVisible" };
    
    public void setNsmap(Map<String, String> nsmap)
    {
        this._nsmap = nsmap;
    }

    public void setTreenode(SchemaTreeNode node)
    {
        this._treeNode = node;
    }
    
    public int doStartTag() throws JspException {
    	try
    	{
    		JspWriter out = pageContext.getOut();
    		this.buildPrefixTable(out);
    		// Reset before the walk so that ids start at 0 on each call, even when the tag
    		// instance is reused.
    		this._nodeId = 0;
    		this.buildNode(this._treeNode, -1, out);
    	}
    	catch(Exception e)
    	{
    		Utils.debug(e);
    	}
    	
    	return EVAL_BODY_INCLUDE;
    }
    
    private void buildPrefixTable(JspWriter out) throws Exception
    {
    	this._prefixmap = new HashMap<String, Integer>();
    	// Nodes with a null or empty namespace get prefix index -1 instead of a failed lookup.
    	this._prefixmap.put(null, -1);
    	this._prefixmap.put("", -1);
    	
    	String html = loadHtmlProperties("xquery.properties", HTML_PREFIX);
    	
    	// With an empty map no script block is written, and only the -1 entries exist.
    	if (!this._nsmap.isEmpty())
    	{
    		out.println("<script>");
    	
    		int id = 0;
    		
    		// Indexes follow the key order of the supplied map; with two namespaces they become 0
    		// and 1.
    		for (String ns : this._nsmap.keySet())
    		{
    			String h = html;
    			h = insertValue(h, ATTR_ID, id);
    			h = insertValue(h, ATTR_NAME, Utils.encodeHTML(this._nsmap.get(ns)));
    			out.print(h);
    			this._prefixmap.put(ns, id);
    			id++;
    		}
    		
    		out.println("</script>");
    	}
    }

    private void buildNode(SchemaTreeNode node, int parentId, JspWriter out) throws Exception
    {
        switch (node.getType())
        {
	        // unknown and root nodes have no parent
	        case -1:
	        // Root and unknown types are always given parent -1, whatever parentId was passed in.
	        case 0:
	        case 1:
	        case 2:
	        {
	            if (node.getChildCount() == 0)
	            {
	                buildLeafNode(node, -1, out);
	            }
	            else
	            {
	                buildComplexNode(node, -1, out);
	            }
	            break;
	        }
	
	        // element
	        case 3:
	        {
	            if (node.getChildCount() == 0)
	            {
	                buildLeafNode(node, parentId, out);
	            }
	            else
	            {
	                buildComplexNode(node, parentId, out);
	            }
	            break;
	        }
	
	        // attribute
	        case 4:
	        {
	            buildLeafNode(node, parentId, out);
	            break;
	        }
	
	        // compositor: children are attached to the enclosing parent
	        case 5:
	        {
	            // A compositor takes no id of its own, and its children receive the compositor's
	            // parentId. A sequence inside element 4 therefore puts its elements directly under
	            // 4. Null children render nothing.
	            SchemaTreeNode[] children = node.getChildren();
	
	            if (children != null)
	            {
	                for (SchemaTreeNode child : children)
	                {
	                    buildNode(child, parentId, out);
	                }
	            }
	            break;
	        }
	
	        // choice
	        case 6:
	        {
	            // A choice is always rendered as a complex node, even with no children.
	            buildComplexNode(node, parentId, out);
	            break;
	        }
        
        }
    }

    private void buildLeafNode(SchemaTreeNode node, int parentId, JspWriter out) throws Exception
    {
        String html =
            loadHtmlProperties("xquery.properties", HTML_LEAF);

        // The post-increment hands the current counter value to this leaf and advances the counter
        // for the next node.
        html = insertValue(html, ATTR_ID, this._nodeId++);
        html = insertValue(html, ATTR_DISPLAY_NAME, HtmlProperties.encodeHTML(node.getDisplayName()));
        html = insertValue(html, ATTR_NAME, HtmlProperties.encodeHTML(node.getName()));
        html = insertValue(html, ATTR_NODE_IMG, getContextPath() + getImage(node));
        html = insertValue(html, ATTR_PARENT_ID, parentId);
        html = insertValue(html, ATTR_PREFIX_ID, this._prefixmap.get(node.getNamespace()).intValue());
        // Only attribute nodes get the "@" marker before their name.
        html = insertValue(html, ATTR_ATTR, node.getType() == 4 ? "@" : "");

        out.print(html);
    }

    private void buildComplexNode(SchemaTreeNode node, int parentId, JspWriter out) throws Exception
    {
        // The id is taken before the children are built, so the children can point at it. A
        // complex root gets 0 and its first child gets 1.
        int nodeId = this._nodeId++;

        String html = loadHtmlProperties("xquery.properties", HTML_COMPLEX_START);

        html = insertValue(html, ATTR_ID, nodeId);
        html = insertValue(html, ATTR_DISPLAY_NAME, HtmlProperties.encodeHTML(node.getDisplayName()));
        html = insertValue(html, ATTR_NAME, HtmlProperties.encodeHTML(node.getName()));
        html = insertValue(html, ATTR_NODE_IMG, getContextPath() + getImage(node));
        html = insertValue(html, ATTR_PARENT_ID, parentId);
        html = insertValue(html, ATTR_PREFIX_ID, this._prefixmap.get(node.getNamespace()).intValue());
        html = insertValue(html, ATTR_NAV_IMG, getContextPath() + NAV_ICONS[0]);
        html = insertValue(html, ATTR_CLASS, NAV_CLASS[0]);
        // True when the node reports children whose array is null. A count of 3 with null children
        // gives "true"; once the children are loaded it gives "false".
        html = insertValue(html, ATTR_TO_SUBMIT, String.valueOf(node.getChildCount() > 0  &&  node.getChildren() == null));
        
        out.print(html);

        // do children
        String childStart =
        	loadHtmlProperties("xquery.properties", HTML_CHILD_START);

        String childEnd = 
        	loadHtmlProperties("xquery.properties", HTML_CHILD_END);

        SchemaTreeNode[] children = node.getChildren();

        if (children != null)
        {
            // Each direct child is wrapped in its own start and end snippet. A compositor child is
            // wrapped once, so all of its children print inside that single wrapper.
            for (int i = 0; i < children.length; i++)
            {
                out.print(childStart);
                buildNode(children[i], nodeId, out);
                out.print(childEnd);
            }
        }
        
        // Closes the markup opened by the start snippet, after all children have been written.
        html = loadHtmlProperties("xquery.properties", HTML_COMPLEX_END);
        out.print(html);
    }

    /**
     * Picks the node icon by type. For elements and attributes the occurrence value then chooses a
     * variant.
     */
    private String getImage(SchemaTreeNode node)
    {
        switch (node.getType())
        {
            case 0:
            {
                return "/images/sb/node_root_elt.gif";
            }
            
            case 1:
            {
                return "/images/sb/node_root_type.gif";
            }
        
            case 2:
            {
                return "/images/sb/node_root_string.gif";
            }
        
            case 3:
            {
                // Only occurrence values 3, 2 and 0 have their own element icons; any other value
                // falls back to the plain element icon.
                switch (node.getOccurence())
                {
                    case 3:
                    {
                        return "/images/sb/node_element_repeat_plus.gif";
                    }
            
                    case 2:
                    {
                        return "/images/sb/node_element_repeat_star.gif";
                    }
            
                    case 0:
                    {
                        return "/images/sb/node_element_optional.gif";
                    }
            
                    default:
                    {
                        return "/images/sb/node_element.gif";
                    }
                }
            }
        
            case 4:
            {
                // Attributes have an icon only for occurrence 0; every other occurrence uses the
                // plain attribute icon.
                switch (node.getOccurence())
                {
                    case 0:
                    {
                        return "/images/sb/node_attribute_optional.gif";
                    }

                    default:
                    {
                        return "/images/sb/node_attribute.gif";
                    }
                }
            }
        
            case 5:
            {
                return "/images/sb/node_empty.gif";
            }
        
            case 6:
            {
                return "/images/sb/node_choice.gif";
            }
        
            // Unknown nodes of type -1 get the error root icon.
            case -1:
            {
                return "/images/sb/node_root_error.gif";
            }
            
            // Any type value not listed also uses the plain element icon.
            default:
            	return "/images/sb/node_element.gif";
        }
    }
}
