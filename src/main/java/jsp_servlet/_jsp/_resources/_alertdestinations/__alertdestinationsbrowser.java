/*
 * Renders the alert-destination browser, a popup page where the user picks one alert destination
 * from a sortable table and passes the choice back to the opener window. _jspService reads a
 * ResourceSummaryForm from the session and picks either the search results or the full metadata
 * list. It then drives a fixed tree of tags: PageStart, a SummaryTableFormTag holding a header,
 * search fields, a three-column SimpleTableTag and browser buttons, and finally PageEnd. Static
 * text is written as pre-encoded UTF-8 byte blocks, with form and field names printed between them
 * into inline scripts. Each tag goes through the same inject, configure, start, body, end and
 * release order, while activeTag tracks the innermost open tag so that releaseTags can clean up
 * the chain when a tag ends the page or an exception escapes.
 */
package jsp_servlet._jsp._resources._alertdestinations;

import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.Icon;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.common.taglibs.core.PageEnd;
import com.bea.alsb.console.common.taglibs.core.PageStart;
import com.bea.alsb.console.common.taglibs.core.TaskPageHeader;
import com.bea.alsb.console.common.taglibs.form.BrowserActionButtons;
import com.bea.alsb.console.common.taglibs.form.Element;
import com.bea.alsb.console.common.taglibs.form.SummaryTableFormTag;
import com.bea.alsb.console.common.taglibs.table.SimpleColumnTag;
import com.bea.alsb.console.common.taglibs.table.SimpleTableColumn;
import com.bea.alsb.console.common.taglibs.table.SimpleTableTag;
import com.bea.alsb.console.common.taglibs.table.Table;
import com.bea.alsb.console.forms.ResourceSummaryForm;
import com.bea.alsb.console.resources.UIHelper;
import com.bea.alsb.console.resources.alertdestinations.Actions;
import com.bea.alsb.console.resources.alertdestinations.DestinationsText;
import com.bea.alsb.console.resources.alertdestinations.DestinationsUIHelper;
import com.bea.alsb.console.taglibs.core.ResourceSearchFields;
import com.bea.wli.config.project.ResourceMetadata;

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
  * Extends JspBase for the servlet lifecycle and implements StaleIndicator so the container can
  * call _isStale; it holds no per-request fields, and all request state lives in locals of
  * _jspService.
  */
 public final class __alertdestinationsbrowser  extends JspBase implements StaleIndicator{ 
	/**
	 * Walks from t up through its parents, running preDestroy on each handler and calling release
	 * on classic Tag handlers; SimpleTag handlers have no release, so only their parent is
	 * followed. Passing null does nothing. Exceptions from release are swallowed so one failing
	 * handler does not stop the walk up the chain.
	 */
	private static void releaseTags(PageContext pageContext, JspTag t) {
		while(t != null) {
			DependencyInjectionHelper.preDestroy(pageContext, t);
			if(t instanceof Tag) {
				Tag tmp = (Tag)t;
				// The parent is read before release, because release may reset the handler's
				// state, including its parent link.
				t = ((Tag) t).getParent();
				try {tmp.release();} catch (Exception e) {}
			} else {
				t = ((SimpleTag) t).getParent();
			}
		}
	}
	/**
	* _isStale() checks the lastModDate of each page entry
	* contained within AlertDestinationsBrowser.jsp
	*
	* @return true if the jsp page is stale, false otherwise
	*/
	public boolean _isStale() {
		// Casts the servlet context to StaleChecker, so the check only works on a container whose
		// context implements that interface; otherwise a ClassCastException is thrown.
		boolean stale = _staticIsStale
			((StaleChecker) getServletConfig().getServletContext());

		return stale;
	}

	/**
	* _staticIsStale does the real work for _isStale() above.
	*/
	public static boolean _staticIsStale(StaleChecker checker) {
		// Asks the checker whether the page source at this path is stale compared with the values
		// recorded with it, and returns that answer unchanged.
		if (
			checker.isResourceStale(
				"/jsp/resources/alertdestinations/AlertDestinationsBrowser.jsp",
				1354205243000L,
				"10.3.6.0",
				"PST8PDT"
			)
		) {
			return true;
		}

		return false;
	}

	/**
	 * Cleared by getBytes if the charset is unavailable; _jspService passes it to the writer so
	 * the writer knows whether the byte arrays can be used.
	 */
	private static boolean encodedBytesOk = true;
	/**
	 * Charset for both the pre-encoded blocks and the Content-Type header set in _jspService; the
	 * two must agree or the bytes would be decoded with the wrong charset.
	 */
	private static final String originalEncoding = "UTF-8".intern();

	/**
	 * Encodes a static block once, at class initialisation. If the charset is unknown, it returns
	 * null and clears encodedBytesOk instead of failing class loading.
	 */
	private static byte[] getBytes(String block) {
	   try {
	      return block.getBytes(originalEncoding);
	   } catch (UnsupportedEncodingException ex) {
	      encodedBytesOk = false;
	      return null;
	   }
	}


	/**
	 * Each blockN string is kept beside its encoded bytes, and ByteWriter.write receives both, so
	 * the writer can send the bytes or fall back to the string. Blocks are reused wherever the
	 * same text recurs, as with block1 and block3.
	 */
	private static final String block0 = "\n\n"; // block 0
	private static final byte[] block0Bytes = getBytes(block0);

	private static final String block1 = "\n"; // block 1
	private static final byte[] block1Bytes = getBytes(block1);

	/**
	 * Blocks 2 to 5 build the _onSelectResource script around three printed values: form name,
	 * radio input name and browser id. With formName searchform, the script reads
	 * document.forms['searchform'].<inputName>; if a value is selected, it closes the popup and
	 * calls opener.onSelectAlertDestination(id, selectedValue).
	 */
	private static final String block2 = "\n<script>\n    // Default js function implementation for onSubmit the page\n    function _onSelectResource() {\n        var ip = document.forms['"; // block 2
	private static final byte[] block2Bytes = getBytes(block2);

	/**
	 * Joins a printed form name to a printed field name, giving a document.forms['name'].field
	 * expression in the scripts.
	 */
	private static final String block3 = "'].";   // block 3
	private static final byte[] block3Bytes = getBytes(block3);

	private static final String block4 = ";\n        var _selectedRef = getRdoValue(ip);\n        if (_selectedRef) {\n            closePopupAndWindow();\n            opener.onSelectAlertDestination(\""; // block 4
	private static final byte[] block4Bytes = getBytes(block4);

	private static final String block5 = "\", _selectedRef);\n        }\n        return false;\n    }\n</script>\n"; // block 5
	private static final byte[] block5Bytes = getBytes(block5);

	private static final String block6 = "\n    <!-- Header details -->\n    "; // block 6
	private static final byte[] block6Bytes = getBytes(block6);

	private static final String block7 = "\n    <!-- Search fields -->\n    "; // block 7
	private static final byte[] block7Bytes = getBytes(block7);

	private static final String block8 = "\n    "; // block 8
	private static final byte[] block8Bytes = getBytes(block8);

	private static final String block9 = "\n    <!--  table of Alert Destinations  -->\n    "; // block 9
	private static final byte[] block9Bytes = getBytes(block9);

	private static final String block10 = "\n\n        "; // block 10
	private static final byte[] block10Bytes = getBytes(block10);

	private static final String block11 = "\n\n    "; // block 11
	private static final byte[] block11Bytes = getBytes(block11);

	private static final String block12 = "\n    <!-- Action buttons for browser -->\n    "; // block 12
	private static final byte[] block12Bytes = getBytes(block12);

	/**
	 * Blocks 13 to 19 build a script that enables the select control only while a radio value is
	 * present and sets the button title. It also highlights the selected table row.
	 */
	private static final String block13 = "\n\n    <script>\n        function enableOrDisableBrowserSubmitButton(){\n            var ipRdoName = document.forms['"; // block 13
	private static final byte[] block13Bytes = getBytes(block13);

	private static final String block14 = ";\n            // enable radio button, if resrource is selected\n            if(getRdoValue(ipRdoName)){\n                document.forms['";    // block 14
	private static final byte[] block14Bytes = getBytes(block14);

	private static final String block15 = ".disabled = false;\n                var selectButton = document.getElementById(\"browser.select.button\");\n                if(selectButton){\n                    selectButton.title = '"; // block 15
	private static final byte[] block15Bytes = getBytes(block15);

	private static final String block16 = "';\n                }\n            } else {\n                document.forms['"; // block 16
	private static final byte[] block16Bytes = getBytes(block16);

	/**
	 * The script calls the function right after defining it, so the select control's state matches
	 * any radio already checked when the page loads.
	 */
	private static final String block17 = ".disabled = true;\n            }\n        }\n        enableOrDisableBrowserSubmitButton();\n        hiliteSelectedTableRow('";  // block 17
	private static final byte[] block17Bytes = getBytes(block17);

	/**
	 * Separator between the quoted arguments of hiliteSelectedTableRow: form name, input name and
	 * row id format.
	 */
	private static final String block18 = "', '"; // block 18
	private static final byte[] block18Bytes = getBytes(block18);

	private static final String block19 = "');\n    </script>\n";   // block 19
	private static final byte[] block19Bytes = getBytes(block19);

	private static JspFunctionMapper functionMapper;
	static {
	   functionMapper = JspFunctionMapper.getInstance();
	}

	/**
	 * Runs once per request and writes the page in document order. If any tag's doEndTag returns
	 * SKIP_PAGE, the page stops: the tag chain is released and the method returns without writing
	 * the rest, PageEnd included.
	 */
	public void _jspService(HttpServletRequest request,
	                       HttpServletResponse response)
		throws ServletException, IOException
	{
		ServletConfig config = getServletConfig();
		config.getServletContext();
		// the innermost tag still open, released if the page fails
		JspTag activeTag = null;
		Object page = this;

		// Initialize the JSP Execution Context
		PageContext pageContext =
		JspFactory.getDefaultFactory().getPageContext(
		this, request, response,
		(String) null, true, 8192, true);

		// Sets the UTF-8 content type before any output, matching originalEncoding of the byte
		// blocks.
		response.setHeader("Content-Type", "text/html; charset=UTF-8");
		JspWriter out = pageContext.getOut();
		// The cast requires the container's writer to be a ByteWriter. Every static write below
		// goes through bw, and bw is reassigned whenever out changes through pushBody or popBody,
		// so both always refer to the same writer.
		ByteWriter bw = (ByteWriter) out;
		bw.setInitCharacterEncoding(originalEncoding, encodedBytesOk);

		// Outermost writer, kept so the error handler can pop buffered bodies back to it.
		Object topOut = out;
		// Creates a session if none exists, because the form is read from it.
		HttpSession session = request.getSession(true);

		try {
			// Leading line breaks are written before any tag runs.
			bw.write(block0Bytes, block0);
			bw.write(block1Bytes, block1);
			bw.write(block1Bytes, block1);
			bw.write(block1Bytes, block1);
			bw.write(block0Bytes, block0);
			// Name of the HTML form. The same value goes to SummaryTableFormTag, to the table's
			// formName and into every document.forms lookup in the scripts, so all of them must
			// stay in step.
			String formName = "searchform";
	
			// Precondition: the session holds a ResourceSummaryForm under this key. The cast and
			// the getBrowserId call need it, so this page cannot render until that attribute is
			// set.
			ResourceSummaryForm form = (ResourceSummaryForm) session.getAttribute("AlertDestinationsBrowserForm");
			String id = form.getBrowserId();
			List<ResourceMetadata> mds = null;
			// Uses the search result list when either the name or the path filter holds non-blank
			// text after trim; otherwise uses the full list. Example: srname "  " and srpath null
			// both count as empty, so getMetadataList supplies the rows.
			if ((form.getSrname() != null && form.getSrname().trim().length() > 0)
				||(form.getSrpath() != null && form.getSrpath().trim().length() > 0)) {
				mds=form.getSearchMetadataList();
			} else {
				mds=form.getMetadataList();
			}
			String tableId = "browse_alert_destinations";
			// All three column delegates are built with the row count of mds, so mds must be
			// non-null at this point. The radio delegate also receives the table id and the form's
			// resourcename.
			SimpleTableColumn.Delegate rdoDlg = new DestinationsUIHelper.AlertDestinationsDelegateRadioButton(
					mds.size(), tableId,form.getResourcename());
			SimpleTableColumn.Delegate nameDlg   = new UIHelper.ResourceMetadataDelegateName(mds.size(), false);
			SimpleTableColumn.Delegate pathDlg   = new UIHelper.ResourceMetadataDelegatePath(mds.size());


			
			// Rewritten name of the resourcename input; both scripts print it so they address that
			// field under the name the page actually uses.
			String inputName = Utils.rewriteName(pageContext, "resourcename");

			bw.write(block1Bytes, block1);
			// begin [compound] tag: _pageStart

				PageStart _pageStart = null;
				int __eval = 0;
				if (_pageStart == null) {
					_pageStart = new PageStart();
					DependencyInjectionHelper.inject (pageContext,_pageStart);
				}

				// Set the pageContext on the tag

				_pageStart.setPageContext( pageContext );
				// Link the tag to its parent
				//
				_pageStart.setParent(null);

				// set value:browserTitle ==> setBrowserTitle

				_pageStart.setBrowserTitle(
					DestinationsText.TEXT_BROWSER_TITLE// property browserTitle
				);

				// activeTag is set before doStartTag, so that if the tag throws, the catch block
				// releases this tag and its ancestors.
				activeTag = _pageStart;
				__eval = _pageStart.doStartTag();

				// On SKIP_PAGE, activeTag is nulled before releaseTags runs from this tag upward,
				// so a throw during that cleanup leaves nothing for the catch block to release a
				// second time.
				if (_pageStart.doEndTag() == Tag.SKIP_PAGE) { activeTag = null; releaseTags(pageContext, _pageStart); return;
				} else {
					// On a normal end, the parent becomes the active tag again before this handler
					// is disposed; for PageStart the parent is null.
					activeTag = _pageStart.getParent();
					DependencyInjectionHelper.preDestroy(pageContext,_pageStart);
					_pageStart.release();
				}

			// end [compound] tag: _pageStart

			bw.write(block2Bytes, block2);
			// Printed values are spliced into the script text between the static blocks, in the
			// order the blocks expect.
			out.print(String.valueOf( formName));
			bw.write(block3Bytes, block3);
			out.print(String.valueOf( inputName ));
			bw.write(block4Bytes, block4);
			// The browser id read from the form becomes the first argument of
			// opener.onSelectAlertDestination.
			out.print(String.valueOf( id));
			bw.write(block5Bytes, block5);
			// begin [compound] tag: _summaryTable

				SummaryTableFormTag _summaryTable = null;
				int __eval2 = 0;
				if (_summaryTable == null) {
					_summaryTable = new SummaryTableFormTag();
					DependencyInjectionHelper.inject (pageContext,_summaryTable);
				}

				// Set the pageContext on the tag

				_summaryTable.setPageContext( pageContext );
				// Link the tag to its parent
				//
				_summaryTable.setParent(null);

				// set value:action ==> setAction

				_summaryTable.setAction(
					Actions.BROWSE_RESOURCES_TASK     // property action
				);

				// set value:name ==> setName

				_summaryTable.setName(
					formName     // property name
				);

				// set value:initialFocus ==> setInitialFocus

				_summaryTable.setInitialFocus(
					Utils.rewriteName(pageContext, "srname")// property initialFocus
				);

				// set value:styleClass ==> setStyleClass

				_summaryTable.setStyleClass( (String) JspRuntimeUtils.convertType("canvas-browser", String.class, "styleClass"));
				// set value:summaryTitle ==> setSummaryTitle

				_summaryTable.setSummaryTitle(
					DestinationsText.ALERT_DESTINATIONS_SUMMARY_TITLE// property summaryTitle
				);

				activeTag = _summaryTable;
				__eval2 = _summaryTable.doStartTag();

				// SKIP_BODY jumps straight to doEndTag. EVAL_BODY_BUFFERED redirects out and bw
				// into a pushed BodyContent handed to the tag. Any other value writes the body
				// directly. The do loop repeats the whole body while doAfterBody returns
				// EVAL_BODY_AGAIN.
				if (__eval2 != Tag.SKIP_BODY) {
					try {
						if (__eval2 == BodyTag.EVAL_BODY_BUFFERED) {
							// pushBody returns a fresh BodyContent that becomes the current
							// writer; bw must follow it, or the static blocks would bypass the
							// buffer.
							out = pageContext.pushBody();
							bw = (ByteWriter) out;
							_summaryTable.setBodyContent( (BodyContent) out);
							_summaryTable.doInitBody ();
						}
						do {

							bw.write(block6Bytes, block6);

							// begin [compound] tag: _taskPageHeader

								TaskPageHeader _taskPageHeader = null;
								int __eval3 = 0;
								if (_taskPageHeader == null) {
									_taskPageHeader = new TaskPageHeader();
									DependencyInjectionHelper.inject (pageContext,_taskPageHeader);
								}

								// Set the pageContext on the tag

								_taskPageHeader.setPageContext( pageContext );
								// Link the tag to its parent
								//
								_taskPageHeader.setParent(_summaryTable);

								// set value:icon ==> setIcon

								_taskPageHeader.setIcon(
									Icon.ICON_RESOURCES_ALERT_DESTINATIONS // property icon
								);

								// set value:title ==> setTitle

								_taskPageHeader.setTitle(
									DestinationsText.TEXT_BROWSER_TITLE// property title
								);

								// set value:iconTitle ==> setIconTitle

								_taskPageHeader.setIconTitle(
									DestinationsText.ALERT_DESTINATIONS_GROUP// property iconTitle
								);

								// set value:description ==> setDescription

								_taskPageHeader.setDescription(
									DestinationsText.TEXT_BROWSER_DESC// property description
								);

								activeTag = _taskPageHeader;
								__eval3 = _taskPageHeader.doStartTag();

								if (_taskPageHeader.doEndTag() == Tag.SKIP_PAGE) { activeTag = null; releaseTags(pageContext, _taskPageHeader); return;
								} else {
									activeTag = _taskPageHeader.getParent();
									DependencyInjectionHelper.preDestroy(pageContext,_taskPageHeader);
									_taskPageHeader.release();
								}

							// end [compound] tag: _taskPageHeader

							bw.write(block7Bytes, block7);

							// begin [compound] tag: _resourceSearchFields

								ResourceSearchFields _resourceSearchFields = null;
								int __eval4 = 0;
								if (_resourceSearchFields == null) {
									_resourceSearchFields = new ResourceSearchFields();
									DependencyInjectionHelper.inject (pageContext,_resourceSearchFields);
								}

								// Set the pageContext on the tag

								_resourceSearchFields.setPageContext( pageContext );
								// Link the tag to its parent
								//
								_resourceSearchFields.setParent(_summaryTable);

								// set value:resourceSummaryForm ==> setResourceSummaryForm

								_resourceSearchFields.setResourceSummaryForm(form// property resourceSummaryForm
								);

								activeTag = _resourceSearchFields;
								__eval4 = _resourceSearchFields.doStartTag();

								if (_resourceSearchFields.doEndTag() == Tag.SKIP_PAGE) { activeTag = null; releaseTags(pageContext, _resourceSearchFields); return;
								} else {
									activeTag = _resourceSearchFields.getParent();
									DependencyInjectionHelper.preDestroy(pageContext,_resourceSearchFields);
									_resourceSearchFields.release();
								}

							// end [compound] tag: _resourceSearchFields

							bw.write(block8Bytes, block8);

							// begin [compound] tag: _element

								Element _element = null;
								int __eval5 = 0;
								if (_element == null) {
									_element = new Element();
									DependencyInjectionHelper.inject (pageContext,_element);
								}

								// Set the pageContext on the tag

								_element.setPageContext( pageContext );
								// Link the tag to its parent
								//
								_element.setParent(_summaryTable);

								// set value:type ==> setType

								_element.setType( (String) JspRuntimeUtils.convertType("newrowcell", String.class, "type"));
								// The newrowcell element wraps the table, and its body is handled
								// the same way as the summary table's body.
								activeTag = _element;
								__eval5 = _element.doStartTag();

								if (__eval5 != Tag.SKIP_BODY) {
									try {
										if (__eval5 == BodyTag.EVAL_BODY_BUFFERED) {
											out = pageContext.pushBody();
											bw = (ByteWriter) out;
											_element.setBodyContent( (BodyContent) out);
											_element.doInitBody ();
										}
										do {

											bw.write(block9Bytes, block9);

											// begin [compound] tag: _table

												SimpleTableTag _table = null;
												int __eval6 = 0;
												if (_table == null) {
													_table = new SimpleTableTag();
													DependencyInjectionHelper.inject (pageContext,_table);
												}

												// Set the pageContext on the tag

												_table.setPageContext( pageContext );
												// Link the tag to its parent
												//
												_table.setParent(_element);

												// set value:id ==> setId

												_table.setId(
													tableId     // property id
												);

												// set value:collection ==> setCollection

												_table.setCollection(
													mds     // property collection
												);
												// set value:sortLink ==> setSortLink

												_table.setSortLink(
													Actions.BROWSE_RESOURCES_PG_SORT     // property sortLink
												);

												// set value:nullOrEmptyString ==> setNullOrEmptyString

												_table.setNullOrEmptyString(
													Text.NO_DATA_ALERT_DESTINATION.get(request)      // property nullOrEmptyString
												);

												// set value:maxRows ==> setMaxRows

												_table.setMaxRows(Integer.valueOf(StringUtils.valueOf("15")));
												// set value:formName ==> setFormName

												_table.setFormName(
													formName  // property formName
												);

												// set value:toSubmitForm ==> setToSubmitForm

												_table.setToSubmitForm(Boolean.valueOf(StringUtils.valueOf("true")));
												// Before starting, the table is bound to mds, given
												// BROWSE_RESOURCES_PG_SORT as its sort link and the
												// NO_DATA_ALERT_DESTINATION text for an empty
												// collection, and receives 15 as maxRows plus
												// formName with toSubmitForm true.
												activeTag = _table;
												__eval6 = _table.doStartTag();

												if (__eval6 != Tag.SKIP_BODY) {
													try {
														if (__eval6 == BodyTag.EVAL_BODY_BUFFERED) {
															out = pageContext.pushBody();
															bw = (ByteWriter) out;
															_table.setBodyContent( (BodyContent) out);
															_table.doInitBody ();
														}
														do {

															// Three bodiless SimpleColumnTag children follow.
															// The first is a 1% column with an empty attribute
															// and the radio delegate. The other two are nameCol
															// and pathCol at 50% each, sorted ascending, using
															// the name and path delegates.
															bw.write(block10Bytes, block10);

															// begin [compound] tag: _column

																SimpleColumnTag _column = null;
																int __eval7 = 0;
																if (_column == null) {
																	_column = new SimpleColumnTag();
																	DependencyInjectionHelper.inject (pageContext,_column);
																}

																// Set the pageContext on the tag

																_column.setPageContext( pageContext );
																// Link the tag to its parent
																//
																_column.setParent(_table);

																// set value:attribute ==> setAttribute

																_column.setAttribute( (String) JspRuntimeUtils.convertType("", String.class, "attribute"));
																// set value:width ==> setWidth

																_column.setWidth( (String) JspRuntimeUtils.convertType("1%", String.class, "width"));

																// set value:delegate ==> setDelegate

																_column.setDelegate(
																	rdoDlg	// property delegate
																);

																activeTag = _column;
																__eval7 = _column.doStartTag();

																if (_column.doEndTag() == Tag.SKIP_PAGE) { activeTag = null; releaseTags(pageContext, _column); return;
																} else {
																	activeTag = _column.getParent();
																	DependencyInjectionHelper.preDestroy(pageContext,_column);
																	_column.release();
																}

															// end [compound] tag: _column

															bw.write(block10Bytes, block10);

															// begin [compound] tag: _column1

																SimpleColumnTag _column1 = null;
																int __eval8 = 0;
																if (_column1 == null) {
																	_column1 = new SimpleColumnTag();
																	DependencyInjectionHelper.inject (pageContext,_column1);
																}

																// Set the pageContext on the tag

																_column1.setPageContext( pageContext );
																// Link the tag to its parent
																//
																_column1.setParent(_table);

																// set value:attribute ==> setAttribute

																_column1.setAttribute( (String) JspRuntimeUtils.convertType("nameCol", String.class, "attribute"));
																// set value:width ==> setWidth

																_column1.setWidth( (String) JspRuntimeUtils.convertType("50%", String.class, "width"));

																// set value:delegate ==> setDelegate

																_column1.setDelegate(
																	nameDlg	// property delegate
																);

																// set value:sorting ==> setSorting

																_column1.setSorting( (String) JspRuntimeUtils.convertType("asc", String.class, "sorting"));

																activeTag = _column1;
																__eval8 = _column1.doStartTag();

																if (_column1.doEndTag() == Tag.SKIP_PAGE) { activeTag = null; releaseTags(pageContext, _column1); return;
																} else {
																	activeTag = _column1.getParent();
																	DependencyInjectionHelper.preDestroy(pageContext,_column1);
																	_column1.release();
																}

															// end [compound] tag: _column1

															bw.write(block10Bytes, block10);

															// begin [compound] tag: _column2

																SimpleColumnTag _column2 = null;
																int __eval9 = 0;
																if (_column2 == null) {
																	_column2 = new SimpleColumnTag();
																	DependencyInjectionHelper.inject (pageContext,_column2);
																}

																// Set the pageContext on the tag

																_column2.setPageContext( pageContext );
																// Link the tag to its parent
																//
																_column2.setParent(_table);

																// set value:attribute ==> setAttribute

																_column2.setAttribute( (String) JspRuntimeUtils.convertType("pathCol", String.class, "attribute"));
																// set value:width ==> setWidth

																_column2.setWidth( (String) JspRuntimeUtils.convertType("50%", String.class, "width"));
																// set value:delegate ==> setDelegate

																_column2.setDelegate(
																	pathDlg	// property delegate
																);

																// set value:sorting ==> setSorting

																_column2.setSorting( (String) JspRuntimeUtils.convertType("asc", String.class, "sorting"));

																activeTag = _column2;
																__eval9 = _column2.doStartTag();

																if (_column2.doEndTag() == Tag.SKIP_PAGE) { activeTag = null; releaseTags(pageContext, _column2); return;
																} else {
																	activeTag = _column2.getParent();
																	DependencyInjectionHelper.preDestroy(pageContext,_column2);
																	_column2.release();
																}

															// end [compound] tag: _column2

															bw.write(block11Bytes, block11);
														} while (_table.doAfterBody()==BodyTag.EVAL_BODY_AGAIN);
													} finally  {
														// The buffered body is popped in finally, so out and
														// bw return to the enclosing writer even if the body
														// throws; this happens only when a body was pushed.
														if (__eval6 == BodyTag.EVAL_BODY_BUFFERED) {
															out = pageContext.popBody();
															bw = (ByteWriter) out;
														}
													}

												}

												if (_table.doEndTag() == Tag.SKIP_PAGE) { activeTag = null; releaseTags(pageContext, _table); return;
												} else {
													activeTag = _table.getParent();
													DependencyInjectionHelper.preDestroy(pageContext,_table);
													_table.release();
												}

											// end [compound] tag: _table

											bw.write(block8Bytes, block8);
										} while (_element.doAfterBody()==BodyTag.EVAL_BODY_AGAIN);
									} finally  {
										if (__eval5 == BodyTag.EVAL_BODY_BUFFERED) {
											out = pageContext.popBody();
											bw = (ByteWriter) out;
										}
									}

								}

								if (_element.doEndTag() == Tag.SKIP_PAGE) { activeTag = null; releaseTags(pageContext, _element); return;
								} else {
									activeTag = _element.getParent();
									DependencyInjectionHelper.preDestroy(pageContext,_element);
									_element.release();
								}

							// end [compound] tag: _element

							bw.write(block12Bytes, block12);

							// begin [compound] tag: _summaryButtons
							if (renderActionButtons(request, response, pageContext, activeTag, _summaryTable)) {
								// renderActionButtons returns true when the button tag asked to
								// skip the page, and the page stops here like any other SKIP_PAGE.
								// It reads the current writer from pageContext, so its output
								// lands in whatever body is pushed at this point.
								return;
							}
							// end [compound] tag: _summaryButtons

							bw.write(block13Bytes, block13);
							// The second script addresses the radio by inputName and the control
							// by the rewritten name select. Text.BROWSER_SELECT supplies the title
							// that is set while a radio value is present.
							out.print(String.valueOf( formName));
							bw.write(block3Bytes, block3);
							out.print(String.valueOf( inputName ));
							bw.write(block14Bytes, block14);
							out.print(String.valueOf( formName));
							bw.write(block3Bytes, block3);
							out.print(String.valueOf( Utils.rewriteName(pageContext, "select")));
							bw.write(block15Bytes, block15);
							out.print(String.valueOf( Text.BROWSER_SELECT.get(request)));
							bw.write(block16Bytes, block16);
							out.print(String.valueOf( formName));
							bw.write(block3Bytes, block3);
							out.print(String.valueOf( Utils.rewriteName(pageContext, "select")));
							bw.write(block17Bytes, block17);
							out.print(String.valueOf( formName));
							bw.write(block18Bytes, block18);
							out.print(String.valueOf( inputName ));
							bw.write(block18Bytes, block18);
							// Row id format for tableId, used as the third argument of
							// hiliteSelectedTableRow.
							out.print(String.valueOf( Table.getTableRowIdFormat(tableId)));
							bw.write(block19Bytes, block19);
						} while (_summaryTable.doAfterBody()==BodyTag.EVAL_BODY_AGAIN);
					} finally  {
						if (__eval2 == BodyTag.EVAL_BODY_BUFFERED) {
							out = pageContext.popBody();
							bw = (ByteWriter) out;
						}
					}

				}

				if (_summaryTable.doEndTag() == Tag.SKIP_PAGE) { activeTag = null; releaseTags(pageContext, _summaryTable); return;
				} else {
					activeTag = _summaryTable.getParent();
					DependencyInjectionHelper.preDestroy(pageContext,_summaryTable);
					_summaryTable.release();
				}

			// end [compound] tag: _summaryTable

			bw.write(block1Bytes, block1);
			// begin [compound] tag: _pageEnd
			if (renderPageEnd(request, response, pageContext, activeTag, null)) {
				// PageEnd is rendered last with no parent; a true result means its doEndTag
				// returned SKIP_PAGE and the handler chain was already released.
				return;
			}
			// end [compound] tag: _pageEnd
		}
		catch (Throwable throwable) {
			// SkipPageException only signals that output should stop, so it ends the page without
			// error handling; any other throwable is processed below.
			if (!(throwable instanceof SkipPageException)){
				// Pops every pushed body until out is back at the outermost writer, so error
				// output does not go into an abandoned buffer.
				while (out != null && out != topOut) {
					out = pageContext.popBody();
				}
				// Releases the innermost open tag and its ancestors; activeTag is null when no tag
				// was open, and releaseTags accepts null.
				releaseTags(pageContext, activeTag);
				// Hands the throwable to the page context, which forwards to the page's error
				// handling or rethrows it.
				pageContext.handlePageException(throwable);
			}
		}
	}

	/**
	 * Creates, configures and runs a bodyless BrowserActionButtons tag under parent with disabled
	 * set to true; the page's later script toggles the select control's disabled flag. Returns
	 * true only when doEndTag asks to skip the page, after releasing the tag chain; otherwise it
	 * disposes the handler and returns false.
	 */
	private boolean renderActionButtons(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, SummaryTableFormTag parent) throws Throwable {			
		JspWriter out = pageContext.getOut();
		ByteWriter bw = (ByteWriter)out;

		BrowserActionButtons _summaryButtons = null;
		int __eval = 0;
		if (_summaryButtons == null) {
			_summaryButtons = new BrowserActionButtons();
			DependencyInjectionHelper.inject(pageContext,_summaryButtons);
		}

		// Set the pageContext on the tag

		_summaryButtons.setPageContext( pageContext );
		// The parent link ties the buttons to the summary table, so on SKIP_PAGE releaseTags also
		// releases the table.
		_summaryButtons.setParent(parent);

		// value:disabled ==> setDisabled
		_summaryButtons.setDisabled( (String) JspRuntimeUtils.convertType("true", String.class, "disabled"));
		__eval = _summaryButtons.doStartTag();

		if (_summaryButtons.doEndTag() == Tag.SKIP_PAGE) { releaseTags(pageContext,_summaryButtons); return true;
		} else {
			DependencyInjectionHelper.preDestroy(pageContext,_summaryButtons);
			_summaryButtons.release();
		}
		return false;
	}

	/**
	 * Runs a PageEnd tag with no parent and no attributes. It follows the same return rule as
	 * renderActionButtons: true means SKIP_PAGE was returned and the handler was released.
	 */
	private boolean renderPageEnd(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, JspTag parent) throws Throwable {			
		JspWriter out = pageContext.getOut();
		ByteWriter bw = (ByteWriter)out;

		PageEnd _pageEnd = null;
		int __eval = 0;
		if (_pageEnd == null) {
			_pageEnd = new PageEnd();
			DependencyInjectionHelper.inject(pageContext,_pageEnd);
		}

		// Set the pageContext on the tag

		_pageEnd.setPageContext( pageContext );
		_pageEnd.setParent(null);

		__eval = _pageEnd.doStartTag();

		if (_pageEnd.doEndTag() == Tag.SKIP_PAGE) { releaseTags(pageContext,_pageEnd); return true;
		} else {
			DependencyInjectionHelper.preDestroy(pageContext,_pageEnd);
			_pageEnd.release();
		}
		return false;
	}

}
