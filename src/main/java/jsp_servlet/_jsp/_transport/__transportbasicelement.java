/*
 * Renders the HTML form control for one transport configuration field, choosing its shape from the
 * numeric type of a UI object that the caller places in a request attribute. _jspService reads
 * that TransportUiParameters object and switches on the type. It then drives form tag handlers
 * (Element, SimpleTable, SimpleTableRow, SimpleTableCell, SubmitButton, ActionButton) through the
 * classic tag lifecycle, interleaved with fixed whitespace and markup blocks written as
 * pre-encoded UTF-8 bytes. While a tag buffers its body, out and byteWriter point at the pushed
 * body, and activeTag names the innermost open tag so the catch block can release the chain. The
 * four newRowTag helpers each write one spacer row and report whether the page must stop.
 */
package jsp_servlet._jsp._transport;

import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.services.UIHelper;
import com.bea.alsb.console.support.BrowserFilter;
import com.bea.alsb.console.transport.TransportUiParameters;
import com.bea.alsb.presentation.EditField;
import com.bea.alsb.presentation.IBrowserTextBoxObject;
import com.bea.alsb.presentation.ICheckBoxObject;
import com.bea.alsb.presentation.IDynamicTableObject;
import com.bea.alsb.presentation.IFileBrowserObject;
import com.bea.alsb.presentation.IHintTextAreaObject;
import com.bea.alsb.presentation.IHintTextBoxObject;
import com.bea.alsb.presentation.IOption;
import com.bea.alsb.presentation.IPasswordObject;
import com.bea.alsb.presentation.ISelectObject;
import com.bea.alsb.presentation.ITextAreaObject;
import com.bea.alsb.presentation.ITextBoxObject;
import com.bea.alsb.presentation.UIObject;
import com.bea.wli.config.Ref;
import com.bea.wli.config.resource.ResourceQuery;

import java.io.IOException;
import java.util.List;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.SkipPageException;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTag;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.Tag;

import weblogic.utils.StringUtils;

/**
 * Servlet whose staleness check watches the page resource
 * "/jsp/transport/TransportBasicElement.jsp" and whose service method does all rendering; it holds
 * no per-request instance fields, only static blocks, their encoded bytes and a static function
 * mapper.
 */
public final class __transportbasicelement extends weblogic.servlet.jsp.JspBase implements weblogic.servlet.jsp.StaleIndicator {


