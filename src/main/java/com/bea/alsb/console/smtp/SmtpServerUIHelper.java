/*
 * Builds the cells of an SMTP server resource table. Rows arrive as ResourceMetadata objects. One
 * delegate renders an options cell holding a rename icon link and a delete link. The other renders
 * the server URL cell, read from the "serverUrl" attribute and cached so the displayed, actual and
 * sort values match.
 */
package com.bea.alsb.console.smtp;

import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.ActionUrl;
import com.bea.alsb.console.common.support.CommandId;
import com.bea.alsb.console.common.support.CommonDelegatesUtil;
import com.bea.alsb.console.common.support.HRef;
import com.bea.alsb.console.common.support.HtmlProperties;
import com.bea.alsb.console.common.taglibs.table.ColumnValueComponents;
import com.bea.alsb.console.common.taglibs.table.SimpleTableColumn;
import com.bea.alsb.console.projects.ProjectsUIHelper;
import com.bea.wli.config.project.ResourceMetadata;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.PageContext;

/**
 * UI Support for SMTP Server data.
 * 
 */
public class SmtpServerUIHelper {

    /**
     * Icon paths are relative to the web application; the delegate prefixes them with the
     * request's context path.
     */
    public static final String ICON_RESOURCE_RENAME =  "/images/sb/rename_resource.gif";
    public static final String ICON_RESOURCE_RENAME_DISABLED =  "/images/sb/rename_resource_disabled.gif";

    public static class SmtpServerDelegateOptions extends SimpleTableColumn.Delegate {

        /**
         * Passed on to the delete link so the page can come back here after a delete.
         */
        private String returnUrl;

        public SmtpServerDelegateOptions(int rows, String returnUrl) {
            super(Text.OPTIONS, rows);
            this.returnUrl = returnUrl;
        }

        /**
         * Returns a link cell with exactly two entries: index 0 is the rename icon (active or
         * disabled) and index 1 is the delete link. The array size of 2 matches those two
         * assignments.
         */
        public ColumnValueComponents getColumnValueComponents(Object row) {

            HttpServletRequest req = getRequest();

            HRef[] hrefs = new HRef[2];
            int ix = 0;
            ResourceMetadata md = (ResourceMetadata)row;

            CommandId renameCmd = com.bea.alsb.console.projects.Actions.ACTION_RESOURCE_RENAME_ENTRY;
            CommandId utilCmd = Actions.EDIT_SMTP_SERVER;

            HRef href = null;

            // The active rename link appears only when the EDIT_SMTP_SERVER command is enabled for
            // this request. Otherwise a disabled icon with an empty URL takes its place, so the
            // column keeps the same shape.
            if (utilCmd.isCommandEnabled(req)) {

                // The URL carries the resource's full name and type id as the "fullname" and
                // "typeId" parameters of the rename dialog.
                String renameUrl = ActionUrl.getBrowserPageURL(getPageContext(),
                    "ResourceRenamePopupDialog", // portletid
                    "ResourceRenamePortlet", // portlet name
                    renameCmd.getActionPathWithPrefix(),
                    new String[] { "fullname", "typeId" },
                    new String[] { md.getThisRef().getFullName(),
                        md.getThisRef().getTypeId() });

                // Wraps the URL in a script that opens a modal dialog. The script text is then
                // HTML-encoded because it is placed inside markup.
                renameUrl = ProjectsUIHelper.getOpenModalDialogScript(renameUrl, "resourceUtility");
                renameUrl = HtmlProperties.encodeHTML(renameUrl);

                href = HRef.makeImageHRef(renameUrl,
                    req.getContextPath() + ICON_RESOURCE_RENAME,
                    com.bea.alsb.console.projects.Constants.TEXT_RENAME_RESOURCE.get(req),
                    renameCmd);
                href.setImgRollOver(Boolean.TRUE);

                hrefs[ix++] = href;

            }

            else {

                hrefs[ix++] = HRef.makeImageHRef("", req.getContextPath() + ICON_RESOURCE_RENAME_DISABLED,
                    com.bea.alsb.console.projects.Constants.TEXT_RENAME_RESOURCE.get(req),
                    true);

            }

            hrefs[ix++] = CommonDelegatesUtil.getDeleteResourceDelegateHref(md, getPageContext(), returnUrl);

            return new ColumnValueComponents.Link(hrefs);
        }
    }

    public static class SmtpServerDelegateUrl extends SimpleTableColumn.Delegate {
        public SmtpServerDelegateUrl(int rows) {
            super(SmtpServerText.COL_HEADER_SERVER_URL, rows);
        }

        public ColumnValueComponents getColumnValueComponents(Object row) {
            return new smtpServerUrlColumnValueComponents((ResourceMetadata)row, getPageContext());
        }
    }

    /**
     * Cell value for the URL column; it holds the row and lazily computed text.
     */
    private static class smtpServerUrlColumnValueComponents extends ColumnValueComponents {
        private ResourceMetadata md;
        private String htmlValue;
    	private PageContext pageContext;

        private smtpServerUrlColumnValueComponents(ResourceMetadata md,
                                        PageContext pageContext) {
            super(md);
            this.md = md;
            this.htmlValue = null;
            this.pageContext = pageContext;
        }

        public Object getActualValue(HttpServletRequest req) {
            return getHtmlValue(req);
        }

        public Object getSortValue(HttpServletRequest req) {
            return getHtmlValue(req);
        }


        /**
         * Computes the value once per cell and ignores req. A missing "serverUrl" attribute
         * becomes an empty string, so display and sorting never see null. Later calls return the
         * cached value.
         */
        public String getHtmlValue(HttpServletRequest req) {
            if (this.htmlValue == null) {
            	String url = (String) md.getAttributes().get("serverUrl");
            	if (url == null) {
            		url = "";
            	}

                this.htmlValue = url;
            }
           return this.htmlValue;
        }
    }
}
