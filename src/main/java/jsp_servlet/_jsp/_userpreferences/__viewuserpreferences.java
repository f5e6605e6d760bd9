/*
 * Renders the user-preferences form: it takes the form bean from the request, writes a script
 * holding per-module sub-module arrays, then drives a nested tree of custom tags that produce the
 * page start, a task header, a form table of six preference rows, two submit buttons and the page
 * end. Static text is encoded to UTF-8 bytes once at class load and written through ByteWriter
 * together with its String form. _jspService runs each tag cycle itself, keeping _activeTag on the
 * innermost open tag and _jspx_out/_bw_out on the current writer as bodies are pushed and popped.
 * Five private helpers each run one bodiless tag and return true when SKIP_PAGE ends the page.
 */
package jsp_servlet._jsp._userpreferences;

import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.Icon;
import com.bea.alsb.console.common.support.ObjectPair;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.common.taglibs.core.PageEnd;
import com.bea.alsb.console.common.taglibs.core.PageStart;
import com.bea.alsb.console.common.taglibs.core.TaskPageHeader;
import com.bea.alsb.console.common.taglibs.form.Element;
import com.bea.alsb.console.common.taglibs.form.FormTable;
import com.bea.alsb.console.common.taglibs.form.SimpleFormRow;
import com.bea.alsb.console.common.taglibs.form.SimpleFormTag;
import com.bea.alsb.console.common.taglibs.form.SubmitButton;
import com.bea.alsb.console.userpreferences.UserPreferencesActions;
import com.bea.alsb.console.userpreferences.UserPreferencesText;
import com.bea.alsb.console.userpreferences.forms.UserPreferencesForm;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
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
import weblogic.servlet.jsp.ByteWriter;
import weblogic.servlet.jsp.DependencyInjectionHelper;
import weblogic.servlet.jsp.JspBase;
import weblogic.servlet.jsp.StaleChecker;
import weblogic.servlet.jsp.StaleIndicator;
import weblogic.utils.StringUtils;

/**
 * Extends JspBase for the servlet entry point and implements StaleIndicator through _isStale. The
 * class declares no instance fields: every field is static and is a fixed text block, its encoded
 * bytes, the encoding flag or the function mapper, so all per-request state lives in the locals of
 * _jspService and the helpers.
 */
public final class __viewuserpreferences extends JspBase implements StaleIndicator {


  /**
   * Releases t and every ancestor reached through getParent, innermost first, so one call cleans
   * up the whole open chain. The parent is read before release() because a released tag may no
   * longer hold it. Exceptions from release() are dropped so a failing tag cannot stop its
   * ancestors from being released. SimpleTag instances only get preDestroy, since that interface
   * has no release(). A null t does nothing.
   */
  static private void releaseTags(PageContext pageContext, JspTag t) {
    // Each pass handles one tag and then moves t to its parent, stopping at the null parent of a
    // top-level tag. Example: starting at displaySearchFiltersYes, the loop visits that radio, its
    // include, its row, formTable, simpleForm and taskPageHeader, six tags in all, and then ends.
    for (; t != null;) {
	    // preDestroy runs for every tag in the chain, Tag or SimpleTag alike, and always before
	    // release, the same order the normal path in _jspService uses.
	    DependencyInjectionHelper.preDestroy(pageContext, t);
      if (t instanceof Tag) {
        Tag tag = (Tag) t;
        t = ((Tag) t).getParent();
        try {
          tag.release();
        } catch (Exception e) {
        }
      } else {
        // Any JspTag that is not a Tag is treated as a SimpleTag; a JspTag of neither kind would
        // make this cast throw ClassCastException.
        t = ((SimpleTag) t).getParent();
      }
    }
  }

  /**
   * The servlet context is cast to StaleChecker, so this works only on a container whose context
   * implements that interface; on any other container the cast throws ClassCastException.
   */
  public boolean _isStale() {
    boolean stale = _staticIsStale((StaleChecker) getServletConfig().getServletContext());
    // The answer comes from the static check alone; nothing held by this instance is consulted, so
    // every instance gives the same result for the same sources.
    return stale;
  }

  /**
   * Check if this JSP page is statically stale
   */
public static boolean _staticIsStale(StaleChecker checker) {
    // Each source file is checked against its recorded stamp, version string and time zone, and
    // the page counts as stale as soon as one check reports a change. Both the page and the
    // fragment it includes are listed, so an edit to either one is detected.
    if (checker.isResourceStale("/jsp/userpreferences/ViewUserPreferences.jsp", 1354205244000L, "10.3.6.0", "PST8PDT")) {
      // Returning here skips the check of the included fragment, since one stale source is enough
      // to make the page stale.
      return true;
    }
    if (checker.isResourceStale("/jsp/main/PageChangeWarning.inc", 1354205243000L, "10.3.6.0", "PST8PDT")) {
      // Reached only when the page itself passed its check.
      return true;
    }
    // Reached only when neither resource is reported stale.
    return false;
  }

  
  /**
   * Must be declared, and so initialised, before the byte arrays below. Static initialisers run in
   * source order, and if this assignment ran after them it would overwrite a false set by
   * encodeBlock.
   */
  private static boolean encodedBytesOk = true;

  /**
   * Also has to come before every encodeBlock call. Because of intern() this is not a compile-time
   * constant, so a use placed above this line would see null and getBytes would throw. It must
   * stay in step with the charset in the Content-Type header set in _jspService.
   */
  private static final String originalEncoding =
      "UTF-8".intern();

  /**
   * Two line breaks, written at the very start of the output, after the page-start tag, after the
   * unload script and at the end of the form body.
   */
  private static final String doubleNewline =
      "\n\n";

  /**
   * Encodes a static text block once, at class load. On UnsupportedEncodingException it returns
   * null and clears encodedBytesOk, which _jspService passes to setInitCharacterEncoding together
   * with the encoding name.
   */
  private static byte[] encodeBlock(String block) {
    try {
      // The charset is looked up by name on each call; UTF-8 is one of the charsets every Java
      // platform is required to support, so the catch branch is not expected to run.
      return block.getBytes(originalEncoding);
    } catch (java.io.UnsupportedEncodingException x) {
      // The flag is cleared instead of rethrowing, so class initialisation still completes, and
      // the failure is reported to the writer on every request through setInitCharacterEncoding.
      encodedBytesOk = false;
    }
    // Reached only after the catch; the byte field being initialised then holds null in place of
    // bytes.
    return null;
  }

  /**
   * Every text block is kept both as a String and as its UTF-8 bytes, and each write passes both
   * forms to the writer.
   */
  private static final byte[] doubleNewlineBytes =
      encodeBlock(doubleNewline);

  /**
   * A single line break, the most frequent separator; it is also written after the form, after the
   * header and after PageEnd.
   */
  private static final String newline =
      "\n";

  /**
   * Like every byte field here, it is filled by encodeBlock during class initialisation, after
   * encodedBytesOk and originalEncoding because those are declared first.
   */
  private static final byte[] newlineBytes =
      encodeBlock(newline);

  /**
   * Opens the script element and declares the two arrays that the loop in _jspService fills. The
   * element is closed only at the end of onChangeModuleFunction, so nothing but script may be
   * written between the two blocks.
   */
  private static final String moduleArrayScript =     "\n\n<script>\n"
    +    "    var moduleArray = new Array();\n"
    +    "    var submoduleArray = new Array();\n\n";

  /**
   * Written once, before the loop that prints the per-module array entries into the open script.
   */
  private static final byte[] moduleArrayScriptBytes =
      encodeBlock(moduleArrayScript);

  /**
   * Client handler for the module menu. submoduleArray is indexed by the menu's selectedIndex, so
   * its slots match the menu only while the menu lists modules in the order of
   * getHomepageModuleList. A module without sub-modules never gets a slot; the empty slot compares
   * equal to null and clears the sub-module menu. Each entry is split on "::", with the first part
   * becoming the option text and the second its value, so an id or name that contains "::" shifts
   * the parts.
   */
  private static final String onChangeModuleFunction =     "\n"
    +    "    function onChangeModule(moduleElement, formName, subModuleName) {\n"
    +    "        var moduleIdx = moduleElement.selectedIndex;\n"
    +    "        var moduleId = moduleElement.options[moduleIdx].value;\n"
    +    "        var selectedSubModule = submoduleArray[moduleIdx];\n"
    +    "        var subModuleElement = document.forms[formName].elements[subModuleName];\n"
    +    "        if (selectedSubModule == null) {\n"
    +    "            //no submodule\n"
    +    "            subModuleElement.options.length = 0;            \n"
    +    "        } else {\n"
    +    "            subModuleElement.options.length = selectedSubModule.length;\n"
    +    "            for (var i = 0; i < selectedSubModule.length; i++) {\n"
    +    "                var idNameArray = selectedSubModule[i].split(\"::\");\n"
    +    "                subModuleElement.options[i].text  = idNameArray[0];\n"
    +    "                subModuleElement.options[i].value = idNameArray[1];\n"
    +    "                if (idNameArray[1] == moduleId) subModuleElement.selectedIndex = i;\n"
    +    "            }\n"
    +    "        }\n"
    +    "    }\n"
    +    "</script>\n\n";

  /**
   * Written right after the loop, so the handler definition follows all array assignments inside
   * the same script element.
   */
  private static final byte[] onChangeModuleFunctionBytes =
      encodeBlock(onChangeModuleFunction);

  /**
   * Ends inside an open double-quoted JavaScript string. The warning text printed next fills that
   * string, and unloadWarningFormName closes it. The text is printed without escaping, so it must
   * not contain a double quote, backslash or line break.
   */
  private static final String pageStartOnLoadScript = "\n"
    +    "\n"
    +    "<script language=\"javascript\">\n"
    +    "\n"
    +    "    function pageStartOnLoad() {\n"
    +    "        window.onbeforeunload = unloadWarning;\n"
    +    "        unloadWarning.text = \"";

  /**
   * Written just before the localised warning text is printed into the string this block leaves
   * open.
   */
  private static final byte[] pageStartOnLoadScriptBytes =
      encodeBlock(pageStartOnLoadScript);

  /**
   * Closes the warning string and opens a second quoted string, which receives formName.
   */
  private static final String unloadWarningFormName = "\"\n"
    +    "        unloadWarning.formname = \"";

  /**
   * Written between the warning text and the first print of formName.
   */
  private static final byte[] unloadWarningFormNameBytes =
      encodeBlock(unloadWarningFormName);

  /**
   * Closes the form-name string and opens document.forms['...'], which receives formName again.
   * That name must be the one given to SimpleFormTag, or the lookup will not find the rendered
   * form.
   */
  private static final String documentFormsStart = "\";\n"
    +    "        document.forms['";

  /**
   * Written between the two prints of formName.
   */
  private static final byte[] documentFormsStartBytes =
      encodeBlock(documentFormsStart);

  /**
   * Completes the onload function. It assigns onSubmitNoWarning as the form's submit handler, and
   * calls localPageOnLoad only if the page defines it as a function.
   */
  private static final String onSubmitEnd = "'].onsubmit = onSubmitNoWarning;\n"
    +    "        if (typeof localPageOnLoad == \"function\") {\n"
    +    "            localPageOnLoad();\n"
    +    "        }\n"
    +    "    }\n"
    +    "</script>\n";

  /**
   * Written last of the script fragments; HTML output resumes after it.
   */
  private static final byte[] onSubmitEndBytes =
      encodeBlock(onSubmitEnd);

  /**
   * The blocks from here down are whitespace and HTML comments written between tags. Changing them
   * alters the page text but not its structure.
   */
  private static final String formIndent = "\n\n    ";

  /**
   * Opens the header's body, written before the form tag starts.
   */
  private static final byte[] formIndentBytes =
      encodeBlock(formIndent);

  /**
   * Opens the form's body, ahead of the form table.
   */
  private static final String formTableComment = "\n        <!--  form table  -->\n        ";

  private static final byte[] formTableCommentBytes =
      encodeBlock(formTableComment);

  /**
   * Opens the form table's body, ahead of the first row, the homepage module row.
   */
  private static final String rowIndentA = "\n"
    +    "\n"
    +    "            \n"
    +    "            ";

  private static final byte[] rowIndentABytes =
      encodeBlock(rowIndentA);

  /**
   * Opens the body of every row except the search-filter row, which uses searchFiltersIndent
   * instead.
   */
  private static final String rowIndentB = "\n\n                ";

  private static final byte[] rowIndentBBytes =
      encodeBlock(rowIndentB);

