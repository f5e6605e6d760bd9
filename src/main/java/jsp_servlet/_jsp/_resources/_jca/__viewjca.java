/*
 * Serves an HTML page that shows one JCA resource entry taken from the session attribute "object":
 * its description, its JCA text in a read-only text area, its abstract WSDL reference, an optional
 * TopLink reference and an optional table of XSLT dependencies, followed by Back, Edit and
 * edit-references buttons. _jspService first reads the entry and works out every value the page
 * needs, then drives a fixed tree of custom tags. Each tag goes through setPageContext, setParent,
 * attribute setters, doStartTag, an optional buffered body loop, doEndTag, preDestroy and release.
 * The shared local state is currentTag, which names the innermost tag in progress so an exception
 * can release it and its ancestors, and out/byteWriter, which switch to a pushed BodyContent while
 * a buffering tag's body runs. The private write* helpers render leaf tags and return true when a
 * tag asks to skip the rest of the page, which makes the caller return at once.
 */
package jsp_servlet._jsp._resources._jca;

import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.Icon;
import com.bea.alsb.console.common.support.ReturnLocation;
import com.bea.alsb.console.common.support.StatusMessage;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.common.taglibs.core.ActionsHeaderTag;
import com.bea.alsb.console.common.taglibs.core.PageEnd;
import com.bea.alsb.console.common.taglibs.core.PageStart;
import com.bea.alsb.console.common.taglibs.core.TaskLayout;
import com.bea.alsb.console.common.taglibs.form.ActionButton;
import com.bea.alsb.console.common.taglibs.form.Element;
import com.bea.alsb.console.common.taglibs.form.SimpleFormTag;
import com.bea.alsb.console.common.taglibs.form.SubmitButton;
import com.bea.alsb.console.common.taglibs.table.SimpleColumnTag;
import com.bea.alsb.console.common.taglibs.table.SimpleTableTag;
import com.bea.alsb.console.common.taglibs.table.TaskTableTag;
import com.bea.alsb.console.common.taglibs.view.Frame;
import com.bea.alsb.console.common.taglibs.view.Include;
import com.bea.alsb.console.resources.ResourceHelper;
import com.bea.alsb.console.resources.jca.Actions;
import com.bea.alsb.console.resources.jca.Constants;
import com.bea.alsb.console.resources.jca.UIHelper;
import com.bea.alsb.console.resources.model.ResourceObject;
import com.bea.alsb.console.taglibs.projects.ProjectExplorerReference;
import com.bea.wli.config.Ref;
import com.bea.wli.sb.resources.config.JcaEntryDocument;
import com.bea.wli.sb.resources.config.JcaXsltDependencyType;
import com.bea.wli.sb.util.Refs;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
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
 * Servlet for the JCA view page; it also implements StaleIndicator so the container can ask
 * whether the page source or its include has changed and must be reloaded. The class holds no
 * per-request instance state: all request data lives in locals of _jspService and its helpers, and
 * the static fields are immutable text blocks plus one encoding flag.
 */
