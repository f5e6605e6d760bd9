/*
 * Renders the form for editing the schema references of the resource kept in the session attribute
 * "object". It first writes fixed text blocks and a script that warns about unsaved changes. It
 * then drives a nested chain of console tags: page start, task layout, a form, a table with one
 * row per dependency, the command buttons, a hidden resource name and the page end. Each reference
 * box takes its value from a redisplayed EditSchemaRefsForm request attribute when there is one,
 * otherwise from a new form built from the resource. Each tag goes through inject, setup, start,
 * an optional body loop and end, then preDestroy and release, and a SKIP_PAGE end result stops
 * rendering. _isStale lets the container tell whether the page or its included warning fragment
 * has changed.
 */
package jsp_servlet._jsp._resources._schema;

import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.Icon;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.common.taglibs.core.PageEnd;
import com.bea.alsb.console.common.taglibs.core.PageStart;
import com.bea.alsb.console.common.taglibs.core.TaskLayout;
import com.bea.alsb.console.common.taglibs.form.ActionButton;
import com.bea.alsb.console.common.taglibs.form.Element;
import com.bea.alsb.console.common.taglibs.form.SimpleFormTag;
import com.bea.alsb.console.common.taglibs.form.SimpleTable;
import com.bea.alsb.console.common.taglibs.form.SimpleTableCell;
import com.bea.alsb.console.common.taglibs.form.SimpleTableRow;
import com.bea.alsb.console.common.taglibs.form.SubmitButton;
import com.bea.alsb.console.resources.model.ResourceObject;
import com.bea.alsb.console.resources.schema.Actions;
import com.bea.alsb.console.resources.schema.Constants;
import com.bea.alsb.console.resources.schema.UIHelper;
import com.bea.alsb.console.resources.schema.forms.EditSchemaRefsForm;
import com.bea.wli.sb.resources.config.SchemaDependenciesType;
import com.bea.wli.sb.resources.config.SchemaEntryDocument;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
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
import javax.servlet.jsp.tagext.IterationTag;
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
 * Page servlet that also implements StaleIndicator, so the container can ask _isStale whether the
 * page must be rebuilt before it is reused.
 */
public final class __editschemarefs extends JspBase implements StaleIndicator {


  /**
   * Walks from the given tag up through its parents and runs preDestroy on each one. It calls
   * release only on classic Tag instances and swallows any exception from release, so the rest of
   * the chain is still handled. SimpleTag instances are only stepped past through getParent. A
   * null start does nothing, which covers the paths that cleared activeTag before the call.
   */
  private static void releaseTags(PageContext pageContext, JspTag t) {
    while (t != null) {
      DependencyInjectionHelper.preDestroy(pageContext, t);
      if (t instanceof Tag) {
        Tag tmp = (Tag) t;
        // The parent is read before release is called, so the walk does not depend on what release
        // leaves in the tag.
        t = ((Tag)t).getParent();
        try {
          tmp.release();
        } catch(java.lang.Exception ex) {}
      }
      else {
        t = ((SimpleTag)t).getParent();
      }
    }
  }


  /**
   * The servlet context is cast to StaleChecker; a context that does not implement it throws
   * ClassCastException here.
   */
  public boolean _isStale() {
    boolean stale = _staticIsStale((StaleChecker) getServletConfig().getServletContext());
    return stale;
  }

  /**
   * Returns true as soon as either the page or the included warning fragment is reported stale for
   * its recorded timestamp. It returns false only when both are current.
   */
  public static boolean _staticIsStale(StaleChecker checker) {
    if (checker.isResourceStale("/jsp/resources/schema/EditSchemaRefs.jsp",1354205244000L,"10.3.6.0","PST8PDT")) return true;
    if (checker.isResourceStale("/jsp/main/PageChangeWarning.inc",1354205243000L,"10.3.6.0","PST8PDT")) return true;

    return false;
  }

  /**
   * Cleared by toBytes when encoding fails. It is handed to the writer in _jspService so the
   * writer knows whether the pre-encoded byte arrays can be used.
   */
  private static boolean encodedBytesOk = true;
  /**
   * UTF-8 matches the charset in the Content-Type header set in _jspService, so the pre-encoded
   * bytes agree with what the browser is told.
   */
  private static final String originalEncoding = "UTF-8".intern();
  private static final java.lang.String block0 = "\n\n";

  /**
   * Encodes a text block once in originalEncoding. On failure it sets encodedBytesOk to false and
   * returns null, so a byte field can be null while its string twin is still valid.
   */
  private static byte[] toBytes(String block) {
    try {
     return block.getBytes(originalEncoding);
    } catch (UnsupportedEncodingException u) {
      encodedBytesOk = false;
      return null;
    }
  }

  /**
   * Each blockN string is paired with blockNBytes, which holds the same text encoded when the
   * class loads. Every write passes both, so the writer can use whichever suits it.
   */
  private static final byte[] block0Bytes = toBytes("\n\n");


  private static final java.lang.String block1 = "\n";

  private static final byte[] block1Bytes = toBytes("\n");


  /**
   * Opens the inline script that installs the unload warning and the form's onsubmit hook. It and
   * the next blocks are split where _jspService prints the warning text and the form name.
   */
  private static final java.lang.String block2 = "\n\n<script language=\"javascript\">\n\n    function pageStartOnLoad() {\n        window.onbeforeunload = unloadWarning;\n        unloadWarning.text = \"";

  private static final byte[] block2Bytes = toBytes("\n\n<script language=\"javascript\">\n\n    function pageStartOnLoad() {\n        window.onbeforeunload = unloadWarning;\n        unloadWarning.text = \"");


  private static final java.lang.String block3 = "\"\n        unloadWarning.formname = \"";

  private static final byte[] block3Bytes = toBytes("\"\n        unloadWarning.formname = \"");


