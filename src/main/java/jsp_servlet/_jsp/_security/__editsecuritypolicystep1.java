/*
 * Renders the create-or-edit step for a security policy resource as an HTML form. The policy
 * object comes from the session, and the form bean and validation result come from request
 * attributes. These drive a nested chain of console tags: page start, task layout, form, form
 * table with three rows, command buttons and page end. Fixed text between tags is written from
 * byte arrays encoded once at class load. Every tag runs the same lifecycle: inject, set context
 * and parent, set attributes, doStartTag, optional buffered body loop, doEndTag, preDestroy,
 * release. activeTag tracks the innermost live tag so a failure can release the open chain.
 */
package jsp_servlet._jsp._security;

import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.Icon;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.common.support.ValidationResult;
import com.bea.alsb.console.common.taglibs.core.PageEnd;
import com.bea.alsb.console.common.taglibs.core.PageStart;
import com.bea.alsb.console.common.taglibs.core.TaskLayout;
import com.bea.alsb.console.common.taglibs.form.Element;
import com.bea.alsb.console.common.taglibs.form.FormTable;
import com.bea.alsb.console.common.taglibs.form.SimpleFormRow;
import com.bea.alsb.console.common.taglibs.form.SimpleFormTag;
import com.bea.alsb.console.common.taglibs.form.SubmitButton;
import com.bea.alsb.console.resources.Constants;
import com.bea.alsb.console.resources.ResourceHelper;
import com.bea.alsb.console.resources.model.ResourceObject;
import com.bea.alsb.console.security.Actions;
import com.bea.alsb.console.security.SecurityText;
import com.bea.alsb.console.security.forms.EditPolicyForm;
import com.bea.alsb.console.struts.ConsoleActionErrors;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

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
 * Serves the page at /jsp/security/EditSecurityPolicyStep1.jsp. Implementing StaleIndicator lets
 * the container ask _isStale whether the page source has changed and the class must be reloaded.
 */
public final class __editsecuritypolicystep1 extends JspBase implements StaleIndicator {
   /**
    * Walks from the given tag up through getParent to the top of the chain, calling preDestroy on
    * every tag and release on classic Tag instances. A null root does nothing. It is used both
    * when a tag ends with SKIP_PAGE and from the catch block, so every tag still open at that
    * point gets its cleanup.
    */
   private static void _twlsReleaseTags(PageContext pageContext, JspTag root) {
      for(JspTag t = root; t != null; ) {
         DependencyInjectionHelper.preDestroy(pageContext, t);
         if (t instanceof Tag) {
            Tag tmp = (Tag)t;
            // The parent is read before release because the JSP contract lets release reset the
            // tag's state, which can include its parent link, and the walk would then stop early.
            t = ((Tag)t).getParent();

            // A failing release is swallowed so the walk still reaches and cleans up the remaining
            // ancestors; one broken tag cannot leave its parents unreleased.
            try {
               tmp.release();
            } catch (Exception e) {
            }
         } else {
            // The SimpleTag interface has no release method, so simple tags only get preDestroy
            // and the walk moves on to their parent.
            t = ((SimpleTag)t).getParent();
         }
      }

   }

   /**
    * Casts the servlet context to StaleChecker. The container's context must implement that
    * interface, otherwise the cast throws ClassCastException instead of returning an answer.
    */
   public boolean _isStale() {
      boolean _stale = _staticIsStale((StaleChecker)this.getServletConfig().getServletContext());
      return _stale;
   }

   public static boolean _staticIsStale(StaleChecker checker) {
      // Passes the page path, a fixed numeric stamp and two descriptor strings to the checker and
      // returns its verdict unchanged; the conditional expression yields exactly the checker's
      // boolean.
      return !checker.isResourceStale("/jsp/security/EditSecurityPolicyStep1.jsp", 1354205244000L, "10.3.6.0", "PST8PDT") ? false : true;
   }

   /**
    * Starts true and is turned false only by _toBytes when the encoding is rejected. The flag is
    * handed to the writer with the encoding name on every request. Its initializer sits above the
    * static block, and static initializers run in textual order, so it is set before any _toBytes
    * call can clear it.
    */
   private static boolean _encodedBytesOk = true;
   /**
    * Assigned the interned string UTF-8 in the static block, the same charset named in the
    * Content-Type header, so the pre-encoded bytes match what the browser is told to decode.
    */
   private static final String _originalEncoding;
   private static final String _block0 = "\n\n";

   /**
    * Encodes one text block with _originalEncoding. On UnsupportedEncodingException it records the
    * failure in _encodedBytesOk and returns null, so a byte field may be null. Java requires every
    * runtime to support UTF-8, so that path is not reached with the encoding set here.
    */
   private static byte[] _toBytes(String block) {
      try {
         return block.getBytes(_originalEncoding);
      } catch (UnsupportedEncodingException e) {
         _encodedBytesOk = false;
         return null;
      }
   }

   /**
    * Each _blockN string is paired with a _blockNBytes array holding the same text encoded once.
    * Every write passes both, so the writer receives the text in both forms. The arrays are final
    * and filled only in the static block at the end of the class.
    */
   private static final byte[] _block0Bytes;
   private static final String _block1 = "\n";
   private static final byte[] _block1Bytes;
   private static final String _block2 = "\n\n\n";
   private static final byte[] _block2Bytes;
   private static final String _block3 = "\n\n\n    ";
   private static final byte[] _block3Bytes;
   private static final String _block4 = "\n\n        <!--  form table  -->\n        ";
   private static final byte[] _block4Bytes;
   private static final String _block5 = "\n\n\n            <!-- the security policy id -->\n            ";
   private static final byte[] _block5Bytes;
   private static final String _block6 = "\n                    ";
   private static final byte[] _block6Bytes;
   private static final String _block7 = "\n             ";
   private static final byte[] _block7Bytes;
   private static final String _block8 = "\n\n            <!-- the Mfl transformation description -->\n            ";
   private static final byte[] _block8Bytes;
   private static final String _block9 = "\n\n                ";
   private static final byte[] _block9Bytes;
   private static final String _block10 = "\n\n            ";
   private static final byte[] _block10Bytes;
   private static final String _block11 = "\n\n\n            <!-- the policy xml text -->\n            ";
   private static final byte[] _block11Bytes;
   private static final String _block12 = "\n\n                    ";
   private static final byte[] _block12Bytes;
   private static final String _block13 = "\n\n        ";
   private static final byte[] _block13Bytes;
   private static final String _block14 = "\n        ";
   private static final byte[] _block14Bytes;
   private static final String _block15 = "\n\n\n        <!-- command buttons -->\n        ";
   private static final byte[] _block15Bytes;
   private static final String _block16 = "\n\n    ";
   private static final byte[] _block16Bytes;
   private static JspFunctionMapper _jspx_fnmap;

