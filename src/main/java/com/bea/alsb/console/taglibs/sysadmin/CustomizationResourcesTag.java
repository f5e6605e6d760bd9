/*
 * Renders, as a JSP tag, a table of customization items grouped by project, taken from a
 * CustomizationFileInfo. HTML fragments are loaded from sysadmin.properties by key, and their
 * placeholders are filled through HtmlProperties.insertValue. doStartTag writes the table start
 * and the header row. It then writes one row per project, sorted by name, followed by that
 * project's sorted sub-items when the project is expanded. setInfo and setFormName feed the two
 * fields every render step reads, so they are set before the tag starts. Checkbox onClick handlers
 * call page scripts to keep project, item and select-all boxes in step.
 */
package com.bea.alsb.console.taglibs.sysadmin;

import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.HtmlProperties;
import com.bea.alsb.console.common.support.OamBaseTag;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.customization.CustomizationFileInfo;
import com.bea.alsb.console.customization.CustomizationUIHelper;
import com.bea.alsb.console.customization.CustomizationUIHelper.CustomizationRefInfo;
import com.bea.alsb.console.deployment.DeploymentText;
import com.bea.alsb.console.projects.ProjectsUIHelper;
import com.bea.alsb.console.resources.ResourceHelper;
import com.bea.wli.config.Ref;
import com.bea.wli.sb.util.Refs;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.JspWriter;

/**
 * Display customization resources of a selected project.
 */
public class CustomizationResourcesTag extends OamBaseTag
{
    /**
     * Property keys in sysadmin.properties, each naming one HTML template fragment of the table.
     */
    private static final String HTML_TABLE_START = "oam.resources.table.begin";
    private static final String HTML_TABLE_END = "oam.resources.table.end";
    private static final String HTML_TABLE_DATA_BEGIN = "oam.resources.table.data.begin";
    private static final String HTML_TABLE_DATA_END = "oam.resources.table.data.end";
    private static final String HTML_SELECT_ALL = "oam.resources.table.header.selectall.checkbox";
    private static final String HTML_TABLE_HEADER = "oam.resources.table.header";
    private static final String HTML_TABLE_ROW = "oam.resources.table.row";
    private static final String HTML_ROW_IMG_PROJECT = "oam.resources.table.row.img.project";
    private static final String HTML_ROW_IMG_RESOURCE = "oam.resources.table.row.img.resource";
    private static final String HTML_TABLE_NODATA = "oam.resources.table.nodata";

    /**
     * Placeholder names inside those templates, each replaced by HtmlProperties.insertValue with
     * generated text.
     */
    private static final String ATTR_CHECKED = "CHECKED";
    private static final String ATTR_DISABLED = "DISABLED";
    private static final String ATTR_ROWSPAN = "ROWSPAN";
    private static final String ATTR_NAME = "NAME";
    private static final String ATTR_SELECT_ALL_CHECKBOX = "SELECT_ALL_CHECKBOX";
    private static final String ATTR_COL_NAME = "COL_NAME";
    private static final String ATTR_COL_TYPE = "COL_TYPE";
    private static final String ATTR_HREF = "HREF";
    private static final String ATTR_IMAGE = "IMAGE";
    private static final String ATTR_CHECKBOX_NAME = "CHECKBOX_NAME";
    private static final String ATTR_CHECKBOX_VALUE = "CHECKBOX_VALUE";
    private static final String ATTR_ON_CLICK = "ON_CLICK";
    private static final String ATTR_TYPE = "TYPE";
    private static final String ATTR_NODATA = "NODATA";
    /**
     * Paths appended to the context path to build the expand (plus) and collapse (minus) icon
     * URLs.
     */
    private static final String PROP_PLUS_ICON = "/images/sb/plus_box.gif";
    private static final String PROP_MINUS_ICON = "/images/sb/minus_box.gif";
    /**
     * CSS classes alternated per project, so a project row and all of its sub-item rows share one
     * shade.
     */
    private static final String PROP_WHITE_CLASS = "nestWhite";
    private static final String PROP_GRAY_CLASS = "nestGray";