  private static final java.lang.String block4 = "\";\n        document.forms['";

  private static final byte[] block4Bytes = toBytes("\";\n        document.forms['");


  private static final java.lang.String block5 = "'].onsubmit = onSubmitNoWarning;\n        if (typeof localPageOnLoad == \"function\") {\n            localPageOnLoad();\n        }\n    }\n</script>\n";

  private static final byte[] block5Bytes = toBytes("'].onsubmit = onSubmitNoWarning;\n        if (typeof localPageOnLoad == \"function\") {\n            localPageOnLoad();\n        }\n    }\n</script>\n");


  /**
   * Opens the onSelectSchema callback script. It is split where the portlet prefix and the base
   * field name are printed in.
   */
  private static final java.lang.String block6 = "\n\n\n    <script>\n\n        // callback from browser\n        function onSelectSchema(id, name)\n        {\n            if (name)\n            {\n            \t var portletNamePrefix = \"";

  private static final byte[] block6Bytes = toBytes("\n\n\n    <script>\n\n        // callback from browser\n        function onSelectSchema(id, name)\n        {\n            if (name)\n            {\n            \t var portletNamePrefix = \"");


  private static final java.lang.String block7 = "\";\n                // get element name\n                var elt = portletNamePrefix + \"";

  private static final byte[] block7Bytes = toBytes("\";\n                // get element name\n                var elt = portletNamePrefix + \"");


  /**
   * The script strips the printed prefix plus base name from the id and rebuilds the element name.
   * For an id SchemasPortletschemadep3, the first elt is "SchemasPortletschemadep" (23
   * characters). The substring yields "3", and elt becomes "SchemasPortletschemadep[3]".
   */
  private static final java.lang.String block8 = "\";\n                elt = id.substring(elt.length, id.length);\n                elt = \"";

  private static final byte[] block8Bytes = toBytes("\";\n                elt = id.substring(elt.length, id.length);\n                elt = \"");


  private static final java.lang.String block9 = "\" + '[' + elt + ']';\n\n                // update edit field\n                var node = document.forms[\"";

  private static final byte[] block9Bytes = toBytes("\" + '[' + elt + ']';\n\n                // update edit field\n                var node = document.forms[\"");


  /**
   * Ends the callback by assigning the chosen name to that element of the form named formName.
   */
  private static final java.lang.String block10 = "\"].elements[elt];\n                node.value = name;\n            }\n        }\n\n    </script>\n\n\n    ";

  private static final byte[] block10Bytes = toBytes("\"].elements[elt];\n                node.value = name;\n            }\n        }\n\n    </script>\n\n\n    ");


  /**
   * From here on the blocks hold only indentation and HTML comments written between the tags to
   * lay out the markup.
   */
  private static final java.lang.String block11 = "\n        <!--  mapping table  -->\n        ";

  private static final byte[] block11Bytes = toBytes("\n        <!--  mapping table  -->\n        ");


  private static final java.lang.String block12 = "\n                ";

  private static final byte[] block12Bytes = toBytes("\n                ");


  private static final java.lang.String block13 = "\n\n                    <!--  location column  -->\n                    ";

  private static final byte[] block13Bytes = toBytes("\n\n                    <!--  location column  -->\n                    ");


  private static final java.lang.String block14 = "\n                        ";

  private static final byte[] block14Bytes = toBytes("\n                        ");


  private static final java.lang.String block15 = "\n                    ";

  private static final byte[] block15Bytes = toBytes("\n                    ");


  private static final java.lang.String block16 = "\n\n                    <!--  entry column  -->\n                    ";

  private static final byte[] block16Bytes = toBytes("\n\n                    <!--  entry column  -->\n                    ");


  private static final java.lang.String block17 = "\n\n                        ";

  private static final byte[] block17Bytes = toBytes("\n\n                        ");


  private static final java.lang.String block18 = "\n                            ";

  private static final byte[] block18Bytes = toBytes("\n                            ");


  private static final java.lang.String block19 = "\n\n                    ";

  private static final byte[] block19Bytes = toBytes("\n\n                    ");


  private static final java.lang.String block20 = "\n\n                ";

  private static final byte[] block20Bytes = toBytes("\n\n                ");


  private static final java.lang.String block21 = "\n        ";

  private static final byte[] block21Bytes = toBytes("\n        ");


  private static final java.lang.String block22 = "\n\n\n        <!-- command buttons -->\n        ";

  private static final byte[] block22Bytes = toBytes("\n\n\n        <!-- command buttons -->\n        ");


  private static final java.lang.String block23 = "\n\n            ";

  private static final byte[] block23Bytes = toBytes("\n\n            ");


  private static final java.lang.String block24 = "\n            ";

  private static final byte[] block24Bytes = toBytes("\n            ");


  private static final java.lang.String block25 = "\n\n        ";

  private static final byte[] block25Bytes = toBytes("\n\n        ");


  private static final java.lang.String block26 = "\n\n    ";

  private static final byte[] block26Bytes = toBytes("\n\n    ");


  private static JspFunctionMapper fnMap = JspFunctionMapper.getInstance();

