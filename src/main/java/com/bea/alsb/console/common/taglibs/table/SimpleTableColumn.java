package com.bea.alsb.console.common.taglibs.table;

import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.CommandId;
import com.bea.alsb.console.common.support.HRef;
import com.bea.alsb.console.common.support.Utils;

import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.PageContext;

/**
 * A table column, rendering values read from the row objects.
 */
public class SimpleTableColumn implements Comparator {
    /**
     * Value object, computing sort and HTML values lazily.
     */
    public static class SimpleTableColumnValueComponents extends
            ColumnValueComponents {
        /**
         * The value read from the row is fixed when the object is built. The sort and HTML values
         * are only worked out the first time they are asked for, and then kept.
         */
        private final SimpleTableColumn tableColumn;
        private final Object row;
        private final Object actualValue;

        private Object sortValue;
        private String htmlValue;

        /**
         * Reads the actual value right away. A failing or missing getter therefore fails here, as
         * a checked exception, before any rendering starts.
         */
        public SimpleTableColumnValueComponents(SimpleTableColumn tableColumn,
                Object row) throws Exception {
            this.tableColumn = tableColumn;
            this.actualValue = tableColumn.getActualValue(row);
            this.row = row;
        }

        public Object getActualValue(HttpServletRequest req) {
            return actualValue;
        }

        public Object getSortValue(HttpServletRequest req) {
            // Null marks "not computed yet", so a sort value that is itself null is worked out
            // again on every call.
            if (sortValue == null) {
                try {
                    sortValue = tableColumn.getSortValue(row, actualValue);
                } catch (Exception e) {
                    // Checked exceptions from reflection are wrapped because this method's
                    // signature declares none.
                    throw new RuntimeException(e);
                }
            }
            return sortValue;
        }

        public String getHtmlValue(HttpServletRequest req) {
            // Same caching rule as the sort value: a null HTML value is rebuilt on each call.
            if (htmlValue == null) {
                try {
                    htmlValue = tableColumn.getHTMLValue(row, actualValue);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
            return htmlValue;
        }
    }

    /**
     * Orders columns by attribute name. If either argument is not a column, the result is -1. The
     * first column's attribute must not be null.
     */
    public int compare(Object object1, Object object2) {
        if (!(object1 instanceof SimpleTableColumn)
                || !(object2 instanceof SimpleTableColumn))
            return -1;

        SimpleTableColumn col1 = (SimpleTableColumn) object1;
        SimpleTableColumn col2 = (SimpleTableColumn) object2;

        return col1.getAttribute().compareTo(col2.getAttribute());
    }

    /**
     * A Delegate to provide special marshalling. The delegate defers rendering
     * until its context is set, so it provides access to the request, the
     * response and the page context.
     */
    public static class Delegate {
        private String header = null;
        private String column;
        private int rowcount;

        private int itemIndex;
        private Text textHeader;
        private HttpServletResponse response;
        private HttpServletRequest request;
        private PageContext pageContext;
        private boolean isThisCurrentSortColumn;
        private CommandId access;
        private int size;

        public Delegate(Text header) {
            textHeader = header;
            // Column is never set by any constructor, so the default getColumnValueComponents
            // builds from null.
            column = null;
            rowcount = 0;
            response = null;
        }

        public Delegate(Text header, CommandId commandId) {
            textHeader = header;
            column = null;
            rowcount = 0;
            response = null;
            access = commandId;
        }

        public Delegate(Text header, int rows) {
            // Row count is only stored here. Subclasses may keep their own copy.
            this(header);
            rowcount = rows;
        }

        public Delegate() {
            this(null);
        }

        public Delegate(int rows) {
            this(null);
            rowcount = rows;
        }

        /**
         * Re-set the delegate's page context, request and response and the
         * current cell settings
         * 
         * @param itemIndex
         *            index of the current item, -1 for the header
         * @param isThisCurrentSortColumn
         *            flag set to true if currently sorted column
         */
        private void setContext(PageContext pageContext, int itemIndex,
                boolean isThisCurrentSortColumn) {
            // Called before every header or cell render. The request and response come from the
            // page context, so getHeaderValue and the getters only work after this has run.
            this.pageContext = pageContext;
            this.request = (HttpServletRequest) pageContext.getRequest();
            this.response = (HttpServletResponse) pageContext.getResponse();
            this.itemIndex = itemIndex;
            this.isThisCurrentSortColumn = isThisCurrentSortColumn;
        }

        public String getHeaderValue() {
            // if delegate is a internationalized text, resolve and return it
            // otherwise return header as is or an empty string if no header is
            // provided
            if (this.textHeader != null) {
                // Needs setContext first. Before that, request is null.
                return this.textHeader.get(this.request.getLocale());
            }
            if (this.header != null) {
                return this.header;
            }
            return "";
        }

        public String getHeaderTextValue() {
            return "";
        }

        public boolean isThisCurrentSortColumn() {
            return isThisCurrentSortColumn;
        }

        public int getItemIndex() {
            return itemIndex;
        }

        public HttpServletRequest getRequest() {
            return request;
        }

        public HttpServletResponse getResponse() {
            return response;
        }

        public PageContext getPageContext() {
            return pageContext;
        }

        public int getRowCount() {
            return rowcount;
        }

        public int getSize() {
            return size;
        }

        public void setSize(int size) {
            this.size = size;
        }

        public ColumnValueComponents getColumnValueComponents(Object row) {
            // Default cell built from the column field, which the shown constructors leave null.
            return new ColumnValueComponents.Simple(column);
        }

        /**
         * Default implementation of the name re-writer. It just relies on the
         * static method contained in utilities
         */
        protected String rewriteName(String name) {
            return Utils.rewriteName(getPageContext(), name);
        }
    }

    /**
     * Provides special marshalling for check box columns
     */
    public static class CheckBoxDelegate extends Delegate {
        protected String paramNameSource;
        protected String paramValueSource;
        protected String enableDisableMethod;
        private int rowCount;

        public CheckBoxDelegate(String paramNameSource,
                String paramValueSource, String enableDisableMethod,
                int rowCount) {
            this.paramNameSource = paramNameSource;
            this.paramValueSource = paramValueSource;

            // A bare method name is treated as a getter, e.g. "isActive" becomes "@isActive". A
            // name already prefixed with "@" or "!@" is kept as given, and null stays null, which
            // means every row is enabled.
            if (enableDisableMethod != null
                    && !enableDisableMethod.startsWith("@")
                    && !enableDisableMethod.startsWith("!@")) {
                enableDisableMethod = "@" + enableDisableMethod;
            }

            this.enableDisableMethod = enableDisableMethod;
            this.rowCount = rowCount;
        }

        public String getHeaderValue() {
            // The header renders a script call with the row count, e.g. a count of 5 gives
            // "<script>selectAllBox(5);</script>".
            return "<script>selectAllBox(" + rowCount + ");</script>";
        }

        public ColumnValueComponents getColumnValueComponents(Object row) {
            try {
                // A null row, a disabled row or any exception, including a null parameter name or
                // value, gives a blank cell instead of an error.
                if (row == null) {
                    return ColumnValueComponents.SPACE;
                }

                if (isDelegateEnabled(row)) {
                    Object paramName = getValueFromSource(row, paramNameSource);

                    String sName = rewriteName(paramName.toString());

                    Object value = getValueFromSource(row, paramValueSource);

                    String html = "<input type='checkbox' name='" + sName
                            + "' value='"
                            + Utils.encodeHTML(value.toString())
                            + "' class='element'>";

                    // The same markup serves as actual and HTML value. No sort value is given.
                    return new ColumnValueComponents(html, html, null);
                } else {
                    return ColumnValueComponents.SPACE;
                }
            } catch (Exception e) {
                return ColumnValueComponents.SPACE;
            }
        }

        /**
         * Note: source can be a String in which case it's constant. Or it can
         * be a String starting with @ in which case the rest of the string is
         * the getter method name to call (i.e. '@getNewValue' to call
         * 'getNewValue'). Or, if the String is prefixed with a '!'
         * (!@getNewValue) then the value of the method is taken (which is
         * assumed to be Boolean) and reversed, so that true becomes false and
         * vice versa.
         */
        protected Object getValueFromSource(Object row, String source) {
            // A source with no prefix is returned as a constant. A prefixed one calls a public
            // no-argument method on the row.
            if (source == null)
                return null;

            if (!source.startsWith("@") && !source.startsWith("!@"))
                return source;

            try {
                Method method = row.getClass().getMethod(
                        getMethodName(source), (Class[]) null);

                Object result = method.invoke(row, (Object[]) null);

                if (!source.startsWith("!@"))
                    return result;

                // "!@" needs a Boolean result. Anything else, or a null result, throws, and that
                // ends up as a null return below.
                return ((Boolean) result).booleanValue() ? Boolean.FALSE
                        : Boolean.TRUE;
            } catch (Exception e) {
                // Lookup and invocation failures are only logged. The caller then sees null.
                Utils.debug(e);
            }

            return null;
        }

        private String getMethodName(String source) {
            if (source.startsWith("@"))
                return source.substring(1);
            if (source.startsWith("!@"))
                return source.substring(2);

            // Only reached if the source has neither prefix. getValueFromSource checks for that
            // before calling.
            throw new IllegalStateException();
        }

        protected boolean isDelegateEnabled(Object row) {
            Boolean b = (Boolean) getValueFromSource(row, enableDisableMethod);

            // No configured method, or a failed call, counts as enabled.
            return b == null ? Boolean.TRUE.booleanValue() : b.booleanValue();
        }
    }

    private String attribute = null; // To be used as parameter ID in link
    private Object header = null; // String would be a costant, Text would be
    // an internationalized resource
    private String getter = null;
    private String linkURL = null;
    private String parameter = null;
    private String parameterValueMethod = null;
    private String nullOrEmptyString = null;
    private String constantValue = null;
    private String sortValueGetter = null;
    private int sorting = 0;
    /**
     * Maximum number of characters passed to the clipping helpers, and the size given to delegates
     * and HREF rendering.
     */
    private int size = 40;
    private String width = null;
    private boolean noRepeat = false;
    private Delegate delegate = null;
    private Table table = null;
    private String align = "left";
    private String valign = "middle";
    private boolean isDefault = false;
    private boolean isFilterColumn = false;
    private String wrap = null;
    private String cellClass = null;
    /**
     * Columns start out shown.
     */
    private String preference = Utils.ColumnPreference.SHOW.toString();

    // ------------------------------------------------------------
    // BEAN SETTERS
    // ------------------------------------------------------------
    /**
     * Sets the attribute name, which causes the column getter to be set to
     * "getAttr", where Attr is the same as attribute except starting with a
     * capital letter, unless a getter was already set.
     * 
     * The attribute is used as the parameter ID for links.
     */
    public void setAttribute(String attribute) {
        // A getter is derived only when none is set yet, e.g. "name" gives "getName". A later
        // setGetter still replaces it.
        this.attribute = attribute;

        // An explicitly set getter is not overwritten
        if (getter == null && Utils.nullify(attribute) != null) {
            getter = "get" + Character.toUpperCase(attribute.charAt(0))
                    + attribute.substring(1);
        }
    }

    public void setTable(Table table) {
        this.table = table;
    }

    public void setHeader(Object header) {
        this.header = header;
    }

    public void setGetter(String getter) {
        this.getter = getter;
    }

    public void setLinkURL(String linkURL) {
        this.linkURL = linkURL;
    }

    public void setParameter(String parameter) {
        this.parameter = parameter;
    }

    public void setParameterValueMethod(String parameterValueMethod) {
        this.parameterValueMethod = parameterValueMethod;
    }

    public void setNullOrEmptyString(String nullOrEmptyString) {
        this.nullOrEmptyString = nullOrEmptyString;
    }

    public void setConstantValue(String constantValue) {
        this.constantValue = constantValue;
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setSortValueGetter(String sortValueGetter) {
        this.sortValueGetter = sortValueGetter;
    }

    public void setSorting(String order) {
        sorting = DynamicTableProps.parseOrder(order);
    }

    public void setNoRepeat(boolean noRepeat) {
        this.noRepeat = noRepeat;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public void setAlign(String align) {
        this.align = align;
    }

    public void setValign(String valign) {
        this.valign = valign;
    }

    public void setWrap(String wrap) {
        this.wrap = wrap;
    }

    public void setCellClass(String cellClass) {
        this.cellClass = cellClass;
    }

    public int getSorting() {
        return sorting;
    }

    public String getAttribute() {
        return attribute;
    }

    public String getParameter() {
        // Link parameter name falls back to the attribute.
        return parameter == null ? attribute : parameter;
    }

    public boolean isNoRepeat() {
        return noRepeat;
    }

    public String getWidth() {
        return width;
    }

    public HttpServletRequest getRequest() {
        // Request, response and page context all come from the owning table, so setTable must be
        // called before rendering.
        return table.getRequest();
    }

    public HttpServletResponse getResponse() {
        return table.getResponse();
    }

    public PageContext getPageContext() {
        return table.getPageContext();
    }

    public String getValign() {
        return valign;
    }

    public String getAlign() {
        return align;
    }

    public Delegate getDelegate() {
        return delegate;
    }

    public String getWrap() {
        return wrap;
    }

    public int getSize() {
        return size;
    }

    public String getCellClass() {
        return cellClass;
    }

    public String getPreference() {
        return preference;
    }

    public void setPreference(String preference) {
        this.preference = preference;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public void setDefault(boolean aDefault) {
        isDefault = aDefault;
    }

    public boolean isFilterColumn() {
        return isFilterColumn;
    }

    public void setFilterColumn(boolean filterColumn) {
        isFilterColumn = filterColumn;
    }

    public String getGetter() {
        if (getter != null)
            return getter;

        // Derived on every call when no getter is set. The attribute must then be non-empty: a
        // null attribute throws NullPointerException, an empty one
        // StringIndexOutOfBoundsException.
        return "get" + Character.toUpperCase(attribute.charAt(0))
                + attribute.substring(1);
    }

    // ------------------------------------------------------------
    // PUBLIC METHODS
    // - Used internally within table, not really for external consumption
    // ------------------------------------------------------------
    public String getEncodedHeaderValue() {
        String result = null;

        // If a delegate is provided, use it as header's value generator
        if (this.delegate != null) {
            // Index -1 tells the delegate it is rendering the header.
            this.delegate.setContext(getPageContext(), -1, false);
            result = this.delegate.getHeaderValue();
        }

        // No header, use bean's attribute name
        else if (header == null) {
            // With no header given, the raw attribute name is the title.
            result = attribute;
        }
        // Header is resource, get I18N version
        else if (header instanceof Text) {
            result = ((Text) header).get(getRequest().getLocale());
        }
        // Header is constant
        else if (header instanceof String) {
            result = (String) header;
        }
        // Any other header type renders as empty
        else {
            result = "";
        }

        return result;
    }

    public String getHeaderTextValue() {
        String result = null;
        if (this.delegate != null) {
            this.delegate.setContext(getPageContext(), -1, false);
            result = this.delegate.getHeaderTextValue();
        }
        else {
            result = "";
        }

        return result;
    }
    
    /**
     * A column's value is made out of three compnents: - the actual value,
     * which can be used as sorting key - the sorting value, which can differ
     * from the former (i.e.: on first name, last name) - the marshalled
     * (usually, HTML) value. This method returns the three independent comps.
     * respecting the column options.
     */
    public ColumnValueComponents getColumnValueComponents(Object row,
            int itemIndex, boolean isThisSortColumn) throws Exception {
        // A delegate is provided, let it figure out the right encoding
        if (this.delegate != null) {
            // Delegates never receive a null row.
            if (row == null)
                return ColumnValueComponents.RAW_NULL;

            this.delegate.setContext(getPageContext(), itemIndex,
                    isThisSortColumn);
            // Size goes both to the delegate and to what it returns, so clipping matches whichever
            // object is used.
            this.delegate.setSize(size);
            ColumnValueComponents cvc = this.delegate
                    .getColumnValueComponents(row);
            cvc.setSize(size);
            // Filter columns rebuild the result so the actual value comes from this column's
            // getter, while the delegate's HTML and sort values are kept. For these columns the
            // getter is invoked even though a delegate renders the cell.
            if(isFilterColumn) {
                ColumnValueComponents c = new ColumnValueComponents(
                        getActualValue(row), cvc.getHtmlValue(getRequest()),
                        cvc.getSortValue(getRequest()));
                c.setSize(size);
                return c;
            }
            return cvc;
        } else if (row == null) {
            // Without a delegate, a null row shows the null replacement text and has no sort
            // value.
            return new ColumnValueComponents(null, Text.REPLACE_NULL
                    .get(getRequest()), null);
        } else {
            return new SimpleTableColumnValueComponents(this, row);
        }
    }

    protected Object getActualValue(Object row) throws Exception {
        // A constant value replaces the getter for every row. The row is not inspected.
        if (constantValue != null) {
            return constantValue;
        } else {
            Method method = row.getClass().getMethod(getGetter(),
                    (Class[]) null);

            return method.invoke(row, (Object[]) null);
        }
    }

    protected Object getSortValue(Object row, Object actualValue)
            throws Exception {
        if (constantValue != null) {
            return constantValue;
        } else if (sortValueGetter != null
                && !(sortValueGetter.equals(getGetter()) && constantValue == null)) {
            Method sortValueMethod = row.getClass().getMethod(sortValueGetter,
                    (Class[]) null);

            return sortValueMethod.invoke(row, (Object[]) null);
        } else {
            return actualValue;
        }
    }


    /**
     * Column's html rendering
     */
    protected String getHTMLValue(Object row, Object actualValue)
            throws Exception {
        // if a value is provided for null/empty values, we use that as stored
        // in the nullOrEmptyString private field
        if (nullOrEmptyString != null
                && (actualValue == null || actualValue instanceof Collection
                        && ((Collection) actualValue).size() == 0))
            return nullOrEmptyString;
        // For null values, we return the null replacement text
        else if (actualValue == null) {
            // The order of branches matters. An empty collection becomes nullOrEmptyString only
            // when that is set. Otherwise it falls through to the collection branch and renders as
            // an empty string.
            return Text.REPLACE_NULL.get(getRequest());
        }
        // Dates are well known short-strings (e.g. mm/dd/yy)
        else if (actualValue instanceof Date) {
            return Utils.clipAndEncodeHTML(Utils.formatShort(getRequest()
                    .getLocale(), (Date) actualValue), size);
        }
        // Some Numbers need human-readable translation
        else if ((actualValue instanceof Integer)
                || (actualValue instanceof Long)) {
            String s = null;
            long val = ((Number) actualValue).longValue();

            // The attribute name picks the format. "durationmsec" values are milliseconds.
            // "durationsec" values are seconds, e.g. 90 becomes 90000 ms. Only Integer and Long
            // get here, and the attribute must not be null.
            if (attribute.indexOf("durationmsec") != -1) {
                s = Utils.msecsToDuration(getRequest().getLocale(), val, null,
                        "", true);
            } else if (attribute.indexOf("durationsec") != -1) {
                s = Utils.msecsToDuration(getRequest().getLocale(),
                        val * 1000L, null, "", true);
            } else {
                s = actualValue.toString();
            }

            return Utils.clipAndEncodeHTML(s, size);
        }
        // Collections are merged and separated by ,
        else if (actualValue instanceof Collection) {
            // Elements are joined before clipping, e.g. [a, null, b] gives "a,<null text>,b". The
            // clip and encoding apply to the whole joined string.
            StringBuffer buf = new StringBuffer();

            Iterator i = ((Collection) actualValue).iterator();

            while (i.hasNext()) {
                Object val = i.next();

                String colString = (val == null) ? Text.REPLACE_NULL
                        .get(getRequest()) : val.toString();
                buf.append(colString);

                if (i.hasNext()) {
                    buf.append(",");
                }
            }

            return Utils.clipAndEncodeHTML(buf.toString(), size);
        }
        // HRef instances are themselves already HTML so we respect their own
        // encoding prefs, but override clip size
        else if (actualValue instanceof HRef) {
            HRef href = ((HRef) actualValue);

            // HRef builds its own markup with the column size. It is not encoded again here.
            String hrefHTML = ((HRef) actualValue).toString(getRequest(), size);

            return hrefHTML;
        } else if (actualValue instanceof HRef[]) {
            StringBuffer buf = new StringBuffer();

            HRef[] array = ((HRef[]) actualValue);

            for (int i = 0; i < array.length; i++) {
                if (i > 0)
                    buf.append(",");

                HRef val = array[i];

                String colString = val.toString(getRequest(), size);

                buf.append(colString);
            }

            return buf.toString();
        }
        // Arrays are merged also
        else if (actualValue instanceof Object[]) {
            StringBuffer buf = new StringBuffer();

            Object[] array = ((Object[]) actualValue);

            for (int i = 0; i < array.length; i++) {
                if (i > 0)
                    buf.append(",");

                Object val = array[i];

                String colString = (val == null) ? Text.REPLACE_NULL
                        .get(getRequest()) : val.toString();
                buf.append(colString);
            }

            return Utils.clipAndEncodeHTML(buf.toString(), size);
        }
        // We have a link with a parameter to render
        else if (linkURL != null) {
            String linkParamName = Utils.rewriteName(getPageContext(),
                    getParameter());

            String linkParamValue = null;

            // As for the sort getter: a method equal to the main getter reuses the actual value
            // rather than being invoked again.
            if (parameterValueMethod != null
                    && !(parameterValueMethod.equals(getGetter()) && constantValue == null)) {
                Method method = row.getClass().getMethod(parameterValueMethod,
                        (Class[]) null);

                // The parameter method must return a String, otherwise a ClassCastException is
                // thrown.
                linkParamValue = (String) method.invoke(row, (Object[]) null);
            } else {
                linkParamValue = actualValue.toString();
            }

            if (linkParamValue == null || linkParamValue.length() <= 0) {
                // An empty parameter renders nullOrEmptyString, which may itself be null.
                return nullOrEmptyString;
            } else {
                String url = Utils.addParameter(linkURL, linkParamName,
                        linkParamValue);

                // The link text is the actual value.
                HRef href = HRef.makeHRef(url, actualValue.toString());

                return href.toString(getRequest(), size);
            }
        }
        // All other cases were examined, what's left is a
        // regular value that simply needs to be converted into
        // a string. In some cases, it's some predefined text
        // for which we get the I18N internationalized text.
        else {
            String actVal = null;

            if (actualValue instanceof Text) {
                actVal = ((Text) actualValue).get(getRequest());
            } else {
                actVal = actualValue.toString();
            }

            return Utils.clipAndEncodeHTML(actVal, size);
        }
    }

    protected String clipOnly(String s) {
        // A size of zero or below disables clipping. With size 40, a 50-character string keeps its
        // first 40 characters. There is no HTML encoding here.
        if (s == null || size <= 0 || s.length() <= size)
            return s;
        else
            return s.substring(0, size);
    }
}