    /**
     * When null, doStartTag renders the no-data row, getExpandedItemSize returns 0 and
     * isAllSelected returns false.
     */
    private CustomizationFileInfo _fileInfo = null;
    /**
     * Concatenated into the JavaScript hrefs and handlers as the target form's name.
     */
    private String _formName;

    public int doStartTag() throws JspException
    {
        try
        {
            JspWriter out = pageContext.getOut();

            String begin = loadHtmlProperties("sysadmin.properties", HTML_TABLE_START);
            String end = loadHtmlProperties("sysadmin.properties", HTML_TABLE_END);
            String dataBegin = loadHtmlProperties("sysadmin.properties", HTML_TABLE_DATA_BEGIN);
            String dataEnd = loadHtmlProperties("sysadmin.properties", HTML_TABLE_DATA_END);

            // Starts as an empty list so a null _fileInfo falls into the no-data branch; getItems
            // can still return null, which the check below covers.
            Collection<CustomizationRefInfo> items = new ArrayList<CustomizationRefInfo>();
            if (null != _fileInfo)
                items = _fileInfo.getItems();

            out.println(begin);
            out.println(dataBegin);
            out.println(printHeader());

            // Rows are collected here and written with one println, between the data-begin and
            // data-end fragments.
            StringBuffer buffer = new StringBuffer();
            // add projects / resources
            if (items != null && items.size() > 0)
            {
                // The project list is sorted by name before rendering, so row order does not
                // depend on the order of the item collection.
                List<CustomizationRefInfo> projs = CustomizationUIHelper.getProjectList(items);
                CustomizationUIHelper.sortItemsByName(projs);
                int cnt = 0;
                for (CustomizationRefInfo proj : projs)
                {
                    // Example: cnt 0 gives nestWhite, cnt 1 gives nestGray and cnt 2 gives
                    // nestWhite again; sub-items reuse their project's tdClass.
                    String tdClass;
                    if (cnt % 2 == 0)
                        tdClass = PROP_WHITE_CLASS;
                    else
                        tdClass = PROP_GRAY_CLASS;

                    buffer.append(printProjectItem(proj, tdClass));
                    if (proj.isExpanded())
                    {
                        // Sub-items are looked up by project name in the full item collection, not
                        // in the project list.
                        List<CustomizationRefInfo> subItems = 
                            CustomizationUIHelper.getProjectSubItemList(items, proj.getName());
                        if (subItems != null && subItems.size() > 0)
                        {
                            CustomizationUIHelper.sortItemsByName(subItems);
                            // Only itemNum 0 emits the image cell; with 3 sub-items, the first row
                            // gets a cell with rowspan 3 and the next two insert an empty image
                            // slot.
                            int itemNum = 0;
                            for (CustomizationRefInfo item : subItems)
                            {
                                buffer.append(printItem(item, tdClass, itemNum, subItems.size()));
                                itemNum++;
                            }
                        }
                    }
                    cnt++;
                }
            }
            else
            {
                // The no-data message is localized for the current request.
                String html = loadHtmlProperties("sysadmin.properties", HTML_TABLE_NODATA);
                html = HtmlProperties.insertValue(html, ATTR_NODATA,
                    Text.NO_DATA_RESOURCE.get(this.getRequest()));
                buffer.append(html);
            }
            out.println(buffer);

            out.println(dataEnd);
            out.println(end);

            // The tag body is evaluated after the full table has been written.
            return EVAL_BODY_INCLUDE;
        }
        catch (Exception ex)
        {
            // Any failure, including one from the writer, is rethrown with only its message kept.
            throw new JspTagException(ex.getMessage());
        }
    }

    @Override
    public int doEndTag() throws JspException
    {
        return EVAL_PAGE;
    }

    /**
     * Set customization info.
     */
    public void setInfo(CustomizationFileInfo fileInfo)
    {
        _fileInfo = fileInfo;
    }

