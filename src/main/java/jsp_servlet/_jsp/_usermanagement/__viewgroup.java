/*
 * Renders the read-only "view group" page of the user-management console for the GroupInfo that an
 * earlier step placed in the request attribute "groupInfo". _jspService reads the group name, the
 * authentication provider and the parent groups, joins the parent groups into one comma-separated
 * string, and builds the edit and back URLs. It then drives nested custom tags by hand: PageStart,
 * then TaskLayout wrapping an edit form. The form holds a frame of three labelled values, a
 * Reconfigure/Back button bar and two hidden fields, and PageEnd closes the page. writeNewRow and
 * writePageEnd each run one tag and return true when that tag asks to skip the rest of the page,
 * so the caller must return at once. releaseTags and the shared catch block clean up whichever tag
 * was active when rendering stopped.
 */
package jsp_servlet._jsp._usermanagement;

import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.ActionUrl;
import com.bea.alsb.console.common.support.AuthorizationConstants;
import com.bea.alsb.console.common.support.CommandId;
import com.bea.alsb.console.common.support.Icon;
import com.bea.alsb.console.common.support.ReturnLocation;
import com.bea.alsb.console.common.taglibs.core.PageEnd;
import com.bea.alsb.console.common.taglibs.core.PageStart;
import com.bea.alsb.console.common.taglibs.core.TaskLayout;
import com.bea.alsb.console.common.taglibs.form.ActionButton;
import com.bea.alsb.console.common.taglibs.form.SimpleFormTag;
import com.bea.alsb.console.common.taglibs.form.SubmitButton;
import com.bea.alsb.console.common.taglibs.view.Element;
import com.bea.alsb.console.common.taglibs.view.Frame;
import com.bea.alsb.console.usermanagement.UserManagementText;
import com.bea.alsb.console.usermanagement.forms.GroupInfo;
import com.bea.netuix.servlets.controls.portlet.PortletPresentationContext;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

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

public final class __viewgroup extends JspBase implements StaleIndicator {
	/**
	 * Walks from the given tag up through its parent chain, running
	 * DependencyInjectionHelper.preDestroy on every tag and release() on classic Tags. A null
	 * argument does nothing, so callers may pass an activeTag that was never set.
	 */
	private static void releaseTags(PageContext pageContext, JspTag t) {
		while (t != null) {
			DependencyInjectionHelper.preDestroy(pageContext, t);
			if (t instanceof Tag) {
				Tag current = (Tag) t;
				// The parent is read before release() is called, so the walk does not depend on
				// any state that release might reset.
				t = ((Tag) t).getParent();
				try {
					// Failures while releasing are swallowed so that one faulty tag cannot stop
					// the rest of the chain from being cleaned up.
					current.release();
				} catch (Exception e) {
				}
			}
			else {
				// SimpleTag instances have no release(); the loop only moves on to their parent.
				t = ((SimpleTag) t).getParent();
			}
		}
	}

	/**
	 * The container's servlet context is cast to StaleChecker and passed to the static check
	 * below.
	 */
	public boolean _isStale() {
		boolean stale = _staticIsStale((StaleChecker) getServletConfig()
				.getServletContext());
		return stale;
	}

	/**
	 * Returns true when the checker reports the page resource as changed against the recorded
	 * timestamp, server release string and time zone.
	 */
	public static boolean _staticIsStale(StaleChecker checker) {
		if (checker.isResourceStale("/jsp/usermanagement/ViewGroup.jsp",
				1354205244000L, "10.3.6.0", "PST8PDT"))
			return true;
		return false;
	}

	/**
	 * Becomes false if any block cannot be encoded; _jspService hands this flag to the writer
	 * together with the encoding name.
	 */
	private static boolean encodedBytesOk = true;
	private static final String originalEncoding = "UTF-8".intern();
	private static final String block0 = "\n\n";

