/*
 * JSP tag that renders the header block of a project, folder or resource page: it loads an HTML
 * template from projects.properties, fills its named placeholders one by one through insertValue,
 * and prints the result. Page attributes reach it through the setters, which turn message objects
 * into locale text and icons into image paths. doStartTag builds the page in order: return URL,
 * description and metadata (getMetadataAndDescription), icon and title, the two reference-count
 * links (getReferenceUrl, getTitle), then the optional expand/collapse script. A Ref must be set
 * before doStartTag runs, and release calls reset so a pooled tag instance can be reused.
 */
package com.bea.alsb.console.taglibs.projects;

import com.bea.alsb.console.changemgmt.Actions;
import com.bea.alsb.console.common.messages.BaseText;
import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.ActionUrl;
import com.bea.alsb.console.common.support.CommandId;
import com.bea.alsb.console.common.support.HtmlProperties;
import com.bea.alsb.console.common.support.Icon;
import com.bea.alsb.console.common.support.OamBaseTag;
import com.bea.alsb.console.common.support.ReturnLocation;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.main.MainHelper;
import com.bea.alsb.console.projects.ProjectsHelper;
import com.bea.alsb.console.projects.ProjectsUIHelper;
import com.bea.alsb.console.resources.Constants;
import com.bea.alsb.console.resources.ResourceHelper;
import com.bea.wli.config.ChangeRecord;
import com.bea.wli.config.Ref;
import com.bea.wli.config.component.NotFoundException;
import com.bea.wli.config.project.Metadata;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.JspWriter;

public class ProjectExplorerReference extends OamBaseTag {

    /**
     * Property key of the outer template; every other HTML_* key names a fragment that is filled
     * separately and inserted into it or into another fragment.
     */
    private static final String HTML                          = "com.bea.wli.sb.internal.projects.references";

    private static final String HTML_VIEW_DESC                = "com.bea.wli.sb.internal.projects.references.view.desc";
    private static final String HTML_EDIT_DESC                = "com.bea.wli.sb.internal.projects.references.edit.desc";
    private static final String REFERENCE_URL_HTML            = "com.bea.wli.sb.internal.projects.reference.url";
    private static final String HTML_METADATA                 = "com.bea.wli.sb.internal.projects.references.metadata.details";
    private static final String HTML_TOGGLE_SCRIPT            = "com.bea.wli.sb.internal.projects.references.toggle.script";
    private static final String HTML_METADATA_CREATED_ON_URL  = "com.bea.wli.sb.internal.projects.references.metadata.details.created.on.url";
    
    /**
     * ATTR_* values are placeholder names looked up by insertValue inside the loaded templates, so
     * they must match the names used in projects.properties.
     */
    private static final String ATTR_DESCRIPTION              = "DESCRIPTION";
    private static final String ATTR_DEFAULT_DESCRIPTION      = "DEFAULT_DESCRIPTION";
    private static final String ATTR_DESCRIPTION_LABEL        = "DESCRIPTION_LABEL";

    private static final String ATTR_ICON                     = "ICON";
    private static final String ATTR_ICON_HELP_TEXT           = "ICON_HELP_TEXT";
    private static final String ATTR_TITLE                    = "TITLE";
    private static final String ATTR_TITLE_HELP_TEXT          = "TITLE_HELP_TEXT";
    
    
    private static final String ATTR_REFERENCES               = "REFERENCES";
    private static final String ATTR_REFERENCED_BY            = "REFERENCED_BY";
    