    /**
     * Set form name.
     */
    public void setFormName(String formName)
    {
        _formName = formName;
    }

    /**
     * Generate header of the table.
     * 
     * @return html text of the table header
     */
    public String printHeader()
    {
        // The header toggle image reflects whether every project is expanded.
        String plusImg = this.getContextPath() + PROP_PLUS_ICON;
        String minusImg = this.getContextPath() + PROP_MINUS_ICON;

        String html = loadHtmlProperties("sysadmin.properties", HTML_TABLE_HEADER);
        // add header image
        boolean allExpanded = (null != _fileInfo) && _fileInfo.isAllExpanded();
        // The link sends the inverse of the current state: when allExpanded is true, 'false' is
        // submitted as sysadmin.expandAll, which requests a collapse.
        String img = allExpanded ? minusImg : plusImg;
        String href = "JavaScript:submitFormWithParam('"
            + _formName
            + "', '"
            + Utils.rewriteName(this.getPageContext(),
                "sysadmin.expandAll")
            + "', '"
            + String.valueOf(!allExpanded) + "');";
        html = HtmlProperties.insertValue(html, ATTR_HREF, href);
        html = HtmlProperties.insertValue(html, ATTR_IMAGE, img);
        // add select all checkbox
        String checkedStr = "";
        String s = "&nbsp;";
        // The select-all checkbox appears only when there is at least one item to count; otherwise
        // the cell holds a non-breaking space. It is checked only when isAllSelected finds every
        // item checked.
        if (getExpandedItemSize() > 0)
        {
            if (isAllSelected())
                checkedStr = "checked";
            s = loadHtmlProperties("sysadmin.properties", HTML_SELECT_ALL);
            s = HtmlProperties.insertValue(s, ATTR_CHECKED, checkedStr);
        }
        html = HtmlProperties.insertValue(html, ATTR_SELECT_ALL_CHECKBOX, s);
        html = HtmlProperties.insertValue(html, ATTR_COL_NAME,
            DeploymentText.COL_NAME.get(this.getRequest()));
        html = HtmlProperties.insertValue(html, ATTR_COL_TYPE,
            DeploymentText.COL_TYPE.get(this.getRequest()));

        return html;
    }

    /**
     * Generate row of the project.
     * 
     * @param item
     *            resource item
     * 
     * @param tdClass
     *            the class name for table cell
     * @return html text of the the row
     */
    public String printProjectItem(CustomizationRefInfo item, String tdClass)
    {
        // Uses the same row template as printItem; only the image cell differs, holding the
        // expand/collapse link here.
        String html = loadHtmlProperties("sysadmin.properties", HTML_TABLE_ROW);
        // print image
        html = HtmlProperties.insertValue(html, ATTR_IMAGE,
            printExpandCollapseImg(item, tdClass));
        // print class
        html = HtmlProperties.insertValue(html, "CLASS", tdClass);
        // print checkbox
        html = printCheckbox(html, item);
        // print resource name
        html = printName(html, item);
        // print resource type
        html = printType(html, item);
        return html;
    }

    /**
     * Generate row of the resource.
     * 
     * @param item
     *            resource item
     * @param tdClass
     *            the class name for table cell
     * @param itemNum
     *            the item index
     * @param size
     *            rowSpan of the expand/collapse image
     * @return html text of the the row
     */
    public String printItem(CustomizationRefInfo item, String tdClass,
        int itemNum, int size)
    {
        String html = loadHtmlProperties("sysadmin.properties", HTML_TABLE_ROW);
        // print empty image
        if (itemNum == 0)
            html = HtmlProperties.insertValue(html, ATTR_IMAGE,
                printEmptyImg(size, tdClass));
        else
            html = HtmlProperties.insertValue(html, ATTR_IMAGE, "");
        // print class
        html = HtmlProperties.insertValue(html, "CLASS", tdClass);
        // print checkbox
        html = printCheckbox(html, item);
        // print resource name
        html = printName(html, item);
        // print resource type
        html = printType(html, item);
        return html;
    }

