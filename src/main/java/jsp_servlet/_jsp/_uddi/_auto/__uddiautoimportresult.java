/*
 * Renders the UDDI auto-import status page from the collection of UDDIAutoImportStatus entries
 * stored in the session. It writes a page-start tag, a validation table, a form with a header, a
 * five-column status table and a Finish button, and then a page-end tag. Static text between tags
 * is prepared once as UTF-8 byte arrays and written through a ByteWriter. Each custom tag is
 * created, injected, given the page context and parent, run through doStartTag/doEndTag and
 * released, while activeTag tracks the innermost live tag so the error path can release that
 * chain. A SKIP_PAGE from any doEndTag stops rendering at once.
 */
package jsp_servlet._jsp._uddi._auto;

import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.ActionUrl;
import com.bea.alsb.console.common.support.AuthorizationConstants;
import com.bea.alsb.console.common.support.CommandId;
import com.bea.alsb.console.common.support.Icon;
import com.bea.alsb.console.common.support.ValidationResult;
import com.bea.alsb.console.common.taglibs.core.PageEnd;
import com.bea.alsb.console.common.taglibs.core.PageStart;
import com.bea.alsb.console.common.taglibs.core.TaskPageHeader;
import com.bea.alsb.console.common.taglibs.form.Element;
import com.bea.alsb.console.common.taglibs.form.FormTable;
import com.bea.alsb.console.common.taglibs.form.SummaryTableFormTag;
import com.bea.alsb.console.common.taglibs.table.SimpleColumnTag;
import com.bea.alsb.console.common.taglibs.table.SimpleTableColumn;
import com.bea.alsb.console.common.taglibs.table.SimpleTableTag;
import com.bea.alsb.console.uddi.UDDIText;
import com.bea.alsb.console.uddi.UIHelper;
import com.bea.alsb.console.uddi.forms.UDDIAutoImportStatus;
import com.bea.netuix.servlets.controls.portlet.PortletPresentationContext;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Collection;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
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

/**
 * Servlet for the auto-import result page; _isStale lets the container ask whether the source page
 * has changed.
 */
public final class __uddiautoimportresult extends JspBase implements StaleIndicator {

  /**
   * Walks from the given tag up through its parents, calling preDestroy on each one. Classic Tag
   * instances are also released, while SimpleTag instances only have their parent followed. A null
   * tag means the loop never runs, which is the case whenever activeTag was cleared or no tag is
   * open.
   */
  private static void _releaseTags(PageContext pageContext, JspTag tag) {
    while (tag != null) {
      DependencyInjectionHelper.preDestroy(pageContext, tag);
      if (tag instanceof Tag) {
        Tag t = (Tag) tag;
        tag = t.getParent();
        try {
          // Exceptions from release are swallowed so that one failing tag does not stop the
          // remaining ancestors from being released.
          t.release();
        } catch (Exception ex) {}
      } else {
        // The SimpleTag interface has no release method, so the walk only moves on to the parent.
        tag = ((SimpleTag) tag).getParent();
      }
    }
  }

  public boolean _isStale() {
    // Casts the servlet context to StaleChecker, so this works only when the container's context
    // implements that interface; otherwise it throws ClassCastException.
    final boolean result = _staticIsStale((StaleChecker) getServletConfig().getServletContext());
    return result;
  }

  public static boolean _staticIsStale(final StaleChecker checker) {
    // Asks the checker whether the page resource differs from the recorded timestamp, server build
    // and time zone; true tells the container to reload this page.
    if (checker.isResourceStale("/jsp/uddi/auto/UDDIAutoImportResult.jsp",1354205244000L,"10.3.6.0","PST8PDT")) {
      return true;
    }

    return false;
  }