  /**
   * Opens the body of each of the four include elements inside the rows, before the first child
   * element.
   */
  private static final String elementIndentA = "\n                    ";

  private static final byte[] elementIndentABytes =
      encodeBlock(elementIndentA);

  /**
   * Separates the two children of an include: the module and sub-module menus, or the Yes and No
   * radios of a yes/no row.
   */
  private static final String elementIndentB = "\n"
    +    "\n"
    +    "                    ";

  private static final byte[] elementIndentBBytes =
      encodeBlock(elementIndentB);

  /**
   * Closes the body of each row include, after its second child element.
   */
  private static final String elementIndentC = "\n                ";

  private static final byte[] elementIndentCBytes =
      encodeBlock(elementIndentC);

  /**
   * Written after each include inside its row, and on both sides of the separator icon among the
   * command buttons.
   */
  private static final String rowCloseIndent = "\n            ";

  private static final byte[] rowCloseIndentBytes =
      encodeBlock(rowCloseIndent);

  /**
   * Written between rows, after the dashboard and alert-history menus inside their rows, after the
   * update button, and before the restore-defaults button.
   */
  private static final String rowSpacing = "\n"
    +    "\n"
    +    "            ";

  private static final byte[] rowSpacingBytes =
      encodeBlock(rowSpacing);

  /**
   * Used only to open the body of the search-filter row.
   */
  private static final String searchFiltersIndent = "                  \n"
    +    "\n"
    +    "                ";

  private static final byte[] searchFiltersIndentBytes =
      encodeBlock(searchFiltersIndent);

  /**
   * Written between the resource metadata row and the dashboard refresh row.
   */
  private static final String dashboardRefreshComment = "\n"
    +    "            \n"
    +    "            <!-- the Dashboard Refresh Interval -->\n"
    +    "            ";

  private static final byte[] dashboardRefreshCommentBytes =
      encodeBlock(dashboardRefreshComment);

  /**
   * Written between the dashboard refresh row and the alert history row.
   */
  private static final String alertHistoryComment = "\n"
    +    "\n"
    +    "            <!-- the Alert history duration to be retrieved -->\n"
    +    "            ";

  private static final byte[] alertHistoryCommentBytes =
      encodeBlock(alertHistoryComment);

  /**
   * Written at the end of the form table body, after the table, at the end of the command-button
   * body and after the command-button include.
   */
  private static final String sectionIndent = "\n\n        ";

  private static final byte[] sectionIndentBytes =
      encodeBlock(sectionIndent);

  /**
   * Written after the new-row element and before the command-button include starts.
   */
  private static final String commandButtonsComment = "\n"
    +    "\n"
    +    "        <!-- command buttons -->\n"
    +    "        ";

  private static final byte[] commandButtonsCommentBytes =
      encodeBlock(commandButtonsComment);

  /**
   * Opens the command-button include body, before the update button.
   */
  private static final String updateIndent = "\n                \n            ";

  private static final byte[] updateIndentBytes =
      encodeBlock(updateIndent);

  private static JspFunctionMapper _jspx_fnmap = JspFunctionMapper.getInstance();