    /**
     * Generate the expand/collapse image.
     * 
     * @param item
     *            resource item
     * @return html text of the expand/collapse image
     */
    public String printExpandCollapseImg(CustomizationRefInfo item,
        String tdClass)
    {
        String plusImg = this.getContextPath()
            + PROP_PLUS_ICON;
        String minusImg = this.getContextPath()
            + PROP_MINUS_ICON;

        StringBuffer buffer = new StringBuffer();
        // Only items of type "Project" get a toggle; any other type returns an empty string.
        if (item.getType().equals("Project"))
        {
            String img = "";
            if (item.isExpanded())
            {
                img = minusImg;
            }
            else
            {
                img = plusImg;
            }
            // Clicking sets sysadmin.projectname on the form to the project's name; the name is
            // escaped so quotes in it cannot end the JavaScript string.
            String href = "JavaScript:setFormParamById('" + _formName
                + "', '" + "sysadmin.projectname"
                + "', '" + escapeJavaScript(item.getName()) + "');";
            String s = loadHtmlProperties("sysadmin.properties",
                HTML_ROW_IMG_PROJECT);
            s = HtmlProperties.insertValue(s, ATTR_HREF, href);
            s = HtmlProperties.insertValue(s, ATTR_IMAGE, img);
            s = HtmlProperties.insertValue(s, "CLASS", tdClass);
            buffer.append(s);
        }
        return buffer.toString();
    }

    /**
     * Generate the empty image for the resource.
     * 
     * @param rowSpan
     *            rowSpan of the expand/collapse image
     * @return html text of the empty image
     */
    public String printEmptyImg(int rowSpan, String tdClass)
    {
        StringBuffer buffer = new StringBuffer();
        // The empty image cell spans rowSpan rows, which doStartTag sets to the number of
        // sub-items.
        String s = loadHtmlProperties("sysadmin.properties", HTML_ROW_IMG_RESOURCE);
        s = HtmlProperties.insertValue(s, "CLASS", tdClass);
        s = HtmlProperties.insertValue(s, ATTR_ROWSPAN, String.valueOf(rowSpan));
        buffer.append(s);

        return buffer.toString();
    }

    /**
     * Generate checkbox cell for the customization item.
     * 
     * @param html
     *            table cell
     * @param item
     *            resource item
     * @return html text of the checkbox
     */
    public String printCheckbox(String html, CustomizationRefInfo item)
    {
        String checked = "";
        if (item.isChecked())
            checked = "checked";
        // Then user may select below two fields at the same time. Use type ":"
        // name to create a map
        String checkBoxValue = Utils.encodeHTML(item.getType() + ":" + item.getName());

        String onClick = "";
        String disabled = "";
        // A project box triggers selectProjectItems with the project name, and a resource box
        // triggers updateProjectFlag with its parent name; both then refresh the select-all box
        // 'selallcb'. The disabled value is always empty.
        if (item.getType().equals("Project"))
        {
            onClick = "onClick=\"javascript:selectProjectItems(this, this.form, '"
                + escapeJavaScript(item.getName()) + "');updateAllBox(this.form, 'selallcb');\"";
        }
        else
        {
            onClick = "onClick=\"javascript:updateProjectFlag(this, this.form, '"
                + escapeJavaScript(item.getParentName())
                + "');updateAllBox(this.form, 'selallcb');\"";
        }

        html = HtmlProperties.insertValue(html, ATTR_CHECKBOX_NAME,
            Utils.rewriteName(this.pageContext, "name"));
        html = HtmlProperties.insertValue(html, ATTR_CHECKBOX_VALUE,
            checkBoxValue);
        html = HtmlProperties.insertValue(html, ATTR_CHECKED, checked);
        html = HtmlProperties.insertValue(html, ATTR_ON_CLICK, onClick);
        html = HtmlProperties.insertValue(html, ATTR_DISABLED, disabled);
        return html;
    }

