/*
 * Plain-tree node for one attached policy, holding an optional Ref, a display name and a type
 * label. Missing names and types fall back to default labels, and isPredefined and isOWSM test the
 * type against fixed labels.
 */
package com.bea.alsb.ui.resources.service.support;

import com.bea.alsb.console.services.ServiceText;
import com.bea.alsb.ui.viewer.tree.ITreeNode;
import com.bea.alsb.ui.viewer.tree.TreeNode;
import com.bea.wli.config.Ref;

import org.eclipse.swt.graphics.Image;

public class PolicyTreeOperationTableNode extends TreeNode 
{

	public PolicyTreeOperationTableNode(ITreeNode parent) 
	{
		this(parent, (Ref)null, "");
	}

	public PolicyTreeOperationTableNode(ITreeNode parent, Ref ref, String type) 
	{
		super(parent);
		this.ref = ref;
		// With no Ref, the name is the default-policy label; otherwise it is the Ref's full name.
		this.name = ref == null ? UiServiceMessages.PolicyTreeOperationTableNode_default_policy : ref.getFullName();
		this.type = (type == null || type.length() == 0) ? UiServiceMessages.PolicyTreeOperationTableNode_default_type : type;
	}

	/**
	 * Leaves ref null; the name is used as given, or becomes the default-policy label when null or
	 * empty.
	 */
	public PolicyTreeOperationTableNode(ITreeNode parent, String refName, String type) 
	{
		super(parent);
		this.name = (refName == null || refName.length() == 0) ? UiServiceMessages.PolicyTreeOperationTableNode_default_policy : refName;
		this.type = (type == null || type.length() == 0) ? UiServiceMessages.PolicyTreeOperationTableNode_default_type : type;
	}
	
	public void createChildren() {
	}
	
	public Image getImage() {
		return null;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	/**
	 * True stores the predefined-policy label and false the WS-policy label, so isPredefined
	 * afterwards reports the same flag.
	 */
	public void setType(boolean isPredefined)
	{
		this.type = isPredefined?ServiceText.PREDEFINED_POLICY_LABEL.toString():ServiceText.WS_POLICY_LABEL.toString();
	}
	
	public boolean isPredefined() {
		return type.equals(ServiceText.PREDEFINED_POLICY_LABEL.toString());
	}
	
	public boolean isOWSM() {
		return type.equals(ServiceText.OWSM_POLICY_BINDINGS_LABEL.toString());
	}
	
	public void setName(String name) {
		this.name = name;
	}
	
	public Ref getRef() {
		return ref;
	}

	/**
	 * Keeps the displayed name in step with the new Ref.
	 */
	public void setRef( Ref ref ) {
		this.ref = ref;
		name = ref.getFullName();
	}

	private Ref ref = null;
	private String type;	
}
