/*
 * Renders the console page for one flow resource and chooses between two tabs: general
 * configuration and operation settings. _jspService reads a ResourceObject from the session and
 * derives from it the flow reference, the tab URLs, the WSDL client info, the list of invoked
 * services and the logging and tracing settings. It then writes static text blocks and drives each
 * custom tag through the same cycle: setPageContext, setParent, attributes, doStartTag, an
 * optional body loop, then doEndTag and release. A shared header, tab strip and spacing rows come
 * first, followed by either the general form or the settings form. Single-tag rows are moved into
 * renderTag helpers that return true when a tag ended the page. releaseTags, together with
 * __activeTag, unwinds the open tags on an early end or a failure, and _isStale and _staticIsStale
 * report whether the page's source files have changed.
 */
package jsp_servlet._jsp._resources._flow;

import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.CommandId;
import com.bea.alsb.console.common.support.Icon;
import com.bea.alsb.console.common.support.ObjectPair;
import com.bea.alsb.console.common.support.ReturnLocation;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.common.taglibs.core.PageEnd;
import com.bea.alsb.console.common.taglibs.core.PageStart;
import com.bea.alsb.console.common.taglibs.core.TaskLayout;
import com.bea.alsb.console.common.taglibs.core.TaskPageHeader;
import com.bea.alsb.console.common.taglibs.form.ActionButton;
import com.bea.alsb.console.common.taglibs.form.Element;
import com.bea.alsb.console.common.taglibs.form.FormTable;
import com.bea.alsb.console.common.taglibs.form.FormTableGroup;
import com.bea.alsb.console.common.taglibs.form.SimpleFormRow;
import com.bea.alsb.console.common.taglibs.form.SimpleFormTag;
import com.bea.alsb.console.common.taglibs.form.SubmitButton;
import com.bea.alsb.console.common.taglibs.service.ServiceLayout;
import com.bea.alsb.console.common.taglibs.service.Tab;
import com.bea.alsb.console.common.taglibs.service.Tabs;
import com.bea.alsb.console.common.taglibs.table.SimpleColumnTag;
import com.bea.alsb.console.common.taglibs.table.SimpleTableColumn;
import com.bea.alsb.console.common.taglibs.table.SimpleTableTag;
import com.bea.alsb.console.common.taglibs.table.TaskTableTag;
import com.bea.alsb.console.resources.ResourceHelper;
import com.bea.alsb.console.resources.flow.FlowActions;
import com.bea.alsb.console.resources.flow.FlowConsoleMsgsText;
import com.bea.alsb.console.resources.flow.FlowUIConstants;
import com.bea.alsb.console.resources.flow.FlowUIHelper;
import com.bea.alsb.console.resources.model.ResourceObject;
import com.bea.alsb.console.services.ServiceConstants;
import com.bea.alsb.console.services.ServiceText;
import com.bea.alsb.console.smartsearch.SmartSearchText;
import com.bea.alsb.console.taglibs.projects.ProjectExplorerReference;
import com.bea.alsb.flow.management.configuration.FlowInfoBean;
import com.bea.alsb.flow.resources.FlowRefs;
import com.bea.alsb.flow.resources.config.FlowEntryDocument;
import com.bea.alsb.flow.resources.config.LogLevels;
import com.bea.alsb.flow.resources.config.OperationsType;
import com.bea.alsb.flow.resources.config.ReceiveInfoType;
import com.bea.wli.config.Ref;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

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

/**
 * Servlet for the flow view page. It has no instance fields. Every value that varies per request
 * is a local of _jspService or a parameter of a renderTag helper, so concurrent requests share
 * only the static fields, and those are all assigned during class initialization.
 */
