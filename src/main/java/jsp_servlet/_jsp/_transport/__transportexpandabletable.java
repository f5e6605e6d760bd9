/*
 * Renders an expandable table of checkbox rows into the HTTP response. It reads a
 * TransportUiParameters object from a request attribute and casts its UI object to
 * IExpandableTableObject. It then opens one ExpandableTable tag whose body emits one
 * ExpandableTableRow per row, each holding a FormTable with one SimpleFormRow per edit field. Each
 * field's content comes from including TransportSimpleTable.jsp for type 10 or
 * TransportBasicElement.jsp otherwise, after that same request attribute is replaced with
 * parameters for the field. Output goes through a ByteWriter using UTF-8 byte blocks encoded once
 * at class load, and the local activeTag tracks the innermost open tag so that a failure or
 * SKIP_PAGE can release it and its ancestors through releaseTags.
 */
package jsp_servlet._jsp._transport;

import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.common.support.ValidationResult;
import com.bea.alsb.console.common.taglibs.form.ExpandableTable;
import com.bea.alsb.console.common.taglibs.form.ExpandableTableRow;
import com.bea.alsb.console.common.taglibs.form.FormTable;
import com.bea.alsb.console.common.taglibs.form.SimpleFormRow;
import com.bea.alsb.console.services.UIHelper;
import com.bea.alsb.console.transport.TransportUiParameters;
import com.bea.alsb.presentation.EditField;
import com.bea.alsb.presentation.IExpandableRowObject;
import com.bea.alsb.presentation.IExpandableTableObject;
import com.bea.alsb.presentation.UIError;
import com.bea.alsb.presentation.UIObject;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.List;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTag;
import javax.servlet.jsp.tagext.IterationTag;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.SimpleTag;
import javax.servlet.jsp.tagext.Tag;

import weblogic.jsp.internal.jsp.JspFunctionMapper;
import weblogic.servlet.jsp.ByteWriter;
import weblogic.servlet.jsp.DependencyInjectionHelper;
import weblogic.servlet.jsp.JspBase;
import weblogic.servlet.jsp.StaleChecker;
import weblogic.servlet.jsp.StaleIndicator;
import weblogic.utils.StringUtils;
import weblogic.utils.http.HttpParsing;

/**
 * Implements StaleIndicator so the container can call _isStale on an instance. All per-request
 * state lives in locals of _jspService, so one instance can serve concurrent requests. The static
 * fields are filled during class initialization, and encodedBytesOk changes only if UTF-8 encoding
 * fails there.
 */
public final class __transportexpandabletable extends JspBase implements StaleIndicator {

    //
    // Release tag handlers - even if one throws an exception
    //
    private static void releaseTags(PageContext pageContext, JspTag tag) {
        // Walks from the given tag up the parent chain until it reaches a null parent. For a
        // failure inside a SimpleFormRow the chain is simpleFormRow, formTable,
        // expandableTableRow, expandableTable, and it stops there because the table's parent was
        // set to null, so four handlers are cleaned up. A null argument, as when activeTag is
        // null, makes the loop do nothing at all.
        while (tag != null) {
            // preDestroy runs for every tag in the chain, whether classic or simple, before the
            // branch below decides how to move up.
            DependencyInjectionHelper.preDestroy(pageContext, tag);
            if (tag instanceof Tag) {
                Tag _t = (Tag) tag;
                // The parent is read into tag before release is called, so the walk can continue
                // upward even if release resets the handler's state.
                tag = ((Tag) tag).getParent();
                // Swallowing the exception keeps one failing handler from stopping its ancestors
                // from being released. This matters because releaseTags is also called from the
                // catch block while another exception is already being handled.
                try {
                    _t.release();
                } catch (Exception e) {
                    // swallow release exceptions
                }
            } else {
                // SimpleTag has no release method, so a simple tag is only stepped past after its
                // preDestroy.
                tag = ((SimpleTag) tag).getParent();
            }
        }
    }

