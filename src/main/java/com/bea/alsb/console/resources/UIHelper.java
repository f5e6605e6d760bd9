/*
 * Supplies helpers for the resource-browser pages. Table column delegates turn Ref or
 * ResourceMetadata rows into cell contents: the type name, the parent path, the name or a link,
 * and a selection radio button. A filter narrows a metadata list to the refs held by a session
 * BrowserFilter, and a builder produces the return URL of the resource-reference page. The two
 * private escapers keep resource names from breaking out of the JavaScript string and the HTML
 * attribute they are embedded into. The return-URL builder depends on ResourceReferenceAction
 * having first stored ReferenceParams in the session under refparamobj.
 */
package com.bea.alsb.console.resources;

import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.ActionUrl;
import com.bea.alsb.console.common.support.HRef;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.common.taglibs.table.ColumnValueComponents;
import com.bea.alsb.console.common.taglibs.table.SimpleTableColumn;
import com.bea.alsb.console.common.taglibs.table.Table;
import com.bea.alsb.console.projects.ProjectsUIHelper;
import com.bea.alsb.console.support.BrowserFilter;
import com.bea.alsb.console.support.ReferenceParams;
import com.bea.wli.config.Ref;
import com.bea.wli.config.project.ResourceMetadata;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.PageContext;

public class UIHelper {

    /**
     * Rebuilds the reference page URL from the object, resource type and full name saved in the
     * session. The refparamobj attribute must already exist, because there is no fallback when it
     * is absent.
     */
    public static String getResourceReferencesReturnUrl(PageContext pageContext) {
        HttpSession session = pageContext.getSession();
        ReferenceParams refParamsObj = (ReferenceParams)session.getAttribute("refparamobj");
        String returnUrl = ActionUrl.getPageURL(pageContext, "ResourceConf_Resource_Reference","ResourceRefPortlet", "/resources/ResourceReference",
                new String[] {"object", "resourcetype", "fullname"},
                new String[] { refParamsObj.getObject(), refParamsObj.getResourceType(), refParamsObj.getFullname() }
            );
    	return returnUrl;
    }