  /**
   * Cleared by _getBytes if UTF-8 conversion fails, then handed to the writer so it knows whether
   * the prepared byte arrays can be used; UTF-8 is required on every Java platform.
   */
  private static boolean encodedBytesOk = true;
  private static final String originalEncoding = "UTF-8".intern();
  private static final String block0 = "\n\n";
  /**
   * Returns null and clears encodedBytesOk on failure, so callers must not rely on the array being
   * non-null unless the flag is still true.
   */
  private static byte[] _getBytes(final String block) {
    byte[] bytes = null;
    try {
      bytes = (block).getBytes(originalEncoding);
    } catch (final UnsupportedEncodingException ex) {
      encodedBytesOk = false;
    }
    return bytes;
  }
  /**
   * Static fields initialize in textual order, so originalEncoding and encodedBytesOk must stay
   * above the first _getBytes call: moved below, getBytes would receive null, or a cleared flag
   * would be reset to true.
   */
  private static final byte[] block0Bytes = _getBytes(block0);
  private static final String block1 = "\n";
  private static final byte[] block1Bytes = _getBytes(block1);
  /**
   * Each text block is kept both as a String and as its bytes; the writer is handed both and picks
   * the form that fits its encoding state.
   */
  private static final String block2 = "\n    <!-- Header details -->\n    ";
  private static final byte[] block2Bytes = _getBytes(block2);
  private static final String block3 = "\n    ";
  private static final byte[] block3Bytes = _getBytes(block3);
  private static final String block4 = "\n        <!-- data table start -->\n        ";
  private static final byte[] block4Bytes = _getBytes(block4);
  private static final String block5 = "\n            ";
  private static final byte[] block5Bytes = _getBytes(block5);
  private static final String block6 = "\n        ";
  private static final byte[] block6Bytes = _getBytes(block6);
  private static final String block7 = "\n        <!-- data table end -->\n    ";
  private static final byte[] block7Bytes = _getBytes(block7);
  private static final String block8 = "\n    <!-- button row -->\n    ";
  private static final byte[] block8Bytes = _getBytes(block8);

  private static JspFunctionMapper functionMapper = JspFunctionMapper.getInstance();

