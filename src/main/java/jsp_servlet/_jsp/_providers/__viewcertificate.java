/*
 * Renders an HTML page that shows one certificate, taken from a request attribute, inside a
 * summary table form that holds a task header, a frame with the certificate view, a new-row
 * element, and a row of Back/Close buttons. _jspService writes fixed UTF-8 text blocks between tag
 * invocations. It drives each tag through the same lifecycle: create, inject, set page context and
 * parent, set attributes, doStartTag, optional buffered body repeated through doAfterBody,
 * doEndTag, then preDestroy and release. __activeTag tracks the innermost open tag, so that on
 * SKIP_PAGE or a thrown error _releaseTags can walk the parent chain and release every tag still
 * open. _isStale lets the container ask whether the page resource has changed.
 */
package jsp_servlet._jsp._providers;

import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.ActionUrl;
import com.bea.alsb.console.common.support.Icon;
import com.bea.alsb.console.common.taglibs.core.TaskPageHeader;
import com.bea.alsb.console.common.taglibs.form.ActionButton;
import com.bea.alsb.console.common.taglibs.form.Element;
import com.bea.alsb.console.common.taglibs.form.SummaryTableFormTag;
import com.bea.alsb.console.common.taglibs.view.Frame;
import com.bea.alsb.console.providers.ProviderActions;
import com.bea.alsb.console.providers.ProviderText;
import com.bea.alsb.console.providers.forms.CertificateInfo;
import com.bea.alsb.console.taglibs.view.CertificateTag;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.cert.Certificate;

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
import weblogic.jsp.internal.jsp.utils.JspRuntimeUtils;
import weblogic.servlet.jsp.ByteWriter;
import weblogic.servlet.jsp.DependencyInjectionHelper;
import weblogic.servlet.jsp.JspBase;
import weblogic.servlet.jsp.StaleChecker;
import weblogic.servlet.jsp.StaleIndicator;

/**
 * Final page servlet; every field is static and each request keeps its state in local variables,
 * so one instance can serve concurrent requests.
 */
@SuppressWarnings({ "unchecked", "unused" })
public final class __viewcertificate extends JspBase implements StaleIndicator{

    // Releases t and then each ancestor in turn, innermost first; a null t does nothing.
    // preDestroy runs for every handler, but release runs only for classic Tag handlers. Callers
    // pass the innermost open tag, so tags that already finished and were released are not touched
    // again.
    private static void _releaseTags(PageContext pageContext, JspTag t) {
        while (t != null) {
            DependencyInjectionHelper.preDestroy(pageContext, t);
            if (t instanceof Tag) {
                Tag tagToRelease = ((Tag)t);
                // The parent is read before release because release is meant to reset the
                // handler's state, and the walk still needs the next link.
                t = ((Tag)t).getParent();
                try {
                    tagToRelease.release();
                }
                catch (Exception e) {
                    // release failures are ignored so the remaining tags still get released
                }
                // Skips the SimpleTag branch below, which would otherwise cast a classic Tag to
                // SimpleTag.
                continue;
            }
            // Any handler that is not a Tag is treated as a SimpleTag, which has no release
            // method, so the walk only moves on to its parent.
            t = ((SimpleTag)t).getParent();
        }
    }
    // The servlet context is cast to StaleChecker, so this only works in a container whose context
    // implements that interface.
    public boolean _isStale() {
        boolean stale = _staticIsStale((StaleChecker)getServletConfig()
                                      .getServletContext());
        return stale;
    }