    private static final String ATTR_REFERENCE_URL            = "REFERENCE_URL";
    private static final String ATTR_REFERENCES_TITLE         = "REFERENCES_TITLE";
    private static final String ATTR_REFERENCES_LABEL         = "REFERENCES_LABEL";
    private static final String ATTR_REFERENCE_URL_LINK       = "REFERENCE_URL_LINK";
    private static final String ATTR_REFERENCED_BY_URL_LINK   = "REFERENCEDBY_URL_LINK";
    private static final String ATTR_DESCRIPTION_COLUMN       = "DESCRIPTION_COLUMN";
    private static final String ATTR_EDIT_DESC                = "EDIT_DESC";
    private static final String ATTR_SUBMIT_DESC              = "SUBMIT_DESC";
    private static final String ATTR_DISABLED                 = "DISABLED";
    private static final String ATTR_METADATA_DETAILS         = "METADATA_DETAILS";
    private static final String ATTR_CREATED_BY               = "CREATED_BY";
    private static final String ATTR_CREATOR                  = "CREATOR";
    private static final String ATTR_CREATED_ON               = "CREATED_ON";
    private static final String ATTR_CREATED                  = "CREATED";
    private static final String ATTR_HISTORY_URL              = "HISTORY_URL";
    private static final String ATTR_HISTORY_URL_TITLE        = "HISTORY_URL_TITLE";
    private static final String ATTR_WIDTH                    = "WIDTH";
    private static final String ATTR_HIDDEN_DESCRIPTION       = "HIDDEN_DESCRIPTION";
    
	/**
	 * Placeholders of the toggle script fragment, and ID is also filled in the outer template
	 * whether or not the script is emitted.
	 */
	protected static final String ATTR_TOGGLE                 = "TOGGLE";
	protected static final String ATTR_ID                     = "ID";
	protected static final String ATTR_EXPANDED               = "EXPANDED";
	protected static final String ATTR_TO_EXPAND_MSG          = "TO_EXPAND_MSG";
	protected static final String ATTR_TO_COLLAPSE_MSG        = "TO_COLLAPSE_MSG";
	
	/**
	 * Placeholder in the metadata fragment that takes either the plain last-change date or a link
	 * to the change history.
	 */
	protected static final String ATTR_DATE_CREATED           = "DATE_CREATED";

    private String                _name;

    private String                _icon;

    private String                _iconText;

    private String                _title;

    private String                _titleText;

    /**
     * HTML-encoded description with line breaks encoded for display, while _actualDescription
     * keeps the encoded text without break conversion for the hidden form value.
     */
    private String                _description;

    private String                _refurl;

    private Ref                   _ref;
    
    private CommandId             _commandId;
    
    private String                _actualDescription;
    
    private String                _returnUrl;

    /**
     * True when doStartTag computed _returnUrl itself rather than receiving it, so the next
     * doStartTag recomputes it for the current Ref instead of reusing the old default.
     */
    private boolean               _returnUrlDefaulted;

    private boolean               _toggle; // toggle script
    
    /**
     * Used as the element id in the template and as the suffix of the stored toggle-state key.
     */
    private String                _toggleId = "metadataId";
    
    
    public ProjectExplorerReference() {
        reset();
    }

    /**
     * Clears name, icon, title texts, Ref, command and return-URL state; the description, refurl
     * and toggle fields are not touched here and keep their last set values.
     */
    protected void reset() {
        _name = null;
        _icon = null;
        _iconText = null;
        _title = null;
        _titleText = null;

        _ref = null;
        
        _commandId = null;
        _returnUrl = null;
        _returnUrlDefaulted = false;
    }

    public void setName(String name) {
        _name = name;
    }

    /**
     * An Icon becomes a GIF path under the web app, for example an Icon named "proxy" with context
     * path "/sbconsole" gives "/sbconsole/images/sb/proxy.gif"; any other value is cast to String
     * and used as the path.
     */
    public void setIcon(Object icon) {
        if (icon instanceof Icon) {
            _icon = getContextPath() + "/images/sb/" + ((Icon) icon).getName() + ".gif";
        } else {
            _icon = (String) icon;
        }
    }

    /**
     * BaseText values are resolved with the request locale, so pageContext must already be set
     * when this setter runs.
     */
    public void setIconText(Object iconText) {
        if (iconText instanceof BaseText) {
            _iconText = ((BaseText) iconText).get(pageContext.getRequest().getLocale());
        } else {
            _iconText = (String) iconText;
        }
    }

    public void setTitle(Object title) {
        if (title instanceof BaseText) {
            _title = ((BaseText) title).get(pageContext.getRequest().getLocale());
        } else {
            _title = (String) title;
        }
    }

