/*
 * Renders a popup page that lists keypair aliases from a form object kept in the HTTP session,
 * with a password field, a sortable table of aliases that has a radio-button column, and action
 * buttons, plus inline JavaScript that hands the chosen alias back to the opener window.
 * _jspService does the work: it reads the form and request attributes, then runs a fixed sequence
 * of console tag handlers (page start, summary form, header, table with three columns, action
 * buttons, page end), interleaved with static UTF-8 text blocks and computed values. Each handler
 * is created, injected, given its parent, run through doStartTag and doEndTag, then pre-destroyed
 * and released. The local currentTag tracks the innermost active handler so releaseTags can unwind
 * it after an exception or SKIP_PAGE. The two private fragment methods return true when the rest
 * of the page must be skipped, and _isStale with _staticIsStale lets the container ask whether the
 * page source has changed.
 */
package jsp_servlet._jsp._providers;

import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.Icon;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.common.taglibs.core.PageEnd;
import com.bea.alsb.console.common.taglibs.core.PageStart;
import com.bea.alsb.console.common.taglibs.core.TaskPageHeader;
import com.bea.alsb.console.common.taglibs.form.BrowserActionButtons;
import com.bea.alsb.console.common.taglibs.form.SummaryTableFormTag;
import com.bea.alsb.console.common.taglibs.table.SimpleColumnTag;
import com.bea.alsb.console.common.taglibs.table.SimpleTableColumn;
import com.bea.alsb.console.common.taglibs.table.SimpleTableTag;
import com.bea.alsb.console.common.taglibs.table.Table;
import com.bea.alsb.console.providers.KeypairAliasInfo;
import com.bea.alsb.console.providers.KeypairAliasUIHelper;
import com.bea.alsb.console.providers.ProviderActions;
import com.bea.alsb.console.providers.ProviderText;
import com.bea.alsb.console.providers.forms.KeypairAliasForm;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTag;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.SimpleTag;
import javax.servlet.jsp.tagext.Tag;

import weblogic.jsp.internal.jsp.JspFunctionMapper;
import weblogic.jsp.internal.jsp.utils.JspRuntimeUtils;
import weblogic.servlet.jsp.ByteWriter;
import weblogic.servlet.jsp.DependencyInjectionHelper;
import weblogic.servlet.jsp.JspBase;
import weblogic.servlet.jsp.StaleChecker;
import weblogic.servlet.jsp.StaleIndicator;
import weblogic.utils.StringUtils;

//------------------------------------------------------------------------------
// PRECOMPILED JSP DEFINITION
//------------------------------------------------------------------------------
public final class __keypairaliasbrowser extends JspBase implements StaleIndicator
{

    //--------------------------------------------------------------------------
    // TAG DISPOSER
    //--------------------------------------------------------------------------
    private static void releaseTags(PageContext pageContext, JspTag tag)
    {
        //release the given tag and each of its parents in turn
        while (tag != null)
        {
            // Runs the injection helper's pre-destroy step on every handler in the chain, whether
            // it is a classic Tag or a SimpleTag, before moving up to its parent.
            DependencyInjectionHelper.preDestroy(pageContext, tag);
            if (tag instanceof Tag)
            {
                // The handler is kept in tlt and its parent is read first, because release() is
                // meant to reset handler state and the walk must still be able to continue upward
                // afterwards.
                Tag tlt = (Tag) tag;
                tag = ((Tag) tag).getParent();
                try 
                { 
                    // An exception from one handler's release is swallowed so that the remaining
                    // ancestors in the chain still get pre-destroyed and released.
                    tlt.release(); 
                } 
                catch (Exception x) {}
            }
            else
            {
                // Any JspTag that is not a classic Tag is cast to SimpleTag; SimpleTag has no
                // release method, so only its parent is followed.
                tag = ((SimpleTag) tag).getParent();
            }
        }
    }

    
    
    //--------------------------------------------------------------------------
    // CACHE INVALIDATOR
    //--------------------------------------------------------------------------
    public boolean _isStale()
    {
        // Assumes the servlet context supplied by the container implements StaleChecker; the cast
        // fails with ClassCastException otherwise.
        StaleChecker checker = (StaleChecker) getServletConfig().getServletContext();
        return _staticIsStale(checker);
    }

    /**
     * Static form of the staleness check: it asks the checker whether the page resource at the
     * given path is stale, passing the fixed arguments the checker expects, and reports true as
     * soon as it is.
     */
    public static boolean _staticIsStale(StaleChecker checker)
    {
        //check to see if the page itself is stale
        if (checker.isResourceStale("/jsp/providers/KeypairAliasBrowser.jsp", 1354205243000l, "10.3.6.0", "PST8PDT"))
            return true;
        // Reached only when the checker reports the page resource as current.
        return false;
    }

    
    
    
    //--------------------------------------------------------------------------
    // BYTES DECLARATIONS
    //--------------------------------------------------------------------------
    private static boolean encodedBytesOk = true;
    /**
     * Names the charset used both to pre-encode every text block and, through
     * setInitCharacterEncoding, to tell the writer which encoding those bytes are in.
     */
    private static final String originalEncoding = "UTF-8".intern();
    
