/*
 * Serves the console page for editing one security group. It reads a GroupInfo from the request
 * and works out which groups may still be offered as parents. It then writes an HTML form through
 * nested console tags. _jspService takes each tag through the standard JSP lifecycle:
 * setPageContext, setParent, attribute setters, doStartTag, optional buffered body, doEndTag, then
 * preDestroy and release. The local activeTag tracks the tag to unwind from, so that on failure
 * releaseTags can walk from it up the parent chain. Four private helpers each render one tag
 * without a body and return true when that tag ends the page.
 */
package jsp_servlet._jsp._usermanagement;

import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.ActionUrl;
import com.bea.alsb.console.common.support.AuthorizationConstants;
import com.bea.alsb.console.common.support.CommandId;
import com.bea.alsb.console.common.support.Icon;
import com.bea.alsb.console.common.support.ReturnLocation;
import com.bea.alsb.console.common.support.ValidationResult;
import com.bea.alsb.console.common.taglibs.core.PageEnd;
import com.bea.alsb.console.common.taglibs.core.PageStart;
import com.bea.alsb.console.common.taglibs.core.TaskLayout;
import com.bea.alsb.console.common.taglibs.form.ActionButton;
import com.bea.alsb.console.common.taglibs.form.Element;
import com.bea.alsb.console.common.taglibs.form.FormTable;
import com.bea.alsb.console.common.taglibs.form.MultipleSelect;
import com.bea.alsb.console.common.taglibs.form.SimpleFormRow;
import com.bea.alsb.console.common.taglibs.form.SimpleFormTag;
import com.bea.alsb.console.common.taglibs.form.SubmitButton;
import com.bea.alsb.console.usermanagement.UserManagementText;
import com.bea.alsb.console.usermanagement.forms.GroupInfo;
import com.bea.netuix.servlets.controls.portlet.PortletPresentationContext;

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
 * Implements StaleIndicator so the container can ask, through _isStale, whether the source page
 * has changed and this class needs replacing.
 */
public final class __editgroup extends JspBase implements StaleIndicator {
   /**
    * Walks from the given tag up through its ancestors, giving each one to
    * DependencyInjectionHelper.preDestroy and releasing classic tags on the way. A null start tag
    * makes this a no-op. The error path and every SKIP_PAGE exit call this, so all tags still open
    * above the failure point are released.
    */
   private static void releaseTags(PageContext pageContext, JspTag t) {
      while(t != null) {
         // preDestroy runs for every tag in the chain, classic or simple, before any release call.
         DependencyInjectionHelper.preDestroy(pageContext, t);
         Tag tagToRelease;
         if (t instanceof Tag) {
            tagToRelease = (Tag)t;
            // The parent is read before release() so the walk still has its next link even if
            // release clears the tag's fields.
            t = ((Tag)t).getParent();

            // A failing release is swallowed so the loop can still reach and release the remaining
            // ancestors.
            try {
               tagToRelease.release();
            } catch (Exception e) {
            }
         } else {
            // SimpleTag has no release method in the JSP API, so for simple tags only the parent
            // link is followed.
            t = ((SimpleTag)t).getParent();
         }
      }

   }

   /**
    * Casts the servlet context to StaleChecker and hands it to the static check; the result is
    * returned unchanged.
    */
   public boolean _isStale() {
      boolean stale = _staticIsStale((StaleChecker)this.getServletConfig().getServletContext());
      return stale;
   }

   public static boolean _staticIsStale(StaleChecker staleChecker) {
      // Passes the page's resource path and the fixed values recorded in this class to
      // isResourceStale, and returns exactly what that call reports.
      if (staleChecker.isResourceStale("/jsp/usermanagement/EditGroup.jsp", 1354205244000L, "10.3.6.0", "PST8PDT")) {
         return true;
      } else {
         return false;
      }
   }

   /**
    * Cleared by getBytes if encoding fails; read once per request at setInitCharacterEncoding so
    * the writer knows whether the pre-encoded byte arrays can be trusted or must be ignored.
    */
   private static boolean encodedBytesOk = true;
   /**
    * Must be declared above the textBlock byte fields: static initializers run in source order,
    * and getBytes would receive a null charset name if this were still unset.
    */
   private static final String originalEncoding = "UTF-8".intern();

   /**
    * Encodes one static text block in UTF-8. The Java platform is required to support UTF-8, so
    * the catch branch is not expected to run; if it did, it would return null and flag the
    * failure.
    */
   private static byte[] getBytes(String block) {
      try {
         return block.getBytes(originalEncoding);
      } catch (UnsupportedEncodingException e) {
         encodedBytesOk = false;
         return null;
      }
   }