   /**
    * Builds the whole page in one pass. It gets the page context and writer, resolves the policy
    * object, form bean, validation result and titles, then opens each tag in document order. Every
    * return inside the body happens after a tag ended with SKIP_PAGE and its chain was released.
    * Any Throwable other than SkipPageException unwinds the writer stack and goes to the error
    * page.
    */
   public void _jspService(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
      ServletConfig config = this.getServletConfig();
      config.getServletContext();
      JspTag activeTag = null;
      JspBase page = this;
      // The arguments name the error page that handlePageException forwards to, request that a
      // session be available, and set an 8192-byte output buffer with autoFlush on, so output
      // larger than the buffer is flushed rather than raising an overflow.
      PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(this, request, response, "/jsp/main/ErrorPage.jsp", true, 8192, true);
      // The charset is set explicitly to UTF-8 to agree with the encoding used for the static byte
      // blocks and passed to the writer below.
      response.setHeader("Content-Type", "text/html; charset=UTF-8");
      Object out = pageContext.getOut();
      // The container's page writer must implement ByteWriter. out and bw are reassigned on every
      // pushBody and popBody, so writes always go to the innermost open buffer.
      ByteWriter bw = (ByteWriter)out;
      // Tells the writer which encoding the byte arrays use and whether encoding them succeeded at
      // class load.
      bw.setInitCharacterEncoding(_originalEncoding, _encodedBytesOk);
      // Kept so the catch block can pop buffered bodies until out is the page's own writer again.
      JspWriter originalOut = (JspWriter)out;
      // getSession(true) creates a session when none exists, so the attribute lookup below has a
      // session to read from, even if it finds nothing.
      HttpSession session = request.getSession(true);

      try {
         // The same blank-line blocks recur throughout, so one byte array serves many write calls.
         bw.write(_block0Bytes, _block0);
         bw.write(_block1Bytes, _block1);
         bw.write(_block0Bytes, _block0);
         bw.write(_block1Bytes, _block1);
         bw.write(_block0Bytes, _block0);
         // The policy object must already be in the session under ws_policy_object, left there by
         // an earlier step. If it is missing, the first call on resObj throws and the catch block
         // forwards to the error page.
         ResourceObject resObj = (ResourceObject)session.getAttribute("ws_policy_object");
         HttpServletRequest inner_request;
         // When the request arrives as a multipart upload, a wrapper is stored under
         // multipart_request. It replaces the local request so the form bean, errors and
         // validation result are read from it. The page context still holds the original request.
         if ((inner_request = (HttpServletRequest)request.getAttribute("multipart_request")) != null) {
            request = inner_request;
         }

         Object obj = request.getAttribute("actionform");
         // If the action put an EditPolicyForm under actionform, that bean is shown again. Any
         // other object or none at all yields a fresh form built from the policy object, so the
         // fields start from the resource's own values.
         EditPolicyForm form = obj instanceof EditPolicyForm ? (EditPolicyForm)obj : new EditPolicyForm(resObj);
         ConsoleActionErrors err = (ConsoleActionErrors)request.getAttribute("org.apache.struts.action.ERROR");
         // A validation result carried by the error object wins. Without errors, the vrslt
         // attribute is used instead. Both may be absent, leaving result null for the form table.
         ValidationResult result = err != null ? err.getValidationResult() : (ValidationResult)request.getAttribute("vrslt");
         // The parent location feeds only the create title, which shows where the new resource
         // will go.
         String path = resObj.getParentLocation();
         // Joins the create-policy title and the localized path text with one space. For a path
         // such as proj/folder the result is the create title, a space, then TEXT_PATH formatted
         // with proj/folder.
         String baseTitle = SecurityText.CREATE_POLICY_TITLE.get(request) + " " + Constants.TEXT_PATH.get(request, path);
         // For a new resource, builds script text from the rewritten name of the resourcename
         // field and the form name theform; it becomes the event of the file element below. An
         // existing resource gets an empty string.
         String nametext = resObj.isNew() ? ResourceHelper.getResourceFileFieldFunctions(Utils.rewriteName(pageContext, "resourcename"), "theform") : "";
         bw.write(_block0Bytes, _block0);
         PageStart __JspTag0 = null;
         int __tag0Result = 0;
         // Each tag is a new instance for this request. Injection runs before any setter and is
         // paired with preDestroy after the tag ends.
         if (__JspTag0 == null) {
            __JspTag0 = new PageStart();
            DependencyInjectionHelper.inject(pageContext, __JspTag0);
         }

         __JspTag0.setPageContext(pageContext);
         __JspTag0.setParent(null);
         // New resources get the create title and the Resources_CreateSecurityPolicy id. Existing
         // ones get the edit title and the Resources_EditSecurityPolicy id.
         __JspTag0.setBrowserTitle(resObj.isNew() ? SecurityText.CREATE_POLICY_TITLE : SecurityText.EDIT_POLICY_TITLE1);
         __JspTag0.setJspId(resObj.isNew() ? "Resources_CreateSecurityPolicy" : "Resources_EditSecurityPolicy");
         activeTag = __JspTag0;
         // PageStart has no body here, so its start result is stored but not used and doEndTag
         // follows at once.
         __tag0Result = __JspTag0.doStartTag();
         // An end result of 5 is Tag.SKIP_PAGE: the tag asks that nothing more be rendered, so its
         // chain is released and the method returns without writing the rest.
         if (__JspTag0.doEndTag() == 5) {
            activeTag = null;
            _twlsReleaseTags(pageContext, __JspTag0);
            return;
         } else {
            // Moving activeTag back to the parent keeps it pointing at the innermost tag still
            // open; for top-level tags this is null.
            activeTag = __JspTag0.getParent();
         }

         // Cleanup runs immediately after a normal end, so no tag stays live past its element.
         // Only tags still open are left for the catch block.
         DependencyInjectionHelper.preDestroy(pageContext, __JspTag0);
         __JspTag0.release();
         bw.write(_block2Bytes, _block2);
         TaskLayout __JspTag1 = null;
         int __tag1Result = 0;
         if (__JspTag1 == null) {
            __JspTag1 = new TaskLayout();
            DependencyInjectionHelper.inject(pageContext, __JspTag1);
         }

         __JspTag1.setPageContext(pageContext);
         __JspTag1.setParent(null);
         __JspTag1.setIcon(Icon.ICON_SECURITY);
         // New resources use baseTitle. Existing ones use the edit title formatted with the
         // resource's full name, so the heading names the policy being edited.
         __JspTag1.setTitle(resObj.isNew() ? baseTitle : SecurityText.EDIT_POLICY_TITLE.get(request, resObj.getFullName()));
         // The description text follows the same new-versus-existing choice as the titles.
         __JspTag1.setDescription(resObj.isNew() ? SecurityText.CREATE_POLICY_DESC : SecurityText.EDIT_POLICY_DESC);
         activeTag = __JspTag1;
         __tag1Result = __JspTag1.doStartTag();
         // A start result of 0 (SKIP_BODY) skips the body entirely. 2 (EVAL_BODY_BUFFERED) pushes
         // a BodyContent and hands it to the tag before the first pass. Any other nonzero result
         // writes the body straight into the enclosing writer.
         if (__tag1Result != 0) {
            try {
               if (__tag1Result == 2) {
                  // out and bw are switched to the new buffer so the body text is captured for the
                  // tag rather than written to the page.
                  out = pageContext.pushBody();
                  bw = (ByteWriter)out;
                  __JspTag1.setBodyContent((BodyContent)out);
                  __JspTag1.doInitBody();
               }

               // The body runs at least once and repeats while doAfterBody returns 2
               // (EVAL_BODY_AGAIN), so the same tags are rebuilt on each pass.
               do {
                  bw.write(_block3Bytes, _block3);
                  SimpleFormTag __JspTag2 = null;
                  int __tag2Result = 0;
                  if (__JspTag2 == null) {
                     __JspTag2 = new SimpleFormTag();
                     DependencyInjectionHelper.inject(pageContext, __JspTag2);
                  }

                  __JspTag2.setPageContext(pageContext);
                  __JspTag2.setParent(__JspTag1);
                  // The form posts back to the step-one edit action. The enctype flag is on
                  // because the policy row holds a file upload element. The form name theform is
                  // shared with the submit buttons and the nametext script.
                  __JspTag2.setAction(Actions.ACTION_EDIT_SECURITY_POLICY_STEP1);
                  __JspTag2.setWidth((String)JspRuntimeUtils.convertType("100%", String.class, "width"));
                  __JspTag2.setEnctype(Boolean.valueOf(StringUtils.valueOf("true")));
                  __JspTag2.setName("theform");
                  activeTag = __JspTag2;
                  __tag2Result = __JspTag2.doStartTag();
                  if (__tag2Result != 0) {
                     try {
                        if (__tag2Result == 2) {
                           out = pageContext.pushBody();
                           bw = (ByteWriter)out;
                           __JspTag2.setBodyContent((BodyContent)out);
                           __JspTag2.doInitBody();
                        }

                        do {
                           bw.write(_block4Bytes, _block4);
                           FormTable __JspTag3 = null;
                           int __tag3Result = 0;
                           if (__JspTag3 == null) {
                              __JspTag3 = new FormTable();
                              DependencyInjectionHelper.inject(pageContext, __JspTag3);
                           }

                           __JspTag3.setPageContext(pageContext);
                           __JspTag3.setParent(__JspTag2);
                           // The validation result, possibly null, is handed to the form table so
                           // its rows can reflect field errors from the last submission.
                           __JspTag3.setValidator(result);
                           activeTag = __JspTag3;
                           __tag3Result = __JspTag3.doStartTag();
                           if (__tag3Result != 0) {
                              try {
                                 if (__tag3Result == 2) {
                                    out = pageContext.pushBody();
                                    bw = (ByteWriter)out;
                                    __JspTag3.setBodyContent((BodyContent)out);
                                    __JspTag3.doInitBody();
                                 }

                                 do {
                                    bw.write(_block5Bytes, _block5);
                                    SimpleFormRow __JspTag4 = null;
                                    int __tag4Result = 0;
                                    if (__JspTag4 == null) {
                                       __JspTag4 = new SimpleFormRow();
                                       DependencyInjectionHelper.inject(pageContext, __JspTag4);
                                    }

                                    __JspTag4.setPageContext(pageContext);
                                    __JspTag4.setParent(__JspTag3);
                                    // The row name resourcename matches the input elements inside
                                    // it, which lets the row and its fields refer to the same
                                    // value.
                                    __JspTag4.setName("resourcename");
                                    __JspTag4.setLabel(com.bea.alsb.console.security.Constants.TEXT_RESOURCE_NAME_LABEL);
                                    // The required flag comes from parsing the literal true,
                                    // giving Boolean.TRUE.
                                    __JspTag4.setRequired(Boolean.valueOf(StringUtils.valueOf("true")));
                                    __JspTag4.setDescription(SecurityText.POLICY_ID_INFO);
                                    activeTag = __JspTag4;
                                    __tag4Result = __JspTag4.doStartTag();
                                    if (__tag4Result != 0) {
                                       try {
                                          if (__tag4Result == 2) {
                                             out = pageContext.pushBody();
                                             bw = (ByteWriter)out;
                                             __JspTag4.setBodyContent((BodyContent)out);
                                             __JspTag4.doInitBody();
                                          }

                                          do {
                                             bw.write(_block0Bytes, _block0);
                                             // A new resource gets an editable textbox filled from
                                             // the form bean. An existing one shows its full name
                                             // as a read-only label and also writes a hidden
                                             // resourcename field, so the name is still submitted
                                             // with the form.
                                             if (resObj.isNew()) {
                                                bw.write(_block6Bytes, _block6);
                                                Element __JspTag5 = null;
                                                int __tag5Result = 0;
                                                if (__JspTag5 == null) {
                                                   __JspTag5 = new Element();
                                                   DependencyInjectionHelper.inject(pageContext, __JspTag5);
                                                }

                                                __JspTag5.setPageContext(pageContext);
                                                __JspTag5.setParent(__JspTag4);
                                                __JspTag5.setType((String)JspRuntimeUtils.convertType("textbox", String.class, "type"));
                                                __JspTag5.setName("resourcename");
                                                __JspTag5.setValue(form.getResourcename());
                                                // The literal 40 is parsed into an Integer for the
                                                // textbox width attribute.
                                                __JspTag5.setSize(Integer.valueOf(StringUtils.valueOf("40")));
                                                activeTag = __JspTag5;
                                                __tag5Result = __JspTag5.doStartTag();
                                                // Same SKIP_PAGE handling as every other tag:
                                                // release upward from this element and stop the
                                                // page.
                                                if (__JspTag5.doEndTag() == 5) {
                                                   activeTag = null;
                                                   _twlsReleaseTags(pageContext, __JspTag5);
                                                   return;
                                                } else {
                                                   activeTag = __JspTag5.getParent();
                                                }

                                                DependencyInjectionHelper.preDestroy(pageContext, __JspTag5);
                                                __JspTag5.release();
                                                bw.write(_block0Bytes, _block0);
                                             } else {
                                                bw.write(_block6Bytes, _block6);
                                                Element __JspTag6 = null;
                                                int __tag6Result = 0;
                                                if (__JspTag6 == null) {
                                                   __JspTag6 = new Element();
                                                   DependencyInjectionHelper.inject(pageContext, __JspTag6);
                                                }

                                                __JspTag6.setPageContext(pageContext);
                                                __JspTag6.setParent(__JspTag4);
                                                __JspTag6.setType((String)JspRuntimeUtils.convertType("label", String.class, "type"));
                                                // The label shows the resource's full name, not the
                                                // form value, so the text seen is what is stored on
                                                // the resource.
                                                __JspTag6.setValue(resObj.getFullName());
                                                activeTag = __JspTag6;
                                                __tag6Result = __JspTag6.doStartTag();
                                                if (__JspTag6.doEndTag() == 5) {
                                                   activeTag = null;
                                                   _twlsReleaseTags(pageContext, __JspTag6);
                                                   return;
                                                } else {
                                                   activeTag = __JspTag6.getParent();
                                                }

                                                DependencyInjectionHelper.preDestroy(pageContext, __JspTag6);
                                                __JspTag6.release();
                                                bw.write(_block6Bytes, _block6);
                                                Element __JspTag7 = null;
                                                int __tag7Result = 0;
                                                if (__JspTag7 == null) {
                                                   __JspTag7 = new Element();
                                                   DependencyInjectionHelper.inject(pageContext, __JspTag7);
                                                }

                                                __JspTag7.setPageContext(pageContext);
                                                __JspTag7.setParent(__JspTag4);
                                                __JspTag7.setType((String)JspRuntimeUtils.convertType("hidden", String.class, "type"));
                                                __JspTag7.setName("resourcename");
                                                // The hidden field carries the form bean's
                                                // resourcename, so the posted value comes from the
                                                // bean, not from the label text.
                                                __JspTag7.setValue(form.getResourcename());
                                                activeTag = __JspTag7;
                                                __tag7Result = __JspTag7.doStartTag();
                                                if (__JspTag7.doEndTag() == 5) {
                                                   activeTag = null;
                                                   _twlsReleaseTags(pageContext, __JspTag7);
                                                   return;
                                                } else {
                                                   activeTag = __JspTag7.getParent();
                                                }

                                                DependencyInjectionHelper.preDestroy(pageContext, __JspTag7);
                                                __JspTag7.release();
                                                bw.write(_block0Bytes, _block0);
                                             }

                                             bw.write(_block7Bytes, _block7);
                                          } while(__JspTag4.doAfterBody() == 2);
                                       } finally {
                                          // The finally pops the body only when one was pushed, so
                                          // the writer stack stays balanced even when the body
                                          // throws; out and bw return to the enclosing writer.
                                          if (__tag4Result == 2) {
                                             out = pageContext.popBody();
                                             bw = (ByteWriter)out;
                                          }

                                       }
                                    }

                                    // doEndTag runs whether or not the body was evaluated,
                                    // matching the classic tag lifecycle.
                                    if (__JspTag4.doEndTag() == 5) {
                                       activeTag = null;
                                       _twlsReleaseTags(pageContext, __JspTag4);
                                       return;
                                    } else {
                                       activeTag = __JspTag4.getParent();
                                    }

                                    DependencyInjectionHelper.preDestroy(pageContext, __JspTag4);
                                    __JspTag4.release();
                                    bw.write(_block8Bytes, _block8);
                                    SimpleFormRow __JspTag8 = null;
                                    int __tag8Result = 0;
                                    if (__JspTag8 == null) {
                                       __JspTag8 = new SimpleFormRow();
                                       DependencyInjectionHelper.inject(pageContext, __JspTag8);
                                    }

                                    __JspTag8.setPageContext(pageContext);
                                    __JspTag8.setParent(__JspTag3);
                                    // The description row has no required flag, so the description
                                    // may be left empty.
                                    __JspTag8.setName("resourcedesc");
                                    __JspTag8.setLabel(com.bea.alsb.console.security.Constants.TEXT_RESOURCE_DESC_LABEL);
                                    __JspTag8.setDescription(com.bea.alsb.console.security.Constants.TEXT_RESOURCE_DESC_INFO);
                                    activeTag = __JspTag8;
                                    __tag8Result = __JspTag8.doStartTag();
                                    if (__tag8Result != 0) {
                                       try {
                                          if (__tag8Result == 2) {
                                             out = pageContext.pushBody();
                                             bw = (ByteWriter)out;
                                             __JspTag8.setBodyContent((BodyContent)out);
                                             __JspTag8.doInitBody();
                                          }

                                          do {
                                             bw.write(_block9Bytes, _block9);
                                             Element __JspTag9 = null;
                                             int __tag9Result = 0;
                                             if (__JspTag9 == null) {
                                                __JspTag9 = new Element();
                                                DependencyInjectionHelper.inject(pageContext, __JspTag9);
                                             }

                                             __JspTag9.setPageContext(pageContext);
                                             __JspTag9.setParent(__JspTag8);
                                             // A multiline field of 60 columns by 4 rows with hard
                                             // wrap, filled from the form bean's description.
                                             __JspTag9.setType((String)JspRuntimeUtils.convertType("multiline", String.class, "type"));
                                             __JspTag9.setName("resourcedesc");
                                             __JspTag9.setCols(Integer.valueOf(StringUtils.valueOf("60")));
                                             __JspTag9.setRows(Integer.valueOf(StringUtils.valueOf("4")));
                                             __JspTag9.setWrap((String)JspRuntimeUtils.convertType("hard", String.class, "wrap"));
                                             __JspTag9.setValue(form.getResourcedesc());
                                             activeTag = __JspTag9;
                                             __tag9Result = __JspTag9.doStartTag();
                                             if (__JspTag9.doEndTag() == 5) {
                                                activeTag = null;
                                                _twlsReleaseTags(pageContext, __JspTag9);
                                                return;
                                             } else {
                                                activeTag = __JspTag9.getParent();
                                             }

                                             DependencyInjectionHelper.preDestroy(pageContext, __JspTag9);
                                             __JspTag9.release();
                                             bw.write(_block10Bytes, _block10);
                                          } while(__JspTag8.doAfterBody() == 2);
                                       } finally {
                                          if (__tag8Result == 2) {
                                             out = pageContext.popBody();
                                             bw = (ByteWriter)out;
                                          }

                                       }
                                    }

                                    if (__JspTag8.doEndTag() == 5) {
                                       activeTag = null;
                                       _twlsReleaseTags(pageContext, __JspTag8);
                                       return;
                                    } else {
                                       activeTag = __JspTag8.getParent();
                                    }

                                    DependencyInjectionHelper.preDestroy(pageContext, __JspTag8);
                                    __JspTag8.release();
                                    bw.write(_block11Bytes, _block11);
                                    SimpleFormRow __JspTag10 = null;
                                    int __tag10Result = 0;
                                    if (__JspTag10 == null) {
                                       __JspTag10 = new SimpleFormRow();
                                       DependencyInjectionHelper.inject(pageContext, __JspTag10);
                                    }

                                    __JspTag10.setPageContext(pageContext);
                                    __JspTag10.setParent(__JspTag3);
                                    __JspTag10.setName("resourcetext");
                                    // The policy row is required. It offers two inputs: a file
                                    // upload named file and a large text area named resourcetext,
                                    // separated by a new row.
                                    __JspTag10.setLabel(SecurityText.POLICY);
                                    __JspTag10.setRequired(Boolean.valueOf(StringUtils.valueOf("true")));
                                    __JspTag10.setDescription(SecurityText.POLICY_INFO);
                                    activeTag = __JspTag10;
                                    __tag10Result = __JspTag10.doStartTag();
                                    if (__tag10Result != 0) {
                                       try {
                                          if (__tag10Result == 2) {
                                             out = pageContext.pushBody();
                                             bw = (ByteWriter)out;
                                             __JspTag10.setBodyContent((BodyContent)out);
                                             __JspTag10.doInitBody();
                                          }

                                          do {
                                             bw.write(_block12Bytes, _block12);
                                             Element __JspTag11 = null;
                                             int __tag11Result = 0;
                                             if (__JspTag11 == null) {
                                                __JspTag11 = new Element();
                                                DependencyInjectionHelper.inject(pageContext, __JspTag11);
                                             }

                                             __JspTag11.setPageContext(pageContext);
                                             __JspTag11.setParent(__JspTag10);
                                             // The file element is labelled with the Browse text
                                             // and gets nametext as its event. For an existing
                                             // resource that event is the empty string computed
                                             // above.
                                             __JspTag11.setType((String)JspRuntimeUtils.convertType("file", String.class, "type"));
                                             __JspTag11.setName("file");
                                             __JspTag11.setValue(Text.BROWSE);
                                             __JspTag11.setSize(Integer.valueOf(StringUtils.valueOf("40")));
                                             __JspTag11.setEvent(nametext);
                                             activeTag = __JspTag11;
                                             __tag11Result = __JspTag11.doStartTag();
                                             if (__JspTag11.doEndTag() == 5) {
                                                activeTag = null;
                                                _twlsReleaseTags(pageContext, __JspTag11);
                                                return;
                                             } else {
                                                activeTag = __JspTag11.getParent();
                                             }

                                             DependencyInjectionHelper.preDestroy(pageContext, __JspTag11);
                                             __JspTag11.release();
                                             bw.write(_block6Bytes, _block6);
                                             // The helper returns true only when its tag ended
                                             // with SKIP_PAGE, having already released its own
                                             // chain; the caller then stops at once.
                                             if (this.__jspx_meth_Element_12(request, response, pageContext, activeTag, __JspTag10)) {
                                                return;
                                             }

                                             bw.write(_block9Bytes, _block9);
                                             Element __JspTag13 = null;
                                             int __tag13Result = 0;
                                             if (__JspTag13 == null) {
                                                __JspTag13 = new Element();
                                                DependencyInjectionHelper.inject(pageContext, __JspTag13);
                                             }

                                             __JspTag13.setPageContext(pageContext);
                                             __JspTag13.setParent(__JspTag10);
                                             __JspTag13.setType((String)JspRuntimeUtils.convertType("multiline", String.class, "type"));
                                             __JspTag13.setName("resourcetext");
                                             // A 145 by 30 text area with wrapping off, so long
                                             // policy lines keep their line breaks; filled from
                                             // the form bean's policy text.
                                             __JspTag13.setCols(Integer.valueOf(StringUtils.valueOf("145")));
                                             __JspTag13.setRows(Integer.valueOf(StringUtils.valueOf("30")));
                                             __JspTag13.setWrap((String)JspRuntimeUtils.convertType("off", String.class, "wrap"));
                                             __JspTag13.setValue(form.getResourcetext());
                                             activeTag = __JspTag13;
                                             __tag13Result = __JspTag13.doStartTag();
                                             if (__JspTag13.doEndTag() == 5) {
                                                activeTag = null;
                                                _twlsReleaseTags(pageContext, __JspTag13);
                                                return;
                                             } else {
                                                activeTag = __JspTag13.getParent();
                                             }

                                             DependencyInjectionHelper.preDestroy(pageContext, __JspTag13);
                                             __JspTag13.release();
                                             bw.write(_block10Bytes, _block10);
                                          } while(__JspTag10.doAfterBody() == 2);
                                       } finally {
                                          if (__tag10Result == 2) {
                                             out = pageContext.popBody();
                                             bw = (ByteWriter)out;
                                          }

                                       }
                                    }

                                    if (__JspTag10.doEndTag() == 5) {
                                       activeTag = null;
                                       _twlsReleaseTags(pageContext, __JspTag10);
                                       return;
                                    } else {
                                       activeTag = __JspTag10.getParent();
                                    }

                                    DependencyInjectionHelper.preDestroy(pageContext, __JspTag10);
                                    __JspTag10.release();
                                    // This block closes the form table's body before doAfterBody
                                    // decides whether it repeats.
                                    bw.write(_block13Bytes, _block13);
                                 } while(__JspTag3.doAfterBody() == 2);
                              } finally {
                                 if (__tag3Result == 2) {
                                    out = pageContext.popBody();
                                    bw = (ByteWriter)out;
                                 }

                              }
                           }

                           if (__JspTag3.doEndTag() == 5) {
                              activeTag = null;
                              _twlsReleaseTags(pageContext, __JspTag3);
                              return;
                           } else {
                              activeTag = __JspTag3.getParent();
                           }

                           DependencyInjectionHelper.preDestroy(pageContext, __JspTag3);
                           __JspTag3.release();
                           bw.write(_block14Bytes, _block14);
                           // Adds a new-row element under the form, between the table and the
                           // command buttons.
                           if (this.__jspx_meth_Element_14(request, response, pageContext, activeTag, __JspTag2)) {
                              return;
                           }

                           bw.write(_block15Bytes, _block15);
                           Element __JspTag15 = null;
                           int __tag15Result = 0;
                           if (__JspTag15 == null) {
                              __JspTag15 = new Element();
                              DependencyInjectionHelper.inject(pageContext, __JspTag15);
                           }

                           __JspTag15.setPageContext(pageContext);
                           __JspTag15.setParent(__JspTag2);
                           // The include element wraps the command buttons; its body holds the
                           // Save button, a separator icon and the Cancel button.
                           __JspTag15.setType((String)JspRuntimeUtils.convertType("include", String.class, "type"));
                           activeTag = __JspTag15;
                           __tag15Result = __JspTag15.doStartTag();
                           if (__tag15Result != 0) {
                              try {
                                 if (__tag15Result == 2) {
                                    out = pageContext.pushBody();
                                    bw = (ByteWriter)out;
                                    __JspTag15.setBodyContent((BodyContent)out);
                                    __JspTag15.doInitBody();
                                 }

                                 do {
                                    bw.write(_block10Bytes, _block10);
                                    SubmitButton __JspTag16 = null;
                                    int __tag16Result = 0;
                                    if (__JspTag16 == null) {
                                       __JspTag16 = new SubmitButton();
                                       DependencyInjectionHelper.inject(pageContext, __JspTag16);
                                    }

                                    __JspTag16.setPageContext(pageContext);
                                    __JspTag16.setParent(__JspTag15);
                                    // Submits theform with the button name next. The wait-window
                                    // script openPopup('true'); is attached to this button.
                                    __JspTag16.setForm("theform");
                                    __JspTag16.setLabel(Text.SAVE);
                                    __JspTag16.setName("next");
                                    __JspTag16.setWaitwindowurl("openPopup('true');");
                                    activeTag = __JspTag16;
                                    __tag16Result = __JspTag16.doStartTag();
                                    if (__JspTag16.doEndTag() == 5) {
                                       activeTag = null;
                                       _twlsReleaseTags(pageContext, __JspTag16);
                                       return;
                                    } else {
                                       activeTag = __JspTag16.getParent();
                                    }

                                    DependencyInjectionHelper.preDestroy(pageContext, __JspTag16);
                                    __JspTag16.release();
                                    bw.write(_block10Bytes, _block10);
                                    Element __JspTag17 = null;
                                    int __tag17Result = 0;
                                    if (__JspTag17 == null) {
                                       __JspTag17 = new Element();
                                       DependencyInjectionHelper.inject(pageContext, __JspTag17);
                                    }

                                    __JspTag17.setPageContext(pageContext);
                                    __JspTag17.setParent(__JspTag15);
                                    // The icon element draws the wizard separator between the two
                                    // buttons.
                                    __JspTag17.setType((String)JspRuntimeUtils.convertType("icon", String.class, "type"));
                                    __JspTag17.setIcon(Icon.ICON_WIZ_SEP);
                                    activeTag = __JspTag17;
                                    __tag17Result = __JspTag17.doStartTag();
                                    if (__JspTag17.doEndTag() == 5) {
                                       activeTag = null;
                                       _twlsReleaseTags(pageContext, __JspTag17);
                                       return;
                                    } else {
                                       activeTag = __JspTag17.getParent();
                                    }

                                    DependencyInjectionHelper.preDestroy(pageContext, __JspTag17);
                                    __JspTag17.release();
                                    bw.write(_block10Bytes, _block10);
                                    SubmitButton __JspTag18 = null;
                                    int __tag18Result = 0;
                                    if (__JspTag18 == null) {
                                       __JspTag18 = new SubmitButton();
                                       DependencyInjectionHelper.inject(pageContext, __JspTag18);
                                    }

                                    __JspTag18.setPageContext(pageContext);
                                    __JspTag18.setParent(__JspTag15);
                                    // Cancel also submits theform, under the name cancel, and has
                                    // no wait-window script.
                                    __JspTag18.setForm("theform");
                                    __JspTag18.setLabel(Text.CANCEL);
                                    __JspTag18.setName("cancel");
                                    activeTag = __JspTag18;
                                    __tag18Result = __JspTag18.doStartTag();
                                    if (__JspTag18.doEndTag() == 5) {
                                       activeTag = null;
                                       _twlsReleaseTags(pageContext, __JspTag18);
                                       return;
                                    } else {
                                       activeTag = __JspTag18.getParent();
                                    }

                                    DependencyInjectionHelper.preDestroy(pageContext, __JspTag18);
                                    __JspTag18.release();
                                    bw.write(_block14Bytes, _block14);
                                 } while(__JspTag15.doAfterBody() == 2);
                              } finally {
                                 if (__tag15Result == 2) {
                                    out = pageContext.popBody();
                                    bw = (ByteWriter)out;
                                 }

                              }
                           }

                           if (__JspTag15.doEndTag() == 5) {
                              activeTag = null;
                              _twlsReleaseTags(pageContext, __JspTag15);
                              return;
                           } else {
                              activeTag = __JspTag15.getParent();
                           }

                           DependencyInjectionHelper.preDestroy(pageContext, __JspTag15);
                           __JspTag15.release();
                           bw.write(_block14Bytes, _block14);
                           // A last new-row element under the form, after the command buttons.
                           if (this.__jspx_meth_Element_19(request, response, pageContext, activeTag, __JspTag2)) {
                              return;
                           }

                           bw.write(_block16Bytes, _block16);
                        } while(__JspTag2.doAfterBody() == 2);
                     } finally {
                        if (__tag2Result == 2) {
                           out = pageContext.popBody();
                           bw = (ByteWriter)out;
                        }

                     }
                  }

                  // The form ends only after every row and button has been written into its body,
                  // buffered or direct.
                  if (__JspTag2.doEndTag() == 5) {
                     activeTag = null;
                     _twlsReleaseTags(pageContext, __JspTag2);
                     return;
                  } else {
                     activeTag = __JspTag2.getParent();
                  }

                  DependencyInjectionHelper.preDestroy(pageContext, __JspTag2);
                  __JspTag2.release();
                  bw.write(_block0Bytes, _block0);
               } while(__JspTag1.doAfterBody() == 2);
            } finally {
               if (__tag1Result == 2) {
                  out = pageContext.popBody();
                  bw = (ByteWriter)out;
               }

            }
         }

         if (__JspTag1.doEndTag() == 5) {
            activeTag = null;
            _twlsReleaseTags(pageContext, __JspTag1);
            return;
         } else {
            activeTag = __JspTag1.getParent();
         }

         DependencyInjectionHelper.preDestroy(pageContext, __JspTag1);
         __JspTag1.release();
         bw.write(_block0Bytes, _block0);
         // PageEnd closes the page at top level with no parent; a true result means the page was
         // skipped and nothing more is written.
         if (this.__jspx_meth_PageEnd_20(request, response, pageContext, activeTag, null)) {
            return;
         }

         bw.write(_block1Bytes, _block1);
      } catch (Throwable __ee) {
         if (!(__ee instanceof SkipPageException)) {
            // out is compared by identity, so the loop stops exactly at the writer taken from the
            // page context. When no body was pushed it does nothing.
            while(out != null && out != originalOut) {
               out = pageContext.popBody();
            }

            _twlsReleaseTags(pageContext, activeTag);
            pageContext.handlePageException(__ee);
         }

      }

   }

