/*
 * Renders an HTML popup page where the user picks one provider from a table; the pick is handed
 * back to the opener window through an inline script. The service method reads a
 * ResourceSummaryForm from the session. It chooses the search result list or the full list,
 * depending on whether a name or path search term is set. It then drives a fixed nesting of tag
 * handlers: page start; a summary form holding a header, search fields, a table with radio, name
 * and path columns, and action buttons; then page end. Static text chunks are written between the
 * tag calls. activeTag tracks the innermost live tag so the error path can release the tag chain
 * and pop any pushed body buffers.
 */
package jsp_servlet._jsp._choosers._providers;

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
import com.bea.alsb.console.providers.ProviderActions;
import com.bea.alsb.console.providers.ProviderText;
import com.bea.alsb.console.providers.ProviderUIHelper;
import com.bea.alsb.console.resources.UIHelper;
import com.bea.alsb.console.taglibs.core.ResourceSearchFields;
import com.bea.wli.config.Ref;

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
import weblogic.jsp.internal.jsp.utils.SMAPUtils;
import weblogic.servlet.jsp.ByteWriter;
import weblogic.servlet.jsp.DependencyInjectionHelper;
import weblogic.servlet.jsp.ExpressionInterceptor;
import weblogic.servlet.jsp.JspBase;
import weblogic.servlet.jsp.StaleChecker;
import weblogic.servlet.jsp.StaleIndicator;
import weblogic.utils.StringUtils;

public final class __providersbrowser extends JspBase implements StaleIndicator {

	/**
	 * Walks from the given tag up through its parents. It runs preDestroy on each tag and calls
	 * release on classic Tag handlers. Exceptions from release are swallowed, so one failing tag
	 * does not stop the rest of the chain from being released. A null start tag does nothing.
	 */
	private static void _releaseTags(PageContext pageContext, JspTag activeTag) {
		while (activeTag != null) {
			DependencyInjectionHelper.preDestroy(pageContext, activeTag);
			if (activeTag instanceof Tag) {
				Tag tag = (Tag) activeTag;
				// The parent is read before release, so the walk can go on even if release resets
				// the tag's fields.
				activeTag = ((Tag) activeTag).getParent();
				try {
					tag.release();
				} catch (Exception e) {
					// ignore release failures
				}
			} else {
				// A SimpleTag has no release method, so only preDestroy applies before moving to
				// the parent.
				activeTag = ((SimpleTag) activeTag).getParent();
			}
		}
	}

	/**
	 * Cleans up one tag after its own cycle. Unlike _releaseTags it does not walk up to parents,
	 * and it lets an exception from release propagate.
	 */
	private static void _releaseTagDIHelper(PageContext pageContext, JspTag tag) {
		DependencyInjectionHelper.preDestroy(pageContext, tag);
		if (tag instanceof Tag) {
			((Tag) tag).release();
		}
	}

	/**
	 * The servlet context is cast to StaleChecker so the container can learn whether this page
	 * must be reloaded.
	 */
	public boolean _isStale() {
		boolean _stale = _staticIsStale((StaleChecker) getServletConfig().getServletContext());
		return _stale;
	}

	public static boolean _staticIsStale(StaleChecker checker) {
		// The checker decides staleness from the resource path together with the stored timestamp,
		// release string and time zone passed here.
		if (checker.isResourceStale("/jsp/choosers/providers/ProvidersBrowser.jsp", 1454228773000L, "12.2.1.4.0", "PST8PDT")) return true;
		return false;
	}

	/**
	 * Starts as a no-op interceptor so the field is usable before init. _jspInit replaces it with
	 * the interceptor configured for this servlet.
	 */
	private ExpressionInterceptor expressionInterceptor = JspRuntimeUtils.getNonOperExpressionInterceptor();

	protected void _jspInit() {
		expressionInterceptor = JspRuntimeUtils.getExpressionInterceptor(this.getServletConfig());
	}

