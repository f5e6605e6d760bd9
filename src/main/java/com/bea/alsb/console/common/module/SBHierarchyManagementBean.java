/*
 * Per-session state for a navigation tree: the tree's and window's scroll positions, and, for each
 * page name, which nodes are expanded and which node is selected. The string constants name the
 * request parameters that carry this state.
 */
package com.bea.alsb.console.common.module;

import com.bea.jsptools.tree.HierarchyManagementBean;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Set;

public class SBHierarchyManagementBean extends HierarchyManagementBean 
{
	//Use by to track what the selected node is when creating an action
	public static final String PARAM_SB_HIERARCHY_MANAGEMENT_BEAN = "SB_HIERARCHY_MANAGEMENT_BEAN";	

	//Tracks the position of the window when the nav tree is displayed
	public static final String PARAM_TREE_SCROLL_X_POSITION = "treeScrollXPosition";
	public static final String PARAM_TREE_SCROLL_Y_POSITION = "treeScrollYPosition";
	public static final String PARAM_WIN_SCROLL_X_POSITION = "winScrollXPosition";
	public static final String PARAM_WIN_SCROLL_Y_POSITION = "winScrollYPosition";	
	public static final String PARAM_TREE_SELECTED_NODE = "treeSelectedNode";

	public static final String PARAM_TREE_PAGE_CONTEXT = "treePageContext";
	public static final String PARAM_TREE_PAGE_CONTEXT_PROJECT = "project";

	private int treeScrollXPostion = 0;
	private int treeScrollYPostion = 0;
	private int winScrollXPostion = 0;
	private int winScrollYPostion = 0;
	
	private boolean canAddNodesToExpandedList = true;
	/**
	 * Maps a page name to a table whose keys are the expanded node ids; the Integer value is only
	 * a marker.
	 */
	private HashMap<String,Hashtable> expandedNodes = new HashMap(); /* contains expanded node's keyed off of page name */
	private HashMap<String,String> selectedNodes = new HashMap(); /* contains selected node id keyed off of page name */
	
	public SBHierarchyManagementBean() {
		super();
	}

	public int getTreeScrollXPostion() {
		return treeScrollXPostion;
	}

	public void setTreeScrollXPostion(int treeScrollXPostion) {
		this.treeScrollXPostion = treeScrollXPostion;
	}

	public int getTreeScrollYPostion() {
		return treeScrollYPostion;
	}

	public void setTreeScrollYPostion(int treeScrollYPostion) {
		this.treeScrollYPostion = treeScrollYPostion;
	}
	
	public int getWinScrollXPostion() {
		return winScrollXPostion;
	}

	public void setWinScrollXPostion(int winScrollXPostion) {
		this.winScrollXPostion = winScrollXPostion;
	}

	public int getWinScrollYPostion() {
		return winScrollYPostion;
	}

	public void setWinScrollYPostion(int winScrollYPostion) {
		this.winScrollYPostion = winScrollYPostion;
	}		

	/**
	 * Flag read and written by callers; nothing in this class checks it before adding nodes.
	 */
	public boolean canAddNodesToExpandedList() {
		return canAddNodesToExpandedList;
	}

	public void setCanAddNodesToExpandedList(boolean canAddNodesToExpandedList) {
		this.canAddNodesToExpandedList = canAddNodesToExpandedList;
	}
	
	/**
	 * Creates the page's table on first use; adding an already expanded node just replaces its
	 * marker.
	 */
	public void addNodeAsExpanded(String page, String nodeId) {
		Hashtable ht = expandedNodes.get(page);
		if (ht == null) {
			ht = new Hashtable();
			expandedNodes.put(page,ht);
		}
		ht.put(nodeId,new Integer(1));
	}
	
	/**
	 * An unknown page or node is ignored.
	 */
	public void removeNodeAsExpanded(String page, String nodeId) {
		Hashtable ht = expandedNodes.get(page);
		if (ht != null) {
			ht.remove(nodeId);
		}
	}

	/**
	 * Returns the live key view of the page's table, so later expand and collapse calls show
	 * through it. A page never seen gives a new empty set.
	 */
	public Set getExpandedNodesSet(String page) {
		Set nodes = new HashSet();
		if (expandedNodes != null) {
			Hashtable ht = expandedNodes.get(page);
			if (ht != null) {
				nodes = ht.keySet();
			}
		}
		return nodes;
	}
	
	/**
	 * Keeps one selected node per page; a new call replaces the previous one.
	 */
	public void setSelectedNodeId(String page, String nodeId) {
		if (selectedNodes != null) {
			selectedNodes.put(page,nodeId);
		}
	}

	public String getSelectedNodeId(String page) {
		String rtnValue = null;
		if (selectedNodes != null) {
			rtnValue = selectedNodes.get(page);
		}
		return rtnValue;
	}
}