    // Static so the staleness check can run without a page instance; it returns whatever
    // isResourceStale reports for the page path and the recorded timestamp, version and time zone.
    public static boolean _staticIsStale(StaleChecker sci){
        if (sci.isResourceStale(
        "/jsp/providers/ViewCertificate.jsp",1354205243000L,
        "10.3.6.0","PST8PDT")) {
            return true;
        }
        return false;
    }
    // Cleared by _getBytes if the JVM rejects UTF-8, and then handed to the writer in _jspService
    // so it knows the cached byte arrays cannot be used.
    private static boolean encodedBytesOk = true;
    // Declared before the block byte arrays on purpose: static fields initialize in textual order,
    // and moving this below them would make _getBytes call getBytes with a null charset name.
    private static final String originalEncoding = "UTF-8".intern();
    private static final String block0 = "\n\n";
    // Pre-encodes a fixed text block once per class load; it returns null and clears
    // encodedBytesOk if the encoding is not supported.
    private static byte[] _getBytes(String block){
        try {
            return block.getBytes(originalEncoding);
        } catch (UnsupportedEncodingException u) {
             encodedBytesOk = false;
             return null;
        }
    }
        
    // Like every blockNBytes field, this depends on encodedBytesOk already being initialized
    // above. If that field were declared later, its "= true" initializer would run after a failed
    // encoding and overwrite the false value.
    private static final byte[] block0Bytes = _getBytes(block0);
    private static final String block1 = "\n";
    private static final byte[] block1Bytes = _getBytes(block1);

    // Defines the jspId script variable that the page's help lookup reads.
    private static final String block2 = "\n\n    <script language=\"javascript\">\n        // used in help\n        var jspId = 'CredentialMgmt_ViewCertificate';\n    </script>\n\n    ";
    private static final byte[] block2Bytes = _getBytes(block2);

    private static final String block3 = "\n\n    <!-- Header details -->\n        ";
    private static final byte[] block3Bytes = _getBytes(block3);

    private static final String block4 = "\n\n        ";
    private static final byte[] block4Bytes = _getBytes(block4);

    private static final String block5 = "\n            ";
    private static final byte[] block5Bytes = _getBytes(block5);

    private static final String block6 = "\n        ";
    private static final byte[] block6Bytes = _getBytes(block6);

    private static final String block7 = "\n    ";
    private static final byte[] block7Bytes = _getBytes(block7);

    private static final String block8 = "\n\n\n\n";
    private static final byte[] block8Bytes = _getBytes(block8);

    static private JspFunctionMapper functionMapper = JspFunctionMapper.getInstance();

