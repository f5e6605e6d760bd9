/*
 * Base class and static registry for console extensions that each serve one resource type. Each
 * subclass instance registers itself under its type ID when it is constructed. Static lookups then
 * find an extension by ID or return all registered ones. Subclasses supply the per-type titles,
 * icons, URLs, navigation module and utility commands.
 */
package com.bea.alsb.console.common.base;

import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.CommandId;
import com.bea.alsb.console.oam.support.Module;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.PageContext;

public abstract class BaseConsoleExtension {
    protected String _typeId;

    /**
     * Registration happens in the constructor, so creating a subclass instance makes it visible. A
     * later instance with the same typeId replaces the earlier one in the map, and a null typeId
     * is accepted as a HashMap key.
     */
    protected BaseConsoleExtension(String typeId) {
        _typeId = typeId;
        _resources.put(typeId, this);
    }

    public String getTypeId() {
        return _typeId;
    }

    public static boolean isExtendedResourceExists(String typeId) {
        return _resources.containsKey(typeId);
    }

    public static BaseConsoleExtension getConsoleExtension(String typeId) {
        return _resources.get(typeId);
    }

    /**
     * Returns the map's live values view rather than a copy, so it reflects later registrations.
     */
    public static Collection<BaseConsoleExtension> getConsoleExtensions() {
        return _resources.values();
    }

	public abstract String getFileExtension();

	public abstract Text getTitle();

	public abstract String getTitle(HttpServletRequest request);

	public abstract String getSmallImageWithPath();

	public abstract String getDisabledSmallImageWithPath();

	public abstract String getCreateUrl(String projectName, String folderName, String context,
			String appName, PageContext pageContext);

	public abstract String getViewUrl(String projectName, String resourcePath, PageContext pageContext);

	public abstract Module getSubNavMenuModule(String projectName,
	                                           	String resourcePath, HttpServletRequest request,
	                                           	HttpServletResponse response);

	public abstract CommandId[] getUtilityCommandIds();

	/**
	 * Although this map is declared last, it is set up during class initialization, before any
	 * constructor can run and call put.
	 */
	private static final Map<String, BaseConsoleExtension> _resources =
			new HashMap<String, BaseConsoleExtension>();

}