   /**
    * Renders the new-row element with an hspace of 10 inside the policy row, between the file
    * element and the policy text area. It returns true only after a SKIP_PAGE end and the release
    * of its chain; otherwise it cleans up the tag and returns false.
    */
   private boolean __jspx_meth_Element_12(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, SimpleFormRow parent) throws Throwable {
      JspTag _activeTag = activeTag;
      JspWriter out = pageContext.getOut();
      ByteWriter bw = (ByteWriter)out;
      Element __JspTag12 = null;
      int __tag12Result = 0;
      if (__JspTag12 == null) {
         __JspTag12 = new Element();
         DependencyInjectionHelper.inject(pageContext, __JspTag12);
      }

      __JspTag12.setPageContext(pageContext);
      __JspTag12.setParent(parent);
      __JspTag12.setType((String)JspRuntimeUtils.convertType("newrow", String.class, "type"));
      __JspTag12.setHspace(Integer.valueOf(StringUtils.valueOf("10")));
      _activeTag = __JspTag12;
      __tag12Result = __JspTag12.doStartTag();
      // An end result of 5 (SKIP_PAGE) is reported through the boolean return, since a helper
      // method cannot end the calling page itself.
      if (__JspTag12.doEndTag() == 5) {
         _activeTag = null;
         _twlsReleaseTags(pageContext, __JspTag12);
         return true;
      } else {
         _activeTag = __JspTag12.getParent();
      }

      DependencyInjectionHelper.preDestroy(pageContext, __JspTag12);
      __JspTag12.release();
      return false;
   }