    public void _jspService(HttpServletRequest request, HttpServletResponse response)
      throws ServletException, IOException
    {

        ServletConfig config = getServletConfig();

        config.getServletContext();

        JspTag __activeTag = null;

        // Arguments: no error page, take part in the session, an 8192-byte buffer, and autoflush
        // on.
        PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(this, request, response, (String)null, true, 8192, true);

        // Sets the charset header to match the UTF-8 bytes that all the blocks are encoded in.
        response.setHeader("Content-Type", "text/html; charset=UTF-8");

        JspWriter out = pageContext.getOut();

        // the page writer as a ByteWriter, used for the pre-encoded text blocks
        ByteWriter _bw = (ByteWriter) out;
        // Must run before any block is written, so the writer can choose between the cached bytes
        // and re-encoding the strings.
        _bw.setInitCharacterEncoding(originalEncoding, encodedBytesOk);

        // Kept so the error handler can pop every pushed body writer until it returns to this one.
        JspWriter __originalOut = out;

        // Creates a session if the request has none, because the page takes part in sessions.
        request.getSession(true);

        try
        {
            // These first writes emit only leading whitespace and blank lines before the markup.
            _bw.write(block0Bytes, block0);

            _bw.write(block1Bytes, block1);

            _bw.write(block1Bytes, block1);

            _bw.write(block1Bytes, block1);

            _bw.write(block0Bytes, block0);

            // The forwarding action must store a CertificateInfo under "certificate_info". If it
            // is missing, the next line throws a NullPointerException, which the catch block hands
            // to handlePageException.
            CertificateInfo certInfo = (CertificateInfo) request.getAttribute("certificate_info");
            // The provider name is fetched but not used.
            certInfo.getProviderName();
            Certificate certificate = certInfo.getCertificate();
            // The title text is localized for this request and takes the certificate alias as its
            // argument.
            String title = ProviderText.TITLE_CERTIFICATE.get(request, certInfo.getAlias());
            String desc  = ProviderText.DESC_CERTIFICATE.get(request);
            String cancelAction = "JavaScript:closePopupAndWindow();";

            // Resolves the URL of the action that returns to the key-pair alias browser; the Back
            // button navigates there through the script built on the next line.
            String backUrl = ActionUrl.getURL(pageContext, ProviderActions.RETURN_TO_KEYPAIR_ALIAS_BROWSER );
            String backAction = "javascript:location.href='" + backUrl + "';";

            _bw.write(block2Bytes, block2);

            // <@adsp:summaryTableForm>
            SummaryTableFormTag __jspx_th_adsp_summaryTableForm_1 = null;

            int __jspx_eval_adsp_summaryTableForm_1 = 0;

            if( __jspx_th_adsp_summaryTableForm_1 == null )
            {
                __jspx_th_adsp_summaryTableForm_1 = new SummaryTableFormTag();
                DependencyInjectionHelper.inject(pageContext, __jspx_th_adsp_summaryTableForm_1);
            }

            __jspx_th_adsp_summaryTableForm_1.setPageContext(pageContext);
            __jspx_th_adsp_summaryTableForm_1.setParent( null );

            __jspx_th_adsp_summaryTableForm_1.setStyleClass((String) JspRuntimeUtils.convertType("canvas-browser", String.class, "styleClass"));
            __jspx_th_adsp_summaryTableForm_1.setSummaryTitle(ProviderText.TEXT_SUMMARY_TITLE);

            // The form becomes the active tag before doStartTag, so an exception thrown from
            // doStartTag still leads to its release.
            __activeTag = __jspx_th_adsp_summaryTableForm_1;
            __jspx_eval_adsp_summaryTableForm_1 = __jspx_th_adsp_summaryTableForm_1.doStartTag();
            // On SKIP_BODY the whole body, including header, frame and buttons, is skipped, but
            // doEndTag below still runs.
            if( __jspx_eval_adsp_summaryTableForm_1 != Tag.SKIP_BODY )
            {
                try {
                    // For a buffered body, out and _bw are switched to the pushed BodyContent, so
                    // every later block write lands in the tag's buffer and not in the response.
                    if( __jspx_eval_adsp_summaryTableForm_1 == BodyTag.EVAL_BODY_BUFFERED )
                    {
                        out = pageContext.pushBody();
                        _bw = (ByteWriter) out;
                        __jspx_th_adsp_summaryTableForm_1.setBodyContent((BodyContent) out);
                        __jspx_th_adsp_summaryTableForm_1.doInitBody();
                    }
                    // The body renders at least once and repeats for as long as the form's
                    // doAfterBody returns EVAL_BODY_AGAIN.
                    do
                    {
                        _bw.write(block3Bytes, block3);

                        // <@adsp:taskPageHeader>
                        TaskPageHeader __jspx_th_adsp_taskPageHeader_1 = null;

                        int __jspx_eval_adsp_taskPageHeader_1 = 0;

                        if( __jspx_th_adsp_taskPageHeader_1 == null )
                        {
                            __jspx_th_adsp_taskPageHeader_1 = new TaskPageHeader();
                            DependencyInjectionHelper.inject(pageContext, __jspx_th_adsp_taskPageHeader_1);
                        }

                        __jspx_th_adsp_taskPageHeader_1.setPageContext(pageContext);
                        // The parent link lets the header find its enclosing form, and
                        // _releaseTags follows it on an early exit.
                        __jspx_th_adsp_taskPageHeader_1.setParent( __jspx_th_adsp_summaryTableForm_1 );

                        __jspx_th_adsp_taskPageHeader_1.setIcon(Icon.ICON_SERVICE_KEY_PROVIDER);
                        __jspx_th_adsp_taskPageHeader_1.setTitle(title);
                        __jspx_th_adsp_taskPageHeader_1.setDescription(desc);
                        __jspx_th_adsp_taskPageHeader_1.setClass((String) JspRuntimeUtils.convertType("taskPageHeader_no_bottom_border", String.class, "class"));

                        __activeTag = __jspx_th_adsp_taskPageHeader_1;
                        // The header's start result is never checked and no body is rendered;
                        // doEndTag follows directly.
                        __jspx_eval_adsp_taskPageHeader_1 = __jspx_th_adsp_taskPageHeader_1.doStartTag();

                        // On SKIP_PAGE the header and its ancestors are released and the rest of
                        // the page is not written.
                        if( __jspx_th_adsp_taskPageHeader_1.doEndTag() == Tag.SKIP_PAGE )
                        {
                            __activeTag = null;
                            _releaseTags(pageContext, __jspx_th_adsp_taskPageHeader_1);
                            return;
                        }

                        // The active tag falls back to the form, so a later failure releases only
                        // tags that are still open.
                        __activeTag = __jspx_th_adsp_taskPageHeader_1.getParent();
                        DependencyInjectionHelper.preDestroy(pageContext, __jspx_th_adsp_taskPageHeader_1);
                        __jspx_th_adsp_taskPageHeader_1.release();

                        _bw.write(block4Bytes, block4);

                        // <@adsp:frame>
                        Frame __jspx_th_adsp_frame_1 = null;

                        int __jspx_eval_adsp_frame_1 = 0;

                        if( __jspx_th_adsp_frame_1 == null )
                        {
                            __jspx_th_adsp_frame_1 = new Frame();
                            DependencyInjectionHelper.inject(pageContext, __jspx_th_adsp_frame_1);
                        }

                        __jspx_th_adsp_frame_1.setPageContext(pageContext);
                        __jspx_th_adsp_frame_1.setParent( __jspx_th_adsp_summaryTableForm_1 );

                        __activeTag = __jspx_th_adsp_frame_1;
                        __jspx_eval_adsp_frame_1 = __jspx_th_adsp_frame_1.doStartTag();
                        // The frame follows the same body protocol as the form; its body holds the
                        // certificate view.
                        if( __jspx_eval_adsp_frame_1 != Tag.SKIP_BODY ) {
                            try {
                                if( __jspx_eval_adsp_frame_1 == BodyTag.EVAL_BODY_BUFFERED )
                                {
                                    out = pageContext.pushBody();
                                    _bw = (ByteWriter) out;
                                    __jspx_th_adsp_frame_1.setBodyContent((BodyContent) out);
                                    __jspx_th_adsp_frame_1.doInitBody();
                                }
                                do
                                {
                                    _bw.write(block1Bytes, block1);

                                    // With no certificate the frame body holds only whitespace,
                                    // and no certificate tag is created.
                                    if (certificate != null) {
                                        _bw.write(block5Bytes, block5);

                                        // <@ps:certificate>
                                        CertificateTag __jspx_th_ps_certificate_1 = null;

                                        int __jspx_eval_ps_certificate_1 = 0;

                                        if( __jspx_th_ps_certificate_1 == null )
                                        {
                                            __jspx_th_ps_certificate_1 = new CertificateTag();
                                            DependencyInjectionHelper.inject(pageContext, __jspx_th_ps_certificate_1);
                                        }

                                        __jspx_th_ps_certificate_1.setPageContext(pageContext);
                                        __jspx_th_ps_certificate_1.setParent( __jspx_th_adsp_frame_1 );

                                        // The certificate object is passed to the tag as-is; the
                                        // tag does the rendering.
                                        __jspx_th_ps_certificate_1.setCertificate(certificate);

                                        __activeTag = __jspx_th_ps_certificate_1;
                                        __jspx_eval_ps_certificate_1 = __jspx_th_ps_certificate_1.doStartTag();

                                        if( __jspx_th_ps_certificate_1.doEndTag() == Tag.SKIP_PAGE )
                                        {
                                            __activeTag = null;
                                            _releaseTags(pageContext, __jspx_th_ps_certificate_1);
                                            return;
                                        }

                                        __activeTag = __jspx_th_ps_certificate_1.getParent();
                                        DependencyInjectionHelper.preDestroy(pageContext, __jspx_th_ps_certificate_1);
                                        __jspx_th_ps_certificate_1.release();

                                        _bw.write(block1Bytes, block1);
                                    }
                                    _bw.write(block6Bytes, block6);
                                } while( __jspx_th_adsp_frame_1.doAfterBody() == BodyTag.EVAL_BODY_AGAIN );
                            }
                            finally {
                                // Runs even if the body throws, so out and _bw point back at the
                                // enclosing writer before the frame's doEndTag or the outer error
                                // handler runs.
                                if( __jspx_eval_adsp_frame_1 == BodyTag.EVAL_BODY_BUFFERED ) {
                                    out = pageContext.popBody();
                                    _bw = (ByteWriter) out;
                                }
                            }
                        }

                        // Same early-exit rule as the header: SKIP_PAGE releases the frame and the
                        // form, then returns.
                        if( __jspx_th_adsp_frame_1.doEndTag() == Tag.SKIP_PAGE )
                        {
                            __activeTag = null;
                            _releaseTags(pageContext, __jspx_th_adsp_frame_1);
                            return;
                        }

                        __activeTag = __jspx_th_adsp_frame_1.getParent();
                        DependencyInjectionHelper.preDestroy(pageContext, __jspx_th_adsp_frame_1);
                        __jspx_th_adsp_frame_1.release();

                        _bw.write(block6Bytes, block6);

                        // adsp:newRow
                        if( renderNewRow(request, response, pageContext, __activeTag, __jspx_th_adsp_summaryTableForm_1) )
                            return;

                        _bw.write(block6Bytes, block6);

                        // <@adsp:element type="include">
                        Element __jspx_th_adsp_element_1 = null;

                        int __jspx_eval_adsp_element_1 = 0;

                        if( __jspx_th_adsp_element_1 == null )
                        {
                            __jspx_th_adsp_element_1 = new Element();
                            DependencyInjectionHelper.inject(pageContext, __jspx_th_adsp_element_1);
                        }

                        __jspx_th_adsp_element_1.setPageContext(pageContext);
                        __jspx_th_adsp_element_1.setParent( __jspx_th_adsp_summaryTableForm_1 );

                        // An element of type "include" wraps the button row below.
                        __jspx_th_adsp_element_1.setType((String) JspRuntimeUtils.convertType("include", String.class, "type"));

                        __activeTag = __jspx_th_adsp_element_1;
                        __jspx_eval_adsp_element_1 = __jspx_th_adsp_element_1.doStartTag();
                        if( __jspx_eval_adsp_element_1 != Tag.SKIP_BODY ) {
                            try {
                                if( __jspx_eval_adsp_element_1 == BodyTag.EVAL_BODY_BUFFERED )
                                {
                                    out = pageContext.pushBody();
                                    _bw = (ByteWriter) out;
                                    __jspx_th_adsp_element_1.setBodyContent((BodyContent) out);
                                    __jspx_th_adsp_element_1.doInitBody();
                                }
                                do
                                {
                                    _bw.write(block0Bytes, block0);

                                    // The Back button appears only when the certificate was opened
                                    // from the browser. Otherwise only the Close button is
                                    // written.
                                    if (certInfo.isFromBrowser()) {
                                        _bw.write(block5Bytes, block5);

                                        // <@adsp:actionButton> back
                                        ActionButton __jspx_th_adsp_actionButton_1 = null;

                                        int __jspx_eval_adsp_actionButton_1 = 0;

                                        if( __jspx_th_adsp_actionButton_1 == null )
                                        {
                                            __jspx_th_adsp_actionButton_1 = new ActionButton();
                                            DependencyInjectionHelper.inject(pageContext, __jspx_th_adsp_actionButton_1);
                                        }

                                        __jspx_th_adsp_actionButton_1.setPageContext(pageContext);
                                        __jspx_th_adsp_actionButton_1.setParent( __jspx_th_adsp_element_1 );

                                        // Button labels are localized for each request.
                                        __jspx_th_adsp_actionButton_1.setLabel(Text.BACK.get(request));
                                        __jspx_th_adsp_actionButton_1.setAction(backAction);

                                        __activeTag = __jspx_th_adsp_actionButton_1;
                                        __jspx_eval_adsp_actionButton_1 = __jspx_th_adsp_actionButton_1.doStartTag();

                                        if( __jspx_th_adsp_actionButton_1.doEndTag() == Tag.SKIP_PAGE )
                                        {
                                            __activeTag = null;
                                            _releaseTags(pageContext, __jspx_th_adsp_actionButton_1);
                                            return;
                                        }

                                        __activeTag = __jspx_th_adsp_actionButton_1.getParent();
                                        DependencyInjectionHelper.preDestroy(pageContext, __jspx_th_adsp_actionButton_1);
                                        __jspx_th_adsp_actionButton_1.release();

                                        _bw.write(block1Bytes, block1);
                                    }

                                    _bw.write(block5Bytes, block5);

                                    // <@adsp:actionButton> close
                                    ActionButton __jspx_th_adsp_actionButton_2 = null;

                                    int __jspx_eval_adsp_actionButton_2 = 0;

                                    if( __jspx_th_adsp_actionButton_2 == null )
                                    {
                                        __jspx_th_adsp_actionButton_2 = new ActionButton();
                                        DependencyInjectionHelper.inject(pageContext, __jspx_th_adsp_actionButton_2);
                                    }

                                    __jspx_th_adsp_actionButton_2.setPageContext(pageContext);
                                    __jspx_th_adsp_actionButton_2.setParent( __jspx_th_adsp_element_1 );

                                    __jspx_th_adsp_actionButton_2.setLabel(Text.CLOSE.get(request));
                                    // The Close button is always written and runs the
                                    // popup-closing script.
                                    __jspx_th_adsp_actionButton_2.setAction(cancelAction);

                                    __activeTag = __jspx_th_adsp_actionButton_2;
                                    __jspx_eval_adsp_actionButton_2 = __jspx_th_adsp_actionButton_2.doStartTag();

                                    if( __jspx_th_adsp_actionButton_2.doEndTag() == Tag.SKIP_PAGE )
                                    {
                                        __activeTag = null;
                                        _releaseTags(pageContext, __jspx_th_adsp_actionButton_2);
                                        return;
                                    }

                                    __activeTag = __jspx_th_adsp_actionButton_2.getParent();
                                    DependencyInjectionHelper.preDestroy(pageContext, __jspx_th_adsp_actionButton_2);
                                    __jspx_th_adsp_actionButton_2.release();

                                    _bw.write(block6Bytes, block6);
                                } while( __jspx_th_adsp_element_1.doAfterBody() == BodyTag.EVAL_BODY_AGAIN );
                            }
                            finally {
                                // Restores the enclosing writer after a buffered element body,
                                // matching the pushBody above.
                                if( __jspx_eval_adsp_element_1 == BodyTag.EVAL_BODY_BUFFERED ) {
                                    out = pageContext.popBody();
                                    _bw = (ByteWriter) out;
                                }
                            }
                        }

                        if( __jspx_th_adsp_element_1.doEndTag() == Tag.SKIP_PAGE )
                        {
                            __activeTag = null;
                            _releaseTags(pageContext, __jspx_th_adsp_element_1);
                            return;
                        }

                        __activeTag = __jspx_th_adsp_element_1.getParent();
                        DependencyInjectionHelper.preDestroy(pageContext, __jspx_th_adsp_element_1);
                        __jspx_th_adsp_element_1.release();

                        // The trailing whitespace is written to the form's buffer when its body is
                        // buffered, or to the response otherwise.
                        _bw.write(block7Bytes, block7);
                    } while( __jspx_th_adsp_summaryTableForm_1.doAfterBody() == BodyTag.EVAL_BODY_AGAIN );
                }
                finally {
                    if( __jspx_eval_adsp_summaryTableForm_1 == BodyTag.EVAL_BODY_BUFFERED ) {
                        out = pageContext.popBody();
                        _bw = (ByteWriter) out;
                    }
                }
            }

            // The form's doEndTag is where a buffered form body is expected to be emitted;
            // SKIP_PAGE here skips only the final block.
            if( __jspx_th_adsp_summaryTableForm_1.doEndTag() == Tag.SKIP_PAGE )
            {
                __activeTag = null;
                _releaseTags(pageContext, __jspx_th_adsp_summaryTableForm_1);
                return;
            }

            __activeTag = __jspx_th_adsp_summaryTableForm_1.getParent();
            DependencyInjectionHelper.preDestroy(pageContext, __jspx_th_adsp_summaryTableForm_1);
            __jspx_th_adsp_summaryTableForm_1.release();

            // </@adsp:summaryTableForm>

            _bw.write(block8Bytes, block8);

        } catch( Throwable t ) {
            // SkipPageException only means a tag stopped the page, so it is dropped without
            // cleanup. Any other throwable first unwinds the body writers and releases the open
            // tags, then goes to the page context's error handling.
            if( !(t instanceof SkipPageException)) {
                // For example, if the certificate tag throws while both the form and the frame
                // buffer their bodies, two pushed writers are on the stack and this loop calls
                // popBody twice.
                while( out != null && out != __originalOut )
                    out = pageContext.popBody();
                // __activeTag still names the innermost tag that was open when the error occurred,
                // so its whole ancestor chain is released.
                _releaseTags(pageContext, __activeTag);
                pageContext.handlePageException( t );
            }
        }
    }