  /**
   * Renders the page. out and blockOutput are reassigned whenever a body tag pushes or pops a
   * buffer, so each write goes to the innermost current writer. initialOut keeps the page writer
   * so the catch block can unwind back to it. activeTag tracks the innermost open tag so a failure
   * releases exactly the open chain.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws ServletException, IOException{
    ServletConfig config = this.getServletConfig();
    config.getServletContext();
    JspTag activeTag = null;
    Object page = this;
    // The page context uses ErrorPage.jsp as the error page, takes part in the session, and has an
    // 8192-byte buffer with autoflush on.
    PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(this, request, response, "/jsp/main/ErrorPage.jsp", true, 8192, true);
    // The charset in this header matches originalEncoding, the encoding of the pre-encoded blocks.
    response.setHeader("Content-Type","text/html; charset=UTF-8");
    JspWriter out = pageContext.getOut();
    // The cast assumes the container's writer is a ByteWriter, which is what accepts the byte and
    // string block pairs.
    ByteWriter blockOutput = (ByteWriter) out;
    // Tells the writer which encoding the blocks use and whether encoding them worked; this is
    // done before any block is written.
    blockOutput.setInitCharacterEncoding(originalEncoding, encodedBytesOk);
    JspWriter initialOut = out;

    // Creates a session if none exists; the resource being edited has to be in it already.
    HttpSession session = request.getSession(true);

    try {
      blockOutput.write(block0Bytes, block0);
      blockOutput.write(block0Bytes, block0);
      blockOutput.write(block1Bytes, block1);
      blockOutput.write(block0Bytes, block0);

      // The attribute has to hold a ResourceObject whose entry is a SchemaEntryDocument. If it is
      // absent or of another type, the resulting exception is caught below and passed to the error
      // page.
      ResourceObject resObj = (ResourceObject) session.getAttribute("object");
      SchemaEntryDocument entryDoc = (SchemaEntryDocument) resObj.getEntry();
      SchemaEntryDocument.SchemaEntry entry = entryDoc.getSchemaEntry();
      //If there is a form object from a redisplay, use its values
      Object formAttr = request.getAttribute("actionform");
      // Any other type, or null, falls back to a new form built from resObj. Either way, the text
      // boxes below read their values from this form.
      EditSchemaRefsForm form = formAttr instanceof EditSchemaRefsForm ? (EditSchemaRefsForm) formAttr
          : new EditSchemaRefsForm(resObj);
      // The dependencies are read once here. They feed both the filter setup and the rows of the
      // table.
      SchemaDependenciesType dependencies = entry.getDependencies();
      String resname = resObj.getFullName();
      UIHelper.setupFilters(dependencies, entry.getTargetNamespace(), request);
      // formName links the warning script, the document.forms lookups in both scripts, the form
      // tag, the submit buttons and the browse URLs. Renaming it in only one place breaks those
      // lookups.
      String formName="theform";

      blockOutput.write(block0Bytes, block0);
      blockOutput.write(block1Bytes, block1);
      blockOutput.write(block1Bytes, block1);

      // page change warning script
      String warningText = Text.WARNING_UNSAVED_CHANGES.get(request);
      // The warning text and form name are printed as-is between the block quotes. The same
      // formName selects the form whose onsubmit is set to onSubmitNoWarning.
      blockOutput.write(block2Bytes, block2);
      out.print(String.valueOf(warningText));
      blockOutput.write(block3Bytes, block3);
      out.print(String.valueOf(formName));
      blockOutput.write(block4Bytes, block4);
      out.print(String.valueOf(formName));
      blockOutput.write(block5Bytes, block5);
      blockOutput.write(block0Bytes, block0);

      // PageStart has no body, so only doStartTag and doEndTag run. Its browser title and page id
      // are set before the start.
      PageStart page_start_tag_0 = new PageStart();
      DependencyInjectionHelper.inject(pageContext, page_start_tag_0);
      page_start_tag_0.setPageContext(pageContext);
      page_start_tag_0.setParent(null);
      page_start_tag_0.setBrowserTitle(Constants.TEXT_EDIT_SCHEMA_REFS_TITLE1);
      page_start_tag_0.setJspId("Resources_EditSchemaRef");
      activeTag = page_start_tag_0;
      int page_start_tag_0Result = page_start_tag_0.doStartTag();
      // SKIP_PAGE means the rest of the page must not be evaluated. The tag is released and the
      // method returns without writing anything more.
      if (page_start_tag_0.doEndTag() == Tag.SKIP_PAGE) {
        activeTag = null;
        releaseTags(pageContext, page_start_tag_0);
        return;
      }
      // After a tag finishes, activeTag moves back to its parent, so a later failure releases only
      // tags that are still open. For a top-level tag this is null.
      activeTag = page_start_tag_0.getParent();
      DependencyInjectionHelper.preDestroy(pageContext, page_start_tag_0);
      page_start_tag_0.release();
      blockOutput.write(block0Bytes, block0);

      TaskLayout task_layout_tag_0 = new TaskLayout();
      DependencyInjectionHelper.inject(pageContext, task_layout_tag_0);
      task_layout_tag_0.setPageContext(pageContext);
      task_layout_tag_0.setParent(null);
      task_layout_tag_0.setIcon(Icon.ICON_RESOURCES_SCHEMA);
      // The title is resolved for each request with the resource's full name as its argument. The
      // icon and description are passed as constants.
      task_layout_tag_0.setTitle(Constants.TEXT_EDIT_SCHEMA_REFS_TITLE.get(request, resname));
      task_layout_tag_0.setDescription(Constants.TEXT_EDIT_SCHEMA_REFS_DESC);
      activeTag = task_layout_tag_0;
      int task_layout_tag_0Result = task_layout_tag_0.doStartTag();
      // Every container tag below uses this body pattern. SKIP_BODY skips the body entirely.
      // EVAL_BODY_BUFFERED pushes a BodyContent, which the tag receives before doInitBody. The
      // do-while repeats the body for as long as doAfterBody returns EVAL_BODY_AGAIN.
      if (task_layout_tag_0Result != Tag.SKIP_BODY) {
        try {
          if (task_layout_tag_0Result == BodyTag.EVAL_BODY_BUFFERED) {
            out = pageContext.pushBody();
            blockOutput = (ByteWriter) out;
            task_layout_tag_0.setBodyContent((BodyContent) out);
            task_layout_tag_0.doInitBody();
          }
          do {
            blockOutput.write(block6Bytes, block6);
            // Prints the portlet prefix and base field name into the callback script. These
            // literals have to match the "schemadep" names given to the text boxes below, or the
            // callback cannot find the box.
            out.print(String.valueOf("SchemasPortlet"));
            blockOutput.write(block7Bytes, block7);
            out.print(String.valueOf("schemadep"));
            blockOutput.write(block8Bytes, block8);
            out.print(String.valueOf("SchemasPortlet"));
            out.print(String.valueOf("schemadep"));
            blockOutput.write(block9Bytes, block9);
            out.print(String.valueOf(formName));
            blockOutput.write(block10Bytes, block10);

            SimpleFormTag simple_form_tag_0 = new SimpleFormTag();
            DependencyInjectionHelper.inject(pageContext, simple_form_tag_0);
            simple_form_tag_0.setPageContext(pageContext);
            // The form's parent is the task layout, so releaseTags on failure climbs from the form
            // to the layout.
            simple_form_tag_0.setParent(task_layout_tag_0);
            simple_form_tag_0.setAction(Actions.ACTION_EDIT_SCHEMA_REFS);
            simple_form_tag_0.setName(formName);
            // The width string passes through JspRuntimeUtils.convertType, which returns "100%" as
            // a String.
            simple_form_tag_0.setWidth((java.lang.String) JspRuntimeUtils.convertType("100%",java.lang.String.class,"width"));
            activeTag = simple_form_tag_0;
            int simple_form_tag_0Result = simple_form_tag_0.doStartTag();
            if (simple_form_tag_0Result != Tag.SKIP_BODY) {
              try {
                if (simple_form_tag_0Result == BodyTag.EVAL_BODY_BUFFERED) {
                  out = pageContext.pushBody();
                  blockOutput = (ByteWriter) out;
                  simple_form_tag_0.setBodyContent((BodyContent) out);
                  simple_form_tag_0.doInitBody();
                }
                do {
                  blockOutput.write(block11Bytes, block11);

                  SimpleTable table_tag_0 = new SimpleTable();
                  DependencyInjectionHelper.inject(pageContext, table_tag_0);
                  table_tag_0.setPageContext(pageContext);
                  table_tag_0.setParent(simple_form_tag_0);
                  // Column headers come from UIHelper. Each row below writes two cells against
                  // them, location and then entry.
                  table_tag_0.setHeaders(UIHelper.getMappingHeaders());
                  activeTag = table_tag_0;
                  int table_tag_0Result = table_tag_0.doStartTag();
                  if (table_tag_0Result != Tag.SKIP_BODY) {
                    try {
                      if (table_tag_0Result == BodyTag.EVAL_BODY_BUFFERED) {
                        out = pageContext.pushBody();
                        blockOutput = (ByteWriter) out;
                        table_tag_0.setBodyContent((BodyContent) out);
                        table_tag_0.doInitBody();
                      }
                      do {
                        blockOutput.write(block0Bytes, block0);
                        // one row per schema dependency: location label and editable reference
                        int item = 0;
                        // Runs once per dependency string. item starts at 0 and supplies both the
                        // field name and the raw id. With three includes, the names are
                        // schemadep[0] to schemadep[2] and the raw ids are schemadep0 to
                        // schemadep2. An empty list produces a table with no rows.
                        List<String> includes = UIHelper.getDependencies(dependencies);
                        for (String include : includes) {
                          String nameDep = new StringBuilder("schemadep[").append(item).append(']').toString();
                          String idDep = new StringBuilder("schemadep").append(item).toString();
                          // The raw id goes through Utils.rewriteName with the page context. The
                          // result serves as the box's HTML id and as the target passed to the
                          // browse URL, which keeps the two identical.
                          String rewriteIdDep = Utils.rewriteName(pageContext, idDep);
                          blockOutput.write(block12Bytes, block12);

                          SimpleTableRow row_tag_0 = new SimpleTableRow();
                          DependencyInjectionHelper.inject(pageContext, row_tag_0);
                          row_tag_0.setPageContext(pageContext);
                          row_tag_0.setParent(table_tag_0);
                          activeTag = row_tag_0;
                          int row_tag_0Result = row_tag_0.doStartTag();
                          if (row_tag_0Result != Tag.SKIP_BODY) {
                            try {
                              if (row_tag_0Result == BodyTag.EVAL_BODY_BUFFERED) {
                                // The same push pattern repeats in each row, so a buffered row
                                // collects its own cells before they are popped back to the
                                // table's writer.
                                out = pageContext.pushBody();
                                blockOutput = (ByteWriter) out;
                                row_tag_0.setBodyContent((BodyContent) out);
                                row_tag_0.doInitBody();
                              }
                              do {
                                blockOutput.write(block13Bytes, block13);

                                SimpleTableCell location_cell_tag_0 = new SimpleTableCell();
                                DependencyInjectionHelper.inject(pageContext, location_cell_tag_0);
                                location_cell_tag_0.setPageContext(pageContext);
                                location_cell_tag_0.setParent(row_tag_0);
                                // Each cell is 50% wide, which splits the row evenly between the
                                // location and the entry.
                                location_cell_tag_0.setWidth((java.lang.String) JspRuntimeUtils.convertType("50%",java.lang.String.class,"width"));
                                activeTag = location_cell_tag_0;
                                int location_cell_tag_0Result = location_cell_tag_0.doStartTag();
                                if (location_cell_tag_0Result != Tag.SKIP_BODY) {
                                  try {
                                    if (location_cell_tag_0Result == BodyTag.EVAL_BODY_BUFFERED) {
                                      out = pageContext.pushBody();
                                      blockOutput = (ByteWriter) out;
                                      location_cell_tag_0.setBodyContent((BodyContent) out);
                                      location_cell_tag_0.doInitBody();
                                    }
                                    do {
                                      blockOutput.write(block14Bytes, block14);

                                      Element label_tag_0 = new Element();
                                      DependencyInjectionHelper.inject(pageContext, label_tag_0);
                                      label_tag_0.setPageContext(pageContext);
                                      label_tag_0.setParent(location_cell_tag_0);
                                      label_tag_0.setType((java.lang.String) JspRuntimeUtils.convertType("label",java.lang.String.class,"type"));
                                      // The dependency location is shown read-only, as a label
                                      // holding the list string.
                                      label_tag_0.setValue(include);
                                      activeTag = label_tag_0;
                                      int label_tag_0Result = label_tag_0.doStartTag();
                                      if (label_tag_0.doEndTag() == Tag.SKIP_PAGE) {
                                        activeTag = null;
                                        releaseTags(pageContext, label_tag_0);
                                        return;
                                      }
                                      activeTag = label_tag_0.getParent();
                                      DependencyInjectionHelper.preDestroy(pageContext, label_tag_0);
                                      label_tag_0.release();
                                      blockOutput.write(block15Bytes, block15);
                                    } while (location_cell_tag_0.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
                                  } finally {
                                    // The pop happens only if this tag pushed a buffer. Running it
                                    // in finally restores out and blockOutput to the enclosing
                                    // writer even when the body throws.
                                    if (location_cell_tag_0Result == BodyTag.EVAL_BODY_BUFFERED) {
                                      out = pageContext.popBody();
                                      blockOutput = (ByteWriter) out;
                                    }
                                  }
                                }
                                if (location_cell_tag_0.doEndTag() == Tag.SKIP_PAGE) {
                                  activeTag = null;
                                  releaseTags(pageContext, location_cell_tag_0);
                                  return;
                                }
                                activeTag = location_cell_tag_0.getParent();
                                DependencyInjectionHelper.preDestroy(pageContext, location_cell_tag_0);
                                location_cell_tag_0.release();
                                blockOutput.write(block16Bytes, block16);

                                SimpleTableCell entry_cell_tag_0 = new SimpleTableCell();
                                DependencyInjectionHelper.inject(pageContext, entry_cell_tag_0);
                                entry_cell_tag_0.setPageContext(pageContext);
                                entry_cell_tag_0.setParent(row_tag_0);
                                entry_cell_tag_0.setWidth((java.lang.String) JspRuntimeUtils.convertType("50%",java.lang.String.class,"width"));
                                activeTag = entry_cell_tag_0;
                                int entry_cell_tag_0Result = entry_cell_tag_0.doStartTag();
                                if (entry_cell_tag_0Result != Tag.SKIP_BODY) {
                                  try {
                                    if (entry_cell_tag_0Result == BodyTag.EVAL_BODY_BUFFERED) {
                                      out = pageContext.pushBody();
                                      blockOutput = (ByteWriter) out;
                                      entry_cell_tag_0.setBodyContent((BodyContent) out);
                                      entry_cell_tag_0.doInitBody();
                                    }
                                    do {
                                      blockOutput.write(block17Bytes, block17);

                                      Element text_box_tag_0 = new Element();
                                      DependencyInjectionHelper.inject(pageContext, text_box_tag_0);
                                      text_box_tag_0.setPageContext(pageContext);
                                      text_box_tag_0.setParent(entry_cell_tag_0);
                                      text_box_tag_0.setType((java.lang.String) JspRuntimeUtils.convertType("textbox",java.lang.String.class,"type"));
                                      text_box_tag_0.setName(nameDep);
                                      // The value comes from the form at the same index as the
                                      // row, so a redisplayed form shows what was entered. The
                                      // bracketed name matches the index used by getSchemadep.
                                      text_box_tag_0.setValue(form.getSchemadep(item));
                                      // The size is parsed from the string "40" into an Integer,
                                      // which gives a 40-character box.
                                      text_box_tag_0.setSize(Integer.valueOf(StringUtils.valueOf("40")));
                                      text_box_tag_0.setHtmlId(rewriteIdDep);
                                      activeTag = text_box_tag_0;
                                      int text_box_tag_0Result = text_box_tag_0.doStartTag();
                                      if (text_box_tag_0.doEndTag() == Tag.SKIP_PAGE) {
                                        activeTag = null;
                                        releaseTags(pageContext, text_box_tag_0);
                                        return;
                                      }
                                      activeTag = text_box_tag_0.getParent();
                                      DependencyInjectionHelper.preDestroy(pageContext, text_box_tag_0);
                                      text_box_tag_0.release();
                                      blockOutput.write(block18Bytes, block18);

                                      // Builds the browse URL for the schema browser portlet with
                                      // preFilteredRefs=true. It passes the rewritten field id,
                                      // the form name and the row's current value. The
                                      // onSelectSchema script earlier uses the same id and form
                                      // name to find the box to update.
                                      String sUrl =
                                        com.bea.alsb.console.services.UIHelper.getBrowserUrl(
                                            pageContext,
                                            "ResourceConf_Schema_SchemaBrowser",
                                            "SchemaBrowserPortlet",
                                            rewriteIdDep,
                                            new String[] { "preFilteredRefs" },
                                            new String[] { "true" },
                                            formName,
                                            form.getSchemadep(item));

                                      blockOutput.write(block14Bytes, block14);

                                      ActionButton browse_button_tag_0 = new ActionButton();
                                      DependencyInjectionHelper.inject(pageContext, browse_button_tag_0);
                                      browse_button_tag_0.setPageContext(pageContext);
                                      browse_button_tag_0.setParent(entry_cell_tag_0);
                                      browse_button_tag_0.setLabel(Text.BROWSE);
                                      // Each row's Browse button gets its own URL, built just
                                      // above for that row's field.
                                      browse_button_tag_0.setAction(sUrl);
                                      activeTag = browse_button_tag_0;
                                      int browse_button_tag_0Result = browse_button_tag_0.doStartTag();
                                      if (browse_button_tag_0.doEndTag() == Tag.SKIP_PAGE) {
                                        activeTag = null;
                                        releaseTags(pageContext, browse_button_tag_0);
                                        return;
                                      }
                                      activeTag = browse_button_tag_0.getParent();
                                      DependencyInjectionHelper.preDestroy(pageContext, browse_button_tag_0);
                                      browse_button_tag_0.release();
                                      blockOutput.write(block19Bytes, block19);
                                    } while (entry_cell_tag_0.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
                                  } finally {
                                    if (entry_cell_tag_0Result == BodyTag.EVAL_BODY_BUFFERED) {
                                      out = pageContext.popBody();
                                      blockOutput = (ByteWriter) out;
                                    }
                                  }
                                }
                                if (entry_cell_tag_0.doEndTag() == Tag.SKIP_PAGE) {
                                  activeTag = null;
                                  releaseTags(pageContext, entry_cell_tag_0);
                                  return;
                                }
                                activeTag = entry_cell_tag_0.getParent();
                                DependencyInjectionHelper.preDestroy(pageContext, entry_cell_tag_0);
                                entry_cell_tag_0.release();
                                blockOutput.write(block20Bytes, block20);
                              } while (row_tag_0.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
                            } finally {
                              if (row_tag_0Result == BodyTag.EVAL_BODY_BUFFERED) {
                                out = pageContext.popBody();
                                blockOutput = (ByteWriter) out;
                              }
                            }
                          }
                          if (row_tag_0.doEndTag() == Tag.SKIP_PAGE) {
                            activeTag = null;
                            releaseTags(pageContext, row_tag_0);
                            return;
                          }
                          activeTag = row_tag_0.getParent();
                          DependencyInjectionHelper.preDestroy(pageContext, row_tag_0);
                          row_tag_0.release();
                          blockOutput.write(block0Bytes, block0);
                          // item is advanced only after a row has fully rendered, which keeps it
                          // equal to the list index of the next include.
                          item++;
                        }
                        blockOutput.write(block21Bytes, block21);
                      } while (table_tag_0.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
                    } finally {
                      if (table_tag_0Result == BodyTag.EVAL_BODY_BUFFERED) {
                        out = pageContext.popBody();
                        blockOutput = (ByteWriter) out;
                      }
                    }
                  }
                  // The table closes only after every dependency row is written. A SKIP_PAGE here
                  // releases the table and the form and layout above it.
                  if (table_tag_0.doEndTag() == Tag.SKIP_PAGE) {
                    activeTag = null;
                    releaseTags(pageContext, table_tag_0);
                    return;
                  }
                  activeTag = table_tag_0.getParent();
                  DependencyInjectionHelper.preDestroy(pageContext, table_tag_0);
                  table_tag_0.release();
                  blockOutput.write(block21Bytes, block21);

                  // The new-row element is rendered by a helper. A true result means its tag
                  // returned SKIP_PAGE and has already been released, so rendering stops here.
                  if (emitNewRow(request, response, pageContext, activeTag, simple_form_tag_0)) {
                    return;
                  }
                  blockOutput.write(block22Bytes, block22);

                  // The "include" element wraps the command buttons and is the parent of each one,
                  // including the helper-rendered spacers.
                  Element include_tag_0 = new Element();
                  DependencyInjectionHelper.inject(pageContext, include_tag_0);
                  include_tag_0.setPageContext(pageContext);
                  include_tag_0.setParent(simple_form_tag_0);
                  include_tag_0.setType((java.lang.String) JspRuntimeUtils.convertType("include",java.lang.String.class,"type"));
                  activeTag = include_tag_0;
                  int include_tag_0Result = include_tag_0.doStartTag();
                  if (include_tag_0Result != Tag.SKIP_BODY) {
                    try {
                      if (include_tag_0Result == BodyTag.EVAL_BODY_BUFFERED) {
                        out = pageContext.pushBody();
                        blockOutput = (ByteWriter) out;
                        include_tag_0.setBodyContent((BodyContent) out);
                        include_tag_0.doInitBody();
                      }
                      do {
                        blockOutput.write(block23Bytes, block23);

                        // Save submits formName under the button name "next". Cancel below submits
                        // the same form under "cancel". The two differ only in label and name.
                        SubmitButton form_button_tag_0 = new SubmitButton();
                        DependencyInjectionHelper.inject(pageContext, form_button_tag_0);
                        form_button_tag_0.setPageContext(pageContext);
                        form_button_tag_0.setParent(include_tag_0);
                        form_button_tag_0.setForm(formName);
                        form_button_tag_0.setLabel(Text.SAVE);
                        form_button_tag_0.setName("next");
                        activeTag = form_button_tag_0;
                        int form_button_tag_0Result = form_button_tag_0.doStartTag();
                        if (form_button_tag_0.doEndTag() == Tag.SKIP_PAGE) {
                          activeTag = null;
                          releaseTags(pageContext, form_button_tag_0);
                          return;
                        }
                        activeTag = form_button_tag_0.getParent();
                        DependencyInjectionHelper.preDestroy(pageContext, form_button_tag_0);
                        form_button_tag_0.release();
                        blockOutput.write(block23Bytes, block23);

                        // The first spacer sits between Save and the separator icon. A true result
                        // stops the page, as with emitNewRow.
                        if (emitFirstSpacer(request, response, pageContext, activeTag, include_tag_0)) {
                          return;
                        }
                        blockOutput.write(block24Bytes, block24);

                        // A separator icon between the two buttons, with spacers on both sides.
                        Element form_button_tag_2 = new Element();
                        DependencyInjectionHelper.inject(pageContext, form_button_tag_2);
                        form_button_tag_2.setPageContext(pageContext);
                        form_button_tag_2.setParent(include_tag_0);
                        form_button_tag_2.setType((java.lang.String) JspRuntimeUtils.convertType("icon",java.lang.String.class,"type"));
                        form_button_tag_2.setIcon(Icon.ICON_WIZ_SEP);
                        activeTag = form_button_tag_2;
                        int form_button_tag_2Result = form_button_tag_2.doStartTag();
                        if (form_button_tag_2.doEndTag() == Tag.SKIP_PAGE) {
                          activeTag = null;
                          releaseTags(pageContext, form_button_tag_2);
                          return;
                        }
                        activeTag = form_button_tag_2.getParent();
                        DependencyInjectionHelper.preDestroy(pageContext, form_button_tag_2);
                        form_button_tag_2.release();
                        blockOutput.write(block24Bytes, block24);

                        // The second spacer sits between the separator icon and Cancel.
                        if (emitSecondSpacer(request, response, pageContext, activeTag, include_tag_0)) {
                          return;
                        }
                        blockOutput.write(block23Bytes, block23);

                        SubmitButton form_button_tag_4 = new SubmitButton();
                        DependencyInjectionHelper.inject(pageContext, form_button_tag_4);
                        form_button_tag_4.setPageContext(pageContext);
                        form_button_tag_4.setParent(include_tag_0);
                        form_button_tag_4.setForm(formName);
                        form_button_tag_4.setLabel(Text.CANCEL);
                        form_button_tag_4.setName("cancel");
                        activeTag = form_button_tag_4;
                        int form_button_tag_4Result = form_button_tag_4.doStartTag();
                        if (form_button_tag_4.doEndTag() == Tag.SKIP_PAGE) {
                          activeTag = null;
                          releaseTags(pageContext, form_button_tag_4);
                          return;
                        }
                        activeTag = form_button_tag_4.getParent();
                        DependencyInjectionHelper.preDestroy(pageContext, form_button_tag_4);
                        form_button_tag_4.release();
                        blockOutput.write(block25Bytes, block25);
                      } while (include_tag_0.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
                    } finally {
                      if (include_tag_0Result == BodyTag.EVAL_BODY_BUFFERED) {
                        out = pageContext.popBody();
                        blockOutput = (ByteWriter) out;
                      }
                    }
                  }
                  if (include_tag_0.doEndTag() == Tag.SKIP_PAGE) {
                    activeTag = null;
                    releaseTags(pageContext, include_tag_0);
                    return;
                  }
                  activeTag = include_tag_0.getParent();
                  DependencyInjectionHelper.preDestroy(pageContext, include_tag_0);
                  include_tag_0.release();
                  blockOutput.write(block25Bytes, block25);

                  Element hidden_tag_0 = new Element();
                  DependencyInjectionHelper.inject(pageContext, hidden_tag_0);
                  hidden_tag_0.setPageContext(pageContext);
                  hidden_tag_0.setParent(simple_form_tag_0);
                  hidden_tag_0.setType((java.lang.String) JspRuntimeUtils.convertType("hidden",java.lang.String.class,"type"));
                  hidden_tag_0.setName("resourcename");
                  // Hidden field that posts the resource's full name with the form. It is the same
                  // value shown in the task title.
                  hidden_tag_0.setValue(resObj.getFullName());
                  activeTag = hidden_tag_0;
                  int hidden_tag_0Result = hidden_tag_0.doStartTag();
                  if (hidden_tag_0.doEndTag() == Tag.SKIP_PAGE) {
                    activeTag = null;
                    releaseTags(pageContext, hidden_tag_0);
                    return;
                  }
                  activeTag = hidden_tag_0.getParent();
                  DependencyInjectionHelper.preDestroy(pageContext, hidden_tag_0);
                  hidden_tag_0.release();
                  blockOutput.write(block26Bytes, block26);
                } while (simple_form_tag_0.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
              } finally {
                if (simple_form_tag_0Result == BodyTag.EVAL_BODY_BUFFERED) {
                  out = pageContext.popBody();
                  blockOutput = (ByteWriter) out;
                }
              }
            }
            if (simple_form_tag_0.doEndTag() == Tag.SKIP_PAGE) {
              activeTag = null;
              releaseTags(pageContext, simple_form_tag_0);
              return;
            }
            activeTag = simple_form_tag_0.getParent();
            DependencyInjectionHelper.preDestroy(pageContext, simple_form_tag_0);
            simple_form_tag_0.release();
            blockOutput.write(block0Bytes, block0);
          } while (task_layout_tag_0.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
        } finally {
          if (task_layout_tag_0Result == BodyTag.EVAL_BODY_BUFFERED) {
            out = pageContext.popBody();
            blockOutput = (ByteWriter) out;
          }
        }
      }
      // The layout ends after the form is closed, and its body buffer, if any, has already been
      // popped.
      if (task_layout_tag_0.doEndTag() == Tag.SKIP_PAGE) {
        activeTag = null;
        releaseTags(pageContext, task_layout_tag_0);
        return;
      }
      activeTag = task_layout_tag_0.getParent();
      DependencyInjectionHelper.preDestroy(pageContext, task_layout_tag_0);
      task_layout_tag_0.release();
      blockOutput.write(block0Bytes, block0);

      // PageEnd is rendered by a helper with a null parent, like PageStart. On SKIP_PAGE the
      // method returns before the final newline.
      if (emitPageEnd(request, response, pageContext, activeTag, null)) {
        return;
      }
      blockOutput.write(block1Bytes, block1);
    } catch (Throwable ex) {
      // A SkipPageException ends the request quietly. Any other throwable first pops every pushed
      // body back to initialOut so the error page writes to the page writer.
      if (!(ex instanceof SkipPageException)) {
        // unwind any pushed body buffers before handing off to the error page
        while (out != null && out != initialOut) {
          out = pageContext.popBody();
        }
        // activeTag is null when the failure comes between top-level tags, and then releaseTags
        // does nothing.
        releaseTags(pageContext, activeTag);
        pageContext.handlePageException(ex);
      }
    }
  }

  /**
   * Renders a "newrow" Element with hspace 20 under the given form tag. It returns true when the
   * tag's doEndTag returns SKIP_PAGE, after releasing the chain from that tag. Otherwise it runs
   * preDestroy and release and returns false.
   */
  private boolean emitNewRow(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, SimpleFormTag parentTag) throws Throwable {
    JspWriter out = pageContext.getOut();
    ByteWriter blockOutput = (ByteWriter) out;

    Element form_button_multi_tag_0_0 = new Element();
    DependencyInjectionHelper.inject(pageContext, form_button_multi_tag_0_0);
    form_button_multi_tag_0_0.setPageContext(pageContext);
    form_button_multi_tag_0_0.setParent(parentTag);
    form_button_multi_tag_0_0.setType((java.lang.String) JspRuntimeUtils.convertType("newrow",java.lang.String.class,"type"));
    form_button_multi_tag_0_0.setHspace(Integer.valueOf(StringUtils.valueOf("20")));
    activeTag = form_button_multi_tag_0_0;
    int form_button_multi_tag_0_0Result = form_button_multi_tag_0_0.doStartTag();
    if (form_button_multi_tag_0_0.doEndTag() == Tag.SKIP_PAGE) {
      activeTag = null;
      releaseTags(pageContext, form_button_multi_tag_0_0);
      return true;
    }
    activeTag = form_button_multi_tag_0_0.getParent();
    DependencyInjectionHelper.preDestroy(pageContext, form_button_multi_tag_0_0);
    form_button_multi_tag_0_0.release();
    return false;
  }