  /**
   * Renders one request. Every write and tag call runs inside a single try so that any failure can
   * unwind pushed body writers and release the active tag chain.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws ServletException, IOException {

    final ServletConfig config = getServletConfig();
    config.getServletContext();
    JspTag activeTag = null;

    Object page = this;

    // Obtains the page context with the error page used by handlePageException, session
    // participation enabled, an 8192-byte buffer and autoflush on.
    final PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(this,request,response,"/jsp/main/ErrorPage.jsp",true,8192,true);
    // Sets the response charset to UTF-8 so that it matches originalEncoding, the encoding used to
    // prepare the byte blocks.
    response.setHeader("Content-Type", "text/html; charset=UTF-8");
    ByteWriter out = (ByteWriter) pageContext.getOut();
    // Tells the writer the encoding of the prepared blocks and whether their conversion succeeded.
    out.setInitCharacterEncoding(originalEncoding,encodedBytesOk);

    // Remembered so the error path can pop nested body writers until the page writer is current
    // again.
    final Object initialOut = out;

    // Passing true creates a session if none exists, so the attribute lookup below never runs
    // against a null session.
    final HttpSession session = request.getSession(true);

    try {
      out.write(block0Bytes, block0);

      out.write(block0Bytes, block0);

      out.write(block1Bytes, block1);

      out.write(block1Bytes, block1);

      out.write(block0Bytes, block0);

      // Unchecked cast of the session attribute. If the attribute is absent or the collection is
      // empty, both delegates stay null; for example, three statuses produce delegates constructed
      // with the size 3.
      Collection<UDDIAutoImportStatus> coll = (Collection<UDDIAutoImportStatus>) session.getAttribute("autoImportStatusColl");
      SimpleTableColumn.Delegate statusMessageDelegate = null;
      SimpleTableColumn.Delegate statusIconDelegate = null;
      if (coll != null && coll.size() != 0) {
        statusMessageDelegate = new UIHelper.DelegateDiagnosticsMessage(coll.size());
        statusIconDelegate = new UIHelper.DelegateStatusImage(coll.size());
      }
      PortletPresentationContext ppc = PortletPresentationContext.getPortletPresentationContext(request);
      // Builds the URL prefix from the page URL, an ampersand and the portlet instance label. With
      // label p1 the finish URL becomes page URL +
      // "&p1_actionOverride=/com/bea/alsb/console/uddi/pageflow/auto/finishImportServices".
      String urlPrefix = ActionUrl.createPageURL(request,response)+"&"+ppc.getInstanceLabel();
      String finishURL = urlPrefix+"_actionOverride=/com/bea/alsb/console/uddi/pageflow/auto/finishImportServices";
      // The same command serves as the form action and as the status table's sort link, and it
      // carries the UDDI import authorization constant.
      CommandId finsishCommand = new CommandId(finishURL, null, true, AuthorizationConstants.UDDI_IMPORT);
      // The script names the form importServicesForm, which must match the name set on
      // summaryTableFormTag, and embeds finishURL inside single quotes.
      String finishClick = "JavaScript:setActionAndSubmitForm('importServicesForm','"+finishURL+"')";

      // May be null when no validation result was stored in the request; the value is passed
      // unchanged to FormTable.
      final ValidationResult result = (ValidationResult)request.getAttribute("vrslt");

      out.write(block0Bytes, block0);

      // page start
      PageStart pageStartTag = new PageStart();
      // Top-level tags get a null parent. Injection and the page context must be set before
      // doStartTag, because the tag reads them while rendering.
      DependencyInjectionHelper.inject(pageContext, pageStartTag);
      pageStartTag.setPageContext(pageContext);
      pageStartTag.setParent(null);
      pageStartTag.setBrowserTitle(UDDIText.AUTO_IMPORT_STATUS_TITLE);
      pageStartTag.setJspId("UDDIImport_UDDIAutoImportResult");
      activeTag = pageStartTag;
      pageStartTag.doStartTag();
      // On SKIP_PAGE the chain is released and the method returns without rendering the page-end
      // tag.
      if (pageStartTag.doEndTag() == Tag.SKIP_PAGE) {
        activeTag = null;
        _releaseTags(pageContext, pageStartTag);
        return;
      }
      // Restores activeTag to the parent, which is null for top-level tags, before releasing this
      // tag so the error path never sees a released tag.
      activeTag = pageStartTag.getParent();
      DependencyInjectionHelper.preDestroy(pageContext, pageStartTag);
      pageStartTag.release();

      out.write(block0Bytes, block0);

      // validation messages
      FormTable formTableTag = new FormTable();
      DependencyInjectionHelper.inject(pageContext, formTableTag);
      formTableTag.setPageContext(pageContext);
      formTableTag.setParent(null);
      formTableTag.setValidator(result);
      activeTag = formTableTag;
      formTableTag.doStartTag();
      if (formTableTag.doEndTag() == Tag.SKIP_PAGE) {
        activeTag = null;
        _releaseTags(pageContext, formTableTag);
        return;
      }
      activeTag = formTableTag.getParent();
      DependencyInjectionHelper.preDestroy(pageContext, formTableTag);
      formTableTag.release();

      out.write(block0Bytes, block0);

      // import services form
      SummaryTableFormTag summaryTableFormTag = new SummaryTableFormTag();
      DependencyInjectionHelper.inject(pageContext, summaryTableFormTag);
      summaryTableFormTag.setPageContext(pageContext);
      summaryTableFormTag.setParent(null);
      summaryTableFormTag.setAction(finsishCommand);
      summaryTableFormTag.setName("importServicesForm");
      summaryTableFormTag.setSummaryTitle(UDDIText.AUTO_IMPORT_STATUS_TITLE);
      activeTag = summaryTableFormTag;
      // SKIP_BODY skips the body. EVAL_BODY_BUFFERED redirects output into a BodyContent that the
      // tag reads later, and any other result writes the body straight to the current writer.
      final int summaryTableFormResult = summaryTableFormTag.doStartTag();
      if (summaryTableFormResult != Tag.SKIP_BODY) {
        try {
          if (summaryTableFormResult == BodyTag.EVAL_BODY_BUFFERED) {
            out = (ByteWriter) pageContext.pushBody();
            summaryTableFormTag.setBodyContent((BodyContent) out);
            summaryTableFormTag.doInitBody();
          }
          // The body repeats for as long as doAfterBody returns EVAL_BODY_AGAIN; it always runs at
          // least once once it has been entered.
          do {
            out.write(block2Bytes, block2);

            TaskPageHeader taskPageHeaderTag = new TaskPageHeader();
            DependencyInjectionHelper.inject(pageContext, taskPageHeaderTag);
            taskPageHeaderTag.setPageContext(pageContext);
            // Nested tags get the enclosing form as their parent so they can find it while
            // rendering.
            taskPageHeaderTag.setParent(summaryTableFormTag);
            taskPageHeaderTag.setIcon(Icon.ICON_UDDI_16);
            taskPageHeaderTag.setTitle(UDDIText.AUTO_IMPORT_STATUS_TITLE);
            taskPageHeaderTag.setIconTitle(UDDIText.AUTO_IMPORT_STATUS_TITLE_HELP);
            taskPageHeaderTag.setDescription(UDDIText.AUTO_IMPORT_STATUS_TITLE_HELP);
            taskPageHeaderTag.setClass("taskPageHeader_no_bottom_border");
            activeTag = taskPageHeaderTag;
            taskPageHeaderTag.doStartTag();
            if (taskPageHeaderTag.doEndTag() == Tag.SKIP_PAGE) {
              activeTag = null;
              _releaseTags(pageContext, taskPageHeaderTag);
              return;
            }
            activeTag = taskPageHeaderTag.getParent();
            DependencyInjectionHelper.preDestroy(pageContext, taskPageHeaderTag);
            taskPageHeaderTag.release();

            out.write(block3Bytes, block3);

            // row holding the status table
            Element tableRowElement = new Element();
            DependencyInjectionHelper.inject(pageContext, tableRowElement);
            tableRowElement.setPageContext(pageContext);
            tableRowElement.setParent(summaryTableFormTag);
            tableRowElement.setType("newrowcell");
            activeTag = tableRowElement;
            final int tableRowResult = tableRowElement.doStartTag();
            if (tableRowResult != Tag.SKIP_BODY) {
              try {
                if (tableRowResult == BodyTag.EVAL_BODY_BUFFERED) {
                  out = (ByteWriter) pageContext.pushBody();
                  tableRowElement.setBodyContent((BodyContent) out);
                  tableRowElement.doInitBody();
                }
                do {
                  out.write(block4Bytes, block4);

                  SimpleTableTag simpleTableTag = new SimpleTableTag();
                  DependencyInjectionHelper.inject(pageContext, simpleTableTag);
                  simpleTableTag.setPageContext(pageContext);
                  simpleTableTag.setParent(tableRowElement);
                  simpleTableTag.setId("uddi_auti_import_status");
                  // coll may be null or empty, in which case the table shows the no-data text set
                  // on the next line.
                  simpleTableTag.setCollection(coll);
                  simpleTableTag.setNullOrEmptyString(Text.NO_DATA_BUSINESS_SERVICE.get(request));
                  // Column sorting links post to the same command as the Finish action.
                  simpleTableTag.setSortLink(finsishCommand);
                  simpleTableTag.setWrap("force");
                  activeTag = simpleTableTag;
                  final int simpleTableResult = simpleTableTag.doStartTag();
                  if (simpleTableResult != Tag.SKIP_BODY) {
                    try {
                      if (simpleTableResult == BodyTag.EVAL_BODY_BUFFERED) {
                        out = (ByteWriter) pageContext.pushBody();
                        simpleTableTag.setBodyContent((BodyContent) out);
                        simpleTableTag.doInitBody();
                      }
                      do {
                        out.write(block5Bytes, block5);

                        // status icon column
                        SimpleColumnTag iconColumnTag = new SimpleColumnTag();
                        DependencyInjectionHelper.inject(pageContext, iconColumnTag);
                        iconColumnTag.setPageContext(pageContext);
                        iconColumnTag.setParent(simpleTableTag);
                        // An empty attribute lets the delegate supply the cell content; the
                        // delegate is null when there are no statuses.
                        iconColumnTag.setAttribute("");
                        iconColumnTag.setDelegate(statusIconDelegate);
                        iconColumnTag.setWidth("10%");
                        activeTag = iconColumnTag;
                        iconColumnTag.doStartTag();
                        if (iconColumnTag.doEndTag() == Tag.SKIP_PAGE) {
                          activeTag = null;
                          _releaseTags(pageContext, iconColumnTag);
                          return;
                        }
                        activeTag = iconColumnTag.getParent();
                        DependencyInjectionHelper.preDestroy(pageContext, iconColumnTag);
                        iconColumnTag.release();

                        out.write(block5Bytes, block5);

                        // service name column
                        SimpleColumnTag nameColumnTag = new SimpleColumnTag();
                        DependencyInjectionHelper.inject(pageContext, nameColumnTag);
                        nameColumnTag.setPageContext(pageContext);
                        nameColumnTag.setParent(simpleTableTag);
                        // The attribute names a property read from each UDDIAutoImportStatus in
                        // coll.
                        nameColumnTag.setAttribute("serviceName");
                        nameColumnTag.setHeader(UDDIText.NAME);
                        nameColumnTag.setWidth("25%");
                        nameColumnTag.setSorting("asc");
                        activeTag = nameColumnTag;
                        nameColumnTag.doStartTag();
                        if (nameColumnTag.doEndTag() == Tag.SKIP_PAGE) {
                          activeTag = null;
                          _releaseTags(pageContext, nameColumnTag);
                          return;
                        }
                        activeTag = nameColumnTag.getParent();
                        DependencyInjectionHelper.preDestroy(pageContext, nameColumnTag);
                        nameColumnTag.release();

                        out.write(block1Bytes, block1);

                        out.write(block5Bytes, block5);

                        // changes column
                        SimpleColumnTag changesColumnTag = new SimpleColumnTag();
                        DependencyInjectionHelper.inject(pageContext, changesColumnTag);
                        changesColumnTag.setPageContext(pageContext);
                        changesColumnTag.setParent(simpleTableTag);
                        changesColumnTag.setAttribute("changes");
                        changesColumnTag.setHeader(UDDIText.CHANGES);
                        changesColumnTag.setWidth("24%");
                        changesColumnTag.setSorting("asc");
                        activeTag = changesColumnTag;
                        changesColumnTag.doStartTag();
                        if (changesColumnTag.doEndTag() == Tag.SKIP_PAGE) {
                          activeTag = null;
                          _releaseTags(pageContext, changesColumnTag);
                          return;
                        }
                        activeTag = changesColumnTag.getParent();
                        DependencyInjectionHelper.preDestroy(pageContext, changesColumnTag);
                        changesColumnTag.release();

                        out.write(block5Bytes, block5);

                        // last sync time column
                        SimpleColumnTag timestampColumnTag = new SimpleColumnTag();
                        DependencyInjectionHelper.inject(pageContext, timestampColumnTag);
                        timestampColumnTag.setPageContext(pageContext);
                        timestampColumnTag.setParent(simpleTableTag);
                        timestampColumnTag.setAttribute("lastSyncTime");
                        timestampColumnTag.setHeader(UDDIText.TIMESTAMP);
                        timestampColumnTag.setWidth("24%");
                        timestampColumnTag.setSorting("asc");
                        activeTag = timestampColumnTag;
                        timestampColumnTag.doStartTag();
                        if (timestampColumnTag.doEndTag() == Tag.SKIP_PAGE) {
                          activeTag = null;
                          _releaseTags(pageContext, timestampColumnTag);
                          return;
                        }
                        activeTag = timestampColumnTag.getParent();
                        DependencyInjectionHelper.preDestroy(pageContext, timestampColumnTag);
                        timestampColumnTag.release();

                        out.write(block5Bytes, block5);

                        // status message column
                        SimpleColumnTag messageColumnTag = new SimpleColumnTag();
                        DependencyInjectionHelper.inject(pageContext, messageColumnTag);
                        messageColumnTag.setPageContext(pageContext);
                        messageColumnTag.setParent(simpleTableTag);
                        messageColumnTag.setAttribute("");
                        // Message cells come from the diagnostics delegate built with the
                        // collection size.
                        messageColumnTag.setDelegate(statusMessageDelegate);
                        messageColumnTag.setWidth("40%");
                        messageColumnTag.setSorting("asc");
                        activeTag = messageColumnTag;
                        messageColumnTag.doStartTag();
                        if (messageColumnTag.doEndTag() == Tag.SKIP_PAGE) {
                          activeTag = null;
                          _releaseTags(pageContext, messageColumnTag);
                          return;
                        }
                        activeTag = messageColumnTag.getParent();
                        DependencyInjectionHelper.preDestroy(pageContext, messageColumnTag);
                        messageColumnTag.release();

                        out.write(block6Bytes, block6);
                      } while (simpleTableTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
                    } finally {
                      // Pops only when the body was pushed, keeping push and pop paired even when
                      // an exception leaves the body; out then refers to the enclosing writer
                      // again.
                      if (simpleTableResult == BodyTag.EVAL_BODY_BUFFERED) {
                        out = (ByteWriter) pageContext.popBody();
                      }
                    }
                  }
                  // doEndTag runs whether or not the body was evaluated, as the tag contract
                  // requires.
                  if (simpleTableTag.doEndTag() == Tag.SKIP_PAGE) {
                    activeTag = null;
                    _releaseTags(pageContext, simpleTableTag);
                    return;
                  }
                  activeTag = simpleTableTag.getParent();
                  DependencyInjectionHelper.preDestroy(pageContext, simpleTableTag);
                  simpleTableTag.release();

                  out.write(block7Bytes, block7);
                } while (tableRowElement.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
              } finally {
                // Restores the writer that was active before this row's body was buffered.
                if (tableRowResult == BodyTag.EVAL_BODY_BUFFERED) {
                  out = (ByteWriter) pageContext.popBody();
                }
              }
            }
            if (tableRowElement.doEndTag() == Tag.SKIP_PAGE) {
              activeTag = null;
              _releaseTags(pageContext, tableRowElement);
              return;
            }
            activeTag = tableRowElement.getParent();
            DependencyInjectionHelper.preDestroy(pageContext, tableRowElement);
            tableRowElement.release();

            out.write(block8Bytes, block8);

            // button row
            Element buttonRowElement = new Element();
            DependencyInjectionHelper.inject(pageContext, buttonRowElement);
            buttonRowElement.setPageContext(pageContext);
            buttonRowElement.setParent(summaryTableFormTag);
            buttonRowElement.setType("newrowcell");
            // The button row is a separate newrowcell row with a fixed height and its own style
            // class.
            buttonRowElement.setHeight("29");
            buttonRowElement.setClass("buttons_no_top_border");
            activeTag = buttonRowElement;
            final int buttonRowResult = buttonRowElement.doStartTag();
            if (buttonRowResult != Tag.SKIP_BODY) {
              try {
                if (buttonRowResult == BodyTag.EVAL_BODY_BUFFERED) {
                  out = (ByteWriter) pageContext.pushBody();
                  buttonRowElement.setBodyContent((BodyContent) out);
                  buttonRowElement.doInitBody();
                }
                do {
                  out.write(block6Bytes, block6);

                  // finish button
                  Element finishButton = new Element();
                  DependencyInjectionHelper.inject(pageContext, finishButton);
                  finishButton.setPageContext(pageContext);
                  finishButton.setParent(buttonRowElement);
                  finishButton.setType("submitControlOnly");
                  finishButton.setName("finish");
                  finishButton.setValue(UDDIText.FINISH);
                  // Clicking runs finishClick, which sets the form action to finishURL and submits
                  // importServicesForm.
                  finishButton.setOnClick(finishClick);
                  activeTag = finishButton;
                  finishButton.doStartTag();
                  if (finishButton.doEndTag() == Tag.SKIP_PAGE) {
                    activeTag = null;
                    _releaseTags(pageContext, finishButton);
                    return;
                  }
                  activeTag = finishButton.getParent();
                  DependencyInjectionHelper.preDestroy(pageContext, finishButton);
                  finishButton.release();

                  out.write(block3Bytes, block3);
                } while (buttonRowElement.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
              } finally {
                if (buttonRowResult == BodyTag.EVAL_BODY_BUFFERED) {
                  out = (ByteWriter) pageContext.popBody();
                }
              }
            }
            if (buttonRowElement.doEndTag() == Tag.SKIP_PAGE) {
              activeTag = null;
              _releaseTags(pageContext, buttonRowElement);
              return;
            }
            activeTag = buttonRowElement.getParent();
            DependencyInjectionHelper.preDestroy(pageContext, buttonRowElement);
            buttonRowElement.release();

            out.write(block0Bytes, block0);
          } while (summaryTableFormTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
        } finally {
          // This is the outermost pushBody, so after this pop out is back to the page writer.
          if (summaryTableFormResult == BodyTag.EVAL_BODY_BUFFERED) {
            out = (ByteWriter) pageContext.popBody();
          }
        }
      }
      if (summaryTableFormTag.doEndTag() == Tag.SKIP_PAGE) {
        activeTag = null;
        _releaseTags(pageContext, summaryTableFormTag);
        return;
      }
      activeTag = summaryTableFormTag.getParent();
      DependencyInjectionHelper.preDestroy(pageContext, summaryTableFormTag);
      summaryTableFormTag.release();

      out.write(block0Bytes, block0);

      // Both outcomes return, so the result only records whether the page-end tag asked to skip
      // the rest of the page.
      if (!renderPageEnd(request, response, pageContext, activeTag, null))
        return;

      return;

    } catch (Throwable exception) {
      // SkipPageException ends the request quietly. Any other exception unwinds the buffered
      // writers, releases the live tag chain and hands off to the configured error page.
      if (!(exception instanceof SkipPageException)) {
        // reset the output stream before forwarding to the error page
        while(!(out == null) && out != initialOut) {
          out = (ByteWriter) pageContext.popBody();
        }

        _releaseTags(pageContext, activeTag);
        pageContext.handlePageException(exception);
      }

      return;

    }

  }

  // Returns true when the page end tag asked to skip the rest of the page.
  private boolean renderPageEnd(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, JspTag parent)
    throws Throwable {

    // A local copy, so changes here never reach the caller's activeTag; on failure the caller
    // releases only the chain it still tracks.
    JspTag __activeTag = activeTag;

    // Takes the current writer from the page context, which is the page writer once every body has
    // been popped.
    ByteWriter out = (ByteWriter) pageContext.getOut();

    PageEnd pageEndTag = new PageEnd();
    DependencyInjectionHelper.inject(pageContext, pageEndTag);
    pageEndTag.setPageContext(pageContext);
    // The page-end tag is top-level like the page-start tag, so its parent is null.
    pageEndTag.setParent(null);
    __activeTag = pageEndTag;
    pageEndTag.doStartTag();
    // SKIP_PAGE releases the tag and returns true without calling preDestroy a second time.
    if (pageEndTag.doEndTag() == Tag.SKIP_PAGE) {
      __activeTag = null;
      _releaseTags(pageContext, pageEndTag);
      return true;
    }
    __activeTag = pageEndTag.getParent();
    DependencyInjectionHelper.preDestroy(pageContext, pageEndTag);
    pageEndTag.release();

    return false;
  }

}