   private static final String textBlock0 = "\n\n";
   /**
    * Each text block is encoded once at class load. The write(bytes, string) calls below pass both
    * forms, letting the writer copy bytes directly when the encoding matches and fall back to the
    * string otherwise.
    */
   private static final byte[] textBlock0Bytes = getBytes("\n\n");
   private static final String textBlock1 = "\n";
   private static final byte[] textBlock1Bytes = getBytes("\n");
   private static final String textBlock2 = "\n\n    ";
   private static final byte[] textBlock2Bytes = getBytes("\n\n    ");
   private static final String textBlock3 = "\n\n        <!--  form table  -->\n        ";
   private static final byte[] textBlock3Bytes = getBytes("\n\n        <!--  form table  -->\n        ");
   private static final String textBlock4 = "\n\n            <!-- the Group name -->\n            ";
   private static final byte[] textBlock4Bytes = getBytes("\n\n            <!-- the Group name -->\n            ");
   private static final String textBlock5 = "\n\n                ";
   private static final byte[] textBlock5Bytes = getBytes("\n\n                ");
   private static final String textBlock6 = "\n                ";
   private static final byte[] textBlock6Bytes = getBytes("\n                ");
   private static final String textBlock7 = "\n            ";
   private static final byte[] textBlock7Bytes = getBytes("\n            ");
   private static final String textBlock8 = "\n\n            <!-- the Group Membership -->\n            ";
   private static final byte[] textBlock8Bytes = getBytes("\n\n            <!-- the Group Membership -->\n            ");
   private static final String textBlock9 = "\n\n        ";
   private static final byte[] textBlock9Bytes = getBytes("\n\n        ");
   private static final String textBlock10 = "\n\n        <!-- command buttons -->\n        ";
   private static final byte[] textBlock10Bytes = getBytes("\n\n        <!-- command buttons -->\n        ");
   private static final String textBlock11 = "\n\n            ";
   private static final byte[] textBlock11Bytes = getBytes("\n\n            ");

   private static JspFunctionMapper functionMapper = JspFunctionMapper.getInstance();