public final class __viewflow
                extends JspBase
                implements StaleIndicator
{
    /**
     * Releases an active tag and every enclosing tag, innermost first, after the page ends early
     * or fails. A null start is accepted and does nothing, which is the case when no tag was open
     * at that moment.
     */
    static private void releaseTags(PageContext pageContext, JspTag n)
    {
        // Climbs from the given tag through getParent links and stops when a tag reports no
        // parent. On this page the outermost tags (the page start tag, the task layout and the
        // page end tag) get a null parent, so a walk started anywhere stops after one of them. For
        // example, starting at a services table column walks column, table, centered cell, form
        // table, general form and task layout: six tags.
        while (n != null) {
            // Runs for classic and simple tags alike, and before the parent link is followed, so
            // each tag gets its pre-destroy callback exactly once on this path.
            DependencyInjectionHelper.preDestroy(pageContext, n);
            // The tags this page drives use doStartTag and doEndTag, the classic Tag protocol, and
            // this branch handles them. Because they have a release method, both preDestroy and
            // release run for them on this path.
            if (n instanceof Tag) {
                Tag currentTag = (Tag)n;
                // The parent is read before release() because release is allowed to reset the
                // tag's fields, and the parent link would otherwise be lost.
                n = currentTag.getParent();
                // A failure in one tag's release is swallowed so the walk still reaches the
                // enclosing tags instead of stopping halfway up the chain.
                try {
                    currentTag.release();
                } catch (Exception e) { }
            } else {
                // Anything that is not a classic Tag is taken to be a SimpleTag. A SimpleTag has
                // no release method, so only its parent link is followed.
                SimpleTag currentTag = (SimpleTag)n;
                // SimpleTag.getParent returns a JspTag, which can be of either kind. The next
                // iteration therefore tests the type again instead of assuming the chain stays
                // simple.
                n = currentTag.getParent();
            }
        }
    }
    
    /**
     * Reports whether the page or one of the files it includes has changed since this class was
     * built. The servlet context must implement StaleChecker, otherwise this cast throws
     * ClassCastException.
     */
    public boolean _isStale()
    {
	boolean rVal_;
	// The static form takes the checker as a parameter, so it can be called without an instance.
	// This method only supplies the checker taken from its own servlet context and returns the
	// answer unchanged.
	rVal_ = _staticIsStale((StaleChecker)getServletConfig().getServletContext());
	
	return rVal_;
    }
    
    /**
     * Returns true as soon as any one file is stale, so the later checks are skipped. The list
     * covers the page and the two .inc files it pulls in. An include added to the page needs its
     * own line here, or edits to that file go unnoticed.
     */
    public static boolean _staticIsStale(StaleChecker checker)
    {
	// Each call passes a resource path and three fixed values that the checker compares against.
	// The page is checked first, then the two includes, and the method returns at the first file
	// reported stale, so a stale page means the includes are never consulted.
	if (checker.isResourceStale("/jsp/resources/flow/ViewFlow.jsp", 1354205244000l, "10.3.6.0", "PST8PDT")) return true;
	// The operation settings include. It is consulted only after the page itself was reported
	// current.
	if (checker.isResourceStale("/jsp/resources/flow/EditFlowOpSettings.inc", 1354205244000l, "10.3.6.0", "PST8PDT")) return true;
	// The general configuration include. It is reached only when the page and the first include
	// were both reported current.
	if (checker.isResourceStale("/jsp/resources/flow/ViewFlowGeneralConfig.inc", 1354205244000l, "10.3.6.0", "PST8PDT")) return true;
	// False comes back only after all three files were reported current. An exception thrown by
	// the checker is not caught here, so it reaches the caller, and from _isStale it reaches that
	// method's caller the same way.
	return false;
    }
    /**
     * Starts as true and only toBytes ever clears it. It is declared above the block arrays
     * because static initializers run top to bottom. Declared below them, this initializer would
     * run last and reset the flag to true after a failed conversion.
     */
    private static boolean encodedBytesOk = true;
    /**
     * Must also stay above the block arrays. Because of intern() this is a runtime value, not a
     * compile-time constant. The arrays would otherwise be built while it is still null, and
     * getBytes(null) would throw during class initialization.
     */
    private static final String originalEncoding = "UTF-8".intern();
    /**
     * Converts one static text block to UTF-8 bytes once, at class load. On an unsupported
     * encoding it returns null and clears encodedBytesOk instead of throwing, so class
     * initialization always completes.
     */
    private static byte[] toBytes(String s)
    {
	// String.getBytes(String) looks the charset up by name and so declares the checked
	// UnsupportedEncodingException. That is why the catch is needed even though every Java
	// platform must support UTF-8. On a conforming platform the catch branch does not run, and
	// each block keeps both its String and its byte form.
	try { return s.getBytes(originalEncoding); }
	catch (UnsupportedEncodingException ex) { encodedBytesOk = false; return null; }
    }
    //  CODE BLOCK 0 STARTS HERE
    private static final String block0= "\n\n";
    /**
     * Every block is kept in both forms. Each write below passes the bytes together with the
     * String, and the flag handed to the writer before the first write records whether the byte
     * forms were built.
     */
    private static final byte[] block0Bytes = toBytes(block0);
    
    //  CODE BLOCK 1 STARTS HERE
    private static final String block1= "\n";
    /**
     * A single newline. It is written in two runs near the top of the page, first 25 times and
     * then 5 times. It is also written once before the settings script, once after the settings
     * form, once at the end of the layout body, and as the page's last write.
     */
    private static final byte[] block1Bytes = toBytes(block1);
    
    //  CODE BLOCK 2 STARTS HERE
    private static final String block2= "\n\n<script type=\"text/javascript\">\n    // reload page with session/core data, if necessary\n    if(";
    /**
     * Opens a script whose if condition is printed right after this block. With blocks 3 and 4 it
     * makes up a conditional reload, so the three must stay in this order with exactly one printed
     * value between each pair.
     */
    private static final byte[] block2Bytes = toBytes(block2);
    
    //  CODE BLOCK 3 STARTS HERE
    private static final String block3= "){\n        document.location.href = '";
    /**
     * Closes the condition and opens the single-quoted string that receives the reload URL.
     */
    private static final byte[] block3Bytes = toBytes(block3);
    
    //  CODE BLOCK 4 STARTS HERE
    private static final String block4= "';\n    }\n\n</script>\n";
    /**
     * Closes the URL string, the if and the script. Anything printed between block 3 and this
     * block lands inside JavaScript quotes.
     */
    private static final byte[] block4Bytes = toBytes(block4);
    
    //  CODE BLOCK 5 STARTS HERE
    private static final String block5= "\n<script>\n    function openGroup(id, additionalStyle)\n        {\n            var banner = document.getElementById(id + '.banner');\n            var img = document.getElementById(id + '.img');\n            var content = document.getElementById(id + '.content');\n            banner.className = '";
    /**
     * Start of openGroup. The class name, icon path and display value printed between blocks 5, 6
     * and 7 complete its body.
     */
    private static final byte[] block5Bytes = toBytes(block5);
    
    //  CODE BLOCK 6 STARTS HERE
    private static final String block6= " ' + additionalStyle;\n            img.src = '";
    /**
     * Begins with a space, so the class name printed before it is always followed by a space and
     * then additionalStyle. The same block serves openGroup and closeGroup.
     */
    private static final byte[] block6Bytes = toBytes(block6);
    
    //  CODE BLOCK 7 STARTS HERE
    private static final String block7= "';\n            content.style.display = '";
    /**
     * Closes the icon path string and opens the display value string; it is shared by both
     * functions.
     */
    private static final byte[] block7Bytes = toBytes(block7);
    
    //  CODE BLOCK 8 STARTS HERE
    private static final String block8= "';\n        }\n\n        function closeGroup(id, additionalStyle)\n        {\n            var banner = document.getElementById(id + '.banner');\n            var img = document.getElementById(id + '.img');\n            var content = document.getElementById(id + '.content');\n            banner.className = '";
    /**
     * Ends openGroup and starts closeGroup with the same body shape. That is why blocks 6 and 7
     * are written a second time for closeGroup.
     */
    private static final byte[] block8Bytes = toBytes(block8);
    
    //  CODE BLOCK 9 STARTS HERE
    private static final String block9= "';\n        }\n\n        ";
    /**
     * Closes closeGroup. The script element stays open for toggleGroup in the next block.
     */
    private static final byte[] block9Bytes = toBytes(block9);
    
    //  CODE BLOCK 10 STARTS HERE
    private static final String block10= "\n        function toggleGroup(id, additionalStyle)\n        {\n            var banner = document.getElementById(id + '.banner');\n            var img = document.getElementById(id + '.img');\n            var content = document.getElementById(id + '.content');\n            if (content.style.display == 'none') {\n                openGroup(id, additionalStyle);\n            } else {\n                closeGroup(id, additionalStyle);\n            }\n        }\n\n    </script>\n</script>\n";
    /**
     * toggleGroup picks openGroup or closeGroup by testing content.style.display == 'none'. It
     * therefore depends on the display value printed for closeGroup being exactly 'none'.
     */
    private static final byte[] block10Bytes = toBytes(block10);
    
    //  CODE BLOCK 11 STARTS HERE
    private static final String block11= "\n\n    <!-- Meta data table     -->\n    ";
    /**
     * Marks the metadata table in the HTML source. It is the first text written inside the task
     * layout's body, so it goes into the pushed body when the layout buffers its content.
     */
    private static final byte[] block11Bytes = toBytes(block11);
    
    //  CODE BLOCK 12 STARTS HERE
    private static final String block12= "\n\n        ";
    /**
     * A blank line plus indentation, and the most reused separator. It appears between the row and
     * the explorer reference in the metadata table, between the header, groups and rows of the
     * general form table, and between the buttons of both button rows. It holds no markup, so
     * adding or dropping a use changes only whitespace.
     */
    private static final byte[] block12Bytes = toBytes(block12);
    
    //  CODE BLOCK 13 STARTS HERE
    private static final String block13= "\n\n    ";
    /**
     * A blank line plus indentation. It follows the explorer reference, the metadata table, the
     * general form table, and the button includes and hidden fields of both forms. It also opens
     * each pass of the settings form's body.
     */
    private static final byte[] block13Bytes = toBytes(block13);
    
    //  CODE BLOCK 14 STARTS HERE
    private static final String block14= "\n\n    <!--  display tabs  -->\n    ";
    /**
     * Marks the tab strip in the HTML source. It is written once, after the spacing row that
     * follows the metadata table and before the includetable element opens.
     */
    private static final byte[] block14Bytes = toBytes(block14);
    
    //  CODE BLOCK 15 STARTS HERE
    private static final String block15= "\n        ";
    /**
     * A newline plus indentation. It closes bodies such as the service layout's and the scheduler
     * and operation rows'. It is written before and after the optional WSDL link, so the WSDL name
     * row's body still holds whitespace when there is no link.
     */
    private static final byte[] block15Bytes = toBytes(block15);
    
    //  CODE BLOCK 16 STARTS HERE
    private static final String block16= "\n            ";
    /**
     * A newline plus indentation. It opens the service layout's body, starts either tab's branch,
     * precedes the WSDL link, and closes the body of the logging line's include.
     */
    private static final byte[] block16Bytes = toBytes(block16);
    
    //  CODE BLOCK 17 STARTS HERE
    private static final String block17= "\n                ";
    /**
     * A newline plus deeper indentation. It opens the tab strip's body and comes before each of
     * the four parts of the logging line: checkbox, leading label, level menu and trailing label.
     */
    private static final byte[] block17Bytes = toBytes(block17);
    
    //  CODE BLOCK 18 STARTS HERE
    private static final String block18= "\n\n                ";
    /**
     * A blank line plus indentation. It separates the two tabs and comes before each of the four
     * columns of the invoked services table.
     */
    private static final byte[] block18Bytes = toBytes(block18);
    
    //  CODE BLOCK 19 STARTS HERE
    private static final String block19= "\n\n            ";
    /**
     * A blank line plus indentation. It closes the tab strip's body, opens the bodies of the
     * scheduler, binding, operation and logging rows and of the centered cell, and ends each pass
     * of the services table's body.
     */
    private static final byte[] block19Bytes = toBytes(block19);
    
    //  CODE BLOCK 20 STARTS HERE
    private static final String block20= "\n    ";
    /**
     * A newline plus indentation. It follows the service layout, the includetable element and the
     * spacing row after the tabs, and it is the last write of both the general branch and the
     * settings branch.
     */
    private static final byte[] block20Bytes = toBytes(block20);
    
    //  CODE BLOCK 21 STARTS HERE
    private static final String block21= "\n\n    <!--  details view  -->\n    ";
    /**
     * Marks the details view in the HTML source. It is the first text in each pass of the general
     * form's body.
     */
    private static final byte[] block21Bytes = toBytes(block21);
    
    //  CODE BLOCK 22 STARTS HERE
    private static final String block22= "\n        <!-- Dispatch policy -->\n        ";
    /**
     * The marker text names a dispatch policy, while the row after it is labeled with the
     * scheduler policy text and shows the entry's scheduler policy value.
     */
    private static final byte[] block22Bytes = toBytes(block22);
    
    //  CODE BLOCK 23 STARTS HERE
    private static final String block23= "\n\n        <!-- WSDL Interface Info -->\n        ";
    /**
     * Written before the interface group heading, ahead of the WSDL name, binding and operation
     * rows.
     */
    private static final byte[] block23Bytes = toBytes(block23);
    
    //  CODE BLOCK 24 STARTS HERE
    private static final String block24= "\n\n        <!-- WSDL name Info -->\n        ";
    /**
     * Comes before the WSDL name row. Of the three WSDL rows, only this one decides its content
     * with an if statement rather than a conditional expression.
     */
    private static final byte[] block24Bytes = toBytes(block24);
    
    //  CODE BLOCK 25 STARTS HERE
    private static final String block25= "\n\n        <!-- WSDL binding Info -->\n        ";
    /**
     * Comes before the WSDL binding row, whose label shows only the local part of the binding
     * name.
     */
    private static final byte[] block25Bytes = toBytes(block25);
    
    //  CODE BLOCK 26 STARTS HERE
    private static final String block26= "\n\n        <!-- WSDL Operation Info -->\n        ";
    /**
     * Comes before the WSDL operation row, whose label is empty without a WSDL.
     */
    private static final byte[] block26Bytes = toBytes(block26);
    
    //  CODE BLOCK 27 STARTS HERE
    private static final String block27= "\n\n        <!-- Invoking services info -->\n        ";
    /**
     * Written after the operation row and before the invoked services group heading.
     */
    private static final byte[] block27Bytes = toBytes(block27);
    
    //  CODE BLOCK 28 STARTS HERE
    private static final String block28= "\n\n        <!-- Service info -->\n        ";
    /**
     * Written between the spacer cell and the centered cell that holds the invoked services table.
     */
    private static final byte[] block28Bytes = toBytes(block28);
    
    //  CODE BLOCK 29 STARTS HERE
    private static final String block29= "&nbsp;";
    /**
     * Body of the bottom button row cell: a single non-breaking space, so the cell is not empty.
     */
    private static final byte[] block29Bytes = toBytes(block29);
    
    //  CODE BLOCK 30 STARTS HERE
    private static final String block30= "\n\n\n    ";
    /**
     * Closing whitespace of the general form table's body. It is written after the bottom button
     * row cell on each pass of that body.
     */
    private static final byte[] block30Bytes = toBytes(block30);
    
    //  CODE BLOCK 31 STARTS HERE
    private static final String block31= "\n\n    <!-- command buttons -->\n    ";
    /**
     * Marks the command buttons of the general form. The settings form's button row has no such
     * marker, only plain whitespace before it.
     */
    private static final byte[] block31Bytes = toBytes(block31);
    
    //  CODE BLOCK 32 STARTS HERE
    private static final String block32= "\n\n <script>\n     var hoursArray = new Array();\n     var minutesArray = new Array();\n\n ";
    /**
     * Leaves the script element open; block 33 closes it. The two are always written back to back
     * on the operation settings tab.
     */
    private static final byte[] block32Bytes = toBytes(block32);
    
    //  CODE BLOCK 33 STARTS HERE
    private static final String block33= "\n     /*\n     function onChangeHour(hourElement, formName, minElementName) {\n         var hourIdx = hourElement.selectedIndex;\n         var hour = hourElement.options[hourIdx].value;\n         var selectedMinutes = minutesArray[hourIdx];\n         var minuteElement = document.forms[formName].elements[minElementName];\n         if (selectedMinutes == null) {\n             //no minute\n             minuteElement.options.length = 0;\n         } else {\n             minuteElement.options.length = selectedMinutes.length;\n             for (var i = 0; i < selectedMinutes.length; i++) {\n                 minuteElement.options[i].text  = selectedMinutes[i];\n                 minuteElement.options[i].value = selectedMinutes[i];\n             }\n             minuteElement.selectedIndex = 0;\n         }\n     }\n     */\n </script>\n\n\n";
    /**
     * The function in this block sits inside a JavaScript block comment, so the browser defines
     * nothing from it. Only the closing script tag has an effect.
     */
    private static final byte[] block33Bytes = toBytes(block33);
    
    //  CODE BLOCK 34 STARTS HERE
    private static final String block34= "\n\n        <!-- monitoring group -->\n        ";
    /**
     * Marks the monitoring group. It is the first text in each pass of the settings form table's
     * body.
     */
    private static final byte[] block34Bytes = toBytes(block34);
    
    //  CODE BLOCK 35 STARTS HERE
    private static final String block35= "\n\n        <!-- Logging -->\n        ";
    /**
     * Comes before the logging row, which holds the checkbox, the level menu and their two labels.
     */
    private static final byte[] block35Bytes = toBytes(block35);
    
    //  CODE BLOCK 36 STARTS HERE
    private static final String block36= "\n\n        <!-- Tracing -->\n        ";
    /**
     * Comes before the tracing row, which holds one checkbox and its enabled label.
     */
    private static final byte[] block36Bytes = toBytes(block36);
    
    //  CODE BLOCK 37 STARTS HERE
    private static final String block37= "\n           ";
    /**
     * A newline plus indentation, used only around the tracing row's include element: once before
     * the element opens and once after its label.
     */
    private static final byte[] block37Bytes = toBytes(block37);
    
    //  CODE BLOCK 38 STARTS HERE
    private static final String block38= "\n               ";
    /**
     * A newline plus indentation, written before the tracing checkbox and again between the
     * checkbox and its label.
     */
    private static final byte[] block38Bytes = toBytes(block38);
    
    //  CODE BLOCK 39 STARTS HERE
    private static final String block39= "\n            \n    ";
    /**
     * Closing whitespace after the tracing row. It is the last text in each pass of the settings
     * form table's body.
     */
    private static final byte[] block39Bytes = toBytes(block39);
    
    private static JspFunctionMapper functionMapper = JspFunctionMapper.getInstance();
    
    /**
     * Renders the view page for one flow resource. It expects the session attribute "object" to
     * hold a ResourceObject whose entry is a FlowEntryDocument. It shows the general tab or the
     * operation settings tab depending on the session attribute "flowViewType". Any Throwable
     * after the page context exists goes to the error page, except SkipPageException, which just
     * ends the response.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
                    throws ServletException, IOException
    {
        ServletConfig config = getServletConfig();
        config.getServletContext();
        // Set to each tag just before its doStartTag and moved back to the tag's parent after a
        // normal end, so on a failure it names the innermost tag this method still has open. It
        // starts as null, so a failure before the first tag, such as a missing session object,
        // releases nothing.
        JspTag __activeTag = null;
        Object page = this;
        // The container's factory. The page context it returns bundles the request, response,
        // session, writer and error page for this one call.
        JspFactory factory = JspFactory.getDefaultFactory();
        // The arguments after the response are: the error page path, session required, an
        // 8192-byte output buffer, and auto-flush when that buffer fills.
        PageContext pageContext =
            factory.getPageContext(this, request, response,
                                   "/jsp/main/ErrorPage.jsp", true, 8192, true);
        
        // Set before anything is written. The charset must stay the one the byte blocks were
        // encoded with, originalEncoding, or UTF-8 bytes would go out under a different label.
        response.setHeader("Content-Type", "text/html; charset=UTF-8");
        // The response-level writer. It is kept apart from out so the catch block can test whether
        // out still points into a pushed body.
        JspWriter __out  = pageContext.getOut();
        // The container's writer must be a ByteWriter. The static blocks are written through it as
        // pre-encoded bytes.
        ByteWriter __bw  = (ByteWriter) __out;
        // Must come before the first write, so the writer knows which encoding the byte blocks use
        // and whether they exist at all.
        __bw.setInitCharacterEncoding(originalEncoding, encodedBytesOk);
        // out and __bw always refer to the same writer. Every pushBody and popBody below reassigns
        // both, because static text goes through __bw and printed values go through out.
        JspWriter out    = __out;
        // Creates a session when there is none. A new session has no "object" attribute, though,
        // so the flow entry lookup below fails and the request ends on the error page.
        HttpSession session = request.getSession(true);
        
        try
        {
            //  CODE BLOCK 0 STARTS HERE
            __bw.write(block0Bytes, block0);
            
            //  CODE BLOCK 1 STARTS HERE
            __bw.write(block1Bytes, block1);
            // Each of these writes emits one newline of the page's own whitespace. Changing their
            // number only changes the blank lines at the top of the output.
            __bw.write(block1Bytes, block1);
            __bw.write(block1Bytes, block1);
            __bw.write(block1Bytes, block1);
            __bw.write(block1Bytes, block1);
            __bw.write(block1Bytes, block1);
            __bw.write(block1Bytes, block1);
            __bw.write(block1Bytes, block1);
            __bw.write(block1Bytes, block1);
            __bw.write(block1Bytes, block1);
            __bw.write(block1Bytes, block1);
            __bw.write(block1Bytes, block1);
            __bw.write(block1Bytes, block1);
            __bw.write(block1Bytes, block1);
            __bw.write(block1Bytes, block1);
            __bw.write(block1Bytes, block1);
            __bw.write(block1Bytes, block1);
            __bw.write(block1Bytes, block1);
            __bw.write(block1Bytes, block1);
            __bw.write(block1Bytes, block1);
            __bw.write(block1Bytes, block1);
            __bw.write(block1Bytes, block1);
            __bw.write(block1Bytes, block1);
            __bw.write(block1Bytes, block1);
            __bw.write(block1Bytes, block1);
            
            //  CODE BLOCK 0 STARTS HERE
            __bw.write(block0Bytes, block0);
            
            //  CODE BLOCK 1 STARTS HERE
            __bw.write(block1Bytes, block1);
            // Together with the write just above, five single newlines follow the second double
            // newline, and the reload script starts right after them.
            __bw.write(block1Bytes, block1);
            __bw.write(block1Bytes, block1);
            __bw.write(block1Bytes, block1);
            __bw.write(block1Bytes, block1);
            
            //  CODE BLOCK 2 STARTS HERE
            __bw.write(block2Bytes, block2);
            // The boolean is printed as the JavaScript literal true or false inside the if(...)
            // opened by block 2. For true, the browser reloads from the URL written next.
            out.print( String.valueOf(ResourceHelper.isResourceModificationCheckReqd(request)) );
            
            //  CODE BLOCK 3 STARTS HERE
            __bw.write(block3Bytes, block3);
            // Printed verbatim between the single quotes opened by block 3. With true above, the
            // output reads: if(true){ document.location.href = '<this URL>'; }.
            out.print( String.valueOf(ResourceHelper.getRefreshDataUrl(pageContext, FlowActions.ACTION_VIEW_FLOW)) );
            
            //  CODE BLOCK 4 STARTS HERE
            __bw.write(block4Bytes, block4);
            
            // Both forms below use this name. The Edit button on the general tab names its form by
            // the same literal, so the two must change together.
            String formName = "theform"; // name that will be used by all <form:input ... name=""> tags
            // id for resource reference, as determined from attribute
            ResourceObject resObj = (ResourceObject)session.getAttribute("object");
            // The entry must be a FlowEntryDocument; any other entry type fails this cast.
            FlowEntryDocument flowEntry = (FlowEntryDocument)resObj.getEntry();
            // Used in three places: to build the flow reference, to look up the flow info bean,
            // and as the settings form's hidden resourcename value.
            String fullResourceName = resObj.getFullName();
            // This reference feeds the page title, the project explorer reference, the metadata
            // scripts and the view URLs built below.
            Ref flowRef = FlowRefs.makeFlowRef(fullResourceName);
            
            // The entry's description is assigned to this variable a few lines below in every case
            // and before anything reads it. The explorer reference therefore receives the entry's
            // description.
            String detailedDescription = FlowUIConstants.TEXT_RESOURCE_NO_DESC.get(request);
            
            // strings for tabs - will be overridden if operation settings is specified
            String generalAction = ResourceHelper.getViewResourceUrl( flowRef, pageContext, -1, null );
            // Starts as the general view URL. The settings branch below replaces it, and the
            // explorer reference, the service name and path delegates and the WSDL link all
            // receive the final value.
            String returnURL = generalAction;
            // Adds flowViewType=flowViewOpSettingsType to the general URL. The session value
            // compared a few lines below is tested against the same literal, so both must change
            // together.
            String editOpSettingsAction = Utils.addParameterWithRewriteName(pageContext, generalAction, "flowViewType", "flowViewOpSettingsType");
            // Exactly one of these two flags is true. They drive the Tab active states and the
            // choice between the two forms further down.
            boolean active_tabGeneral = true;
            boolean active_tabOpSettings = false;
            // Page id handed to the page start tag. The settings branch switches it to a different
            // id, so the two tabs are identified separately.
            String jspId = "Resources_ViewFlow";
            
            // The value comes from the session attribute of this name, not from the request
            // parameter of the same name that the settings tab URL carries. It passes through
            // Utils.nullify before the comparison below.
            String displayType = Utils.nullify((String)session.getAttribute("flowViewType"));
            // equals is called on the literal, so a null value cannot throw here. Any value other
            // than this exact literal leaves the general tab selected.
            if ("flowViewOpSettingsType".equals(displayType)) {
                active_tabGeneral = false;
                active_tabOpSettings= true;
                // On the settings tab, links that carry returnURL lead back to the settings view
                // instead of the general view.
                returnURL = editOpSettingsAction;
                jspId = "Resources_ViewFlowOpSettings";
            }
            
            //get latest detailed description
            detailedDescription = flowEntry.getFlowEntry().getDescription();
 
            // Must not return null, because getClientInfo is called on it without a check.
            FlowInfoBean fib = FlowUIHelper.getFlowInfoBean(fullResourceName,request);
            FlowInfoBean.ClientInfo ci = fib.getClientInfo();
            ReceiveInfoType.Wsdl wsdl = null;
            Ref wsdlRef = null;
            // hasWSDL is true exactly when ci and its WSDL are both non-null, and wsdl and wsdlRef
            // are set only then. Every later use of ci or wsdl in the page first tests this flag.
            boolean hasWSDL = false;
            if(ci != null && ci.getWsdl() != null){
                hasWSDL = true;
                wsdl = ci.getWsdl();
                // Builds a reference of type "WSDL" from the name parts of the stored reference
                // string. It is used only for the link in the WSDL name row.
                wsdlRef = Ref.makeRef("WSDL", Ref.getNames(wsdl.getRef()));
            }
            
            // Read on every request, although only the general tab shows the table built from it.
            // The three delegates below are built from its size in either case.
            List<FlowInfoBean.ServiceInfo> infos = fib.getSvcInfo();
            // A missing service list is replaced by an empty one. That way infos.size() below
            // cannot fail, and the table can show its "no services invoked" text instead.
            if(infos == null){
              infos = new ArrayList<FlowInfoBean.ServiceInfo>();
            }
                   
            // The delegates are given the row count now, so the list must not change size before
            // the table renders it. The name and path delegates also receive returnURL, the URL of
            // the tab being shown.
            SimpleTableColumn.Delegate svcNameDlg = new FlowUIHelper.SvcNameDelegate(infos.size(), returnURL);
            SimpleTableColumn.Delegate svcPathDlg = new FlowUIHelper.SvcPathDelegate(infos.size(), returnURL); 
            SimpleTableColumn.Delegate svcTypeDlg = new FlowUIHelper.SvcTypeDelegate(infos.size());
            
            // start of stuff for operation settings tab
            CommandId command = FlowActions.ACTION_EDIT_FLOW_OP_SETTINGS;
            
            // Menu choices for the log level. Each label is localized for the request's locale,
            // and the second value of each pair is passed through unchanged.
            ArrayList<ObjectPair> listLogLevels = new ArrayList<ObjectPair>();
            for (ObjectPair o2 : ServiceConstants.LOGGING_SEVERITY_MENU){
                // The first value of each menu pair must be a ServiceText. Otherwise this cast
                // throws ClassCastException and the request goes to the error page.
                ServiceText svcText = (ServiceText) o2.value1();
                listLogLevels.add(new ObjectPair(svcText.get(request.getLocale()), o2.value2()));
            }
            
            // Defaults used when the entry has no operations element: no scheduler policy, logging
            // on at DEBUG, and tracing off.
            String flowSchedulerPolicy = null;
            boolean loggingEnabled = true;
            // Upper-cased here, and the level read from the entry is upper-cased the same way.
            // Whichever source wins, the menu's checked value therefore arrives in one case.
            String loggingLevel = LogLevels.DEBUG.toString().toUpperCase();
            
            boolean enableTracing = false;
            OperationsType ot = flowEntry.getFlowEntry().getOperations();
            if(ot != null){
              // Read only when set. Otherwise flowSchedulerPolicy stays null, and the scheduler
              // policy label is given null.
              if(ot.isSetSchedulerPolicy()){
                flowSchedulerPolicy = ot.getSchedulerPolicy();
              }
              // Each flag keeps its default unless the element is set in the entry.
              enableTracing = ot.isSetTracingEnabled() ?  ot.getTracingEnabled() : enableTracing ;
              
              // Worked case: an operations element with logging set and isEnabled false gives
              // loggingEnabled false, so the logging checkbox renders unchecked. The level menu
              // still follows the rule below.
              loggingEnabled = ot.isSetLogging() ? ot.getLogging().getIsEnabled() : loggingEnabled;
              // The level is taken only when logging and its level are both present. Otherwise
              // DEBUG remains, even when the logging element itself is set.
              if(ot.isSetLogging() && ot.getLogging() != null && ot.getLogging().getLevel() != null){
                 // For example, a level whose text is Info becomes INFO. Upper-casing both sources
                 // keeps the checked value in one form, whichever source supplies it.
                 loggingLevel = ot.getLogging().getLevel().toString().toUpperCase();
               }
            }     
           
            // do upper (back) button display logic
          String returnTo = ReturnLocation.getBackToParentUrl(request);
          // Tooltip for the Back button. Both tabs' Back buttons use this title and the URL
          // computed just above, and both values are fixed before any tag renders.
          Text returnToTitle =
          ReturnLocation.getBackToolTip(session);
            
            //  CODE BLOCK 5 STARTS HERE
            __bw.write(block5Bytes, block5);
            // Class name spliced into openGroup. Because block 6 begins with a space, the result
            // is banner.className = 'banner_group_expanded ' + additionalStyle.
            out.print( String.valueOf("banner_group_expanded") );
            
            //  CODE BLOCK 6 STARTS HERE
            __bw.write(block6Bytes, block6);
            // The expand icon path, placed inside the quotes of img.src in openGroup.
            out.print( String.valueOf(FormTableGroup.getIconPath(request, FormTableGroup.DEFAULT_EXPAND_ICON)) );
            
            //  CODE BLOCK 7 STARTS HERE
            __bw.write(block7Bytes, block7);
            // The display value that makes an opened group's content visible.
            out.print( String.valueOf("inline") );
            
            //  CODE BLOCK 8 STARTS HERE
            __bw.write(block8Bytes, block8);
            // closeGroup gets the collapsed class. Block 6 is reused, so a space again separates
            // this name from additionalStyle.
            out.print( String.valueOf("banner_group_collapsed") );
            
            //  CODE BLOCK 6 STARTS HERE
            __bw.write(block6Bytes, block6);
            // The collapse icon path, placed inside the quotes of img.src in closeGroup.
            out.print( String.valueOf(FormTableGroup.getIconPath(request, FormTableGroup.DEFAULT_COLLAPSE_ICON)) );
            
            //  CODE BLOCK 7 STARTS HERE
            __bw.write(block7Bytes, block7);
            // toggleGroup tests content.style.display == 'none' to choose between opening and
            // closing. This value and that test must stay equal, or toggling only ever closes.
            out.print( String.valueOf("none") );
            
            //  CODE BLOCK 9 STARTS HERE
            __bw.write(block9Bytes, block9);
            
            //  CODE BLOCK 10 STARTS HERE
            __bw.write(block10Bytes, block10);
            
            // Page start tag with the browser title. It has no body; only its start and end calls
            // run.
            PageStart __tag0 = null;
            int __result0 = 0;
            // The variable was just set to null, so this branch always runs. Each tag use here is
            // a fresh instance with its dependencies injected.
            if (__tag0 == null) {
                __tag0 = new PageStart();
                DependencyInjectionHelper.inject(pageContext, __tag0);
            }
            // The page context and the parent must be set before any attribute and before
            // doStartTag.
            __tag0.setPageContext(pageContext);
            // No parent: the page start tag is a top-level tag, so a release started from it stops
            // after this one tag.
            __tag0.setParent(null);
            // The title is passed as a text object. The metadata table title below, by contrast,
            // is resolved against the request before it is set.
            __tag0.setBrowserTitle(FlowConsoleMsgsText.TEXT_VIEW_FLOW1);
            // Takes the id chosen during tab selection, so the general and settings views start
            // with different page ids.
            __tag0.setJspId(jspId);
            // __activeTag names the innermost tag that has been started but not yet released. The
            // catch block at the end releases outward from it.
            __activeTag = __tag0;
            // No body is declared for this tag, so doEndTag follows at once whatever doStartTag
            // returns, and the result is never examined.
            __result0 = __tag0.doStartTag();
            // SKIP_PAGE from doEndTag ends the page. The tag chain is released and nothing more is
            // written. The same rule follows every doEndTag below.
            if (__tag0.doEndTag() == Tag.SKIP_PAGE) {
                __activeTag = null;
                releaseTags(pageContext, __tag0);
                return;
            }
            // Steps back to the parent before this tag is destroyed, so a failure after this point
            // is not blamed on a released tag.
            __activeTag = __tag0.getParent();
            DependencyInjectionHelper.preDestroy(pageContext, __tag0);
            // For every tag that ends normally, preDestroy runs before release, the same order
            // releaseTags uses.
            __tag0.release();
            
            //  CODE BLOCK 0 STARTS HERE
            __bw.write(block0Bytes, block0);
            
            // Outer task layout. Every later tag, up to the page end tag, is rendered inside its
            // body.
            TaskLayout __tag1 = null;
            int __result1 = 0;
            if (__tag1 == null) {
                __tag1 = new TaskLayout();
                DependencyInjectionHelper.inject(pageContext, __tag1);
            }
            __tag1.setPageContext(pageContext);
            // Top-level, like the page start tag. Every tag up to the page end tag descends from
            // this layout, so any early end inside its body releases up to and including the
            // layout.
            __tag1.setParent(null);
            __tag1.setIcon(Icon.ICON_CLEAR);
            // Empty title and description. convertType turns the literal into the declared Object
            // type.
            __tag1.setTitle(JspRuntimeUtils.convertType( (""), java.lang.Object.class, "title"));
            __tag1.setDescription(JspRuntimeUtils.convertType( (""), java.lang.Object.class, "description"));
            // From here until the layout ends normally, a failure at this level releases only the
            // layout, because it has no parent.
            __activeTag = __tag1;
            __result1 = __tag1.doStartTag();
            // SKIP_BODY skips the body, but doEndTag is still called below.
            if (__result1 != Tag.SKIP_BODY)
            {
                // This try has no catch. It exists so the finally below pops a pushed body on
                // every exit, including the early returns after helper calls. An exception still
                // reaches the outer catch.
                try {
                    // For a buffered body, out is swapped for the pushed BodyContent and __bw with
                    // it. doInitBody is called only in this case.
                    if (__result1 == BodyTag.EVAL_BODY_BUFFERED) {
                        out = pageContext.pushBody();
                        __bw = (ByteWriter) out;
                        __tag1.setBodyContent((BodyContent) out);
                        __tag1.doInitBody();
                    }
                    // The body runs at least once and repeats while doAfterBody returns
                    // EVAL_BODY_AGAIN.
                    do {
                        //  CODE BLOCK 11 STARTS HERE
                        __bw.write(block11Bytes, block11);
                        
                        // Metadata table for the flow, headed by the flow's icon and a title that
                        // carries its full name.
                        TaskTableTag __tag2 = null;
                        int __result2 = 0;
                        if (__tag2 == null) {
                            __tag2 = new TaskTableTag();
                            DependencyInjectionHelper.inject(pageContext, __tag2);
                        }
                        __tag2.setPageContext(pageContext);
                        // Parent is the layout, so an early end inside the table releases the
                        // table and then the layout.
                        __tag2.setParent(__tag1);
                        __tag2.setIcon(FlowUIConstants.ICON_FLOW_16);
                        // The title text is formatted with the flow's full name, for the request's
                        // locale.
                        __tag2.setTitle(FlowConsoleMsgsText.TEXT_VIEW_FLOW.get(request, flowRef.getFullName()));
                        // The description is passed as a text object, while the title just above
                        // is already formatted with the flow's full name.
                        __tag2.setDescription(FlowConsoleMsgsText.TEXT_VIEW_FLOW_DESC);
                        // Boolean attributes arrive as string literals parsed by Boolean.valueOf,
                        // so anything other than "true" (ignoring case) gives false.
                        __tag2.setNostartrow(Boolean.valueOf(StringUtils.valueOf("true")));
                        __tag2.setSmallimage(Boolean.valueOf(StringUtils.valueOf("true")));
                        __tag2.setHspace((String)JspRuntimeUtils.convertType( ("100%"), String.class, "hspace"));
                        __tag2.setToggle(Boolean.valueOf(StringUtils.valueOf("true")));
                        // The scripts for the metadata requests are selected by the flow
                        // reference's type id.
                        __tag2.setScripts(ResourceHelper.getAjaxRequestScriptsForMetaData(request, flowRef.getTypeId()));
                        __activeTag = __tag2;
                        __result2 = __tag2.doStartTag();
                        // If the table declines its body, neither the row nor the explorer
                        // reference is rendered. The table's end tag still runs below.
                        if (__result2 != Tag.SKIP_BODY)
                        {
                            try {
                                if (__result2 == BodyTag.EVAL_BODY_BUFFERED) {
                                    out = pageContext.pushBody();
                                    __bw = (ByteWriter) out;
                                    __tag2.setBodyContent((BodyContent) out);
                                    __tag2.doInitBody();
                                }
                                // If the table asks for its body again, the row and the explorer
                                // reference are rendered again, each with fresh instances, because
                                // both tags are created inside this loop.
                                do {
                                    //  CODE BLOCK 12 STARTS HERE
                                    __bw.write(block12Bytes, block12);
                                    
                                    // A true result means the nested tag ended the page. The page
                                    // returns at once without writing more, and the same applies
                                    // to every helper call below.
                                    if (renderTag3(request, response, pageContext, __activeTag, __tag2))
                                    {
                                        return;
                                    }
                                    
                                    //  CODE BLOCK 12 STARTS HERE
                                    __bw.write(block12Bytes, block12);
                                    
                                    // Project explorer reference for this flow. Its empty name,
                                    // titles and icon text come from literals; the description,
                                    // reference and return URL come from the values computed
                                    // above.
                                    ProjectExplorerReference __tag4 = null;
                                    int __result4 = 0;
                                    if (__tag4 == null) {
                                        __tag4 = new ProjectExplorerReference();
                                        DependencyInjectionHelper.inject(pageContext, __tag4);
                                    }
                                    __tag4.setPageContext(pageContext);
                                    // Parent is the table, not the row from renderTag3, which was
                                    // already released before this tag starts.
                                    __tag4.setParent(__tag2);
                                    __tag4.setName((java.lang.String)JspRuntimeUtils.convertType( (""), java.lang.String.class, "name"));
                                    __tag4.setIcon(Icon.ICON_PAGE);
                                    __tag4.setIconText(JspRuntimeUtils.convertType( (""), java.lang.Object.class, "iconText"));
                                    __tag4.setTitle(JspRuntimeUtils.convertType( (""), java.lang.Object.class, "title"));
                                    __tag4.setTitleText(JspRuntimeUtils.convertType( (""), java.lang.Object.class, "titleText"));
                                    // The entry's own description, read from the flow entry above.
                                    __tag4.setDescription(detailedDescription);
                                    __tag4.setRef(flowRef);
                                    __tag4.setRefurl("/resources/ResourceReference");
                                    // Follows the active tab, so leaving the reference leads back
                                    // to the same tab.
                                    __tag4.setReturnUrl(returnURL);
                                    __tag4.setToggle(Boolean.valueOf(StringUtils.valueOf("true")));
                                    __activeTag = __tag4;
                                    // No body handling follows. The start result is not examined,
                                    // and the end tag runs straight after.
                                    __result4 = __tag4.doStartTag();
                                    if (__tag4.doEndTag() == Tag.SKIP_PAGE) {
                                        __activeTag = null;
                                        releaseTags(pageContext, __tag4);
                                        return;
                                    }
                                    __activeTag = __tag4.getParent();
                                    DependencyInjectionHelper.preDestroy(pageContext, __tag4);
                                    __tag4.release();
                                    
                                    //  CODE BLOCK 13 STARTS HERE
                                    __bw.write(block13Bytes, block13);
                                    
                                } while (__tag2.doAfterBody() == BodyTag.EVAL_BODY_AGAIN); 
                            } finally {
                                // The pop is keyed on the same result as the push and sits in
                                // finally, so the writer is restored even when the body throws.
                                if (__result2 == BodyTag.EVAL_BODY_BUFFERED) {
                                    out = pageContext.popBody();
                                    __bw = (ByteWriter) out;
                                }
                            }
                        }
                        
                        // Reached whether or not the body ran. A SKIP_PAGE here abandons the rest
                        // of the layout body and the page end tag, because control returns without
                        // writing anything more.
                        if (__tag2.doEndTag() == Tag.SKIP_PAGE) {
                            __activeTag = null;
                            releaseTags(pageContext, __tag2);
                            return;
                        }
                        // The layout is the active tag again while the spacing row and the tab
                        // strip below are set up.
                        __activeTag = __tag2.getParent();
                        DependencyInjectionHelper.preDestroy(pageContext, __tag2);
                        __tag2.release();
                        
                        //  CODE BLOCK 13 STARTS HERE
                        __bw.write(block13Bytes, block13);
                        
                        // On true, the helper has already released its row and the layout through
                        // releaseTags, so nothing is left to release here. The finally around the
                        // layout body still pops any body pushed for it.
                        if (renderTag5(request, response, pageContext, __activeTag, __tag1))
                        {
                            return;
                        }
                        //  CODE BLOCK 14 STARTS HERE
                        __bw.write(block14Bytes, block14);
                        
                        // Holds the tab strip; the element type "includetable" nests a table
                        // inside the layout.
                        Element __tag6 = null;
                        int __result6 = 0;
                        if (__tag6 == null) {
                            __tag6 = new Element();
                            DependencyInjectionHelper.inject(pageContext, __tag6);
                        }
                        __tag6.setPageContext(pageContext);
                        // Parent is the layout. This element's body holds the service layout,
                        // which in turn holds the tab strip.
                        __tag6.setParent(__tag1);
                        __tag6.setType((java.lang.String)JspRuntimeUtils.convertType( ("includetable"), java.lang.String.class, "type"));
                        __activeTag = __tag6;
                        __result6 = __tag6.doStartTag();
                        if (__result6 != Tag.SKIP_BODY)
                        {
                            try {
                                if (__result6 == BodyTag.EVAL_BODY_BUFFERED) {
                                    out = pageContext.pushBody();
                                    __bw = (ByteWriter) out;
                                    __tag6.setBodyContent((BodyContent) out);
                                    __tag6.doInitBody();
                                }
                                do {
                                    //  CODE BLOCK 15 STARTS HERE
                                    __bw.write(block15Bytes, block15);
                                    
                                    // Service layout around the tabs; it has no attributes of its
                                    // own.
                                    ServiceLayout __tag7 = null;
                                    int __result7 = 0;
                                    if (__tag7 == null) {
                                        __tag7 = new ServiceLayout();
                                        DependencyInjectionHelper.inject(pageContext, __tag7);
                                    }
                                    __tag7.setPageContext(pageContext);
                                    // Nested in the includetable element, so each tab sits four
                                    // levels below the task layout: tab, strip, service layout,
                                    // element.
                                    __tag7.setParent(__tag6);
                                    __activeTag = __tag7;
                                    __result7 = __tag7.doStartTag();
                                    if (__result7 != Tag.SKIP_BODY)
                                    {
                                        try {
                                            if (__result7 == BodyTag.EVAL_BODY_BUFFERED) {
                                                out = pageContext.pushBody();
                                                __bw = (ByteWriter) out;
                                                __tag7.setBodyContent((BodyContent) out);
                                                __tag7.doInitBody();
                                            }
                                            do {
                                                //  CODE BLOCK 16 STARTS HERE
                                                __bw.write(block16Bytes, block16);
                                                
                                                // Tab strip. Its two tabs are always both rendered,
                                                // and only their active flags change.
                                                Tabs __tag8 = null;
                                                int __result8 = 0;
                                                if (__tag8 == null) {
                                                    __tag8 = new Tabs();
                                                    DependencyInjectionHelper.inject(pageContext, __tag8);
                                                }
                                                __tag8.setPageContext(pageContext);
                                                // Parent is the service layout. Each pass of the
                                                // strip's body holds the two Tab tags and only
                                                // whitespace around them.
                                                __tag8.setParent(__tag7);
                                                __activeTag = __tag8;
                                                __result8 = __tag8.doStartTag();
                                                if (__result8 != Tag.SKIP_BODY)
                                                {
                                                    try {
                                                        if (__result8 == BodyTag.EVAL_BODY_BUFFERED) {
                                                            out = pageContext.pushBody();
                                                            __bw = (ByteWriter) out;
                                                            __tag8.setBodyContent((BodyContent) out);
                                                            __tag8.doInitBody();
                                                        }
                                                        // Each pass of the strip's body renders both tabs.
                                                        // Another pass would render both again with new
                                                        // instances.
                                                        do {
                                                            //  CODE BLOCK 17 STARTS HERE
                                                            __bw.write(block17Bytes, block17);
                                                            
                                                            Tab __tag9 = null;
                                                            int __result9 = 0;
                                                            if (__tag9 == null) {
                                                                __tag9 = new Tab();
                                                                DependencyInjectionHelper.inject(pageContext, __tag9);
                                                            }
                                                            __tag9.setPageContext(pageContext);
                                                            __tag9.setParent(__tag8);
                                                            // General configuration tab. It links to the general
                                                            // URL and is active when the general flag is set.
                                                            __tag9.setLabel(ServiceText.VIEW_CONFIG_DETAILS);
                                                            __tag9.setActionUrl(generalAction);
                                                            // The flag reaches the tag as the string true or
                                                            // false, produced by Boolean.toString from the flag
                                                            // set during tab selection.
                                                            __tag9.setActive(Boolean.toString(active_tabGeneral));
                                                            __activeTag = __tag9;
                                                            __result9 = __tag9.doStartTag();
                                                            if (__tag9.doEndTag() == Tag.SKIP_PAGE) {
                                                                __activeTag = null;
                                                                // Releases the tab, then walks up through the strip,
                                                                // the service layout, the includetable element and
                                                                // the task layout: five tags in all.
                                                                releaseTags(pageContext, __tag9);
                                                                return;
                                                            }
                                                            __activeTag = __tag9.getParent();
                                                            DependencyInjectionHelper.preDestroy(pageContext, __tag9);
                                                            __tag9.release();
                                                            
                                                            //  CODE BLOCK 18 STARTS HERE
                                                            __bw.write(block18Bytes, block18);
                                                            
                                                            Tab __tag10 = null;
                                                            int __result10 = 0;
                                                            if (__tag10 == null) {
                                                                __tag10 = new Tab();
                                                                DependencyInjectionHelper.inject(pageContext, __tag10);
                                                            }
                                                            __tag10.setPageContext(pageContext);
                                                            // Same parent as the first tab, so both tabs belong
                                                            // to the one strip.
                                                            __tag10.setParent(__tag8);
                                                            // Operation settings tab. It links to the URL with
                                                            // the view type parameter and is active when the
                                                            // settings flag is set.
                                                            __tag10.setLabel(ServiceText.VIEW_OPERATIONS_DETAILS);
                                                            __tag10.setActionUrl(editOpSettingsAction);
                                                            // With the settings type in the session this gives
                                                            // the string true, while the first tab got false.
                                                            __tag10.setActive(Boolean.toString(active_tabOpSettings));
                                                            __activeTag = __tag10;
                                                            __result10 = __tag10.doStartTag();
                                                            if (__tag10.doEndTag() == Tag.SKIP_PAGE) {
                                                                __activeTag = null;
                                                                releaseTags(pageContext, __tag10);
                                                                return;
                                                            }
                                                            __activeTag = __tag10.getParent();
                                                            DependencyInjectionHelper.preDestroy(pageContext, __tag10);
                                                            __tag10.release();
                                                            
                                                            //  CODE BLOCK 19 STARTS HERE
                                                            __bw.write(block19Bytes, block19);
                                                            
                                                        } while (__tag8.doAfterBody() == BodyTag.EVAL_BODY_AGAIN); 
                                                    } finally {
                                                        if (__result8 == BodyTag.EVAL_BODY_BUFFERED) {
                                                            out = pageContext.popBody();
                                                            __bw = (ByteWriter) out;
                                                        }
                                                    }
                                                }
                                                
                                                // Ends the tab strip after its body. As with every
                                                // end check in this method, a SKIP_PAGE releases
                                                // starting from this tag, never from a child that
                                                // was already released.
                                                if (__tag8.doEndTag() == Tag.SKIP_PAGE) {
                                                    __activeTag = null;
                                                    releaseTags(pageContext, __tag8);
                                                    return;
                                                }
                                                __activeTag = __tag8.getParent();
                                                DependencyInjectionHelper.preDestroy(pageContext, __tag8);
                                                __tag8.release();
                                                
                                                //  CODE BLOCK 15 STARTS HERE
                                                __bw.write(block15Bytes, block15);
                                                
                                            } while (__tag7.doAfterBody() == BodyTag.EVAL_BODY_AGAIN); 
                                        } finally {
                                            if (__result7 == BodyTag.EVAL_BODY_BUFFERED) {
                                                out = pageContext.popBody();
                                                __bw = (ByteWriter) out;
                                            }
                                        }
                                    }
                                    
                                    if (__tag7.doEndTag() == Tag.SKIP_PAGE) {
                                        __activeTag = null;
                                        releaseTags(pageContext, __tag7);
                                        return;
                                    }
                                    __activeTag = __tag7.getParent();
                                    DependencyInjectionHelper.preDestroy(pageContext, __tag7);
                                    __tag7.release();
                                    
                                    //  CODE BLOCK 20 STARTS HERE
                                    __bw.write(block20Bytes, block20);
                                    
                                } while (__tag6.doAfterBody() == BodyTag.EVAL_BODY_AGAIN); 
                            } finally {
                                if (__result6 == BodyTag.EVAL_BODY_BUFFERED) {
                                    out = pageContext.popBody();
                                    __bw = (ByteWriter) out;
                                }
                            }
                        }
                        
                        if (__tag6.doEndTag() == Tag.SKIP_PAGE) {
                            __activeTag = null;
                            releaseTags(pageContext, __tag6);
                            return;
                        }
                        // The active tag returns to the layout before the spacing row that follows
                        // the tab strip.
                        __activeTag = __tag6.getParent();
                        DependencyInjectionHelper.preDestroy(pageContext, __tag6);
                        __tag6.release();
                        
                        //  CODE BLOCK 20 STARTS HERE
                        __bw.write(block20Bytes, block20);
                        
                        if (renderTag11(request, response, pageContext, __activeTag, __tag1))
                        {
                            return;
                        }
                        //  CODE BLOCK 20 STARTS HERE
                        __bw.write(block20Bytes, block20);
                        
                        // Only one of the two forms is built per request. Both carry the same form
                        // name and a hidden "resourcename" field holding the flow's full name.
                        if (active_tabGeneral)
                        {
                            // do general tab stuff
                            
                            //  CODE BLOCK 16 STARTS HERE
                            __bw.write(block16Bytes, block16);
                            
                            //  CODE BLOCK 0 STARTS HERE
                            __bw.write(block0Bytes, block0);
                            
                            //  CODE BLOCK 0 STARTS HERE
                            __bw.write(block0Bytes, block0);
                            
                            // General form. It posts ACTION_MANAGE_RESOURCE, and its only submit
                            // button is Edit.
                            SimpleFormTag __tag12 = null;
                            int __result12 = 0;
                            if (__tag12 == null) {
                                __tag12 = new SimpleFormTag();
                                DependencyInjectionHelper.inject(pageContext, __tag12);
                            }
                            __tag12.setPageContext(pageContext);
                            // The form's parent is the layout, not the includetable element, which
                            // has already ended by this point.
                            __tag12.setParent(__tag1);
                            // The form's action is the manage-resource command. The Edit button
                            // further down carries its own command, ACTION_EDIT_FLOW.
                            __tag12.setAction(FlowActions.ACTION_MANAGE_RESOURCE);
                            __tag12.setName(formName);
                            __tag12.setWidth((String)JspRuntimeUtils.convertType( ("100%"), String.class, "width"));
                            __activeTag = __tag12;
                            __result12 = __tag12.doStartTag();
                            if (__result12 != Tag.SKIP_BODY)
                            {
                                try {
                                    if (__result12 == BodyTag.EVAL_BODY_BUFFERED) {
                                        out = pageContext.pushBody();
                                        __bw = (ByteWriter) out;
                                        __tag12.setBodyContent((BodyContent) out);
                                        __tag12.doInitBody();
                                    }
                                    do {
                                        //  CODE BLOCK 21 STARTS HERE
                                        __bw.write(block21Bytes, block21);
                                        
                                        // Form table with no required fields, so no required-field
                                        // marking is requested.
                                        FormTable __tag13 = null;
                                        int __result13 = 0;
                                        if (__tag13 == null) {
                                            __tag13 = new FormTable();
                                            DependencyInjectionHelper.inject(pageContext, __tag13);
                                        }
                                        __tag13.setPageContext(pageContext);
                                        // Parent is the general form, so a release from any row or
                                        // group inside the table climbs through the form to the
                                        // layout.
                                        __tag13.setParent(__tag12);
                                        __tag13.setRequired(Boolean.valueOf(StringUtils.valueOf("false")));
                                        __activeTag = __tag13;
                                        __result13 = __tag13.doStartTag();
                                        if (__result13 != Tag.SKIP_BODY)
                                        {
                                            try {
                                                if (__result13 == BodyTag.EVAL_BODY_BUFFERED) {
                                                    out = pageContext.pushBody();
                                                    __bw = (ByteWriter) out;
                                                    __tag13.setBodyContent((BodyContent) out);
                                                    __tag13.doInitBody();
                                                }
                                                // One pass renders everything from the header down
                                                // to the bottom button row cell, so a repeated body
                                                // would repeat all of it.
                                                do {
                                                    //  CODE BLOCK 12 STARTS HERE
                                                    __bw.write(block12Bytes, block12);
                                                    
                                                    // Header inside the form table. Title and
                                                    // description use the same text.
                                                    TaskPageHeader __tag14 = null;
                                                    int __result14 = 0;
                                                    if (__tag14 == null) {
                                                        __tag14 = new TaskPageHeader();
                                                        DependencyInjectionHelper.inject(pageContext, __tag14);
                                                    }
                                                    __tag14.setPageContext(pageContext);
                                                    // Parent is the form table, as for every group, row
                                                    // and cell that follows on this tab.
                                                    __tag14.setParent(__tag13);
                                                    __tag14.setTitle(FlowConsoleMsgsText.TEXT_VIEW_CONFIGURATION);
                                                    __tag14.setDescription(FlowConsoleMsgsText.TEXT_VIEW_CONFIGURATION);
                                                    __tag14.setClass((java.lang.String)JspRuntimeUtils.convertType( ("taskPageHeader_no_borders"), java.lang.String.class, "class"));
                                                    __activeTag = __tag14;
                                                    __result14 = __tag14.doStartTag();
                                                    if (__tag14.doEndTag() == Tag.SKIP_PAGE) {
                                                        __activeTag = null;
                                                        releaseTags(pageContext, __tag14);
                                                        return;
                                                    }
                                                    __activeTag = __tag14.getParent();
                                                    DependencyInjectionHelper.preDestroy(pageContext, __tag14);
                                                    __tag14.release();
                                                    
                                                    //  CODE BLOCK 12 STARTS HERE
                                                    __bw.write(block12Bytes, block12);
                                                    
                                                    // First group on the tab, opened by default. Its id
                                                    // should stay unique on the page.
                                                    FormTableGroup __tag15 = null;
                                                    int __result15 = 0;
                                                    if (__tag15 == null) {
                                                        __tag15 = new FormTableGroup();
                                                        DependencyInjectionHelper.inject(pageContext, __tag15);
                                                    }
                                                    __tag15.setPageContext(pageContext);
                                                    __tag15.setParent(__tag13);
                                                    __tag15.setId((String)JspRuntimeUtils.convertType( ("flow_general_config"), String.class, "id"));
                                                    __tag15.setTitle(Text.TITLE_GENERAL_CONFIGURATION);
                                                    // Expanded and marked as the first group. The
                                                    // interface group below sets neither attribute, and
                                                    // the services group sets only expand.
                                                    __tag15.setExpand(Boolean.valueOf(StringUtils.valueOf("true")));
                                                    __tag15.setFirstGroup(Boolean.valueOf(StringUtils.valueOf("true")));
                                                    __tag15.setHelp(Text.TITLE_GENERAL_CONFIGURATION);
                                                    __activeTag = __tag15;
                                                    __result15 = __tag15.doStartTag();
                                                    // The group tag has no body here. The rows after it
                                                    // are siblings under the same form table, not
                                                    // children of the group, so the group ends before
                                                    // any of its rows start.
                                                    if (__tag15.doEndTag() == Tag.SKIP_PAGE) {
                                                        __activeTag = null;
                                                        releaseTags(pageContext, __tag15);
                                                        return;
                                                    }
                                                    __activeTag = __tag15.getParent();
                                                    DependencyInjectionHelper.preDestroy(pageContext, __tag15);
                                                    __tag15.release();
                                                    
                                                    //  CODE BLOCK 22 STARTS HERE
                                                    __bw.write(block22Bytes, block22);
                                                    
                                                    // Scheduler policy row. It shows the policy as a
                                                    // plain label.
                                                    SimpleFormRow __tag16 = null;
                                                    int __result16 = 0;
                                                    if (__tag16 == null) {
                                                        __tag16 = new SimpleFormRow();
                                                        DependencyInjectionHelper.inject(pageContext, __tag16);
                                                    }
                                                    __tag16.setPageContext(pageContext);
                                                    __tag16.setParent(__tag13);
                                                    __tag16.setLabel(FlowConsoleMsgsText.TEXT_FLOW_SC_POLICY_LABEL);
                                                    __tag16.setStyleLabel((String)JspRuntimeUtils.convertType( ("formlabel_normal"), String.class, "styleLabel"));
                                                    // Label and description both use the scheduler
                                                    // policy text.
                                                    __tag16.setDescription(FlowConsoleMsgsText.TEXT_FLOW_SC_POLICY_LABEL);
                                                    __activeTag = __tag16;
                                                    __result16 = __tag16.doStartTag();
                                                    if (__result16 != Tag.SKIP_BODY)
                                                    {
                                                        try {
                                                            if (__result16 == BodyTag.EVAL_BODY_BUFFERED) {
                                                                out = pageContext.pushBody();
                                                                __bw = (ByteWriter) out;
                                                                __tag16.setBodyContent((BodyContent) out);
                                                                __tag16.doInitBody();
                                                            }
                                                            do {
                                                                //  CODE BLOCK 19 STARTS HERE
                                                                __bw.write(block19Bytes, block19);
                                                                
                                                                Element __tag17 = null;
                                                                int __result17 = 0;
                                                                if (__tag17 == null) {
                                                                    __tag17 = new Element();
                                                                    DependencyInjectionHelper.inject(pageContext, __tag17);
                                                                }
                                                                __tag17.setPageContext(pageContext);
                                                                // Child of the row, so the label value renders
                                                                // inside the row's body.
                                                                __tag17.setParent(__tag16);
                                                                __tag17.setType((java.lang.String)JspRuntimeUtils.convertType( ("label"), java.lang.String.class, "type"));
                                                                // Null when the entry sets no scheduler policy.
                                                                __tag17.setValue(flowSchedulerPolicy);
                                                                __activeTag = __tag17;
                                                                __result17 = __tag17.doStartTag();
                                                                if (__tag17.doEndTag() == Tag.SKIP_PAGE) {
                                                                    __activeTag = null;
                                                                    releaseTags(pageContext, __tag17);
                                                                    return;
                                                                }
                                                                __activeTag = __tag17.getParent();
                                                                DependencyInjectionHelper.preDestroy(pageContext, __tag17);
                                                                __tag17.release();
                                                                
                                                                //  CODE BLOCK 15 STARTS HERE
                                                                __bw.write(block15Bytes, block15);
                                                                
                                                            } while (__tag16.doAfterBody() == BodyTag.EVAL_BODY_AGAIN); 
                                                        } finally {
                                                            if (__result16 == BodyTag.EVAL_BODY_BUFFERED) {
                                                                out = pageContext.popBody();
                                                                __bw = (ByteWriter) out;
                                                            }
                                                        }
                                                    }
                                                    
                                                    if (__tag16.doEndTag() == Tag.SKIP_PAGE) {
                                                        __activeTag = null;
                                                        releaseTags(pageContext, __tag16);
                                                        return;
                                                    }
                                                    __activeTag = __tag16.getParent();
                                                    DependencyInjectionHelper.preDestroy(pageContext, __tag16);
                                                    __tag16.release();
                                                    
                                                    //  CODE BLOCK 23 STARTS HERE
                                                    __bw.write(block23Bytes, block23);
                                                    
                                                    // Interface group heading the WSDL rows that follow.
                                                    FormTableGroup __tag18 = null;
                                                    int __result18 = 0;
                                                    if (__tag18 == null) {
                                                        __tag18 = new FormTableGroup();
                                                        DependencyInjectionHelper.inject(pageContext, __tag18);
                                                    }
                                                    __tag18.setPageContext(pageContext);
                                                    __tag18.setParent(__tag13);
                                                    __tag18.setId((String)JspRuntimeUtils.convertType( ("flow_interface"), String.class, "id"));
                                                    __tag18.setTitle(FlowConsoleMsgsText.TEXT_FLOW_VIEW_DEFINITIONS_INTERFACE);
                                                    __tag18.setHelp(FlowConsoleMsgsText.TEXT_FLOW_VIEW_DEFINITIONS_INTERFACE);
                                                    __activeTag = __tag18;
                                                    // No expand attribute is set for this group, so it
                                                    // keeps the tag's own default, unlike the general
                                                    // and services groups.
                                                    __result18 = __tag18.doStartTag();
                                                    if (__tag18.doEndTag() == Tag.SKIP_PAGE) {
                                                        __activeTag = null;
                                                        releaseTags(pageContext, __tag18);
                                                        return;
                                                    }
                                                    __activeTag = __tag18.getParent();
                                                    DependencyInjectionHelper.preDestroy(pageContext, __tag18);
                                                    __tag18.release();
                                                    
                                                    //  CODE BLOCK 24 STARTS HERE
                                                    __bw.write(block24Bytes, block24);
                                                    
                                                    // WSDL name row. It holds a link when the flow has a
                                                    // WSDL and stays empty otherwise.
                                                    SimpleFormRow __tag19 = null;
                                                    int __result19 = 0;
                                                    if (__tag19 == null) {
                                                        __tag19 = new SimpleFormRow();
                                                        DependencyInjectionHelper.inject(pageContext, __tag19);
                                                    }
                                                    __tag19.setPageContext(pageContext);
                                                    __tag19.setParent(__tag13);
                                                    __tag19.setLabel(FlowConsoleMsgsText.TEXT_FLOW_WSDL_NAME);
                                                    __tag19.setStyleLabel((String)JspRuntimeUtils.convertType( ("formlabel_normal"), String.class, "styleLabel"));
                                                    // The description is an empty object, unlike the
                                                    // binding and operation rows, which repeat their
                                                    // label text as the description.
                                                    __tag19.setDescription(JspRuntimeUtils.convertType( (""), java.lang.Object.class, "description"));
                                                    __activeTag = __tag19;
                                                    __result19 = __tag19.doStartTag();
                                                    if (__result19 != Tag.SKIP_BODY)
                                                    {
                                                        try {
                                                            if (__result19 == BodyTag.EVAL_BODY_BUFFERED) {
                                                                out = pageContext.pushBody();
                                                                __bw = (ByteWriter) out;
                                                                __tag19.setBodyContent((BodyContent) out);
                                                                __tag19.doInitBody();
                                                            }
                                                            do {
                                                                //  CODE BLOCK 15 STARTS HERE
                                                                __bw.write(block15Bytes, block15);
                                                                
                                                                // ci and wsdl are used only inside this guard,
                                                                // because hasWSDL guarantees both are non-null.
                                                                if(hasWSDL)
                                                                {
                                                                    //  CODE BLOCK 16 STARTS HERE
                                                                    __bw.write(block16Bytes, block16);
                                                                    
                                                                    Element __tag20 = null;
                                                                    int __result20 = 0;
                                                                    if (__tag20 == null) {
                                                                        __tag20 = new Element();
                                                                        DependencyInjectionHelper.inject(pageContext, __tag20);
                                                                    }
                                                                    __tag20.setPageContext(pageContext);
                                                                    // Child of the WSDL name row. It exists only in the
                                                                    // hasWSDL branch, so without a WSDL the row's body
                                                                    // holds only whitespace.
                                                                    __tag20.setParent(__tag19);
                                                                    __tag20.setType((java.lang.String)JspRuntimeUtils.convertType( ("link"), java.lang.String.class, "type"));
                                                                    // Link to the WSDL resource's view page, carrying
                                                                    // returnURL so the link comes back to the tab being
                                                                    // shown.
                                                                    __tag20.setUrl(ResourceHelper.getViewResourceUrl(wsdlRef,pageContext,-1, returnURL));
                                                                    // Value and tooltip both show the stored reference
                                                                    // string as is.
                                                                    __tag20.setValue(wsdl.getRef());
                                                                    __tag20.setTitle(wsdl.getRef());
                                                                    __activeTag = __tag20;
                                                                    __result20 = __tag20.doStartTag();
                                                                    if (__tag20.doEndTag() == Tag.SKIP_PAGE) {
                                                                        __activeTag = null;
                                                                        // From inside the WSDL branch, the release walks the
                                                                        // link, the WSDL name row, the form table, the
                                                                        // general form and the task layout.
                                                                        releaseTags(pageContext, __tag20);
                                                                        return;
                                                                    }
                                                                    __activeTag = __tag20.getParent();
                                                                    DependencyInjectionHelper.preDestroy(pageContext, __tag20);
                                                                    __tag20.release();
                                                                    
                                                                    //  CODE BLOCK 15 STARTS HERE
                                                                    __bw.write(block15Bytes, block15);
                                                                    
                                                                } // end if
                                                                
                                                                //  CODE BLOCK 15 STARTS HERE
                                                                __bw.write(block15Bytes, block15);
                                                                
                                                            } while (__tag19.doAfterBody() == BodyTag.EVAL_BODY_AGAIN); 
                                                        } finally {
                                                            if (__result19 == BodyTag.EVAL_BODY_BUFFERED) {
                                                                out = pageContext.popBody();
                                                                __bw = (ByteWriter) out;
                                                            }
                                                        }
                                                    }
                                                    
                                                    if (__tag19.doEndTag() == Tag.SKIP_PAGE) {
                                                        __activeTag = null;
                                                        releaseTags(pageContext, __tag19);
                                                        return;
                                                    }
                                                    __activeTag = __tag19.getParent();
                                                    DependencyInjectionHelper.preDestroy(pageContext, __tag19);
                                                    __tag19.release();
                                                    
                                                    //  CODE BLOCK 25 STARTS HERE
                                                    __bw.write(block25Bytes, block25);
                                                    
                                                    // WSDL binding row.
                                                    SimpleFormRow __tag21 = null;
                                                    int __result21 = 0;
                                                    if (__tag21 == null) {
                                                        __tag21 = new SimpleFormRow();
                                                        DependencyInjectionHelper.inject(pageContext, __tag21);
                                                    }
                                                    __tag21.setPageContext(pageContext);
                                                    __tag21.setParent(__tag13);
                                                    __tag21.setLabel(FlowConsoleMsgsText.TEXT_FLOW_WSDL_BINDING);
                                                    __tag21.setStyleLabel((String)JspRuntimeUtils.convertType( ("formlabel_normal"), String.class, "styleLabel"));
                                                    // The description repeats the binding label text.
                                                    __tag21.setDescription(FlowConsoleMsgsText.TEXT_FLOW_WSDL_BINDING);
                                                    __activeTag = __tag21;
                                                    __result21 = __tag21.doStartTag();
                                                    if (__result21 != Tag.SKIP_BODY)
                                                    {
                                                        try {
                                                            if (__result21 == BodyTag.EVAL_BODY_BUFFERED) {
                                                                out = pageContext.pushBody();
                                                                __bw = (ByteWriter) out;
                                                                __tag21.setBodyContent((BodyContent) out);
                                                                __tag21.doInitBody();
                                                            }
                                                            do {
                                                                //  CODE BLOCK 19 STARTS HERE
                                                                __bw.write(block19Bytes, block19);
                                                                
                                                                Element __tag22 = null;
                                                                int __result22 = 0;
                                                                if (__tag22 == null) {
                                                                    __tag22 = new Element();
                                                                    DependencyInjectionHelper.inject(pageContext, __tag22);
                                                                }
                                                                __tag22.setPageContext(pageContext);
                                                                // Child of the binding row. Its value comes from a
                                                                // conditional expression, so this label tag is
                                                                // created even when there is no WSDL.
                                                                __tag22.setParent(__tag21);
                                                                __tag22.setType((java.lang.String)JspRuntimeUtils.convertType( ("label"), java.lang.String.class, "type"));
                                                                // Only the local part is shown. A binding named
                                                                // {urn:x}FlowBinding displays as FlowBinding.
                                                                // Without a WSDL or a binding, the row is empty.
                                                                __tag22.setValue(hasWSDL && wsdl.getBinding() != null ?  wsdl.getBinding().getLocalPart() : "");
                                                                __activeTag = __tag22;
                                                                __result22 = __tag22.doStartTag();
                                                                if (__tag22.doEndTag() == Tag.SKIP_PAGE) {
                                                                    __activeTag = null;
                                                                    releaseTags(pageContext, __tag22);
                                                                    return;
                                                                }
                                                                __activeTag = __tag22.getParent();
                                                                DependencyInjectionHelper.preDestroy(pageContext, __tag22);
                                                                __tag22.release();
                                                                
                                                                //  CODE BLOCK 12 STARTS HERE
                                                                __bw.write(block12Bytes, block12);
                                                                
                                                            } while (__tag21.doAfterBody() == BodyTag.EVAL_BODY_AGAIN); 
                                                        } finally {
                                                            if (__result21 == BodyTag.EVAL_BODY_BUFFERED) {
                                                                out = pageContext.popBody();
                                                                __bw = (ByteWriter) out;
                                                            }
                                                        }
                                                    }
                                                    
                                                    if (__tag21.doEndTag() == Tag.SKIP_PAGE) {
                                                        __activeTag = null;
                                                        releaseTags(pageContext, __tag21);
                                                        return;
                                                    }
                                                    __activeTag = __tag21.getParent();
                                                    DependencyInjectionHelper.preDestroy(pageContext, __tag21);
                                                    __tag21.release();
                                                    
                                                    //  CODE BLOCK 26 STARTS HERE
                                                    __bw.write(block26Bytes, block26);
                                                    
                                                    // WSDL operation row.
                                                    SimpleFormRow __tag23 = null;
                                                    int __result23 = 0;
                                                    if (__tag23 == null) {
                                                        __tag23 = new SimpleFormRow();
                                                        DependencyInjectionHelper.inject(pageContext, __tag23);
                                                    }
                                                    __tag23.setPageContext(pageContext);
                                                    __tag23.setParent(__tag13);
                                                    __tag23.setLabel(FlowConsoleMsgsText.TEXT_FLOW_OPERATION);
                                                    __tag23.setStyleLabel((String)JspRuntimeUtils.convertType( ("formlabel_normal"), String.class, "styleLabel"));
                                                    // The description repeats the operation label text.
                                                    __tag23.setDescription(FlowConsoleMsgsText.TEXT_FLOW_OPERATION);
                                                    __activeTag = __tag23;
                                                    __result23 = __tag23.doStartTag();
                                                    if (__result23 != Tag.SKIP_BODY)
                                                    {
                                                        try {
                                                            if (__result23 == BodyTag.EVAL_BODY_BUFFERED) {
                                                                out = pageContext.pushBody();
                                                                __bw = (ByteWriter) out;
                                                                __tag23.setBodyContent((BodyContent) out);
                                                                __tag23.doInitBody();
                                                            }
                                                            do {
                                                                //  CODE BLOCK 19 STARTS HERE
                                                                __bw.write(block19Bytes, block19);
                                                                
                                                                Element __tag24 = null;
                                                                int __result24 = 0;
                                                                if (__tag24 == null) {
                                                                    __tag24 = new Element();
                                                                    DependencyInjectionHelper.inject(pageContext, __tag24);
                                                                }
                                                                __tag24.setPageContext(pageContext);
                                                                // Child of the operation row and created in every
                                                                // case. Only its value depends on hasWSDL.
                                                                __tag24.setParent(__tag23);
                                                                __tag24.setType((java.lang.String)JspRuntimeUtils.convertType( ("label"), java.lang.String.class, "type"));
                                                                // hasWSDL implies ci is non-null, so the operation
                                                                // is read only in that case.
                                                                __tag24.setValue(hasWSDL ? ci.getOperation() : "");
                                                                __activeTag = __tag24;
                                                                __result24 = __tag24.doStartTag();
                                                                if (__tag24.doEndTag() == Tag.SKIP_PAGE) {
                                                                    __activeTag = null;
                                                                    releaseTags(pageContext, __tag24);
                                                                    return;
                                                                }
                                                                __activeTag = __tag24.getParent();
                                                                DependencyInjectionHelper.preDestroy(pageContext, __tag24);
                                                                __tag24.release();
                                                                
                                                                //  CODE BLOCK 12 STARTS HERE
                                                                __bw.write(block12Bytes, block12);
                                                                
                                                            } while (__tag23.doAfterBody() == BodyTag.EVAL_BODY_AGAIN); 
                                                        } finally {
                                                            if (__result23 == BodyTag.EVAL_BODY_BUFFERED) {
                                                                out = pageContext.popBody();
                                                                __bw = (ByteWriter) out;
                                                            }
                                                        }
                                                    }
                                                    
                                                    if (__tag23.doEndTag() == Tag.SKIP_PAGE) {
                                                        __activeTag = null;
                                                        releaseTags(pageContext, __tag23);
                                                        return;
                                                    }
                                                    __activeTag = __tag23.getParent();
                                                    DependencyInjectionHelper.preDestroy(pageContext, __tag23);
                                                    __tag23.release();
                                                    
                                                    //  CODE BLOCK 27 STARTS HERE
                                                    __bw.write(block27Bytes, block27);
                                                    
                                                    // Group for the services the flow invokes, opened by
                                                    // default.
                                                    FormTableGroup __tag25 = null;
                                                    int __result25 = 0;
                                                    if (__tag25 == null) {
                                                        __tag25 = new FormTableGroup();
                                                        DependencyInjectionHelper.inject(pageContext, __tag25);
                                                    }
                                                    __tag25.setPageContext(pageContext);
                                                    __tag25.setParent(__tag13);
                                                    // The third group id on this tab, after
                                                    // flow_general_config and flow_interface. All three
                                                    // are distinct.
                                                    __tag25.setId((String)JspRuntimeUtils.convertType( ("flow_invoke_svcs"), String.class, "id"));
                                                    __tag25.setTitle(FlowConsoleMsgsText.TEXT_FLOW_SERVICES_INVOKED);
                                                    __tag25.setExpand(Boolean.valueOf(StringUtils.valueOf("true")));
                                                    __tag25.setHelp(FlowConsoleMsgsText.TEXT_FLOW_SERVICES_INVOKED);
                                                    __activeTag = __tag25;
                                                    __result25 = __tag25.doStartTag();
                                                    if (__tag25.doEndTag() == Tag.SKIP_PAGE) {
                                                        __activeTag = null;
                                                        releaseTags(pageContext, __tag25);
                                                        return;
                                                    }
                                                    __activeTag = __tag25.getParent();
                                                    DependencyInjectionHelper.preDestroy(pageContext, __tag25);
                                                    __tag25.release();
                                                    
                                                    //  CODE BLOCK 12 STARTS HERE
                                                    __bw.write(block12Bytes, block12);
                                                    
                                                    // Spacer cell of height 10 between the group heading
                                                    // and the table.
                                                    if (renderTag26(request, response, pageContext, __activeTag, __tag13))
                                                    {
                                                        return;
                                                    }
                                                    
                                                    //  CODE BLOCK 28 STARTS HERE
                                                    __bw.write(block28Bytes, block28);
                                                    
                                                    // Centered cell that holds the invoked services
                                                    // table.
                                                    Element __tag27 = null;
                                                    int __result27 = 0;
                                                    if (__tag27 == null) {
                                                        __tag27 = new Element();
                                                        DependencyInjectionHelper.inject(pageContext, __tag27);
                                                    }
                                                    __tag27.setPageContext(pageContext);
                                                    // Parent is the form table, the same parent as the
                                                    // spacer cell before it and the bottom button row
                                                    // cell after it.
                                                    __tag27.setParent(__tag13);
                                                    // The same newrowcell type as the spacer and bottom
                                                    // button cells. This one is centered and has a body
                                                    // that holds the services table.
                                                    __tag27.setType((java.lang.String)JspRuntimeUtils.convertType( ("newrowcell"), java.lang.String.class, "type"));
                                                    __tag27.setAlign((String)JspRuntimeUtils.convertType( ("center"), String.class, "align"));
                                                    __activeTag = __tag27;
                                                    __result27 = __tag27.doStartTag();
                                                    if (__result27 != Tag.SKIP_BODY)
                                                    {
                                                        try {
                                                            if (__result27 == BodyTag.EVAL_BODY_BUFFERED) {
                                                                out = pageContext.pushBody();
                                                                __bw = (ByteWriter) out;
                                                                __tag27.setBodyContent((BodyContent) out);
                                                                __tag27.doInitBody();
                                                            }
                                                            do {
                                                                //  CODE BLOCK 19 STARTS HERE
                                                                __bw.write(block19Bytes, block19);
                                                                
                                                                // Table of invoked services built from infos, all
                                                                // rows on one page.
                                                                SimpleTableTag __tag28 = null;
                                                                int __result28 = 0;
                                                                if (__tag28 == null) {
                                                                    __tag28 = new SimpleTableTag();
                                                                    DependencyInjectionHelper.inject(pageContext, __tag28);
                                                                }
                                                                __tag28.setPageContext(pageContext);
                                                                // Parent is the centered cell, so the table renders
                                                                // inside that cell's body.
                                                                __tag28.setParent(__tag27);
                                                                // The table id is set as a plain string, without the
                                                                // convertType call that the group ids go through.
                                                                __tag28.setId("flow_invoked_svcs");
                                                                // infos is never null here, because a missing list
                                                                // was replaced by an empty one.
                                                                __tag28.setCollection(infos);
                                                                __tag28.setNoPagination(Boolean.valueOf(StringUtils.valueOf("true")));
                                                                __tag28.setWidth((String)JspRuntimeUtils.convertType( ("96%"), String.class, "width"));
                                                                // Shown when infos is empty.
                                                                __tag28.setNullOrEmptyString(FlowConsoleMsgsText.TEXT_FLOW_NO_SERVICES_INVOKED.get(request));
                                                                __activeTag = __tag28;
                                                                __result28 = __tag28.doStartTag();
                                                                if (__result28 != Tag.SKIP_BODY)
                                                                {
                                                                    try {
                                                                        if (__result28 == BodyTag.EVAL_BODY_BUFFERED) {
                                                                            out = pageContext.pushBody();
                                                                            __bw = (ByteWriter) out;
                                                                            __tag28.setBodyContent((BodyContent) out);
                                                                            __tag28.doInitBody();
                                                                        }
                                                                        // The body declares the four columns. No loop over
                                                                        // infos appears here; the rows come from the
                                                                        // collection handed to the table above.
                                                                        do {
                                                                            //  CODE BLOCK 18 STARTS HERE
                                                                            __bw.write(block18Bytes, block18);
                                                                            
                                                                            // Column widths add up to 100% of the table: 30 + 40
                                                                            // + 10 + 20.
                                                                            SimpleColumnTag __tag29 = null;
                                                                            int __result29 = 0;
                                                                            if (__tag29 == null) {
                                                                                __tag29 = new SimpleColumnTag();
                                                                                DependencyInjectionHelper.inject(pageContext, __tag29);
                                                                            }
                                                                            __tag29.setPageContext(pageContext);
                                                                            // Parent is the table, and all four columns name it
                                                                            // as their parent.
                                                                            __tag29.setParent(__tag28);
                                                                            __tag29.setAttribute((String)JspRuntimeUtils.convertType( ("name"), String.class, "attribute"));
                                                                            __tag29.setWidth((String)JspRuntimeUtils.convertType( ("30%"), String.class, "width"));
                                                                            // Uses the delegate built with the row count and
                                                                            // returnURL.
                                                                            __tag29.setDelegate(svcNameDlg);
                                                                            __activeTag = __tag29;
                                                                            __result29 = __tag29.doStartTag();
                                                                            if (__tag29.doEndTag() == Tag.SKIP_PAGE) {
                                                                                __activeTag = null;
                                                                                releaseTags(pageContext, __tag29);
                                                                                return;
                                                                            }
                                                                            __activeTag = __tag29.getParent();
                                                                            DependencyInjectionHelper.preDestroy(pageContext, __tag29);
                                                                            __tag29.release();
                                                                            
                                                                            //  CODE BLOCK 18 STARTS HERE
                                                                            __bw.write(block18Bytes, block18);
                                                                            
                                                                            SimpleColumnTag __tag30 = null;
                                                                            int __result30 = 0;
                                                                            if (__tag30 == null) {
                                                                                __tag30 = new SimpleColumnTag();
                                                                                DependencyInjectionHelper.inject(pageContext, __tag30);
                                                                            }
                                                                            __tag30.setPageContext(pageContext);
                                                                            __tag30.setParent(__tag28);
                                                                            __tag30.setAttribute((String)JspRuntimeUtils.convertType( ("path"), String.class, "attribute"));
                                                                            __tag30.setWidth((String)JspRuntimeUtils.convertType( ("40%"), String.class, "width"));
                                                                            // Uses the delegate built with the row count and
                                                                            // returnURL.
                                                                            __tag30.setDelegate(svcPathDlg);
                                                                            __activeTag = __tag30;
                                                                            __result30 = __tag30.doStartTag();
                                                                            if (__tag30.doEndTag() == Tag.SKIP_PAGE) {
                                                                                __activeTag = null;
                                                                                releaseTags(pageContext, __tag30);
                                                                                return;
                                                                            }
                                                                            __activeTag = __tag30.getParent();
                                                                            DependencyInjectionHelper.preDestroy(pageContext, __tag30);
                                                                            __tag30.release();
                                                                            
                                                                            //  CODE BLOCK 18 STARTS HERE
                                                                            __bw.write(block18Bytes, block18);
                                                                            
                                                                            SimpleColumnTag __tag31 = null;
                                                                            int __result31 = 0;
                                                                            if (__tag31 == null) {
                                                                                __tag31 = new SimpleColumnTag();
                                                                                DependencyInjectionHelper.inject(pageContext, __tag31);
                                                                            }
                                                                            __tag31.setPageContext(pageContext);
                                                                            __tag31.setParent(__tag28);
                                                                            __tag31.setAttribute((String)JspRuntimeUtils.convertType( ("type"), String.class, "attribute"));
                                                                            // Uses the delegate built with the row count only.
                                                                            __tag31.setDelegate(svcTypeDlg);
                                                                            // Here the width is set after the delegate, unlike
                                                                            // in the two columns before. Setter order does not
                                                                            // matter as long as every setter runs before
                                                                            // doStartTag.
                                                                            __tag31.setWidth((String)JspRuntimeUtils.convertType( ("10%"), String.class, "width"));
                                                                            __activeTag = __tag31;
                                                                            __result31 = __tag31.doStartTag();
                                                                            if (__tag31.doEndTag() == Tag.SKIP_PAGE) {
                                                                                __activeTag = null;
                                                                                releaseTags(pageContext, __tag31);
                                                                                return;
                                                                            }
                                                                            __activeTag = __tag31.getParent();
                                                                            DependencyInjectionHelper.preDestroy(pageContext, __tag31);
                                                                            __tag31.release();
                                                                            
                                                                            //  CODE BLOCK 18 STARTS HERE
                                                                            __bw.write(block18Bytes, block18);
                                                                            
                                                                            SimpleColumnTag __tag32 = null;
                                                                            int __result32 = 0;
                                                                            if (__tag32 == null) {
                                                                                __tag32 = new SimpleColumnTag();
                                                                                DependencyInjectionHelper.inject(pageContext, __tag32);
                                                                            }
                                                                            __tag32.setPageContext(pageContext);
                                                                            __tag32.setParent(__tag28);
                                                                            // This column sets a getter, getOperation, as well
                                                                            // as an attribute, and the attribute here is the
                                                                            // localized operation label.
                                                                            __tag32.setAttribute(FlowConsoleMsgsText.TEXT_FLOW_OPERATION.get(request));
                                                                            __tag32.setWidth((java.lang.String)JspRuntimeUtils.convertType( ("20%"), java.lang.String.class, "width"));
                                                                            __tag32.setGetter((String)JspRuntimeUtils.convertType( ("getOperation"), String.class, "getter"));
                                                                            __activeTag = __tag32;
                                                                            __result32 = __tag32.doStartTag();
                                                                            if (__tag32.doEndTag() == Tag.SKIP_PAGE) {
                                                                                __activeTag = null;
                                                                                releaseTags(pageContext, __tag32);
                                                                                return;
                                                                            }
                                                                            __activeTag = __tag32.getParent();
                                                                            DependencyInjectionHelper.preDestroy(pageContext, __tag32);
                                                                            __tag32.release();
                                                                            
                                                                            //  CODE BLOCK 19 STARTS HERE
                                                                            __bw.write(block19Bytes, block19);
                                                                            
                                                                        } while (__tag28.doAfterBody() == BodyTag.EVAL_BODY_AGAIN); 
                                                                    } finally {
                                                                        if (__result28 == BodyTag.EVAL_BODY_BUFFERED) {
                                                                            out = pageContext.popBody();
                                                                            __bw = (ByteWriter) out;
                                                                        }
                                                                    }
                                                                }
                                                                
                                                                // Reached after the four columns. A SKIP_PAGE here
                                                                // releases the table, the centered cell, the form
                                                                // table, the general form and the layout.
                                                                if (__tag28.doEndTag() == Tag.SKIP_PAGE) {
                                                                    __activeTag = null;
                                                                    releaseTags(pageContext, __tag28);
                                                                    return;
                                                                }
                                                                __activeTag = __tag28.getParent();
                                                                DependencyInjectionHelper.preDestroy(pageContext, __tag28);
                                                                __tag28.release();
                                                                
                                                                //  CODE BLOCK 15 STARTS HERE
                                                                __bw.write(block15Bytes, block15);
                                                                
                                                            } while (__tag27.doAfterBody() == BodyTag.EVAL_BODY_AGAIN); 
                                                        } finally {
                                                            if (__result27 == BodyTag.EVAL_BODY_BUFFERED) {
                                                                out = pageContext.popBody();
                                                                __bw = (ByteWriter) out;
                                                            }
                                                        }
                                                    }
                                                    
                                                    if (__tag27.doEndTag() == Tag.SKIP_PAGE) {
                                                        __activeTag = null;
                                                        releaseTags(pageContext, __tag27);
                                                        return;
                                                    }
                                                    __activeTag = __tag27.getParent();
                                                    DependencyInjectionHelper.preDestroy(pageContext, __tag27);
                                                    __tag27.release();
                                                    
                                                    //  CODE BLOCK 12 STARTS HERE
                                                    __bw.write(block12Bytes, block12);
                                                    
                                                    // Bottom button row cell of height 10.
                                                    if (renderTag33(request, response, pageContext, __activeTag, __tag13))
                                                    {
                                                        return;
                                                    }
                                                    //  CODE BLOCK 30 STARTS HERE
                                                    __bw.write(block30Bytes, block30);
                                                    
                                                } while (__tag13.doAfterBody() == BodyTag.EVAL_BODY_AGAIN); 
                                            } finally {
                                                if (__result13 == BodyTag.EVAL_BODY_BUFFERED) {
                                                    out = pageContext.popBody();
                                                    __bw = (ByteWriter) out;
                                                }
                                            }
                                        }
                                        
                                        if (__tag13.doEndTag() == Tag.SKIP_PAGE) {
                                            __activeTag = null;
                                            releaseTags(pageContext, __tag13);
                                            return;
                                        }
                                        // The active tag returns to the general form, which is the
                                        // parent of the spacing row, the button include and the
                                        // hidden field that follow.
                                        __activeTag = __tag13.getParent();
                                        DependencyInjectionHelper.preDestroy(pageContext, __tag13);
                                        __tag13.release();
                                        
                                        //  CODE BLOCK 13 STARTS HERE
                                        __bw.write(block13Bytes, block13);
                                        
                                        // Row spacing of 20 before the command buttons.
                                        if (renderTag34(request, response, pageContext, __activeTag, __tag12))
                                        {
                                            return;
                                        }
                                        //  CODE BLOCK 31 STARTS HERE
                                        __bw.write(block31Bytes, block31);
                                        
                                        // Command buttons: Back, a separator icon, and Edit.
                                        Element __tag35 = null;
                                        int __result35 = 0;
                                        if (__tag35 == null) {
                                            __tag35 = new Element();
                                            DependencyInjectionHelper.inject(pageContext, __tag35);
                                        }
                                        __tag35.setPageContext(pageContext);
                                        // Parent is the general form. The include's body holds
                                        // Back, a separator icon and Edit, each a child of this
                                        // element.
                                        __tag35.setParent(__tag12);
                                        __tag35.setType((java.lang.String)JspRuntimeUtils.convertType( ("include"), java.lang.String.class, "type"));
                                        __activeTag = __tag35;
                                        __result35 = __tag35.doStartTag();
                                        if (__result35 != Tag.SKIP_BODY)
                                        {
                                            try {
                                                if (__result35 == BodyTag.EVAL_BODY_BUFFERED) {
                                                    out = pageContext.pushBody();
                                                    __bw = (ByteWriter) out;
                                                    __tag35.setBodyContent((BodyContent) out);
                                                    __tag35.doInitBody();
                                                }
                                                do {
                                                    //  CODE BLOCK 12 STARTS HERE
                                                    __bw.write(block12Bytes, block12);
                                                    
                                                    ActionButton __tag36 = null;
                                                    int __result36 = 0;
                                                    if (__tag36 == null) {
                                                        __tag36 = new ActionButton();
                                                        DependencyInjectionHelper.inject(pageContext, __tag36);
                                                    }
                                                    __tag36.setPageContext(pageContext);
                                                    __tag36.setParent(__tag35);
                                                    __tag36.setLabel(Text.BACK);
                                                    // Back leads to the parent location computed before
                                                    // rendering began.
                                                    __tag36.setAction(returnTo);
                                                    // The tooltip text was fetched from the session
                                                    // before rendering, like the target URL.
                                                    __tag36.setTitle(returnToTitle);
                                                    __activeTag = __tag36;
                                                    __result36 = __tag36.doStartTag();
                                                    if (__tag36.doEndTag() == Tag.SKIP_PAGE) {
                                                        __activeTag = null;
                                                        releaseTags(pageContext, __tag36);
                                                        return;
                                                    }
                                                    __activeTag = __tag36.getParent();
                                                    DependencyInjectionHelper.preDestroy(pageContext, __tag36);
                                                    __tag36.release();
                                                    
                                                    //  CODE BLOCK 12 STARTS HERE
                                                    __bw.write(block12Bytes, block12);
                                                    
                                                    Element __tag37 = null;
                                                    int __result37 = 0;
                                                    if (__tag37 == null) {
                                                        __tag37 = new Element();
                                                        DependencyInjectionHelper.inject(pageContext, __tag37);
                                                    }
                                                    __tag37.setPageContext(pageContext);
                                                    __tag37.setParent(__tag35);
                                                    __tag37.setType((java.lang.String)JspRuntimeUtils.convertType( ("icon"), java.lang.String.class, "type"));
                                                    // Separator icon between Back and Edit. The settings
                                                    // tab uses the same icon between each pair of its
                                                    // buttons.
                                                    __tag37.setIcon(Icon.ICON_WIZ_SEP);
                                                    __activeTag = __tag37;
                                                    __result37 = __tag37.doStartTag();
                                                    if (__tag37.doEndTag() == Tag.SKIP_PAGE) {
                                                        __activeTag = null;
                                                        releaseTags(pageContext, __tag37);
                                                        return;
                                                    }
                                                    __activeTag = __tag37.getParent();
                                                    DependencyInjectionHelper.preDestroy(pageContext, __tag37);
                                                    __tag37.release();
                                                    
                                                    //  CODE BLOCK 12 STARTS HERE
                                                    __bw.write(block12Bytes, block12);
                                                    
                                                    // Edit submits the general form with
                                                    // ACTION_EDIT_FLOW.
                                                    SubmitButton __tag38 = null;
                                                    int __result38 = 0;
                                                    if (__tag38 == null) {
                                                        __tag38 = new SubmitButton();
                                                        DependencyInjectionHelper.inject(pageContext, __tag38);
                                                    }
                                                    __tag38.setPageContext(pageContext);
                                                    __tag38.setParent(__tag35);
                                                    // Must equal formName. This one button names the
                                                    // form by literal instead of by the variable.
                                                    __tag38.setForm("theform");
                                                    __tag38.setLabel(Text.EDIT);
                                                    __tag38.setCommand(FlowActions.ACTION_EDIT_FLOW);
                                                    // Button name edit. The settings tab's buttons use
                                                    // submit_update and submit_reset instead.
                                                    __tag38.setName("edit");
                                                    __activeTag = __tag38;
                                                    __result38 = __tag38.doStartTag();
                                                    if (__tag38.doEndTag() == Tag.SKIP_PAGE) {
                                                        __activeTag = null;
                                                        releaseTags(pageContext, __tag38);
                                                        return;
                                                    }
                                                    __activeTag = __tag38.getParent();
                                                    DependencyInjectionHelper.preDestroy(pageContext, __tag38);
                                                    __tag38.release();
                                                    
                                                    //  CODE BLOCK 13 STARTS HERE
                                                    __bw.write(block13Bytes, block13);
                                                    
                                                } while (__tag35.doAfterBody() == BodyTag.EVAL_BODY_AGAIN); 
                                            } finally {
                                                if (__result35 == BodyTag.EVAL_BODY_BUFFERED) {
                                                    out = pageContext.popBody();
                                                    __bw = (ByteWriter) out;
                                                }
                                            }
                                        }
                                        
                                        if (__tag35.doEndTag() == Tag.SKIP_PAGE) {
                                            __activeTag = null;
                                            releaseTags(pageContext, __tag35);
                                            return;
                                        }
                                        __activeTag = __tag35.getParent();
                                        DependencyInjectionHelper.preDestroy(pageContext, __tag35);
                                        __tag35.release();
                                        
                                        //  CODE BLOCK 13 STARTS HERE
                                        __bw.write(block13Bytes, block13);
                                        
                                        // New row before the hidden field.
                                        if (renderTag39(request, response, pageContext, __activeTag, __tag12))
                                        {
                                            return;
                                        }
                                        
                                        //  CODE BLOCK 13 STARTS HERE
                                        __bw.write(block13Bytes, block13);
                                        
                                        Element __tag40 = null;
                                        int __result40 = 0;
                                        if (__tag40 == null) {
                                            __tag40 = new Element();
                                            DependencyInjectionHelper.inject(pageContext, __tag40);
                                        }
                                        __tag40.setPageContext(pageContext);
                                        __tag40.setParent(__tag12);
                                        // Hidden field carrying the flow's full name with the
                                        // form.
                                        __tag40.setType((java.lang.String)JspRuntimeUtils.convertType( ("hidden"), java.lang.String.class, "type"));
                                        __tag40.setName("resourcename");
                                        __tag40.setValue(resObj.getFullName());
                                        __activeTag = __tag40;
                                        __result40 = __tag40.doStartTag();
                                        if (__tag40.doEndTag() == Tag.SKIP_PAGE) {
                                            __activeTag = null;
                                            releaseTags(pageContext, __tag40);
                                            return;
                                        }
                                        __activeTag = __tag40.getParent();
                                        DependencyInjectionHelper.preDestroy(pageContext, __tag40);
                                        __tag40.release();
                                        
                                        //  CODE BLOCK 0 STARTS HERE
                                        __bw.write(block0Bytes, block0);
                                        
                                    } while (__tag12.doAfterBody() == BodyTag.EVAL_BODY_AGAIN); 
                                } finally {
                                    if (__result12 == BodyTag.EVAL_BODY_BUFFERED) {
                                        out = pageContext.popBody();
                                        __bw = (ByteWriter) out;
                                    }
                                }
                            }
                            
                            // Ends the general form. After it, only whitespace is written before
                            // control leaves the general branch.
                            if (__tag12.doEndTag() == Tag.SKIP_PAGE) {
                                __activeTag = null;
                                releaseTags(pageContext, __tag12);
                                return;
                            }
                            __activeTag = __tag12.getParent();
                            DependencyInjectionHelper.preDestroy(pageContext, __tag12);
                            __tag12.release();
                            
                            //  CODE BLOCK 0 STARTS HERE
                            __bw.write(block0Bytes, block0);
                            
                            //  CODE BLOCK 20 STARTS HERE
                            __bw.write(block20Bytes, block20);
                            
                        } // end of general tab
                        
                        else 
                        {
                            // start of operation settings tab
                            
                            //  CODE BLOCK 16 STARTS HERE
                            __bw.write(block16Bytes, block16);
                            
                            //  CODE BLOCK 0 STARTS HERE
                            __bw.write(block0Bytes, block0);
                            
                            //  CODE BLOCK 1 STARTS HERE
                            __bw.write(block1Bytes, block1);
                            
                            //  CODE BLOCK 32 STARTS HERE
                            __bw.write(block32Bytes, block32);
                            
                            //  CODE BLOCK 33 STARTS HERE
                            __bw.write(block33Bytes, block33);
                            
                            // Operation settings form. It posts the settings command and holds the
                            // logging and tracing inputs.
                            SimpleFormTag __tag41 = null;
                            int __result41 = 0;
                            if (__tag41 == null) {
                                __tag41 = new SimpleFormTag();
                                DependencyInjectionHelper.inject(pageContext, __tag41);
                            }
                            __tag41.setPageContext(pageContext);
                            // Parent is the layout, the same as the general form; only one of the
                            // two forms is rendered per request.
                            __tag41.setParent(__tag1);
                            // The form posts the settings command fixed before rendering. That
                            // same command object decides the disabled state of each input and of
                            // the Update and Reset buttons.
                            __tag41.setAction(command);
                            __tag41.setName(formName);
                            __tag41.setWidth((String)JspRuntimeUtils.convertType( ("100%"), String.class, "width"));
                            __activeTag = __tag41;
                            __result41 = __tag41.doStartTag();
                            if (__result41 != Tag.SKIP_BODY)
                            {
                                try {
                                    if (__result41 == BodyTag.EVAL_BODY_BUFFERED) {
                                        out = pageContext.pushBody();
                                        __bw = (ByteWriter) out;
                                        __tag41.setBodyContent((BodyContent) out);
                                        __tag41.doInitBody();
                                    }
                                    do {
                                        //  CODE BLOCK 13 STARTS HERE
                                        __bw.write(block13Bytes, block13);
                                        
                                        FormTable __tag42 = null;
                                        int __result42 = 0;
                                        if (__tag42 == null) {
                                            __tag42 = new FormTable();
                                            DependencyInjectionHelper.inject(pageContext, __tag42);
                                        }
                                        __tag42.setPageContext(pageContext);
                                        // Parent is the settings form, so a release from inside
                                        // the table climbs through the form to the layout.
                                        __tag42.setParent(__tag41);
                                        __tag42.setRequired(Boolean.valueOf(StringUtils.valueOf("false")));
                                        __activeTag = __tag42;
                                        __result42 = __tag42.doStartTag();
                                        if (__result42 != Tag.SKIP_BODY)
                                        {
                                            try {
                                                if (__result42 == BodyTag.EVAL_BODY_BUFFERED) {
                                                    out = pageContext.pushBody();
                                                    __bw = (ByteWriter) out;
                                                    __tag42.setBodyContent((BodyContent) out);
                                                    __tag42.doInitBody();
                                                }
                                                do {
                                                    //  CODE BLOCK 34 STARTS HERE
                                                    __bw.write(block34Bytes, block34);
                                                    
                                                    // Monitoring group heading. It comes first on this
                                                    // tab.
                                                    FormTableGroup __tag43 = null;
                                                    int __result43 = 0;
                                                    if (__tag43 == null) {
                                                        __tag43 = new FormTableGroup();
                                                        DependencyInjectionHelper.inject(pageContext, __tag43);
                                                    }
                                                    __tag43.setPageContext(pageContext);
                                                    __tag43.setParent(__tag42);
                                                    __tag43.setId((String)JspRuntimeUtils.convertType( ("monitoring"), String.class, "id"));
                                                    __tag43.setTitle(ServiceText.MONITORING_BANNER);
                                                    // First group on this tab. Unlike the general tab's
                                                    // first group, it sets no expand attribute.
                                                    __tag43.setFirstGroup(Boolean.valueOf(StringUtils.valueOf("true")));
                                                    // The help comes from the flow texts, while the
                                                    // title comes from the service texts.
                                                    __tag43.setHelp(FlowConsoleMsgsText.TEXT_MONITORING_BANNER_DESC);
                                                    __activeTag = __tag43;
                                                    __result43 = __tag43.doStartTag();
                                                    if (__tag43.doEndTag() == Tag.SKIP_PAGE) {
                                                        __activeTag = null;
                                                        releaseTags(pageContext, __tag43);
                                                        return;
                                                    }
                                                    __activeTag = __tag43.getParent();
                                                    DependencyInjectionHelper.preDestroy(pageContext, __tag43);
                                                    __tag43.release();
                                                    
                                                    //  CODE BLOCK 35 STARTS HERE
                                                    __bw.write(block35Bytes, block35);
                                                    
                                                    // Logging row. Its name matches the checkbox inside
                                                    // it.
                                                    SimpleFormRow __tag44 = null;
                                                    int __result44 = 0;
                                                    if (__tag44 == null) {
                                                        __tag44 = new SimpleFormRow();
                                                        DependencyInjectionHelper.inject(pageContext, __tag44);
                                                    }
                                                    __tag44.setPageContext(pageContext);
                                                    __tag44.setParent(__tag42);
                                                    __tag44.setName("enable_logging");
                                                    // Label and description both come from the search
                                                    // texts.
                                                    __tag44.setLabel(SmartSearchText.SMART_SEARCH_FILTER_SERVICE_LOGGING);
                                                    __tag44.setStyleLabel((String)JspRuntimeUtils.convertType( ("formlabel_normal"), String.class, "styleLabel"));
                                                    __tag44.setDescription(SmartSearchText.SMART_SEARCH_FILTER_SERVICE_LOGGING_DESC);
                                                    __activeTag = __tag44;
                                                    __result44 = __tag44.doStartTag();
                                                    if (__result44 != Tag.SKIP_BODY)
                                                    {
                                                        try {
                                                            if (__result44 == BodyTag.EVAL_BODY_BUFFERED) {
                                                                out = pageContext.pushBody();
                                                                __bw = (ByteWriter) out;
                                                                __tag44.setBodyContent((BodyContent) out);
                                                                __tag44.doInitBody();
                                                            }
                                                            do {
                                                                //  CODE BLOCK 19 STARTS HERE
                                                                __bw.write(block19Bytes, block19);
                                                                
                                                                Element __tag45 = null;
                                                                int __result45 = 0;
                                                                if (__tag45 == null) {
                                                                    __tag45 = new Element();
                                                                    DependencyInjectionHelper.inject(pageContext, __tag45);
                                                                }
                                                                __tag45.setPageContext(pageContext);
                                                                // Child of the logging row. Its body holds the
                                                                // checkbox, the two labels and the level menu as its
                                                                // own children.
                                                                __tag45.setParent(__tag44);
                                                                __tag45.setType((java.lang.String)JspRuntimeUtils.convertType( ("include"), java.lang.String.class, "type"));
                                                                __activeTag = __tag45;
                                                                __result45 = __tag45.doStartTag();
                                                                if (__result45 != Tag.SKIP_BODY)
                                                                {
                                                                    try {
                                                                        if (__result45 == BodyTag.EVAL_BODY_BUFFERED) {
                                                                            out = pageContext.pushBody();
                                                                            __bw = (ByteWriter) out;
                                                                            __tag45.setBodyContent((BodyContent) out);
                                                                            __tag45.doInitBody();
                                                                        }
                                                                        do {
                                                                            //  CODE BLOCK 17 STARTS HERE
                                                                            __bw.write(block17Bytes, block17);
                                                                            
                                                                            Element __tag46 = null;
                                                                            int __result46 = 0;
                                                                            if (__tag46 == null) {
                                                                                __tag46 = new Element();
                                                                                DependencyInjectionHelper.inject(pageContext, __tag46);
                                                                            }
                                                                            __tag46.setPageContext(pageContext);
                                                                            // Parent is the include element, as for the labels
                                                                            // and the menu that follow.
                                                                            __tag46.setParent(__tag45);
                                                                            __tag46.setType((java.lang.String)JspRuntimeUtils.convertType( ("checkbox"), java.lang.String.class, "type"));
                                                                            __tag46.setName("enable_logging");
                                                                            // Disabled when the settings command is not enabled
                                                                            // for this request. The Back button is the only
                                                                            // control on this tab not gated this way.
                                                                            __tag46.setDisabled(!command.isCommandEnabled(request) );
                                                                            // Checked state comes from the entry, or stays on by
                                                                            // default.
                                                                            __tag46.setChecked(loggingEnabled);
                                                                            __activeTag = __tag46;
                                                                            __result46 = __tag46.doStartTag();
                                                                            if (__tag46.doEndTag() == Tag.SKIP_PAGE) {
                                                                                __activeTag = null;
                                                                                releaseTags(pageContext, __tag46);
                                                                                return;
                                                                            }
                                                                            __activeTag = __tag46.getParent();
                                                                            DependencyInjectionHelper.preDestroy(pageContext, __tag46);
                                                                            __tag46.release();
                                                                            
                                                                            //  CODE BLOCK 17 STARTS HERE
                                                                            __bw.write(block17Bytes, block17);
                                                                            
                                                                            Element __tag47 = null;
                                                                            int __result47 = 0;
                                                                            if (__tag47 == null) {
                                                                                __tag47 = new Element();
                                                                                DependencyInjectionHelper.inject(pageContext, __tag47);
                                                                            }
                                                                            __tag47.setPageContext(pageContext);
                                                                            __tag47.setParent(__tag45);
                                                                            __tag47.setType((java.lang.String)JspRuntimeUtils.convertType( ("label"), java.lang.String.class, "type"));
                                                                            // Text placed between the checkbox and the level
                                                                            // menu.
                                                                            __tag47.setValue(Text.TEXT_ENABLE_LOGGING_AT);
                                                                            __activeTag = __tag47;
                                                                            __result47 = __tag47.doStartTag();
                                                                            if (__tag47.doEndTag() == Tag.SKIP_PAGE) {
                                                                                __activeTag = null;
                                                                                releaseTags(pageContext, __tag47);
                                                                                return;
                                                                            }
                                                                            __activeTag = __tag47.getParent();
                                                                            DependencyInjectionHelper.preDestroy(pageContext, __tag47);
                                                                            __tag47.release();
                                                                            
                                                                            //  CODE BLOCK 17 STARTS HERE
                                                                            __bw.write(block17Bytes, block17);
                                                                            
                                                                            Element __tag48 = null;
                                                                            int __result48 = 0;
                                                                            if (__tag48 == null) {
                                                                                __tag48 = new Element();
                                                                                DependencyInjectionHelper.inject(pageContext, __tag48);
                                                                            }
                                                                            __tag48.setPageContext(pageContext);
                                                                            __tag48.setParent(__tag45);
                                                                            __tag48.setType((java.lang.String)JspRuntimeUtils.convertType( ("menu"), java.lang.String.class, "type"));
                                                                            // Level menu. The checked value is the single
                                                                            // upper-cased level chosen above.
                                                                            __tag48.setName("serviceLogLevel");
                                                                            // Localized choices, built from the logging severity
                                                                            // menu before rendering began.
                                                                            __tag48.setList(listLogLevels);
                                                                            // A single upper-cased level is the only checked
                                                                            // value passed to the menu.
                                                                            __tag48.setCheckedValues(Collections.singletonList(loggingLevel));
                                                                            __tag48.setDisabled(!command.isCommandEnabled(request));
                                                                            // A size of 1 renders the menu as a single-line
                                                                            // drop-down.
                                                                            __tag48.setSize(Integer.valueOf(StringUtils.valueOf("1")));
                                                                            __activeTag = __tag48;
                                                                            __result48 = __tag48.doStartTag();
                                                                            if (__tag48.doEndTag() == Tag.SKIP_PAGE) {
                                                                                __activeTag = null;
                                                                                releaseTags(pageContext, __tag48);
                                                                                return;
                                                                            }
                                                                            __activeTag = __tag48.getParent();
                                                                            DependencyInjectionHelper.preDestroy(pageContext, __tag48);
                                                                            __tag48.release();
                                                                            
                                                                            //  CODE BLOCK 17 STARTS HERE
                                                                            __bw.write(block17Bytes, block17);
                                                                            
                                                                            Element __tag49 = null;
                                                                            int __result49 = 0;
                                                                            if (__tag49 == null) {
                                                                                __tag49 = new Element();
                                                                                DependencyInjectionHelper.inject(pageContext, __tag49);
                                                                            }
                                                                            __tag49.setPageContext(pageContext);
                                                                            __tag49.setParent(__tag45);
                                                                            __tag49.setType((java.lang.String)JspRuntimeUtils.convertType( ("label"), java.lang.String.class, "type"));
                                                                            // Trailing text after the level menu; it closes the
                                                                            // logging line.
                                                                            __tag49.setValue(Text.TEXT_LEVEL_OR_ABOVE);
                                                                            __activeTag = __tag49;
                                                                            __result49 = __tag49.doStartTag();
                                                                            if (__tag49.doEndTag() == Tag.SKIP_PAGE) {
                                                                                __activeTag = null;
                                                                                releaseTags(pageContext, __tag49);
                                                                                return;
                                                                            }
                                                                            __activeTag = __tag49.getParent();
                                                                            DependencyInjectionHelper.preDestroy(pageContext, __tag49);
                                                                            __tag49.release();
                                                                            
                                                                            //  CODE BLOCK 16 STARTS HERE
                                                                            __bw.write(block16Bytes, block16);
                                                                            
                                                                        } while (__tag45.doAfterBody() == BodyTag.EVAL_BODY_AGAIN); 
                                                                    } finally {
                                                                        if (__result45 == BodyTag.EVAL_BODY_BUFFERED) {
                                                                            out = pageContext.popBody();
                                                                            __bw = (ByteWriter) out;
                                                                        }
                                                                    }
                                                                }
                                                                
                                                                if (__tag45.doEndTag() == Tag.SKIP_PAGE) {
                                                                    __activeTag = null;
                                                                    releaseTags(pageContext, __tag45);
                                                                    return;
                                                                }
                                                                __activeTag = __tag45.getParent();
                                                                DependencyInjectionHelper.preDestroy(pageContext, __tag45);
                                                                __tag45.release();
                                                                
                                                                //  CODE BLOCK 15 STARTS HERE
                                                                __bw.write(block15Bytes, block15);
                                                                
                                                            } while (__tag44.doAfterBody() == BodyTag.EVAL_BODY_AGAIN); 
                                                        } finally {
                                                            if (__result44 == BodyTag.EVAL_BODY_BUFFERED) {
                                                                out = pageContext.popBody();
                                                                __bw = (ByteWriter) out;
                                                            }
                                                        }
                                                    }
                                                    
                                                    if (__tag44.doEndTag() == Tag.SKIP_PAGE) {
                                                        __activeTag = null;
                                                        releaseTags(pageContext, __tag44);
                                                        return;
                                                    }
                                                    __activeTag = __tag44.getParent();
                                                    DependencyInjectionHelper.preDestroy(pageContext, __tag44);
                                                    __tag44.release();
                                                    
                                                    //  CODE BLOCK 12 STARTS HERE
                                                    __bw.write(block12Bytes, block12);
                                                    
                                                    // Tracing group heading.
                                                    FormTableGroup __tag50 = null;
                                                    int __result50 = 0;
                                                    if (__tag50 == null) {
                                                        __tag50 = new FormTableGroup();
                                                        DependencyInjectionHelper.inject(pageContext, __tag50);
                                                    }
                                                    __tag50.setPageContext(pageContext);
                                                    __tag50.setParent(__tag42);
                                                    // Group id msg_tracing, distinct from the monitoring
                                                    // group's id on this tab.
                                                    __tag50.setId((String)JspRuntimeUtils.convertType( ("msg_tracing"), String.class, "id"));
                                                    __tag50.setTitle(ServiceText.TRACING_BANNER);
                                                    // Title and help both come from the service texts.
                                                    __tag50.setHelp(ServiceText.TRACING_BANNER_DESC);
                                                    __activeTag = __tag50;
                                                    __result50 = __tag50.doStartTag();
                                                    if (__tag50.doEndTag() == Tag.SKIP_PAGE) {
                                                        __activeTag = null;
                                                        releaseTags(pageContext, __tag50);
                                                        return;
                                                    }
                                                    __activeTag = __tag50.getParent();
                                                    DependencyInjectionHelper.preDestroy(pageContext, __tag50);
                                                    __tag50.release();
                                                    
                                                    //  CODE BLOCK 36 STARTS HERE
                                                    __bw.write(block36Bytes, block36);
                                                    
                                                    // Tracing row. Its name matches the checkbox inside
                                                    // it.
                                                    SimpleFormRow __tag51 = null;
                                                    int __result51 = 0;
                                                    if (__tag51 == null) {
                                                        __tag51 = new SimpleFormRow();
                                                        DependencyInjectionHelper.inject(pageContext, __tag51);
                                                    }
                                                    __tag51.setPageContext(pageContext);
                                                    __tag51.setParent(__tag42);
                                                    __tag51.setName("enable_tracing");
                                                    __tag51.setLabel(SmartSearchText.SMART_SEARCH_FILTER_SERVICE_TRACING);
                                                    __tag51.setStyleLabel((String)JspRuntimeUtils.convertType( ("formlabel_normal"), String.class, "styleLabel"));
                                                    // The description comes from the flow texts, while
                                                    // the label comes from the search texts.
                                                    __tag51.setDescription(FlowConsoleMsgsText.TEXT_FLOW_TRACING_DESC);
                                                    __activeTag = __tag51;
                                                    __result51 = __tag51.doStartTag();
                                                    if (__result51 != Tag.SKIP_BODY)
                                                    {
                                                        try {
                                                            if (__result51 == BodyTag.EVAL_BODY_BUFFERED) {
                                                                out = pageContext.pushBody();
                                                                __bw = (ByteWriter) out;
                                                                __tag51.setBodyContent((BodyContent) out);
                                                                __tag51.doInitBody();
                                                            }
                                                            do {
                                                                //  CODE BLOCK 37 STARTS HERE
                                                                __bw.write(block37Bytes, block37);
                                                                
                                                                Element __tag52 = null;
                                                                int __result52 = 0;
                                                                if (__tag52 == null) {
                                                                    __tag52 = new Element();
                                                                    DependencyInjectionHelper.inject(pageContext, __tag52);
                                                                }
                                                                __tag52.setPageContext(pageContext);
                                                                // Child of the tracing row. Its body holds the
                                                                // tracing checkbox and the enabled label.
                                                                __tag52.setParent(__tag51);
                                                                __tag52.setType((java.lang.String)JspRuntimeUtils.convertType( ("include"), java.lang.String.class, "type"));
                                                                __activeTag = __tag52;
                                                                __result52 = __tag52.doStartTag();
                                                                if (__result52 != Tag.SKIP_BODY)
                                                                {
                                                                    try {
                                                                        if (__result52 == BodyTag.EVAL_BODY_BUFFERED) {
                                                                            out = pageContext.pushBody();
                                                                            __bw = (ByteWriter) out;
                                                                            __tag52.setBodyContent((BodyContent) out);
                                                                            __tag52.doInitBody();
                                                                        }
                                                                        do {
                                                                            //  CODE BLOCK 38 STARTS HERE
                                                                            __bw.write(block38Bytes, block38);
                                                                            
                                                                            Element __tag53 = null;
                                                                            int __result53 = 0;
                                                                            if (__tag53 == null) {
                                                                                __tag53 = new Element();
                                                                                DependencyInjectionHelper.inject(pageContext, __tag53);
                                                                            }
                                                                            __tag53.setPageContext(pageContext);
                                                                            __tag53.setParent(__tag52);
                                                                            __tag53.setType((java.lang.String)JspRuntimeUtils.convertType( ("checkbox"), java.lang.String.class, "type"));
                                                                            __tag53.setName("enable_tracing");
                                                                            // Gated by the same command check as the logging
                                                                            // inputs and the Update and Reset buttons;
                                                                            // isCommandEnabled is called again for each control.
                                                                            __tag53.setDisabled(!command.isCommandEnabled(request) );
                                                                            // Checked state comes from the entry, or stays off
                                                                            // by default.
                                                                            __tag53.setChecked(enableTracing);
                                                                            __activeTag = __tag53;
                                                                            __result53 = __tag53.doStartTag();
                                                                            if (__tag53.doEndTag() == Tag.SKIP_PAGE) {
                                                                                __activeTag = null;
                                                                                releaseTags(pageContext, __tag53);
                                                                                return;
                                                                            }
                                                                            __activeTag = __tag53.getParent();
                                                                            DependencyInjectionHelper.preDestroy(pageContext, __tag53);
                                                                            __tag53.release();
                                                                            
                                                                            //  CODE BLOCK 38 STARTS HERE
                                                                            __bw.write(block38Bytes, block38);
                                                                            
                                                                            Element __tag54 = null;
                                                                            int __result54 = 0;
                                                                            if (__tag54 == null) {
                                                                                __tag54 = new Element();
                                                                                DependencyInjectionHelper.inject(pageContext, __tag54);
                                                                            }
                                                                            __tag54.setPageContext(pageContext);
                                                                            __tag54.setParent(__tag52);
                                                                            __tag54.setType((java.lang.String)JspRuntimeUtils.convertType( ("label"), java.lang.String.class, "type"));
                                                                            // Localized "enabled" label next to the tracing
                                                                            // checkbox.
                                                                            __tag54.setValue(SmartSearchText.SMART_SEARCH_STATE_ENABLED.get(request));
                                                                            __activeTag = __tag54;
                                                                            __result54 = __tag54.doStartTag();
                                                                            if (__tag54.doEndTag() == Tag.SKIP_PAGE) {
                                                                                __activeTag = null;
                                                                                releaseTags(pageContext, __tag54);
                                                                                return;
                                                                            }
                                                                            __activeTag = __tag54.getParent();
                                                                            DependencyInjectionHelper.preDestroy(pageContext, __tag54);
                                                                            __tag54.release();
                                                                            
                                                                            //  CODE BLOCK 37 STARTS HERE
                                                                            __bw.write(block37Bytes, block37);
                                                                            
                                                                        } while (__tag52.doAfterBody() == BodyTag.EVAL_BODY_AGAIN); 
                                                                    } finally {
                                                                        if (__result52 == BodyTag.EVAL_BODY_BUFFERED) {
                                                                            out = pageContext.popBody();
                                                                            __bw = (ByteWriter) out;
                                                                        }
                                                                    }
                                                                }
                                                                
                                                                if (__tag52.doEndTag() == Tag.SKIP_PAGE) {
                                                                    __activeTag = null;
                                                                    releaseTags(pageContext, __tag52);
                                                                    return;
                                                                }
                                                                __activeTag = __tag52.getParent();
                                                                DependencyInjectionHelper.preDestroy(pageContext, __tag52);
                                                                __tag52.release();
                                                                
                                                                //  CODE BLOCK 15 STARTS HERE
                                                                __bw.write(block15Bytes, block15);
                                                                
                                                            } while (__tag51.doAfterBody() == BodyTag.EVAL_BODY_AGAIN); 
                                                        } finally {
                                                            if (__result51 == BodyTag.EVAL_BODY_BUFFERED) {
                                                                out = pageContext.popBody();
                                                                __bw = (ByteWriter) out;
                                                            }
                                                        }
                                                    }
                                                    
                                                    if (__tag51.doEndTag() == Tag.SKIP_PAGE) {
                                                        __activeTag = null;
                                                        releaseTags(pageContext, __tag51);
                                                        return;
                                                    }
                                                    __activeTag = __tag51.getParent();
                                                    DependencyInjectionHelper.preDestroy(pageContext, __tag51);
                                                    __tag51.release();
                                                    
                                                    //  CODE BLOCK 39 STARTS HERE
                                                    __bw.write(block39Bytes, block39);
                                                    
                                                } while (__tag42.doAfterBody() == BodyTag.EVAL_BODY_AGAIN); 
                                            } finally {
                                                if (__result42 == BodyTag.EVAL_BODY_BUFFERED) {
                                                    out = pageContext.popBody();
                                                    __bw = (ByteWriter) out;
                                                }
                                            }
                                        }
                                        
                                        if (__tag42.doEndTag() == Tag.SKIP_PAGE) {
                                            __activeTag = null;
                                            releaseTags(pageContext, __tag42);
                                            return;
                                        }
                                        __activeTag = __tag42.getParent();
                                        DependencyInjectionHelper.preDestroy(pageContext, __tag42);
                                        __tag42.release();
                                        
                                        //  CODE BLOCK 13 STARTS HERE
                                        __bw.write(block13Bytes, block13);
                                        
                                        // New row spacing before the buttons.
                                        if (renderTag55(request, response, pageContext, __activeTag, __tag41))
                                        {
                                            return;
                                        }
                                        
                                        //  CODE BLOCK 13 STARTS HERE
                                        __bw.write(block13Bytes, block13);
                                        
                                        Element __tag56 = null;
                                        int __result56 = 0;
                                        if (__tag56 == null) {
                                            __tag56 = new Element();
                                            DependencyInjectionHelper.inject(pageContext, __tag56);
                                        }
                                        __tag56.setPageContext(pageContext);
                                        // Parent is the settings form. The include's body holds
                                        // Back, two separators, Update and Reset.
                                        __tag56.setParent(__tag41);
                                        __tag56.setType((java.lang.String)JspRuntimeUtils.convertType( ("include"), java.lang.String.class, "type"));
                                        __activeTag = __tag56;
                                        __result56 = __tag56.doStartTag();
                                        if (__result56 != Tag.SKIP_BODY)
                                        {
                                            try {
                                                if (__result56 == BodyTag.EVAL_BODY_BUFFERED) {
                                                    out = pageContext.pushBody();
                                                    __bw = (ByteWriter) out;
                                                    __tag56.setBodyContent((BodyContent) out);
                                                    __tag56.doInitBody();
                                                }
                                                do {
                                                    //  CODE BLOCK 12 STARTS HERE
                                                    __bw.write(block12Bytes, block12);
                                                    
                                                    // Back, with the same target and tooltip as on the
                                                    // general tab.
                                                    ActionButton __tag57 = null;
                                                    int __result57 = 0;
                                                    if (__tag57 == null) {
                                                        __tag57 = new ActionButton();
                                                        DependencyInjectionHelper.inject(pageContext, __tag57);
                                                    }
                                                    __tag57.setPageContext(pageContext);
                                                    __tag57.setParent(__tag56);
                                                    __tag57.setLabel(Text.BACK);
                                                    __tag57.setAction(returnTo);
                                                    __tag57.setTitle(returnToTitle);
                                                    __activeTag = __tag57;
                                                    __result57 = __tag57.doStartTag();
                                                    if (__tag57.doEndTag() == Tag.SKIP_PAGE) {
                                                        __activeTag = null;
                                                        releaseTags(pageContext, __tag57);
                                                        return;
                                                    }
                                                    __activeTag = __tag57.getParent();
                                                    DependencyInjectionHelper.preDestroy(pageContext, __tag57);
                                                    __tag57.release();
                                                    
                                                    //  CODE BLOCK 12 STARTS HERE
                                                    __bw.write(block12Bytes, block12);
                                                    
                                                    Element __tag58 = null;
                                                    int __result58 = 0;
                                                    if (__tag58 == null) {
                                                        __tag58 = new Element();
                                                        DependencyInjectionHelper.inject(pageContext, __tag58);
                                                    }
                                                    __tag58.setPageContext(pageContext);
                                                    __tag58.setParent(__tag56);
                                                    __tag58.setType((java.lang.String)JspRuntimeUtils.convertType( ("icon"), java.lang.String.class, "type"));
                                                    // Separator between Back and Update.
                                                    __tag58.setIcon(Icon.ICON_WIZ_SEP);
                                                    __activeTag = __tag58;
                                                    __result58 = __tag58.doStartTag();
                                                    if (__tag58.doEndTag() == Tag.SKIP_PAGE) {
                                                        __activeTag = null;
                                                        releaseTags(pageContext, __tag58);
                                                        return;
                                                    }
                                                    __activeTag = __tag58.getParent();
                                                    DependencyInjectionHelper.preDestroy(pageContext, __tag58);
                                                    __tag58.release();
                                                    
                                                    //  CODE BLOCK 12 STARTS HERE
                                                    __bw.write(block12Bytes, block12);
                                                    
                                                    // Update submits the settings form. It is disabled
                                                    // when the command is not enabled.
                                                    SubmitButton __tag59 = null;
                                                    int __result59 = 0;
                                                    if (__tag59 == null) {
                                                        __tag59 = new SubmitButton();
                                                        DependencyInjectionHelper.inject(pageContext, __tag59);
                                                    }
                                                    __tag59.setPageContext(pageContext);
                                                    __tag59.setParent(__tag56);
                                                    __tag59.setLabel(Text.UPDATE);
                                                    // The name submit_update is what tells this button
                                                    // apart from Reset, which posts the same form.
                                                    __tag59.setName("submit_update");
                                                    __tag59.setDisabled(!command.isCommandEnabled(request) );
                                                    // Names the form through formName, so it follows any
                                                    // change to that variable, unlike the general tab's
                                                    // Edit button.
                                                    __tag59.setForm(formName);
                                                    __activeTag = __tag59;
                                                    __result59 = __tag59.doStartTag();
                                                    if (__tag59.doEndTag() == Tag.SKIP_PAGE) {
                                                        __activeTag = null;
                                                        releaseTags(pageContext, __tag59);
                                                        return;
                                                    }
                                                    __activeTag = __tag59.getParent();
                                                    DependencyInjectionHelper.preDestroy(pageContext, __tag59);
                                                    __tag59.release();
                                                    
                                                    //  CODE BLOCK 12 STARTS HERE
                                                    __bw.write(block12Bytes, block12);
                                                    
                                                    Element __tag60 = null;
                                                    int __result60 = 0;
                                                    if (__tag60 == null) {
                                                        __tag60 = new Element();
                                                        DependencyInjectionHelper.inject(pageContext, __tag60);
                                                    }
                                                    __tag60.setPageContext(pageContext);
                                                    __tag60.setParent(__tag56);
                                                    __tag60.setType((java.lang.String)JspRuntimeUtils.convertType( ("icon"), java.lang.String.class, "type"));
                                                    // Separator between Update and Reset.
                                                    __tag60.setIcon(Icon.ICON_WIZ_SEP);
                                                    __activeTag = __tag60;
                                                    __result60 = __tag60.doStartTag();
                                                    if (__tag60.doEndTag() == Tag.SKIP_PAGE) {
                                                        __activeTag = null;
                                                        releaseTags(pageContext, __tag60);
                                                        return;
                                                    }
                                                    __activeTag = __tag60.getParent();
                                                    DependencyInjectionHelper.preDestroy(pageContext, __tag60);
                                                    __tag60.release();
                                                    
                                                    //  CODE BLOCK 12 STARTS HERE
                                                    __bw.write(block12Bytes, block12);
                                                    
                                                    // Reset submits the same form under the name
                                                    // submit_reset. It is disabled under the same
                                                    // condition.
                                                    SubmitButton __tag61 = null;
                                                    int __result61 = 0;
                                                    if (__tag61 == null) {
                                                        __tag61 = new SubmitButton();
                                                        DependencyInjectionHelper.inject(pageContext, __tag61);
                                                    }
                                                    __tag61.setPageContext(pageContext);
                                                    __tag61.setParent(__tag56);
                                                    __tag61.setLabel(Text.RESET);
                                                    __tag61.setName("submit_reset");
                                                    __tag61.setDisabled(!command.isCommandEnabled(request) );
                                                    __tag61.setForm(formName);
                                                    __activeTag = __tag61;
                                                    __result61 = __tag61.doStartTag();
                                                    if (__tag61.doEndTag() == Tag.SKIP_PAGE) {
                                                        __activeTag = null;
                                                        releaseTags(pageContext, __tag61);
                                                        return;
                                                    }
                                                    __activeTag = __tag61.getParent();
                                                    DependencyInjectionHelper.preDestroy(pageContext, __tag61);
                                                    __tag61.release();
                                                    
                                                    //  CODE BLOCK 13 STARTS HERE
                                                    __bw.write(block13Bytes, block13);
                                                    
                                                } while (__tag56.doAfterBody() == BodyTag.EVAL_BODY_AGAIN); 
                                            } finally {
                                                if (__result56 == BodyTag.EVAL_BODY_BUFFERED) {
                                                    out = pageContext.popBody();
                                                    __bw = (ByteWriter) out;
                                                }
                                            }
                                        }
                                        
                                        if (__tag56.doEndTag() == Tag.SKIP_PAGE) {
                                            __activeTag = null;
                                            releaseTags(pageContext, __tag56);
                                            return;
                                        }
                                        __activeTag = __tag56.getParent();
                                        DependencyInjectionHelper.preDestroy(pageContext, __tag56);
                                        __tag56.release();
                                        
                                        //  CODE BLOCK 13 STARTS HERE
                                        __bw.write(block13Bytes, block13);
                                        
                                        Element __tag62 = null;
                                        int __result62 = 0;
                                        if (__tag62 == null) {
                                            __tag62 = new Element();
                                            DependencyInjectionHelper.inject(pageContext, __tag62);
                                        }
                                        __tag62.setPageContext(pageContext);
                                        // Parent is the settings form. The field is written after
                                        // the button include.
                                        __tag62.setParent(__tag41);
                                        __tag62.setType((java.lang.String)JspRuntimeUtils.convertType( ("hidden"), java.lang.String.class, "type"));
                                        __tag62.setName("resourcename");
                                        // Same value as the general form's hidden field, which
                                        // reads it from resObj directly.
                                        __tag62.setValue(fullResourceName);
                                        __activeTag = __tag62;
                                        __result62 = __tag62.doStartTag();
                                        if (__tag62.doEndTag() == Tag.SKIP_PAGE) {
                                            __activeTag = null;
                                            releaseTags(pageContext, __tag62);
                                            return;
                                        }
                                        __activeTag = __tag62.getParent();
                                        DependencyInjectionHelper.preDestroy(pageContext, __tag62);
                                        __tag62.release();
                                        
                                        //  CODE BLOCK 0 STARTS HERE
                                        __bw.write(block0Bytes, block0);
                                        
                                    } while (__tag41.doAfterBody() == BodyTag.EVAL_BODY_AGAIN); 
                                } finally {
                                    if (__result41 == BodyTag.EVAL_BODY_BUFFERED) {
                                        out = pageContext.popBody();
                                        __bw = (ByteWriter) out;
                                    }
                                }
                            }
                            
                            // Ends the settings form. A SKIP_PAGE here releases the form and then
                            // the layout.
                            if (__tag41.doEndTag() == Tag.SKIP_PAGE) {
                                __activeTag = null;
                                releaseTags(pageContext, __tag41);
                                return;
                            }
                            __activeTag = __tag41.getParent();
                            DependencyInjectionHelper.preDestroy(pageContext, __tag41);
                            __tag41.release();
                            
                            //  CODE BLOCK 1 STARTS HERE
                            __bw.write(block1Bytes, block1);
                            
                            //  CODE BLOCK 20 STARTS HERE
                            __bw.write(block20Bytes, block20);
                            
                        }
                        
                        //  CODE BLOCK 1 STARTS HERE
                        __bw.write(block1Bytes, block1);
                        
                    } while (__tag1.doAfterBody() == BodyTag.EVAL_BODY_AGAIN); 
                } finally {
                    // Pops the layout's body when it was buffered, so the layout's end tag runs
                    // with the writer restored to the response level.
                    if (__result1 == BodyTag.EVAL_BODY_BUFFERED) {
                        out = pageContext.popBody();
                        __bw = (ByteWriter) out;
                    }
                }
            }
            
            // Ends the layout. In the SKIP_PAGE case, the page end tag is not rendered.
            if (__tag1.doEndTag() == Tag.SKIP_PAGE) {
                __activeTag = null;
                releaseTags(pageContext, __tag1);
                return;
            }
            // The layout has no parent, so this sets the active tag to null before the page end
            // tag is rendered.
            __activeTag = __tag1.getParent();
            DependencyInjectionHelper.preDestroy(pageContext, __tag1);
            __tag1.release();
            
            //  CODE BLOCK 0 STARTS HERE
            __bw.write(block0Bytes, block0);
            
            // Page end tag, rendered at top level after the layout has closed.
            if (renderTag63(request, response, pageContext, __activeTag, null))
            {
                // Nothing remains to release on this return, because the helper has already
                // released the page end tag.
                return;
            }
            //  CODE BLOCK 1 STARTS HERE
            __bw.write(block1Bytes, block1);
            
        }
        catch (java.lang.Throwable t)
        {
            // A SkipPageException ends the page quietly, without the error page.
            if (t instanceof SkipPageException) return;
            // Rewind the writer to the top level one, to prevent
            // partial jsp content from being serviced
            while((out != null) && (out != __out)) {
                // Each popBody returns the enclosing writer, so the loop climbs out of every
                // pushed body until out is the response writer again. When the failure happens
                // outside any pushed body, out already equals __out and the loop does not run.
                out = pageContext.popBody();
            }
            
            // Releases from the innermost started tag outward. A null start releases nothing.
            releaseTags(pageContext, __activeTag);
            // Forwards the failure to the error page configured for this page context.
            pageContext.handlePageException(t);
        }
    }
    
    /**
     * Renders one row tag inside the metadata table. It returns true when that tag ended the page,
     * so the caller must stop writing.
     */
    private boolean renderTag3(
        ServletRequest request, ServletResponse response, PageContext pageContext, 
        JspTag __activeTag, TaskTableTag __tag2
    )
    throws Throwable
    {
        // Taken from the page context, so it is whatever body the caller has pushed at this point.
        JspWriter out = pageContext.getOut();
        ByteWriter __bw  = (ByteWriter)out;
        
        Element __tag3 = null;
        int __result3 = 0;
        if (__tag3 == null) {
            __tag3 = new Element();
            DependencyInjectionHelper.inject(pageContext, __tag3);
        }
        __tag3.setPageContext(pageContext);
        // Parent is the metadata table passed in by the caller.
        __tag3.setParent(__tag2);
        // A newrow element with no spacing value, unlike the rows built by renderTag5 and
        // renderTag11.
        __tag3.setType((java.lang.String)JspRuntimeUtils.convertType( ("newrow"), java.lang.String.class, "type"));
        // Java passes the reference by value, so this updates only the local copy. The caller's
        // __activeTag keeps naming the enclosing tag. The same holds in every helper below.
        __activeTag = __tag3;
        __result3 = __tag3.doStartTag();
        if (__tag3.doEndTag() == Tag.SKIP_PAGE) {
            __activeTag = null;
            // Releases the row, then the metadata table and the layout above it. The caller then
            // returns, and its finally blocks pop any pushed bodies.
            releaseTags(pageContext, __tag3);
            return true;
        }
        __activeTag = __tag3.getParent();
        DependencyInjectionHelper.preDestroy(pageContext, __tag3);
        __tag3.release();
        
        // False tells the caller to continue with the explorer reference.
        return false;
    }
    
    /**
     * Renders the row spacing of 10 inside the layout, before the tab strip. It returns true when
     * the page was ended.
     */
    private boolean renderTag5(
        ServletRequest request, ServletResponse response, PageContext pageContext, 
        JspTag __activeTag, TaskLayout __tag1
    )
    throws Throwable
    {
        JspWriter out = pageContext.getOut();
        ByteWriter __bw  = (ByteWriter)out;
        
        Element __tag5 = null;
        int __result5 = 0;
        if (__tag5 == null) {
            __tag5 = new Element();
            DependencyInjectionHelper.inject(pageContext, __tag5);
        }
        __tag5.setPageContext(pageContext);
        // Parent is the layout passed in, so this row sits between the metadata table and the tab
        // strip.
        __tag5.setParent(__tag1);
        __tag5.setType((java.lang.String)JspRuntimeUtils.convertType( ("newrow"), java.lang.String.class, "type"));
        // Integer.valueOf parses the string 10 into the spacing value. A non-numeric string here
        // would throw NumberFormatException each time the row is built.
        __tag5.setHspace(Integer.valueOf(StringUtils.valueOf("10")));
        __activeTag = __tag5;
        __result5 = __tag5.doStartTag();
        if (__tag5.doEndTag() == Tag.SKIP_PAGE) {
            __activeTag = null;
            // Releases the row and then the layout, its only ancestor.
            releaseTags(pageContext, __tag5);
            return true;
        }
        __activeTag = __tag5.getParent();
        DependencyInjectionHelper.preDestroy(pageContext, __tag5);
        __tag5.release();
        
        // False lets the caller write the tab strip's marker and continue.
        return false;
    }
    
    /**
     * Renders the row spacing of 10 inside the layout, after the tab strip. It returns true when
     * the page was ended.
     */
    private boolean renderTag11(
        ServletRequest request, ServletResponse response, PageContext pageContext, 
        JspTag __activeTag, TaskLayout __tag1
    )
    throws Throwable
    {
        JspWriter out = pageContext.getOut();
        ByteWriter __bw  = (ByteWriter)out;
        
        Element __tag11 = null;
        int __result11 = 0;
        if (__tag11 == null) {
            __tag11 = new Element();
            DependencyInjectionHelper.inject(pageContext, __tag11);
        }
        __tag11.setPageContext(pageContext);
        // Parent is the layout passed in, so this row sits between the tab strip and the chosen
        // form.
        __tag11.setParent(__tag1);
        __tag11.setType((java.lang.String)JspRuntimeUtils.convertType( ("newrow"), java.lang.String.class, "type"));
        // The same spacing value of 10 as the row before the tab strip.
        __tag11.setHspace(Integer.valueOf(StringUtils.valueOf("10")));
        __activeTag = __tag11;
        __result11 = __tag11.doStartTag();
        if (__tag11.doEndTag() == Tag.SKIP_PAGE) {
            __activeTag = null;
            // Releases the row and the layout.
            releaseTags(pageContext, __tag11);
            return true;
        }
        __activeTag = __tag11.getParent();
        DependencyInjectionHelper.preDestroy(pageContext, __tag11);
        __tag11.release();
        
        // False lets the caller go on to the form chosen by the active tab.
        return false;
    }
    
    /**
     * Renders a spacer cell of height 10 in the form table. It returns true when the page was
     * ended.
     */
    private boolean renderTag26(
        ServletRequest request, ServletResponse response, PageContext pageContext, 
        JspTag __activeTag, FormTable __tag13
    )
    throws Throwable
    {
        JspWriter out = pageContext.getOut();
        ByteWriter __bw  = (ByteWriter)out;
        
        Element __tag26 = null;
        int __result26 = 0;
        if (__tag26 == null) {
            __tag26 = new Element();
            DependencyInjectionHelper.inject(pageContext, __tag26);
        }
        __tag26.setPageContext(pageContext);
        // Parent is the general form table passed in.
        __tag26.setParent(__tag13);
        __tag26.setType((java.lang.String)JspRuntimeUtils.convertType( ("newrowcell"), java.lang.String.class, "type"));
        // The height is passed as the string 10, not parsed into a number, unlike the hspace
        // values of the spacing rows.
        __tag26.setHeight((String)JspRuntimeUtils.convertType( ("10"), String.class, "height"));
        __activeTag = __tag26;
        __result26 = __tag26.doStartTag();
        if (__tag26.doEndTag() == Tag.SKIP_PAGE) {
            __activeTag = null;
            // Releases the cell, the form table, the general form and the layout: four tags.
            releaseTags(pageContext, __tag26);
            return true;
        }
        __activeTag = __tag26.getParent();
        DependencyInjectionHelper.preDestroy(pageContext, __tag26);
        __tag26.release();
        
        // False lets the caller write the marker and open the centered cell.
        return false;
    }
    
    /**
     * Renders the bottom button row cell of the form table, with a one-space body. It returns true
     * when the page was ended.
     */
    private boolean renderTag33(
        ServletRequest request, ServletResponse response, PageContext pageContext, 
        JspTag __activeTag, FormTable __tag13
    )
    throws Throwable
    {
        JspWriter out = pageContext.getOut();
        ByteWriter __bw  = (ByteWriter)out;
        
        Element __tag33 = null;
        int __result33 = 0;
        if (__tag33 == null) {
            __tag33 = new Element();
            DependencyInjectionHelper.inject(pageContext, __tag33);
        }
        __tag33.setPageContext(pageContext);
        // Parent is the general form table, the same as the spacer cell.
        __tag33.setParent(__tag13);
        __tag33.setType((java.lang.String)JspRuntimeUtils.convertType( ("newrowcell"), java.lang.String.class, "type"));
        // bottom_buttonrow is the only style class set on a cell in this file.
        __tag33.setClass((java.lang.String)JspRuntimeUtils.convertType( ("bottom_buttonrow"), java.lang.String.class, "class"));
        __tag33.setHeight((String)JspRuntimeUtils.convertType( ("10"), String.class, "height"));
        __activeTag = __tag33;
        __result33 = __tag33.doStartTag();
        // Unlike the other helpers, this tag has a body, so the start, body loop and pop sequence
        // of _jspService is repeated here.
        if (__result33 != Tag.SKIP_BODY)
        {
            try {
                if (__result33 == BodyTag.EVAL_BODY_BUFFERED) {
                    out = pageContext.pushBody();
                    // __bw is reassigned because block 29 is written through it. Writing through
                    // the old writer would bypass the cell's buffered body.
                    __bw = (ByteWriter) out;
                    __tag33.setBodyContent((BodyContent) out);
                    __tag33.doInitBody();
                }
                // The body writes through __bw, which points at the pushed body when the cell
                // buffers its content.
                do {
                    //  CODE BLOCK 29 STARTS HERE
                    __bw.write(block29Bytes, block29);
                    
                } while (__tag33.doAfterBody() == BodyTag.EVAL_BODY_AGAIN); 
            } finally {
                if (__result33 == BodyTag.EVAL_BODY_BUFFERED) {
                    out = pageContext.popBody();
                    __bw = (ByteWriter) out;
                }
            }
        }
        
        // An early end after the body has been popped. The release starts at the cell and climbs
        // through the form table and the general form to the layout.
        if (__tag33.doEndTag() == Tag.SKIP_PAGE) {
            __activeTag = null;
            releaseTags(pageContext, __tag33);
            return true;
        }
        __activeTag = __tag33.getParent();
        DependencyInjectionHelper.preDestroy(pageContext, __tag33);
        __tag33.release();
        
        // False lets the caller close the form table's body.
        return false;
    }
    
    /**
     * Renders row spacing of 20 in the general form. It returns true when the page was ended.
     */
    private boolean renderTag34(
        ServletRequest request, ServletResponse response, PageContext pageContext, 
        JspTag __activeTag, SimpleFormTag __tag12
    )
    throws Throwable
    {
        JspWriter out = pageContext.getOut();
        ByteWriter __bw  = (ByteWriter)out;
        
        Element __tag34 = null;
        int __result34 = 0;
        if (__tag34 == null) {
            __tag34 = new Element();
            DependencyInjectionHelper.inject(pageContext, __tag34);
        }
        __tag34.setPageContext(pageContext);
        // Parent is the general form, so this row lies between the form table and the command
        // buttons.
        __tag34.setParent(__tag12);
        __tag34.setType((java.lang.String)JspRuntimeUtils.convertType( ("newrow"), java.lang.String.class, "type"));
        // Row spacing of 20, twice the value used around the tab strip and in the settings form.
        __tag34.setHspace(Integer.valueOf(StringUtils.valueOf("20")));
        __activeTag = __tag34;
        __result34 = __tag34.doStartTag();
        if (__tag34.doEndTag() == Tag.SKIP_PAGE) {
            __activeTag = null;
            // Releases the row, the general form and the layout.
            releaseTags(pageContext, __tag34);
            return true;
        }
        __activeTag = __tag34.getParent();
        DependencyInjectionHelper.preDestroy(pageContext, __tag34);
        __tag34.release();
        
        // False lets the caller write the command button marker.
        return false;
    }
    
    /**
     * Renders a plain new row in the general form. It returns true when the page was ended.
     */
    private boolean renderTag39(
        ServletRequest request, ServletResponse response, PageContext pageContext, 
        JspTag __activeTag, SimpleFormTag __tag12
    )
    throws Throwable
    {
        JspWriter out = pageContext.getOut();
        ByteWriter __bw  = (ByteWriter)out;
        
        Element __tag39 = null;
        int __result39 = 0;
        if (__tag39 == null) {
            __tag39 = new Element();
            DependencyInjectionHelper.inject(pageContext, __tag39);
        }
        __tag39.setPageContext(pageContext);
        // Parent is the general form. The row comes after the command buttons and before the
        // hidden field.
        __tag39.setParent(__tag12);
        // A newrow with no spacing value, like the row built by renderTag3.
        __tag39.setType((java.lang.String)JspRuntimeUtils.convertType( ("newrow"), java.lang.String.class, "type"));
        __activeTag = __tag39;
        __result39 = __tag39.doStartTag();
        if (__tag39.doEndTag() == Tag.SKIP_PAGE) {
            __activeTag = null;
            // Releases the row, the general form and the layout.
            releaseTags(pageContext, __tag39);
            return true;
        }
        __activeTag = __tag39.getParent();
        DependencyInjectionHelper.preDestroy(pageContext, __tag39);
        __tag39.release();
        
        // False lets the caller write the hidden resourcename field.
        return false;
    }
    
    /**
     * Renders row spacing of 10 in the settings form. It returns true when the page was ended.
     */
    private boolean renderTag55(
        ServletRequest request, ServletResponse response, PageContext pageContext, 
        JspTag __activeTag, SimpleFormTag __tag41
    )
    throws Throwable
    {
        JspWriter out = pageContext.getOut();
        ByteWriter __bw  = (ByteWriter)out;
        
        Element __tag55 = null;
        int __result55 = 0;
        if (__tag55 == null) {
            __tag55 = new Element();
            DependencyInjectionHelper.inject(pageContext, __tag55);
        }
        __tag55.setPageContext(pageContext);
        // Parent is the settings form. The row lies between the settings form table and the
        // buttons.
        __tag55.setParent(__tag41);
        __tag55.setType((java.lang.String)JspRuntimeUtils.convertType( ("newrow"), java.lang.String.class, "type"));
        // Spacing of 10, the same value as the rows around the tab strip.
        __tag55.setHspace(Integer.valueOf(StringUtils.valueOf("10")));
        __activeTag = __tag55;
        __result55 = __tag55.doStartTag();
        if (__tag55.doEndTag() == Tag.SKIP_PAGE) {
            __activeTag = null;
            // Releases the row, the settings form and the layout.
            releaseTags(pageContext, __tag55);
            return true;
        }
        __activeTag = __tag55.getParent();
        DependencyInjectionHelper.preDestroy(pageContext, __tag55);
        __tag55.release();
        
        // False lets the caller render the settings buttons.
        return false;
    }
    
    /**
     * Renders the page end tag with no parent. The passed parent is not used. It returns true when
     * the page was ended.
     */
    private boolean renderTag63(
        ServletRequest request, ServletResponse response, PageContext pageContext, 
        JspTag __activeTag, JspTag parent
    )
    throws Throwable
    {
        JspWriter out = pageContext.getOut();
        ByteWriter __bw  = (ByteWriter)out;
        
        PageEnd __tag63 = null;
        int __result63 = 0;
        if (__tag63 == null) {
            __tag63 = new PageEnd();
            DependencyInjectionHelper.inject(pageContext, __tag63);
        }
        __tag63.setPageContext(pageContext);
        // Parent is null whatever the parent argument holds, so an early end releases only the
        // page end tag.
        __tag63.setParent(null);
        __activeTag = __tag63;
        // No body is declared, so doEndTag follows at once.
        __result63 = __tag63.doStartTag();
        if (__tag63.doEndTag() == Tag.SKIP_PAGE) {
            __activeTag = null;
            releaseTags(pageContext, __tag63);
            return true;
        }
        __activeTag = __tag63.getParent();
        DependencyInjectionHelper.preDestroy(pageContext, __tag63);
        __tag63.release();
        
        // False lets the caller write the final newline.
        return false;
    }
}