    /**
     * Encode a value for use inside a single-quoted JavaScript string that
     * is itself placed in an HTML attribute.
     */
    private static String escapeJavaScript(String s)
    {
        String value = String.valueOf(s);
        StringBuilder sb = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++)
        {
            char c = value.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')
                || (c >= '0' && c <= '9') || c == '_' || c == '.'
                || c == '-' || c == ' ')
                sb.append(c);
            else
                sb.append(String.format("\\u%04x", (int) c));
        }
        return sb.toString();
    }

    /**
     * Generate resource name cell for the customization item.
     * 
     * @param html
     *            table cell
     * @param item
     *            resource item
     * @return html text of the name cell
     */
    public String printName(String html, CustomizationRefInfo item)
    {
        // The default icon comes from the resource type; project rows replace it with the fixed
        // project icon.
        String img = this.getRequest().getContextPath()
            + ResourceHelper.getResourceImage(item.getType());
        String name;
        if ("Project".equals(item.getType()))
        {
            img = this.getRequest().getContextPath() + "/images/sb/project.gif";
            // Project names are shown bold, with the full HTML-encoded name also set as the title
            // tooltip.
            name = "<img src='"
                + img
                + "' align='absmiddle'></img>&nbsp;<span class='bold' title='"
                + Utils.encodeHTML(item.getName()) + "'>"
                + Utils.encodeHTML(item.getName()) + "</span>";
        }
        else
        {
            String resName = item.getName();
            // For items whose parent is the system project, only the last element returned by
            // Ref.getNames is displayed; if that array is null or empty, the full name is kept.
            if (Refs.SYSTEM_PROJECT_REF.getProjectName().equals(
                item.getParentName()))
            {
                String names[] = Ref.getNames(resName);
                if (names != null && names.length > 0)
                    resName = names[names.length - 1];
            }

            // Resource names are clipped to 100 characters and HTML-encoded by
            // Utils.clipAndEncodeHTML.
            name = "<img src='" + img + "' align='absmiddle'></img>&nbsp;"
                + Utils.clipAndEncodeHTML(resName, 100);
        }

        html = HtmlProperties.insertValue(html, ATTR_NAME, name);
        return html;
    }

    /**
     * Generate resource type cell for the customization item.
     * 
     * @param html
     *            table cell
     * @param item
     *            resource item
     * @return html text of the type cell
     */
    public String printType(String html, CustomizationRefInfo item)
    {
        Text typeText = ProjectsUIHelper.getResourceTypeNameText(item.getType(),
            this.getRequest());
        // A type with no localized label gives an empty type cell instead of failing.
        String type = (typeText == null) ? "" : typeText.get(this.getRequest());
        html = HtmlProperties.insertValue(html, ATTR_TYPE, type);
        return html;
    }

    /**
     * Get expanded child items number.
     * 
     * @return the expanded child items number
     */
    public int getExpandedItemSize()
    {
        // Counts every Project item plus each non-project item marked expanded; printHeader uses
        // the count only to decide whether to show the select-all box.
        int expandedItemNum = 0;
        if (null == _fileInfo)
            return expandedItemNum;

        Collection<CustomizationRefInfo> items = _fileInfo.getItems();
        if (items != null && items.size() > 0)
        {
            for (CustomizationRefInfo item : items)
            {
                if ("Project".equals(item.getType()))
                    expandedItemNum++;
                else if (item.isExpanded())
                    expandedItemNum++;
            }
        }

        return expandedItemNum;
    }

    /**
     * Check if all the customization resources are selected.
     * 
     * @return boolean value to check if all resources are selected
     */
    public boolean isAllSelected()
    {
        // A null or empty item collection returns false, so the header box is never checked when
        // there is no data.
        if (null == _fileInfo)
            return false;

        Collection<CustomizationRefInfo> items = _fileInfo.getItems();
        if (items != null && items.size() > 0)
        {
            for (CustomizationRefInfo item : items)
            {
                // Returns at the first unchecked item; only a non-empty collection with every item
                // checked reaches true.
                if (!item.isChecked())
                    return false;
            }
            return true;
        }

        return false;
    }

}