	/**
	 * Set to false if UTF-8 encoding ever fails in _getBytes. The service method passes this flag
	 * to the writer together with the encoding name.
	 */
	private static boolean encodedBytesOk = true;
	private static final String originalEncoding = "UTF-8".intern();
	/**
	 * Encodes a static chunk as UTF-8 once, at class load. On failure it returns null and records
	 * the failure in encodedBytesOk instead of throwing, so class loading still succeeds.
	 */
	private static byte[] _getBytes(String str) {
		try {
			return str.getBytes(originalEncoding);
		} catch (UnsupportedEncodingException ex) {
			encodedBytesOk = false;
		}
		return null;
	}
	/**
	 * Each static chunk is kept twice, as a string and as its UTF-8 bytes, and every write passes
	 * both.
	 */
	private static String block0 = "\n";
	private static final byte[] block0Bytes = _getBytes(block0);
	private static String block1 = "\n\n";
	private static final byte[] block1Bytes = _getBytes(block1);
	/**
	 * Chunks 2 to 5 form a script. Its handler reads the selected radio value from the named form.
	 * If a value is set, it closes the popup and calls the opener's onSelectProvider with the
	 * browser id and that value. The form name, input name and id are printed between the chunks.
	 */
	private static String block2 = "\n<script>\n    // Default js function implementation for onSubmit the page\n    function _onSelectResource() {\n        var ip = document.forms['";
	private static final byte[] block2Bytes = _getBytes(block2);
	private static String block3 = "'].";
	private static final byte[] block3Bytes = _getBytes(block3);
	private static String block4 = ";\n        var _selectedRef = getRdoValue(ip);\n        if (_selectedRef) {\n            closePopupAndWindow();\n            opener.onSelectProvider(\"";
	private static final byte[] block4Bytes = _getBytes(block4);
	private static String block5 = "\", _selectedRef);\n        }\n        return false;\n    }\n</script>\n";
	private static final byte[] block5Bytes = _getBytes(block5);
	private static String block6 = "\n\n    <!-- Header details -->\n    ";
	private static final byte[] block6Bytes = _getBytes(block6);
	private static String block7 = "\n    <!-- Search fields -->\n    ";
	private static final byte[] block7Bytes = _getBytes(block7);
	private static String block8 = "\n    ";
	private static final byte[] block8Bytes = _getBytes(block8);
	private static String block9 = "\n    <!--  table of service accounts  -->\n    ";
	private static final byte[] block9Bytes = _getBytes(block9);
	private static String block10 = "\n\n        ";
	private static final byte[] block10Bytes = _getBytes(block10);
	private static String block11 = "\n\n    ";
	private static final byte[] block11Bytes = _getBytes(block11);
	private static String block12 = "\n    <!-- Action buttons for browser -->\n    ";
	private static final byte[] block12Bytes = _getBytes(block12);
	/**
	 * Chunks 13 to 19 build a script that enables the select control only when a radio is checked
	 * and sets its title. The script then runs that check once and calls hiliteSelectedTableRow
	 * with the form name, input name and row id format.
	 */
	private static String block13 = "\n\n    <script>\n        function enableOrDisableBrowserSubmitButton(){\n            var ipRdoName = document.forms['";
	private static final byte[] block13Bytes = _getBytes(block13);
	private static String block14 = ";\n            // enable radio button, if resrource is selected\n            if(getRdoValue(ipRdoName)){\n                document.forms['";
	private static final byte[] block14Bytes = _getBytes(block14);
	private static String block15 = ".disabled = false;\n                var selectButton = document.getElementById(\"browser.select.button\");\n                if(selectButton){\n                    selectButton.title = '";
	private static final byte[] block15Bytes = _getBytes(block15);
	private static String block16 = "';\n                }\n            } else {\n                document.forms['";
	private static final byte[] block16Bytes = _getBytes(block16);
	private static String block17 = ".disabled = true;\n            }\n        }\n        enableOrDisableBrowserSubmitButton();\n        hiliteSelectedTableRow('";
	private static final byte[] block17Bytes = _getBytes(block17);
	private static String block18 = "', '";
	private static final byte[] block18Bytes = _getBytes(block18);
	private static String block19 = "');\n    </script>\n";
	private static final byte[] block19Bytes = _getBytes(block19);
	private static JspFunctionMapper functionMapper = JspFunctionMapper.getInstance();