    private static String escapeJavaScriptString(String s) {
        StringBuilder sb = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (Character.isLetterOrDigit(c) || c == '.' || c == '_' || c == '-' || c == '/' || c == ' ') {
                sb.append(c);
            } else {
                sb.append(String.format("\\u%04x", (int) c));
            }
        }
        return sb.toString();
    }

    /**
     * Replaces the five HTML-significant characters with entities so the value cannot close a
     * single- or double-quoted attribute. For example, a"b becomes a&quot;b. All other characters
     * are copied unchanged.
     */
    private static String escapeHtmlAttribute(String s) {
        StringBuilder sb = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&#39;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

	public static class ResSummaryDelegateType extends SimpleTableColumn.Delegate {
		public ResSummaryDelegateType(int rows) {
			super(com.bea.alsb.console.projects.Constants.TEXT_RESOURCE_TYPE, rows);
		}

		/**
		 * Rows must be Ref instances. The type id is mapped to a display name through
		 * ProjectsUIHelper using the current request.
		 */
		public ColumnValueComponents getColumnValueComponents(Object row) {
			Ref value = (Ref) row;
			String type = value.getTypeId();
			return new ColumnValueComponents.Simple(ProjectsUIHelper.getResourceTypeName(type, getRequest()));
		}
	}

    public static class ResourceDelegatePath extends SimpleTableColumn.Delegate {
        public ResourceDelegatePath(int rows) {
            super(com.bea.alsb.console.projects.Constants.TEXT_PATH, rows);
        }

        /**
         * Shows the full name of the row's parent ref, clipped and HTML-encoded to the column size
         * for display, while the unclipped path fills the other two slots.
         */
        public ColumnValueComponents getColumnValueComponents(Object row) {
        	Ref pref = ((Ref)row).getParentRef();
        	String path = pref.getFullName();
            return new ColumnValueComponents(path, Utils.clipAndEncodeHTML(path, getSize()), path);
        }
    }

    public static class ResourceMetadataDelegatePath extends SimpleTableColumn.Delegate {
        public ResourceMetadataDelegatePath(int rows) {
            super(com.bea.alsb.console.projects.Constants.TEXT_PATH, rows);
        }

        public ColumnValueComponents getColumnValueComponents(Object row) {
        	// Works the same as ResourceDelegatePath, but the row is ResourceMetadata, so its own
        	// Ref is fetched before the parent is taken.
        	Ref pref = ((ResourceMetadata)row).getThisRef().getParentRef();
        	String path = pref.getFullName();
            return new ColumnValueComponents(path, Utils.clipAndEncodeHTML(path, getSize()), path);
        }
    }

	public static class ResourceMetadataDelegateName extends SimpleTableColumn.Delegate {
		/**
		 * When true, the name cell becomes a link that submits the page with the resource's full
		 * name; when false, it is plain text.
		 */
		private boolean requiresDef;

		public ResourceMetadataDelegateName(int rows, boolean requiresDef) {
			super(com.bea.alsb.console.projects.Constants.TEXT_NAME, rows);
			this.requiresDef = requiresDef;
		}

		public ColumnValueComponents getColumnValueComponents(Object row) {
			Ref ref = ((ResourceMetadata)row).getThisRef();
			String name = ref.getFullName();
			String localName = ref.getLocalName();
			// Only the local name is displayed, but the full name is what submitPage receives. It
			// is escaped because it sits inside a quoted JavaScript argument.
			if (requiresDef) {
				String js = "javascript:submitPage('" + escapeJavaScriptString(name) + "');";
				HRef href = HRef.makeHRef(js, localName);
				href.setSize(getSize());
				return new ColumnValueComponents.Link(href);
			}
			return new ColumnValueComponents(localName, Utils.clipAndEncodeHTML(
					localName, getSize()), localName);
		}
	}
	
	/**
	 * Returns the input list itself, not a copy, when the session has no BrowserFilter or the
	 * filter has no references for id. Otherwise it builds a new list that keeps, in their
	 * original order, the entries whose ref the filter lists. The contains check is a linear scan,
	 * so cost grows with both list sizes.
	 */
	public static List<ResourceMetadata> filterRefs (List<ResourceMetadata> rmds, String id, HttpServletRequest request) {
		List<ResourceMetadata> list = new ArrayList<ResourceMetadata>();
		BrowserFilter filter = (BrowserFilter)request.getSession().getAttribute("console.support.browserfilter");
		List<Ref> refs = null;
		if (filter != null)
		{
			refs = filter.getReferences(id);
		}
		if (refs == null)
			return rmds;
		for (ResourceMetadata metadata : rmds) {
			if (refs.contains(metadata.getThisRef())) {
				list.add(metadata);
			}
		}
		return list;
	}
	
    public static class ResourceMetadataSummaryDelegateRadioButton extends SimpleTableColumn.Delegate {
    	
    	private String tableId = null;
    	private String selectedResource = null;
    	/**
    	 * Fragment appended to the input tag when the row matches selectedResource.
    	 */
    	private final String CHECKED = "checked='checked'";
    	
        public ResourceMetadataSummaryDelegateRadioButton(int rows, String tableId, String selectedResource) {
            super(Text.NBSP, rows);
            this.tableId = tableId;
            this.selectedResource = selectedResource;
        }

        /**
         * Builds the radio input markup by hand. The input name goes through rewriteName, and the
         * same rewritten name is passed to hiliteCurrentTableRow so the script targets this radio
         * group. A null selectedResource never matches, so no row is checked. Any row that is not
         * ResourceMetadata raises IllegalArgumentException.
         */
        public ColumnValueComponents getColumnValueComponents(Object row) {
            if (row instanceof ResourceMetadata) {
                Ref ref = ((ResourceMetadata)row).getThisRef();
            	String value = ref.getFullName();
            	boolean checked = value.equals(selectedResource);
                StringBuffer strBuf = new StringBuffer();
                strBuf.append("<input type='radio' name='");
                String ipName = rewriteName("resourcename");
                strBuf.append(ipName);
                strBuf.append("' value='");
                strBuf.append(escapeHtmlAttribute(value));
                String tableRowId = Table.getTableRowIdFormat(tableId);
            	strBuf.append("' onClick=\"hiliteCurrentTableRow('searchform', '" + ipName + "', '" + tableRowId + "'); enableOrDisableBrowserSubmitButton()\" ");
                if (checked) {
                    strBuf.append(CHECKED + " />");
                }  else {
                    strBuf.append(" />");
                }
                String str = strBuf.toString();
                // The same markup fills both display slots, and the checked flag travels with it.
                return new ColumnValueComponents(str, str, null, checked);
            }
            throw new IllegalArgumentException();
        }
    }
}