    /**
     * Walks from the given tag up through its parent chain, running pre-destroy cleanup on each
     * tag and calling release() on classic tags. _jspService calls it when a tag's doEndTag
     * returns SKIP_PAGE and from its catch block, so every tag still open around that point is
     * released; a null tag ends the walk at once.
     */
    private static void releaseTags(javax.servlet.jsp.PageContext pageContext, javax.servlet.jsp.tagext.JspTag tag)  {
        while (tag != null) {
            weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, tag);
            // Classic Tag handlers have a release() method; anything else is cast to SimpleTag,
            // which has none, so for those only the parent is followed.
            if (tag instanceof javax.servlet.jsp.tagext.Tag) {
                javax.servlet.jsp.tagext.Tag t = (javax.servlet.jsp.tagext.Tag) tag;
                // The parent is read before release() so the walk continues from the right tag
                // whatever release() resets.
                tag = t.getParent();
                try {
                    t.release();
                } catch (Exception ex) {
                    // Must ensure to continue trying to release tags, in spite of the exception.
                }
            } else {
                javax.servlet.jsp.tagext.SimpleTag st = (javax.servlet.jsp.tagext.SimpleTag) tag;
                tag = st.getParent();
            }
        }
    }

    /**
     * Delegates to the static check, passing the servlet context cast to StaleChecker; a context
     * that does not implement that interface makes the cast throw ClassCastException.
     */
    public boolean _isStale() {
        boolean stale = _staticIsStale((weblogic.servlet.jsp.StaleChecker) getServletConfig().getServletContext());
        return stale; 
    }

    /**
     * The result is exactly the checker's answer for the single recorded resource, compared
     * against the timestamp, version string and time zone passed with it.
     */
    public static boolean _staticIsStale(weblogic.servlet.jsp.StaleChecker checker) {
        if(checker.isResourceStale("/jsp/transport/TransportBasicElement.jsp", 1354205244000L, "10.3.6.0", "PST8PDT")) return true;


        return false;
    }

    /**
     * Starts true and becomes false only when getBytes cannot encode a block; the flag is handed
     * to the writer together with the encoding name at the start of every request.
     */
    private static boolean encodedBytesOk = true;
    /**
     * Used to encode the blocks, to decode file bytes in the file browser case and as the writer's
     * initial encoding; it matches the charset in the Content-Type header set in _jspService, and
     * these must change together.
     */
    private static final String originalEncoding = "UTF-8".intern();

    /**
     * Runs once per block during class initialization. On UnsupportedEncodingException it clears
     * encodedBytesOk and returns null, so the byte array paired with that block is null.
     */
    private static byte[] getBytes(String block) {
        try {
            return block.getBytes(originalEncoding);
        } catch (java.io.UnsupportedEncodingException ex) {
            encodedBytesOk = false;
            return null;
        }
    }
    /**
     * Each block string is paired with its own byte array and ByteWriter.write receives both, so
     * an edit to a block's text must be made to the string and to the getBytes argument alike.
     */
    private static final String block0 = "\n";
    private static final byte[] block0Bytes = getBytes("\n");
    private static final String block1 = "\n\n";
    private static final byte[] block1Bytes = getBytes("\n\n");
    private static final String block2 = "\n            ";
    private static final byte[] block2Bytes = getBytes("\n            ");
    /**
     * Block 3 opens a span of class formdesc and block 4 closes it; together they bracket the hint
     * printed for hint text boxes and hint text areas.
     */
    private static final String block3 = "\n                <span class=\"formdesc\">";
    private static final byte[] block3Bytes = getBytes("\n                <span class=\"formdesc\">");
    private static final String block4 = "</span>\n            ";
    private static final byte[] block4Bytes = getBytes("</span>\n            ");
    private static final String block5 = "\n\n            ";
    private static final byte[] block5Bytes = getBytes("\n\n            ");
    private static final String block6 = "\n                    ";
    private static final byte[] block6Bytes = getBytes("\n                    ");
    private static final String block7 = "\n                            ";
    private static final byte[] block7Bytes = getBytes("\n                            ");
    /**
     * Block 8 holds an HTML comment marking the edit row and is written first inside the dynamic
     * table body.
     */
    private static final String block8 = "\n                <!-- Edit row -->\n                ";
    private static final byte[] block8Bytes = getBytes("\n                <!-- Edit row -->\n                ");
    private static final String block9 = "\n                        ";
    private static final byte[] block9Bytes = getBytes("\n                        ");
    private static final String block10 = "                  ";
    private static final byte[] block10Bytes = getBytes("                  ");
    private static final String block11 = "\n                ";
    private static final byte[] block11Bytes = getBytes("\n                ");
    private static final String block12 = "\n                                ";
    private static final byte[] block12Bytes = getBytes("\n                                ");
    private static final String block13 = "\n    \n                    ";
    private static final byte[] block13Bytes = getBytes("\n    \n                    ");
    private static final String block14 = "\n                 ";

    private static final byte[] block14Bytes = getBytes("\n                 ");

    private static weblogic.jsp.internal.jsp.JspFunctionMapper functionMapper = weblogic.jsp.internal.jsp.JspFunctionMapper.getInstance();

    /**
     * Per-request entry point. It sets up the page context and writers, reads the field
     * description from the request, and renders one control chosen by the UI object type. Any
     * Throwable raised while rendering, including the IllegalStateException thrown for unsupported
     * types, ends in the catch block, which pops pushed bodies, releases open tags and passes the
     * failure to the page context.
     */
    public void _jspService(javax.servlet.http.HttpServletRequest request, javax.servlet.http.HttpServletResponse response)
        throws ServletException, IOException
    {

        ServletConfig config = getServletConfig();
        config.getServletContext();
        JspFactory factory = JspFactory.getDefaultFactory();
        // activeTag always names the innermost tag whose doStartTag has been called and whose end
        // has not completed; the catch block relies on this to release exactly the open chain.
        javax.servlet.jsp.tagext.JspTag activeTag = null;
        Object page = this;
        // After the request and response come: no error page URL, a session is needed, an
        // 8192-byte buffer and auto-flush on, following the JspFactory.getPageContext parameter
        // order.
        javax.servlet.jsp.PageContext pageContext = factory.getPageContext(this, request, response, null, true, 8192, true); 

        // The charset declared here must agree with originalEncoding, because the fixed blocks are
        // written as UTF-8 bytes.
        response.setHeader("Content-Type", "text/html; charset=UTF-8");
    // out is reassigned each time a tag pushes or pops a buffered body, and byteWriter is kept as
    // the same object cast to ByteWriter, so block writes and print calls always reach the current
    // writer.
    Object out = pageContext.getOut();
    weblogic.servlet.jsp.ByteWriter byteWriter = (weblogic.servlet.jsp.ByteWriter)out;
        // Tells the writer the encoding of the pre-encoded blocks and whether encoding them
        // succeeded.
        byteWriter.setInitCharacterEncoding(originalEncoding, encodedBytesOk);
        // Kept so the catch block can pop pushed bodies until out is the page writer again.
        Object originalOut = out;
        // Creates a session when none exists; the resource browser case stores its filter there.
        HttpSession session = request.getSession(true);

        try {

            // Only newline blocks are written before the parameters are read, so the response
            // starts with whitespace even when the lookup below fails.
            byteWriter.write(block0Bytes, block0);

            byteWriter.write(block0Bytes, block0);

            byteWriter.write(block0Bytes, block0);

            byteWriter.write(block0Bytes, block0);

            byteWriter.write(block0Bytes, block0);

            byteWriter.write(block0Bytes, block0);

            byteWriter.write(block0Bytes, block0);

            byteWriter.write(block0Bytes, block0);

            byteWriter.write(block0Bytes, block0);

            byteWriter.write(block0Bytes, block0);

            byteWriter.write(block0Bytes, block0);

            byteWriter.write(block1Bytes, block1);

            byteWriter.write(block1Bytes, block1);

            // The request must carry a TransportUiParameters under this key before the page runs;
            // without it parameters is null, the next call throws NullPointerException, and the
            // catch block handles it.
            TransportUiParameters parameters = (TransportUiParameters) request.getAttribute(TransportUiParameters.TRANSPORT_UI_PARAMETERS);
            EditField field  = parameters.getField();
            String fieldName = parameters.getFieldName();
            String paramName = parameters.getParamName();
            UIObject uiObject = parameters.getUiObject();
            // disabled is applied to every control below; in the browser text box and file browser
            // cases it also adds a hidden field.
            boolean disabled = parameters.isDisabled();
            // formName ties the Add button, the delete links and the browse URL to the enclosing
            // form.
            String formName = parameters.getFormName();
            // Handled types are 0, 1, 2, 3, 4, 6, 7, 8, 11 and 12; any other value, such as 5,
            // reaches the default branch and throws IllegalStateException.
            switch (uiObject.getType()) {
                // text box, text box with hint
                case 0:
                // Types 0 and 8 share this code; only a type 8 object is cast to
                // IHintTextBoxObject for its hint.
                case 8:
                    ITextBoxObject textBoxObject = (ITextBoxObject) uiObject;
            byteWriter.write(block2Bytes, block2);
     // For type 8 the output is the hint include, a spacer row and then the text box; for type 0
     // only the text box is written after the shared whitespace.
     if (uiObject.getType() == 8) { 
            byteWriter.write(block2Bytes, block2);

 {
            // An include Element wraps nested body content; this one is 100% wide and holds the
            // hint span.
            com.bea.alsb.console.common.taglibs.form.Element tag0 = null;

            // start tag
                tag0 = new com.bea.alsb.console.common.taglibs.form.Element();
                // Every tag follows the same order: dependency injection, page context, parent,
                // attributes, then doStartTag; the tag lifecycle requires the page context and
                // parent before doStartTag.
                weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, tag0);
                tag0.setPageContext(pageContext);
                // A null parent marks a top-level tag; nested tags below receive their enclosing
                // tag so they can reach it through getParent.
                tag0.setParent(null);
                // convertType turns the literal attribute value into the String the setter
                // expects; "include" selects the wrapping element kind.
                tag0.setType((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("include", String.class, "type"));

                tag0.setWidth((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("100%", String.class, "width"));

            // start body
            activeTag = tag0;    
            javax.servlet.jsp.JspWriter out0 = null;
            // activeTag was moved to this tag just before, so an exception thrown from here on
            // releases this tag and its ancestors.
            int result0 = tag0.doStartTag();
    	    // SKIP_BODY omits the body; any other result renders it, and EVAL_BODY_BUFFERED
    	    // additionally routes it into a BodyContent the tag can read.
    	    if (result0 != Tag.SKIP_BODY) {
    	        try {
    	            if (result0 == BodyTag.EVAL_BODY_BUFFERED) {
    	                // buffer body
    	                out0 = pageContext.pushBody();
    	                out = out0;
    	                // byteWriter must follow out into the pushed body; otherwise the block
    	                // writes would bypass the buffer and land in the page output out of order.
    	                byteWriter = (weblogic.servlet.jsp.ByteWriter)out;
    	                tag0.setBodyContent((BodyContent) out0);
    	                // Initialize buffered body
    	                tag0.doInitBody();
    	            }
    	            // The body is written at least once and repeated while doAfterBody returns
    	            // EVAL_BODY_AGAIN.
    	            do {

            // The hint is printed through the current writer cast to JspWriter, which is the
            // pushed body while buffering; String.valueOf prints a null hint as the text null.
            byteWriter.write(block3Bytes, block3);

            ((JspWriter)out).print(String.valueOf(((IHintTextBoxObject)textBoxObject).getHint()));

            byteWriter.write(block4Bytes, block4);

    	            } while (tag0.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
    	        } finally {
    	            // The finally block pops the body even when the body throws, keeping pushes
    	            // and pops balanced.
    	            if (result0 == BodyTag.EVAL_BODY_BUFFERED) {
    	                out = pageContext.popBody();
    	                byteWriter = (weblogic.servlet.jsp.ByteWriter)out;        
    	            }
    	        }
    	    }

    	    // SKIP_PAGE stops the whole page: the chain from this tag upward is released and the
    	    // method returns without writing more.
    	    if (tag0.doEndTag() == Tag.SKIP_PAGE) {
    	        activeTag = null;
    	        releaseTags(pageContext, tag0);    	        
    	        return;
        	}

    	    // On normal completion activeTag steps back to the parent, null here, so the catch
    	    // block will not release this tag again.
    	    activeTag = (JspTag) tag0.getParent();
            weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, tag0);

    	    // Each tag instance is created, used for one start and end cycle, and released; none
    	    // is reused across uses.
    	    tag0.release();
            }
     byteWriter.write(block2Bytes, block2);

            // The spacer row is rendered by a helper; true means its tag asked to skip the page,
            // so rendering stops here too.
            if (newRowTag1(request, response, pageContext, activeTag,  null)) {
                return;
            }
     byteWriter.write(block2Bytes, block2);
 } 
            // Block 5 separates the optional hint part from the control and is written for both
            // types.
            byteWriter.write(block5Bytes, block5);

 {
            com.bea.alsb.console.common.taglibs.form.Element tag2 = null;

            // start tag
                tag2 = new com.bea.alsb.console.common.taglibs.form.Element();
                weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, tag2);
                tag2.setPageContext(pageContext);
                tag2.setParent(null);
                tag2.setType((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("textbox", String.class, "type"));

                // The input is named fieldName, the name its submitted value comes back under.
                tag2.setName(fieldName);

                tag2.setValue(textBoxObject.getValue());

                tag2.setSize(textBoxObject.getSize());

                // Read-only comes from the UI object and disabled from the parameters; each is
                // passed through on its own.
                tag2.setReadonly(textBoxObject.isReadOnly());

                tag2.setDisabled(disabled);

            // start body
            activeTag = tag2;    
            // Tags without a body go straight from doStartTag to doEndTag; the start result is not
            // consulted.
            int result2 = tag2.doStartTag();

    	    if (tag2.doEndTag() == Tag.SKIP_PAGE) {
    	        activeTag = null;
    	        releaseTags(pageContext, tag2);    	        
    	        return;
        	}

    	    activeTag = (JspTag) tag2.getParent();
            weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, tag2);

    	    tag2.release();
            }
     byteWriter.write(block0Bytes, block0);

                    break;

                // check box
                case 1:
                    // Check box: value, checked state and an onclick script built from the field
                    // name and whether the object has an event.
                    ICheckBoxObject checkBoxObject = (ICheckBoxObject) uiObject;
            byteWriter.write(block2Bytes, block2);

 {
            com.bea.alsb.console.common.taglibs.form.Element tag6 = null;

            // start tag
                tag6 = new com.bea.alsb.console.common.taglibs.form.Element();
                weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, tag6);
                tag6.setPageContext(pageContext);
                tag6.setParent(null);
                tag6.setType((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("checkbox", String.class, "type"));

                tag6.setName(fieldName);

                tag6.setValue(checkBoxObject.getValue());

                tag6.setChecked(checkBoxObject.ischecked());

                // UIHelper receives hasEvent, so the script it returns can depend on whether the
                // object has an event.
                tag6.setOnClick(UIHelper.getClickEventScript(fieldName, checkBoxObject.hasEvent()));

                tag6.setDisabled(disabled);

            // start body
            activeTag = tag6;    
            int result6 = tag6.doStartTag();

    	    if (tag6.doEndTag() == Tag.SKIP_PAGE) {
    	        activeTag = null;
    	        releaseTags(pageContext, tag6);    	        
    	        return;
        	}

    	    activeTag = (JspTag) tag6.getParent();
            weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, tag6);

    	    tag6.release();
            }
     byteWriter.write(block0Bytes, block0);

                    break;

                // select box
                case 2:
                    // Display mode 0 renders a drop-down and mode 1 a radio group; any other mode
                    // matches neither inner case and writes nothing for this field.
                    ISelectObject selectObject = (ISelectObject) uiObject;
                    switch (selectObject.getDisplayMode()) {
                        // drop-down menu
                        case 0: {
            byteWriter.write(block6Bytes, block6);

 {
            com.bea.alsb.console.common.taglibs.form.Element tag7 = null;

            // start tag
                tag7 = new com.bea.alsb.console.common.taglibs.form.Element();
                weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, tag7);
                tag7.setPageContext(pageContext);
                tag7.setParent(null);
                tag7.setType((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("menu", String.class, "type"));

                tag7.setName(fieldName);

                // The option list and the selection are converted by UIHelper from the object's
                // options and selected value.
                tag7.setList(UIHelper.getSelectMenu(selectObject.getOptions()));

                // The literal "1" is parsed to the integer 1, a single-line drop-down.
                tag7.setSize(Integer.valueOf(StringUtils.valueOf("1")));

                tag7.setCheckedValues(UIHelper.getMenuSelection(selectObject.getSelectedValue()));

                // The change script is built from the field name and hasEvent, like the check
                // box's click script.
                tag7.setEvent(UIHelper.getChangeEventScript(fieldName, selectObject.hasEvent()));

                tag7.setDisabled(disabled);

            // start body
            activeTag = tag7;    
            int result7 = tag7.doStartTag();

    	    if (tag7.doEndTag() == Tag.SKIP_PAGE) {
    	        activeTag = null;
    	        releaseTags(pageContext, tag7);    	        
    	        return;
        	}

    	    activeTag = (JspTag) tag7.getParent();
            weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, tag7);

    	    tag7.release();
            }
     byteWriter.write(block0Bytes, block0);
  
                        }
                        break;
                        // radio group
                        case 1:
            // Radio group: an include tag wraps one radioelement per option, each followed by a
            // spacer row.
            byteWriter.write(block6Bytes, block6);

 {
            com.bea.alsb.console.common.taglibs.form.Element tag8 = null;

            // start tag
                tag8 = new com.bea.alsb.console.common.taglibs.form.Element();
                weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, tag8);
                tag8.setPageContext(pageContext);
                tag8.setParent(null);
                tag8.setType((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("include", String.class, "type"));

            // start body
            activeTag = tag8;    
            javax.servlet.jsp.JspWriter out1 = null;
            int result8 = tag8.doStartTag();
    	    // Same body handling as above; the radio elements and spacer rows below are written
    	    // inside this body.
    	    if (result8 != Tag.SKIP_BODY) {
    	        try {
    	            if (result8 == BodyTag.EVAL_BODY_BUFFERED) {
    	                // buffer body
    	                out1 = pageContext.pushBody();
    	                out = out1;
    	                byteWriter = (weblogic.servlet.jsp.ByteWriter)out;
    	                tag8.setBodyContent((BodyContent) out1);
    	                // Initialize buffered body
    	                tag8.doInitBody();
    	            }
    	            do {

            byteWriter.write(block0Bytes, block0);
 // Example: options A, B and C with selected value B give three radios named fieldName, only B
 // checked, each followed by a newrow of hspace 1; an empty option list gives an empty include.
 for (IOption option : selectObject.getOptions()) { 
            byteWriter.write(block7Bytes, block7);

 {
            com.bea.alsb.console.common.taglibs.form.Element tag9 = null;

            // start tag
                tag9 = new com.bea.alsb.console.common.taglibs.form.Element();
                weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, tag9);
                tag9.setPageContext(pageContext);
                // Nested tags take the include tag as parent so they can reach their container.
                tag9.setParent(tag8);
                tag9.setType((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("radioelement", String.class, "type"));

                tag9.setName(fieldName);

                tag9.setText(option.getFormattedValue());

                tag9.setValue(option.getValue());

                // A radio is checked when the object's selected value equals this option's value
                // by equals.
                tag9.setChecked(selectObject.getSelectedValue().equals(option.getValue()));

                tag9.setOnClick(UIHelper.getClickEventScript(fieldName, selectObject.hasEvent()));

                tag9.setDisabled(disabled);

            // start body
            activeTag = tag9;    
            int result9 = tag9.doStartTag();

    	    if (tag9.doEndTag() == Tag.SKIP_PAGE) {
    	        activeTag = null;
    	        releaseTags(pageContext, tag9);    	        
    	        return;
        	}

    	    activeTag = (JspTag) tag9.getParent();
            weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, tag9);

    	    tag9.release();
            }
            byteWriter.write(block7Bytes, block7);

            // Unlike the hint spacer, this row is parented to the include tag and passed to the
            // helper as tag8.
            if (newRowTag10(request, response, pageContext, activeTag,  tag8)) {
                return;
            }
     byteWriter.write(block0Bytes, block0);
 } 
            byteWriter.write(block6Bytes, block6);

    	            } while (tag8.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
    	        } finally {
    	            if (result8 == BodyTag.EVAL_BODY_BUFFERED) {
    	                out = pageContext.popBody();
    	                byteWriter = (weblogic.servlet.jsp.ByteWriter)out;        
    	            }
    	        }
    	    }

    	    // The include tag ends only after every option has been written.
    	    if (tag8.doEndTag() == Tag.SKIP_PAGE) {
    	        activeTag = null;
    	        releaseTags(pageContext, tag8);    	        
    	        return;
        	}

    	    activeTag = (JspTag) tag8.getParent();
            weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, tag8);

    	    tag8.release();
            }
     byteWriter.write(block0Bytes, block0);
  
                        break;
                    }
                    break;

                // password
                case 3:
                    // Password input: value, size and disabled flag, with no read-only setting.
                    IPasswordObject passwordObject = (IPasswordObject) uiObject;
            byteWriter.write(block2Bytes, block2);

 {
            com.bea.alsb.console.common.taglibs.form.Element tag11 = null;

            // start tag
                tag11 = new com.bea.alsb.console.common.taglibs.form.Element();
                weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, tag11);
                tag11.setPageContext(pageContext);
                tag11.setParent(null);
                tag11.setType((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("password", String.class, "type"));

                tag11.setName(fieldName);

                tag11.setValue(passwordObject.getValue());

                tag11.setSize(passwordObject.getSize());

                tag11.setDisabled(disabled);

            // start body
            activeTag = tag11;    
            int result11 = tag11.doStartTag();

    	    if (tag11.doEndTag() == Tag.SKIP_PAGE) {
    	        activeTag = null;
    	        releaseTags(pageContext, tag11);    	        
    	        return;
        	}

    	    activeTag = (JspTag) tag11.getParent();
            weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, tag11);

    	    tag11.release();
            }
     byteWriter.write(block0Bytes, block0);

                    break;

                // dynamic table
                case 4:
                    // getObjects describes the input columns of the edit row; getRows supplies the
                    // rows already entered, each an array of display strings.
                    IDynamicTableObject dynamicTableObject = (IDynamicTableObject) uiObject;
                    UIObject[] uiobjects = dynamicTableObject.getObjects();
                    List<String[]> rows = dynamicTableObject.getRows();
            byteWriter.write(block2Bytes, block2);

 {
            com.bea.alsb.console.common.taglibs.form.SimpleTable tag12 = null;

            // start tag
                tag12 = new com.bea.alsb.console.common.taglibs.form.SimpleTable();
                weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, tag12);
                tag12.setPageContext(pageContext);
                tag12.setParent(null);

                // Headers are converted by UIHelper, and parsing "false" turns off the table's
                // default width.
                tag12.setHeaders(UIHelper.getDynTableHeaders(dynamicTableObject.getHeaders()));

                tag12.setAllowDefatultTableWidth(Boolean.valueOf(StringUtils.valueOf("false")));

            // start body
            activeTag = tag12;    
            javax.servlet.jsp.JspWriter out2 = null;
            int result12 = tag12.doStartTag();
    	    if (result12 != Tag.SKIP_BODY) {
    	        try {
    	            if (result12 == BodyTag.EVAL_BODY_BUFFERED) {
    	                // buffer body
    	                out2 = pageContext.pushBody();
    	                out = out2;
    	                byteWriter = (weblogic.servlet.jsp.ByteWriter)out;
    	                tag12.setBodyContent((BodyContent) out2);
    	                // Initialize buffered body
    	                tag12.doInitBody();
    	            }
    	            do {

            // The table body opens with the edit row: one cell per input object, then a cell
            // holding the Add button.
            byteWriter.write(block8Bytes, block8);

 {
            com.bea.alsb.console.common.taglibs.form.SimpleTableRow tag13 = null;

            // start tag
                tag13 = new com.bea.alsb.console.common.taglibs.form.SimpleTableRow();
                weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, tag13);
                tag13.setPageContext(pageContext);
                tag13.setParent(tag12);

            // start body
            activeTag = tag13;    
            javax.servlet.jsp.JspWriter out3 = null;
            int result13 = tag13.doStartTag();
    	    if (result13 != Tag.SKIP_BODY) {
    	        try {
    	            if (result13 == BodyTag.EVAL_BODY_BUFFERED) {
    	                // buffer body
    	                out3 = pageContext.pushBody();
    	                out = out3;
    	                byteWriter = (weblogic.servlet.jsp.ByteWriter)out;
    	                tag13.setBodyContent((BodyContent) out3);
    	                // Initialize buffered body
    	                tag13.doInitBody();
    	            }
    	            do {

            byteWriter.write(block0Bytes, block0);
 // Example: a text box and a drop-down give inputs named getDynTableParamName(fieldName, 0) and
 // getDynTableParamName(fieldName, 1), then the Add cell, three cells in all.
 for (int i = 0; i<uiobjects.length; i++) { 
            byteWriter.write(block6Bytes, block6);

 {
            com.bea.alsb.console.common.taglibs.form.SimpleTableCell tag14 = null;

            // start tag
                tag14 = new com.bea.alsb.console.common.taglibs.form.SimpleTableCell();
                weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, tag14);
                tag14.setPageContext(pageContext);
                // Each cell is nested under the edit row, which is nested under the table, so the
                // tags form a three-level parent chain.
                tag14.setParent(tag13);

            // start body
            activeTag = tag14;    
            javax.servlet.jsp.JspWriter out4 = null;
            int result14 = tag14.doStartTag();
    	    if (result14 != Tag.SKIP_BODY) {
    	        try {
    	            if (result14 == BodyTag.EVAL_BODY_BUFFERED) {
    	                // buffer body
    	                out4 = pageContext.pushBody();
    	                out = out4;
    	                byteWriter = (weblogic.servlet.jsp.ByteWriter)out;
    	                tag14.setBodyContent((BodyContent) out4);
    	                // Initialize buffered body
    	                tag14.doInitBody();
    	            }
    	            do {

            byteWriter.write(block0Bytes, block0);
 // Only text boxes (type 0) and selects (type 2) may appear in the edit row; any other type throws
 // after part of the table is written, and the catch block then pops the pushed bodies.
 if (uiobjects[i].getType() == 0) { 
                        ITextBoxObject dynaTextbox = (ITextBoxObject)uiobjects[i]; 
            byteWriter.write(block9Bytes, block9);

 {
            com.bea.alsb.console.common.taglibs.form.Element tag15 = null;

            // start tag
                tag15 = new com.bea.alsb.console.common.taglibs.form.Element();
                weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, tag15);
                tag15.setPageContext(pageContext);
                tag15.setParent(tag14);
                tag15.setType((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("textbox", String.class, "type"));

                // Each input's name combines fieldName with its column index.
                tag15.setName(UIHelper.getDynTableParamName(fieldName, i));

                tag15.setValue(dynaTextbox.getValue());

                tag15.setSize(dynaTextbox.getSize());

                tag15.setDisabled(disabled);

            // start body
            activeTag = tag15;    
            int result15 = tag15.doStartTag();

    	    if (tag15.doEndTag() == Tag.SKIP_PAGE) {
    	        activeTag = null;
    	        releaseTags(pageContext, tag15);    	        
    	        return;
        	}

    	    activeTag = (JspTag) tag15.getParent();
            weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, tag15);

    	    tag15.release();
            }
     byteWriter.write(block0Bytes, block0); 
                } else if (uiobjects[i].getType() == 2) { 
                        ISelectObject dynaSelectbox = (ISelectObject)uiobjects[i];

                        // Inside a dynamic table a select must use display mode 0; any other
                        // display mode throws IllegalStateException.
                        if(dynaSelectbox.getDisplayMode() != 0) {
                            throw new IllegalStateException("Select UIObject with Radio display option is not currently supported");
                        }

                        // The same derived name is used for the menu and for its change event
                        // script.
                        String dynaSelectboxName = UIHelper.getDynTableParamName(fieldName, i); 
            byteWriter.write(block9Bytes, block9);

 {
            com.bea.alsb.console.common.taglibs.form.Element tag16 = null;

            // start tag
                tag16 = new com.bea.alsb.console.common.taglibs.form.Element();
                weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, tag16);
                tag16.setPageContext(pageContext);
                tag16.setParent(tag14);
                tag16.setType((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("menu", String.class, "type"));

                tag16.setName(dynaSelectboxName);

                tag16.setList(UIHelper.getSelectMenu(dynaSelectbox.getOptions()));

                tag16.setSize(Integer.valueOf(StringUtils.valueOf("1")));

                tag16.setCheckedValues(UIHelper.getMenuSelection(dynaSelectbox.getSelectedValue()));

                tag16.setEvent(UIHelper.getChangeEventScript(dynaSelectboxName, dynaSelectbox.hasEvent()));

                tag16.setDisabled(disabled);

            // start body
            activeTag = tag16;    
            int result16 = tag16.doStartTag();

    	    if (tag16.doEndTag() == Tag.SKIP_PAGE) {
    	        activeTag = null;
    	        releaseTags(pageContext, tag16);    	        
    	        return;
        	}

    	    activeTag = (JspTag) tag16.getParent();
            weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, tag16);

    	    tag16.release();
            }
     byteWriter.write(block0Bytes, block0); 
                } else { 
                    throw new IllegalStateException("Unsupported type UIObject in DynamicTableObject");
                } 
            byteWriter.write(block6Bytes, block6);

    	            } while (tag14.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
    	        } finally {
    	            if (result14 == BodyTag.EVAL_BODY_BUFFERED) {
    	                out = pageContext.popBody();
    	                byteWriter = (weblogic.servlet.jsp.ByteWriter)out;        
    	            }
    	        }
    	    }

    	    if (tag14.doEndTag() == Tag.SKIP_PAGE) {
    	        activeTag = null;
    	        releaseTags(pageContext, tag14);    	        
    	        return;
        	}

    	    activeTag = (JspTag) tag14.getParent();
            weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, tag14);

    	    tag14.release();
            }
     byteWriter.write(block0Bytes, block0);
 } 
            // Block 10 is the whitespace before the cell holding the Add button.
            byteWriter.write(block10Bytes, block10);

 {
            com.bea.alsb.console.common.taglibs.form.SimpleTableCell tag17 = null;

            // start tag
                tag17 = new com.bea.alsb.console.common.taglibs.form.SimpleTableCell();
                weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, tag17);
                tag17.setPageContext(pageContext);
                tag17.setParent(tag13);

            // start body
            activeTag = tag17;    
            javax.servlet.jsp.JspWriter out5 = null;
            int result17 = tag17.doStartTag();
    	    if (result17 != Tag.SKIP_BODY) {
    	        try {
    	            if (result17 == BodyTag.EVAL_BODY_BUFFERED) {
    	                // buffer body
    	                out5 = pageContext.pushBody();
    	                out = out5;
    	                byteWriter = (weblogic.servlet.jsp.ByteWriter)out;
    	                tag17.setBodyContent((BodyContent) out5);
    	                // Initialize buffered body
    	                tag17.doInitBody();
    	            }
    	            do {

            byteWriter.write(block9Bytes, block9);

 {
            com.bea.alsb.console.common.taglibs.form.SubmitButton tag18 = null;

            // start tag
                tag18 = new com.bea.alsb.console.common.taglibs.form.SubmitButton();
                weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, tag18);
                tag18.setPageContext(pageContext);
                tag18.setParent(tag17);

                // The Add button is tied to the form by formName, submits under the name
                // submit_tpt_addrow, and carries fieldName as its value, so each table's button
                // carries that table's field name.
                tag18.setForm(formName);

                tag18.setLabel(Text.ADD);

                tag18.setName("submit_tpt_addrow");

                tag18.setValue(fieldName);

                tag18.setDisabled(disabled);

            // start body
            activeTag = tag18;    
            int result18 = tag18.doStartTag();

    	    if (tag18.doEndTag() == Tag.SKIP_PAGE) {
    	        activeTag = null;
    	        releaseTags(pageContext, tag18);    	        
    	        return;
        	}

    	    activeTag = (JspTag) tag18.getParent();
            weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, tag18);

    	    tag18.release();
            }
            byteWriter.write(block6Bytes, block6);

    	            } while (tag17.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
    	        } finally {
    	            if (result17 == BodyTag.EVAL_BODY_BUFFERED) {
    	                out = pageContext.popBody();
    	                byteWriter = (weblogic.servlet.jsp.ByteWriter)out;        
    	            }
    	        }
    	    }

    	    if (tag17.doEndTag() == Tag.SKIP_PAGE) {
    	        activeTag = null;
    	        releaseTags(pageContext, tag17);    	        
    	        return;
        	}

    	    activeTag = (JspTag) tag17.getParent();
            weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, tag17);

    	    tag17.release();
            }
            byteWriter.write(block11Bytes, block11);

    	            } while (tag13.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
    	        } finally {
    	            if (result13 == BodyTag.EVAL_BODY_BUFFERED) {
    	                out = pageContext.popBody();
    	                byteWriter = (weblogic.servlet.jsp.ByteWriter)out;        
    	            }
    	        }
    	    }

    	    if (tag13.doEndTag() == Tag.SKIP_PAGE) {
    	        activeTag = null;
    	        releaseTags(pageContext, tag13);    	        
    	        return;
        	}

    	    activeTag = (JspTag) tag13.getParent();
            weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, tag13);

    	    tag13.release();
            }
            byteWriter.write(block11Bytes, block11);
     byteWriter.write(block0Bytes, block0); 
                // One display row is written per entry of rows; an empty list leaves only the edit
                // row, and three entries give three rows below it.
                for (int rowCount = 0; rowCount < rows.size(); rowCount++) { 
                        String[] row = rows.get(rowCount); 
            byteWriter.write(block6Bytes, block6);

 {
            com.bea.alsb.console.common.taglibs.form.SimpleTableRow tag19 = null;

            // start tag
                tag19 = new com.bea.alsb.console.common.taglibs.form.SimpleTableRow();
                weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, tag19);
                tag19.setPageContext(pageContext);
                // Display rows hang directly off the table tag, as siblings of the edit row.
                tag19.setParent(tag12);

            // start body
            activeTag = tag19;    
            javax.servlet.jsp.JspWriter out6 = null;
            int result19 = tag19.doStartTag();
    	    if (result19 != Tag.SKIP_BODY) {
    	        try {
    	            if (result19 == BodyTag.EVAL_BODY_BUFFERED) {
    	                // buffer body
    	                out6 = pageContext.pushBody();
    	                out = out6;
    	                byteWriter = (weblogic.servlet.jsp.ByteWriter)out;
    	                tag19.setBodyContent((BodyContent) out6);
    	                // Initialize buffered body
    	                tag19.doInitBody();
    	            }
    	            do {

            byteWriter.write(block0Bytes, block0);
 // Each string becomes a label cell and a final cell holds the delete link, so a row of n strings
 // gets n + 1 cells.
 for (String column : row) { 
            byteWriter.write(block9Bytes, block9);

 {
            com.bea.alsb.console.common.taglibs.form.SimpleTableCell tag20 = null;

            // start tag
                tag20 = new com.bea.alsb.console.common.taglibs.form.SimpleTableCell();
                weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, tag20);
                tag20.setPageContext(pageContext);
                tag20.setParent(tag19);

            // start body
            activeTag = tag20;    
            javax.servlet.jsp.JspWriter out7 = null;
            int result20 = tag20.doStartTag();
    	    if (result20 != Tag.SKIP_BODY) {
    	        try {
    	            if (result20 == BodyTag.EVAL_BODY_BUFFERED) {
    	                // buffer body
    	                out7 = pageContext.pushBody();
    	                out = out7;
    	                byteWriter = (weblogic.servlet.jsp.ByteWriter)out;
    	                tag20.setBodyContent((BodyContent) out7);
    	                // Initialize buffered body
    	                tag20.doInitBody();
    	            }
    	            do {

            byteWriter.write(block7Bytes, block7);

 {
            com.bea.alsb.console.common.taglibs.form.Element tag21 = null;

            // start tag
                tag21 = new com.bea.alsb.console.common.taglibs.form.Element();
                weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, tag21);
                tag21.setPageContext(pageContext);
                tag21.setParent(tag20);
                // A label shows the stored string as text, so entered rows cannot be edited in
                // place.
                tag21.setType((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("label", String.class, "type"));

                tag21.setValue(column);

            // start body
            activeTag = tag21;    
            int result21 = tag21.doStartTag();

    	    if (tag21.doEndTag() == Tag.SKIP_PAGE) {
    	        activeTag = null;
    	        releaseTags(pageContext, tag21);    	        
    	        return;
        	}

    	    activeTag = (JspTag) tag21.getParent();
            weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, tag21);

    	    tag21.release();
            }
            byteWriter.write(block9Bytes, block9);

    	            } while (tag20.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
    	        } finally {
    	            if (result20 == BodyTag.EVAL_BODY_BUFFERED) {
    	                out = pageContext.popBody();
    	                byteWriter = (weblogic.servlet.jsp.ByteWriter)out;        
    	            }
    	        }
    	    }

    	    if (tag20.doEndTag() == Tag.SKIP_PAGE) {
    	        activeTag = null;
    	        releaseTags(pageContext, tag20);    	        
    	        return;
        	}

    	    activeTag = (JspTag) tag20.getParent();
            weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, tag20);

    	    tag20.release();
            }
            byteWriter.write(block0Bytes, block0);
 } 
            byteWriter.write(block9Bytes, block9);

 {
            com.bea.alsb.console.common.taglibs.form.SimpleTableCell tag22 = null;

            // start tag
                tag22 = new com.bea.alsb.console.common.taglibs.form.SimpleTableCell();
                weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, tag22);
                tag22.setPageContext(pageContext);
                tag22.setParent(tag19);

            // start body
            activeTag = tag22;    
            javax.servlet.jsp.JspWriter out8 = null;
            int result22 = tag22.doStartTag();
    	    if (result22 != Tag.SKIP_BODY) {
    	        try {
    	            if (result22 == BodyTag.EVAL_BODY_BUFFERED) {
    	                // buffer body
    	                out8 = pageContext.pushBody();
    	                out = out8;
    	                byteWriter = (weblogic.servlet.jsp.ByteWriter)out;
    	                tag22.setBodyContent((BodyContent) out8);
    	                // Initialize buffered body
    	                tag22.doInitBody();
    	            }
    	            do {

            byteWriter.write(block7Bytes, block7);

 {
            com.bea.alsb.console.common.taglibs.form.Element tag23 = null;

            // start tag
                tag23 = new com.bea.alsb.console.common.taglibs.form.Element();
                weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, tag23);
                tag23.setPageContext(pageContext);
                tag23.setParent(tag22);
                tag23.setType((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("include", String.class, "type"));

                // The delete cell's content is centred and uses the nopaddinginclude class.
                tag23.setAlign((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("center", String.class, "align"));

                tag23.setClass((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("nopaddinginclude", String.class, "class"));

            // start body
            activeTag = tag23;    
            javax.servlet.jsp.JspWriter out9 = null;
            int result23 = tag23.doStartTag();
    	    if (result23 != Tag.SKIP_BODY) {
    	        try {
    	            if (result23 == BodyTag.EVAL_BODY_BUFFERED) {
    	                // buffer body
    	                out9 = pageContext.pushBody();
    	                out = out9;
    	                byteWriter = (weblogic.servlet.jsp.ByteWriter)out;
    	                tag23.setBodyContent((BodyContent) out9);
    	                // Initialize buffered body
    	                tag23.doInitBody();
    	            }
    	            do {

            // The delete link is built by UIHelper from the form name, the rewritten submit name
            // submit_tpt_delrow and a row name from fieldName and rowCount, so each row's link
            // names its own row; a null result prints as null.
            byteWriter.write(block12Bytes, block12);

            ((JspWriter)out).print(String.valueOf(UIHelper.getDeleteUrlWithImage(formName, Utils.rewriteName(pageContext, "submit_tpt_delrow"), UIHelper.getDynTableRowName(fieldName, rowCount), request)));

            byteWriter.write(block7Bytes, block7);

    	            } while (tag23.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
    	        } finally {
    	            if (result23 == BodyTag.EVAL_BODY_BUFFERED) {
    	                out = pageContext.popBody();
    	                byteWriter = (weblogic.servlet.jsp.ByteWriter)out;        
    	            }
    	        }
    	    }

    	    if (tag23.doEndTag() == Tag.SKIP_PAGE) {
    	        activeTag = null;
    	        releaseTags(pageContext, tag23);    	        
    	        return;
        	}

    	    activeTag = (JspTag) tag23.getParent();
            weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, tag23);

    	    tag23.release();
            }
            byteWriter.write(block9Bytes, block9);

    	            } while (tag22.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
    	        } finally {
    	            if (result22 == BodyTag.EVAL_BODY_BUFFERED) {
    	                out = pageContext.popBody();
    	                byteWriter = (weblogic.servlet.jsp.ByteWriter)out;        
    	            }
    	        }
    	    }

    	    if (tag22.doEndTag() == Tag.SKIP_PAGE) {
    	        activeTag = null;
    	        releaseTags(pageContext, tag22);    	        
    	        return;
        	}

    	    activeTag = (JspTag) tag22.getParent();
            weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, tag22);

    	    tag22.release();
            }
            byteWriter.write(block6Bytes, block6);

    	            } while (tag19.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
    	        } finally {
    	            if (result19 == BodyTag.EVAL_BODY_BUFFERED) {
    	                out = pageContext.popBody();
    	                byteWriter = (weblogic.servlet.jsp.ByteWriter)out;        
    	            }
    	        }
    	    }

    	    if (tag19.doEndTag() == Tag.SKIP_PAGE) {
    	        activeTag = null;
    	        releaseTags(pageContext, tag19);    	        
    	        return;
        	}

    	    activeTag = (JspTag) tag19.getParent();
            weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, tag19);

    	    tag19.release();
            }
     byteWriter.write(block0Bytes, block0); 
                } 
            // The table's after-body and end tags run only after the edit row and every display
            // row are written.
            byteWriter.write(block2Bytes, block2);

    	            } while (tag12.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
    	        } finally {
    	            if (result12 == BodyTag.EVAL_BODY_BUFFERED) {
    	                out = pageContext.popBody();
    	                byteWriter = (weblogic.servlet.jsp.ByteWriter)out;        
    	            }
    	        }
    	    }

    	    if (tag12.doEndTag() == Tag.SKIP_PAGE) {
    	        activeTag = null;
    	        releaseTags(pageContext, tag12);    	        
    	        return;
        	}

    	    activeTag = (JspTag) tag12.getParent();
            weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, tag12);

    	    tag12.release();
            }
     byteWriter.write(block0Bytes, block0);

                    break;

                // text box with resource browser
                case 6:
                    // Text box with a resource browser: a text box, an optional Browse button
                    // whose tool tip depends on the type id, and a hidden copy of the value when
                    // disabled.
                    IBrowserTextBoxObject browserTextBoxObject = (IBrowserTextBoxObject) uiObject;
                    final String typeId = browserTextBoxObject.getTypeId();
                    Text buttonToolTip = UIHelper.getBrowseButtonToolTip(typeId);

                  
                    // A resource query narrows what the browser offers; without one the session is
                    // not touched.
                    final ResourceQuery resourceQuery = browserTextBoxObject.getResourceQuery();
                    if (resourceQuery != null) {

                        List<Ref> refs = UIHelper.getBrowserFilterRefsFromQuery(typeId, resourceQuery, request);
                        // The filter lives in the session under "console.support.browserfilter";
                        // it is created and stored on first use, and later fields add entries to
                        // the same object.
                        BrowserFilter.DefaultFilter browserFilter =
                                (BrowserFilter.DefaultFilter)session.getAttribute("console.support.browserfilter");
                        if (browserFilter == null) {
                            browserFilter =new BrowserFilter.DefaultFilter();
                            session.setAttribute("console.support.browserfilter", browserFilter);
                        } 
                        // The query's refs are stored under paramName, the same key passed to the
                        // browse URL below.
                        browserFilter.putFilter(paramName, refs);
                    }

                    // Declared without values; browseUrl is assigned only when both the page label
                    // and the portlet name are found.
                    String browseUrl;
                    String helperPageLabel;
                    String helperPortletName;
            byteWriter.write(block2Bytes, block2);

 {
            com.bea.alsb.console.common.taglibs.form.Element tag24 = null;

            // start tag
                tag24 = new com.bea.alsb.console.common.taglibs.form.Element();
                weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, tag24);
                tag24.setPageContext(pageContext);
                tag24.setParent(null);
                tag24.setType((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("include", String.class, "type"));

            // start body
            activeTag = tag24;    
            javax.servlet.jsp.JspWriter out10 = null;
            int result24 = tag24.doStartTag();
    	    if (result24 != Tag.SKIP_BODY) {
    	        try {
    	            if (result24 == BodyTag.EVAL_BODY_BUFFERED) {
    	                // buffer body
    	                out10 = pageContext.pushBody();
    	                out = out10;
    	                byteWriter = (weblogic.servlet.jsp.ByteWriter)out;
    	                tag24.setBodyContent((BodyContent) out10);
    	                // Initialize buffered body
    	                tag24.doInitBody();
    	            }
    	            do {

            byteWriter.write(block11Bytes, block11);

 {
            com.bea.alsb.console.common.taglibs.form.Element tag25 = null;

            // start tag
                tag25 = new com.bea.alsb.console.common.taglibs.form.Element();
                weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, tag25);
                tag25.setPageContext(pageContext);
                tag25.setParent(tag24);
                tag25.setType((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("textbox", String.class, "type"));

                tag25.setName(fieldName);

                tag25.setValue(browserTextBoxObject.getValue());

                tag25.setSize(browserTextBoxObject.getSize());

                // The box is read-only only when the object has an event and the field is
                // required; either alone leaves it editable.
                tag25.setReadonly(browserTextBoxObject.hasEvent() && field.isRequired());

                tag25.setDisabled(disabled);

                // The change script is set for every browser text box; hasEvent is handed to
                // UIHelper along with the name.
                tag25.setEvent(UIHelper.getChangeEventScript(fieldName, browserTextBoxObject.hasEvent()));

            // start body
            activeTag = tag25;    
            int result25 = tag25.doStartTag();

    	    if (tag25.doEndTag() == Tag.SKIP_PAGE) {
    	        activeTag = null;
    	        releaseTags(pageContext, tag25);    	        
    	        return;
        	}

    	    activeTag = (JspTag) tag25.getParent();
            weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, tag25);

    	    tag25.release();
            }
            byteWriter.write(block11Bytes, block11);
    // Example: when either the page label or the portlet name for typeId is null, no Browse button
    // is written and only the text box appears.
    helperPageLabel = UIHelper.getBrowserPageLabel(typeId);
                    helperPortletName = UIHelper.getBrowserPortletName(typeId);
                    if (helperPageLabel != null && helperPortletName != null) {
                        // The URL carries resourceTypeId set to typeId as its one extra parameter,
                        // together with paramName, formName and the current value.
                        browseUrl = UIHelper.getBrowserUrl(pageContext, helperPageLabel, helperPortletName, paramName, new String[]{"resourceTypeId"}, new String[]{typeId}, formName, browserTextBoxObject.getValue());
            byteWriter.write(block9Bytes, block9);

 {
            com.bea.alsb.console.common.taglibs.form.ActionButton tag26 = null;

            // start tag
                tag26 = new com.bea.alsb.console.common.taglibs.form.ActionButton();
                weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, tag26);
                tag26.setPageContext(pageContext);
                tag26.setParent(tag24);

                // The button's label is Text.BROWSE, its action the URL just built and its title
                // the type-specific tool tip.
                tag26.setLabel(Text.BROWSE);

                tag26.setAction(browseUrl);

                tag26.setTitle(buttonToolTip);

                tag26.setDisabled(disabled);

            // start body
            activeTag = tag26;    
            int result26 = tag26.doStartTag();

    	    if (tag26.doEndTag() == Tag.SKIP_PAGE) {
    	        activeTag = null;
    	        releaseTags(pageContext, tag26);    	        
    	        return;
        	}

    	    activeTag = (JspTag) tag26.getParent();
            weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, tag26);

    	    tag26.release();
            }
            byteWriter.write(block11Bytes, block11);
 } 
            // Block 5 closes the include body after the optional button.
            byteWriter.write(block5Bytes, block5);

    	            } while (tag24.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
    	        } finally {
    	            if (result24 == BodyTag.EVAL_BODY_BUFFERED) {
    	                out = pageContext.popBody();
    	                byteWriter = (weblogic.servlet.jsp.ByteWriter)out;        
    	            }
    	        }
    	    }

    	    if (tag24.doEndTag() == Tag.SKIP_PAGE) {
    	        activeTag = null;
    	        releaseTags(pageContext, tag24);    	        
    	        return;
        	}

    	    activeTag = (JspTag) tag24.getParent();
            weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, tag24);

    	    tag24.release();
            }
     byteWriter.write(block0Bytes, block0);

                    // Browsers do not submit disabled controls, so when the field is disabled a
                    // hidden input named fieldName carries the current value back with the form.
                    if (disabled)
                        { 
            byteWriter.write(block11Bytes, block11);

 {
            com.bea.alsb.console.common.taglibs.form.Element tag27 = null;

            // start tag
                tag27 = new com.bea.alsb.console.common.taglibs.form.Element();
                weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, tag27);
                tag27.setPageContext(pageContext);
                tag27.setParent(null);
                tag27.setType((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("hidden", String.class, "type"));

                tag27.setName(fieldName);

                tag27.setValue(browserTextBoxObject.getValue());

            // start body
            activeTag = tag27;    
            int result27 = tag27.doStartTag();

    	    if (tag27.doEndTag() == Tag.SKIP_PAGE) {
    	        activeTag = null;
    	        releaseTags(pageContext, tag27);    	        
    	        return;
        	}

    	    activeTag = (JspTag) tag27.getParent();
            weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, tag27);

    	    tag27.release();
            }
     byteWriter.write(block0Bytes, block0);
 } 
                    break;

                // text area, text area with hint
                case 7:
                // Types 7 and 11 share this code; type 11 adds a hint above the text area in the
                // same way type 8 does for text boxes.
                case 11:
                    ITextAreaObject textAreaObject = (ITextAreaObject) uiObject;
            byteWriter.write(block2Bytes, block2);
     // Only a type 11 object is cast to IHintTextAreaObject, inside this branch.
     if (uiObject.getType() == 11) { 
            byteWriter.write(block2Bytes, block2);

 {
            com.bea.alsb.console.common.taglibs.form.Element tag3 = null;

            // start tag
                tag3 = new com.bea.alsb.console.common.taglibs.form.Element();
                weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, tag3);
                tag3.setPageContext(pageContext);
                tag3.setParent(null);
                tag3.setType((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("include", String.class, "type"));

                tag3.setWidth((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("100%", String.class, "width"));

            // start body
            activeTag = tag3;    
            javax.servlet.jsp.JspWriter out11 = null;
            int result3 = tag3.doStartTag();
    	    if (result3 != Tag.SKIP_BODY) {
    	        try {
    	            if (result3 == BodyTag.EVAL_BODY_BUFFERED) {
    	                // buffer body
    	                out11 = pageContext.pushBody();
    	                out = out11;
    	                byteWriter = (weblogic.servlet.jsp.ByteWriter)out;
    	                tag3.setBodyContent((BodyContent) out11);
    	                // Initialize buffered body
    	                tag3.doInitBody();
    	            }
    	            do {

            byteWriter.write(block3Bytes, block3);

            ((JspWriter)out).print(String.valueOf(((IHintTextAreaObject)textAreaObject).getHint()));

            byteWriter.write(block4Bytes, block4);

    	            } while (tag3.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
    	        } finally {
    	            if (result3 == BodyTag.EVAL_BODY_BUFFERED) {
    	                out = pageContext.popBody();
    	                byteWriter = (weblogic.servlet.jsp.ByteWriter)out;        
    	            }
    	        }
    	    }

    	    if (tag3.doEndTag() == Tag.SKIP_PAGE) {
    	        activeTag = null;
    	        releaseTags(pageContext, tag3);    	        
    	        return;
        	}

    	    activeTag = (JspTag) tag3.getParent();
            weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, tag3);

    	    tag3.release();
            }
     byteWriter.write(block2Bytes, block2);

            // Spacer row between the hint and the text area, with the same hspace and stop-on-true
            // handling as the text box case.
            if (newRowTag4(request, response, pageContext, activeTag,  null)) {
                return;
            }
     byteWriter.write(block2Bytes, block2);
 } 
            byteWriter.write(block5Bytes, block5);

 {
            com.bea.alsb.console.common.taglibs.form.Element tag5 = null;

            // start tag
                tag5 = new com.bea.alsb.console.common.taglibs.form.Element();
                weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, tag5);
                tag5.setPageContext(pageContext);
                tag5.setParent(null);
                // A multiline element takes its columns and rows from the object, and read-only
                // from getReadOnly.
                tag5.setType((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("multiline", String.class, "type"));

                tag5.setName(fieldName);

                tag5.setValue(textAreaObject.getValue());

                tag5.setCols(textAreaObject.getNumCols());

                tag5.setRows(textAreaObject.getNumRows());

                tag5.setReadonly(textAreaObject.getReadOnly());

                tag5.setDisabled(disabled);

            // start body
            activeTag = tag5;    
            int result5 = tag5.doStartTag();

    	    if (tag5.doEndTag() == Tag.SKIP_PAGE) {
    	        activeTag = null;
    	        releaseTags(pageContext, tag5);    	        
    	        return;
        	}

    	    activeTag = (JspTag) tag5.getParent();
            weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, tag5);

    	    tag5.release();
            }
     byteWriter.write(block0Bytes, block0);

                    break;

                // file browser
                case 12:
                    // File browser: a file input, optionally a text area showing the current
                    // content, and a hidden copy of the value when disabled.
                    final IFileBrowserObject fileBrowserObject = (IFileBrowserObject) uiObject;
            byteWriter.write(block2Bytes, block2);

 {
            com.bea.alsb.console.common.taglibs.form.Element tag28 = null;

            // start tag
                tag28 = new com.bea.alsb.console.common.taglibs.form.Element();
                weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, tag28);
                tag28.setPageContext(pageContext);
                tag28.setParent(null);
                tag28.setType((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("include", String.class, "type"));

            // start body
            activeTag = tag28;    
            javax.servlet.jsp.JspWriter out12 = null;
            int result28 = tag28.doStartTag();
    	    if (result28 != Tag.SKIP_BODY) {
    	        try {
    	            if (result28 == BodyTag.EVAL_BODY_BUFFERED) {
    	                // buffer body
    	                out12 = pageContext.pushBody();
    	                out = out12;
    	                byteWriter = (weblogic.servlet.jsp.ByteWriter)out;
    	                tag28.setBodyContent((BodyContent) out12);
    	                // Initialize buffered body
    	                tag28.doInitBody();
    	            }
    	            do {

            byteWriter.write(block11Bytes, block11);

 {
            com.bea.alsb.console.common.taglibs.form.Element tag29 = null;

            // start tag
                tag29 = new com.bea.alsb.console.common.taglibs.form.Element();
                weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, tag29);
                tag29.setPageContext(pageContext);
                tag29.setParent(tag28);
                tag29.setType((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("file", String.class, "type"));

                // The file input's name is formatted from fieldName by UIHelper, leaving fieldName
                // itself to the text area and the hidden field.
                tag29.setName(UIHelper.getFormatedFileFieldName(fieldName));

                tag29.setValue(Text.BROWSE);

                tag29.setSize(fileBrowserObject.getSize());

                // Same rule as the browser text box: read-only only when there is an event and the
                // field is required; the text area below uses it too.
                tag29.setReadonly(fileBrowserObject.hasEvent() && field.isRequired());

                tag29.setDisabled(disabled);

                tag29.setEvent(UIHelper.getChangeEventScript(fieldName, fileBrowserObject.hasEvent()));

            // start body
            activeTag = tag29;    
            int result29 = tag29.doStartTag();

    	    if (tag29.doEndTag() == Tag.SKIP_PAGE) {
    	        activeTag = null;
    	        releaseTags(pageContext, tag29);    	        
    	        return;
        	}

    	    activeTag = (JspTag) tag29.getParent();
            weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, tag29);

    	    tag29.release();
            }
            byteWriter.write(block11Bytes, block11);
 // The text area and its spacer are written unless the object asks to hide the text area.
 if (!fileBrowserObject.getHideTextArea()) { 
                        byte[] valueObj = fileBrowserObject.getValue();
                        String valueStr = fileBrowserObject.getStringValue();
                        // The string form wins when it is present. Otherwise the raw bytes are
                        // decoded as UTF-8, the encoding the page is written in.
                        if (valueStr==null && (valueObj!= null)) {
                            // When both forms are null, valueStr stays null and is passed as the
                            // text area's value.
                            valueStr = new String(valueObj, originalEncoding);
                        } 
            byteWriter.write(block6Bytes, block6);

            // A spacer row of hspace 10, parented to the include tag, separates the file input
            // from the text area.
            if (newRowTag30(request, response, pageContext, activeTag,  tag28)) {
                return;
            }
     byteWriter.write(block13Bytes, block13);
 {
            com.bea.alsb.console.common.taglibs.form.Element tag31 = null;

            // start tag
                tag31 = new com.bea.alsb.console.common.taglibs.form.Element();
                weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, tag31);
                tag31.setPageContext(pageContext);
                tag31.setParent(tag28);
                tag31.setType((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("multiline", String.class, "type"));

                // The text area, not the file input, is named fieldName, so the text value is what
                // comes back under that name.
                tag31.setName(fieldName);

                tag31.setValue(valueStr);

                tag31.setCols(fileBrowserObject.getColumnSize());

                tag31.setRows(fileBrowserObject.getRowSize());

                tag31.setWrap((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("off", String.class, "wrap"));

                tag31.setReadonly(fileBrowserObject.hasEvent() && field.isRequired());

                tag31.setDisabled(disabled);

                tag31.setEvent(UIHelper.getChangeEventScript(fieldName, fileBrowserObject.hasEvent()));

            // start body
            activeTag = tag31;    
            int result31 = tag31.doStartTag();

    	    if (tag31.doEndTag() == Tag.SKIP_PAGE) {
    	        activeTag = null;
    	        releaseTags(pageContext, tag31);    	        
    	        return;
        	}

    	    activeTag = (JspTag) tag31.getParent();
            weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, tag31);

    	    tag31.release();
            }
     byteWriter.write(block14Bytes, block14); 
                    } 
            byteWriter.write(block2Bytes, block2);

    	            } while (tag28.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
    	        } finally {
    	            if (result28 == BodyTag.EVAL_BODY_BUFFERED) {
    	                out = pageContext.popBody();
    	                byteWriter = (weblogic.servlet.jsp.ByteWriter)out;        
    	            }
    	        }
    	    }

    	    if (tag28.doEndTag() == Tag.SKIP_PAGE) {
    	        activeTag = null;
    	        releaseTags(pageContext, tag28);    	        
    	        return;
        	}

    	    activeTag = (JspTag) tag28.getParent();
            weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, tag28);

    	    tag28.release();
            }
     byteWriter.write(block0Bytes, block0);

                    // The hidden copy is written only when the field is disabled and getValue
                    // returns non-null bytes; it is named fieldName, like the text area.
                    if (disabled && fileBrowserObject != null && fileBrowserObject.getValue() != null)
                        { 
            byteWriter.write(block11Bytes, block11);

 {
            com.bea.alsb.console.common.taglibs.form.Element tag32 = null;

            // start tag
                tag32 = new com.bea.alsb.console.common.taglibs.form.Element();
                weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, tag32);
                tag32.setPageContext(pageContext);
                tag32.setParent(null);
                tag32.setType((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("hidden", String.class, "type"));

                tag32.setName(fieldName);

                tag32.setValue(fileBrowserObject.getValue());

            // start body
            activeTag = tag32;    
            int result32 = tag32.doStartTag();

    	    if (tag32.doEndTag() == Tag.SKIP_PAGE) {
    	        activeTag = null;
    	        releaseTags(pageContext, tag32);    	        
    	        return;
        	}

    	    activeTag = (JspTag) tag32.getParent();
            weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, tag32);

    	    tag32.release();
            }
     byteWriter.write(block0Bytes, block0);
 } 
                    break;

                // Types not listed above land here, and the exception goes to the catch block like
                // any other failure.
                default:
                    throw new IllegalStateException("Unsupported TransportUIObject TYPE");
            }

        } catch(Throwable t) {
            // SkipPageException ends the page quietly, with no unwinding or error handling.
            if (t instanceof SkipPageException)  return; 
            while (out != null && out != originalOut) out = pageContext.popBody();
            // Releases the chain from activeTag upward; finished tags were already stepped past,
            // so only tags still open at the failure are released.
            releaseTags(pageContext, activeTag);
            // The page context was created without an error page URL; what happens next is up to
            // handlePageException.
            pageContext.handlePageException(t);            

            return;
        }

    }

    /**
     * Writes one newrow Element with hspace 2 and no parent. pageContext.getOut() returns the most
     * recently pushed writer, so the row lands inside any body the caller is buffering. Returns
     * true, after releasing the tag, when its doEndTag asks to skip the page; otherwise cleans the
     * tag up and returns false. The parent argument is not used.
     */
    private boolean newRowTag1( ServletRequest request, ServletResponse response,  javax.servlet.jsp.PageContext pageContext,  javax.servlet.jsp.tagext.JspTag activeTag, javax.servlet.jsp.tagext.JspTag parent) throws Throwable {
    JspTag currentTag = activeTag;
    JspWriter out = pageContext.getOut();
    weblogic.servlet.jsp.ByteWriter byteWriter = (weblogic.servlet.jsp.ByteWriter)out;

            com.bea.alsb.console.common.taglibs.form.Element tag1 = null;
            int result1 = 0;

                    if(tag1 == null) {
                        tag1 = new com.bea.alsb.console.common.taglibs.form.Element();
                        weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, tag1);
                    }
                    tag1.setPageContext(pageContext);
                    tag1.setParent(null);
            tag1.setType((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("newrow", String.class, "type"));

            // The literal "2" is parsed to the integer 2 for the horizontal space.
            tag1.setHspace(Integer.valueOf(StringUtils.valueOf("2")));

            // start body
            currentTag = tag1;    
            result1 = tag1.doStartTag();
    	    // The start result is not consulted; a bodiless tag goes straight to doEndTag.
    	    if (tag1.doEndTag() == Tag.SKIP_PAGE) {
    	        currentTag = null;
    	        releaseTags(pageContext, tag1);
    	        return true;
            }
    	    currentTag = (JspTag) tag1.getParent();
            weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, tag1);
    	    tag1.release();
    	        return false;

    }
    /**
     * Spacer for the text area hint: hspace 2 and no parent, with the same true-means-stop result
     * as newRowTag1.
     */
    private boolean newRowTag4( ServletRequest request, ServletResponse response,  javax.servlet.jsp.PageContext pageContext,  javax.servlet.jsp.tagext.JspTag activeTag, javax.servlet.jsp.tagext.JspTag parent) throws Throwable {
    JspTag currentTag = activeTag;
    JspWriter out = pageContext.getOut();
    weblogic.servlet.jsp.ByteWriter byteWriter = (weblogic.servlet.jsp.ByteWriter)out;

            com.bea.alsb.console.common.taglibs.form.Element tag4 = null;
            int result4 = 0;

                    if(tag4 == null) {
                        tag4 = new com.bea.alsb.console.common.taglibs.form.Element();
                        weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, tag4);
                    }
                    tag4.setPageContext(pageContext);
                    tag4.setParent(null);
            tag4.setType((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("newrow", String.class, "type"));

            tag4.setHspace(Integer.valueOf(StringUtils.valueOf("2")));

            // start body
            currentTag = tag4;    
            result4 = tag4.doStartTag();
    	    if (tag4.doEndTag() == Tag.SKIP_PAGE) {
    	        currentTag = null;
    	        releaseTags(pageContext, tag4);
    	        return true;
            }
    	    currentTag = (JspTag) tag4.getParent();
            weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, tag4);
    	    tag4.release();
    	        return false;

    }
    /**
     * Spacer after each radio button: parented to the include tag passed in, hspace 1; returns
     * true when the page must stop.
     */
    private boolean newRowTag10( ServletRequest request, ServletResponse response,  javax.servlet.jsp.PageContext pageContext,  javax.servlet.jsp.tagext.JspTag activeTag, com.bea.alsb.console.common.taglibs.form.Element parent) throws Throwable {
    JspTag currentTag = activeTag;
    JspWriter out = pageContext.getOut();
    weblogic.servlet.jsp.ByteWriter byteWriter = (weblogic.servlet.jsp.ByteWriter)out;

            com.bea.alsb.console.common.taglibs.form.Element tag10 = null;
            int result10 = 0;

                    if(tag10 == null) {
                        tag10 = new com.bea.alsb.console.common.taglibs.form.Element();
                        weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, tag10);
                    }
                    tag10.setPageContext(pageContext);
                    // Unlike the first two helpers, this one uses its parent argument.
                    tag10.setParent(parent);
            tag10.setType((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("newrow", String.class, "type"));

            tag10.setHspace(Integer.valueOf(StringUtils.valueOf("1")));

            // start body
            currentTag = tag10;    
            result10 = tag10.doStartTag();
    	    if (tag10.doEndTag() == Tag.SKIP_PAGE) {
    	        currentTag = null;
    	        releaseTags(pageContext, tag10);
    	        return true;
            }
    	    currentTag = (JspTag) tag10.getParent();
            weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, tag10);
    	    tag10.release();
    	        return false;

    }
    /**
     * Spacer before the file text area: parented to the include tag passed in, hspace 10; returns
     * true when the page must stop.
     */
    private boolean newRowTag30( ServletRequest request, ServletResponse response,  javax.servlet.jsp.PageContext pageContext,  javax.servlet.jsp.tagext.JspTag activeTag, com.bea.alsb.console.common.taglibs.form.Element parent) throws Throwable {
    JspTag currentTag = activeTag;
    JspWriter out = pageContext.getOut();
    weblogic.servlet.jsp.ByteWriter byteWriter = (weblogic.servlet.jsp.ByteWriter)out;

            com.bea.alsb.console.common.taglibs.form.Element tag30 = null;
            int result30 = 0;

                    if(tag30 == null) {
                        tag30 = new com.bea.alsb.console.common.taglibs.form.Element();
                        weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, tag30);
                    }
                    tag30.setPageContext(pageContext);
                    tag30.setParent(parent);
            tag30.setType((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("newrow", String.class, "type"));

            // The literal "10" is parsed to the integer 10, a wider gap than the other spacer
            // rows.
            tag30.setHspace(Integer.valueOf(StringUtils.valueOf("10")));

            // start body
            currentTag = tag30;    
            result30 = tag30.doStartTag();
    	    if (tag30.doEndTag() == Tag.SKIP_PAGE) {
    	        currentTag = null;
    	        releaseTags(pageContext, tag30);
    	        return true;
            }
    	    currentTag = (JspTag) tag30.getParent();
            weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, tag30);
    	    tag30.release();
    	        return false;

    }

}