   /**
    * Renders the new-row element that follows the form table inside the form. Returns true when
    * the tag asked to skip the rest of the page, false after normal cleanup.
    */
   private boolean __jspx_meth_Element_14(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, SimpleFormTag parent) throws Throwable {
      JspTag _activeTag = activeTag;
      JspWriter out = pageContext.getOut();
      ByteWriter bw = (ByteWriter)out;
      Element __JspTag14 = null;
      int __tag14Result = 0;
      if (__JspTag14 == null) {
         __JspTag14 = new Element();
         DependencyInjectionHelper.inject(pageContext, __JspTag14);
      }

      __JspTag14.setPageContext(pageContext);
      __JspTag14.setParent(parent);
      __JspTag14.setType((String)JspRuntimeUtils.convertType("newrow", String.class, "type"));
      _activeTag = __JspTag14;
      __tag14Result = __JspTag14.doStartTag();
      if (__JspTag14.doEndTag() == 5) {
         _activeTag = null;
         _twlsReleaseTags(pageContext, __JspTag14);
         return true;
      } else {
         _activeTag = __JspTag14.getParent();
      }

      DependencyInjectionHelper.preDestroy(pageContext, __JspTag14);
      __JspTag14.release();
      return false;
   }

   /**
    * Renders the new-row element that follows the command buttons inside the form, with the same
    * true-on-SKIP_PAGE contract as the other helpers.
    */
   private boolean __jspx_meth_Element_19(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, SimpleFormTag parent) throws Throwable {
      JspTag _activeTag = activeTag;
      JspWriter out = pageContext.getOut();
      ByteWriter bw = (ByteWriter)out;
      Element __JspTag19 = null;
      int __tag19Result = 0;
      if (__JspTag19 == null) {
         __JspTag19 = new Element();
         DependencyInjectionHelper.inject(pageContext, __JspTag19);
      }

      __JspTag19.setPageContext(pageContext);
      __JspTag19.setParent(parent);
      __JspTag19.setType((String)JspRuntimeUtils.convertType("newrow", String.class, "type"));
      _activeTag = __JspTag19;
      __tag19Result = __JspTag19.doStartTag();
      if (__JspTag19.doEndTag() == 5) {
         _activeTag = null;
         _twlsReleaseTags(pageContext, __JspTag19);
         return true;
      } else {
         _activeTag = __JspTag19.getParent();
      }

      DependencyInjectionHelper.preDestroy(pageContext, __JspTag19);
      __JspTag19.release();
      return false;
   }