    public void setTitleText(Object titleText) {
        if (titleText instanceof BaseText) {
            _titleText = ((BaseText) titleText).get(pageContext.getRequest().getLocale());
        } else {
            _titleText = (String) titleText;
        }
    }

    /**
     * Both branches HTML-encode the text before encodeBreak, so user-entered markup is rendered as
     * text in both the visible and the hidden description.
     */
    public void setDescription(Object description) {
        if (description instanceof BaseText) {
            _actualDescription = ((BaseText) description).get(pageContext.getRequest().getLocale());
            _actualDescription = Utils.encodeHTML(_actualDescription);
            _description = HtmlProperties.encodeBreak(_actualDescription);
        } else {
            _actualDescription = Utils.encodeHTML((String) description);
            _description = HtmlProperties.encodeBreak(_actualDescription);
        }
    }

    public void setRefurl(String url) {
        _refurl = url;
    }

    public void setRef(Ref ref) {
        _ref = ref;
    }
    
    public void setCommandId(CommandId commandId) {
        _commandId = commandId;
    }
    
    /**
     * An explicit return URL clears the defaulted flag so doStartTag keeps it instead of computing
     * the view-resource URL.
     */
    public void setReturnUrl(String returnUrl) {
        _returnUrl = returnUrl;
        _returnUrlDefaulted = false;
    }
    
    public void setToggle(boolean toggle) {
        _toggle = toggle;
    }
    
    public void setToggleId(String toggleId) {
        _toggleId = toggleId;
    }
    