   /**
    * Renders the whole page for one request. Static whitespace and tags are emitted in document
    * order. Any tag whose doEndTag returns 5 stops the page at once; the finally blocks restore
    * the writer as the return unwinds. Any other exception is routed to the error page.
    */
   public void _jspService(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
      ServletConfig config = this.getServletConfig();
      config.getServletContext();
      JspTag activeTag = null;
      Object page = this;
      // Arguments are this servlet, the request and response, the error page URL, needsSession
      // true, an 8192 byte buffer and autoFlush true, so uncaught failures forward to
      // /jsp/main/ErrorPage.jsp.
      PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(this, request, response, "/jsp/main/ErrorPage.jsp", true, 8192, true);
      // Set explicitly so the browser decodes the UTF-8 bytes written from the textBlock arrays
      // correctly.
      response.setHeader("Content-Type", "text/html; charset=UTF-8");
      Object out = pageContext.getOut();
      // The page writer must be a ByteWriter because every static block is written through its
      // byte-array overload; each pushBody below is cast the same way.
      ByteWriter writer = (ByteWriter)out;
      writer.setInitCharacterEncoding(originalEncoding, encodedBytesOk);
      // Kept so the catch block can pop every buffered body until the writer is back to this
      // original one.
      Object originalOut = out;
      // A session is created if none exists; the Cancel button tooltip is read from it through
      // ReturnLocation.getBackToolTip.
      HttpSession session = request.getSession(true);

      try {
         writer.write(textBlock0Bytes, "\n\n");
         writer.write(textBlock0Bytes, "\n\n");
         writer.write(textBlock1Bytes, "\n");
         writer.write(textBlock1Bytes, "\n");
         writer.write(textBlock1Bytes, "\n");
         writer.write(textBlock1Bytes, "\n");
         writer.write(textBlock0Bytes, "\n\n");
         request.getLocale();
         // The controller must store a GroupInfo under "groupInfo" before forwarding here. If it
         // is missing, the next line throws NullPointerException, which the catch hands to the
         // error page.
         GroupInfo groupInfo = (GroupInfo)request.getAttribute("groupInfo");
         List allAvailableGroups = groupInfo.getAllAvailableGroups();
         List groupInGroups = groupInfo.getParentGroups();
         List childrenGroups = groupInfo.getMemberGroups();
         // Builds the left-hand choice list by removing, in place on the returned list, the
         // current parents, the member groups and the group itself. Example: available
         // [A,B,C,D,E], parents [B], members [C], name D gives [A,E]. Left and right lists stay
         // disjoint, and no member group or the group itself is offered as a parent.
         allAvailableGroups.removeAll(groupInGroups);
         allAvailableGroups.removeAll(childrenGroups);
         // remove(Object) drops only the first occurrence of the name, so a duplicated name in the
         // list would leave one copy behind.
         allAvailableGroups.remove(groupInfo.getGroupName());
         PortletPresentationContext ppc = PortletPresentationContext.getPortletPresentationContext(request);
         // The instance label is appended right after "&", and the override parameter is
         // concatenated directly onto it. For a label p1 the query gains
         // "&p1_actionOverride=/com/bea/alsb/console/usermanagement/group/editExistingGroup".
         String urlPrefix = ActionUrl.createPageURL(request, response) + "&" + ppc.getInstanceLabel();
         String submitEditGroupURL = urlPrefix + "_actionOverride=/com/bea/alsb/console/usermanagement/group/editExistingGroup";
         // Validation errors from an earlier failed submit arrive under "vrslt"; an empty result
         // is used when there are none, so FormTable always gets a non-null validator.
         ValidationResult result = (ValidationResult)request.getAttribute("vrslt");
         if (result == null) {
            result = new ValidationResult();
         }

         // Title and description are localized for this request and take the group name as their
         // argument.
         String title = UserManagementText.UM_TITLE_EDIT_GROUP.get(request, groupInfo.getGroupName());
         String desc = UserManagementText.UM_DESC_EDIT_GROUP.get(request, groupInfo.getGroupName());
         // Pairs the submit URL with the EDIT_GROUP authorization constant; the form tag receives
         // this as its action.
         CommandId submitEditGroupCmd = new CommandId(submitEditGroupURL, null, AuthorizationConstants.EDIT_GROUP);
         // Cancel returns to the parent page URL held by ReturnLocation; its tooltip comes from
         // the session.
         String backUrl = ReturnLocation.getBackToParentUrl(request);
         Text backTitle = ReturnLocation.getBackToolTip(session);
         // The same form name is given to the form, the MultipleSelect and the Save button, so all
         // three must stay equal for the selection and submit to target this form.
         String formname = "editGroupForm";
         writer.write(textBlock1Bytes, "\n");
         // PageStart has no body, so only doStartTag and doEndTag are called before it is
         // released.
         PageStart pageTag = null;
         int pageTagResult = 0;
         if (pageTag == null) {
            pageTag = new PageStart();
            DependencyInjectionHelper.inject(pageContext, pageTag);
         }

         pageTag.setPageContext(pageContext);
         pageTag.setParent(null);
         pageTag.setBrowserTitle(UserManagementText.UM_TITLE_EDIT_GROUP1);
         pageTag.setJspId("UserMgmt_EditGroup");
         activeTag = pageTag;
         pageTagResult = pageTag.doStartTag();
         // 5 is Tag.SKIP_PAGE: stop rendering the rest of the page
         if (pageTag.doEndTag() == 5) {
            activeTag = null;
            releaseTags(pageContext, pageTag);
            return;
         }

         // PageStart's parent is null, so activeTag becomes null here and a later failure releases
         // nothing from this tag.
         activeTag = pageTag.getParent();
         DependencyInjectionHelper.preDestroy(pageContext, pageTag);
         pageTag.release();
         writer.write(textBlock0Bytes, "\n\n");
         // TaskLayout frames the page with the group icon, title and description, and wraps the
         // whole form.
         TaskLayout mainTag = null;
         int mainTagResult = 0;
         if (mainTag == null) {
            mainTag = new TaskLayout();
            DependencyInjectionHelper.inject(pageContext, mainTag);
         }

         mainTag.setPageContext(pageContext);
         mainTag.setParent(null);
         mainTag.setIcon(Icon.ICON_GROUP);
         mainTag.setTitle(title);
         mainTag.setDescription(desc);
         activeTag = mainTag;
         mainTagResult = mainTag.doStartTag();
         // 0 is SKIP_BODY: when the layout declines its body, the form is not written and
         // processing goes straight to doEndTag.
         if (mainTagResult != 0) {
            try {
               // 2 is EVAL_BODY_BUFFERED: the body goes to a pushed BodyContent
               if (mainTagResult == 2) {
                  out = pageContext.pushBody();
                  writer = (ByteWriter)out;
                  mainTag.setBodyContent((BodyContent)out);
                  mainTag.doInitBody();
               }

               // The body runs at least once and repeats while doAfterBody returns 2, which is
               // EVAL_BODY_AGAIN in the JSP Tag API; each nested body below follows the same
               // pattern.
               do {
                  writer.write(textBlock2Bytes, "\n\n    ");
                  SimpleFormTag formTag = null;
                  int formTagResult = 0;
                  if (formTag == null) {
                     formTag = new SimpleFormTag();
                     DependencyInjectionHelper.inject(pageContext, formTag);
                  }

                  formTag.setPageContext(pageContext);
                  // Parents are set to the enclosing tag object, so a child can reach its form or
                  // row through getParent or findAncestorWithClass.
                  formTag.setParent(mainTag);
                  formTag.setAction(submitEditGroupCmd);
                  // Boolean.valueOf on the string "true" yields TRUE; the same pattern sets the
                  // other required flags.
                  formTag.setToken(Boolean.valueOf(StringUtils.valueOf("true")));
                  formTag.setName(formname);
                  // convertType turns the literal attribute into the declared String type; the
                  // attribute name is passed for use in conversion messages.
                  formTag.setWidth((String)JspRuntimeUtils.convertType("100%", String.class, "width"));
                  activeTag = formTag;
                  formTagResult = formTag.doStartTag();
                  if (formTagResult != 0) {
                     try {
                        if (formTagResult == 2) {
                           out = pageContext.pushBody();
                           writer = (ByteWriter)out;
                           formTag.setBodyContent((BodyContent)out);
                           formTag.doInitBody();
                        }

                        // Everything written inside this loop goes into the form tag's buffered
                        // body when formTagResult was 2, otherwise straight to the page.
                        do {
                           writer.write(textBlock3Bytes, "\n\n        <!--  form table  -->\n        ");
                           FormTable ftTag = null;
                           int ftTagResult = 0;
                           if (ftTag == null) {
                              ftTag = new FormTable();
                              DependencyInjectionHelper.inject(pageContext, ftTag);
                           }

                           ftTag.setPageContext(pageContext);
                           ftTag.setParent(formTag);
                           ftTag.setRequired(Boolean.valueOf(StringUtils.valueOf("false")));
                           // The form table receives the validation result so it can attach error
                           // messages to rows by their names.
                           ftTag.setValidator(result);
                           activeTag = ftTag;
                           ftTagResult = ftTag.doStartTag();
                           if (ftTagResult != 0) {
                              try {
                                 if (ftTagResult == 2) {
                                    out = pageContext.pushBody();
                                    writer = (ByteWriter)out;
                                    ftTag.setBodyContent((BodyContent)out);
                                    ftTag.doInitBody();
                                 }

                                 do {
                                    writer.write(textBlock4Bytes, "\n\n            <!-- the Group name -->\n            ");
                                    SimpleFormRow fr1Tag = null;
                                    int fr1TagResult = 0;
                                    if (fr1Tag == null) {
                                       fr1Tag = new SimpleFormRow();
                                       DependencyInjectionHelper.inject(pageContext, fr1Tag);
                                    }

                                    fr1Tag.setPageContext(pageContext);
                                    fr1Tag.setParent(ftTag);
                                    // The row name "groupName" matches the hidden field below, so
                                    // a validation error for that parameter would land on this
                                    // row.
                                    fr1Tag.setName("groupName");
                                    fr1Tag.setLabel(UserManagementText.UM_COL_GROUP_NAME);
                                    fr1Tag.setRequired(Boolean.valueOf(StringUtils.valueOf("true")));
                                    activeTag = fr1Tag;
                                    fr1TagResult = fr1Tag.doStartTag();
                                    if (fr1TagResult != 0) {
                                       try {
                                          if (fr1TagResult == 2) {
                                             out = pageContext.pushBody();
                                             writer = (ByteWriter)out;
                                             fr1Tag.setBodyContent((BodyContent)out);
                                             fr1Tag.doInitBody();
                                          }

                                          do {
                                             writer.write(textBlock5Bytes, "\n\n                ");
                                             Element e1Tag = null;
                                             int e1TagResult = 0;
                                             if (e1Tag == null) {
                                                e1Tag = new Element();
                                                DependencyInjectionHelper.inject(pageContext, e1Tag);
                                             }

                                             e1Tag.setPageContext(pageContext);
                                             e1Tag.setParent(fr1Tag);
                                             // The "label" element shows the group name as
                                             // read-only text; the hidden field that follows
                                             // carries the same value back on submit.
                                             e1Tag.setType((String)JspRuntimeUtils.convertType("label", String.class, "type"));
                                             e1Tag.setValue(groupInfo.getGroupName());
                                             activeTag = e1Tag;
                                             e1TagResult = e1Tag.doStartTag();
                                             if (e1Tag.doEndTag() == 5) {
                                                activeTag = null;
                                                releaseTags(pageContext, e1Tag);
                                                return;
                                             }

                                             activeTag = e1Tag.getParent();
                                             DependencyInjectionHelper.preDestroy(pageContext, e1Tag);
                                             e1Tag.release();
                                             writer.write(textBlock5Bytes, "\n\n                ");
                                             Element e2Tag = null;
                                             int e2TagResult = 0;
                                             if (e2Tag == null) {
                                                e2Tag = new Element();
                                                DependencyInjectionHelper.inject(pageContext, e2Tag);
                                             }

                                             e2Tag.setPageContext(pageContext);
                                             e2Tag.setParent(fr1Tag);
                                             e2Tag.setType((String)JspRuntimeUtils.convertType("hidden", String.class, "type"));
                                             // Posted as "groupName" so the edit action receives
                                             // the group being edited even though the name is not
                                             // editable.
                                             e2Tag.setName("groupName");
                                             e2Tag.setValue(groupInfo.getGroupName());
                                             activeTag = e2Tag;
                                             e2TagResult = e2Tag.doStartTag();
                                             if (e2Tag.doEndTag() == 5) {
                                                activeTag = null;
                                                releaseTags(pageContext, e2Tag);
                                                return;
                                             }

                                             activeTag = e2Tag.getParent();
                                             DependencyInjectionHelper.preDestroy(pageContext, e2Tag);
                                             e2Tag.release();
                                             writer.write(textBlock6Bytes, "\n                ");
                                             Element e3Tag = null;
                                             int e3TagResult = 0;
                                             if (e3Tag == null) {
                                                e3Tag = new Element();
                                                DependencyInjectionHelper.inject(pageContext, e3Tag);
                                             }

                                             e3Tag.setPageContext(pageContext);
                                             e3Tag.setParent(fr1Tag);
                                             e3Tag.setType((String)JspRuntimeUtils.convertType("hidden", String.class, "type"));
                                             // Also posted hidden so the edit action gets the
                                             // provider value taken from GroupInfo along with the
                                             // name.
                                             e3Tag.setName("uniqueAtnProvider");
                                             e3Tag.setValue(groupInfo.getUniqueAtnProvider());
                                             activeTag = e3Tag;
                                             e3TagResult = e3Tag.doStartTag();
                                             if (e3Tag.doEndTag() == 5) {
                                                activeTag = null;
                                                releaseTags(pageContext, e3Tag);
                                                return;
                                             }

                                             activeTag = e3Tag.getParent();
                                             DependencyInjectionHelper.preDestroy(pageContext, e3Tag);
                                             e3Tag.release();
                                             writer.write(textBlock7Bytes, "\n            ");
                                          } while(fr1Tag.doAfterBody() == 2);
                                       } finally {
                                          if (fr1TagResult == 2) {
                                             out = pageContext.popBody();
                                             writer = (ByteWriter)out;
                                          }

                                       }
                                    }

                                    // doEndTag runs whether or not the row evaluated its body; 5
                                    // releases the row and its ancestors and stops the page.
                                    if (fr1Tag.doEndTag() == 5) {
                                       activeTag = null;
                                       releaseTags(pageContext, fr1Tag);
                                       return;
                                    }

                                    // After a tag finishes, activeTag moves to its parent so a
                                    // failure in the next sibling releases from the enclosing tag.
                                    activeTag = fr1Tag.getParent();
                                    DependencyInjectionHelper.preDestroy(pageContext, fr1Tag);
                                    fr1Tag.release();
                                    writer.write(textBlock8Bytes, "\n\n            <!-- the Group Membership -->\n            ");
                                    SimpleFormRow fr2Tag = null;
                                    int fr2TagResult = 0;
                                    if (fr2Tag == null) {
                                       fr2Tag = new SimpleFormRow();
                                       DependencyInjectionHelper.inject(pageContext, fr2Tag);
                                    }

                                    fr2Tag.setPageContext(pageContext);
                                    // The membership row is a sibling of the name row; both have
                                    // the form table as parent.
                                    fr2Tag.setParent(ftTag);
                                    fr2Tag.setName("groups");
                                    fr2Tag.setLabel(UserManagementText.UM_COL_GROUP_MEMBERSHIP);
                                    fr2Tag.setRequired(Boolean.valueOf(StringUtils.valueOf("false")));
                                    activeTag = fr2Tag;
                                    fr2TagResult = fr2Tag.doStartTag();
                                    if (fr2TagResult != 0) {
                                       try {
                                          if (fr2TagResult == 2) {
                                             out = pageContext.pushBody();
                                             writer = (ByteWriter)out;
                                             fr2Tag.setBodyContent((BodyContent)out);
                                             fr2Tag.doInitBody();
                                          }

                                          do {
                                             writer.write(textBlock6Bytes, "\n                ");
                                             MultipleSelect msTag = null;
                                             int msTagResult = 0;
                                             if (msTag == null) {
                                                msTag = new MultipleSelect();
                                                DependencyInjectionHelper.inject(pageContext, msTag);
                                             }

                                             msTag.setPageContext(pageContext);
                                             msTag.setParent(fr2Tag);
                                             msTag.setFormName(formname);
                                             // "groups" is the request parameter the selected
                                             // parent groups are posted under, matching the row
                                             // name.
                                             msTag.setParamId("groups");
                                             // Left shows the trimmed available list, right shows
                                             // the current parent groups; member groups appear on
                                             // neither side.
                                             msTag.setLeftCollection(allAvailableGroups);
                                             msTag.setRightCollection(groupInGroups);
                                             msTag.setLeftLabel(UserManagementText.UM_AVAILABLE_GROUPS);
                                             msTag.setRightLabel(UserManagementText.UM_CURRENT_GROUPS);
                                             activeTag = msTag;
                                             msTagResult = msTag.doStartTag();
                                             if (msTag.doEndTag() == 5) {
                                                activeTag = null;
                                                releaseTags(pageContext, msTag);
                                                return;
                                             }

                                             activeTag = msTag.getParent();
                                             DependencyInjectionHelper.preDestroy(pageContext, msTag);
                                             msTag.release();
                                             writer.write(textBlock7Bytes, "\n            ");
                                          } while(fr2Tag.doAfterBody() == 2);
                                       } finally {
                                          if (fr2TagResult == 2) {
                                             out = pageContext.popBody();
                                             writer = (ByteWriter)out;
                                          }

                                       }
                                    }

                                    if (fr2Tag.doEndTag() == 5) {
                                       activeTag = null;
                                       releaseTags(pageContext, fr2Tag);
                                       return;
                                    }

                                    activeTag = fr2Tag.getParent();
                                    DependencyInjectionHelper.preDestroy(pageContext, fr2Tag);
                                    fr2Tag.release();
                                    // Written after the membership row; the form table's loop
                                    // repeats only if its doAfterBody asks for another pass.
                                    writer.write(textBlock9Bytes, "\n\n        ");
                                 } while(ftTag.doAfterBody() == 2);
                              } finally {
                                 if (ftTagResult == 2) {
                                    out = pageContext.popBody();
                                    writer = (ByteWriter)out;
                                 }

                              }
                           }

                           if (ftTag.doEndTag() == 5) {
                              activeTag = null;
                              releaseTags(pageContext, ftTag);
                              return;
                           }

                           activeTag = ftTag.getParent();
                           DependencyInjectionHelper.preDestroy(pageContext, ftTag);
                           ftTag.release();
                           writer.write(textBlock9Bytes, "\n\n        ");
                           // Adds a "newrow" element under the form between the table and the
                           // buttons; a true return means that element ended the page.
                           if (this.emitNewRow(request, response, pageContext, activeTag, formTag)) {
                              return;
                           }

                           writer.write(textBlock10Bytes, "\n\n        <!-- command buttons -->\n        ");
                           Element buttons = null;
                           int buttonsResult = 0;
                           if (buttons == null) {
                              buttons = new Element();
                              DependencyInjectionHelper.inject(pageContext, buttons);
                           }

                           buttons.setPageContext(pageContext);
                           buttons.setParent(formTag);
                           // The "include" element groups the command buttons; its body holds
                           // Save, two spacer elements, a separator icon and Cancel.
                           buttons.setType((String)JspRuntimeUtils.convertType("include", String.class, "type"));
                           activeTag = buttons;
                           buttonsResult = buttons.doStartTag();
                           if (buttonsResult != 0) {
                              try {
                                 if (buttonsResult == 2) {
                                    out = pageContext.pushBody();
                                    writer = (ByteWriter)out;
                                    buttons.setBodyContent((BodyContent)out);
                                    buttons.doInitBody();
                                 }

                                 do {
                                    writer.write(textBlock11Bytes, "\n\n            ");
                                    SubmitButton buttonTag = null;
                                    int buttonTagResult = 0;
                                    if (buttonTag == null) {
                                       buttonTag = new SubmitButton();
                                       DependencyInjectionHelper.inject(pageContext, buttonTag);
                                    }

                                    buttonTag.setPageContext(pageContext);
                                    buttonTag.setParent(buttons);
                                    buttonTag.setForm(formname);
                                    buttonTag.setLabel(Text.SAVE_CHANGES);
                                    // Button name "save_changes" is the parameter sent with the
                                    // submit of editGroupForm.
                                    buttonTag.setName("save_changes");
                                    activeTag = buttonTag;
                                    buttonTagResult = buttonTag.doStartTag();
                                    if (buttonTag.doEndTag() == 5) {
                                       activeTag = null;
                                       releaseTags(pageContext, buttonTag);
                                       return;
                                    }

                                    activeTag = buttonTag.getParent();
                                    DependencyInjectionHelper.preDestroy(pageContext, buttonTag);
                                    buttonTag.release();
                                    writer.write(textBlock11Bytes, "\n\n            ");
                                    // Renders a spacer element of type "null" after Save; a true
                                    // return means the page was skipped and nothing more is
                                    // written.
                                    if (this.emitEmptyAfterSave(request, response, pageContext, activeTag, buttons)) {
                                       return;
                                    }

                                    writer.write(textBlock7Bytes, "\n            ");
                                    Element e4Tag = null;
                                    int e4TagResult = 0;
                                    if (e4Tag == null) {
                                       e4Tag = new Element();
                                       DependencyInjectionHelper.inject(pageContext, e4Tag);
                                    }

                                    e4Tag.setPageContext(pageContext);
                                    e4Tag.setParent(buttons);
                                    e4Tag.setType((String)JspRuntimeUtils.convertType("icon", String.class, "type"));
                                    // Separator icon between the Save and Cancel buttons.
                                    e4Tag.setIcon(Icon.ICON_WIZ_SEP);
                                    activeTag = e4Tag;
                                    e4TagResult = e4Tag.doStartTag();
                                    if (e4Tag.doEndTag() == 5) {
                                       activeTag = null;
                                       releaseTags(pageContext, e4Tag);
                                       return;
                                    }

                                    activeTag = e4Tag.getParent();
                                    DependencyInjectionHelper.preDestroy(pageContext, e4Tag);
                                    e4Tag.release();
                                    writer.write(textBlock7Bytes, "\n            ");
                                    if (this.emitEmptyAfterIcon(request, response, pageContext, activeTag, buttons)) {
                                       return;
                                    }

                                    writer.write(textBlock11Bytes, "\n\n            ");
                                    ActionButton cancelTag = null;
                                    int cancelTagResult = 0;
                                    if (cancelTag == null) {
                                       cancelTag = new ActionButton();
                                       DependencyInjectionHelper.inject(pageContext, cancelTag);
                                    }

                                    cancelTag.setPageContext(pageContext);
                                    cancelTag.setParent(buttons);
                                    // Cancel is an action button that navigates to backUrl rather
                                    // than submitting the form.
                                    cancelTag.setAction(backUrl);
                                    cancelTag.setTitle(backTitle);
                                    cancelTag.setLabel(Text.CANCEL);
                                    activeTag = cancelTag;
                                    cancelTagResult = cancelTag.doStartTag();
                                    if (cancelTag.doEndTag() == 5) {
                                       activeTag = null;
                                       releaseTags(pageContext, cancelTag);
                                       return;
                                    }

                                    activeTag = cancelTag.getParent();
                                    DependencyInjectionHelper.preDestroy(pageContext, cancelTag);
                                    cancelTag.release();
                                    writer.write(textBlock9Bytes, "\n\n        ");
                                 } while(buttons.doAfterBody() == 2);
                              } finally {
                                 if (buttonsResult == 2) {
                                    out = pageContext.popBody();
                                    writer = (ByteWriter)out;
                                 }

                              }
                           }

                           if (buttons.doEndTag() == 5) {
                              activeTag = null;
                              releaseTags(pageContext, buttons);
                              return;
                           }

                           activeTag = buttons.getParent();
                           DependencyInjectionHelper.preDestroy(pageContext, buttons);
                           buttons.release();
                           // Written after the buttons, still inside the form's body, before the
                           // form's doAfterBody check.
                           writer.write(textBlock2Bytes, "\n\n    ");
                        } while(formTag.doAfterBody() == 2);
                     } finally {
                        if (formTagResult == 2) {
                           out = pageContext.popBody();
                           writer = (ByteWriter)out;
                        }

                     }
                  }

                  // The form closes only after its body is finished and popped, so its output
                  // wraps the table and buttons.
                  if (formTag.doEndTag() == 5) {
                     activeTag = null;
                     releaseTags(pageContext, formTag);
                     return;
                  }

                  activeTag = formTag.getParent();
                  DependencyInjectionHelper.preDestroy(pageContext, formTag);
                  formTag.release();
                  writer.write(textBlock1Bytes, "\n");
               } while(mainTag.doAfterBody() == 2);
            } finally {
               if (mainTagResult == 2) {
                  out = pageContext.popBody();
                  writer = (ByteWriter)out;
               }

            }
         }

         if (mainTag.doEndTag() == 5) {
            activeTag = null;
            releaseTags(pageContext, mainTag);
            return;
         }

         activeTag = mainTag.getParent();
         DependencyInjectionHelper.preDestroy(pageContext, mainTag);
         mainTag.release();
         writer.write(textBlock0Bytes, "\n\n");
         // Called with a null parent because PageEnd closes the page begun by PageStart outside
         // the layout.
         if (this.emitPageEnd(request, response, pageContext, activeTag, null)) {
            return;
         }

         // Trailing newline after the page end markup.
         writer.write(textBlock1Bytes, "\n");
      } catch (Throwable failure) {
         // SkipPageException is the standard signal to stop the page quietly, so it is swallowed
         // without error handling.
         if (!(failure instanceof SkipPageException)) {
            // Pops any BodyContent still pushed so the error page writes to the response writer,
            // not a tag buffer.
            while(out != null && out != originalOut) {
               out = pageContext.popBody();
            }

            // Releases the innermost active tag and every ancestor before forwarding to the error
            // page.
            releaseTags(pageContext, activeTag);
            pageContext.handlePageException(failure);
         }
      }

   }