    /**
     * Encodes one static block to UTF-8 bytes at class load; on UnsupportedEncodingException it
     * clears encodedBytesOk and returns null, and that flag is later handed to the writer with the
     * charset.
     */
    private static byte[] encodeBlock(String s)
    {
        try { return s.getBytes(originalEncoding); } 
        catch (UnsupportedEncodingException x) { encodedBytesOk = false; return null; }
    }
    
    // declarations for text blocks
    private static final String textBlock0 = "\n\n";
    /**
     * Each static text block is kept twice, as a String and as its encoded bytes, because
     * ByteWriter.write takes both and can emit whichever form suits the current encoding.
     */
    private static final byte[] textBlock0Bytes = encodeBlock(textBlock0);
    private static final String textBlock1 = "\n";
    private static final byte[] textBlock1Bytes = encodeBlock(textBlock1);
    /**
     * Blocks 2 to 6 wrap the values printed between them into one script: _onSelectResource
     * submits forms["theform"], and __onSelectResource reads the radio group
     * forms['theform'].<fieldName>.
     */
    private static final String textBlock2 = "\n<script>\n    // Default js function implementation for onSubmit the page\n    function _onSelectResource() {\n        var theForm = document.forms[\"";
    private static final byte[] textBlock2Bytes = encodeBlock(textBlock2);
    private static final String textBlock3 = "\"];\n        theForm.submit();\n    }\n\n    function __onSelectResource()\n    {\n        var ip = document.forms['";
    private static final byte[] textBlock3Bytes = encodeBlock(textBlock3);
    private static final String textBlock4 = "'].";
    private static final byte[] textBlock4Bytes = encodeBlock(textBlock4);
    /**
     * When a radio value is selected, the script closes the popup and calls opener.onSelectAlias
     * with the browser id (printed escaped into a double-quoted string) and the selected value;
     * with nothing selected it does nothing and returns false.
     */
    private static final String textBlock5 = ";\n        var _selectedRef = getRdoValue(ip);\n        if (_selectedRef) {\n            closePopupAndWindow();\n            opener.onSelectAlias(\"";
    private static final byte[] textBlock5Bytes = encodeBlock(textBlock5);
    private static final String textBlock6 = "\", _selectedRef);\n        }\n        return false;\n    }\n</script>\n\n";
    private static final byte[] textBlock6Bytes = encodeBlock(textBlock6);
    private static final String textBlock7 = "\n\n    <!-- Header details -->\n    ";
    private static final byte[] textBlock7Bytes = encodeBlock(textBlock7);
    /**
     * Blocks 8 to 10 build the password row: a bullet image, a bold label whose text is printed
     * after this block, and a password input whose name is printed after block 9.
     */
    private static final String textBlock8 = "\n\n    <tr><td>\n    <!-- Password field -->\n    <table width=\"100%\"  border=\"0\" cellpadding=\"0\" cellspacing=\"0\" class=\"nest\">\n        <tr>\n            <td height=\"32px\" width=\"1%\" valign=\"middle\" style=\"border: 1px solid #A6B3C6;\n                                                            border-top: none;\n                                                            border-bottom: none;\n                                                            border-right: none;\n                                                            background-color:#FFFFFF;\n                                                            padding-left: 6px;\n                                                            padding-right: 4px;\">\n                <img src=\"images/sb/config_bullet.gif\" align=\"absmiddle\" />\n            </td>\n            <td nowrap height=\"32px\" valign=\"middle\" style=\"border: 1px solid #A6B3C6;\n                                                            border-top: none;\n                                                            border-bottom: none;\n                                                            border-left: none;\n                                                            border-right: none;\n                                                            background-color:#FFFFFF;\n                                                            padding-left: 6px;\n                                                            padding-right: 4px;\n                                                            font-weight: bold\">\n\t\t        <span class=\"help\"  title=\"\">";
    private static final byte[] textBlock8Bytes = encodeBlock(textBlock8);
    /**
     * The input has autocomplete off, and its name attribute is completed by the rewritten name
     * for "password" printed right after this block.
     */
    private static final String textBlock9 = "</span>\n\t        </td>\n\t        <td height=\"32px\" width=\"89%\" valign=\"middle\" style=\"border: 1px solid #A6B3C6;\n                                                            border-top: none;\n                                                            border-bottom: none;\n                                                            border-left: none;\n                                                            background-color:#FFFFFF;\n                                                            padding-left: 6px;\n                                                            padding-right: 4px;\">\n\t\t        <input type=\"password\" autocomplete=\"off\" name=\"";
    private static final byte[] textBlock9Bytes = encodeBlock(textBlock9);
    private static final String textBlock10 = "\"/>\n            </td>\n        </tr>\n    </table>\n    </td></tr>\n    <tr><td colspan=\"1\" >\n    <!--  table of keypair aliases  -->\n    ";
    private static final byte[] textBlock10Bytes = encodeBlock(textBlock10);
    private static final String textBlock11 = "\n\n        ";
    private static final byte[] textBlock11Bytes = encodeBlock(textBlock11);
    private static final String textBlock12 = "\n    ";
    private static final byte[] textBlock12Bytes = encodeBlock(textBlock12);
    private static final String textBlock13 = "\n    <!-- Action buttons for browser -->\n    ";
    private static final byte[] textBlock13Bytes = encodeBlock(textBlock13);
    /**
     * Blocks 14 to 18, joined with block 4 ("'].") and the printed names, form expressions such as
     * document.forms['theform'].<fieldName>; so block 4 must stay the text that closes a form
     * lookup and opens a member access.
     */
    private static final String textBlock14 = "\n\n    <script>\n        function enableOrDisableBrowserSubmitButton(){\n            var ipRdoName = document.forms['";
    private static final byte[] textBlock14Bytes = encodeBlock(textBlock14);
    private static final String textBlock15 = ";\n            // enable radio button, if resrource is selected\n            if(getRdoValue(ipRdoName)){\n                document.forms['";
    private static final byte[] textBlock15Bytes = encodeBlock(textBlock15);
    /**
     * When a radio value is chosen, the script enables the form's rewritten "select" control and
     * sets the tooltip of the element with id browser.select.button to the localized select text
     * printed after this block.
     */
    private static final String textBlock16 = ".disabled = false;\n                var selectButton = document.getElementById(\"browser.select.button\");\n                if(selectButton){\n                    selectButton.title = '";
    private static final byte[] textBlock16Bytes = encodeBlock(textBlock16);
    private static final String textBlock17 = "';\n                }\n            } else {\n                document.forms['";
    private static final byte[] textBlock17Bytes = encodeBlock(textBlock17);
    /**
     * After the enable/disable check runs once on load, hiliteSelectedTableRow gets three quoted
     * arguments: the form name, the field name and the table's row id format, separated by block
     * 19.
     */
    private static final String textBlock18 = ".disabled = true;\n            }\n        }\n        enableOrDisableBrowserSubmitButton();\n        hiliteSelectedTableRow('";
    private static final byte[] textBlock18Bytes = encodeBlock(textBlock18);
    private static final String textBlock19 = "', '";
    private static final byte[] textBlock19Bytes = encodeBlock(textBlock19);
    /**
     * The printed validationFound value becomes a literal true or false in this if; with true the
     * page calls __onSelectResource on load, so a validated form sends its selection to the opener
     * without a second click.
     */
    private static final String textBlock20 = "');\n\n        if ( ";
    private static final byte[] textBlock20Bytes = encodeBlock(textBlock20);
    private static final String textBlock21 = " )\n        {\n            __onSelectResource() ;\n        }\n\n    </script>\n";
    private static final byte[] textBlock21Bytes = encodeBlock(textBlock21);
    