    /**
     * Throws JspTagException carrying the cause's message if any step fails, including a
     * NullPointerException when no Ref was set; returns EVAL_BODY_INCLUDE so the tag body is
     * output after the printed header.
     */
    public int doStartTag() throws JspException {

        try {

            // Loaded before the return URL is settled, and every later step replaces placeholders
            // in this one string.
            String html = loadHtmlProperties("projects.properties", HTML);

            {    
                // if return url is not passed, then configure default values.
                if (_returnUrlDefaulted) {
                    // A return URL left over from an earlier defaulted run is discarded here so
                    // the check below builds a fresh one for the current Ref.
                    _returnUrl = null;
                }
                if ((_returnUrl == null) || _returnUrl.trim().length() == 0) {
                  // Defaults to the view page of this resource and also stores a back-button
                  // tooltip naming the resource type and full name in the session.
                  _returnUrl = ResourceHelper.getViewResourceUrl(_ref, getPageContext(), -1, null);
                  _returnUrlDefaulted = true;
                  String resType = ProjectsUIHelper.getResourceTypeName(_ref.getTypeId(),
                          getRequest());
                  String fullname = _ref.getFullName();
                  String backToolTip = Constants.TEXT_BACK_TO_VIEW_RESOURCE_PAGE.get(getRequest(),
                          resType, fullname);
                  ReturnLocation.setBackToolTip(pageContext.getSession(),backToolTip);
                  
                } 
            }
              
            // Fills the description and metadata placeholders first, and needs _returnUrl already
            // set because the change-history link carries it.
            html = getMetadataAndDescription(html);

            html = insertValue(html, ATTR_ICON, _icon);
            html = insertValue(html, ATTR_ICON_HELP_TEXT, _iconText);
            html = insertValue(html, ATTR_TITLE, _title);
            html = insertValue(html, ATTR_TITLE_HELP_TEXT, _titleText);

            String[] paramNames = { "object", "resourcetype", "fullname", "returntourl" };
            // Shared by both reference links; only the first value changes, from "reference" to
            // "referencedby", before the second URL is built.
            String[] paramValues = { "reference", _ref.getTypeId(), _ref.getFullName(), _returnUrl };
            
            String viewRefsURL = ActionUrl.getPageURL(pageContext, "ResourceConf_Resource_Reference",
                    "ResourceRefPortlet", "/resources/ResourceReference", paramNames, paramValues);
            
            // Metadata supplies the dependency and dependent counts that decide whether each count
            // is shown as a link.
            Metadata md = ProjectsHelper.getMetadata(_ref, getRequest());
            
            html = insertValue(html, ATTR_REFERENCES, com.bea.alsb.console.projects.Constants.TEXT_REFERENCES_LABEL.get(getRequest()));
            // A count of zero is written as plain "0" with no link, since there is nothing to list
            // on the reference page; otherwise the count becomes the link label, e.g. 3
            // dependencies give a link labelled from "3".
            if (md.getDependencies() == 0) {
                html = insertValue(html, ATTR_REFERENCE_URL_LINK, "0");
            }
            else {
                html = insertValue(html, ATTR_REFERENCE_URL_LINK, getReferenceUrl(viewRefsURL, 
                                com.bea.alsb.console.projects.Constants.TEXT_REFERENCES_TITLE.get(getRequest(), getTitle()), 
                                String.valueOf(md.getDependencies()))
                );
            }
                
            // Reuses paramNames and the rest of paramValues so the referenced-by URL differs from
            // the references URL only in the object parameter.
            paramValues[0] = "referencedby";
            viewRefsURL = ActionUrl.getPageURL(pageContext, "ResourceConf_Resource_Reference",
                    "ResourceRefPortlet", "/resources/ResourceReference", paramNames, paramValues);
            
            html = insertValue(html, ATTR_REFERENCED_BY, com.bea.alsb.console.projects.Constants.TEXT_REFERENCED_BY_LABEL.get(getRequest()));
            if (md.getDependents() == 0) {
                html = insertValue(html, ATTR_REFERENCED_BY_URL_LINK, "0");
            }
            else {
              html = insertValue(html, ATTR_REFERENCED_BY_URL_LINK, getReferenceUrl(viewRefsURL, 
                        com.bea.alsb.console.projects.Constants.TEXT_REFERENCED_BY_TITLE.get(getRequest(), getTitle()), 
                        String.valueOf(md.getDependents()))
               );
            }
            
            html = insertValue(html, ATTR_ID, _toggleId);

            // When toggling is off the TOGGLE placeholder is emptied so no script text is left in
            // the page.
            if (_toggle) {
                String htmlToggle = loadHtmlProperties("projects.properties", HTML_TOGGLE_SCRIPT);
                htmlToggle = insertValue(htmlToggle, ATTR_ID, _toggleId);

                // Check whether a stored state already exists for this toggle
                String isExpanded = "true";
                // The key is per toggle id, so two tags with different ids keep separate expanded
                // states; with the default id it is KEY_REFERENCE_RESOURCE_TYPE_metadataId.
                String key = "KEY_REFERENCE_RESOURCE_TYPE_" + _toggleId;
                try {
                    // Reads the saved state with "true" as its default, and copies a non-null
                    // result into the request's toggle state map; any failure is ignored and
                    // isExpanded keeps whatever value it held when the exception occurred.
                    isExpanded = MainHelper.getToggleStateFromPreferences(getRequest(), key, "true");
                    if (isExpanded != null) {
                        MainHelper.setToggleStateMap(getRequest(), key, isExpanded);
                    }
                }
                catch(Exception ex) {
                    // don't do anything
                }

                
                htmlToggle = insertValue(htmlToggle, ATTR_EXPANDED, isExpanded);
                htmlToggle = insertValue(htmlToggle, ATTR_TO_EXPAND_MSG, com.bea.alsb.console.projects.Constants.TEXT_TOGGLE_OPEN_TITLE.get(getRequest()));
                htmlToggle = insertValue(htmlToggle, ATTR_TO_COLLAPSE_MSG, com.bea.alsb.console.projects.Constants.TEXT_TOGGLE_CLOSE_TITLE.get(getRequest()));
                html = insertValue(html, ATTR_TOGGLE, htmlToggle);
            } else {
                html = insertValue(html, ATTR_TOGGLE, "");
            }
            

            // Output happens only after every placeholder is filled, so a failure earlier leaves
            // nothing of this tag printed.
            JspWriter writer = pageContext.getOut();
            writer.print(html);
        } catch (Exception ex) {
            Utils.debug(ex);
            throw new JspTagException(ex.getMessage());
        }
        return (EVAL_BODY_INCLUDE);
    }
    