  /**
   * Renders the page. Tags run strictly in document order, and each goes through the same cycle:
   * create, inject, set page context and parent, set attributes, doStartTag, body if any,
   * doEndTag, then preDestroy and release. A SKIP_PAGE from any doEndTag releases that tag
   * together with all its ancestors and returns at once. Each return inside a body still runs the
   * enclosing finally blocks, which pop any buffered bodies.
   */
  public void _jspService(HttpServletRequest request,
                          HttpServletResponse response)
    throws ServletException, IOException {
    ServletConfig config = getServletConfig();
    config.getServletContext();

    // Starting from null means an exception thrown before the first tag starts leaves the catch
    // with no chain to release.
    JspTag _activeTag = null;
    PageContext pageContext = null;

    // Sets the error page to ErrorPage.jsp, requires a session, and uses an 8192-byte buffer with
    // autoflush. Exceptions thrown inside the try below reach that error page through
    // handlePageException.
    pageContext = JspFactory.getDefaultFactory().getPageContext(
          this, request, response,
          "jsp/main/ErrorPage.jsp", true, 8192, true);

    // Must remain UTF-8 to match originalEncoding, because the static blocks were encoded with it.
    response.setHeader("Content-Type", "text/html; charset=UTF-8");
    // out is the page's own writer. It stays fixed for the whole call and is the point where the
    // catch stops popping bodies.
    JspWriter out = pageContext.getOut();
    // The page requires a ByteWriter from the container. This cast sits outside the try, so a
    // failure here is not routed to the error page.
    ByteWriter _bw_out = (ByteWriter) out;
    // Must run before the first byte write, so the writer knows which encoding the prepared arrays
    // use and whether encoding them succeeded.
    _bw_out.setInitCharacterEncoding(originalEncoding, encodedBytesOk);
    // current writer; changes as tag bodies are pushed and popped
    Object _jspx_out = out;
    // Creates a session if none exists; the returned session is not used here.
    request.getSession(true);

    // Every write and every tag cycle is inside this try, so any Throwable from them reaches the
    // catch at the end.
    try {
      /*
       * writeMainTags
       */
	   
	   
      _bw_out.write(doubleNewlineBytes, doubleNewline);
      
      // These bare newline writes put only whitespace in front of the first script; their number
      // changes the output text but not its structure.
      _bw_out.write(newlineBytes, newline);
      
      _bw_out.write(newlineBytes, newline);
      
      _bw_out.write(newlineBytes, newline);
      
      _bw_out.write(newlineBytes, newline);
      
      _bw_out.write(newlineBytes, newline);
      
      _bw_out.write(newlineBytes, newline);
      
      _bw_out.write(newlineBytes, newline);
      
      _bw_out.write(newlineBytes, newline);
      
      _bw_out.write(doubleNewlineBytes, doubleNewline);
      
      _bw_out.write(newlineBytes, newline);
      
      _bw_out.write(newlineBytes, newline);
      
      _bw_out.write(newlineBytes, newline);
      
      _bw_out.write(doubleNewlineBytes, doubleNewline);
      
    
    //  ========================================================================
    //    Page Variables
    //  ========================================================================
    
    final UserPreferencesText  title = UserPreferencesText.USER_PREFERENCES_TITLE;
    
    // Like title, desc is a message key object; the header later receives desc.get(request), the
    // text resolved for this request.
    final UserPreferencesText  desc = UserPreferencesText.USER_PREFERENCES_DESC;
    
    // The form bean comes from the "actionform" request attribute, so the request must reach this
    // page with that attribute set. If it is missing, the first use below throws
    // NullPointerException, which the catch at the end passes to the error page.
    final UserPreferencesForm  uForm = (UserPreferencesForm)request.getAttribute("actionform");
    
    // Maps each module id to its sub-module pairs. Every id in getHomepageModuleList needs an
    // entry here, even an empty list, because the loop calls size() on the lookup result.
    LinkedHashMap<String, List> moduleMap = uForm.getHomepageModuleMap();
    
    // The same name is used by the form tag, both submit buttons, the unload-warning script and
    // the onChange handler. Change it in all of them or in none.
    String       formName      = "userpreferences_form";
    
    // Builds the onChange attribute for the module menu. Example: if rewriteName returns
    // "homepageSubModule" unchanged, the result is onChange="onChangeModule(this,
    // 'userpreferences_form', 'homepageSubModule')".
    StringBuffer eventOnChange = new StringBuffer();
    
    // The form name and the rewritten sub-module name sit in single quotes inside a double-quoted
    // attribute, so neither may contain a quote of either kind.
    eventOnChange.append("onChange=\"onChangeModule(this, '").append(formName).append("', '");
    
    // The script finds the sub-module menu by this rewritten name, so it has to stay in step with
    // the name given to homepageSubModuleMenu further down.
    eventOnChange.append(Utils.rewriteName(pageContext, "homepageSubModule"));
    
    // Closes the call's argument list and the attribute value opened by the first append.
    eventOnChange.append("')\"");
    
    
      // From here until onChangeModuleFunction, the output is JavaScript inside the open script
      // element.
      _bw_out.write(moduleArrayScriptBytes, moduleArrayScript);
      
          // Must be the same list that is later passed to homepageModuleMenu.setList, in the same
          // order: slot i of both arrays belongs to option i of that menu.
          List<ObjectPair> moduleList = uForm.getHomepageModuleList();
          
          // Example for modules m1 and m2, where only m1 has the sub-modules (x, s1) and (y, s2).
          // The output lines are moduleArray[0] = ["m1"], then var subModuleAarray0 = ["x::s1",
          // "y::s2"];, then submoduleArray[0] = subModuleAarray0;, then moduleArray[1] = ["m2"].
          // An empty module list leaves both arrays empty.
          for(int i=0; i < moduleList.size(); i++)
          {
              // i is both the list position and the array slot, which keeps both client arrays
              // aligned with the menu options rendered from the same list.
              ObjectPair moduleObjectPair = moduleList.get(i);
              
              // the second value of the pair holds the module id
              String moduleId = (String)moduleObjectPair.value2();
              
              
          // Written through out rather than _bw_out; no body has been pushed yet, so both reach
          // the same page writer. Every module gets a moduleArray entry, whether or not it has
          // sub-modules.
          out.println( "moduleArray[" + i + "] = " + "[\""  + moduleId + "\"]" );
          
          
   
             // A module id that is missing from the map yields null here, and the size() check
             // below throws.
             List<ObjectPair> subModuleList = moduleMap.get(moduleId);
      
             // The first sub-module opens the array literal together with its variable
             // declaration, and later ones only add a separator. The closing "];" is therefore
             // written once for each module that has entries.
             boolean firstTime = true;
          
             // An empty list writes neither the variable nor the submoduleArray slot for this
             // module.
             if (subModuleList.size() > 0) 
             {
               // Walks the sub-modules in list order; position j becomes option j of the
               // sub-module menu when onChangeModule rebuilds it on the client.
               for (int j=0 ; j < subModuleList.size(); j++)
               {
               
          
                 // Example: the pair (x, s1) becomes the string x::s1, which the client splits
                 // back into option text x and option value s1.
                 ObjectPair subModuleObjectPair = subModuleList.get(j);
                 // The two parts are joined with "::" because the client handler splits on it.
                 // Neither part is escaped, so a double quote in either would end the JavaScript
                 // string early.
                 String subModuleName = subModuleObjectPair.value1() + "::" + subModuleObjectPair.value2();
            
            
                 // Example with entries a, b and c for module 2: the first pass prints var
                 // subModuleAarray2 = ["a, the later passes print ", "b and ", "c, and the closing
                 // line adds "]; so the script reads ["a", "b", "c"].
                 if (firstTime)
                 { 
                     // print, not println, keeps the whole array literal on one line until the
                     // closing println below.
                     out.print("var subModuleAarray" + i + " = " + "[\"" + subModuleName );
                     firstTime = false;
             
                 } 
                 else 
                 {
             
              
                     // Closes the previous string, adds the comma separator and opens the next
                     // string.
                     out.print( "\", \"" + subModuleName );
             	
                 }
            
               }
          
               // Runs once per module with entries, after its last sub-module, so each literal
               // that was opened is closed.
               out.println( "\"];");
          
               // The variable name carries i, so each module's array has its own name and a later
               // module cannot overwrite an earlier one.
               out.println( "submoduleArray[" + i + "] = " + "subModuleAarray" + i + ";");
       
           }
        
       
      
      
          }
          
          
   
      
      // Closes the script element opened by moduleArrayScript.
      _bw_out.write(onChangeModuleFunctionBytes, onChangeModuleFunction);
      
      // PageStart has no body: its doStartTag result is not checked, and doEndTag follows
      // directly.
      PageStart pageStart = null;
      
      int      _eval_pageStart = 0;
      
      if (pageStart == null){
        pageStart = new  PageStart ();
		DependencyInjectionHelper.inject(pageContext,pageStart);
      }
      
      // Every tag gets its page context before its parent, attributes and doStartTag, the order
      // the tag protocol requires.
      pageStart.setPageContext(pageContext);
      
      // No parent: PageStart is top-level, and it is released before the header starts, so the two
      // never nest.
      pageStart.setParent(null);
      
      // The browser title receives the message key object itself, whereas the header below
      // receives title.get(request), text already resolved.
      pageStart.setBrowserTitle(title);
      
      // A fixed page identifier passed as a plain string.
      pageStart.setJspId("UserPreferences_ViewUserPreferences");
      
      // _activeTag always names the innermost tag whose cycle has started but not finished. The
      // catch at the end depends on this to release that tag and its ancestors after an exception.
      _activeTag = pageStart;
      _eval_pageStart = pageStart.doStartTag();
      
      // On SKIP_PAGE the rest of the page is not written, including PageEnd.
      if (pageStart.doEndTag() == Tag.SKIP_PAGE) {
        // Clearing _activeTag first means that if releasing throws, the catch finds nothing to
        // release and does not walk the same chain a second time.
        _activeTag = null;
        releaseTags(pageContext, pageStart);
        return;
      }
      // The parent is null here, so no tag is active until the task page header starts.
      _activeTag = pageStart.getParent();
      // Same order as releaseTags: preDestroy first, then release.
      DependencyInjectionHelper.preDestroy(pageContext,pageStart);
      pageStart.release();
      _bw_out.write(doubleNewlineBytes, doubleNewline);
      
      _bw_out.write(newlineBytes, newline);
      
      _bw_out.write(newlineBytes, newline);
      
          // The warning text is resolved from its message key for this request before any part of
          // the unload script is written.
          String warningText = com.bea.alsb.console.common.messages.Text.WARNING_UNSAVED_CHANGES.get(request);
      
      
      // These writes build one script out of fixed fragments and two printed values. The fragments
      // end and begin in the middle of strings, so their order must not change.
      _bw_out.write(pageStartOnLoadScriptBytes, pageStartOnLoadScript);
      
      // String.valueOf turns a null text into the four characters null, so the script still
      // receives a complete string literal.
      out.print(String.valueOf(warningText));
      
      _bw_out.write(unloadWarningFormNameBytes, unloadWarningFormName);
      
      // First use of formName, as a string property of the unload-warning object.
      out.print(String.valueOf(formName));
      
      _bw_out.write(documentFormsStartBytes, documentFormsStart);
      
      // The same formName variable is printed again, so the property and the document.forms lookup
      // cannot disagree.
      out.print(String.valueOf(formName));
      
      // After this write the script element is closed and plain HTML output resumes.
      _bw_out.write(onSubmitEndBytes, onSubmitEnd);
      
      _bw_out.write(doubleNewlineBytes, doubleNewline);
      
    // Header tag that wraps the whole form. Everything up to the popBody in its finally is its
    // body.
    TaskPageHeader taskPageHeader = null;
    
    int      _eval_taskPageHeader = 0;
    
      if (taskPageHeader == null){
        taskPageHeader = new  TaskPageHeader ();
		DependencyInjectionHelper.inject(pageContext,taskPageHeader);
      }
      
      // Set before parent and attributes, like every tag on the page.
      taskPageHeader.setPageContext(pageContext);
      
      // Parent null: the header is top-level, a sibling of PageStart and PageEnd rather than their
      // child.
      taskPageHeader.setParent(null);
      
      // The header icon is a fixed constant.
      taskPageHeader.setIcon(Icon.USER_PREFERENCES_ICON);
      
      // title and desc are resolved here, when the attribute is set, for the current request.
      taskPageHeader.setTitle(title.get(request));
      
      taskPageHeader.setDescription(desc.get(request));
      
      
      // The literal is converted to the String attribute type through convertType, as is every
      // literal attribute on this page.
      taskPageHeader.setClass((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType( "taskPageHeader_no_bottom_border", java.lang.String.class, "class" ));
      
      
      _activeTag = taskPageHeader;
      // The start result decides below whether the body runs at all and whether it is buffered.
      _eval_taskPageHeader = taskPageHeader.doStartTag();
      
    
      // The body runs unless doStartTag returns SKIP_BODY. For EVAL_BODY_BUFFERED the output is
      // redirected into a new BodyContent, and _bw_out is switched to it, so the writes in the
      // body land in this tag's buffer rather than on the page.
      if (_eval_taskPageHeader != Tag.SKIP_BODY)
      {
        // The try spans the whole body loop, so the finally pops a pushed body on every exit,
        // including the early returns on SKIP_PAGE.
        try {
          if (_eval_taskPageHeader == BodyTag.EVAL_BODY_BUFFERED) {
	    // pushBody makes a new BodyContent the page context's current writer; the writer it
	    // returns becomes _jspx_out.
	    _jspx_out = pageContext.pushBody();
		// The body content must also be a ByteWriter, since every static write in the body uses
		// the byte form.
		_bw_out = (ByteWriter) _jspx_out;
	    taskPageHeader.setBodyContent((BodyContent) _jspx_out);
            // doInitBody runs only in the buffered case and only after setBodyContent, as the tag
            // protocol requires.
            taskPageHeader.doInitBody();
          }
          // The body repeats while doAfterBody returns EVAL_BODY_AGAIN, and each pass creates
          // fresh child tags.
          do {
            // Goes to _bw_out, which is the header's body content when buffered and the page
            // writer otherwise.
            _bw_out.write(formIndentBytes, formIndent);
            
	    SimpleFormTag simpleForm = null;
	    
	    int      _eval_simpleForm = 0;
	    
            if (simpleForm == null){
              simpleForm = new  SimpleFormTag ();
		      DependencyInjectionHelper.inject(pageContext,simpleForm);
            }
            
            simpleForm.setPageContext(pageContext);
            
            // The form is a child of the header, so a SKIP_PAGE inside the form also releases the
            // header.
            simpleForm.setParent(taskPageHeader);
            
            // Both submit buttons are bound to this form by name, and the form posts to the update
            // action.
            simpleForm.setAction(UserPreferencesActions.UPDATE_USER_PREFERENCES);
            
            simpleForm.setName(formName);
            
            
            // A literal attribute: the width string 100% passes through convertType and is cast to
            // String.
            simpleForm.setWidth((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType( "100%", java.lang.String.class, "width" ));
            
            
            _activeTag = simpleForm;
            _eval_simpleForm = simpleForm.doStartTag();
            
          
            // Same body handling as the header: skipped on SKIP_BODY, buffered on
            // EVAL_BODY_BUFFERED, written straight through otherwise.
            if (_eval_simpleForm != Tag.SKIP_BODY)
            {
              try {
                if (_eval_simpleForm == BodyTag.EVAL_BODY_BUFFERED) {
	          // A second pushBody nests inside any body the header pushed; the finally blocks pop
	          // them in reverse order, innermost first.
	          _jspx_out = pageContext.pushBody();
		      _bw_out = (ByteWriter) _jspx_out;
	          simpleForm.setBodyContent((BodyContent) _jspx_out);
                  simpleForm.doInitBody();
                }
                // EVAL_BODY_AGAIN from the form's doAfterBody repeats the whole form body,
                // including every row and both buttons.
                do {
                  _bw_out.write(formTableCommentBytes, formTableComment);
                  
		          FormTable formTable = null;
		          
		          int      _eval_formTable = 0;
		          
                  if (formTable == null){
                    // Each tag instance is created new for this pass of this request; none is kept
                    // between passes or requests.
                    formTable = new  FormTable ();
			        DependencyInjectionHelper.inject(pageContext,formTable);
                  }
                  
                  formTable.setPageContext(pageContext);
                  
                  // The table's parent is the form; the table gets no attributes of its own on
                  // this page.
                  formTable.setParent(simpleForm);
                  
                  _activeTag = formTable;
                  _eval_formTable = formTable.doStartTag();
                  
                
                  if (_eval_formTable != Tag.SKIP_BODY)
                  {
                    try {
                      if (_eval_formTable == BodyTag.EVAL_BODY_BUFFERED) {
	                _jspx_out = pageContext.pushBody();
		            _bw_out = (ByteWriter) _jspx_out;
	                formTable.setBodyContent((BodyContent) _jspx_out);
                        formTable.doInitBody();
                      }
                      // A repeat here writes all six rows again, each with fresh tag instances.
                      do {
                        _bw_out.write(rowIndentABytes, rowIndentA);
                        
			            SimpleFormRow homepageModuleRow = null;
			            
			            int      _eval_homepageModuleRow = 0;
			            
                        if (homepageModuleRow == null){
                          homepageModuleRow = new  SimpleFormRow ();
				          DependencyInjectionHelper.inject(pageContext,homepageModuleRow);
                        }
                        
                        homepageModuleRow.setPageContext(pageContext);
                        
                        // All six rows name formTable as their parent.
                        homepageModuleRow.setParent(formTable);
                        
                        // The row name matches the name of the module menu inside it.
                        homepageModuleRow.setName("homepageModule");
                        
                        // Label and description are passed as message key objects, not as resolved
                        // text.
                        homepageModuleRow.setLabel(UserPreferencesText.HOMEPAGE_LABEL);
                        
                        homepageModuleRow.setDescription(UserPreferencesText.HOMEPAGE_DESC);
                        
                        
                        // Every row on the page uses the same label style, formlabel_normal.
                        homepageModuleRow.setStyleLabel((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType( "formlabel_normal", java.lang.String.class, "styleLabel" ));
                        
                        
                        _activeTag = homepageModuleRow;
                        _eval_homepageModuleRow = homepageModuleRow.doStartTag();
                        
                      
                        if (_eval_homepageModuleRow != Tag.SKIP_BODY)
                        {
                          try {
                            if (_eval_homepageModuleRow == BodyTag.EVAL_BODY_BUFFERED) {
	                      _jspx_out = pageContext.pushBody();
		                  _bw_out = (ByteWriter) _jspx_out;
	                      homepageModuleRow.setBodyContent((BodyContent) _jspx_out);
                              homepageModuleRow.doInitBody();
                            }
                            do {
                              // Goes to the row's body content if the row buffered, otherwise to
                              // the enclosing writer.
                              _bw_out.write(rowIndentBBytes, rowIndentB);
                              
				              Element homepageModuleInclude = null;
				              
				              int      _eval_homepageModuleInclude = 0;
				              
                              if (homepageModuleInclude == null){
                                homepageModuleInclude = new  Element ();
						        DependencyInjectionHelper.inject(pageContext,homepageModuleInclude);
                              }
                              
                              homepageModuleInclude.setPageContext(pageContext);
                              
                              // The include, not the row, is the parent of both menus.
                              homepageModuleInclude.setParent(homepageModuleRow);
                              
                              
                              // Type include; its body holds the module and sub-module menus.
                              homepageModuleInclude.setType((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType( "include", java.lang.String.class, "type" ));
                              
                              
                              _activeTag = homepageModuleInclude;
                              _eval_homepageModuleInclude = homepageModuleInclude.doStartTag();
                              
                            
                              if (_eval_homepageModuleInclude != Tag.SKIP_BODY)
                              {
                                try {
                                  if (_eval_homepageModuleInclude == BodyTag.EVAL_BODY_BUFFERED) {
	                            _jspx_out = pageContext.pushBody();
		                        _bw_out = (ByteWriter) _jspx_out;
	                            homepageModuleInclude.setBodyContent((BodyContent) _jspx_out);
                                    homepageModuleInclude.doInitBody();
                                  }
                                  do {
                                    // Opens the include body before the first menu.
                                    _bw_out.write(elementIndentABytes, elementIndentA);
                                    
							Element homepageModuleMenu = null;
							
							int      _eval_homepageModuleMenu = 0;
							
                                              if (homepageModuleMenu == null){
                                                homepageModuleMenu = new  Element ();
									        DependencyInjectionHelper.inject(pageContext,homepageModuleMenu);
                                              }
                                              
                                              homepageModuleMenu.setPageContext(pageContext);
                                              
                                              // Both menus are children of the same include
                                              // element and are written within the same row.
                                              homepageModuleMenu.setParent(homepageModuleInclude);
                                              
                                              
                                              // Type menu with a name, list, size and checked
                                              // values, the same four settings the dashboard and
                                              // alert-history menus receive.
                                              homepageModuleMenu.setType((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType( "menu", java.lang.String.class, "type" ));
                                              
                                              homepageModuleMenu.setName("homepageModule");
                                              
                                              // Same list the script loop walked. If the order
                                              // differs, the sub-module menu follows the wrong
                                              // module.
                                              homepageModuleMenu.setList(uForm.getHomepageModuleList());
                                              
                                              
                                              // Every menu on this page is given size 1.
                                              homepageModuleMenu.setSize(Integer.valueOf(StringUtils.valueOf("1")));
                                              
                                              
                                              // Only the module menu gets the handler; the handler
                                              // rewrites the sub-module menu on the client.
                                              homepageModuleMenu.setEvent(eventOnChange.toString());
                                              
                                              
                                              // singletonList accepts null, so a form with no
                                              // homepage module still yields a one-element list.
                                              homepageModuleMenu.setCheckedValues(Collections.singletonList(uForm.getHomepageModule()));
                                              
                                              
                                              _activeTag = homepageModuleMenu;
                                              _eval_homepageModuleMenu = homepageModuleMenu.doStartTag();
                                              
                                            
                                              // Bodiless: the start result is not examined and
                                              // doEndTag follows at once, so any body the tag
                                              // might request is never produced.
                                              if (homepageModuleMenu.doEndTag() == Tag.SKIP_PAGE) {
                                                _activeTag = null;
                                                releaseTags(pageContext, homepageModuleMenu);
                                                return;
                                              }
                                              // _activeTag goes back to the include, the innermost
                                              // tag still open.
                                              _activeTag = homepageModuleMenu.getParent();
                                              DependencyInjectionHelper.preDestroy(pageContext,homepageModuleMenu);
                                              homepageModuleMenu.release();
                                              // Separates the module menu from the sub-module menu
                                              // in the output.
                                              _bw_out.write(elementIndentBBytes, elementIndentB);
                                              
	  					Element homepageSubModuleMenu = null;
						
							int      _eval_homepageSubModuleMenu = 0;
							
                                              if (homepageSubModuleMenu == null){
                                                homepageSubModuleMenu = new  Element ();
									        DependencyInjectionHelper.inject(pageContext,homepageSubModuleMenu);
                                              }
                                              
                                              homepageSubModuleMenu.setPageContext(pageContext);
                                              
                                              // Same parent as the module menu, so both render
                                              // inside one include.
                                              homepageSubModuleMenu.setParent(homepageModuleInclude);
                                              
                                              
                                              homepageSubModuleMenu.setType((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType( "menu", java.lang.String.class, "type" ));
                                              
                                              homepageSubModuleMenu.setName("homepageSubModule");
                                              
                                              // The initial sub-module options come from the form.
                                              // The script replaces them only after the module
                                              // choice changes.
                                              homepageSubModuleMenu.setList(uForm.getHomepageSubModuleList());
                                              
                                              
                                              homepageSubModuleMenu.setSize(Integer.valueOf(StringUtils.valueOf("1")));
                                              
                                              homepageSubModuleMenu.setCheckedValues(Collections.singletonList(uForm.getHomepageSubModule()));
                                              
                                              _activeTag = homepageSubModuleMenu;
                                              _eval_homepageSubModuleMenu = homepageSubModuleMenu.doStartTag();
                                              
                                              
                                              // Example: SKIP_PAGE here releases the sub-module
                                              // menu, the include, the row, formTable, simpleForm
                                              // and taskPageHeader, six tags.
                                              if (homepageSubModuleMenu.doEndTag() == Tag.SKIP_PAGE) {
                                                _activeTag = null;
                                                releaseTags(pageContext, homepageSubModuleMenu);
                                                return;
                                              }
                                              // Back to the include, which still has its
                                              // doAfterBody and doEndTag ahead.
                                              _activeTag = homepageSubModuleMenu.getParent();
                                              DependencyInjectionHelper.preDestroy(pageContext,homepageSubModuleMenu);
                                              homepageSubModuleMenu.release();
                                              _bw_out.write(elementIndentCBytes, elementIndentC);
                                              
                                  } while (homepageModuleInclude.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                                } finally {
                                  // Pops only if this include pushed a body; the test uses the
                                  // saved start result, so each push is paired with exactly one
                                  // pop.
                                  if (_eval_homepageModuleInclude == BodyTag.EVAL_BODY_BUFFERED) {
	                            _jspx_out = pageContext.popBody();
		                        // _bw_out follows _jspx_out back to the enclosing writer so later
		                        // writes land outside the popped body.
		                        _bw_out = (ByteWriter)_jspx_out;
	                          }
                                }
                              }
                              // doEndTag runs whether the include body ran or was skipped.
                              if (homepageModuleInclude.doEndTag() == Tag.SKIP_PAGE) {
                                _activeTag = null;
                                releaseTags(pageContext, homepageModuleInclude);
                                return;
                              }
                              _activeTag = homepageModuleInclude.getParent();
                              DependencyInjectionHelper.preDestroy(pageContext,homepageModuleInclude);
                              homepageModuleInclude.release();
                              // Written into the row's body after the include closes.
                              _bw_out.write(rowCloseIndentBytes, rowCloseIndent);
                              
                  } while (homepageModuleRow.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                        } finally {
                          if (_eval_homepageModuleRow == BodyTag.EVAL_BODY_BUFFERED) {
	                    _jspx_out = pageContext.popBody();
		            _bw_out = (ByteWriter)_jspx_out;
	                  }
                        }
                      }
                      // SKIP_PAGE from the row releases it together with formTable, simpleForm and
                      // taskPageHeader.
                      if (homepageModuleRow.doEndTag() == Tag.SKIP_PAGE) {
                        _activeTag = null;
                        releaseTags(pageContext, homepageModuleRow);
                        return;
                      }
                      // Back to formTable, ready for the next row.
                      _activeTag = homepageModuleRow.getParent();
                      DependencyInjectionHelper.preDestroy(pageContext,homepageModuleRow);
                      homepageModuleRow.release();
                      // Separates the homepage row from the search-filter row.
                      _bw_out.write(rowSpacingBytes, rowSpacing);
                      
	  				SimpleFormRow displaySearchFiltersRow = null;
					
					int      _eval_displaySearchFiltersRow = 0;
					
                      if (displaySearchFiltersRow == null){
                        displaySearchFiltersRow = new  SimpleFormRow ();
				        DependencyInjectionHelper.inject(pageContext,displaySearchFiltersRow);
                      }
                      
                      displaySearchFiltersRow.setPageContext(pageContext);
                      
                      // Same parent as every other row.
                      displaySearchFiltersRow.setParent(formTable);
                      
                      // The row name matches the name shared by its two radios.
                      displaySearchFiltersRow.setName("displaySearchFilters");
                      
                      displaySearchFiltersRow.setLabel(UserPreferencesText.DISPLAY_SEARCH_FILTERS_LABEL);
                      
                      displaySearchFiltersRow.setDescription(UserPreferencesText.DISPLAY_SEARCH_FILTERS_DESC);
                      
                      
                      displaySearchFiltersRow.setStyleLabel((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType( "formlabel_normal", java.lang.String.class, "styleLabel" ));
                      
                      
                      _activeTag = displaySearchFiltersRow;
                      _eval_displaySearchFiltersRow = displaySearchFiltersRow.doStartTag();
                      
                    
                      if (_eval_displaySearchFiltersRow != Tag.SKIP_BODY)
                      {
                        try {
                          if (_eval_displaySearchFiltersRow == BodyTag.EVAL_BODY_BUFFERED) {
	                    _jspx_out = pageContext.pushBody();
		                _bw_out = (ByteWriter) _jspx_out;
	                    displaySearchFiltersRow.setBodyContent((BodyContent) _jspx_out);
                            displaySearchFiltersRow.doInitBody();
                          }
                          do {
                            // The only row whose body opens with this indent instead of
                            // rowIndentB.
                            _bw_out.write(searchFiltersIndentBytes, searchFiltersIndent);
                            
				Element displaySearchFiltersInclude = null;
				
				int      _eval_displaySearchFiltersInclude = 0;
				
                          if (displaySearchFiltersInclude == null){
                            displaySearchFiltersInclude = new  Element ();
					        DependencyInjectionHelper.inject(pageContext,displaySearchFiltersInclude);
                          }
                          
                          displaySearchFiltersInclude.setPageContext(pageContext);
                          
                          // The include is the parent of both radios.
                          displaySearchFiltersInclude.setParent(displaySearchFiltersRow);
                          
                          
                          // Type include; its body holds the Yes and No radios.
                          displaySearchFiltersInclude.setType((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType( "include", java.lang.String.class, "type" ));
                          
                          
                          _activeTag = displaySearchFiltersInclude;
                          _eval_displaySearchFiltersInclude = displaySearchFiltersInclude.doStartTag();
                          
                        
                          if (_eval_displaySearchFiltersInclude != Tag.SKIP_BODY)
                          {
                            try {
                              if (_eval_displaySearchFiltersInclude == BodyTag.EVAL_BODY_BUFFERED) {
	                        _jspx_out = pageContext.pushBody();
		                    _bw_out = (ByteWriter) _jspx_out;
	                        displaySearchFiltersInclude.setBodyContent((BodyContent) _jspx_out);
                                displaySearchFiltersInclude.doInitBody();
                              }
                              do {
                                // Opens the include body before the Yes radio.
                                _bw_out.write(elementIndentABytes, elementIndentA);
                                
			    Element displaySearchFiltersYes = null;
			    
			    int      _eval_displaySearchFiltersYes = 0;
			    
                          if (displaySearchFiltersYes == null){
                            displaySearchFiltersYes = new  Element ();
			        DependencyInjectionHelper.inject(pageContext,displaySearchFiltersYes);
                          }
                          
                          displaySearchFiltersYes.setPageContext(pageContext);
                          
                          displaySearchFiltersYes.setParent(displaySearchFiltersInclude);
                          
                          
                          // Type radioelement, given a name, text, value and checked state.
                          displaySearchFiltersYes.setType((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType( "radioelement", java.lang.String.class, "type" ));
                          
                          // The Yes and No radios share one name, so the browser treats them as
                          // one group and submits only the value of the checked one.
                          displaySearchFiltersYes.setName("displaySearchFilters");
                          
                          // The label is the shared Yes text, used by all three yes/no rows.
                          displaySearchFiltersYes.setText(Text.YES);
                          
                          
                          // The Yes radio sends "true" and is checked exactly when
                          // getDisplaySearchFilters is true. The No radio sends "false" and uses
                          // the negated check, so exactly one of the pair is checked.
                          displaySearchFiltersYes.setValue(weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType( "true", java.lang.Object.class, "value" ));
                          
                          
                          // Boolean.valueOf followed by booleanValue returns the same boolean it
                          // was given.
                          displaySearchFiltersYes.setChecked(Boolean.valueOf(uForm.getDisplaySearchFilters()).booleanValue());
                          
                          
                          _activeTag = displaySearchFiltersYes;
                          _eval_displaySearchFiltersYes = displaySearchFiltersYes.doStartTag();
                          
                        
                          // A SKIP_PAGE from the Yes radio stops the page before the No radio is
                          // written.
                          if (displaySearchFiltersYes.doEndTag() == Tag.SKIP_PAGE) {
                            _activeTag = null;
                            releaseTags(pageContext, displaySearchFiltersYes);
                            return;
                          }
                          _activeTag = displaySearchFiltersYes.getParent();
                          DependencyInjectionHelper.preDestroy(pageContext,displaySearchFiltersYes);
                          displaySearchFiltersYes.release();
                          // Separates the Yes radio from the No radio.
                          _bw_out.write(elementIndentBBytes, elementIndentB);
                          
			    Element displaySearchFiltersNo = null;
			    
			    int      _eval_displaySearchFiltersNo = 0;
			    
                          if (displaySearchFiltersNo == null){
                            displaySearchFiltersNo = new  Element ();
			        DependencyInjectionHelper.inject(pageContext,displaySearchFiltersNo);
                          }
                          
                          displaySearchFiltersNo.setPageContext(pageContext);
                          
                          // Same parent as the Yes radio.
                          displaySearchFiltersNo.setParent(displaySearchFiltersInclude);
                          
                          
                          displaySearchFiltersNo.setType((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType( "radioelement", java.lang.String.class, "type" ));
                          
                          displaySearchFiltersNo.setName("displaySearchFilters");
                          
                          // Shared No text, as in the other two yes/no rows.
                          displaySearchFiltersNo.setText(Text.NO);
                          
                          
                          // The No radio submits the string false.
                          displaySearchFiltersNo.setValue(weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType( "false", java.lang.Object.class, "value" ));
                          
                          
                          // Example: with the getter returning false, Yes receives
                          // setChecked(false) and No receives setChecked(true).
                          displaySearchFiltersNo.setChecked(Boolean.valueOf(uForm.getDisplaySearchFilters() == false).booleanValue());
                          
                          
                          _activeTag = displaySearchFiltersNo;
                          _eval_displaySearchFiltersNo = displaySearchFiltersNo.doStartTag();
                          
                        
                          if (displaySearchFiltersNo.doEndTag() == Tag.SKIP_PAGE) {
                            _activeTag = null;
                            releaseTags(pageContext, displaySearchFiltersNo);
                            return;
                          }
                          _activeTag = displaySearchFiltersNo.getParent();
                          DependencyInjectionHelper.preDestroy(pageContext,displaySearchFiltersNo);
                          displaySearchFiltersNo.release();
                          // Closes the include body after the No radio.
                          _bw_out.write(elementIndentCBytes, elementIndentC);
                          
                              } while (displaySearchFiltersInclude.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                            } finally {
                              if (_eval_displaySearchFiltersInclude == BodyTag.EVAL_BODY_BUFFERED) {
	                        _jspx_out = pageContext.popBody();
		                    _bw_out = (ByteWriter)_jspx_out;
	                      }
                            }
                          }
                          // Ends the include once its body loop is over.
                          if (displaySearchFiltersInclude.doEndTag() == Tag.SKIP_PAGE) {
                            _activeTag = null;
                            releaseTags(pageContext, displaySearchFiltersInclude);
                            return;
                          }
                          _activeTag = displaySearchFiltersInclude.getParent();
                          DependencyInjectionHelper.preDestroy(pageContext,displaySearchFiltersInclude);
                          displaySearchFiltersInclude.release();
                          // Written into the row body after the include.
                          _bw_out.write(rowCloseIndentBytes, rowCloseIndent);
                          
                              } while (displaySearchFiltersRow.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                            } finally {
                              if (_eval_displaySearchFiltersRow == BodyTag.EVAL_BODY_BUFFERED) {
	                        _jspx_out = pageContext.popBody();
		                    _bw_out = (ByteWriter)_jspx_out;
	                          }
                            }
                          }
                          // SKIP_PAGE from this row releases it with formTable, simpleForm and
                          // taskPageHeader.
                          if (displaySearchFiltersRow.doEndTag() == Tag.SKIP_PAGE) {
                            _activeTag = null;
                            releaseTags(pageContext, displaySearchFiltersRow);
                            return;
                          }
                          _activeTag = displaySearchFiltersRow.getParent();
                          DependencyInjectionHelper.preDestroy(pageContext,displaySearchFiltersRow);
                          displaySearchFiltersRow.release();
                          // Separates the search-filter row from the comments row.
                          _bw_out.write(rowSpacingBytes, rowSpacing);
                          
	  				SimpleFormRow displayCommentsRow = null;
					
					int      _eval_displayCommentsRow = 0;
					
                      if (displayCommentsRow == null){
                        displayCommentsRow = new  SimpleFormRow ();
				        DependencyInjectionHelper.inject(pageContext,displayCommentsRow);
                      }
                      
                      displayCommentsRow.setPageContext(pageContext);
                      
                      displayCommentsRow.setParent(formTable);
                      
                      // The row name matches the name shared by its two radios, displayComments.
                      displayCommentsRow.setName("displayComments");
                      
                      displayCommentsRow.setLabel(UserPreferencesText.DISPLAY_COMMENTS_LABEL);
                      
                      // Description key for the comments row, passed unresolved like the label.
                      displayCommentsRow.setDescription(UserPreferencesText.DISPLAY_COMMENTS_DESC);
                      
                      
                      displayCommentsRow.setStyleLabel((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType( "formlabel_normal", java.lang.String.class, "styleLabel" ));
                      
                      
                      _activeTag = displayCommentsRow;
                      _eval_displayCommentsRow = displayCommentsRow.doStartTag();
                      
                    
                      if (_eval_displayCommentsRow != Tag.SKIP_BODY)
                      {
                        try {
                          if (_eval_displayCommentsRow == BodyTag.EVAL_BODY_BUFFERED) {
	                    _jspx_out = pageContext.pushBody();
		                _bw_out = (ByteWriter) _jspx_out;
	                    displayCommentsRow.setBodyContent((BodyContent) _jspx_out);
                            displayCommentsRow.doInitBody();
                          }
                          do {
                            // Unlike the search-filter row, this row's body opens with rowIndentB.
                            _bw_out.write(rowIndentBBytes, rowIndentB);
                            
				Element displayCommentsInclude = null;
				
				int      _eval_displayCommentsInclude = 0;
				
                          if (displayCommentsInclude == null){
                            displayCommentsInclude = new  Element ();
					        DependencyInjectionHelper.inject(pageContext,displayCommentsInclude);
                          }
                          
                          displayCommentsInclude.setPageContext(pageContext);
                          
                          displayCommentsInclude.setParent(displayCommentsRow);
                          
                          
                          // Type include; its body holds the Yes and No radios for comments.
                          displayCommentsInclude.setType((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType( "include", java.lang.String.class, "type" ));
                          
                          
                          _activeTag = displayCommentsInclude;
                          _eval_displayCommentsInclude = displayCommentsInclude.doStartTag();
                          
                        
                          if (_eval_displayCommentsInclude != Tag.SKIP_BODY)
                          {
                            try {
                              if (_eval_displayCommentsInclude == BodyTag.EVAL_BODY_BUFFERED) {
	                        _jspx_out = pageContext.pushBody();
		                    _bw_out = (ByteWriter) _jspx_out;
	                        displayCommentsInclude.setBodyContent((BodyContent) _jspx_out);
                                displayCommentsInclude.doInitBody();
                              }
                              do {
                                _bw_out.write(elementIndentABytes, elementIndentA);
                                
			    Element displayCommentsYes = null;
			    
			    int      _eval_displayCommentsYes = 0;
			    
                          if (displayCommentsYes == null){
                            displayCommentsYes = new  Element ();
			        DependencyInjectionHelper.inject(pageContext,displayCommentsYes);
                          }
                          
                          displayCommentsYes.setPageContext(pageContext);
                          
                          displayCommentsYes.setParent(displayCommentsInclude);
                          
                          
                          displayCommentsYes.setType((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType( "radioelement", java.lang.String.class, "type" ));
                          
                          // Both radios of this row use the name displayComments.
                          displayCommentsYes.setName("displayComments");
                          
                          displayCommentsYes.setText(Text.YES);
                          
                          
                          // Same yes/no pairing as the search-filter row, driven by
                          // getDisplayComments.
                          displayCommentsYes.setValue(weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType( "true", java.lang.Object.class, "value" ));
                          
                          
                          // Checked exactly when getDisplayComments returns true.
                          displayCommentsYes.setChecked(Boolean.valueOf(uForm.getDisplayComments()).booleanValue());
                          
                          
                          _activeTag = displayCommentsYes;
                          _eval_displayCommentsYes = displayCommentsYes.doStartTag();
                          
                        
                          // A SKIP_PAGE here stops the page before the No radio of this row.
                          if (displayCommentsYes.doEndTag() == Tag.SKIP_PAGE) {
                            _activeTag = null;
                            releaseTags(pageContext, displayCommentsYes);
                            return;
                          }
                          _activeTag = displayCommentsYes.getParent();
                          DependencyInjectionHelper.preDestroy(pageContext,displayCommentsYes);
                          displayCommentsYes.release();
                          // Separates the two comment radios.
                          _bw_out.write(elementIndentBBytes, elementIndentB);
                          
			    Element displayCommentsNo = null;
			    
			    int      _eval_displayCommentsNo = 0;
			    
                          if (displayCommentsNo == null){
                            displayCommentsNo = new  Element ();
			        DependencyInjectionHelper.inject(pageContext,displayCommentsNo);
                          }
                          
                          displayCommentsNo.setPageContext(pageContext);
                          
                          displayCommentsNo.setParent(displayCommentsInclude);
                          
                          
                          displayCommentsNo.setType((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType( "radioelement", java.lang.String.class, "type" ));
                          
                          displayCommentsNo.setName("displayComments");
                          
                          displayCommentsNo.setText(Text.NO);
                          
                          
                          // Submits the string false when chosen.
                          displayCommentsNo.setValue(weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType( "false", java.lang.Object.class, "value" ));
                          
                          
                          // Negated check: when getDisplayComments returns true this radio is
                          // unchecked, and when it returns false this one is checked.
                          displayCommentsNo.setChecked(Boolean.valueOf(uForm.getDisplayComments() == false).booleanValue());
                          
                          
                          _activeTag = displayCommentsNo;
                          _eval_displayCommentsNo = displayCommentsNo.doStartTag();
                          
                        
                          if (displayCommentsNo.doEndTag() == Tag.SKIP_PAGE) {
                            _activeTag = null;
                            releaseTags(pageContext, displayCommentsNo);
                            return;
                          }
                          _activeTag = displayCommentsNo.getParent();
                          DependencyInjectionHelper.preDestroy(pageContext,displayCommentsNo);
                          displayCommentsNo.release();
                          // Closes the include body after the No radio.
                          _bw_out.write(elementIndentCBytes, elementIndentC);
                          
                              } while (displayCommentsInclude.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                            } finally {
                              if (_eval_displayCommentsInclude == BodyTag.EVAL_BODY_BUFFERED) {
	                        _jspx_out = pageContext.popBody();
		                    _bw_out = (ByteWriter)_jspx_out;
	                      }
                            }
                          }
                          if (displayCommentsInclude.doEndTag() == Tag.SKIP_PAGE) {
                            _activeTag = null;
                            releaseTags(pageContext, displayCommentsInclude);
                            return;
                          }
                          _activeTag = displayCommentsInclude.getParent();
                          DependencyInjectionHelper.preDestroy(pageContext,displayCommentsInclude);
                          displayCommentsInclude.release();
                          _bw_out.write(rowCloseIndentBytes, rowCloseIndent);
                          
                              } while (displayCommentsRow.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                            } finally {
                              if (_eval_displayCommentsRow == BodyTag.EVAL_BODY_BUFFERED) {
	                        _jspx_out = pageContext.popBody();
		                    _bw_out = (ByteWriter)_jspx_out;
	                          }
                            }
                          }
                          // SKIP_PAGE from this row releases it with formTable, simpleForm and
                          // taskPageHeader.
                          if (displayCommentsRow.doEndTag() == Tag.SKIP_PAGE) {
                            _activeTag = null;
                            releaseTags(pageContext, displayCommentsRow);
                            return;
                          }
                          _activeTag = displayCommentsRow.getParent();
                          DependencyInjectionHelper.preDestroy(pageContext,displayCommentsRow);
                          displayCommentsRow.release();
                          // Separates the comments row from the resource metadata row.
                          _bw_out.write(rowSpacingBytes, rowSpacing);
                          
	  				SimpleFormRow displayResourceMetaDataRow = null;
					
					int      _eval_displayResourceMetaDataRow = 0;
					
                      if (displayResourceMetaDataRow == null){
                        displayResourceMetaDataRow = new  SimpleFormRow ();
				        DependencyInjectionHelper.inject(pageContext,displayResourceMetaDataRow);
                      }
                      
                      displayResourceMetaDataRow.setPageContext(pageContext);
                      
                      displayResourceMetaDataRow.setParent(formTable);
                      
                      // The row name matches the name of its two radios, displayResourceMetaData.
                      displayResourceMetaDataRow.setName("displayResourceMetaData");
                      
                      displayResourceMetaDataRow.setLabel(UserPreferencesText.DISPLAY_RESOURCE_METADATA_LABEL);
                      
                      displayResourceMetaDataRow.setDescription(UserPreferencesText.DISPLAY_RESOURCE_METADATA_DESC);
                      
                      
                      displayResourceMetaDataRow.setStyleLabel((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType( "formlabel_normal", java.lang.String.class, "styleLabel" ));
                      
                      
                      _activeTag = displayResourceMetaDataRow;
                      _eval_displayResourceMetaDataRow = displayResourceMetaDataRow.doStartTag();
                      
                    
                      if (_eval_displayResourceMetaDataRow != Tag.SKIP_BODY)
                      {
                        try {
                          if (_eval_displayResourceMetaDataRow == BodyTag.EVAL_BODY_BUFFERED) {
	                    _jspx_out = pageContext.pushBody();
		                _bw_out = (ByteWriter) _jspx_out;
	                    displayResourceMetaDataRow.setBodyContent((BodyContent) _jspx_out);
                            displayResourceMetaDataRow.doInitBody();
                          }
                          do {
                            // Opens the row body with the same indent as the comments row.
                            _bw_out.write(rowIndentBBytes, rowIndentB);
                            
				Element displayResourceMetaDataInclude = null;
				
				int      _eval_displayResourceMetaDataInclude = 0;
				
                          if (displayResourceMetaDataInclude == null){
                            displayResourceMetaDataInclude = new  Element ();
					        DependencyInjectionHelper.inject(pageContext,displayResourceMetaDataInclude);
                          }
                          
                          displayResourceMetaDataInclude.setPageContext(pageContext);
                          
                          displayResourceMetaDataInclude.setParent(displayResourceMetaDataRow);
                          
                          
                          // Type include; its body holds the Yes and No radios for resource
                          // metadata.
                          displayResourceMetaDataInclude.setType((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType( "include", java.lang.String.class, "type" ));
                          
                          
                          _activeTag = displayResourceMetaDataInclude;
                          _eval_displayResourceMetaDataInclude = displayResourceMetaDataInclude.doStartTag();
                          
                        
                          if (_eval_displayResourceMetaDataInclude != Tag.SKIP_BODY)
                          {
                            try {
                              if (_eval_displayResourceMetaDataInclude == BodyTag.EVAL_BODY_BUFFERED) {
	                        _jspx_out = pageContext.pushBody();
		                    _bw_out = (ByteWriter) _jspx_out;
	                        displayResourceMetaDataInclude.setBodyContent((BodyContent) _jspx_out);
                                displayResourceMetaDataInclude.doInitBody();
                              }
                              do {
                                _bw_out.write(elementIndentABytes, elementIndentA);
                                
			    Element displayResourceMetaDataYes = null;
			    
			    int      _eval_displayResourceMetaDataYes = 0;
			    
                          if (displayResourceMetaDataYes == null){
                            displayResourceMetaDataYes = new  Element ();
			        DependencyInjectionHelper.inject(pageContext,displayResourceMetaDataYes);
                          }
                          
                          displayResourceMetaDataYes.setPageContext(pageContext);
                          
                          displayResourceMetaDataYes.setParent(displayResourceMetaDataInclude);
                          
                          
                          displayResourceMetaDataYes.setType((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType( "radioelement", java.lang.String.class, "type" ));
                          
                          // Both radios of this row use the name displayResourceMetaData.
                          displayResourceMetaDataYes.setName("displayResourceMetaData");
                          
                          displayResourceMetaDataYes.setText(Text.YES);
                          
                          
                          // Same yes/no pairing, driven by getDisplayResourceMetaData.
                          displayResourceMetaDataYes.setValue(weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType( "true", java.lang.Object.class, "value" ));
                          
                          
                          // Checked exactly when getDisplayResourceMetaData returns true.
                          displayResourceMetaDataYes.setChecked(Boolean.valueOf(uForm.getDisplayResourceMetaData()).booleanValue());
                          
                          
                          _activeTag = displayResourceMetaDataYes;
                          _eval_displayResourceMetaDataYes = displayResourceMetaDataYes.doStartTag();
                          
                        
                          // A SKIP_PAGE here stops the page before the No radio of this row.
                          if (displayResourceMetaDataYes.doEndTag() == Tag.SKIP_PAGE) {
                            _activeTag = null;
                            releaseTags(pageContext, displayResourceMetaDataYes);
                            return;
                          }
                          _activeTag = displayResourceMetaDataYes.getParent();
                          DependencyInjectionHelper.preDestroy(pageContext,displayResourceMetaDataYes);
                          displayResourceMetaDataYes.release();
                          // Separates the two metadata radios.
                          _bw_out.write(elementIndentBBytes, elementIndentB);
                          
			    Element displayResourceMetaDataNo = null;
			    
			    int      _eval_displayResourceMetaDataNo = 0;
			    
                          if (displayResourceMetaDataNo == null){
                            displayResourceMetaDataNo = new  Element ();
			        DependencyInjectionHelper.inject(pageContext,displayResourceMetaDataNo);
                          }
                          
                          displayResourceMetaDataNo.setPageContext(pageContext);
                          
                          displayResourceMetaDataNo.setParent(displayResourceMetaDataInclude);
                          
                          
                          displayResourceMetaDataNo.setType((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType( "radioelement", java.lang.String.class, "type" ));
                          
                          displayResourceMetaDataNo.setName("displayResourceMetaData");
                          
                          displayResourceMetaDataNo.setText(Text.NO);
                          
                          
                          // Submits the string false when chosen.
                          displayResourceMetaDataNo.setValue(weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType( "false", java.lang.Object.class, "value" ));
                          
                          
                          // Negated check: only one of the two metadata radios is checked for any
                          // value of the getter.
                          displayResourceMetaDataNo.setChecked(Boolean.valueOf(uForm.getDisplayResourceMetaData() == false).booleanValue());
                          
                          
                          _activeTag = displayResourceMetaDataNo;
                          _eval_displayResourceMetaDataNo = displayResourceMetaDataNo.doStartTag();
                          
                        
                          if (displayResourceMetaDataNo.doEndTag() == Tag.SKIP_PAGE) {
                            _activeTag = null;
                            releaseTags(pageContext, displayResourceMetaDataNo);
                            return;
                          }
                          _activeTag = displayResourceMetaDataNo.getParent();
                          DependencyInjectionHelper.preDestroy(pageContext,displayResourceMetaDataNo);
                          displayResourceMetaDataNo.release();
                          // Closes the include body after the No radio.
                          _bw_out.write(elementIndentCBytes, elementIndentC);
                          
                              } while (displayResourceMetaDataInclude.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                            } finally {
                              if (_eval_displayResourceMetaDataInclude == BodyTag.EVAL_BODY_BUFFERED) {
	                        _jspx_out = pageContext.popBody();
		                    _bw_out = (ByteWriter)_jspx_out;
	                      }
                            }
                          }
                          if (displayResourceMetaDataInclude.doEndTag() == Tag.SKIP_PAGE) {
                            _activeTag = null;
                            releaseTags(pageContext, displayResourceMetaDataInclude);
                            return;
                          }
                          _activeTag = displayResourceMetaDataInclude.getParent();
                          DependencyInjectionHelper.preDestroy(pageContext,displayResourceMetaDataInclude);
                          displayResourceMetaDataInclude.release();
                          _bw_out.write(rowCloseIndentBytes, rowCloseIndent);
                          
                              } while (displayResourceMetaDataRow.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                            } finally {
                              if (_eval_displayResourceMetaDataRow == BodyTag.EVAL_BODY_BUFFERED) {
	                        _jspx_out = pageContext.popBody();
		                    _bw_out = (ByteWriter)_jspx_out;
	                          }
                            }
                          }
                          // SKIP_PAGE from this row releases it with formTable, simpleForm and
                          // taskPageHeader.
                          if (displayResourceMetaDataRow.doEndTag() == Tag.SKIP_PAGE) {
                            _activeTag = null;
                            releaseTags(pageContext, displayResourceMetaDataRow);
                            return;
                          }
                          _activeTag = displayResourceMetaDataRow.getParent();
                          DependencyInjectionHelper.preDestroy(pageContext,displayResourceMetaDataRow);
                          displayResourceMetaDataRow.release();
                          // This row is followed by an HTML comment block rather than plain row
                          // spacing.
                          _bw_out.write(dashboardRefreshCommentBytes, dashboardRefreshComment);
                          
	  				SimpleFormRow dashboardRefreshIntervalRow = null;
					
					int      _eval_dashboardRefreshIntervalRow = 0;
					
                      if (dashboardRefreshIntervalRow == null){
                        dashboardRefreshIntervalRow = new  SimpleFormRow ();
				        DependencyInjectionHelper.inject(pageContext,dashboardRefreshIntervalRow);
                      }
                      
                      dashboardRefreshIntervalRow.setPageContext(pageContext);
                      
                      dashboardRefreshIntervalRow.setParent(formTable);
                      
                      // The row, its menu and the submitted field all use the name
                      // dashboardRefreshInterval.
                      dashboardRefreshIntervalRow.setName("dashboardRefreshInterval");
                      
                      dashboardRefreshIntervalRow.setLabel(UserPreferencesText.DASHBOARD_REFRESH_RATE_LABEL);
                      
                      dashboardRefreshIntervalRow.setDescription(UserPreferencesText.DASHBOARD_REFRESH_RATE_DESC);
                      
                      
                      dashboardRefreshIntervalRow.setStyleLabel((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType( "formlabel_normal", java.lang.String.class, "styleLabel" ));
                      
                      
                      _activeTag = dashboardRefreshIntervalRow;
                      _eval_dashboardRefreshIntervalRow = dashboardRefreshIntervalRow.doStartTag();
                      
                    
                      if (_eval_dashboardRefreshIntervalRow != Tag.SKIP_BODY)
                      {
                        try {
                          if (_eval_dashboardRefreshIntervalRow == BodyTag.EVAL_BODY_BUFFERED) {
	                    _jspx_out = pageContext.pushBody();
		                _bw_out = (ByteWriter) _jspx_out;
	                    dashboardRefreshIntervalRow.setBodyContent((BodyContent) _jspx_out);
                            dashboardRefreshIntervalRow.doInitBody();
                          }
                          do {
                            _bw_out.write(rowIndentBBytes, rowIndentB);
                            
				Element dashboardRefreshIntervalMenu = null;
				
				int      _eval_dashboardRefreshIntervalMenu = 0;
				
                          if (dashboardRefreshIntervalMenu == null){
                            dashboardRefreshIntervalMenu = new  Element ();
					        DependencyInjectionHelper.inject(pageContext,dashboardRefreshIntervalMenu);
                          }
                          
                          dashboardRefreshIntervalMenu.setPageContext(pageContext);
                          
                          // The menu sits directly under its row, with no include element between
                          // them.
                          dashboardRefreshIntervalMenu.setParent(dashboardRefreshIntervalRow);
                          
                          
                          // Type menu, with the same size and single checked value as the homepage
                          // menus.
                          dashboardRefreshIntervalMenu.setType((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType( "menu", java.lang.String.class, "type" ));
                          
                          dashboardRefreshIntervalMenu.setName("dashboardRefreshInterval");
                          
                          // The refresh interval options come from getChoiceList, and the current
                          // value is passed as the only checked value.
                          dashboardRefreshIntervalMenu.setList(uForm.getChoiceList());
                          
                          
                          dashboardRefreshIntervalMenu.setSize(Integer.valueOf(StringUtils.valueOf("1")));
                          
                          
                          // The current interval is the only checked value, wrapped in a
                          // one-element list.
                          dashboardRefreshIntervalMenu.setCheckedValues(Collections.singletonList(uForm.getDashboardRefreshInterval()));
                          
                          
                          _activeTag = dashboardRefreshIntervalMenu;
                          _eval_dashboardRefreshIntervalMenu = dashboardRefreshIntervalMenu.doStartTag();
                          
                        
                          // SKIP_PAGE from the menu releases it with its row, formTable,
                          // simpleForm and taskPageHeader, five tags.
                          if (dashboardRefreshIntervalMenu.doEndTag() == Tag.SKIP_PAGE) {
                            _activeTag = null;
                            releaseTags(pageContext, dashboardRefreshIntervalMenu);
                            return;
                          }
                          _activeTag = dashboardRefreshIntervalMenu.getParent();
                          DependencyInjectionHelper.preDestroy(pageContext,dashboardRefreshIntervalMenu);
                          dashboardRefreshIntervalMenu.release();
                          // This row ends its body with rowSpacing right after the menu, where the
                          // yes/no rows end with rowCloseIndent after their include.
                          _bw_out.write(rowSpacingBytes, rowSpacing);
                          
                              } while (dashboardRefreshIntervalRow.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                            } finally {
                              if (_eval_dashboardRefreshIntervalRow == BodyTag.EVAL_BODY_BUFFERED) {
	                        _jspx_out = pageContext.popBody();
		                    _bw_out = (ByteWriter)_jspx_out;
	                          }
                            }
                          }
                          // SKIP_PAGE from this row releases it with formTable, simpleForm and
                          // taskPageHeader.
                          if (dashboardRefreshIntervalRow.doEndTag() == Tag.SKIP_PAGE) {
                            _activeTag = null;
                            releaseTags(pageContext, dashboardRefreshIntervalRow);
                            return;
                          }
                          _activeTag = dashboardRefreshIntervalRow.getParent();
                          DependencyInjectionHelper.preDestroy(pageContext,dashboardRefreshIntervalRow);
                          dashboardRefreshIntervalRow.release();
                          // Followed by an HTML comment block before the last row.
                          _bw_out.write(alertHistoryCommentBytes, alertHistoryComment);
                          
	  				SimpleFormRow alertHistoryDurationRow = null;
					
					int      _eval_alertHistoryDurationRow = 0;
					
                      if (alertHistoryDurationRow == null){
                        alertHistoryDurationRow = new  SimpleFormRow ();
				        DependencyInjectionHelper.inject(pageContext,alertHistoryDurationRow);
                      }
                      
                      alertHistoryDurationRow.setPageContext(pageContext);
                      
                      alertHistoryDurationRow.setParent(formTable);
                      
                      // The row, its menu and the submitted field all use the name
                      // alertHistoryDuration.
                      alertHistoryDurationRow.setName("alertHistoryDuration");
                      
                      alertHistoryDurationRow.setLabel(UserPreferencesText.ALERT_HISTORY_DURATION_LABEL);
                      
                      alertHistoryDurationRow.setDescription(UserPreferencesText.ALERT_HISTORY_DURATION_DESC);
                      
                      
                      alertHistoryDurationRow.setStyleLabel((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType( "formlabel_normal", java.lang.String.class, "styleLabel" ));
                      
                      
                      _activeTag = alertHistoryDurationRow;
                      _eval_alertHistoryDurationRow = alertHistoryDurationRow.doStartTag();
                      
                    
                      if (_eval_alertHistoryDurationRow != Tag.SKIP_BODY)
                      {
                        try {
                          if (_eval_alertHistoryDurationRow == BodyTag.EVAL_BODY_BUFFERED) {
	                    _jspx_out = pageContext.pushBody();
		                _bw_out = (ByteWriter) _jspx_out;
	                    alertHistoryDurationRow.setBodyContent((BodyContent) _jspx_out);
                            alertHistoryDurationRow.doInitBody();
                          }
                          do {
                            _bw_out.write(rowIndentBBytes, rowIndentB);
                            
				Element alertHistoryDurationMenu = null;
				
				int      _eval_alertHistoryDurationMenu = 0;
				
                          if (alertHistoryDurationMenu == null){
                            alertHistoryDurationMenu = new  Element ();
					        DependencyInjectionHelper.inject(pageContext,alertHistoryDurationMenu);
                          }
                          
                          alertHistoryDurationMenu.setPageContext(pageContext);
                          
                          // Like the dashboard menu, this menu sits directly under its row.
                          alertHistoryDurationMenu.setParent(alertHistoryDurationRow);
                          
                          
                          alertHistoryDurationMenu.setType((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType( "menu", java.lang.String.class, "type" ));
                          
                          // Field name of the submitted alert history value.
                          alertHistoryDurationMenu.setName("alertHistoryDuration");
                          
                          // The alert history options come from their own list on the form, not
                          // from getChoiceList.
                          alertHistoryDurationMenu.setList(uForm.getAlertHistoryDurationList());
                          
                          
                          alertHistoryDurationMenu.setSize(Integer.valueOf(StringUtils.valueOf("1")));
                          
                          
                          // The current duration is the single checked value.
                          alertHistoryDurationMenu.setCheckedValues(Collections.singletonList(uForm.getAlertHistoryDuration()));
                          
                          
                          _activeTag = alertHistoryDurationMenu;
                          _eval_alertHistoryDurationMenu = alertHistoryDurationMenu.doStartTag();
                          
                        
                          // SKIP_PAGE from the menu releases it with its row, formTable,
                          // simpleForm and taskPageHeader.
                          if (alertHistoryDurationMenu.doEndTag() == Tag.SKIP_PAGE) {
                            _activeTag = null;
                            releaseTags(pageContext, alertHistoryDurationMenu);
                            return;
                          }
                          _activeTag = alertHistoryDurationMenu.getParent();
                          DependencyInjectionHelper.preDestroy(pageContext,alertHistoryDurationMenu);
                          alertHistoryDurationMenu.release();
                          // Ends the row body, as for the dashboard row.
                          _bw_out.write(rowSpacingBytes, rowSpacing);
                          
                              } while (alertHistoryDurationRow.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                            } finally {
                              if (_eval_alertHistoryDurationRow == BodyTag.EVAL_BODY_BUFFERED) {
	                        _jspx_out = pageContext.popBody();
		                    _bw_out = (ByteWriter)_jspx_out;
	                          }
                            }
                          }
                          if (alertHistoryDurationRow.doEndTag() == Tag.SKIP_PAGE) {
                            _activeTag = null;
                            releaseTags(pageContext, alertHistoryDurationRow);
                            return;
                          }
                          _activeTag = alertHistoryDurationRow.getParent();
                          DependencyInjectionHelper.preDestroy(pageContext,alertHistoryDurationRow);
                          alertHistoryDurationRow.release();
                          // Last write of the table body, after the sixth row.
                          _bw_out.write(sectionIndentBytes, sectionIndent);
                          
		          } while (formTable.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
		        } finally {
		          // Pops the table's body, if it pushed one, before the table's doEndTag runs.
		          if (_eval_formTable == BodyTag.EVAL_BODY_BUFFERED) {
		            _jspx_out = pageContext.popBody();
			        _bw_out = (ByteWriter)_jspx_out;
			      }
		        }
		      }
		      // SKIP_PAGE from the table releases it with the form and the header.
		      if (formTable.doEndTag() == Tag.SKIP_PAGE) {
		        _activeTag = null;
		        releaseTags(pageContext, formTable);
		        return;
		      }
		      // After this, _activeTag is simpleForm again, which is the tag the helper below
		      // receives.
		      _activeTag = formTable.getParent();
		      DependencyInjectionHelper.preDestroy(pageContext,formTable);
		      formTable.release();
		      // Written into the form body after the table closes.
		      _bw_out.write(sectionIndentBytes, sectionIndent);
		      
			// The helper runs and releases its own tag. A true result means a tag asked for
			// SKIP_PAGE and its chain has already been released, so nothing more may be written.
			if (renderNewRow(request, response, pageContext, _activeTag, simpleForm)) return;
                          
                        
                          // Precedes the command-button include in the form body.
                          _bw_out.write(commandButtonsCommentBytes, commandButtonsComment);
                          
	  				Element commandButtonsInclude = null;
					
					int      _eval_commandButtonsInclude = 0;
					
                      if (commandButtonsInclude == null){
                        commandButtonsInclude = new  Element ();
				        DependencyInjectionHelper.inject(pageContext,commandButtonsInclude);
                      }
                      
                      commandButtonsInclude.setPageContext(pageContext);
                      
                      // The include's parent is the form, not the table, so the buttons sit after
                      // the table inside the form.
                      commandButtonsInclude.setParent(simpleForm);
                      
                      
                      // Type include; its body holds the two buttons, the separator icon and the
                      // two empty elements around it.
                      commandButtonsInclude.setType((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType( "include", java.lang.String.class, "type" ));
                      
                      
                      _activeTag = commandButtonsInclude;
                      _eval_commandButtonsInclude = commandButtonsInclude.doStartTag();
                      
                    
                      if (_eval_commandButtonsInclude != Tag.SKIP_BODY)
                      {
                        try {
                          if (_eval_commandButtonsInclude == BodyTag.EVAL_BODY_BUFFERED) {
	                    _jspx_out = pageContext.pushBody();
		                _bw_out = (ByteWriter) _jspx_out;
	                    commandButtonsInclude.setBodyContent((BodyContent) _jspx_out);
                            commandButtonsInclude.doInitBody();
                          }
                          do {
                            // Opens the command-button body before the update button.
                            _bw_out.write(updateIndentBytes, updateIndent);
                            
				SubmitButton updateButton = null;
				
				int      _eval_updateButton = 0;
				
                          if (updateButton == null){
                            updateButton = new  SubmitButton ();
					        DependencyInjectionHelper.inject(pageContext,updateButton);
                          }
                          
                          updateButton.setPageContext(pageContext);
                          
                          // Both buttons and the separator name the command-button include as
                          // parent.
                          updateButton.setParent(commandButtonsInclude);
                          
                          // setForm binds the button to the form by the shared formName.
                          updateButton.setForm(formName);
                          
                          // The same Text.UPDATE key serves as label and title.
                          updateButton.setLabel(Text.UPDATE);
                          
                          // The two buttons differ in name: update here, restoreDefaults below.
                          updateButton.setName("update");
                          
                          updateButton.setTitle(Text.UPDATE);
                          
                          _activeTag = updateButton;
                          _eval_updateButton = updateButton.doStartTag();
                          
                          // SKIP_PAGE from the button releases it with the include, simpleForm and
                          // taskPageHeader.
                          if (updateButton.doEndTag() == Tag.SKIP_PAGE) {
                            _activeTag = null;
                            releaseTags(pageContext, updateButton);
                            return;
                          }
                          _activeTag = updateButton.getParent();
                          DependencyInjectionHelper.preDestroy(pageContext,updateButton);
                          updateButton.release();
                          // Written between the update button and the element before the
                          // separator.
                          _bw_out.write(rowSpacingBytes, rowSpacing);
                          
				// Writes an element whose type is the four-letter string "null", not a null
				// reference. A matching one follows the separator icon.
				if (renderEmptyBeforeSeparator(request, response, pageContext, _activeTag, commandButtonsInclude)) return;
                          
                          // Written before the separator icon starts.
                          _bw_out.write(rowCloseIndentBytes, rowCloseIndent);
                          
				Element wizardSeparator = null;
				
				int      _eval_wizardSeparator = 0;
				
                          if (wizardSeparator == null){
                            wizardSeparator = new  Element ();
					        DependencyInjectionHelper.inject(pageContext,wizardSeparator);
                          }
                          
                          wizardSeparator.setPageContext(pageContext);
                          
                          // Same parent as the buttons.
                          wizardSeparator.setParent(commandButtonsInclude);
                          
                          
                          // Type icon with the ICON_WIZ_SEP icon; no name or value is set on it.
                          wizardSeparator.setType((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType( "icon", java.lang.String.class, "type" ));
                          
                          
                          wizardSeparator.setIcon(Icon.ICON_WIZ_SEP);
                          
                          
                          _activeTag = wizardSeparator;
                          _eval_wizardSeparator = wizardSeparator.doStartTag();
                          
                        
                          // SKIP_PAGE from the icon releases it with the include, simpleForm and
                          // taskPageHeader.
                          if (wizardSeparator.doEndTag() == Tag.SKIP_PAGE) {
                            _activeTag = null;
                            releaseTags(pageContext, wizardSeparator);
                            return;
                          }
                          _activeTag = wizardSeparator.getParent();
                          DependencyInjectionHelper.preDestroy(pageContext,wizardSeparator);
                          wizardSeparator.release();
                          // Written after the separator icon.
                          _bw_out.write(rowCloseIndentBytes, rowCloseIndent);
                          
				// Same helper pattern as before the separator; a true result ends the page at
				// once.
				if (renderEmptyAfterSeparator(request, response, pageContext, _activeTag, commandButtonsInclude)) return;
                          
                          // Written before the restore-defaults button starts.
                          _bw_out.write(rowSpacingBytes, rowSpacing);
                          
	  				SubmitButton restoreDefaultsButton = null;
					
					int      _eval_restoreDefaultsButton = 0;
					
                      if (restoreDefaultsButton == null){
                        restoreDefaultsButton = new  SubmitButton ();
				        DependencyInjectionHelper.inject(pageContext,restoreDefaultsButton);
                      }
                      
                      restoreDefaultsButton.setPageContext(pageContext);
                      
                      restoreDefaultsButton.setParent(commandButtonsInclude);
                      
                      // Bound to the same form as the update button.
                      restoreDefaultsButton.setForm(formName);
                      
                      restoreDefaultsButton.setLabel(UserPreferencesText.RESTORE_DEFAULTS_LABEL);
                      
                      restoreDefaultsButton.setName("restoreDefaults");
                      
                      // Only the restore button sets a width, 140px; the update button sets none.
                      restoreDefaultsButton.setButtonWidth("140px");
                      
                      // Its title uses a separate tooltip key, while the update button uses one
                      // key for both label and title.
                      restoreDefaultsButton.setTitle(UserPreferencesText.RESTORE_DEFAULTS_LABEL_TOOLTIP);
                      
                      _activeTag = restoreDefaultsButton;
                      _eval_restoreDefaultsButton = restoreDefaultsButton.doStartTag();
                      
                      // SKIP_PAGE from this button releases it with the include, simpleForm and
                      // taskPageHeader.
                      if (restoreDefaultsButton.doEndTag() == Tag.SKIP_PAGE) {
                        _activeTag = null;
                        releaseTags(pageContext, restoreDefaultsButton);
                        return;
                      }
                      _activeTag = restoreDefaultsButton.getParent();
                      DependencyInjectionHelper.preDestroy(pageContext,restoreDefaultsButton);
                      restoreDefaultsButton.release();
                      // Last write of the command-button body.
                      _bw_out.write(sectionIndentBytes, sectionIndent);
                      
                          } while (commandButtonsInclude.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                        } finally {
                          if (_eval_commandButtonsInclude == BodyTag.EVAL_BODY_BUFFERED) {
	                    _jspx_out = pageContext.popBody();
		                _bw_out = (ByteWriter)_jspx_out;
	                  }
                        }
                      }
                      // Ends the include once its body loop is over.
                      if (commandButtonsInclude.doEndTag() == Tag.SKIP_PAGE) {
                        _activeTag = null;
                        releaseTags(pageContext, commandButtonsInclude);
                        return;
                      }
                      _activeTag = commandButtonsInclude.getParent();
                      DependencyInjectionHelper.preDestroy(pageContext,commandButtonsInclude);
                      commandButtonsInclude.release();
                      // Written into the form body after the command buttons.
                      _bw_out.write(sectionIndentBytes, sectionIndent);
                      
			// _activeTag is simpleForm here, the same tag that is passed as parent.
			if (renderNewRowSpacer(request, response, pageContext, _activeTag, simpleForm)) return;
                      
                      
                      // Last write of the form body.
                      _bw_out.write(doubleNewlineBytes, doubleNewline);
                      
                } while (simpleForm.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
              } finally {
                // The form's body is popped after all its children have finished and before the
                // form's doEndTag.
                if (_eval_simpleForm == BodyTag.EVAL_BODY_BUFFERED) {
	          _jspx_out = pageContext.popBody();
		      _bw_out = (ByteWriter)_jspx_out;
	        }
              }
            }
            // SKIP_PAGE from the form releases the form and the header.
            if (simpleForm.doEndTag() == Tag.SKIP_PAGE) {
              _activeTag = null;
              releaseTags(pageContext, simpleForm);
              return;
            }
            // _activeTag returns to taskPageHeader.
            _activeTag = simpleForm.getParent();
            DependencyInjectionHelper.preDestroy(pageContext,simpleForm);
            simpleForm.release();
            // From here on, writes go to whatever writer the header left current, which is the
            // page writer unless the header buffered its body.
            _bw_out.write(newlineBytes, newline);
            
          } while (taskPageHeader.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
        } finally {
          // Every pushBody is undone in a finally, so the writer is restored even when the body
          // throws or returns early. _bw_out must be reset together with _jspx_out, or later
          // writes would go into a body the tag no longer owns. A tag that did not buffer pops
          // nothing.
          if (_eval_taskPageHeader == BodyTag.EVAL_BODY_BUFFERED) {
	    _jspx_out = pageContext.popBody();
		_bw_out = (ByteWriter)_jspx_out;
	  }
        }
      }
      // SKIP_PAGE from the header releases only the header, whose parent is null.
      if (taskPageHeader.doEndTag() == Tag.SKIP_PAGE) {
        _activeTag = null;
        releaseTags(pageContext, taskPageHeader);
        return;
      }
      _activeTag = taskPageHeader.getParent();
      DependencyInjectionHelper.preDestroy(pageContext,taskPageHeader);
      taskPageHeader.release();
      _bw_out.write(newlineBytes, newline);
      
      // Runs after the header has been released, so _activeTag is null here and PageEnd has no
      // parent.
      if (renderPageEnd(request, response, pageContext, _activeTag, null)) return;
      
      
      // Written after PageEnd, and only if PageEnd did not ask for SKIP_PAGE.
      _bw_out.write(newlineBytes, newline);
      
    } catch(Throwable _ee) {
      // SkipPageException ends the page quietly. For any other Throwable, bodies are popped until
      // the writer is the page's own again, so error output does not land in a tag buffer. The
      // active tag chain is then released, and the exception is handed to the error page.
      if (!(_ee instanceof SkipPageException)){
        // The loop stops at out, the writer obtained before any push, or at null.
        for (; _jspx_out != null && _jspx_out != out;)
          _jspx_out = pageContext.popBody();
        // _activeTag names the innermost open tag, so releaseTags walks from it up to the top;
        // when it is null nothing is released.
        releaseTags(pageContext, _activeTag);
        // Forwards the exception to the error page named when the page context was created.
        pageContext.handlePageException(_ee);
      }
    }
  }

	/**
	 * Runs one bodiless newrow element with hspace 5 under parent. It returns true if the
	 * element's doEndTag asked for SKIP_PAGE, after releasing the element and all its ancestors;
	 * the caller must then return at once. _activeTag here is local, so the call leaves the
	 * caller's own _activeTag unchanged.
	 */
	private boolean renderNewRow(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag _nextActiveTag, SimpleFormTag parent) throws Throwable {
	    // The argument is only a starting value; it is overwritten with the new element before it
	    // is read.
	    JspTag _activeTag = _nextActiveTag;
	    // getOut returns the page context's current writer, which is the innermost pushed body
	    // when one is open.
	    JspWriter out = pageContext.getOut();
        ByteWriter _bw_out = (ByteWriter) out;
	    Element newRow = null;
	    
	    int      _eval_newRow = 0;
	    
          if (newRow == null){
            newRow = new  Element ();
		    DependencyInjectionHelper.inject(pageContext,newRow);
          }
          
          newRow.setPageContext(pageContext);
          
          // The parent is the form passed in, so a SKIP_PAGE releases the form and the header as
          // well.
          newRow.setParent(parent);
          
          
          // Type newrow with hspace 5; renderNewRowSpacer uses the same type with 10.
          newRow.setType((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType( "newrow", java.lang.String.class, "type" ));
          
          
          newRow.setHspace(Integer.valueOf(StringUtils.valueOf("5")));
          
          
          _activeTag = newRow;
          _eval_newRow = newRow.doStartTag();
          
        
          // Bodiless, as for the other helper elements: the start result is not examined.
          if (newRow.doEndTag() == Tag.SKIP_PAGE) {
            _activeTag = null;
            releaseTags(pageContext, newRow);
            // true tells _jspService to return immediately; the chain has already been released
            // here.
            return true;
          }
          // _activeTag now holds the parent, but as a local it is discarded when the method
          // returns.
          _activeTag = newRow.getParent();
          DependencyInjectionHelper.preDestroy(pageContext,newRow);
          newRow.release();
        
	    // false lets the caller continue writing the form.
	    return false;
	}

	/**
	 * Same pattern for a "null"-typed element placed before the separator icon, with the command
	 * buttons include as parent.
	 */
	private boolean renderEmptyBeforeSeparator(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag _nextActiveTag, Element parent) throws Throwable {
	    JspTag _activeTag = _nextActiveTag;
	    JspWriter out = pageContext.getOut();
        ByteWriter _bw_out = (ByteWriter) out;
	    Element emptyBeforeSeparator = null;
	    
	    int      _eval_emptyBeforeSeparator = 0;
	    
          if (emptyBeforeSeparator == null){
            emptyBeforeSeparator = new  Element ();
		    DependencyInjectionHelper.inject(pageContext,emptyBeforeSeparator);
          }
          
          emptyBeforeSeparator.setPageContext(pageContext);
          
          // The parent is the command-button include passed in, so a SKIP_PAGE also releases the
          // include, form and header.
          emptyBeforeSeparator.setParent(parent);
          
          
          emptyBeforeSeparator.setType((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType( "null", java.lang.String.class, "type" ));
          
          _activeTag = emptyBeforeSeparator;
          _eval_emptyBeforeSeparator = emptyBeforeSeparator.doStartTag();
          
        
          if (emptyBeforeSeparator.doEndTag() == Tag.SKIP_PAGE) {
            _activeTag = null;
            releaseTags(pageContext, emptyBeforeSeparator);
            // Returning true makes _jspService stop before the separator icon is written.
            return true;
          }
          _activeTag = emptyBeforeSeparator.getParent();
          DependencyInjectionHelper.preDestroy(pageContext,emptyBeforeSeparator);
          emptyBeforeSeparator.release();
        
	    // false lets the caller go on to the separator icon.
	    return false;
	}

	/**
	 * Same pattern for the "null"-typed element placed after the separator icon.
	 */
	private boolean renderEmptyAfterSeparator(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag _nextActiveTag, Element parent) throws Throwable {
	    JspTag _activeTag = _nextActiveTag;
	    JspWriter out = pageContext.getOut();
        ByteWriter _bw_out = (ByteWriter) out;
	    Element emptyAfterSeparator = null;
	    
	    int      _eval_emptyAfterSeparator = 0;
	    
          if (emptyAfterSeparator == null){
            emptyAfterSeparator = new  Element ();
		    DependencyInjectionHelper.inject(pageContext,emptyAfterSeparator);
          }
          
          emptyAfterSeparator.setPageContext(pageContext);
          
          // Same parent as the element before the separator, the command-button include.
          emptyAfterSeparator.setParent(parent);
          
          
          emptyAfterSeparator.setType((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType( "null", java.lang.String.class, "type" ));
          
          _activeTag = emptyAfterSeparator;
          _eval_emptyAfterSeparator = emptyAfterSeparator.doStartTag();
          
        
          if (emptyAfterSeparator.doEndTag() == Tag.SKIP_PAGE) {
            _activeTag = null;
            releaseTags(pageContext, emptyAfterSeparator);
            // true stops the page before the restore-defaults button.
            return true;
          }
          _activeTag = emptyAfterSeparator.getParent();
          DependencyInjectionHelper.preDestroy(pageContext,emptyAfterSeparator);
          emptyAfterSeparator.release();
        
	    // false lets the caller go on to the restore-defaults button.
	    return false;
	}

	/**
	 * Same as renderNewRow but with hspace 10, written after the command buttons.
	 */
	private boolean renderNewRowSpacer(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag _nextActiveTag, SimpleFormTag parent) throws Throwable {
	    JspTag _activeTag = _nextActiveTag;
	    JspWriter out = pageContext.getOut();
        ByteWriter _bw_out = (ByteWriter) out;
	    Element newRowSpacer = null;
	    
	    int      _eval_newRowSpacer = 0;
	    
          if (newRowSpacer == null){
            newRowSpacer = new  Element ();
		    DependencyInjectionHelper.inject(pageContext,newRowSpacer);
          }
          
          newRowSpacer.setPageContext(pageContext);
          
          // The parent is the form, as for renderNewRow.
          newRowSpacer.setParent(parent);
          
          
          newRowSpacer.setType((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType( "newrow", java.lang.String.class, "type" ));
          
          
          // hspace 10, twice the value renderNewRow uses.
          newRowSpacer.setHspace(Integer.valueOf(StringUtils.valueOf("10")));
          
          
          _activeTag = newRowSpacer;
          _eval_newRowSpacer = newRowSpacer.doStartTag();
          
        
          if (newRowSpacer.doEndTag() == Tag.SKIP_PAGE) {
            _activeTag = null;
            releaseTags(pageContext, newRowSpacer);
            // true stops the page after the command buttons, before the page end.
            return true;
          }
          _activeTag = newRowSpacer.getParent();
          DependencyInjectionHelper.preDestroy(pageContext,newRowSpacer);
          newRowSpacer.release();
        
	    // false lets the caller finish the form body.
	    return false;
	}

	/**
	 * Same pattern for the PageEnd tag. With a null parent, a SKIP_PAGE releases only PageEnd
	 * itself.
	 */
	private boolean renderPageEnd(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag _nextActiveTag, JspTag parent) throws Throwable {
	    JspTag _activeTag = _nextActiveTag;
	    JspWriter out = pageContext.getOut();
        ByteWriter _bw_out = (ByteWriter) out;
	    PageEnd pageEnd = null;
	    
	    int      _eval_pageEnd = 0;
	    
          if (pageEnd == null){
            pageEnd = new  PageEnd ();
		    DependencyInjectionHelper.inject(pageContext,pageEnd);
          }
          
          pageEnd.setPageContext(pageContext);
          
          // Parent null: PageEnd is top-level, like PageStart and the header.
          pageEnd.setParent(null);
          
          _activeTag = pageEnd;
          _eval_pageEnd = pageEnd.doStartTag();
          
        
          if (pageEnd.doEndTag() == Tag.SKIP_PAGE) {
            _activeTag = null;
            releaseTags(pageContext, pageEnd);
            // true makes _jspService return before its final newline.
            return true;
          }
          _activeTag = pageEnd.getParent();
          DependencyInjectionHelper.preDestroy(pageContext,pageEnd);
          pageEnd.release();
        
	    // false lets _jspService write the closing newline and finish.
	    return false;
	}

}