	/**
	 * Encodes a fixed text block once, at class load, in UTF-8; on an unsupported encoding it
	 * clears encodedBytesOk and returns null instead of throwing.
	 */
	private static byte[] encodeBlock(String block) {
		try {
			return block.getBytes(originalEncoding);
		} catch (UnsupportedEncodingException e) {
			encodedBytesOk = false;
		}
		return null;
	}

	/**
	 * Each whitespace block is kept both as a String and as its pre-encoded bytes, and every write
	 * passes the pair, so the writer has both forms.
	 */
	private static final byte[] block0Bytes = encodeBlock("\n\n");
	private static final String block1 = "\n";
	private static final byte[] block1Bytes = encodeBlock("\n");
	private static final String block2 = "\n\n    ";
	private static final byte[] block2Bytes = encodeBlock("\n\n    ");
	private static final String block3 = "\n\n        ";
	private static final byte[] block3Bytes = encodeBlock("\n\n        ");
	private static final String block4 = "\n            ";
	private static final byte[] block4Bytes = encodeBlock("\n            ");
	private static final String block5 = "\n        ";
	private static final byte[] block5Bytes = encodeBlock("\n        ");
	private static final String block6 = "\n\n            ";
	private static final byte[] block6Bytes = encodeBlock("\n\n            ");
	private static final String block7 = "\n\n\n\n";
	private static final byte[] block7Bytes = encodeBlock("\n\n\n\n");
	private static JspFunctionMapper functionMapper = JspFunctionMapper
			.getInstance();