public final class __viewjca
		extends JspBase
		implements StaleIndicator {

	public __viewjca() {
	}

	/* Releases the given tag and all of its ancestors */
	private static void releaseTags( PageContext pageContext, JspTag currentTag ) {
		// Walks upward from the given tag through getParent until it reaches null, so passing an
		// inner tag also frees every enclosing tag. Passing null does nothing, which is why
		// callers set currentTag to null before a normal early return.
		while (currentTag != null) {
			// preDestroy runs before release, so dependency-injection cleanup happens while the
			// tag still holds its state.
			DependencyInjectionHelper.preDestroy( pageContext, currentTag );
			if (currentTag instanceof Tag) {
				// Ignore any thrown release() exceptions
				Tag tmp = (Tag)currentTag; currentTag = tmp.getParent();
				// The parent is read into currentTag before release() because release may clear
				// the tag's parent link; reading it afterwards could stop the walk early.
				try { tmp.release(); } catch (Exception e) {}
			} else {
				// A SimpleTag has no release method, so only its parent is taken and the loop
				// continues upward.
				currentTag = ((SimpleTag)currentTag).getParent();
			}
		}
	}


	/* Static stale checker for the page and its include: true if any of them is stale. */
	public static boolean _staticIsStale(StaleChecker checker) {
		// The page is reported stale if either resource fails the checker's test; the long value
		// and the version and zone strings are passed to the checker unchanged as the reference it
		// compares against.
		if (checker.isResourceStale( "/jsp/resources/jca/ViewJca.jsp", 1354205244000L, "10.3.6.0", "PST8PDT" )) return true;
		// The included message fragment is checked as well, because its text is built into this
		// class; a change there must also make the page stale.
		if (checker.isResourceStale( "/jsp/main/DisplayAdditionalMessages.inc", 1354205243000L, "10.3.6.0", "PST8PDT" )) return true;
		return false;
	}

	/* Instance stale checker method: implements weblogic.servlet.jsp.StaleIndicator */
	public boolean _isStale() {
		/* Get an accessor to the servlet object chain from this JSP servlet instance */
		ServletConfig config = getServletConfig();
		ServletContext context = config.getServletContext();
		// The servlet context is cast to StaleChecker, so this method relies on the container's
		// context implementing that interface; otherwise the cast throws ClassCastException.
		return _staticIsStale( (StaleChecker) context );
	}


	/* Default byte encoding */
	private static boolean encodedBytesOk = true;
	/**
	 * UTF-8 is used both to pre-encode the literal blocks and, in _jspService, to set the writer's
	 * initial encoding, so the two stay in step.
	 */
	private static final String originalEncoding = "UTF-8".intern();
	/* Helper method to encode literal text blocks as byte arrays */
	private static byte[] toBytes( String chars ) {
		// Encodes a literal block once at class initialisation; the bytes are later written
		// straight to the output instead of encoding the string on every request.
		try {
			return chars.getBytes( originalEncoding );
		}
		catch (UnsupportedEncodingException unsupported) {
			// On failure the flag is cleared and null is returned, and the flag is handed to the
			// writer in _jspService. Every block shares this one flag, so a single failure marks
			// all pre-encoded bytes as unusable.
			encodedBytesOk = false;
			return null;
		}
	}


	/* Literal text blocks and their encoded bytes */
	private static final String textBlock0 = "\n\n";
	/**
	 * Each text block is paired with its bytes; ByteWriter.write receives both, so the writer can
	 * emit the bytes or fall back to the string.
	 */
	private static final byte[] textBlock0Bytes = toBytes( textBlock0 );
	private static final String textBlock1 = "\n";
	private static final byte[] textBlock1Bytes = toBytes( textBlock1 );
	/**
	 * Opens an inline script whose if condition is filled in at request time with a printed
	 * boolean; when it prints true, the browser navigates to the refresh URL written between
	 * textBlock3 and textBlock4.
	 */
	private static final String textBlock2 = "\n\n<script type=\"text/javascript\">\n    // reload page with session/core data, if necessary\n    if(";
	private static final byte[] textBlock2Bytes = toBytes( textBlock2 );
	private static final String textBlock3 = "){\n        document.location.href = '";
	private static final byte[] textBlock3Bytes = toBytes( textBlock3 );
	private static final String textBlock4 = "';\n    }\n\n</script>\n";
	private static final byte[] textBlock4Bytes = toBytes( textBlock4 );
	/**
	 * Defines the browser function refreshWindow, which passes this page's own view URL, printed
	 * between textBlock5 and textBlock6, to FireUrlHrefEvent.
	 */
	private static final String textBlock5 = "\n<script type=\"text/javascript\">\n    function refreshWindow(type){\n        FireUrlHrefEvent('";
	private static final byte[] textBlock5Bytes = toBytes( textBlock5 );
	private static final String textBlock6 = "')\n    }\n</script>\n";
	private static final byte[] textBlock6Bytes = toBytes( textBlock6 );
	private static final String textBlock7 = "\n\n   <!-- Meta data table     -->\n   ";
	private static final byte[] textBlock7Bytes = toBytes( textBlock7 );
	private static final String textBlock8 = "\n\n        ";
	private static final byte[] textBlock8Bytes = toBytes( textBlock8 );
	private static final String textBlock9 = "\n\n    ";
	private static final byte[] textBlock9Bytes = toBytes( textBlock9 );
	private static final String textBlock10 = "\n\n   ";
	private static final byte[] textBlock10Bytes = toBytes( textBlock10 );
	private static final String textBlock11 = "\n   \n    ";
	private static final byte[] textBlock11Bytes = toBytes( textBlock11 );
	private static final String textBlock12 = "\n\n        <!--  view frame  -->\n        ";
	private static final byte[] textBlock12Bytes = toBytes( textBlock12 );
	private static final String textBlock13 = "\n\n            <!-- the JCA text -->\n            ";
	private static final byte[] textBlock13Bytes = toBytes( textBlock13 );
	private static final String textBlock14 = "\n                ";
	private static final byte[] textBlock14Bytes = toBytes( textBlock14 );
	private static final String textBlock15 = "\n            ";
	private static final byte[] textBlock15Bytes = toBytes( textBlock15 );
	private static final String textBlock16 = "\n\n            <!-- the abstract wsdl mapping -->\n            ";
	private static final byte[] textBlock16Bytes = toBytes( textBlock16 );
	private static final String textBlock17 = "\n            <!-- TopLink xml mapping -->\n            ";
	private static final byte[] textBlock17Bytes = toBytes( textBlock17 );
	private static final String textBlock18 = "\n            <!-- XSLT Property references -->\n            ";
	private static final byte[] textBlock18Bytes = toBytes( textBlock18 );
	private static final String textBlock19 = "\n                        <!-- the JCA text -->\n                ";
	private static final byte[] textBlock19Bytes = toBytes( textBlock19 );
	private static final String textBlock20 = "\n\n                    ";
	private static final byte[] textBlock20Bytes = toBytes( textBlock20 );
	private static final String textBlock21 = "\n\n                        ";
	private static final byte[] textBlock21Bytes = toBytes( textBlock21 );
	private static final String textBlock22 = "\n\n        <!-- command buttons -->\n        ";
	private static final byte[] textBlock22Bytes = toBytes( textBlock22 );
	private static final String textBlock23 = "\n\n            ";
	private static final byte[] textBlock23Bytes = toBytes( textBlock23 );
	private static final String textBlock24 = "\n    \n                    ";
	private static final byte[] textBlock24Bytes = toBytes( textBlock24 );
	private static final String textBlock25 = "\n        ";
	private static final byte[] textBlock25Bytes = toBytes( textBlock25 );
	/**
	 * Starts the script that hands the status messages to the browser: the div and table ids are
	 * printed between textBlock26, textBlock27 and textBlock28.
	 */
	private static final String textBlock26 = "<script type=\"text/javascript\">\n    var divId = '";
	private static final byte[] textBlock26Bytes = toBytes( textBlock26 );
	private static final String textBlock27 = "';\n    var tableId = '";
	private static final byte[] textBlock27Bytes = toBytes( textBlock27 );
	private static final String textBlock28 = "';\n    var additionalMessages = new Array();\n    var index = 0;\n    ";
	private static final byte[] textBlock28Bytes = toBytes( textBlock28 );
	/**
	 * Repeated once per status message; each message is printed between these single quotes as an
	 * array element.
	 */
	private static final String textBlock29 = "\n                additionalMessages[index++] = '";
	private static final byte[] textBlock29Bytes = toBytes( textBlock29 );
	private static final String textBlock30 = "';\n    ";
	private static final byte[] textBlock30Bytes = toBytes( textBlock30 );
	/**
	 * Closes the status script; appendStatusMessage runs only when at least one message was added,
	 * so an empty list leaves the page without extra messages.
	 */
	private static final String textBlock31 = "\n    if ( additionalMessages.length > 0 ) {\n        appendStatusMessage(divId, tableId, additionalMessages);\n    }\n</script>\n";
	private static final byte[] textBlock31Bytes = toBytes( textBlock31 );
	private static JspFunctionMapper fnMapper = JspFunctionMapper.getInstance();

	/**
	 * Renders the whole page for one request. Data preparation happens before any tag runs, so a
	 * missing or wrongly typed session object fails before the page structure starts. Any
	 * Throwable other than SkipPageException is passed to the page context's error handling after
	 * buffers are unwound and open tags released.
	 */
	public void _jspService(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		/* Get an accessor to the servlet object chain from this JSP servlet instance */
		ServletConfig config = getServletConfig();
		ServletContext context = config.getServletContext();

		/* Declare and initialize implicit objects */
		JspTag currentTag = null;
		Object /* javax.servlet.jsp.HttpJspPage */ page = this;
		// Arguments to getPageContext: this servlet, the request and response,
		// "/jsp/main/ErrorPage.jsp" as the error page, true to take part in the session, an
		// 8192-character buffer and autoflush on.
		PageContext pageContext = JspFactory.getDefaultFactory().getPageContext( 
			this, request, response, "/jsp/main/ErrorPage.jsp", true, 8192, true );
		// The header names UTF-8 to match originalEncoding, which the literal blocks were encoded
		// with.
		response.setHeader( "Content-Type", "text/html; charset=UTF-8" );
		JspWriter out = pageContext.getOut();
		// The cast assumes the container's JspWriter is a ByteWriter; every literal block is
		// written through that interface.
		ByteWriter byteWriter = (ByteWriter)out;
		byteWriter.setInitCharacterEncoding( originalEncoding, encodedBytesOk );
		// Keeps the writer in use before any tag pushes a body, so the catch block can pop
		// BodyContent writers until it is back at this one.
		JspWriter outAtStart = out;
		// getSession(true) creates a session if none exists, so the session reads and the
		// "resourceref" write below always have a session to use.
		HttpSession session = request.getSession(true);

		try {
			byteWriter.write( textBlock0Bytes, textBlock0 );
			byteWriter.write( textBlock1Bytes, textBlock1 );
			byteWriter.write( textBlock0Bytes, textBlock0 );
			// this JSP is to render JCA artifact
			
			byteWriter.write( textBlock1Bytes, textBlock1 );
			byteWriter.write( textBlock1Bytes, textBlock1 );
			byteWriter.write( textBlock1Bytes, textBlock1 );
			byteWriter.write( textBlock1Bytes, textBlock1 );
			byteWriter.write( textBlock2Bytes, textBlock2 );
			{ out.print( String.valueOf( ResourceHelper.isResourceModificationCheckReqd(request))); }
			byteWriter.write( textBlock3Bytes, textBlock3 );
			{ out.print( String.valueOf( ResourceHelper.getRefreshDataUrl( pageContext, Actions.ACTION_VIEW_JCA ))); }
			byteWriter.write( textBlock4Bytes, textBlock4 );

                        // statusMsgs is declared ahead of the block and filled below from
                        // UIHelper.
                        StatusMessage[] statusMsgs = null;
                        // Expects the session attribute "object" to hold a ResourceObject whose
                        // entry is a JcaEntryDocument; a different type makes these casts throw
                        // ClassCastException, which is then routed to the error page.
                        ResourceObject resObj = ( ResourceObject )session.getAttribute("object");
                        JcaEntryDocument entryDoc = ( JcaEntryDocument )resObj.getEntry();
                        JcaEntryDocument.JcaEntry entry = entryDoc.getJcaEntry();
                        // Builds a JCA Ref from the resource's full name: the parent part and the
                        // local name part are split out of the same string, so both must come from
                        // one well-formed full name.
                        Ref ref = Refs.makeJcaRef(Refs.makeParentRef(resObj.getFullName()), Ref.getLocalNamePart(resObj.getFullName()));
                        // store the resource ref in the session
                        session.setAttribute("resourceref", ref);
                        // Uses the entry's own description when the element is set; otherwise the
                        // localised no-description text for this request is shown, so the
                        // reference tag never gets a missing description.
                        String description = entry.isSetDescription() ? entry.getDescription() : Constants.TEXT_RESOURCE_NO_DESC.get(request);
                        // The raw JCA text goes into the read-only text area below without change.
                        String jca = entry.getJca();

                        // Fetch the status messages
                        ArrayList<String> statusList = new ArrayList<String>();
                        String statusMessageHtml = null;
                        // A null result leaves statusList empty, and the browser script then skips
                        // appendStatusMessage.
                        statusMsgs = UIHelper.getJcaStatusMsgs(resObj.getFullName(), request);
                        if (statusMsgs != null) {
                                for (StatusMessage msg : statusMsgs) {
                                        // Each StatusMessage is turned into an HTML string in
                                        // array order; for two messages the list holds two
                                        // strings, and the script later gets two
                                        // additionalMessages entries.
                                        statusMessageHtml = Utils.makeStatusMessageHtml(request, msg);
                                        statusList.add(statusMessageHtml);
                                }
                        }

                        // The Back button's target and tooltip come from ReturnLocation, so the
                        // button goes to whatever page the request or session marks as this page's
                        // parent.
                        String okUrl = ReturnLocation.getBackToParentUrl(request);
                        Text backTitle = ReturnLocation.getBackToolTip(session);
                        // The view URL for this same resource, built from the ref just stored; it
                        // is printed into refreshWindow so the browser can reload this view.
                        String thisUrl = ResourceHelper.getViewResourceUrl(ref, pageContext, -1 , null);
                        // show Toplink section only when the JCA artifact depends on Toplink
                        boolean showToplinkSection = false;
                        // The TopLink section is shown only when the entry has a dependency
                        // element and that element has a TopLink reference set; without the
                        // dependency element the second test is never reached.
                        if (entry.isSetJcaDependency() && entry.getJcaDependency().isSetToplinkRef()) {
                                showToplinkSection = true;
                        }
                        // show xslt refs section only when the JCA artifact depends on any xslt resource(s)
                        boolean showXsltDep = false;
                        JcaXsltDependencyType[] xsltDeps = null;
                        // The XSLT table is shown only for a non-empty XSLT reference array, so
                        // the table tag below is never handed a null or empty array.
                        if(entry.isSetJcaDependency()) {
                                xsltDeps = entry.getJcaDependency().getXsltRefArray();
                                if (xsltDeps != null && xsltDeps.length > 0) {
                                        showXsltDep = true;
                                }
                        }

			// The script defining refreshWindow is written before any tag starts, so it is in the
			// page ahead of the content the tags produce.
			byteWriter.write( textBlock5Bytes, textBlock5 );
			{ out.print( String.valueOf( thisUrl )); }
			byteWriter.write( textBlock6Bytes, textBlock6 );
			// The null test right after assigning null always holds, so a fresh tag is built and
			// injected each time. Every tag on this page follows this pattern.
			PageStart pageStart = null;
			int pageStartResult = 0;
			if( pageStart == null ){
				pageStart = new PageStart();
				DependencyInjectionHelper.inject( pageContext, pageStart );
			}
			pageStart.setPageContext( pageContext );
			// PageStart has no parent, as it is a top-level tag; the jsp id "Resources_ViewJca" is
			// handed to the tag as this page's identifier.
			pageStart.setParent( null );
			pageStart.setBrowserTitle(
				Constants.TEXT_VIEW_JCA_TITLE1 );
			pageStart.setJspId( "Resources_ViewJca" );
			// currentTag is set before doStartTag, so if the start or end call throws, the catch
			// block releases this tag and its ancestors.
			currentTag = pageStart;
			pageStartResult = pageStart.doStartTag();
			// PageStart has no body, so only its end result matters; SKIP_PAGE releases it and
			// ends the request without writing anything more.
			if( pageStart.doEndTag() == Tag.SKIP_PAGE ) {
				currentTag = null; 
				releaseTags( pageContext, pageStart ); 
				return; 
			}
			// After a normal end, currentTag goes back to the parent (null here) and the tag is
			// cleaned up at once, because its instance is not reused.
			currentTag = pageStart.getParent();
			DependencyInjectionHelper.preDestroy( pageContext, pageStart );
			pageStart.release();
			byteWriter.write( textBlock0Bytes, textBlock0 );
			TaskLayout taskLayout = null;
			int taskLayoutResult = 0;
			if( taskLayout == null ){
				taskLayout = new TaskLayout();
				DependencyInjectionHelper.inject( pageContext, taskLayout );
			}
			taskLayout.setPageContext( pageContext );
			taskLayout.setParent( null );
			// The empty strings go through convertType with the attribute name, so title and
			// description are set as empty Objects instead of being left unset.
			taskLayout.setIcon(
				Icon.ICON_CLEAR );
			taskLayout.setTitle(
				JspRuntimeUtils.convertType( "", Object.class, "title" ));
			taskLayout.setDescription(
				JspRuntimeUtils.convertType( "", Object.class, "description" ));
			currentTag = taskLayout;
			// TaskLayout encloses all visible content; its body runs only when doStartTag does not
			// return SKIP_BODY.
			taskLayoutResult = taskLayout.doStartTag();
			if( taskLayoutResult != Tag.SKIP_BODY ) {
				try {
					// With EVAL_BODY_BUFFERED, output is redirected into a pushed BodyContent, and
					// both out and byteWriter must be switched, because literal blocks go through
					// byteWriter while expressions use out.
					if( taskLayoutResult == BodyTag.EVAL_BODY_BUFFERED ) {
						out = pageContext.pushBody();
						byteWriter = ( ByteWriter )out;
						taskLayout.setBodyContent( (BodyContent)out );
						taskLayout.doInitBody();
					}
					// The body is written at least once and again for each time doAfterBody
					// returns EVAL_BODY_BUFFERED, so a tag that wants repeats gets the whole body
					// again.
					do {
						/**
                         * @description
                         * Main Body page
                         */

						byteWriter.write( textBlock7Bytes, textBlock7 );
						// Metadata table at the top of the layout: it holds a new row and the
						// project-explorer reference for this resource.
						TaskTableTag metaTable = null;
						int metaTableResult = 0;
						if( metaTable == null ){
							metaTable = new TaskTableTag();
							DependencyInjectionHelper.inject( pageContext, metaTable );
						}
						metaTable.setPageContext( pageContext );
						metaTable.setParent( taskLayout );
						metaTable.setIcon(
							Icon.ICON_RESOURCES_JCA );
						// The table title is the localised view-JCA title text filled in with the
						// ref's full name.
						metaTable.setTitle(
							Constants.TEXT_VIEW_JCA_TITLE.get(request, ref.getFullName()));
						metaTable.setDescription(
							Constants.TEXT_VIEW_JCA_DESC );
						metaTable.setNostartrow(
							Boolean.valueOf( StringUtils.valueOf( "true" ) ));
						metaTable.setSmallimage(
							Boolean.valueOf( StringUtils.valueOf( "true" ) ));
						metaTable.setHspace(
							( String )JspRuntimeUtils.convertType( "100%", String.class, "hspace" ));
						metaTable.setToggle(
							Boolean.valueOf( StringUtils.valueOf( "true" ) ));
						// Scripts for asynchronous metadata requests are chosen by the ref's type
						// id.
						metaTable.setScripts(
							ResourceHelper.getAjaxRequestScriptsForMetaData(request, ref.getTypeId()));
						currentTag = metaTable;
						metaTableResult = metaTable.doStartTag();
						if( metaTableResult != Tag.SKIP_BODY ) {
							try {
								if( metaTableResult == BodyTag.EVAL_BODY_BUFFERED ) {
									out = pageContext.pushBody();
									byteWriter = ( ByteWriter )out;
									metaTable.setBodyContent( (BodyContent)out );
									metaTable.doInitBody();
								}
								do {
									byteWriter.write( textBlock8Bytes, textBlock8 );
									// The helper renders a "newrow" element under metaTable; it
									// returns true only when that element asked to skip the page,
									// after it has already released the element and, through the
									// parent chain, metaTable and taskLayout.
									if (writeNewRowInTable( request, response, pageContext, currentTag, metaTable )) return;
									byteWriter.write( textBlock8Bytes, textBlock8 );
									// Project-explorer reference for this resource: it gets the
									// prepared description and the ref, and links through
									// "/resources/ResourceReference".
									ProjectExplorerReference refTag = null;
									int refTagResult = 0;
									if( refTag == null ){
										refTag = new ProjectExplorerReference();
										DependencyInjectionHelper.inject( pageContext, refTag );
									}
									refTag.setPageContext( pageContext );
									refTag.setParent( metaTable );
									refTag.setName(
										( String )JspRuntimeUtils.convertType( "", String.class, "name" ));
									refTag.setIcon(
										Icon.ICON_PAGE );
									refTag.setIconText(
										JspRuntimeUtils.convertType( "", Object.class, "iconText" ));
									refTag.setTitle(
										JspRuntimeUtils.convertType( "", Object.class, "title" ));
									refTag.setTitleText(
										JspRuntimeUtils.convertType( "", Object.class, "titleText" ));
									refTag.setDescription(
										description );
									refTag.setRef(
										ref );
									refTag.setRefurl(
										"/resources/ResourceReference" );
									refTag.setToggle(
										Boolean.valueOf( StringUtils.valueOf( "true" ) ));
									currentTag = refTag;
									refTagResult = refTag.doStartTag();
									// This tag's body is not evaluated; its end result alone
									// decides whether page rendering continues.
									if( refTag.doEndTag() == Tag.SKIP_PAGE ) {
										currentTag = null; 
										releaseTags( pageContext, refTag ); 
										return; 
									}
									currentTag = refTag.getParent();
									DependencyInjectionHelper.preDestroy( pageContext, refTag );
									refTag.release();
									byteWriter.write( textBlock9Bytes, textBlock9 );
								} while( metaTable.doAfterBody() == BodyTag.EVAL_BODY_BUFFERED );
							}
							finally {
								// The body is popped in finally only if it was pushed, so out and
								// byteWriter are restored even when the body throws.
								if( metaTableResult == BodyTag.EVAL_BODY_BUFFERED ) {
									out = pageContext.popBody();
									byteWriter = ( ByteWriter )out;
								}
							}
						}
						// doEndTag runs after the body even when the body was skipped with
						// SKIP_BODY; SKIP_PAGE then releases metaTable and its ancestors.
						if( metaTable.doEndTag() == Tag.SKIP_PAGE ) {
							currentTag = null; 
							releaseTags( pageContext, metaTable ); 
							return; 
						}
						currentTag = metaTable.getParent();
						DependencyInjectionHelper.preDestroy( pageContext, metaTable );
						metaTable.release();
						byteWriter.write( textBlock9Bytes, textBlock9 );
						// Adds a new row with horizontal space 10 between the metadata table and
						// the actions header.
						if (writeSpacedNewRowInLayout( request, response, pageContext, currentTag, taskLayout )) return;
						byteWriter.write( textBlock9Bytes, textBlock9 );
						/**
                         * @description
                         * body section to display information about the JCA
                         */

						ActionsHeaderTag actionsHeader = null;
						int actionsHeaderResult = 0;
						if( actionsHeader == null ){
							actionsHeader = new ActionsHeaderTag();
							DependencyInjectionHelper.inject( pageContext, actionsHeader );
						}
						actionsHeader.setPageContext( pageContext );
						actionsHeader.setParent( taskLayout );
						actionsHeader.setTitle(
							Constants.TEXT_VIEW_JCA_TEXT_VIEW_TITLE);
						actionsHeader.setDescription(
							Constants.TEXT_VIEW_JCA_SECTION_DESC);
						// Action links for this ref come from the services UIHelper; the null
						// arguments and the two false flags are passed on unchanged.
						actionsHeader.setActions(
							com.bea.alsb.console.services.UIHelper.getActionHRefs(pageContext, null, ref, null, false, false));
						currentTag = actionsHeader;
						actionsHeaderResult = actionsHeader.doStartTag();
						if( actionsHeader.doEndTag() == Tag.SKIP_PAGE ) {
							currentTag = null; 
							releaseTags( pageContext, actionsHeader ); 
							return; 
						}
						currentTag = actionsHeader.getParent();
						DependencyInjectionHelper.preDestroy( pageContext, actionsHeader );
						actionsHeader.release();
						byteWriter.write( textBlock10Bytes, textBlock10 );
						// Plain new row, with no spacing, between the actions header and the form.
						if (writeNewRowInLayout( request, response, pageContext, currentTag, taskLayout )) return;
						byteWriter.write( textBlock11Bytes, textBlock11 );
						// The form posts to the manage-resource action; its name "theform" is what
						// the Edit and edit-references buttons name as their form.
						SimpleFormTag form = null;
						int formResult = 0;
						if( form == null ){
							form = new SimpleFormTag();
							DependencyInjectionHelper.inject( pageContext, form );
						}
						form.setPageContext( pageContext );
						form.setParent( taskLayout );
						form.setAction(
							Actions.ACTION_MANAGE_RESOURCE );
						form.setName(
							"theform" );
						form.setWidth(
							( String )JspRuntimeUtils.convertType( "100%", String.class, "width" ));
						currentTag = form;
						formResult = form.doStartTag();
						if( formResult != Tag.SKIP_BODY ) {
							try {
								if( formResult == BodyTag.EVAL_BODY_BUFFERED ) {
									out = pageContext.pushBody();
									byteWriter = ( ByteWriter )out;
									form.setBodyContent( (BodyContent)out );
									form.doInitBody();
								}
								do {
									byteWriter.write( textBlock12Bytes, textBlock12 );
									// The Frame groups the labelled rows: JCA text, abstract WSDL,
									// optional TopLink and optional XSLT table.
									Frame frame = null;
									int frameResult = 0;
									if( frame == null ){
										frame = new Frame();
										DependencyInjectionHelper.inject( pageContext, frame );
									}
									frame.setPageContext( pageContext );
									frame.setParent( form );
									currentTag = frame;
									frameResult = frame.doStartTag();
									if( frameResult != Tag.SKIP_BODY ) {
										try {
											if( frameResult == BodyTag.EVAL_BODY_BUFFERED ) {
												out = pageContext.pushBody();
												byteWriter = ( ByteWriter )out;
												frame.setBodyContent( (BodyContent)out );
												frame.doInitBody();
											}
											do {
												byteWriter.write( textBlock13Bytes, textBlock13 );
												// Labelled row holding the JCA text; labels take 15%
												// of the width in this row and in each later row of
												// the frame.
												Include jcaTextInclude = null;
												int jcaTextIncludeResult = 0;
												if( jcaTextInclude == null ){
													jcaTextInclude = new Include();
													DependencyInjectionHelper.inject( pageContext, jcaTextInclude );
												}
												jcaTextInclude.setPageContext( pageContext );
												jcaTextInclude.setParent( frame );
												jcaTextInclude.setLabel(
													Constants.TEXT_JCA_LABEL);
												jcaTextInclude.setLabelWidth(
													( String )JspRuntimeUtils.convertType( "15%", String.class, "labelWidth" ));
												jcaTextInclude.setStyle(
													( String )JspRuntimeUtils.convertType( "viewrow_default_noborder", String.class, "style" ));
												currentTag = jcaTextInclude;
												jcaTextIncludeResult = jcaTextInclude.doStartTag();
												if( jcaTextIncludeResult != Tag.SKIP_BODY ) {
													try {
														if( jcaTextIncludeResult == BodyTag.EVAL_BODY_BUFFERED ) {
															out = pageContext.pushBody();
															byteWriter = ( ByteWriter )out;
															jcaTextInclude.setBodyContent( (BodyContent)out );
															jcaTextInclude.doInitBody();
														}
														do {
															byteWriter.write( textBlock14Bytes, textBlock14 );
															// Form Element of type "multiline" named
															// "resourcetext", holding the JCA text.
															Element jcaTextElement = null;
															int jcaTextElementResult = 0;
															if( jcaTextElement == null ){
																jcaTextElement = new Element();
																DependencyInjectionHelper.inject( pageContext, jcaTextElement );
															}
															jcaTextElement.setPageContext( pageContext );
															jcaTextElement.setParent( jcaTextInclude );
															jcaTextElement.setType(
																( String )JspRuntimeUtils.convertType( "multiline", String.class, "type" ));
															jcaTextElement.setName(
																"resourcetext" );
															// A fixed 145 columns by 30 rows with wrap off, so
															// long JCA lines scroll sideways instead of
															// wrapping.
															jcaTextElement.setCols(
																Integer.valueOf( StringUtils.valueOf( "145" ) ));
															jcaTextElement.setRows(
																Integer.valueOf( StringUtils.valueOf( "30" ) ));
															jcaTextElement.setWrap(
																( String )JspRuntimeUtils.convertType( "off", String.class, "wrap" ));
															jcaTextElement.setValue(
																jca);
															// The text is always read-only here; it is also
															// disabled when the manage-resource command is not
															// enabled for this request.
															jcaTextElement.setReadonly(
																Boolean.valueOf( StringUtils.valueOf( "true" ) ));
															jcaTextElement.setDisabled(
																!Actions.ACTION_MANAGE_RESOURCE.isCommandEnabled(request));
															currentTag = jcaTextElement;
															jcaTextElementResult = jcaTextElement.doStartTag();
															if( jcaTextElement.doEndTag() == Tag.SKIP_PAGE ) {
																currentTag = null; 
																releaseTags( pageContext, jcaTextElement ); 
																return; 
															}
															currentTag = jcaTextElement.getParent();
															DependencyInjectionHelper.preDestroy( pageContext, jcaTextElement );
															jcaTextElement.release();
															byteWriter.write( textBlock15Bytes, textBlock15 );
														} while( jcaTextInclude.doAfterBody() == BodyTag.EVAL_BODY_BUFFERED );
													}
													finally {
														// Restores the frame's writer after the JCA text
														// row, whatever way its body ended.
														if( jcaTextIncludeResult == BodyTag.EVAL_BODY_BUFFERED ) {
															out = pageContext.popBody();
															byteWriter = ( ByteWriter )out;
														}
													}
												}
												if( jcaTextInclude.doEndTag() == Tag.SKIP_PAGE ) {
													currentTag = null; 
													releaseTags( pageContext, jcaTextInclude ); 
													return; 
												}
												currentTag = jcaTextInclude.getParent();
												DependencyInjectionHelper.preDestroy( pageContext, jcaTextInclude );
												jcaTextInclude.release();
												byteWriter.write( textBlock16Bytes, textBlock16 );
												/**
                                                 * @description
                                                 * Add the abstract wsdl mapping
                                                 */

												com.bea.alsb.console.common.taglibs.view.Element wsdlElement = null;
												int wsdlElementResult = 0;
												if( wsdlElement == null ){
													wsdlElement = new com.bea.alsb.console.common.taglibs.view.Element();
													DependencyInjectionHelper.inject( pageContext, wsdlElement );
												}
												wsdlElement.setPageContext( pageContext );
												wsdlElement.setParent( frame );
												wsdlElement.setLabel(
													Constants.TEXT_JCA_ABSTRACT_WSDL_LABEL);
												wsdlElement.setLabelWidth(
													( String )JspRuntimeUtils.convertType( "15%", String.class, "labelWidth" ));
												// Shows the WSDL reference when the dependency
												// element exists and holds a WSDL ref; in all other
												// cases it shows the localised "undefined" text.
												wsdlElement.setValue(
													(entry.isSetJcaDependency() && entry.getJcaDependency().getWsdlRef() != null) ? entry.getJcaDependency().getWsdlRef().getRef() : Constants.TEXT_VIEW_DEP_UNDEFINED.get(request));
												currentTag = wsdlElement;
												wsdlElementResult = wsdlElement.doStartTag();
												if( wsdlElement.doEndTag() == Tag.SKIP_PAGE ) {
													currentTag = null; 
													releaseTags( pageContext, wsdlElement ); 
													return; 
												}
												currentTag = wsdlElement.getParent();
												DependencyInjectionHelper.preDestroy( pageContext, wsdlElement );
												wsdlElement.release();
												byteWriter.write( textBlock17Bytes, textBlock17 );
												// Written only when showToplinkSection is true;
												// otherwise the page goes straight from the WSDL row
												// to textBlock18.
												if( showToplinkSection )
												{
													byteWriter.write( textBlock15Bytes, textBlock15 );
													/**
                                                     * @description
                                                     * Add the TopLink xml mapping reference
                                                     */

													com.bea.alsb.console.common.taglibs.view.Element toplinkElement = null;
													int toplinkElementResult = 0;
													if( toplinkElement == null ){
														toplinkElement = new com.bea.alsb.console.common.taglibs.view.Element();
														DependencyInjectionHelper.inject( pageContext, toplinkElement );
													}
													toplinkElement.setPageContext( pageContext );
													toplinkElement.setParent( frame );
													toplinkElement.setLabel(
														Constants.TEXT_JCA_TOPLINK_XML_LABEL);
													toplinkElement.setLabelWidth(
														( String )JspRuntimeUtils.convertType( "15%", String.class, "labelWidth" ));
													// Inside this block showToplinkSection is true, so
													// the dependency element and its TopLink ref were
													// both set when the flag was computed.
													toplinkElement.setValue(
														( entry.isSetJcaDependency() ) ? entry.getJcaDependency().getToplinkRef().getRef() : Constants.TEXT_VIEW_DEP_UNDEFINED.get(request));
													currentTag = toplinkElement;
													toplinkElementResult = toplinkElement.doStartTag();
													if( toplinkElement.doEndTag() == Tag.SKIP_PAGE ) {
														currentTag = null; 
														releaseTags( pageContext, toplinkElement ); 
														return; 
													}
													currentTag = toplinkElement.getParent();
													DependencyInjectionHelper.preDestroy( pageContext, toplinkElement );
													toplinkElement.release();
													byteWriter.write( textBlock15Bytes, textBlock15 );
												}
												// Writes the XSLT marker text whether or not the
												// XSLT table follows.
												byteWriter.write( textBlock18Bytes, textBlock18 );
												// Show the Xslt Dependency table
												if( showXsltDep ) {
												// Runs only when showXsltDep is true, so xsltDeps
												// here is non-null and has at least one entry.
												byteWriter.write( textBlock19Bytes, textBlock19 );
												Include xsltInclude = null;
												int xsltIncludeResult = 0;
												if( xsltInclude == null ){
													xsltInclude = new Include();
													DependencyInjectionHelper.inject( pageContext, xsltInclude );
												}
												xsltInclude.setPageContext( pageContext );
												xsltInclude.setParent( frame );
												xsltInclude.setLabel(
													com.bea.alsb.console.resources.xslt.Constants.TEXT_XSLT_LABEL);
												xsltInclude.setLabelWidth(
													( String )JspRuntimeUtils.convertType( "15%", String.class, "labelWidth" ));
												xsltInclude.setStyle(
													( String )JspRuntimeUtils.convertType( "viewrow_default_noborder", String.class, "style" ));
												currentTag = xsltInclude;
												xsltIncludeResult = xsltInclude.doStartTag();
												if( xsltIncludeResult != Tag.SKIP_BODY ) {
													try {
														if( xsltIncludeResult == BodyTag.EVAL_BODY_BUFFERED ) {
															out = pageContext.pushBody();
															byteWriter = ( ByteWriter )out;
															xsltInclude.setBodyContent( (BodyContent)out );
															xsltInclude.doInitBody();
														}
														do {
															byteWriter.write( textBlock20Bytes, textBlock20 );
															// The table tag gets the whole dependency array and
															// no pagination, so every XSLT reference is listed
															// at once; the id "xslt_refs" names the table in the
															// page.
															SimpleTableTag xsltTable = null;
															int xsltTableResult = 0;
															if( xsltTable == null ){
																xsltTable = new SimpleTableTag();
																DependencyInjectionHelper.inject( pageContext, xsltTable );
															}
															xsltTable.setPageContext( pageContext );
															xsltTable.setParent( xsltInclude );
															xsltTable.setId(
																( String )JspRuntimeUtils.convertType( "xslt_refs", String.class, "id" ));
															xsltTable.setArray(
																xsltDeps);
															xsltTable.setNoPagination(
																Boolean.valueOf( StringUtils.valueOf( "true" ) ));
															xsltTable.setWidth(
																( String )JspRuntimeUtils.convertType( "96%", String.class, "width" ));
															currentTag = xsltTable;
															xsltTableResult = xsltTable.doStartTag();
															if( xsltTableResult != Tag.SKIP_BODY ) {
																try {
																	if( xsltTableResult == BodyTag.EVAL_BODY_BUFFERED ) {
																		out = pageContext.pushBody();
																		byteWriter = ( ByteWriter )out;
																		xsltTable.setBodyContent( (BodyContent)out );
																		xsltTable.doInitBody();
																	}
																	do {
																		// Each column names a getter that the table calls on
																		// every array entry; the body declares the columns
																		// only, and rows come from the array.
																		byteWriter.write( textBlock21Bytes, textBlock21 );
																		SimpleColumnTag xsltPropColumn = null;
																		int xsltPropColumnResult = 0;
																		if( xsltPropColumn == null ){
																			xsltPropColumn = new SimpleColumnTag();
																			DependencyInjectionHelper.inject( pageContext, xsltPropColumn );
																		}
																		xsltPropColumn.setPageContext( pageContext );
																		xsltPropColumn.setParent( xsltTable );
																		xsltPropColumn.setAttribute(
																			( String )JspRuntimeUtils.convertType( "xsltProperty", String.class, "attribute" ));
																		xsltPropColumn.setHeader(
																			Constants.TEXT_XSLT_PROP_KEY_HEADER);
																		xsltPropColumn.setWidth(
																			( String )JspRuntimeUtils.convertType( "30%", String.class, "width" ));
																		// First column: the XSLT property key, read through
																		// getXsltPropertyKey, 30% wide.
																		xsltPropColumn.setGetter(
																			( String )JspRuntimeUtils.convertType( "getXsltPropertyKey", String.class, "getter" ));
																		currentTag = xsltPropColumn;
																		xsltPropColumnResult = xsltPropColumn.doStartTag();
																		if( xsltPropColumn.doEndTag() == Tag.SKIP_PAGE ) {
																			currentTag = null; 
																			releaseTags( pageContext, xsltPropColumn ); 
																			return; 
																		}
																		currentTag = xsltPropColumn.getParent();
																		DependencyInjectionHelper.preDestroy( pageContext, xsltPropColumn );
																		xsltPropColumn.release();
																		byteWriter.write( textBlock21Bytes, textBlock21 );
																		SimpleColumnTag xsltNameColumn = null;
																		int xsltNameColumnResult = 0;
																		if( xsltNameColumn == null ){
																			xsltNameColumn = new SimpleColumnTag();
																			DependencyInjectionHelper.inject( pageContext, xsltNameColumn );
																		}
																		xsltNameColumn.setPageContext( pageContext );
																		xsltNameColumn.setParent( xsltTable );
																		xsltNameColumn.setAttribute(
																			( String )JspRuntimeUtils.convertType( "xsltResName", String.class, "attribute" ));
																		xsltNameColumn.setHeader(
																			Constants.TEXT_XSLT_RESOURCE_NAME_HEADER);
																		xsltNameColumn.setWidth(
																			( String )JspRuntimeUtils.convertType( "70%", String.class, "width" ));
																		// Second column: the XSLT resource reference, read
																		// through getRef, 70% wide; the size of 100 is
																		// passed to the column tag as is.
																		xsltNameColumn.setSize(
																			Integer.valueOf( StringUtils.valueOf( "100" ) ));
																		xsltNameColumn.setGetter(
																			( String )JspRuntimeUtils.convertType( "getRef", String.class, "getter" ));
																		currentTag = xsltNameColumn;
																		xsltNameColumnResult = xsltNameColumn.doStartTag();
																		if( xsltNameColumn.doEndTag() == Tag.SKIP_PAGE ) {
																			currentTag = null; 
																			releaseTags( pageContext, xsltNameColumn ); 
																			return; 
																		}
																		currentTag = xsltNameColumn.getParent();
																		DependencyInjectionHelper.preDestroy( pageContext, xsltNameColumn );
																		xsltNameColumn.release();
																		byteWriter.write( textBlock20Bytes, textBlock20 );
																	} while( xsltTable.doAfterBody() == BodyTag.EVAL_BODY_BUFFERED );
																}
																finally {
																	if( xsltTableResult == BodyTag.EVAL_BODY_BUFFERED ) {
																		out = pageContext.popBody();
																		byteWriter = ( ByteWriter )out;
																	}
																}
															}
															// The table's end tag runs after its body; SKIP_PAGE
															// releases the table, the include, the frame, the
															// form and the layout through the parent chain.
															if( xsltTable.doEndTag() == Tag.SKIP_PAGE ) {
																currentTag = null; 
																releaseTags( pageContext, xsltTable ); 
																return; 
															}
															currentTag = xsltTable.getParent();
															DependencyInjectionHelper.preDestroy( pageContext, xsltTable );
															xsltTable.release();
															byteWriter.write( textBlock14Bytes, textBlock14 );
														} while( xsltInclude.doAfterBody() == BodyTag.EVAL_BODY_BUFFERED );
													}
													finally {
														if( xsltIncludeResult == BodyTag.EVAL_BODY_BUFFERED ) {
															out = pageContext.popBody();
															byteWriter = ( ByteWriter )out;
														}
													}
												}
												// xsltInclude ends inside the showXsltDep block, so
												// when the flag is false no include tag is created
												// at all.
												if( xsltInclude.doEndTag() == Tag.SKIP_PAGE ) {
													currentTag = null; 
													releaseTags( pageContext, xsltInclude ); 
													return; 
												}
												currentTag = xsltInclude.getParent();
												DependencyInjectionHelper.preDestroy( pageContext, xsltInclude );
												xsltInclude.release();
												byteWriter.write( textBlock15Bytes, textBlock15 );
												}
												byteWriter.write( textBlock8Bytes, textBlock8 );
											} while( frame.doAfterBody() == BodyTag.EVAL_BODY_BUFFERED );
										}
										finally {
											if( frameResult == BodyTag.EVAL_BODY_BUFFERED ) {
												out = pageContext.popBody();
												byteWriter = ( ByteWriter )out;
											}
										}
									}
									if( frame.doEndTag() == Tag.SKIP_PAGE ) {
										currentTag = null; 
										releaseTags( pageContext, frame ); 
										return; 
									}
									currentTag = frame.getParent();
									DependencyInjectionHelper.preDestroy( pageContext, frame );
									frame.release();
									byteWriter.write( textBlock8Bytes, textBlock8 );
									// Adds a new row with horizontal space 20 inside the form,
									// separating the frame from the buttons.
									if (writeSpacedNewRowInForm( request, response, pageContext, currentTag, form )) return;
									byteWriter.write( textBlock22Bytes, textBlock22 );
									/**
                                     * @description
                                     * Add the action buttons
                                     */
									Element buttonsElement = null;
									int buttonsElementResult = 0;
									if( buttonsElement == null ){
										buttonsElement = new Element();
										DependencyInjectionHelper.inject( pageContext, buttonsElement );
									}
									buttonsElement.setPageContext( pageContext );
									buttonsElement.setParent( form );
									buttonsElement.setType(
										( String )JspRuntimeUtils.convertType( "include", String.class, "type" ));
									currentTag = buttonsElement;
									buttonsElementResult = buttonsElement.doStartTag();
									if( buttonsElementResult != Tag.SKIP_BODY ) {
										try {
											if( buttonsElementResult == BodyTag.EVAL_BODY_BUFFERED ) {
												out = pageContext.pushBody();
												byteWriter = ( ByteWriter )out;
												buttonsElement.setBodyContent( (BodyContent)out );
												buttonsElement.doInitBody();
											}
											do {
												byteWriter.write( textBlock23Bytes, textBlock23 );
												ActionButton backButton = null;
												int backButtonResult = 0;
												if( backButton == null ){
													backButton = new ActionButton();
													DependencyInjectionHelper.inject( pageContext, backButton );
												}
												backButton.setPageContext( pageContext );
												backButton.setParent( buttonsElement );
												backButton.setLabel(
													Text.BACK);
												// The Back button goes to the parent URL worked out
												// before rendering and uses the tooltip text taken
												// from the session.
												backButton.setAction(
													okUrl);
												backButton.setTitle(
													backTitle);
												currentTag = backButton;
												backButtonResult = backButton.doStartTag();
												if( backButton.doEndTag() == Tag.SKIP_PAGE ) {
													currentTag = null; 
													releaseTags( pageContext, backButton ); 
													return; 
												}
												currentTag = backButton.getParent();
												DependencyInjectionHelper.preDestroy( pageContext, backButton );
												backButton.release();
												byteWriter.write( textBlock23Bytes, textBlock23 );
												Element iconElement = null;
												int iconElementResult = 0;
												if( iconElement == null ){
													iconElement = new Element();
													DependencyInjectionHelper.inject( pageContext, iconElement );
												}
												iconElement.setPageContext( pageContext );
												iconElement.setParent( buttonsElement );
												iconElement.setType(
													( String )JspRuntimeUtils.convertType( "icon", String.class, "type" ));
												// A separator icon placed between the Back button
												// and the submit buttons.
												iconElement.setIcon(
													Icon.ICON_WIZ_SEP);
												currentTag = iconElement;
												iconElementResult = iconElement.doStartTag();
												if( iconElement.doEndTag() == Tag.SKIP_PAGE ) {
													currentTag = null; 
													releaseTags( pageContext, iconElement ); 
													return; 
												}
												currentTag = iconElement.getParent();
												DependencyInjectionHelper.preDestroy( pageContext, iconElement );
												iconElement.release();
												byteWriter.write( textBlock23Bytes, textBlock23 );
												SubmitButton editButton = null;
												int editButtonResult = 0;
												if( editButton == null ){
													editButton = new SubmitButton();
													DependencyInjectionHelper.inject( pageContext, editButton );
												}
												editButton.setPageContext( pageContext );
												editButton.setParent( buttonsElement );
												// Submits "theform" with the manage-resource
												// command; the name "edit" separates it from the
												// "editrefs" button, which sends the same command.
												editButton.setForm(
													"theform");
												editButton.setLabel(
													Text.EDIT);
												editButton.setCommand(
													Actions.ACTION_MANAGE_RESOURCE);
												editButton.setName(
													"edit");
												currentTag = editButton;
												editButtonResult = editButton.doStartTag();
												if( editButton.doEndTag() == Tag.SKIP_PAGE ) {
													currentTag = null; 
													releaseTags( pageContext, editButton ); 
													return; 
												}
												currentTag = editButton.getParent();
												DependencyInjectionHelper.preDestroy( pageContext, editButton );
												editButton.release();
												byteWriter.write( textBlock20Bytes, textBlock20 );
												// Adds an element of type "null" between the two
												// submit buttons, with the same early-return rule as
												// the other helpers.
												if (writeNullTypeElement( request, response, pageContext, currentTag, buttonsElement )) return;
												byteWriter.write( textBlock24Bytes, textBlock24 );
												SubmitButton editRefsButton = null;
												int editRefsButtonResult = 0;
												if( editRefsButton == null ){
													editRefsButton = new SubmitButton();
													DependencyInjectionHelper.inject( pageContext, editRefsButton );
												}
												editRefsButton.setPageContext( pageContext );
												editRefsButton.setParent( buttonsElement );
												editRefsButton.setForm(
													"theform");
												editRefsButton.setLabel(
													Constants.TEXT_VIEW_EDIT_REFERENCES);
												editRefsButton.setCommand(
													Actions.ACTION_MANAGE_RESOURCE);
												// The second submit button on the same form and
												// command, told apart by the name "editrefs" and
												// labelled with the edit-references text.
												editRefsButton.setName(
													"editrefs");
												currentTag = editRefsButton;
												editRefsButtonResult = editRefsButton.doStartTag();
												if( editRefsButton.doEndTag() == Tag.SKIP_PAGE ) {
													currentTag = null; 
													releaseTags( pageContext, editRefsButton ); 
													return; 
												}
												currentTag = editRefsButton.getParent();
												DependencyInjectionHelper.preDestroy( pageContext, editRefsButton );
												editRefsButton.release();
												byteWriter.write( textBlock8Bytes, textBlock8 );
											} while( buttonsElement.doAfterBody() == BodyTag.EVAL_BODY_BUFFERED );
										}
										finally {
											if( buttonsElementResult == BodyTag.EVAL_BODY_BUFFERED ) {
												out = pageContext.popBody();
												byteWriter = ( ByteWriter )out;
											}
										}
									}
									// The buttons element ends after its body; a normal end
									// returns currentTag to the form.
									if( buttonsElement.doEndTag() == Tag.SKIP_PAGE ) {
										currentTag = null; 
										releaseTags( pageContext, buttonsElement ); 
										return; 
									}
									currentTag = buttonsElement.getParent();
									DependencyInjectionHelper.preDestroy( pageContext, buttonsElement );
									buttonsElement.release();
									byteWriter.write( textBlock25Bytes, textBlock25 );
									// New row inside the form after the buttons, before the hidden
									// field.
									if (writeNewRowInForm( request, response, pageContext, currentTag, form )) return;
									byteWriter.write( textBlock8Bytes, textBlock8 );
									// hidden field carrying the resource name

									Element hiddenElement = null;
									int hiddenElementResult = 0;
									if( hiddenElement == null ){
										hiddenElement = new Element();
										DependencyInjectionHelper.inject( pageContext, hiddenElement );
									}
									hiddenElement.setPageContext( pageContext );
									hiddenElement.setParent( form );
									hiddenElement.setType(
										( String )JspRuntimeUtils.convertType( "hidden", String.class, "type" ));
									// The hidden "resourcename" field carries the resource's full
									// name with the form, so the manage-resource action gets the
									// same name the view was built from.
									hiddenElement.setName(
										"resourcename" );
									hiddenElement.setValue(
										resObj.getFullName());
									currentTag = hiddenElement;
									hiddenElementResult = hiddenElement.doStartTag();
									if( hiddenElement.doEndTag() == Tag.SKIP_PAGE ) {
										currentTag = null; 
										releaseTags( pageContext, hiddenElement ); 
										return; 
									}
									currentTag = hiddenElement.getParent();
									DependencyInjectionHelper.preDestroy( pageContext, hiddenElement );
									hiddenElement.release();
									byteWriter.write( textBlock8Bytes, textBlock8 );
									// The div and table ids are fixed strings printed through out,
									// so the script targets "status_message_div" and
									// "status_messages_table".
									byteWriter.write( textBlock26Bytes, textBlock26 );
									{ out.print( String.valueOf( "status_message_div" )); }
									byteWriter.write( textBlock27Bytes, textBlock27 );
									{ out.print( String.valueOf( "status_messages_table" )); }
									byteWriter.write( textBlock28Bytes, textBlock28 );
									// Each message's HTML is printed as it is inside single
									// quotes; with three messages, three
									// additionalMessages[index++] lines are written in list order.
									if (statusList.size() > 0) {
										for (String st_msg : statusList)
                                        {
                                                byteWriter.write( textBlock29Bytes, textBlock29 );
											{ out.print( String.valueOf( st_msg )); }
											byteWriter.write( textBlock30Bytes, textBlock30 );
										}
									}
									// Closes the status script; it runs in the browser after the
									// lines above have filled the array.
									byteWriter.write( textBlock31Bytes, textBlock31 );
									byteWriter.write( textBlock9Bytes, textBlock9 );
								} while( form.doAfterBody() == BodyTag.EVAL_BODY_BUFFERED );
							}
							finally {
								if( formResult == BodyTag.EVAL_BODY_BUFFERED ) {
									out = pageContext.popBody();
									byteWriter = ( ByteWriter )out;
								}
							}
						}
						// Form end: on a normal finish currentTag goes back to taskLayout before
						// the layout's own doAfterBody check.
						if( form.doEndTag() == Tag.SKIP_PAGE ) {
							currentTag = null; 
							releaseTags( pageContext, form ); 
							return; 
						}
						currentTag = form.getParent();
						DependencyInjectionHelper.preDestroy( pageContext, form );
						form.release();
						byteWriter.write( textBlock0Bytes, textBlock0 );
					} while( taskLayout.doAfterBody() == BodyTag.EVAL_BODY_BUFFERED );
				}
				finally {
					if( taskLayoutResult == BodyTag.EVAL_BODY_BUFFERED ) {
						out = pageContext.popBody();
						byteWriter = ( ByteWriter )out;
					}
				}
			}
			// TaskLayout is the outermost content tag; after it ends normally currentTag becomes
			// null again.
			if( taskLayout.doEndTag() == Tag.SKIP_PAGE ) {
				currentTag = null; 
				releaseTags( pageContext, taskLayout ); 
				return; 
			}
			currentTag = taskLayout.getParent();
			DependencyInjectionHelper.preDestroy( pageContext, taskLayout );
			taskLayout.release();
			byteWriter.write( textBlock0Bytes, textBlock0 );
			// Close the page
			if (writePageEnd( request, response, pageContext, currentTag, null )) return;
			// Reached only when PageEnd did not ask to skip the page.
			byteWriter.write( textBlock1Bytes, textBlock1 );

		}
		catch (Throwable unhandledException) {
			/*
			 * If we are trying to skip the page, this is not really an error.
			 * Just ignore it.
			 */
			if (unhandledException instanceof SkipPageException) {
				// ignore
			} else {
				// Pops every BodyContent still pushed, so the error page writes to the original
				// writer and not into a tag's buffer.
				while (out != null && out != outAtStart) {
					out = pageContext.popBody();
				}
				// Releases the innermost open tag and every ancestor; currentTag is null after a
				// normal end, and then nothing is released.
				releaseTags(pageContext, currentTag);
				// Hands the error to the page context, which uses the error page given to
				// getPageContext.
				pageContext.handlePageException( unhandledException );
			}
		}
	}


	/* Renders an Element tag of type "newrow" inside the meta data table */
	private boolean writeNewRowInTable(ServletRequest request, ServletResponse response,
			PageContext pageContext, JspTag activeTag, TaskTableTag parent)
			throws Throwable {
		// currentTag here is a local copy; setting it does not change the caller's variable, so if
		// this tag throws, the caller's catch releases from metaTable upward and not from this
		// element.
		JspTag currentTag = activeTag;
		JspWriter out = pageContext.getOut();
		ByteWriter byteWriter = (ByteWriter)out;
		Element newRowElement = null;
		int newRowElementResult = 0;
		// The null test right after assigning null always holds; each call builds and injects a
		// new Element.
		if( newRowElement == null ){
			newRowElement = new Element();
			DependencyInjectionHelper.inject( pageContext, newRowElement );
		}
		newRowElement.setPageContext( pageContext );
		newRowElement.setParent( parent );
		newRowElement.setType(
			( String )JspRuntimeUtils.convertType( "newrow", String.class, "type" ));
		currentTag = newRowElement;
		newRowElementResult = newRowElement.doStartTag();
		// On SKIP_PAGE, releaseTags starts at this element and climbs through metaTable and
		// taskLayout, so the caller can return at once without freeing anything itself.
		if( newRowElement.doEndTag() == Tag.SKIP_PAGE ) {
			currentTag = null; 
			releaseTags( pageContext, newRowElement ); 
			return true; 
		}
		currentTag = newRowElement.getParent();
		DependencyInjectionHelper.preDestroy( pageContext, newRowElement );
		newRowElement.release();
		return false;
	}


	/* Renders an Element tag of type "newrow" with hspace 10 inside the task layout */
	private boolean writeSpacedNewRowInLayout(ServletRequest request, ServletResponse response,
			PageContext pageContext, JspTag activeTag, TaskLayout parent)
			throws Throwable {
		// Same pattern as writeNewRowInTable, but the parent is the task layout and the row gets a
		// horizontal space of 10.
		JspTag currentTag = activeTag;
		JspWriter out = pageContext.getOut();
		ByteWriter byteWriter = (ByteWriter)out;
		Element newRowElement = null;
		int newRowElementResult = 0;
		if( newRowElement == null ){
			newRowElement = new Element();
			DependencyInjectionHelper.inject( pageContext, newRowElement );
		}
		newRowElement.setPageContext( pageContext );
		newRowElement.setParent( parent );
		newRowElement.setType(
			( String )JspRuntimeUtils.convertType( "newrow", String.class, "type" ));
		// "10" goes through StringUtils.valueOf and Integer.valueOf, giving the Integer 10 passed
		// to setHspace.
		newRowElement.setHspace(
			Integer.valueOf( StringUtils.valueOf( "10" ) ));
		currentTag = newRowElement;
		newRowElementResult = newRowElement.doStartTag();
		// A true result makes _jspService return; the element, taskLayout and any ancestors have
		// already been released here.
		if( newRowElement.doEndTag() == Tag.SKIP_PAGE ) {
			currentTag = null; 
			releaseTags( pageContext, newRowElement ); 
			return true; 
		}
		currentTag = newRowElement.getParent();
		DependencyInjectionHelper.preDestroy( pageContext, newRowElement );
		newRowElement.release();
		return false;
	}


	/* Renders an Element tag of type "newrow" inside the task layout */
	private boolean writeNewRowInLayout(ServletRequest request, ServletResponse response,
			PageContext pageContext, JspTag activeTag, TaskLayout parent)
			throws Throwable {
		// Plain new row under the task layout with no spacing; the caller writes literal blocks
		// before and after the call.
		JspTag currentTag = activeTag;
		JspWriter out = pageContext.getOut();
		ByteWriter byteWriter = (ByteWriter)out;
		Element newRowElement = null;
		int newRowElementResult = 0;
		if( newRowElement == null ){
			newRowElement = new Element();
			DependencyInjectionHelper.inject( pageContext, newRowElement );
		}
		newRowElement.setPageContext( pageContext );
		newRowElement.setParent( parent );
		newRowElement.setType(
			( String )JspRuntimeUtils.convertType( "newrow", String.class, "type" ));
		currentTag = newRowElement;
		newRowElementResult = newRowElement.doStartTag();
		// The Element has no body, so doEndTag follows doStartTag directly and its result alone
		// decides whether rendering stops.
		if( newRowElement.doEndTag() == Tag.SKIP_PAGE ) {
			currentTag = null; 
			releaseTags( pageContext, newRowElement ); 
			return true; 
		}
		currentTag = newRowElement.getParent();
		DependencyInjectionHelper.preDestroy( pageContext, newRowElement );
		newRowElement.release();
		return false;
	}


	/* Renders an Element tag of type "newrow" with hspace 20 inside the form */
	private boolean writeSpacedNewRowInForm(ServletRequest request, ServletResponse response,
			PageContext pageContext, JspTag activeTag, SimpleFormTag parent)
			throws Throwable {
		// New row under the form with a horizontal space of 20; the form is its parent, so an
		// early stop releases the element, the form and taskLayout.
		JspTag currentTag = activeTag;
		JspWriter out = pageContext.getOut();
		ByteWriter byteWriter = (ByteWriter)out;
		Element newRowElement = null;
		int newRowElementResult = 0;
		if( newRowElement == null ){
			newRowElement = new Element();
			DependencyInjectionHelper.inject( pageContext, newRowElement );
		}
		newRowElement.setPageContext( pageContext );
		newRowElement.setParent( parent );
		newRowElement.setType(
			( String )JspRuntimeUtils.convertType( "newrow", String.class, "type" ));
		// The value "20" becomes the Integer 20 passed as the element's horizontal space.
		newRowElement.setHspace(
			Integer.valueOf( StringUtils.valueOf( "20" ) ));
		currentTag = newRowElement;
		newRowElementResult = newRowElement.doStartTag();
		// Returns true only for SKIP_PAGE; any other end result cleans up just this element and
		// returns false, so rendering goes on.
		if( newRowElement.doEndTag() == Tag.SKIP_PAGE ) {
			currentTag = null; 
			releaseTags( pageContext, newRowElement ); 
			return true; 
		}
		currentTag = newRowElement.getParent();
		DependencyInjectionHelper.preDestroy( pageContext, newRowElement );
		newRowElement.release();
		return false;
	}


	/* Renders an Element tag of type "null" among the command buttons */
	private boolean writeNullTypeElement(ServletRequest request, ServletResponse response,
			PageContext pageContext, JspTag activeTag, Element parent)
			throws Throwable {
		// The parent here is the buttons Element, so an early stop releases this element, the
		// buttons element, the form and taskLayout in that order.
		JspTag currentTag = activeTag;
		JspWriter out = pageContext.getOut();
		ByteWriter byteWriter = (ByteWriter)out;
		Element nullTypeElement = null;
		int nullTypeElementResult = 0;
		if( nullTypeElement == null ){
			nullTypeElement = new Element();
			DependencyInjectionHelper.inject( pageContext, nullTypeElement );
		}
		nullTypeElement.setPageContext( pageContext );
		nullTypeElement.setParent( parent );
		// The type string "null" is passed through convertType like any other attribute value; it
		// is a literal string, not a null reference.
		nullTypeElement.setType(
			( String )JspRuntimeUtils.convertType( "null", String.class, "type" ));
		currentTag = nullTypeElement;
		nullTypeElementResult = nullTypeElement.doStartTag();
		// Only the end result is checked, as with every bodiless helper tag on this page.
		if( nullTypeElement.doEndTag() == Tag.SKIP_PAGE ) {
			currentTag = null; 
			releaseTags( pageContext, nullTypeElement ); 
			return true; 
		}
		currentTag = nullTypeElement.getParent();
		DependencyInjectionHelper.preDestroy( pageContext, nullTypeElement );
		nullTypeElement.release();
		return false;
	}


	/* Renders an Element tag of type "newrow" inside the form */
	private boolean writeNewRowInForm(ServletRequest request, ServletResponse response,
			PageContext pageContext, JspTag activeTag, SimpleFormTag parent)
			throws Throwable {
		// Plain new row under the form, used between the buttons and the hidden resource-name
		// field.
		JspTag currentTag = activeTag;
		JspWriter out = pageContext.getOut();
		ByteWriter byteWriter = (ByteWriter)out;
		Element newRowElement = null;
		int newRowElementResult = 0;
		if( newRowElement == null ){
			newRowElement = new Element();
			DependencyInjectionHelper.inject( pageContext, newRowElement );
		}
		newRowElement.setPageContext( pageContext );
		newRowElement.setParent( parent );
		newRowElement.setType(
			( String )JspRuntimeUtils.convertType( "newrow", String.class, "type" ));
		currentTag = newRowElement;
		newRowElementResult = newRowElement.doStartTag();
		// SKIP_PAGE releases this element together with the form and taskLayout before returning
		// true to _jspService.
		if( newRowElement.doEndTag() == Tag.SKIP_PAGE ) {
			currentTag = null; 
			releaseTags( pageContext, newRowElement ); 
			return true; 
		}
		currentTag = newRowElement.getParent();
		DependencyInjectionHelper.preDestroy( pageContext, newRowElement );
		newRowElement.release();
		return false;
	}


	/* Renders the PageEnd tag */
	private boolean writePageEnd(ServletRequest request, ServletResponse response,
			PageContext pageContext, JspTag activeTag, JspTag parent)
			throws Throwable {
		// PageEnd is set with a null parent, so an early stop releases only this tag. It runs
		// after taskLayout has been released, so nothing else is still open.
		JspTag currentTag = activeTag;
		JspWriter out = pageContext.getOut();
		ByteWriter byteWriter = (ByteWriter)out;
		PageEnd pageEnd = null;
		int pageEndResult = 0;
		if( pageEnd == null ){
			pageEnd = new PageEnd();
			DependencyInjectionHelper.inject( pageContext, pageEnd );
		}
		pageEnd.setPageContext( pageContext );
		pageEnd.setParent( null );
		currentTag = pageEnd;
		pageEndResult = pageEnd.doStartTag();
		// PageEnd is the last tag on the page; after a normal end only a final newline block is
		// written.
		if( pageEnd.doEndTag() == Tag.SKIP_PAGE ) {
			currentTag = null; 
			releaseTags( pageContext, pageEnd ); 
			return true; 
		}
		currentTag = pageEnd.getParent();
		DependencyInjectionHelper.preDestroy( pageContext, pageEnd );
		pageEnd.release();
		return false;
	}


}