  /**
   * Renders an Element under the include tag, with its type attribute converted from the literal
   * "null". It uses the same true-means-stop result as emitNewRow.
   */
  private boolean emitFirstSpacer(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, Element parentTag) throws Throwable {
    JspWriter out = pageContext.getOut();
    ByteWriter blockOutput = (ByteWriter) out;

    Element form_button_multi_tag_0_1 = new Element();
    DependencyInjectionHelper.inject(pageContext, form_button_multi_tag_0_1);
    form_button_multi_tag_0_1.setPageContext(pageContext);
    form_button_multi_tag_0_1.setParent(parentTag);
    form_button_multi_tag_0_1.setType((java.lang.String) JspRuntimeUtils.convertType("null",java.lang.String.class,"type"));
    activeTag = form_button_multi_tag_0_1;
    int form_button_multi_tag_0_1Result = form_button_multi_tag_0_1.doStartTag();
    if (form_button_multi_tag_0_1.doEndTag() == Tag.SKIP_PAGE) {
      activeTag = null;
      releaseTags(pageContext, form_button_multi_tag_0_1);
      return true;
    }
    activeTag = form_button_multi_tag_0_1.getParent();
    DependencyInjectionHelper.preDestroy(pageContext, form_button_multi_tag_0_1);
    form_button_multi_tag_0_1.release();
    return false;
  }

