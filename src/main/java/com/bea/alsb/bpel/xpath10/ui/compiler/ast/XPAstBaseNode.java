/*
 * Base of every XPath 1.0 tree node. It keeps a type code, the first and last tokens of the node's
 * source span, and the parent and child links built through addChild. findLeaf walks those links
 * to map a text offset to the innermost leaf covering it.
 */
package com.bea.alsb.bpel.xpath10.ui.compiler.ast;

import com.bea.wli.ide.compiler.core.AstNode;
import com.bea.wli.ide.compiler.core.ILangToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class XPAstBaseNode extends AstNode implements XPath10StructureTypes {
	
	protected int _type;
	protected XPAstBaseNode _parent;
	protected List<XPAstBaseNode> _children;
	
	protected XPAstBaseNode(int type, ILangToken first, ILangToken last) {
		
		_type = type;
		_first = first;
		_last = last;
	}
	
	public XPAstBaseNode getParent() {
		
		return _parent;
	}
	
	public int getNodeType() {
		
		return _type;
	}
	
	protected void addChild(XPAstBaseNode child) {
		
		if (_children == null) {
			_children = new ArrayList<XPAstBaseNode>();
		}
		
		_children.add(child);
		
		// The parent link is set only here, so a node added to two parents keeps only the last
		// one.
		child._parent = this;
	}
	
	public List<XPAstBaseNode> getChildren() {
		
		 return _children != null ? _children : Collections.<XPAstBaseNode> emptyList();
	}
	
	public XPAstBaseNode findLeaf(int offset) {
		
		// The span is half-open: the end offset itself lies outside the node.
		if (offset < _first.getStartingOffset() || offset >= _last.getEndingOffset()) {
			return null;
		}
		
		if (isLeaf()) {
			return this;
		}
		 
		for(XPAstBaseNode expr : getChildren()) {
			
			// Children must be in source order, because once one starts after the offset no later
			// child can hold it. Example: in "a + b" (a at 0..1, b at 4..5), offset 2 on the plus
			// passes a, breaks at b, and yields null.
			if (offset < expr.getStartingOffset()) {
				break;
			}
			
			if (offset < expr.getEndingOffset()) {
				
				return expr.findLeaf(offset);
			}
		}
		
		return null;
	}
}