	/**
	 * Renders the whole page in one pass; every tag follows the same set-up, start, end and
	 * release order, and any end tag returning 5 (SKIP_PAGE) releases its chain and returns
	 * without writing more.
	 */
	public void _jspService(HttpServletRequest request,
			HttpServletResponse response) throws ServletException, IOException {
		ServletConfig config = getServletConfig();
		config.getServletContext();
		JspTag activeTag = null;
		Object page = this;
		// Arguments are the error page used by handlePageException, needsSession true, an
		// 8192-byte buffer and autoFlush true.
		PageContext pageContext = JspFactory.getDefaultFactory()
				.getPageContext(this, request, response,
						"/jsp/main/ErrorPage.jsp", true, 8192, true);
		response.setHeader("Content-Type", "text/html; charset=UTF-8");
		Object out = pageContext.getOut();
		ByteWriter byteWriter = (ByteWriter) out;
		// The writer gets the page encoding and whether the pre-encoded byte blocks are usable.
		byteWriter.setInitCharacterEncoding(originalEncoding, encodedBytesOk);
		// Remembered so the catch block can pop body contents until output is back on the page's
		// own writer.
		Object rootOut = out;
		// The session is created if missing, because the back-button tooltip below is read from
		// it.
		HttpSession session = request.getSession(true);
		try {
			byteWriter.write(block0Bytes, "\n\n");
			byteWriter.write(block1Bytes, "\n");
			byteWriter.write(block1Bytes, "\n");
			byteWriter.write(block1Bytes, "\n");
			byteWriter.write(block1Bytes, "\n");
			byteWriter.write(block0Bytes, "\n\n");
			byteWriter.write(block1Bytes, "\n");
			byteWriter.write(block1Bytes, "\n");
			byteWriter.write(block1Bytes, "\n");
			byteWriter.write(block0Bytes, "\n\n");
			
            request.getLocale();
			
			//get Group details
			GroupInfo info = ((GroupInfo) request.getAttribute("groupInfo"));
			//get group name
			String groupName = info.getGroupName();
			//get authentication provider name
			String authenticationProvider = info.getAtnProviderName();
			//get names of parent groups of current group
			List grpList = info.getParentGroups();
			//will be used to get formatted(separated by ,) value for parent group list
			StringBuffer sbgroups = new StringBuffer();
			// A null parent list leaves the buffer empty, so the groups value shown is "".
			if( grpList != null){
				// For the list [a, b, c] this produces "a, b, c": the separator is appended after
				// every element except the one at index size-1, so a single group gets no comma.
				for(int i=0; i < grpList.size(); i++){
					//append parent group name to buffer
					sbgroups.append(grpList.get(i).toString());
					//append comma for all but last element
					if(i != grpList.size() -1) {
					    sbgroups.append(", ");
				    }
				}
			}
			//get complete formatted parent group list which can be used in jsp
			String groups = sbgroups.toString(); 

			PortletPresentationContext ppc = PortletPresentationContext
					.getPortletPresentationContext(request);
			// The prefix is the portal page URL, a literal "&" and the portlet instance label; the
			// action paths below are appended straight onto the label.
			String urlPrefix = ActionUrl.createPageURL(request, response) + "&"
					+ ppc.getInstanceLabel();
			// For page URL P and label L this gives
			// "P&L_actionOverride=/com/bea/alsb/console/usermanagement/group/editGroup";
			// viewGroupsURL differs only in its final path segment.
			String editGroupInfoURL = urlPrefix
					+ "_actionOverride=/com/bea/alsb/console/usermanagement/group/editGroup";
			String viewGroupsURL = urlPrefix
					+ "_actionOverride=/com/bea/alsb/console/usermanagement/group/viewGroups";
			// Wraps the URL in a JavaScript setLocation call so it can be used as a client-side
			// click handler.
			String onCancelClick = "JavaScript:setLocation('"
					+ viewGroupsURL + "');";
			String onEditClick = "JavaScript:setLocation('"
					+ editGroupInfoURL + "');";
			// One CommandId bundles the edit URL with the EDIT_GROUP authorization constant; both
			// the form action and the Reconfigure button use it, so they target the same action
			// under the same permission.
			CommandId editId = new CommandId(editGroupInfoURL,
					null, AuthorizationConstants.EDIT_GROUP);
			String editUserPropertyInfoURL = onEditClick;
			Object groupProperties = info.getProperties();
			Map<String, String> groupPropTable = new HashMap<String, String>();
			String title = UserManagementText.UM_TITLE_VIEW_GROUP.get(
					request,
					info.getGroupName());
			String desc = UserManagementText.UM_DESC_VIEW_GROUP.get(
					request,
					info.getGroupName());
			// Console images are resolved under the web application's context path.
			String sbBasePath = request.getContextPath() + "/images/sb/";
			String dividerGif = sbBasePath + "button_divider.gif";
			// The Back button returns to the parent location recorded by ReturnLocation, with the
			// tooltip taken from the session.
			String backUrl = ReturnLocation.getBackToParentUrl(request);
			Text backTitle = ReturnLocation.getBackToolTip(session);

			// The same name is given to the form and to the Reconfigure button's form attribute,
			// which ties the button to this form.
			String formName = "editGroupForm";

			byteWriter.write(block1Bytes, "\n");
			PageStart pageStart = null;
			int pageStartResult = 0;
			// Each tag is new per request, gets dependency injection, then its page context and
			// parent before any attribute is set.
			if (pageStart == null) {
				pageStart = new PageStart();
				DependencyInjectionHelper.inject(pageContext, pageStart);
			}
			pageStart.setPageContext(pageContext);
			pageStart.setParent(null);
			pageStart.setBrowserTitle(UserManagementText.UM_TITLE_VIEW_GROUP1);
			pageStart.setJspId("UserMgmt_ViewGroup");
			activeTag = pageStart;
			// PageStart has no body here, so only its end-tag result decides whether the page
			// continues.
			pageStartResult = pageStart.doStartTag();
			if (pageStart.doEndTag() == 5) {
				activeTag = null;
				releaseTags(pageContext, pageStart);
				return;
			}
			// After a tag finishes, activeTag goes back to its parent so that cleanup after an
			// error starts from the right tag.
			activeTag = pageStart.getParent();
			DependencyInjectionHelper.preDestroy(pageContext, pageStart);
			pageStart.release();
			byteWriter.write(block0Bytes, "\n\n");
			TaskLayout taskLayout = null;
			int taskLayoutResult = 0;
			if (taskLayout == null) {
				taskLayout = new TaskLayout();
				DependencyInjectionHelper.inject(pageContext, taskLayout);
			}
			taskLayout.setPageContext(pageContext);
			taskLayout.setParent(null);
			taskLayout.setIcon(Icon.ICON_GROUP);
			taskLayout.setTitle(title);
			taskLayout.setDescription(desc);
			activeTag = taskLayout;
			taskLayoutResult = taskLayout.doStartTag();
			// A start result of 0 (SKIP_BODY) skips the entire task body; the end tag still runs
			// below.
			if (taskLayoutResult != 0) {
				try {
					// Result 2 (EVAL_BODY_BUFFERED) redirects output into a new BodyContent, and
					// byteWriter is switched so that body writes land in that buffer.
					if (taskLayoutResult == 2) {
						out = pageContext.pushBody();
						byteWriter = (ByteWriter) out;
						taskLayout.setBodyContent((BodyContent) out);
						taskLayout.doInitBody();
					}
					// The body is rendered again for as long as doAfterBody returns 2
					// (EVAL_BODY_AGAIN).
					do {
						byteWriter.write(block2Bytes, "\n\n    ");
						SimpleFormTag form = null;
						int formResult = 0;
						if (form == null) {
							form = new SimpleFormTag();
							DependencyInjectionHelper.inject(pageContext, form);
						}
						form.setPageContext(pageContext);
						// The form's parent is the task layout, which lets the tag find its
						// enclosing layout.
						form.setParent(taskLayout);
						form.setAction(editId);
						// Token support is turned on by converting the string "true" to a Boolean.
						form.setToken(Boolean.valueOf(StringUtils
								.valueOf("true")));
						form.setName(formName);
						// The width attribute passes through the runtime type converter, which
						// here yields the same String.
						form.setWidth((String) JspRuntimeUtils.convertType(
								"100%",
								String.class, "width"));
						activeTag = form;
						formResult = form.doStartTag();
						if (formResult != 0) {
							try {
								if (formResult == 2) {
									out = pageContext.pushBody();
									byteWriter = (ByteWriter) out;
									form.setBodyContent((BodyContent) out);
									form.doInitBody();
								}
								do {
									byteWriter.write(block3Bytes,
											"\n\n        ");
									Frame frame = null;
									int frameResult = 0;
									if (frame == null) {
										frame = new Frame();
										DependencyInjectionHelper.inject(
												pageContext, frame);
									}
									frame.setPageContext(pageContext);
									frame.setParent(form);
									activeTag = frame;
									frameResult = frame.doStartTag();
									if (frameResult != 0) {
										try {
											if (frameResult == 2) {
												out = pageContext.pushBody();
												byteWriter = (ByteWriter) out;
												frame.setBodyContent((BodyContent) out);
												frame.doInitBody();
											}
											// The frame's body holds three label/value rows: group
											// name, authentication provider and parent groups.
											do {
												byteWriter.write(block4Bytes,
														"\n            ");
												Element usernameElement = null;
												int usernameElementResult = 0;
												if (usernameElement == null) {
													usernameElement = new Element();
													DependencyInjectionHelper
															.inject(
																	pageContext,
																	usernameElement);
												}
												usernameElement
														.setPageContext(pageContext);
												usernameElement.setParent(frame);
												// Labels are localized text resolved against the
												// current request.
												usernameElement
														.setLabel(UserManagementText.UM_VIEW_GROUP_LABEL_USERNAME
																.get(request));
												usernameElement
														.setValue(groupName);
												activeTag = usernameElement;
												usernameElementResult = usernameElement
														.doStartTag();
												// View elements are used without a body; a return of
												// 5 from doEndTag releases this element and its
												// ancestors and stops the page.
												if (usernameElement.doEndTag() == 5) {
													activeTag = null;
													releaseTags(pageContext,
															usernameElement);
													return;
												}
												activeTag = usernameElement
														.getParent();
												DependencyInjectionHelper
														.preDestroy(
																pageContext,
																usernameElement);
												usernameElement.release();
												byteWriter.write(block4Bytes,
														"\n            ");
												Element atnElement = null;
												int atnElementResult = 0;
												if (atnElement == null) {
													atnElement = new Element();
													DependencyInjectionHelper
															.inject(
																	pageContext,
																	atnElement);
												}
												atnElement
														.setPageContext(pageContext);
												atnElement.setParent(frame);
												atnElement
														.setLabel(UserManagementText.UM_VIEW_GROUP_LABEL_ATN
																.get(request));
												atnElement
														.setValue(authenticationProvider);
												activeTag = atnElement;
												atnElementResult = atnElement
														.doStartTag();
												if (atnElement.doEndTag() == 5) {
													activeTag = null;
													releaseTags(pageContext,
															atnElement);
													return;
												}
												activeTag = atnElement
														.getParent();
												DependencyInjectionHelper
														.preDestroy(
																pageContext,
																atnElement);
												atnElement.release();
												byteWriter.write(block4Bytes,
														"\n            ");
												Element groupsElement = null;
												int groupsElementResult = 0;
												if (groupsElement == null) {
													groupsElement = new Element();
													DependencyInjectionHelper
															.inject(
																	pageContext,
																	groupsElement);
												}
												groupsElement
														.setPageContext(pageContext);
												groupsElement
														.setParent(frame);
												groupsElement
														.setLabel(UserManagementText.UM_VIEW_GROUP_LABEL_GROUPS
																.get(request));
												// The comma-joined parent group string built
												// earlier, or "" when there are none.
												groupsElement
														.setValue(groups);
												activeTag = groupsElement;
												groupsElementResult = groupsElement
														.doStartTag();
												if (groupsElement.doEndTag() == 5) {
													activeTag = null;
													releaseTags(pageContext,
															groupsElement);
													return;
												}
												activeTag = groupsElement
														.getParent();
												DependencyInjectionHelper
														.preDestroy(
																pageContext,
																groupsElement);
												groupsElement.release();
												byteWriter.write(block5Bytes,
														"\n        ");
											} while (frame.doAfterBody() == 2);
										} finally {
											// The buffered body is popped in a finally block, so
											// later output returns to the enclosing writer even if
											// the body throws.
											if (frameResult == 2) {
												out = pageContext.popBody();
												byteWriter = (ByteWriter) out;
											}
										}
									}

									if (frame.doEndTag() == 5) {
										activeTag = null;
										releaseTags(pageContext, frame);
										return;
									}
									activeTag = frame.getParent();
									DependencyInjectionHelper.preDestroy(
											pageContext, frame);
									frame.release();
									byteWriter.write(block3Bytes,
											"\n\n        ");
									// Adds a "newrow" spacer inside the form; a true result means
									// the page must stop here.
									if(writeNewRow(request, response, pageContext, activeTag, form))
									return;
									byteWriter.write(block5Bytes,
											"\n        ");
									com.bea.alsb.console.common.taglibs.form.Element includeElement = null;
									int includeElementResult = 0;
									if (includeElement == null) {
										includeElement = new com.bea.alsb.console.common.taglibs.form.Element();
										DependencyInjectionHelper.inject(
												pageContext, includeElement);
									}
									includeElement.setPageContext(pageContext);
									includeElement.setParent(form);
									// An "include" element groups the button bar; its children are
									// the Reconfigure button, a separator icon and the Back
									// button.
									includeElement.setType((String) JspRuntimeUtils
											.convertType("include", String.class,
													"type"));
									activeTag = includeElement;
									includeElementResult = includeElement
											.doStartTag();
									if (includeElementResult != 0) {
										try {
											if (includeElementResult == 2) {
												out = pageContext.pushBody();
												byteWriter = (ByteWriter) out;
												includeElement.setBodyContent((BodyContent) out);
												includeElement.doInitBody();
											}
											do {
												byteWriter.write(block6Bytes,
														"\n\n            ");
												SubmitButton reconfigureButton = null;
												int reconfigureButtonResult = 0;
												if (reconfigureButton == null) {
													reconfigureButton = new SubmitButton();
													DependencyInjectionHelper
															.inject(
																	pageContext,
																	reconfigureButton);
												}
												reconfigureButton
														.setPageContext(pageContext);
												reconfigureButton
														.setParent(includeElement);
												// The Reconfigure button submits the edit form under
												// the edit command.
												reconfigureButton
														.setLabel(Text.RECONFIGURE);
												reconfigureButton
														.setName((String) JspRuntimeUtils
																.convertType(
																		"reconfigure",
																		String.class,
																		"name"));
												// Using editId here gives the button the same URL
												// and authorization as the form action.
												reconfigureButton
														.setCommand(editId);
												reconfigureButton
														.setForm(formName);
												activeTag = reconfigureButton;
												reconfigureButtonResult = reconfigureButton
														.doStartTag();
												if (reconfigureButton
														.doEndTag() == 5) {
													activeTag = null;
													releaseTags(pageContext,
															reconfigureButton);
													return;
												}
												activeTag = reconfigureButton
														.getParent();
												DependencyInjectionHelper
														.preDestroy(
																pageContext,
																reconfigureButton);
												reconfigureButton.release();
												byteWriter
														.write(block6Bytes,
																"\n\n            ");
												com.bea.alsb.console.common.taglibs.form.Element separatorElement = null;
												int separatorElementResult = 0;
												if (separatorElement == null) {
													separatorElement = new com.bea.alsb.console.common.taglibs.form.Element();
													DependencyInjectionHelper
															.inject(
																	pageContext,
																	separatorElement);
												}
												separatorElement
														.setPageContext(pageContext);
												separatorElement
														.setParent(includeElement);
												// Visual separator between the buttons, shown as the
												// wizard separator icon.
												separatorElement
														.setType((String) JspRuntimeUtils
																.convertType(
																		"icon",
																		String.class,
																		"type"));
												separatorElement
														.setIcon(Icon.ICON_WIZ_SEP);
												activeTag = separatorElement;
												separatorElementResult = separatorElement
														.doStartTag();
												if (separatorElement.doEndTag() == 5) {
													activeTag = null;
													releaseTags(pageContext,
															separatorElement);
													return;
												}
												activeTag = separatorElement
														.getParent();
												DependencyInjectionHelper
														.preDestroy(
																pageContext,
																separatorElement);
												separatorElement.release();
												byteWriter
														.write(block6Bytes,
																"\n\n            ");
												ActionButton backButton = null;
												int backButtonResult = 0;
												if (backButton == null) {
													backButton = new ActionButton();
													DependencyInjectionHelper
															.inject(
																	pageContext,
																	backButton);
												}
												backButton
														.setPageContext(pageContext);
												backButton
														.setParent(includeElement);
												backButton
														.setLabel(Text.BACK);
												// Tooltip and target both come from ReturnLocation,
												// so Back returns to wherever the user arrived from.
												backButton
														.setTitle(backTitle);
												backButton
														.setAction(backUrl);
												activeTag = backButton;
												backButtonResult = backButton
														.doStartTag();
												if (backButton.doEndTag() == 5) {
													activeTag = null;
													releaseTags(pageContext,
															backButton);
													return;
												}
												activeTag = backButton
														.getParent();
												DependencyInjectionHelper
														.preDestroy(
																pageContext,
																backButton);
												backButton.release();
												byteWriter
														.write(block3Bytes,
																"\n\n        ");
											} while (includeElement
													.doAfterBody() == 2);
										} finally {
											if (includeElementResult == 2) {
												out = pageContext.popBody();
												byteWriter = (ByteWriter) out;
											}
										}
									}
									if (includeElement.doEndTag() == 5) {
										activeTag = null;
										releaseTags(pageContext, includeElement);
										return;
									}
									activeTag = includeElement.getParent();
									DependencyInjectionHelper.preDestroy(
											pageContext, includeElement);
									includeElement.release();
									byteWriter.write(block3Bytes,
											"\n\n        ");
									com.bea.alsb.console.common.taglibs.form.Element grpnameElement = null;
									int grpnameElementResult = 0;
									if (grpnameElement == null) {
										grpnameElement = new com.bea.alsb.console.common.taglibs.form.Element();
										DependencyInjectionHelper.inject(pageContext, grpnameElement);
									}
									grpnameElement.setPageContext(pageContext);
									grpnameElement.setParent(form);
									// Hidden fields carry the group name and provider with the
									// form, so the edit action receives them when the form is
									// posted.
									grpnameElement.setType((String) JspRuntimeUtils.convertType("hidden", String.class, "type"));
									grpnameElement.setName("grpname");
									grpnameElement.setValue(info.getGroupName());
									activeTag = grpnameElement;
									grpnameElementResult = grpnameElement.doStartTag();
									if (grpnameElement.doEndTag() == 5) {
										activeTag = null;
										releaseTags(pageContext, grpnameElement);
										return;
									}
									activeTag = grpnameElement.getParent();
									DependencyInjectionHelper.preDestroy(pageContext, grpnameElement);
									grpnameElement.release();
									byteWriter.write(block5Bytes, "\n        ");
									com.bea.alsb.console.common.taglibs.form.Element atnProviderElement = null;
									int atnProviderElementResult = 0;
									if (atnProviderElement == null) {
										atnProviderElement = new com.bea.alsb.console.common.taglibs.form.Element();
										DependencyInjectionHelper.inject(pageContext, atnProviderElement);
									}
									atnProviderElement.setPageContext(pageContext);
									atnProviderElement.setParent(form);
									atnProviderElement.setType((String) JspRuntimeUtils.convertType("hidden", String.class, "type"));
									atnProviderElement.setName("atn_provider");
									// The hidden provider value comes from getUniqueAtnProvider,
									// whereas the visible row uses getAtnProviderName.
									atnProviderElement.setValue(info.getUniqueAtnProvider());
									activeTag = atnProviderElement;
									atnProviderElementResult = atnProviderElement.doStartTag();
									if (atnProviderElement.doEndTag() == 5) {
										activeTag = null;
										releaseTags(pageContext,
												atnProviderElement);
										return;
									}
									activeTag = atnProviderElement.getParent();
									DependencyInjectionHelper.preDestroy(
											pageContext, atnProviderElement);
									atnProviderElement.release();
									byteWriter.write(block2Bytes, "\n\n    ");
								} while (form.doAfterBody() == 2);
							} finally {
								if (formResult == 2) {
									out = pageContext.popBody();
									byteWriter = (ByteWriter) out;
								}
							}
						}
						if (form.doEndTag() == 5) {
							activeTag = null;
							releaseTags(pageContext, form);
							return;
						}
						activeTag = form.getParent();
						DependencyInjectionHelper.preDestroy(pageContext, form);
						form.release();
						byteWriter.write(block0Bytes, "\n\n");
					} while (taskLayout.doAfterBody() == 2);
				} finally {
					// Pops the task layout's body buffer if one was pushed, restoring the page
					// writer before its end tag runs.
					if (taskLayoutResult == 2) {
						out = pageContext.popBody();
						byteWriter = (ByteWriter) out;
					}
				}
			}
			if (taskLayout.doEndTag() == 5) {
				activeTag = null;
				releaseTags(pageContext, taskLayout);
				return;
			}
			activeTag = taskLayout.getParent();
			DependencyInjectionHelper.preDestroy(pageContext, taskLayout);
			taskLayout.release();
			byteWriter.write(block1Bytes, "\n");
			// PageEnd is rendered after the layout; a true result means it asked to skip the rest
			// of the page.
			if(writePageEnd(request, response, pageContext, activeTag, null))
				return;
			// Trailing whitespace is written only when PageEnd let the page continue.
			byteWriter.write(block7Bytes, "\n\n\n\n");
		} catch (Throwable throwable) {
			// SkipPageException ends the page quietly; any other throwable is cleaned up and
			// handed to the error page.
			if (!(throwable instanceof SkipPageException)) {
				// Pops every pushed body buffer so that the error output is not written into a
				// tag's BodyContent.
				while ((out != null) && (out != rootOut)) {
					out = pageContext.popBody();
				}
				// Releases the tag that was running when the failure happened, together with all
				// its ancestors.
				releaseTags(pageContext, activeTag);
				// Forwards to "/jsp/main/ErrorPage.jsp", the error page set when the page context
				// was obtained.
				pageContext.handlePageException(throwable);
			}
		}
	}