    //
    // Check if this JSP is stale.
    //
    public boolean _isStale() {
        boolean _stale = false;
        // The cast assumes the servlet context implements StaleChecker; if it does not, a
        // ClassCastException is thrown here.
        StaleChecker sci = (StaleChecker) getServletConfig().getServletContext();

        // The result depends only on the static check, since _stale is never set to true in this
        // method.
        if (_staticIsStale(sci)) {
            return true;
        }

        return _stale;
    }

    public static boolean _staticIsStale(StaleChecker sci) {
        boolean _stale = false;

        // Only the single resource path of this page is checked, against the fixed long and string
        // values passed with it. A change to the included TransportSimpleTable.jsp or
        // TransportBasicElement.jsp is therefore not reported as staleness of this page.
        if (sci.isResourceStale("/jsp/transport/TransportExpandableTable.jsp", 1354205244000L, "10.3.6.0", "PST8PDT")) {
            return true;
        }

        return _stale;
    }

    /**
     * Set to false only by toBytes when UTF-8 is unsupported. The flag is passed to
     * setInitCharacterEncoding together with the charset name on every request.
     */
    private static boolean encodedBytesOk = true;
    /**
     * The same charset pre-encodes the text blocks and initializes the ByteWriter, and the
     * Content-Type header below also names UTF-8, so all three agree.
     */
    private static final String originalEncoding = "UTF-8".intern();

    /**
     * Encodes one text block at class load. On UnsupportedEncodingException it returns null
     * instead of throwing, so class initialization still completes and the failure is recorded in
     * encodedBytesOk.
     */
    private static byte[] toBytes(String s) {
        try {
            return s.getBytes(originalEncoding);
        } catch (UnsupportedEncodingException u) {
            encodedBytesOk = false;
            return null;
        }
    }

    // Begin String literals as bytes declarations
    private static final String block0 = "\n";
    /**
     * Static initializers run in textual order, so these calls see originalEncoding and
     * encodedBytesOk already set. If the blocks were declared above them, getBytes would receive a
     * null charset name and throw NullPointerException, and a later encodedBytesOk = true would
     * overwrite a recorded failure.
     */
    private static final byte[] block0Bytes = toBytes(block0);
    /**
     * Each block is kept both as a String and as its bytes, and every write passes the pair.
     * block0 is one newline, block1 two newlines, and blocks 2 to 6 a newline followed by 4, 8,
     * 12, 16 and 28 spaces, matching the nesting depth where each is written.
     */
    private static final String block1 = "\n\n";
    private static final byte[] block1Bytes = toBytes(block1);
    private static final String block2 = "\n    ";
    private static final byte[] block2Bytes = toBytes(block2);
    private static final String block3 = "\n        ";
    private static final byte[] block3Bytes = toBytes(block3);
    private static final String block4 = "\n            ";
    private static final byte[] block4Bytes = toBytes(block4);
    private static final String block5 = "\n                ";
    private static final byte[] block5Bytes = toBytes(block5);
    private static final String block6 = "\n                            ";
    private static final byte[] block6Bytes = toBytes(block6);
    // End String literals as bytes declarations

    private static JspFunctionMapper functionMapper = JspFunctionMapper.getInstance();