   /**
    * Renders one "newrow" element as a child of the form and releases it. Returns true if its
    * doEndTag asked to skip the page, after releasing the element and its ancestors, so the caller
    * can return at once.
    */
   private boolean emitNewRow(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag enclosingTag, SimpleFormTag parent) throws Throwable {
      JspTag activeTag = enclosingTag;
      JspWriter out = pageContext.getOut();
      ByteWriter writer = (ByteWriter)out;
      Element rowTag = null;
      int rowTagResult = 0;
      if (rowTag == null) {
         rowTag = new Element();
         DependencyInjectionHelper.inject(pageContext, rowTag);
      }

      // The enclosing form is the parent, so the element can find the form it belongs to.
      rowTag.setPageContext(pageContext);
      rowTag.setParent(parent);
      rowTag.setType((String)JspRuntimeUtils.convertType("newrow", String.class, "type"));
      activeTag = rowTag;
      rowTagResult = rowTag.doStartTag();
      if (rowTag.doEndTag() == 5) {
         activeTag = null;
         releaseTags(pageContext, rowTag);
         return true;
      } else {
         // On the normal path the element is destroyed and released here; nothing else holds it
         // afterwards.
         activeTag = rowTag.getParent();
         DependencyInjectionHelper.preDestroy(pageContext, rowTag);
         rowTag.release();
         return false;
      }
   }