	/**
	 * Renders one form "newrow" element under the given form, writing through the page context's
	 * current writer; returns true only when its end tag returns 5.
	 */
	private boolean writeNewRow(ServletRequest request,
			ServletResponse response, PageContext pageContext,
			JspTag activeTag, SimpleFormTag parent) throws Throwable {
		JspTag currentTag = activeTag;
		JspWriter out = pageContext.getOut();
		ByteWriter byteWriter = (ByteWriter) out;
		com.bea.alsb.console.common.taglibs.form.Element newRowElement = null;
		int newRowElementResult = 0;
		if (newRowElement == null) {
			newRowElement = new com.bea.alsb.console.common.taglibs.form.Element();
			DependencyInjectionHelper.inject(pageContext, newRowElement);
		}
		newRowElement.setPageContext(pageContext);
		newRowElement.setParent(parent);
		newRowElement.setType((String) JspRuntimeUtils.convertType("newrow",
				String.class, "type"));
		// Horizontal spacing is 10, converted from the string "10" to an Integer.
		newRowElement.setHspace(Integer.valueOf(StringUtils
				.valueOf("10")));
		currentTag = newRowElement;
		newRowElementResult = newRowElement.doStartTag();
		// On SKIP_PAGE this element's chain is released here, and the caller must return without
		// writing anything more.
		if (newRowElement.doEndTag() == 5) {
			currentTag = null;
			releaseTags(pageContext, newRowElement);
			return true;
		}
		currentTag = newRowElement.getParent();
		DependencyInjectionHelper.preDestroy(pageContext, newRowElement);
		newRowElement.release();
		return false;
	}

