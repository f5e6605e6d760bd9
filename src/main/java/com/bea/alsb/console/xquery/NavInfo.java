/*
 * Holds navigation and form state for an editor page: which module is expanded, the namespace
 * prefix and namespace being entered, whether the namespace and Mcv forms are shown, and the last
 * Mcv tab chosen. It also keeps one McvForm created up front. It is a plain bean with no logic, so
 * every field changes only through its setters.
 */
package com.bea.alsb.console.xquery;

public class NavInfo {
	private String expandedModule = "namespace_definitions";
	private String msgCtxVariable = null;
	private boolean openNamespaceForm = false;
	/**
	 * Prefix and namespace start empty, while msgCtxVariable starts null and needs a null check
	 * before use.
	 */
	private String prefix = "";
	private String namespace = "";
	private boolean editing = false;
	private boolean mcvFormVisible = false;
	private String lastMcvTab = "typed_xml_type";

	private McvForm mcvForm = new McvForm();

	public String getExpandedModule() {
		return expandedModule;
	}

	public void setExpandedModule(String expandedModule) {
		this.expandedModule = expandedModule;
	}

	public String getMsgCtxVariable() {
		return msgCtxVariable;
	}

	public void setMsgCtxVariable(String msgCtxVariable) {
		this.msgCtxVariable = msgCtxVariable;
	}

	public boolean isOpenNamespaceForm() {
		return openNamespaceForm;
	}

	public void setOpenNamespaceForm(boolean openNamespaceForm) {
		this.openNamespaceForm = openNamespaceForm;
	}

	public String getPrefix() {
		return prefix;
	}

	public void setPrefix(String prefix) {
		this.prefix = prefix;
	}

	public String getNamespace() {
		return namespace;
	}

	public void setNamespace(String namespace) {
		this.namespace = namespace;
	}

	public boolean isEditing() {
		return editing;
	}

	public void setEditing(boolean editing) {
		this.editing = editing;
	}

	public boolean isMcvFormVisible() {
		return mcvFormVisible;
	}

	public void setMcvFormVisible(boolean mcvFormVisible) {
		this.mcvFormVisible = mcvFormVisible;
	}

	public String getLastMcvTab() {
		return lastMcvTab;
	}

	public void setLastMcvTab(String lastMcvTab) {
		this.lastMcvTab = lastMcvTab;
	}

	public McvForm getMcvForm() {
		return mcvForm;
	}

	public void setMcvForm(McvForm mcvForm) {
		this.mcvForm = mcvForm;
	}
}