   /**
    * Renders the closing PageEnd tag. The parent is always set to null regardless of the parent
    * argument, matching its top-level place in the page.
    */
   private boolean __jspx_meth_PageEnd_20(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag activeTag, JspTag parent) throws Throwable {
      JspTag _activeTag = activeTag;
      JspWriter out = pageContext.getOut();
      ByteWriter bw = (ByteWriter)out;
      PageEnd __JspTag20 = null;
      int __tag20Result = 0;
      if (__JspTag20 == null) {
         __JspTag20 = new PageEnd();
         DependencyInjectionHelper.inject(pageContext, __JspTag20);
      }

      __JspTag20.setPageContext(pageContext);
      __JspTag20.setParent(null);
      _activeTag = __JspTag20;
      __tag20Result = __JspTag20.doStartTag();
      if (__JspTag20.doEndTag() == 5) {
         _activeTag = null;
         _twlsReleaseTags(pageContext, __JspTag20);
         return true;
      } else {
         _activeTag = __JspTag20.getParent();
      }

      DependencyInjectionHelper.preDestroy(pageContext, __JspTag20);
      __JspTag20.release();
      return false;
   }

   static {
      // Assigned first in the static block because every _toBytes call below reads it; encoding a
      // block before this line would call getBytes with a null charset name.
      _originalEncoding = "UTF-8".intern();
      // Each block is encoded once here and the arrays are shared by all requests; no request
      // writes to them.
      _block0Bytes = _toBytes("\n\n");
      _block1Bytes = _toBytes("\n");
      _block2Bytes = _toBytes("\n\n\n");
      _block3Bytes = _toBytes("\n\n\n    ");
      _block4Bytes = _toBytes("\n\n        <!--  form table  -->\n        ");
      _block5Bytes = _toBytes("\n\n\n            <!-- the security policy id -->\n            ");
      _block6Bytes = _toBytes("\n                    ");
      _block7Bytes = _toBytes("\n             ");
      _block8Bytes = _toBytes("\n\n            <!-- the Mfl transformation description -->\n            ");
      _block9Bytes = _toBytes("\n\n                ");
      _block10Bytes = _toBytes("\n\n            ");
      _block11Bytes = _toBytes("\n\n\n            <!-- the policy xml text -->\n            ");
      _block12Bytes = _toBytes("\n\n                    ");
      _block13Bytes = _toBytes("\n\n        ");
      _block14Bytes = _toBytes("\n        ");
      _block15Bytes = _toBytes("\n\n\n        <!-- command buttons -->\n        ");
      _block16Bytes = _toBytes("\n\n    ");
      // The function mapper instance is obtained once at class load and stored in the static
      // field.
      _jspx_fnmap = JspFunctionMapper.getInstance();
   }
}