    // Service Method
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException {

        ServletConfig config = getServletConfig();
        config.getServletContext();

        // Starts null so that a failure before the first tag is opened releases nothing in the
        // catch block.
        JspTag activeTag = null;
        Object page = this;
        // Requests a page context with session support, an 8192-byte buffer and auto-flush
        // enabled; the null argument is the error page URL.
        PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(this, request, response, null, true, 8192, true);
        // Set before any text is written, so the header still reaches the client with the
        // response.
        response.setHeader("Content-Type", "text/html; charset=UTF-8");
        JspWriter out = pageContext.getOut();
        // The cast assumes the page writer is a ByteWriter. byteWriter is reassigned after every
        // pushBody and popBody so that writes always go to the writer that is current at that
        // point.
        ByteWriter byteWriter = (ByteWriter) out;
        byteWriter.setInitCharacterEncoding(originalEncoding, encodedBytesOk);
        // The catch block pops body contents until out equals this page-level writer again, which
        // undoes any pushBody left open when an exception escapes.
        JspWriter initialOut = out;
        // Creates an HTTP session if the request has none yet.
        request.getSession(true);

        try {
            // Begin page: TransportExpandableTable.jsp
            {
                // Begin text: 
                {
                    // These text writes emit only newlines and blank lines into the HTML output.
                    byteWriter.write(block0Bytes, block0);
                }
                // End text

                // Begin text: 
                {
                    byteWriter.write(block0Bytes, block0);
                }
                // End text

                // Begin text: 
                {
                    byteWriter.write(block0Bytes, block0);
                }
                // End text

                // Begin text: 
                {
                    byteWriter.write(block0Bytes, block0);
                }
                // End text

                // Begin text: 
                {
                    byteWriter.write(block0Bytes, block0);
                }
                // End text

                // Begin text: 
                {
                    byteWriter.write(block0Bytes, block0);
                }
                // End text

                // Begin text: 
                {
                    byteWriter.write(block1Bytes, block1);
                }
                // End text

                // Begin text: 
                {
                    byteWriter.write(block1Bytes, block1);
                }
                // End text

                /*
                *	Expandable table with checkboxes
                */
                TransportUiParameters uiParams = (TransportUiParameters) request.getAttribute(TransportUiParameters.TRANSPORT_UI_PARAMETERS);
                // The attribute must be present and hold a TransportUiParameters; if it is
                // missing, uiParams is null and this call throws a NullPointerException that the
                // catch block hands to handlePageException. fieldName, disabled and formName are
                // copied into locals because uiParams is reassigned to per-field objects inside
                // the loop, and every later read uses these copies.
                String fieldName = uiParams.getFieldName();
                UIObject uiObject = uiParams.getUiObject();
                boolean disabled = uiParams.isDisabled();
                String formName = uiParams.getFormName();

                // Style names passed to the nested FormTable and to each SimpleFormRow; they are
                // the same for every row and field.
                final String STYLE_FIELD_TABLE = "nestWhite";
                final String STYLE_FIELD_ROW = "formrow_noborder";
                final String STYLE_LABEL = "formlabel_normal";


                // The UI object must be an IExpandableTableObject. Any other kind throws
                // ClassCastException before any tag is opened, and the failure goes through the
                // catch block.
                IExpandableTableObject expTable = (IExpandableTableObject) uiObject;
                String checkboxTitle = expTable.getCheckboxDescription();
                // The row loop calls size() on this list on every pass, so it must not be null. An
                // empty list still renders the ExpandableTable tag, but with no rows.
                List<IExpandableRowObject> expRows = expTable.getRows();


                // Begin text: 
                {
                    byteWriter.write(block2Bytes, block2);
                }
                // End text

                // Create tag handler
                ExpandableTable expandableTable = null;
                if (expandableTable == null) {
                    // A fresh handler is created for each request and injected before any of its
                    // properties are set.
                    expandableTable = new ExpandableTable();
                    DependencyInjectionHelper.inject(pageContext, expandableTable);
                }

                // Begin SetPropertyTag
                expandableTable.setPageContext(pageContext);
                // A null parent marks this as the outermost tag, which is where releaseTags stops
                // walking.
                expandableTable.setParent(null);
                // The title comes from the table object's getCheckboxDescription.
                expandableTable.setCheckboxTitle(checkboxTitle);
                // End SetPropertyTag

                // Begin BodyTag
                {
                    // activeTag is set before doStartTag so that an exception thrown by doStartTag
                    // itself still releases this handler.
                    activeTag = (JspTag) expandableTable;
                    int __result = expandableTable.doStartTag();

                    // With SKIP_BODY the whole row loop is skipped and only doEndTag runs, so no
                    // rows are rendered.
                    if (__result != Tag.SKIP_BODY) {
                        try {
                            // Only EVAL_BODY_BUFFERED pushes a new BodyContent. With
                            // EVAL_BODY_INCLUDE the body writes straight to the current writer,
                            // and nothing is pushed or popped.
                            if (__result == BodyTag.EVAL_BODY_BUFFERED) {
                                /* Initialize body */
                                out = pageContext.pushBody();
                                byteWriter = (ByteWriter) out;
                                expandableTable.setBodyContent((BodyContent) out);
                                expandableTable.doInitBody();
                            }
                            // The body, including the whole row loop, repeats for as long as
                            // doAfterBody returns EVAL_BODY_AGAIN, and each pass renders every row
                            // again.
                            do {
                                // Begin text: 
                                {
                                    byteWriter.write(block0Bytes, block0);
                                }
                                // End text


                                for (int i = 0; i < expRows.size(); i++) {
                                    // Names are derived from fieldName and the row index. For
                                    // three rows the indexes 0, 1 and 2 are passed to UIHelper, so
                                    // a row's position in the list, not any value it holds, fixes
                                    // its names.
                                    String expName = UIHelper.getExpandableRowName(fieldName, i);
                                    // expName is used unchanged for the validation lookup below,
                                    // while its rewritten form expParamName becomes the row tag's
                                    // id.
                                    String expParamName = Utils.rewriteName(pageContext, expName);
                                    // selName and expState are handed to the row tag as its check
                                    // name and expand name.
                                    String selName = UIHelper.getExpandableRowSelectedName(fieldName, i);
                                    String expState = UIHelper.getExpandableRowStateName(fieldName, i);
                                    IExpandableRowObject expRow = expRows.get(i);
                                    String label = expRow.getLabel();
                                    UIError[] errors = expRow.getErrors();
                                    List<EditField> subfields = expRow.getFields();
                                    // Built from the row's own errors and fields under expName.
                                    // The FormTable receives it as its validator, so validation
                                    // results are attached per row.
                                    ValidationResult result = UIHelper.getValidationResult(errors, subfields, expName);



                                    // Begin text: 
                                    {
                                        byteWriter.write(block3Bytes, block3);
                                    }
                                    // End text

                                    // Begin BeanTag
                                    ExpandableTableRow expandableTableRow = null;
                                    {
                                        /* Create tag handler */
                                        if (expandableTableRow == null) {
                                            expandableTableRow = new ExpandableTableRow();
                                            DependencyInjectionHelper.inject(pageContext, expandableTableRow);
                                        }

                                        expandableTableRow.setPageContext(pageContext);
                                        // Linking the row to the table handler lets releaseTags
                                        // continue from a row up to the table.
                                        expandableTableRow.setParent(expandableTable);
                                        expandableTableRow.setId(expParamName);
                                        expandableTableRow.setExpandName(expState);
                                        // The expanded and checked states are read from the row
                                        // object on each request.
                                        expandableTableRow.setExpand(expRow.isExpanded());
                                        expandableTableRow.setCheckName(selName);
                                        expandableTableRow.setChecked(expRow.isSelected());
                                        expandableTableRow.setLabel(label);



                                        // Begin BodyTag
                                        {
                                            // Same open pattern as the table: activeTag first,
                                            // then doStartTag, with a buffered body pushed only
                                            // for EVAL_BODY_BUFFERED.
                                            activeTag = (JspTag) expandableTableRow;
                                            int __result1 = expandableTableRow.doStartTag();

                                            if (__result1 != Tag.SKIP_BODY) {
                                                try {
                                                    if (__result1 == BodyTag.EVAL_BODY_BUFFERED) {
                                                        /* Initialize body */
                                                        out = pageContext.pushBody();
                                                        byteWriter = (ByteWriter) out;
                                                        expandableTableRow.setBodyContent((BodyContent) out);
                                                        expandableTableRow.doInitBody();
                                                    }
                                                    do {
                                                        // Begin text: 
                                                        {
                                                            byteWriter.write(block4Bytes, block4);
                                                        }
                                                        // End text

                                                        /* 	one simple form table nested in expandable */
                                                        // Create tag handler
                                                        FormTable formTable = null;
                                                        if (formTable == null) {
                                                            // A new FormTable is created inside the row body, so
                                                            // each row, and each repeat of a row body, gets its
                                                            // own instance.
                                                            formTable = new FormTable();
                                                            DependencyInjectionHelper.inject(pageContext, formTable);
                                                        }

                                                        // Begin SetPropertyTag
                                                        formTable.setPageContext(pageContext);
                                                        // setParent keeps the chain form table, row, table
                                                        // intact for releaseTags.
                                                        formTable.setParent(expandableTableRow);
                                                        formTable.setRequired(Boolean.valueOf(StringUtils.valueOf("false")));
                                                        formTable.setStyle(STYLE_FIELD_TABLE);
                                                        // result is the ValidationResult built above for
                                                        // this row index.
                                                        formTable.setValidator(result);
                                                        // End SetPropertyTag

                                                        // Begin BodyTag
                                                        {
                                                            activeTag = (JspTag) formTable;
                                                            int __result3 = formTable.doStartTag();

                                                            if (__result3 != Tag.SKIP_BODY) {
                                                                try {
                                                                    if (__result3 == BodyTag.EVAL_BODY_BUFFERED) {
                                                                        /* Initialize body */
                                                                        out = pageContext.pushBody();
                                                                        byteWriter = (ByteWriter) out;
                                                                        formTable.setBodyContent((BodyContent) out);
                                                                        formTable.doInitBody();
                                                                    }
                                                                    do {
                                                                        // Begin text: 
                                                                        {
                                                                            byteWriter.write(block0Bytes, block0);
                                                                        }
                                                                        // End text

                                                                        for (EditField field : subfields) {
                                                                            // nestName combines fieldName, the row index i and
                                                                            // the field's own name. Its rewritten form
                                                                            // nestParamName is passed on only in the default
                                                                            // branch.
                                                                            String nestName = UIHelper.getExpandableRowParamName(fieldName, i, field.getName());
                                                                            String nestParamName = Utils.rewriteName(pageContext, nestName);
                                                                            // The type of obj selects which page is included for
                                                                            // this field.
                                                                            UIObject obj = field.getObject();


                                                                            // Begin text: 
                                                                            {
                                                                                byteWriter.write(block5Bytes, block5);
                                                                            }
                                                                            // End text

                                                                            {
                                                                                // Create tag handler
                                                                                SimpleFormRow simpleFormRow = null;
                                                                                if (simpleFormRow == null) {
                                                                                    // A new SimpleFormRow is created per field and
                                                                                    // released at the end of this block, before the next
                                                                                    // field is processed.
                                                                                    simpleFormRow = new SimpleFormRow();
                                                                                    DependencyInjectionHelper.inject(pageContext, simpleFormRow);
                                                                                }

                                                                                // Begin SetPropertyTag
                                                                                simpleFormRow.setPageContext(pageContext);
                                                                                simpleFormRow.setParent(formTable);
                                                                                // The row tag gets nestName itself, not the
                                                                                // rewritten nestParamName.
                                                                                simpleFormRow.setName(nestName);
                                                                                simpleFormRow.setLabel(field.getLabel());
                                                                                simpleFormRow.setDescription(field.getDescription());
                                                                                // Label, description and required flag all come from
                                                                                // the EditField.
                                                                                simpleFormRow.setRequired(field.isRequired());
                                                                                simpleFormRow.setStyleRow(STYLE_FIELD_ROW);
                                                                                simpleFormRow.setStyleLabel(STYLE_LABEL);
                                                                                simpleFormRow.setVerticalSeparator(Boolean.valueOf(StringUtils.valueOf("false")));
                                                                                // End SetPropertyTag

                                                                                // Begin BodyTag
                                                                                {
                                                                                    // Same open pattern again; this is the innermost
                                                                                    // tag, so an exception in a field's include releases
                                                                                    // from here outward.
                                                                                    activeTag = (JspTag) simpleFormRow;
                                                                                    int __result5 = simpleFormRow.doStartTag();

                                                                                    if (__result5 != Tag.SKIP_BODY) {
                                                                                        try {
                                                                                            if (__result5 == BodyTag.EVAL_BODY_BUFFERED) {
                                                                                                /* Initialize body */
                                                                                                out = pageContext.pushBody();
                                                                                                byteWriter = (ByteWriter) out;
                                                                                                simpleFormRow.setBodyContent((BodyContent) out);
                                                                                                simpleFormRow.doInitBody();
                                                                                            }
                                                                                            do {
                                                                                                // Begin text: 
                                                                                                {
                                                                                                    byteWriter.write(block0Bytes, block0);
                                                                                                }
                                                                                                // End text


                                                                                                switch (obj.getType()) {/* 
                                                                                        *	Fields of type 10 are rendered as a nested simple table,
                                                                                        *   all other fields as basic input elements.
                                                                                        */
                                                                                                case 10:
                                                                                                    // The new object replaces the request attribute, so
                                                                                                    // after this point the attribute no longer holds the
                                                                                                    // object this page read at the start. Here disabled
                                                                                                    // is the field's flag OR the table-wide flag, so a
                                                                                                    // disabled table disables every type-10 field,
                                                                                                    // nested is set to true, and no param name is given.
                                                                                                    uiParams = new TransportUiParameters();
                                                                                                    uiParams.setField(field);
                                                                                                    uiParams.setFieldName(nestName);
                                                                                                    uiParams.setUiObject(obj);
                                                                                                    uiParams.setDisabled(field.isDisabled() || disabled);
                                                                                                    uiParams.setFormName(formName);
                                                                                                    uiParams.setNested(true);
                                                                                                    // The attribute is set before the include below
                                                                                                    // because the included page runs within this same
                                                                                                    // request.
                                                                                                    request.setAttribute(TransportUiParameters.TRANSPORT_UI_PARAMETERS, uiParams);

                                                                                                    // Begin text: 
                                                                                                    {
                                                                                                        byteWriter.write(block6Bytes, block6);
                                                                                                    }
                                                                                                    // End text

                                                                                                    // Begin IncludeTag
                                                                                                    {
                                                                                                        // Execute URL will be made with the queryString on the virtual path
                                                                                                        String page1 = "../transport/TransportSimpleTable.jsp";
                                                                                                        // The parameter array is empty, so the plain include
                                                                                                        // branch below runs with the path unchanged.
                                                                                                        String[][] requestParameterMap = new String[0][];
                                                                                                        String requestEncoding = request.getCharacterEncoding();
                                                                                                        // Falls back to ISO-8859-1 when the request declares
                                                                                                        // no character encoding; the value is read only in
                                                                                                        // the branch that builds a URI with parameters.
                                                                                                        if (requestEncoding == null) {
                                                                                                            requestEncoding = "ISO-8859-1";
                                                                                                        }

                                                                                                        // Include page at runtime
                                                                                                        if (requestParameterMap.length == 0) {
                                                                                                            // The path is relative to this page: from
                                                                                                            // /jsp/transport/TransportExpandableTable.jsp,
                                                                                                            // ../transport/TransportSimpleTable.jsp resolves to
                                                                                                            // /jsp/transport/TransportSimpleTable.jsp.
                                                                                                            pageContext.include(page1);
                                                                                                        } else {
                                                                                                            pageContext.include(HttpParsing.makeURI(page1, requestParameterMap, requestEncoding));
                                                                                                        }
                                                                                                    }
                                                                                                    // End IncludeTag

                                                                                                    // Begin text: 
                                                                                                    {
                                                                                                        byteWriter.write(block0Bytes, block0);
                                                                                                    }
                                                                                                    // End text

                                                                                                    break;
                                                                                                default:
                                                                                                    // Every other type gets a non-nested parameter
                                                                                                    // object that also carries nestParamName. Here
                                                                                                    // disabled is the field's flag alone; the table-wide
                                                                                                    // disabled value is not combined in.
                                                                                                    uiParams = new TransportUiParameters();
                                                                                                    uiParams.setField(field);
                                                                                                    uiParams.setFieldName(nestName);
                                                                                                    uiParams.setParamName(nestParamName);
                                                                                                    uiParams.setUiObject(obj);
                                                                                                    uiParams.setDisabled(field.isDisabled());
                                                                                                    uiParams.setFormName(formName);
                                                                                                    request.setAttribute(TransportUiParameters.TRANSPORT_UI_PARAMETERS, uiParams);

                                                                                                    // Begin text: 
                                                                                                    {
                                                                                                        byteWriter.write(block6Bytes, block6);
                                                                                                    }
                                                                                                    // End text

                                                                                                    // Begin IncludeTag
                                                                                                    {
                                                                                                        // Execute URL will be made with the queryString on the virtual path
                                                                                                        String page1 = "../transport/TransportBasicElement.jsp";
                                                                                                        String[][] requestParameterMap = new String[0][];
                                                                                                        String requestEncoding = request.getCharacterEncoding();
                                                                                                        if (requestEncoding == null) {
                                                                                                            requestEncoding = "ISO-8859-1";
                                                                                                        }

                                                                                                        // Include page at runtime
                                                                                                        if (requestParameterMap.length == 0) {
                                                                                                            // Resolves, as above, to
                                                                                                            // /jsp/transport/TransportBasicElement.jsp next to
                                                                                                            // this page.
                                                                                                            pageContext.include(page1);
                                                                                                        } else {
                                                                                                            pageContext.include(HttpParsing.makeURI(page1, requestParameterMap, requestEncoding));
                                                                                                        }
                                                                                                    }
                                                                                                    // End IncludeTag

                                                                                                    // Begin text: 
                                                                                                    {
                                                                                                        byteWriter.write(block0Bytes, block0);
                                                                                                    }
                                                                                                    // End text

                                                                                                    break;
                                                                                                }

                                                                                                // Begin text: 
                                                                                                {
                                                                                                    byteWriter.write(block5Bytes, block5);
                                                                                                }
                                                                                                // End text

                                                                                            } while (simpleFormRow.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
                                                                                        } finally {
                                                                                            // The finally block pops exactly the body pushed
                                                                                            // above, whether the body finished or threw, so the
                                                                                            // writer stack stays balanced and byteWriter returns
                                                                                            // to the enclosing writer.
                                                                                            if (__result5 == BodyTag.EVAL_BODY_BUFFERED) {
                                                                                                out = pageContext.popBody();
                                                                                                byteWriter = (ByteWriter) out;
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                    // SKIP_PAGE from this tag ends the whole service
                                                                                    // method: activeTag is cleared, this tag and all its
                                                                                    // ancestors are released, and the remaining fields
                                                                                    // and rows are not rendered.
                                                                                    if ((__result5 = simpleFormRow.doEndTag()) == Tag.SKIP_PAGE) {
                                                                                        activeTag = null;
                                                                                        releaseTags(pageContext, (JspTag) simpleFormRow);
                                                                                        return;
                                                                                    } else {
                                                                                        // Otherwise the parent becomes the innermost open
                                                                                        // tag again, so a later failure is released from the
                                                                                        // right level.
                                                                                        activeTag = simpleFormRow.getParent();
                                                                                    }
                                                                                    // On a normal end the handler is cleaned up at once,
                                                                                    // since the next field creates its own instance.
                                                                                    DependencyInjectionHelper.preDestroy(pageContext, simpleFormRow);
                                                                                    simpleFormRow.release();
                                                                                }
                                                                                // End BodyTag
                                                                            }

                                                                            // Begin text: 
                                                                            {
                                                                                byteWriter.write(block0Bytes, block0);
                                                                            }
                                                                            // End text

                                                                        }


                                                                        // Begin text: 
                                                                        {
                                                                            byteWriter.write(block4Bytes, block4);
                                                                        }
                                                                        // End text

                                                                    } while (formTable.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
                                                                } finally {
                                                                    // Pops the form table's buffered body, if one was
                                                                    // pushed, even when a field include threw.
                                                                    if (__result3 == BodyTag.EVAL_BODY_BUFFERED) {
                                                                        out = pageContext.popBody();
                                                                        byteWriter = (ByteWriter) out;
                                                                    }
                                                                }
                                                            }
                                                            // SKIP_PAGE here likewise stops all further output
                                                            // after releasing the form table, its row and the
                                                            // table.
                                                            if ((__result3 = formTable.doEndTag()) == Tag.SKIP_PAGE) {
                                                                activeTag = null;
                                                                releaseTags(pageContext, (JspTag) formTable);
                                                                return;
                                                            } else {
                                                                activeTag = formTable.getParent();
                                                            }
                                                            DependencyInjectionHelper.preDestroy(pageContext, formTable);
                                                            // Each row's FormTable is released before the row
                                                            // tag itself ends.
                                                            formTable.release();
                                                        }
                                                        // End BodyTag

                                                        // Begin text: 
                                                        {
                                                            byteWriter.write(block3Bytes, block3);
                                                        }
                                                        // End text

                                                    } while (expandableTableRow.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
                                                } finally {
                                                    // Pops the row's buffered body, if one was pushed,
                                                    // whether or not the row body completed.
                                                    if (__result1 == BodyTag.EVAL_BODY_BUFFERED) {
                                                        out = pageContext.popBody();
                                                        byteWriter = (ByteWriter) out;
                                                    }
                                                }
                                            }
                                            // SKIP_PAGE from a row ends the page and leaves the
                                            // later rows unrendered.
                                            if ((__result1 = expandableTableRow.doEndTag()) == Tag.SKIP_PAGE) {
                                                activeTag = null;
                                                releaseTags(pageContext, (JspTag) expandableTableRow);
                                                return;
                                            } else {
                                                activeTag = expandableTableRow.getParent();
                                            }
                                            DependencyInjectionHelper.preDestroy(pageContext, expandableTableRow);
                                            // The row handler is released here, so every loop pass
                                            // works with a new instance.
                                            expandableTableRow.release();
                                        }
                                        // End BodyTag
                                    }

                                    // Begin text: 
                                    {
                                        byteWriter.write(block0Bytes, block0);
                                    }
                                    // End text

                                }


                                // Begin text: 
                                {
                                    byteWriter.write(block2Bytes, block2);
                                }
                                // End text

                            } while (expandableTable.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
                        } finally {
                            // Pops the table's buffered body, if any, so that out is back at the
                            // page writer before doEndTag runs.
                            if (__result == BodyTag.EVAL_BODY_BUFFERED) {
                                out = pageContext.popBody();
                                byteWriter = (ByteWriter) out;
                            }
                        }
                    }
                    // SKIP_PAGE from the table returns before the closing newline is written.
                    if ((__result = expandableTable.doEndTag()) == Tag.SKIP_PAGE) {
                        activeTag = null;
                        releaseTags(pageContext, (JspTag) expandableTable);
                        return;
                    } else {
                        // The table's parent is null, so activeTag returns to null, and a failure
                        // after this point releases nothing.
                        activeTag = expandableTable.getParent();
                    }
                    DependencyInjectionHelper.preDestroy(pageContext, expandableTable);
                    expandableTable.release();
                }
                // End BodyTag

                // Begin text: 
                {
                    byteWriter.write(block0Bytes, block0);
                }
                // End text

            }

            // End page: TransportExpandableTable.jsp

        } catch (Throwable ex) {
            // A SkipPageException ends the page silently with no cleanup here; any other Throwable
            // leads to the cleanup and handlePageException below.
            if (!(ex instanceof SkipPageException)) {
                // Pops every body content still pushed when the exception escaped. For example, it
                // pops three times if the exception came from inside the buffered bodies of the
                // table, a row and its form table.
                while (out != null && out != initialOut) {
                    out = pageContext.popBody();
                }
                // Releases from the innermost open tag outward, using the parent links set on each
                // handler.
                releaseTags(pageContext, activeTag);
                // The exception is handed to the page context, which was created with no error
                // page URL.
                pageContext.handlePageException(ex);
            }

        }
    }

}