   /**
    * Renders one element with the type literal "null" under the button group, used as a spacer
    * after Save. Returns true only when that element's doEndTag returns 5.
    */
   private boolean emitEmptyAfterSave(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag enclosingTag, Element parent) throws Throwable {
      JspTag activeTag = enclosingTag;
      JspWriter out = pageContext.getOut();
      ByteWriter writer = (ByteWriter)out;
      Element rowTag = null;
      int rowTagResult = 0;
      if (rowTag == null) {
         rowTag = new Element();
         DependencyInjectionHelper.inject(pageContext, rowTag);
      }

      rowTag.setPageContext(pageContext);
      rowTag.setParent(parent);
      // The type string is the literal "null" converted to String, not a null reference.
      rowTag.setType((String)JspRuntimeUtils.convertType("null", String.class, "type"));
      activeTag = rowTag;
      rowTagResult = rowTag.doStartTag();
      if (rowTag.doEndTag() == 5) {
         activeTag = null;
         releaseTags(pageContext, rowTag);
         return true;
      } else {
         activeTag = rowTag.getParent();
         DependencyInjectionHelper.preDestroy(pageContext, rowTag);
         rowTag.release();
         return false;
      }
   }

   /**
    * Same steps as emitEmptyAfterSave, placed after the separator icon; it returns true only when
    * the page is skipped.
    */
   private boolean emitEmptyAfterIcon(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag enclosingTag, Element parent) throws Throwable {
      JspTag activeTag = enclosingTag;
      JspWriter out = pageContext.getOut();
      ByteWriter writer = (ByteWriter)out;
      Element rowTag = null;
      int rowTagResult = 0;
      if (rowTag == null) {
         rowTag = new Element();
         DependencyInjectionHelper.inject(pageContext, rowTag);
      }

      rowTag.setPageContext(pageContext);
      rowTag.setParent(parent);
      rowTag.setType((String)JspRuntimeUtils.convertType("null", String.class, "type"));
      activeTag = rowTag;
      rowTagResult = rowTag.doStartTag();
      if (rowTag.doEndTag() == 5) {
         activeTag = null;
         releaseTags(pageContext, rowTag);
         return true;
      } else {
         activeTag = rowTag.getParent();
         DependencyInjectionHelper.preDestroy(pageContext, rowTag);
         rowTag.release();
         return false;
      }
   }

   /**
    * Renders the PageEnd tag that closes the page. Returns true when its doEndTag returns 5, after
    * releasing it; otherwise destroys and releases it and returns false.
    */
   private boolean emitPageEnd(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag enclosingTag, JspTag parent) throws Throwable {
      JspTag activeTag = enclosingTag;
      JspWriter out = pageContext.getOut();
      ByteWriter writer = (ByteWriter)out;
      PageEnd pageTag = null;
      int pageTagResult = 0;
      if (pageTag == null) {
         pageTag = new PageEnd();
         DependencyInjectionHelper.inject(pageContext, pageTag);
      }

      pageTag.setPageContext(pageContext);
      // The parent argument is ignored and null is set, matching PageStart, which also has no
      // parent.
      pageTag.setParent(null);
      activeTag = pageTag;
      pageTagResult = pageTag.doStartTag();
      if (pageTag.doEndTag() == 5) {
         activeTag = null;
         releaseTags(pageContext, pageTag);
         return true;
      } else {
         activeTag = pageTag.getParent();
         DependencyInjectionHelper.preDestroy(pageContext, pageTag);
         pageTag.release();
         return false;
      }
   }
}