    /**
     * Fills the reference-link fragment with the target URL, a tooltip title and a label formatted
     * from the count text.
     */
    private String getReferenceUrl(String url, String title, String label) {
        String html = "";
        
        html = loadHtmlProperties("projects.properties", REFERENCE_URL_HTML);
        
        html = insertValue(html, ATTR_REFERENCE_URL, url);
        html = insertValue(html, ATTR_REFERENCES_TITLE, title);
        html = insertValue(html, ATTR_REFERENCES_LABEL, com.bea.alsb.console.projects.Constants.TEXT_REFERENCE_LINK_LABEL.get(getRequest(), label));

        return html;
        
    }
    
    /**
     * Calls reset after the superclass release so the next use of this instance starts without the
     * previous Ref, names and return URL.
     */
    @Override
    public void release() {
        super.release();
        reset();
    }
    
    /**
     * Returns the localized word for project or folder, or the resource type's display name, and
     * is passed into the references and referenced-by link titles.
     */
    private String getTitle() {
        String title = "";
        if ( _ref.isProjectRef() ) {
            title = com.bea.alsb.console.projects.Constants.TEXT_PROJECT.get(getRequest());
        }
        else if ( _ref.isFolderRef() ) {
            title = com.bea.alsb.console.projects.Constants.TEXT_FOLDER.get(getRequest());
        }
        else {
            title = ProjectsUIHelper.getResourceTypeName(_ref.getTypeId(), getRequest());
        }
        
        return title;
    }
    