    // Renders the "newrow" element as a child of the form and reports whether the page must stop.
    // It reads the writer from pageContext.getOut(), which is the current top writer, so it also
    // works while the form's body is buffered. Its __activeTag is local. If it throws, the
    // caller's catch releases from the caller's own active tag, which at that point is the form.
    private boolean renderNewRow(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, SummaryTableFormTag __jspx_th_adsp_summaryTableForm_1)
        throws Throwable
    {
        JspTag __activeTag = activeTag;
        JspWriter out = pageContext.getOut();
        ByteWriter _bw = (ByteWriter) out;

        // adsp:newRow
        Element __jspx_th_adsp_element_2 = null;

        // The element's start result is stored but never checked, because it renders no body.
        int __jspx_eval_adsp_element_2 = 0;

        if( __jspx_th_adsp_element_2 == null )
        {
            __jspx_th_adsp_element_2 = new Element();
            DependencyInjectionHelper.inject(pageContext, __jspx_th_adsp_element_2);
        }

        __jspx_th_adsp_element_2.setPageContext(pageContext);
        __jspx_th_adsp_element_2.setParent( __jspx_th_adsp_summaryTableForm_1 );

        __jspx_th_adsp_element_2.setType((String) JspRuntimeUtils.convertType("newrow", String.class, "type"));

        __activeTag = __jspx_th_adsp_element_2;
        __jspx_eval_adsp_element_2 = __jspx_th_adsp_element_2.doStartTag();

        // Returns true after releasing the element and its ancestors, so the caller can return
        // without doing more cleanup.
        if( __jspx_th_adsp_element_2.doEndTag() == Tag.SKIP_PAGE )
        {
            __activeTag = null;
            _releaseTags(pageContext, __jspx_th_adsp_element_2);
            return true;
        }

        // The local active tag is updated only for symmetry; nothing reads it after this point.
        __activeTag = __jspx_th_adsp_element_2.getParent();
        DependencyInjectionHelper.preDestroy(pageContext, __jspx_th_adsp_element_2);
        __jspx_th_adsp_element_2.release();

        // end adsp:newRow
        return false;
    }
}