	public void _jspService(HttpServletRequest request, HttpServletResponse response)
		throws ServletException, IOException {
		ServletConfig config = this.getServletConfig();
		config.getServletContext();
		JspTag activeTag = null;
		Object page = this;
		JspFactory _jspxFactory = JspFactory.getDefaultFactory();
		// Asks for a page context with session support, an 8192-byte buffer and autoflush on; the
		// null argument means no error page URL.
		PageContext pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);

		response.setHeader("Content-Type", "text/html;charset=UTF-8");
		Object _OUT_RAW = pageContext.getOut();
		// The writer is cast to ByteWriter so prebuilt byte chunks can be written directly.
		// _INITIAL_OUT remembers this base writer, so the error path can tell when every pushed
		// body has been popped.
		ByteWriter _OUT = (ByteWriter) _OUT_RAW;
		_OUT.setInitCharacterEncoding(originalEncoding, encodedBytesOk);
		Object _INITIAL_OUT = _OUT_RAW;
		// Creates a session if none exists, because the form is read from the session below.
		HttpSession session = request.getSession(true);

		try {
			response.setContentType("text/html;charset=UTF-8");
			_OUT.write(block0Bytes, block0);
			_OUT.write(block1Bytes, block1);
			_OUT.write(block0Bytes, block0);
			_OUT.write(block0Bytes, block0);
			_OUT.write(block0Bytes, block0);
			_OUT.write(block1Bytes, block1);

			// The form must already be in the session under this key. If it is missing, form is
			// null and the next line throws; the catch block then passes the error to
			// handlePageException.
			ResourceSummaryForm form = (ResourceSummaryForm) session.getAttribute("ProvidersBrowserForm");
			String id = form.getBrowserId();
			// prepare data to process for list and search result
			List<Ref> refs = null;
			// Because && binds tighter than ||, each field's null check pairs with its own blank
			// check. Example: srname " abc " trims to non-empty, so the search list is used.
			// Example: srname null and srpath "   " both count as empty, so the full ref list is
			// used.
			if (form.getSrname() != null && form.getSrname().trim().length() > 0 || form.getSrpath() != null && form.getSrpath().trim().length() > 0) {
				refs = form.getSearchRefList();
			} else {
				refs = form.getRefList();
			}

			String tableId = "browse_providers";
			// Both delegates receive the row count up front, so refs must be non-null here. The
			// radio delegate also gets the table id and the form's current resource name.
			SimpleTableColumn.Delegate rdoDlg = new ProviderUIHelper.ProviderSummaryDelegateRadioButton(refs.size(), tableId, form.getResourcename());
			SimpleTableColumn.Delegate pathDlg = new UIHelper.ResourceDelegatePath(refs.size());

			// The rewritten name is printed into both inline scripts, which use it to read the
			// radio group from searchform.
			String inputName = Utils.rewriteName(pageContext, "resourcename");

			_OUT.write(block1Bytes, block1);

			// The null check always creates a fresh handler. Every tag here follows the same
			// pattern: create, inject, set context, parent and attributes, run the cycle, then
			// release it in finally.
			PageStart pageStartTag = null;
			int __result0 = 0;
			if (pageStartTag == null) {
				pageStartTag = new PageStart();
				DependencyInjectionHelper.inject(pageContext, pageStartTag);
			}
			pageStartTag.setPageContext(pageContext);
			pageStartTag.setParent(null);
			pageStartTag.setBrowserTitle(ProviderText.PROVIDER_BROWSER_TITLE);
			activeTag = pageStartTag;
			try {
				__result0 = pageStartTag.doStartTag();
				// A SKIP_PAGE end result stops the whole page. activeTag is cleared so the catch
				// block will not release the chain a second time; then the chain is released and
				// the method returns.
				if (pageStartTag.doEndTag() == Tag.SKIP_PAGE) {
					activeTag = null;
					_releaseTags(pageContext, pageStartTag);
					return;
				}
			} finally {
				// Runs whether or not the cycle threw. It resets activeTag to the parent, null
				// here, and releases this tag.
				activeTag = pageStartTag.getParent();
				_releaseTagDIHelper(pageContext, pageStartTag);
			}

			_OUT.write(block2Bytes, block2);
			((JspWriter) _OUT_RAW).print(expressionInterceptor.intercept(String.valueOf("searchform"), pageContext, ExpressionInterceptor.Type.Scripting));
			_OUT.write(block3Bytes, block3);
			((JspWriter) _OUT_RAW).print(expressionInterceptor.intercept(String.valueOf(inputName), pageContext, ExpressionInterceptor.Type.Scripting));
			_OUT.write(block4Bytes, block4);
			((JspWriter) _OUT_RAW).print(expressionInterceptor.intercept(String.valueOf(id), pageContext, ExpressionInterceptor.Type.Scripting));
			_OUT.write(block5Bytes, block5);

			SummaryTableFormTag summaryTableTag = null;
			int __result2 = 0;
			if (summaryTableTag == null) {
				summaryTableTag = new SummaryTableFormTag();
				DependencyInjectionHelper.inject(pageContext, summaryTableTag);
			}
			summaryTableTag.setPageContext(pageContext);
			summaryTableTag.setParent(null);
			// The form posts to the browse task under the name searchform, which the scripts and
			// table refer to. Initial focus goes to the rewritten srname field.
			summaryTableTag.setAction(ProviderActions.BROWSE_PROVIDERS_TASK);
			summaryTableTag.setName("searchform");
			summaryTableTag.setInitialFocus(Utils.rewriteName(pageContext, "srname"));
			summaryTableTag.setStyleClass((String) JspRuntimeUtils.convertType("canvas-browser", String.class, "styleClass"));
			summaryTableTag.setSummaryTitle(ProviderText.PROVIDERS_SUMMARY_TITLE);
			activeTag = summaryTableTag;
			try {
				__result2 = summaryTableTag.doStartTag();
				// The body runs unless doStartTag returns SKIP_BODY. For EVAL_BODY_BUFFERED a body
				// content is pushed, so everything written in the loop lands in the tag's buffer
				// instead of the page.
				if (__result2 != Tag.SKIP_BODY) {
					try {
						if (__result2 == BodyTag.EVAL_BODY_BUFFERED) {
							// start the buffering
							_OUT_RAW = pageContext.pushBody();
							_OUT = (ByteWriter) _OUT_RAW;
							summaryTableTag.setBodyContent((BodyContent) _OUT_RAW);
							summaryTableTag.doInitBody();
						}
						// The body repeats while doAfterBody returns EVAL_BODY_AGAIN, and each
						// pass creates its nested tags anew.
						do {
							_OUT.write(block6Bytes, block6);

							TaskPageHeader taskHeaderTag = null;
							int __result3 = 0;
							if (taskHeaderTag == null) {
								taskHeaderTag = new TaskPageHeader();
								DependencyInjectionHelper.inject(pageContext, taskHeaderTag);
							}
							taskHeaderTag.setPageContext(pageContext);
							// Children take summaryTableTag as parent, which is what activeTag
							// falls back to after each child ends.
							taskHeaderTag.setParent(summaryTableTag);
							taskHeaderTag.setIcon(Icon.ICON_SERVICE_KEY_PROVIDER);
							taskHeaderTag.setTitle(ProviderText.PROVIDER_BROWSER_TITLE);
							taskHeaderTag.setIconTitle(ProviderText.PROVIDER_LABEL);
							taskHeaderTag.setDescription(ProviderText.PROVIDER_BROWSER_DESC);
							activeTag = taskHeaderTag;
							try {
								__result3 = taskHeaderTag.doStartTag();
								if (taskHeaderTag.doEndTag() == Tag.SKIP_PAGE) {
									activeTag = null;
									_releaseTags(pageContext, taskHeaderTag);
									return;
								}
							} finally {
								activeTag = taskHeaderTag.getParent();
								_releaseTagDIHelper(pageContext, taskHeaderTag);
							}

							_OUT.write(block7Bytes, block7);

							ResourceSearchFields searchFieldsTag = null;
							int __result5 = 0;
							if (searchFieldsTag == null) {
								searchFieldsTag = new ResourceSearchFields();
								DependencyInjectionHelper.inject(pageContext, searchFieldsTag);
							}
							searchFieldsTag.setPageContext(pageContext);
							searchFieldsTag.setParent(summaryTableTag);
							// The search fields render from the same form whose srname and srpath
							// chose the list above.
							searchFieldsTag.setResourceSummaryForm(form);
							activeTag = searchFieldsTag;
							try {
								__result5 = searchFieldsTag.doStartTag();
								if (searchFieldsTag.doEndTag() == Tag.SKIP_PAGE) {
									activeTag = null;
									_releaseTags(pageContext, searchFieldsTag);
									return;
								}
							} finally {
								activeTag = searchFieldsTag.getParent();
								_releaseTagDIHelper(pageContext, searchFieldsTag);
							}

							_OUT.write(block8Bytes, block8);

							Element elementTag = null;
							int __result7 = 0;
							if (elementTag == null) {
								elementTag = new Element();
								DependencyInjectionHelper.inject(pageContext, elementTag);
							}
							elementTag.setPageContext(pageContext);
							elementTag.setParent(summaryTableTag);
							elementTag.setType((String) JspRuntimeUtils.convertType("newrowcell", String.class, "type"));
							activeTag = elementTag;
							try {
								__result7 = elementTag.doStartTag();
								if (__result7 != Tag.SKIP_BODY) {
									try {
										if (__result7 == BodyTag.EVAL_BODY_BUFFERED) {
											// start the buffering
											_OUT_RAW = pageContext.pushBody();
											_OUT = (ByteWriter) _OUT_RAW;
											elementTag.setBodyContent((BodyContent) _OUT_RAW);
											elementTag.doInitBody();
										}
										do {
											_OUT.write(block9Bytes, block9);

											SimpleTableTag simpleTableTag = null;
											int __result9 = 0;
											if (simpleTableTag == null) {
												simpleTableTag = new SimpleTableTag();
												DependencyInjectionHelper.inject(pageContext, simpleTableTag);
											}
											simpleTableTag.setPageContext(pageContext);
											simpleTableTag.setParent(elementTag);
											simpleTableTag.setId(tableId);
											// The table iterates refs with at most 15 rows per
											// page. Its empty-data text is fetched for this
											// request, and sort links use the provider sort
											// action. The table is tied to searchform with form
											// submission turned on.
											simpleTableTag.setCollection(refs);
											simpleTableTag.setNullOrEmptyString(Text.NO_DATA_PROXY_SERVICE_PROVIDER.get(request));
											simpleTableTag.setSortLink(ProviderActions.BROWSE_PROVIDERS_PG_SORT);
											simpleTableTag.setMaxRows(Integer.valueOf(StringUtils.valueOf("15")));
											simpleTableTag.setFormName("searchform");
											simpleTableTag.setToSubmitForm(Boolean.valueOf(StringUtils.valueOf("true")));
											activeTag = simpleTableTag;
											try {
												__result9 = simpleTableTag.doStartTag();
												if (__result9 != Tag.SKIP_BODY) {
													try {
														if (__result9 == BodyTag.EVAL_BODY_BUFFERED) {
															// start the buffering
															_OUT_RAW = pageContext.pushBody();
															_OUT = (ByteWriter) _OUT_RAW;
															simpleTableTag.setBodyContent((BodyContent) _OUT_RAW);
															simpleTableTag.doInitBody();
														}
														do {
															_OUT.write(block10Bytes, block10);

															// Three columns follow: a 1% radio column driven by
															// rdoDlg, a 49% name column, and a 50% path column
															// driven by pathDlg. The widths add up to 100%.
															SimpleColumnTag radioColumnTag = null;
															int __result11 = 0;
															if (radioColumnTag == null) {
																radioColumnTag = new SimpleColumnTag();
																DependencyInjectionHelper.inject(pageContext, radioColumnTag);
															}
															radioColumnTag.setPageContext(pageContext);
															radioColumnTag.setParent(simpleTableTag);
															radioColumnTag.setAttribute((String) JspRuntimeUtils.convertType("", String.class, "attribute"));
															radioColumnTag.setWidth((String) JspRuntimeUtils.convertType("1%", String.class, "width"));
															radioColumnTag.setDelegate(rdoDlg);
															activeTag = radioColumnTag;
															try {
																__result11 = radioColumnTag.doStartTag();
																if (radioColumnTag.doEndTag() == Tag.SKIP_PAGE) {
																	activeTag = null;
																	_releaseTags(pageContext, radioColumnTag);
																	return;
																}
															} finally {
																activeTag = radioColumnTag.getParent();
																_releaseTagDIHelper(pageContext, radioColumnTag);
															}

															_OUT.write(block10Bytes, block10);

															SimpleColumnTag nameColumnTag = null;
															int __result13 = 0;
															if (nameColumnTag == null) {
																nameColumnTag = new SimpleColumnTag();
																DependencyInjectionHelper.inject(pageContext, nameColumnTag);
															}
															nameColumnTag.setPageContext(pageContext);
															nameColumnTag.setParent(simpleTableTag);
															nameColumnTag.setAttribute(ProviderText.PROVIDER_NAME.get(request));
															nameColumnTag.setWidth((String) JspRuntimeUtils.convertType("49%", String.class, "width"));
															// Name cells use the getter name getLocalName, with
															// the localized provider name as the header, and
															// sort ascending.
															nameColumnTag.setGetter((String) JspRuntimeUtils.convertType("getLocalName", String.class, "getter"));
															nameColumnTag.setSorting((String) JspRuntimeUtils.convertType("asc", String.class, "sorting"));
															activeTag = nameColumnTag;
															try {
																__result13 = nameColumnTag.doStartTag();
																if (nameColumnTag.doEndTag() == Tag.SKIP_PAGE) {
																	activeTag = null;
																	_releaseTags(pageContext, nameColumnTag);
																	return;
																}
															} finally {
																activeTag = nameColumnTag.getParent();
																_releaseTagDIHelper(pageContext, nameColumnTag);
															}

															_OUT.write(block10Bytes, block10);

															SimpleColumnTag pathColumnTag = null;
															int __result15 = 0;
															if (pathColumnTag == null) {
																pathColumnTag = new SimpleColumnTag();
																DependencyInjectionHelper.inject(pageContext, pathColumnTag);
															}
															pathColumnTag.setPageContext(pageContext);
															pathColumnTag.setParent(simpleTableTag);
															pathColumnTag.setAttribute((String) JspRuntimeUtils.convertType("", String.class, "attribute"));
															pathColumnTag.setWidth((String) JspRuntimeUtils.convertType("50%", String.class, "width"));
															pathColumnTag.setDelegate(pathDlg);
															pathColumnTag.setSorting((String) JspRuntimeUtils.convertType("asc", String.class, "sorting"));
															activeTag = pathColumnTag;
															try {
																__result15 = pathColumnTag.doStartTag();
																if (pathColumnTag.doEndTag() == Tag.SKIP_PAGE) {
																	activeTag = null;
																	_releaseTags(pageContext, pathColumnTag);
																	return;
																}
															} finally {
																activeTag = pathColumnTag.getParent();
																_releaseTagDIHelper(pageContext, pathColumnTag);
															}

															_OUT.write(block11Bytes, block11);
														} while (simpleTableTag.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
													} finally {
														// Pops the body pushed for this tag on every exit
														// from the loop, including exceptions, so later
														// writes go to the enclosing writer again.
														if (__result9 == BodyTag.EVAL_BODY_BUFFERED) {
															// end the buffering
															_OUT_RAW = pageContext.popBody();
															_OUT = (ByteWriter) _OUT_RAW;
														}
													}
												}
												if (simpleTableTag.doEndTag() == Tag.SKIP_PAGE) {
													activeTag = null;
													_releaseTags(pageContext, simpleTableTag);
													return;
												}
											} finally {
												activeTag = simpleTableTag.getParent();
												_releaseTagDIHelper(pageContext, simpleTableTag);
											}

											_OUT.write(block8Bytes, block8);
										} while (elementTag.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
									} finally {
										if (__result7 == BodyTag.EVAL_BODY_BUFFERED) {
											// end the buffering
											_OUT_RAW = pageContext.popBody();
											_OUT = (ByteWriter) _OUT_RAW;
										}
									}
								}
								if (elementTag.doEndTag() == Tag.SKIP_PAGE) {
									activeTag = null;
									_releaseTags(pageContext, elementTag);
									return;
								}
							} finally {
								activeTag = elementTag.getParent();
								_releaseTagDIHelper(pageContext, elementTag);
							}

							_OUT.write(block12Bytes, block12);

							// Renders the action buttons under summaryTableTag. A true result
							// means an end tag returned SKIP_PAGE and already released its chain,
							// so rendering stops.
							if (__jsp_tag_0(request, response, pageContext, activeTag, summaryTableTag))
								return;

							_OUT.write(block13Bytes, block13);
							((JspWriter) _OUT_RAW).print(expressionInterceptor.intercept(String.valueOf("searchform"), pageContext, ExpressionInterceptor.Type.Scripting));
							_OUT.write(block3Bytes, block3);
							((JspWriter) _OUT_RAW).print(expressionInterceptor.intercept(String.valueOf(inputName), pageContext, ExpressionInterceptor.Type.Scripting));
							_OUT.write(block14Bytes, block14);
							((JspWriter) _OUT_RAW).print(expressionInterceptor.intercept(String.valueOf("searchform"), pageContext, ExpressionInterceptor.Type.Scripting));
							_OUT.write(block3Bytes, block3);
							((JspWriter) _OUT_RAW).print(expressionInterceptor.intercept(String.valueOf(Utils.rewriteName(pageContext, "select")), pageContext, ExpressionInterceptor.Type.Scripting));
							_OUT.write(block15Bytes, block15);
							((JspWriter) _OUT_RAW).print(expressionInterceptor.intercept(String.valueOf(Text.BROWSER_SELECT.get(request)), pageContext, ExpressionInterceptor.Type.Scripting));
							_OUT.write(block16Bytes, block16);
							((JspWriter) _OUT_RAW).print(expressionInterceptor.intercept(String.valueOf("searchform"), pageContext, ExpressionInterceptor.Type.Scripting));
							_OUT.write(block3Bytes, block3);
							((JspWriter) _OUT_RAW).print(expressionInterceptor.intercept(String.valueOf(Utils.rewriteName(pageContext, "select")), pageContext, ExpressionInterceptor.Type.Scripting));
							_OUT.write(block17Bytes, block17);
							((JspWriter) _OUT_RAW).print(expressionInterceptor.intercept(String.valueOf("searchform"), pageContext, ExpressionInterceptor.Type.Scripting));
							_OUT.write(block18Bytes, block18);
							((JspWriter) _OUT_RAW).print(expressionInterceptor.intercept(String.valueOf(inputName), pageContext, ExpressionInterceptor.Type.Scripting));
							_OUT.write(block18Bytes, block18);
							((JspWriter) _OUT_RAW).print(expressionInterceptor.intercept(String.valueOf(Table.getTableRowIdFormat(tableId)), pageContext, ExpressionInterceptor.Type.Scripting));
							_OUT.write(block19Bytes, block19);
						} while (summaryTableTag.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
					} finally {
						if (__result2 == BodyTag.EVAL_BODY_BUFFERED) {
							// end the buffering
							_OUT_RAW = pageContext.popBody();
							_OUT = (ByteWriter) _OUT_RAW;
						}
					}
				}
				if (summaryTableTag.doEndTag() == Tag.SKIP_PAGE) {
					activeTag = null;
					_releaseTags(pageContext, summaryTableTag);
					return;
				}
			} finally {
				activeTag = summaryTableTag.getParent();
				_releaseTagDIHelper(pageContext, summaryTableTag);
			}

			_OUT.write(block0Bytes, block0);

			// After the form closes, the page end tag runs with no parent. Either result leads to
			// return; true only means rendering stopped early.
			if (_jsp__tag0(request, response, pageContext, activeTag, null)) {
				return;
			}
			return;
		}
		catch (Throwable t) {
			// Rewrites the stack trace through the SMAP loaded for this class before it is
			// reported.
			t.setStackTrace(SMAPUtils.loadSMAP(this.getClass()).processStackTrace(t.getStackTrace()));
			// A SkipPageException ends the page without popping bodies, releasing tags or
			// reporting an error.
			if (!(t instanceof SkipPageException)) {
				// ensure pushed body is popped
				while (_OUT_RAW != null && _OUT_RAW != _INITIAL_OUT) {
					_OUT_RAW = pageContext.popBody();
				}
				// release the tags still active
				_releaseTags(pageContext, activeTag);

				pageContext.handlePageException(t);
			}
			return;
		}
		finally {
			// Runs on every exit, including SKIP_PAGE returns and errors, so the page context is
			// always handed back to the factory.
			_jspxFactory.releasePageContext(pageContext);
		}
	}

	/**
	 * Runs the browser action buttons tag with disabled set to "true", under the given parent.
	 * Returns true only when its end tag returns SKIP_PAGE, after the tag chain is released. The
	 * local _activeTag is only tracked inside this method and is never passed back to the caller.
	 */
	private boolean __jsp_tag_0(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, JspTag parent) throws Throwable {
		JspTag _activeTag = activeTag;
		JspWriter _OUT = pageContext.getOut();
		ByteWriter _bw = (ByteWriter) _OUT;
		BrowserActionButtons browserActionButtonsTag = null;
		int __result17 = 0;
		if (browserActionButtonsTag == null) {
			browserActionButtonsTag = new BrowserActionButtons();
			DependencyInjectionHelper.inject(pageContext, browserActionButtonsTag);
		}
		browserActionButtonsTag.setPageContext(pageContext);
		// The parent is typed as JspTag and may be null, as it is for the page end tag, so a
		// runtime helper sets it.
		JspRuntimeUtils.setParentForClassicTag(browserActionButtonsTag, parent);
		browserActionButtonsTag.setDisabled((String) JspRuntimeUtils.convertType("true", String.class, "disabled"));
		_activeTag = browserActionButtonsTag;
		try {
			__result17 = browserActionButtonsTag.doStartTag();
			// Any result other than SKIP_PAGE returns false. The finally block still releases the
			// tag before control goes back.
			if (browserActionButtonsTag.doEndTag() != Tag.SKIP_PAGE) {
				return false;
			}
			_activeTag = null;
			_releaseTags(pageContext, browserActionButtonsTag);
		} finally {
			_activeTag = browserActionButtonsTag.getParent();
			_releaseTagDIHelper(pageContext, browserActionButtonsTag);
		}
		return true;
	}

	/**
	 * Runs the page end tag with the given parent, null from the service method. The result
	 * follows the same rule: true only after a SKIP_PAGE end.
	 */
	private boolean _jsp__tag0(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, JspTag parent) throws Throwable {
		JspTag _activeTag = activeTag;
		JspWriter _OUT = pageContext.getOut();
		ByteWriter _bw = (ByteWriter) _OUT;
		PageEnd pageEndTag = null;
		int __result19 = 0;
		if (pageEndTag == null) {
			pageEndTag = new PageEnd();
			DependencyInjectionHelper.inject(pageContext, pageEndTag);
		}
		pageEndTag.setPageContext(pageContext);
		JspRuntimeUtils.setParentForClassicTag(pageEndTag, parent);
		_activeTag = pageEndTag;
		try {
			__result19 = pageEndTag.doStartTag();
			// On a normal end this returns false at once. Only SKIP_PAGE falls through to release
			// the tag and its ancestors before returning true.
			if (pageEndTag.doEndTag() != Tag.SKIP_PAGE) {
				return false;
			}
			_activeTag = null;
			_releaseTags(pageContext, pageEndTag);
		} finally {
			_activeTag = pageEndTag.getParent();
			_releaseTagDIHelper(pageContext, pageEndTag);
		}
		return true;
	}

}