  /**
   * Same as emitFirstSpacer except for the tag variable. It is called after the separator icon, so
   * the icon has a spacer on each side.
   */
  private boolean emitSecondSpacer(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, Element parentTag) throws Throwable {
    JspWriter out = pageContext.getOut();
    ByteWriter blockOutput = (ByteWriter) out;

    Element form_button_multi_tag_0_2 = new Element();
    DependencyInjectionHelper.inject(pageContext, form_button_multi_tag_0_2);
    form_button_multi_tag_0_2.setPageContext(pageContext);
    form_button_multi_tag_0_2.setParent(parentTag);
    form_button_multi_tag_0_2.setType((java.lang.String) JspRuntimeUtils.convertType("null",java.lang.String.class,"type"));
    activeTag = form_button_multi_tag_0_2;
    int form_button_multi_tag_0_2Result = form_button_multi_tag_0_2.doStartTag();
    if (form_button_multi_tag_0_2.doEndTag() == Tag.SKIP_PAGE) {
      activeTag = null;
      releaseTags(pageContext, form_button_multi_tag_0_2);
      return true;
    }
    activeTag = form_button_multi_tag_0_2.getParent();
    DependencyInjectionHelper.preDestroy(pageContext, form_button_multi_tag_0_2);
    form_button_multi_tag_0_2.release();
    return false;
  }

  /**
   * Closes the page begun by PageStart, giving the tag a null parent. It returns true on SKIP_PAGE
   * after releasing the tag, and false after a normal release.
   */
  private boolean emitPageEnd(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, JspTag parentTag) throws Throwable {
    JspWriter out = pageContext.getOut();
    ByteWriter blockOutput = (ByteWriter) out;

    PageEnd page_end_multi_tag_0_0 = new PageEnd();
    DependencyInjectionHelper.inject(pageContext, page_end_multi_tag_0_0);
    page_end_multi_tag_0_0.setPageContext(pageContext);
    page_end_multi_tag_0_0.setParent(null);
    activeTag = page_end_multi_tag_0_0;
    int page_end_multi_tag_0_0Result = page_end_multi_tag_0_0.doStartTag();
    if (page_end_multi_tag_0_0.doEndTag() == Tag.SKIP_PAGE) {
      activeTag = null;
      releaseTags(pageContext, page_end_multi_tag_0_0);
      return true;
    }
    activeTag = page_end_multi_tag_0_0.getParent();
    DependencyInjectionHelper.preDestroy(pageContext, page_end_multi_tag_0_0);
    page_end_multi_tag_0_0.release();
    return false;
  }
}