	/**
	 * Renders the closing PageEnd tag as a top-level tag; returns true only when its end tag
	 * returns 5, after releasing it.
	 */
	private boolean writePageEnd(ServletRequest request,
			ServletResponse response, PageContext pageContext,
			JspTag activeTag, JspTag parent) throws Throwable {
		JspTag currentTag = activeTag;
		JspWriter out = pageContext.getOut();
		ByteWriter byteWriter = (ByteWriter) out;
		PageEnd pageEnd = null;
		int pageEndResult = 0;
		if (pageEnd == null) {
			pageEnd = new PageEnd();
			DependencyInjectionHelper.inject(pageContext, pageEnd);
		}
		pageEnd.setPageContext(pageContext);
		// PageEnd has no parent, matching PageStart, because it sits outside the task layout.
		pageEnd.setParent(null);
		currentTag = pageEnd;
		pageEndResult = pageEnd.doStartTag();
		// The start result is not used because PageEnd has no body; only the end-tag result
		// decides whether the page continues.
		if (pageEnd.doEndTag() == 5) {
			currentTag = null;
			releaseTags(pageContext, pageEnd);
			return true;
		}
		currentTag = pageEnd.getParent();
		DependencyInjectionHelper.preDestroy(pageContext, pageEnd);
		pageEnd.release();
		return false;
	}
}