    /**
     * Projects and folders get an editable description panel and no metadata; other resources get
     * a read-only description inside a last-change metadata block, with a wider WIDTH value.
     */
    private String getMetadataAndDescription(String html) {
        
        if (_ref.isProjectRef() || _ref.isFolderRef()) {
            String desc = loadHtmlProperties("projects.properties", HTML_EDIT_DESC);
            // rewriteName comes from the base tag and is applied to the name before it is placed
            // in the edit fragment.
            desc = insertValue(desc, "NAME", rewriteName(_name));
            desc = insertValue(desc, ATTR_DESCRIPTION_LABEL, Constants.TEXT_RESOURCE_DESCRIPTION_LABEL.get(getRequest()));
            
            // A description that is null or only whitespace is replaced by the localized
            // no-description text in the visible default, while the hidden and editable
            // placeholders still get the raw stored values.
            if ((_description != null) && (_description.trim().length() != 0)) {
                desc = insertValue(desc, ATTR_DEFAULT_DESCRIPTION, _description);
            } else {
                desc = insertValue(desc, ATTR_DEFAULT_DESCRIPTION, Constants.TEXT_RESOURCE_NO_DESC.get(getRequest()));
            }
            desc = insertValue(desc, ATTR_HIDDEN_DESCRIPTION, _actualDescription);
            desc = insertValue(desc, ATTR_DESCRIPTION, _description);
            desc = insertValue(desc, ATTR_EDIT_DESC, com.bea.alsb.console.projects.Constants.TEXT_EDIT_DESC.get(getRequest()));
            desc = insertValue(desc, ATTR_SUBMIT_DESC, com.bea.alsb.console.projects.Constants.TEXT_SUBMIT_DESC.get(getRequest()));
            
            // code to handle disable for description panel
            if ((_commandId != null) && _commandId.isCommandEnabled(getRequest())) {
                desc = insertValue(desc, "CLASS", "buttonActive");
                desc = insertValue(desc, ATTR_DISABLED, "");
                
            }
            else {
                desc = insertValue(desc, "CLASS", "buttonInactive");
                desc = insertValue(desc, ATTR_DISABLED, "disabled=\"true\"");
            }

            // METADATA_DETAILS is emptied so project and folder pages show no last-change block.
            html = insertValue(html, ATTR_METADATA_DETAILS, "");
            html = insertValue(html, ATTR_WIDTH, "7%");
            html = insertValue(html, ATTR_DESCRIPTION_COLUMN, desc);
            
        }
        else {
            // set place holder for description.
            html = insertValue(html, ATTR_DESCRIPTION_COLUMN, "");
            html = insertValue(html, ATTR_WIDTH, "15%");
            
            // lets populate meta data values
            String details = loadHtmlProperties("projects.properties", HTML_METADATA);
            // The metadata fragment carries its own WIDTH placeholder, set to the same 15% used in
            // the outer template for resources.
            details = insertValue(details, ATTR_WIDTH, "15%");
            details = insertValue(details, ATTR_CREATED_BY, com.bea.alsb.console.projects.Constants.TEXT_LAST_MODIFIED_BY.get(getRequest()));
            details = insertValue(details, ATTR_CREATED_ON, com.bea.alsb.console.projects.Constants.TEXT_LAST_MODIFIED_ON.get(getRequest()));
            
            ChangeRecord record = null;
            // A resource without a change record is not an error here: NotFoundException is
            // swallowed and the user and date stay empty strings.
            try {
                record = ProjectsHelper.getLastChangeRecord(_ref, getRequest());
            } catch (NotFoundException e) {
            }
            String user = "";
            if (record != null && record.getUser() != null) {
                user = record.getUser();
            }
            details = insertValue(details, ATTR_CREATOR, user);
            String date = "";
            if (record != null && record.getTimestamp() != null) {
                // The timestamp is formatted in the request locale's short form; a missing record
                // or timestamp leaves the date empty.
                date = Utils.formatShort(getRequest().getLocale(), record.getTimestamp());
            }
            
            CommandId cmd = Actions.VIEW_CHANGES;
            // With VIEW_CHANGES enabled the date becomes a link to the change-history page for
            // this resource, passing the current return URL back; otherwise the bare date text is
            // inserted.
            if (cmd.isCommandEnabled(getRequest())) {
                String dateCreatedUrl = null;
                dateCreatedUrl = loadHtmlProperties("projects.properties", HTML_METADATA_CREATED_ON_URL);
                dateCreatedUrl = insertValue(dateCreatedUrl, ATTR_CREATED, date);
                String historyUrl = ActionUrl.getPageURL(getRequest(), 
                        "ChangeManagement_ViewChangeHistory",
                        "ViewChangeHistoryPortlet", 
                        Actions.VIEW_CHANGE_HISTORY.getActionPathWithPrefix(),
                        new String[] { "resource_name","resource_type","returntourl"}, 
                        new String[] { _ref.getFullName(),_ref.getTypeId(),_returnUrl });
                
                dateCreatedUrl = insertValue(dateCreatedUrl, ATTR_HISTORY_URL, historyUrl);
                dateCreatedUrl = insertValue(dateCreatedUrl, ATTR_HISTORY_URL_TITLE, Text.TOOLTIP_VIEW_CHANGE_HISTORY.get(getRequest()));

                details = insertValue(details, ATTR_DATE_CREATED, dateCreatedUrl);
            }
            else {
                details = insertValue(details, ATTR_DATE_CREATED, date);
            }
            
            // The read-only description fragment is nested inside the metadata details, not placed
            // in the outer DESCRIPTION_COLUMN, which was emptied above.
            String desc = loadHtmlProperties("projects.properties", HTML_VIEW_DESC);
            desc = insertValue(desc, ATTR_DESCRIPTION_LABEL, Constants.TEXT_RESOURCE_DESCRIPTION_LABEL.get(getRequest()));
            if ((_description != null) && (_description.trim().length() != 0)) {
                desc = insertValue(desc, ATTR_DESCRIPTION, _description);
            } else {
                desc = insertValue(desc, ATTR_DESCRIPTION, Constants.TEXT_RESOURCE_NO_DESC.get(getRequest()));
            }
            
            details = insertValue(details, ATTR_DESCRIPTION_COLUMN, desc);
            
            // The outer template receives the metadata block only after all its own placeholders
            // are filled, including the nested description.
            html = insertValue(html, ATTR_METADATA_DETAILS, details);
        }
        
        return html;
    }
}