    //declarations for helpers
    private static JspFunctionMapper functionMapper = JspFunctionMapper.getInstance();

    private static String escapeJsString(String s)
    {
        StringBuilder sb = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++)
        {
            char c = s.charAt(i);
            // The allowed set is ASCII only, so accented letters, quotes, backslashes and angle
            // brackets all go through the escape branch.
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')
                    || c == ' ' || c == '.' || c == '_' || c == '-')
            {
                sb.append(c);
            }
            else
            {
                sb.append(String.format("\\u%04x", (int) c));
            }
        }
        return sb.toString();
    }

    
    
    
    //--------------------------------------------------------------------------
    // PAGE EXECUTION METHOD
    //--------------------------------------------------------------------------
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws ServletException, IOException
    {
        // getServletContext is called only for its effect and its result is ignored; config itself
        // is not used again in this method.
        ServletConfig config = getServletConfig();
        config.getServletContext();
        JspTag currentTag = null;
        Object page = this;
        
        // Obtains the page context with no error page, session support on, an 8192-byte buffer and
        // auto-flush on.
        PageContext pageContext = JspFactory.getDefaultFactory()
                                    .getPageContext(this, request, response,
                                                    null, true, 8192, true);
        // Sets the header directly so the declared charset matches the UTF-8 bytes written from
        // the text blocks.
        response.setHeader("Content-Type", "text/html; charset=UTF-8");
        JspWriter out = pageContext.getOut();
        // The container's JspWriter is expected to be a ByteWriter; that cast lets the pre-encoded
        // text blocks be written without re-encoding.
        ByteWriter byteWriter = (ByteWriter) out;
        byteWriter.setInitCharacterEncoding(originalEncoding, encodedBytesOk);

        // The outermost writer, kept so the exception handler can pop any body writers left pushed
        // until it is back at this one.
        JspWriter savedOut = out;
        // Creates a session if none exists, because the browser form is read from the session.
        HttpSession session = request.getSession(true);
        try
        {
            //start writing
            byteWriter.write(textBlock0Bytes, textBlock0);
            
            //plain text
            byteWriter.write(textBlock1Bytes, textBlock1);
            byteWriter.write(textBlock1Bytes, textBlock1);
            byteWriter.write(textBlock1Bytes, textBlock1);
            byteWriter.write(textBlock0Bytes, textBlock0);
            
            //Scriptlet element
            
            // get the keypair alias form
            KeypairAliasForm frm = (KeypairAliasForm) session.getAttribute("KeypairAliasBrowserForm");
            // The form must already be in the session under KeypairAliasBrowserForm; it supplies
            // the browser id, the alias list, the selected alias, the purpose and the provider
            // name.
            String browserId = frm.getBrowserId(); 
            ArrayList<KeypairAliasInfo> aliases = frm.getAliasList();

            // settting up table delegates
            String tableId = "browse_aliases";
            // The script blocks print the literal "theform" instead of this variable, so the form
            // name set on the summary form tag and the name the JavaScript looks up agree only
            // while both stay the same.
            String formName = "theform";
    
    
            // The radio-button delegate gets the number of aliases, the table id and the form's
            // currently selected alias, which it can use to mark the matching row.
            SimpleTableColumn.Delegate radioBtnDelegate = 
                new KeypairAliasUIHelper.KeypairAliasDelegateRadioButton(aliases.size(), tableId, frm.getSelectedAlias());
            SimpleTableColumn.Delegate nameDelegate = 
                new KeypairAliasUIHelper.KeypairAliasDelegateName(aliases.size());
            // The script treats the rewritten "alias" name as the radio group it reads, so the
            // radio delegate's inputs are expected to carry this same name.
            String fieldName = Utils.rewriteName(pageContext, "alias");
            
            Text purpose = null;
            // Maps the form's purpose code to its display text, for example KEY_PURPOSE_SSL gives
            // PURPOSE_SSL_AUTHENTICATION; if none of the four codes matches, purpose stays null
            // and is passed to the title text as null.
            if (frm.getPurpose().equals(ProviderActions.KEY_PURPOSE_ENCRYPTION)) {
                purpose = ProviderText.PURPOSE_ENCRYPTION;
            } else if (frm.getPurpose().equals(ProviderActions.KEY_PURPOSE_DIGITAL_SIGNATURE)) {
                purpose = ProviderText.PURPOSE_DIGITAL_SIGNATURE;
            } else if (frm.getPurpose().equals(ProviderActions.KEY_PURPOSE_SSL)) {
                purpose = ProviderText.PURPOSE_SSL_AUTHENTICATION;
            } else if (frm.getPurpose().equals(ProviderActions.KEY_PURPOSE_WSS_X509_TOKEN)) {
                purpose = ProviderText.PURPOSE_X509_TOKEN;
            }
    
            // The localized title combines the purpose text and the provider name and is shown by
            // the task page header below.
            String browserTitle = ProviderText.KEYPAIR_ALIAS_BROWSER_TITLE.get(request, purpose, frm.getProviderName());
            String description = ProviderText.KEYPAIR_ALIAS_SELECTION_DESC.get(request);
            // Boolean.parseBoolean yields true only for the string "true", ignoring case, so a
            // missing form_validated attribute (null) or any other value gives false.
            boolean validationFound = Boolean.parseBoolean((String)request.getAttribute("form_validated")); 
            
            //finish up
            byteWriter.write(textBlock1Bytes, textBlock1);
            
            //Start open Tag com.bea.alsb.console.common.taglibs.core.PageStart
            PageStart pageStartTag = null;
            int ____jsp__counter0 = 0;
            if (pageStartTag == null)
            {
                // Each handler gets a fresh instance followed by dependency injection before its
                // page context, parent and attributes are set.
                pageStartTag = new PageStart();
                DependencyInjectionHelper.inject(pageContext, pageStartTag);
            }
            // set up parent-child relationship and set mark
            pageStartTag.setPageContext(pageContext);
            pageStartTag.setParent(null);
            pageStartTag.setBrowserTitle(ProviderText.KEYPAIR_ALIAS_BROWSER_TITLE1);
            // currentTag is set before doStartTag so that, if the tag throws, the catch block
            // releases this handler and its ancestors.
            currentTag = pageStartTag;
            ____jsp__counter0= pageStartTag.doStartTag();
            // PageStart's body is not evaluated here; if doEndTag asks to skip the page, the
            // handler chain is released and the rest of the response is not written.
            if (pageStartTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
            {
                currentTag = null;
                releaseTags(pageContext, pageStartTag);
                return;
            }
            else  {
                currentTag = pageStartTag.getParent();
            }
            // On a normal end the handler is pre-destroyed and released right away, since each
            // instance is used for a single tag.
            DependencyInjectionHelper.preDestroy(pageContext, pageStartTag);
            pageStartTag.release();
            // End open Tag
            
            //plain text
            byteWriter.write(textBlock2Bytes, textBlock2);
            
            //Expression or dynamic value insertion point
            out.print(String.valueOf("theform"));
            
            //plain text
            byteWriter.write(textBlock3Bytes, textBlock3);
            
            //Expression or dynamic value insertion point
            out.print(String.valueOf("theform"));
            
            //plain text
            byteWriter.write(textBlock4Bytes, textBlock4);
            
            //Expression or dynamic value insertion point
            out.print(String.valueOf(fieldName));
            
            //plain text
            byteWriter.write(textBlock5Bytes, textBlock5);
            
            //Expression or dynamic value insertion point
            out.print(escapeJsString(String.valueOf(browserId)));
            
            //plain text
            byteWriter.write(textBlock6Bytes, textBlock6);
            
            //Start open Tag com.bea.alsb.console.common.taglibs.form.SummaryTableFormTag
            SummaryTableFormTag summaryTableFormTag = null;
            int ____jsp__counter2 = 0;
            if (summaryTableFormTag == null)
            {
                // The summary form tag has no parent and encloses everything up to the script, so
                // later handlers set it as their parent.
                summaryTableFormTag = new SummaryTableFormTag();
                DependencyInjectionHelper.inject(pageContext, summaryTableFormTag);
            }
            // set up parent-child relationship and set mark
            summaryTableFormTag.setPageContext(pageContext);
            summaryTableFormTag.setParent(null);
            // The form posts to the keypair alias selection action under the name formName, which
            // is the same name the table tag uses for its own submits.
            summaryTableFormTag.setAction(ProviderActions.SUBMIT_KEYPAIR_ALIAS_SELECTION);
            summaryTableFormTag.setName(formName);
            summaryTableFormTag.setStyleClass((String)JspRuntimeUtils.convertType("canvas-browser",String.class,"styleClass"));
            summaryTableFormTag.setSummaryTitle(ProviderText.TEXT_SUMMARY_TITLE);
            currentTag = summaryTableFormTag;
            ____jsp__counter2= summaryTableFormTag.doStartTag();
            // The body runs unless doStartTag returns SKIP_BODY; the finally below pairs any
            // pushBody with a popBody even if the body throws.
            if (____jsp__counter2 != Tag.SKIP_BODY)
            {
                try
                {
                    // Only when buffering is requested is a BodyContent pushed and handed to the
                    // tag; otherwise the body writes straight to the enclosing writer.
                    if (____jsp__counter2 == BodyTag.EVAL_BODY_BUFFERED)
                    {
                        //push the current out writer onto the stack
                        out = pageContext.pushBody();
                        // byteWriter must be rebound together with out, or the static text blocks
                        // would still go to the outer writer while printed values went into the
                        // body content.
                        byteWriter = (ByteWriter)out;
                        
                        //extend the BodyContent instance if needed
                        //set the new out writer as the BodyContent instance
                        summaryTableFormTag.setBodyContent((BodyContent) out);
                        
                        //if the site developer provided this method in the tag handler class,
                        //invoke it here.
                        
                        summaryTableFormTag.doInitBody();
                    }
                    // The body is written once and then repeated for as long as doAfterBody
                    // returns EVAL_BODY_AGAIN.
                    do
                    {
                        byteWriter.write(textBlock7Bytes, textBlock7);
                        
                        //Start open Tag com.bea.alsb.console.common.taglibs.core.TaskPageHeader
                        TaskPageHeader taskPageHeader = null;
                        int ____jsp__counter4 = 0;
                        if (taskPageHeader == null)
                        {
                            // The task page header is a child of the summary form and shows the
                            // service key provider icon with the computed title and description.
                            taskPageHeader = new TaskPageHeader();
                            DependencyInjectionHelper.inject(pageContext, taskPageHeader);
                        }
                        // set up parent-child relationship and set mark
                        taskPageHeader.setPageContext(pageContext);
                        // Parent links matter because releaseTags climbs them when unwinding after
                        // SKIP_PAGE or an exception.
                        taskPageHeader.setParent(summaryTableFormTag);
                        taskPageHeader.setIcon(Icon.ICON_SERVICE_KEY_PROVIDER);
                        taskPageHeader.setTitle(browserTitle);
                        taskPageHeader.setDescription(description);
                        currentTag = taskPageHeader;
                        ____jsp__counter4= taskPageHeader.doStartTag();
                        if (taskPageHeader.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
                        {
                            currentTag = null;
                            releaseTags(pageContext, taskPageHeader);
                            return;
                        }
                        else  {
                            currentTag = taskPageHeader.getParent();
                        }
                        DependencyInjectionHelper.preDestroy(pageContext, taskPageHeader);
                        taskPageHeader.release();
                        // End open Tag
                        
                        //plain text
                        byteWriter.write(textBlock8Bytes, textBlock8);
                        
                        //Expression or dynamic value insertion point
                        out.print(String.valueOf(ProviderText.ENTER_PASSWORD_FOR_SELECTION_LABEL.get(request)));
                        
                        //plain text
                        byteWriter.write(textBlock9Bytes, textBlock9);
                        
                        //Expression or dynamic value insertion point
                        out.print(String.valueOf(Utils.rewriteName(pageContext, "password")));
                        
                        //plain text
                        byteWriter.write(textBlock10Bytes, textBlock10);
                        
                        //Start open Tag com.bea.alsb.console.common.taglibs.table.SimpleTableTag
                        SimpleTableTag simpleTableTag = null;
                        int ____jsp__counter6 = 0;
                        if (simpleTableTag == null)
                        {
                            // The table tag renders the alias list as rows inside the form, with
                            // its columns declared in its body.
                            simpleTableTag = new SimpleTableTag();
                            DependencyInjectionHelper.inject(pageContext, simpleTableTag);
                        }
                        // set up parent-child relationship and set mark
                        simpleTableTag.setPageContext(pageContext);
                        simpleTableTag.setParent(summaryTableFormTag);
                        simpleTableTag.setId(tableId);
                        // The table draws its rows from the alias list held by the session form,
                        // so any sorting or paging acts on that same list.
                        simpleTableTag.setCollection(aliases);
                        simpleTableTag.setSortLink(ProviderActions.SORT_KEYPAIR_ALIASES);
                        // At most 15 rows are shown per page; the value passes through
                        // StringUtils.valueOf and Integer.valueOf, giving 15.
                        simpleTableTag.setMaxRows(Integer.valueOf(StringUtils.valueOf("15")));
                        simpleTableTag.setFormName(formName);
                        // With toSubmitForm true the table is set to submit the form named by
                        // setFormName, which here is formName.
                        simpleTableTag.setToSubmitForm(Boolean.valueOf(StringUtils.valueOf("true")));
                        currentTag = simpleTableTag;
                        ____jsp__counter6= simpleTableTag.doStartTag();
                        if (____jsp__counter6 != Tag.SKIP_BODY)
                        {
                            try
                            {
                                // Same buffering pattern as the form tag: push a BodyContent only
                                // on EVAL_BODY_BUFFERED and rebind byteWriter with it.
                                if (____jsp__counter6 == BodyTag.EVAL_BODY_BUFFERED)
                                {
                                    //push the current out writer onto the stack
                                    out = pageContext.pushBody();
                                    byteWriter = (ByteWriter)out;
                                    
                                    //extend the BodyContent instance if needed
                                    //set the new out writer as the BodyContent instance
                                    simpleTableTag.setBodyContent((BodyContent) out);
                                    
                                    //if the site developer provided this method in the tag handler class,
                                    //invoke it here.
                                    
                                    simpleTableTag.doInitBody();
                                }
                                // The three column tags below are declared again on each body
                                // pass, in a fixed left-to-right order: radio, name, distinguished
                                // name.
                                do
                                {
                                    byteWriter.write(textBlock11Bytes, textBlock11);
                                    
                                    //Start open Tag com.bea.alsb.console.common.taglibs.table.SimpleColumnTag
                                    SimpleColumnTag simpleColumnTag = null;
                                    int ____jsp__counter8 = 0;
                                    if (simpleColumnTag == null)
                                    {
                                        // The radio column takes 1% of the width and has an empty
                                        // attribute, so its cell content comes only from
                                        // radioBtnDelegate.
                                        simpleColumnTag = new SimpleColumnTag();
                                        DependencyInjectionHelper.inject(pageContext, simpleColumnTag);
                                    }
                                    // set up parent-child relationship and set mark
                                    simpleColumnTag.setPageContext(pageContext);
                                    simpleColumnTag.setParent(simpleTableTag);
                                    simpleColumnTag.setAttribute((String)JspRuntimeUtils.convertType("",String.class,"attribute"));
                                    simpleColumnTag.setWidth((String)JspRuntimeUtils.convertType("1%",String.class,"width"));
                                    simpleColumnTag.setDelegate(radioBtnDelegate);
                                    currentTag = simpleColumnTag;
                                    ____jsp__counter8= simpleColumnTag.doStartTag();
                                    if (simpleColumnTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
                                    {
                                        currentTag = null;
                                        releaseTags(pageContext, simpleColumnTag);
                                        return;
                                    }
                                    else  {
                                        currentTag = simpleColumnTag.getParent();
                                    }
                                    DependencyInjectionHelper.preDestroy(pageContext, simpleColumnTag);
                                    simpleColumnTag.release();
                                    // End open Tag
                                    
                                    //plain text
                                    byteWriter.write(textBlock11Bytes, textBlock11);
                                    
                                    //Start open Tag com.bea.alsb.console.common.taglibs.table.SimpleColumnTag
                                    SimpleColumnTag simpleColumnTag11 = null;
                                    int ____jsp__counter12 = 0;
                                    if (simpleColumnTag11 == null)
                                    {
                                        // The name column takes 34% of the width, sorts ascending,
                                        // and gets its cells from nameDelegate instead of a bean
                                        // attribute.
                                        simpleColumnTag11 = new SimpleColumnTag();
                                        DependencyInjectionHelper.inject(pageContext, simpleColumnTag11);
                                    }
                                    // set up parent-child relationship and set mark
                                    simpleColumnTag11.setPageContext(pageContext);
                                    simpleColumnTag11.setParent(simpleTableTag);
                                    simpleColumnTag11.setAttribute((String)JspRuntimeUtils.convertType("",String.class,"attribute"));
                                    simpleColumnTag11.setWidth((String)JspRuntimeUtils.convertType("34%",String.class,"width"));
                                    simpleColumnTag11.setDelegate(nameDelegate);
                                    simpleColumnTag11.setSorting((String)JspRuntimeUtils.convertType("asc",String.class,"sorting"));
                                    currentTag = simpleColumnTag11;
                                    ____jsp__counter12= simpleColumnTag11.doStartTag();
                                    if (simpleColumnTag11.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
                                    {
                                        currentTag = null;
                                        releaseTags(pageContext, simpleColumnTag11);
                                        return;
                                    }
                                    else  {
                                        currentTag = simpleColumnTag11.getParent();
                                    }
                                    DependencyInjectionHelper.preDestroy(pageContext, simpleColumnTag11);
                                    simpleColumnTag11.release();
                                    // End open Tag
                                    
                                    //plain text
                                    byteWriter.write(textBlock11Bytes, textBlock11);
                                    
                                    //Start open Tag com.bea.alsb.console.common.taglibs.table.SimpleColumnTag
                                    SimpleColumnTag simpleColumnTag15 = null;
                                    int ____jsp__counter16 = 0;
                                    if (simpleColumnTag15 == null)
                                    {
                                        // The third column reads the distinguishedName attribute
                                        // of each KeypairAliasInfo, takes 65% of the width and
                                        // sorts ascending under a localized header.
                                        simpleColumnTag15 = new SimpleColumnTag();
                                        DependencyInjectionHelper.inject(pageContext, simpleColumnTag15);
                                    }
                                    // set up parent-child relationship and set mark
                                    simpleColumnTag15.setPageContext(pageContext);
                                    simpleColumnTag15.setParent(simpleTableTag);
                                    simpleColumnTag15.setAttribute("distinguishedName");
                                    simpleColumnTag15.setHeader(ProviderText.COL_HEADER_DISTINGUISHED_NAME.get(request));
                                    simpleColumnTag15.setWidth((String)JspRuntimeUtils.convertType("65%",String.class,"width"));
                                    simpleColumnTag15.setSorting((String)JspRuntimeUtils.convertType("asc",String.class,"sorting"));
                                    currentTag = simpleColumnTag15;
                                    ____jsp__counter16= simpleColumnTag15.doStartTag();
                                    if (simpleColumnTag15.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
                                    {
                                        currentTag = null;
                                        releaseTags(pageContext, simpleColumnTag15);
                                        return;
                                    }
                                    else  {
                                        currentTag = simpleColumnTag15.getParent();
                                    }
                                    DependencyInjectionHelper.preDestroy(pageContext, simpleColumnTag15);
                                    simpleColumnTag15.release();
                                    // End open Tag
                                    
                                    //plain text
                                    byteWriter.write(textBlock12Bytes, textBlock12);
                                } while (simpleTableTag.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                            }
                            finally
                            {
                                // Runs even when the body throws, so the table's BodyContent is
                                // always popped and byteWriter rebound to the enclosing writer.
                                if (____jsp__counter6 == BodyTag.EVAL_BODY_BUFFERED)
                                {
                                    out = pageContext.popBody();
                                    byteWriter = (ByteWriter)out;
                                }
                            }
                        }
                        // After the table ends, control goes back to the form tag, the table's
                        // parent, so currentTag points there again.
                        if (simpleTableTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
                        {
                            currentTag = null;
                            releaseTags(pageContext, simpleTableTag);
                            return;
                        }
                        else  {
                            currentTag = simpleTableTag.getParent();
                        }
                        DependencyInjectionHelper.preDestroy(pageContext, simpleTableTag);
                        simpleTableTag.release();
                        // End open Tag
                        
                        //plain text
                        byteWriter.write(textBlock13Bytes, textBlock13);
                        
                        // The action buttons are rendered by a helper that reads the current
                        // writer from the page context; a true result means a tag asked to skip
                        // the page, so nothing more is written.
                        if (renderActionButtons(request, response, pageContext, currentTag, summaryTableFormTag)) {
                            return;
                        }
                        
                        //plain text
                        byteWriter.write(textBlock14Bytes, textBlock14);
                        
                        //Expression or dynamic value insertion point
                        out.print(String.valueOf("theform"));
                        
                        //plain text
                        byteWriter.write(textBlock4Bytes, textBlock4);
                        
                        //Expression or dynamic value insertion point
                        out.print(String.valueOf(fieldName));
                        
                        //plain text
                        byteWriter.write(textBlock15Bytes, textBlock15);
                        
                        //Expression or dynamic value insertion point
                        out.print(String.valueOf("theform"));
                        
                        //plain text
                        byteWriter.write(textBlock4Bytes, textBlock4);
                        
                        //Expression or dynamic value insertion point
                        out.print(String.valueOf(Utils.rewriteName(pageContext, "select")));
                        
                        //plain text
                        byteWriter.write(textBlock16Bytes, textBlock16);
                        
                        //Expression or dynamic value insertion point
                        out.print(String.valueOf(Text.BROWSER_SELECT.get(request)));
                        
                        //plain text
                        byteWriter.write(textBlock17Bytes, textBlock17);
                        
                        //Expression or dynamic value insertion point
                        out.print(String.valueOf("theform"));
                        
                        //plain text
                        byteWriter.write(textBlock4Bytes, textBlock4);
                        
                        //Expression or dynamic value insertion point
                        out.print(String.valueOf(Utils.rewriteName(pageContext, "select")));
                        
                        //plain text
                        byteWriter.write(textBlock18Bytes, textBlock18);
                        
                        //Expression or dynamic value insertion point
                        out.print(String.valueOf("theform"));
                        
                        //plain text
                        byteWriter.write(textBlock19Bytes, textBlock19);
                        
                        //Expression or dynamic value insertion point
                        out.print(String.valueOf(fieldName));
                        
                        //plain text
                        byteWriter.write(textBlock19Bytes, textBlock19);
                        
                        //Expression or dynamic value insertion point
                        out.print(String.valueOf(Table.getTableRowIdFormat(tableId)));
                        
                        //plain text
                        byteWriter.write(textBlock20Bytes, textBlock20);
                        
                        //Expression or dynamic value insertion point
                        out.print(String.valueOf(validationFound));
                        
                        //plain text
                        byteWriter.write(textBlock21Bytes, textBlock21);
                    } while (summaryTableFormTag.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                }
                finally
                {
                    // Pops the form's BodyContent when one was pushed, so the page end and the
                    // outer writer see the form output in the right order.
                    if (____jsp__counter2 == BodyTag.EVAL_BODY_BUFFERED)
                    {
                        out = pageContext.popBody();
                        byteWriter = (ByteWriter)out;
                    }
                }
            }
            // If the form's end tag asks to skip the page, the handler chain is released and the
            // page end is never rendered.
            if (summaryTableFormTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
            {
                currentTag = null;
                releaseTags(pageContext, summaryTableFormTag);
                return;
            }
            else  {
                currentTag = summaryTableFormTag.getParent();
            }
            DependencyInjectionHelper.preDestroy(pageContext, summaryTableFormTag);
            summaryTableFormTag.release();
            // End open Tag
            
            //plain text
            byteWriter.write(textBlock0Bytes, textBlock0);
            // PageEnd closes the layout opened by PageStart; its helper returns true only when the
            // end tag asked to skip the page.
            if (renderPageEnd(request, response, pageContext, currentTag, null)) {
                return;
            }
            
        }
        catch (Throwable throwable)
        {
            // SkipPageException ends the request quietly, with no error page and no further tag
            // release.
            if (throwable instanceof SkipPageException)
            {
                return; //swallow it
            }
            else
            {
                // popBody returns the enclosing writer each time, so this loop unwinds any body
                // writers still pushed until it reaches the writer the page started with.
                while (out != null && out != savedOut)
                {
                    out = pageContext.popBody();
                }
                // Releases the handler that was active when the failure occurred, together with
                // all its ancestors, before the error is reported.
                releaseTags(pageContext, currentTag);
                // Hands the error to the page context, which forwards to an error page or rethrows
                // it as a ServletException.
                pageContext.handlePageException(throwable);
            }
        }
    }

    //--------------------------------------------------------------------------
    // PAGE FRAGMENT  
    //--------------------------------------------------------------------------
    private boolean renderActionButtons(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, SummaryTableFormTag parent) throws Throwable {
                    
        //start writing
        JspTag currentTag = activeTag;
        // Takes the writer from the page context and not from the caller, so while the form body
        // is buffered the buttons are written into that BodyContent.
        JspWriter out = pageContext.getOut();
        ByteWriter byteWriter = (ByteWriter) out;
        //Start open Tag com.bea.alsb.console.common.taglibs.form.BrowserActionButtons
        BrowserActionButtons browserActionButtons = null;
        int ____jsp__counter3 = 0;
        if (browserActionButtons == null)
        {
            browserActionButtons = new BrowserActionButtons();
            DependencyInjectionHelper.inject(pageContext, browserActionButtons);
        }
        // set up parent-child relationship and set mark
        browserActionButtons.setPageContext(pageContext);
        browserActionButtons.setParent(parent);
        // The buttons start disabled; the page script enables the select control once a radio
        // value is chosen.
        browserActionButtons.setDisabled((String)JspRuntimeUtils.convertType("true",String.class,"disabled"));
        currentTag = browserActionButtons;
        ____jsp__counter3= browserActionButtons.doStartTag();
        // Returns true so the caller stops writing; the buttons handler and its ancestors are
        // already released here.
        if (browserActionButtons.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
        {
            currentTag = null;
            releaseTags(pageContext, browserActionButtons);
            return true;
        }
        else  {
            currentTag = browserActionButtons.getParent();
        }
        DependencyInjectionHelper.preDestroy(pageContext, browserActionButtons);
        browserActionButtons.release();
        // End open Tag
        return false;
    }

    //--------------------------------------------------------------------------
    // PAGE FRAGMENT  
    //--------------------------------------------------------------------------
    private boolean renderPageEnd(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, JspTag parent) throws Throwable {
                    
        //start writing
        JspTag currentTag = activeTag;
        // Reads the current writer from the page context; by the time this runs the form's body
        // has been popped, so this is the page's own writer.
        JspWriter out = pageContext.getOut();
        ByteWriter byteWriter = (ByteWriter) out;
        //Start open Tag com.bea.alsb.console.common.taglibs.core.PageEnd
        PageEnd pageEnd = null;
        int ____jsp__counter0 = 0;
        if (pageEnd == null)
        {
            pageEnd = new PageEnd();
            DependencyInjectionHelper.inject(pageContext, pageEnd);
        }
        // set up parent-child relationship and set mark
        pageEnd.setPageContext(pageContext);
        // PageEnd has no parent, matching PageStart, since it sits outside the summary form.
        pageEnd.setParent(null);
        currentTag = pageEnd;
        ____jsp__counter0= pageEnd.doStartTag();
        // A SKIP_PAGE result releases the handler and returns true; otherwise the handler is
        // pre-destroyed and released and false lets the caller finish normally.
        if (pageEnd.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
        {
            currentTag = null;
            releaseTags(pageContext, pageEnd);
            return true;
        }
        else  {
            currentTag = pageEnd.getParent();
        }
        DependencyInjectionHelper.preDestroy(pageContext, pageEnd);
        pageEnd.release();
        // End open Tag
        return false;
    }
}
