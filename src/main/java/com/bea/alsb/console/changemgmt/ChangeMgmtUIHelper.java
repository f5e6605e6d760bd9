/*
 * Builds the table columns and button states for the change-management console pages. Each nested
 * Delegate turns one table row into column content: resource-name links, per-message conflict
 * links, a parent-path link and a synchronize icon. Conflict rows arrive as ConflictMessage or
 * ConcurrentUpdateInfo objects. updateButtons reads the current user's session through JMXHelper,
 * picks which of the five buttons to show and enable via setButtons, and records the button map
 * and a conflict count as HTTP session attributes. The makeHref overloads build the resource
 * links, each carrying getReturnUrl so the resource page can lead back to the conflicts view.
 */
package com.bea.alsb.console.changemgmt;

import com.bea.alsb.console.common.support.ActionUrl;
import com.bea.alsb.console.common.support.HRef;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.common.taglibs.table.ColumnValueComponents;
import com.bea.alsb.console.common.taglibs.table.SimpleTableColumn;
import com.bea.alsb.console.projects.Constants;
import com.bea.alsb.console.projects.ProjectsUIHelper;
import com.bea.alsb.console.resources.ResourceHelper;
import com.bea.alsb.console.session.SessionHelper;
import com.bea.alsb.console.support.JMXHelper;
import com.bea.wli.config.Ref;
import com.bea.wli.config.session.SessionConflicts;
import com.bea.wli.sb.util.Refs;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.PageContext;

public class ChangeMgmtUIHelper {

  /**
   * Length limit handed to HRef.toString when each conflict message link is rendered in
   * CustomColumnValueComponents.
   */
  public static final int MAX_DISPLAY_MESSAGE_LENGTH = 1024;

  public ChangeMgmtUIHelper() {}

  
  /**
   * Name column that accepts a ConflictMessage, a ConcurrentUpdateInfo, an UnresolvedRefsObj or a
   * bare Ref; any other row type fails the cast in the final branch with a ClassCastException.
   */
  public static class ResourcesDelegateName extends SimpleTableColumn.Delegate {

    public ResourcesDelegateName(int rows) {
      super(Constants.TEXT_NAME, rows);
    }

    public ColumnValueComponents getColumnValueComponents(Object row) {
      Ref ref = null;
      HRef href = null;
      if (row instanceof ConflictMessage) {
        ConflictMessage ccinfo = (ConflictMessage) row;
        ref = ccinfo.getRef();
        href = makeHref(ref, getPageContext());
      } else if (row instanceof ConcurrentUpdateInfo) {
        ConcurrentUpdateInfo ccinfo = (ConcurrentUpdateInfo) row;
        ref = ccinfo.getRef();
        href = makeHref(ref, getPageContext());
      } else if (row instanceof UnresolvedRefsObj) {
        UnresolvedRefsObj unresolvedRefsObj = (UnresolvedRefsObj) row;
        List<Ref> refs = unresolvedRefsObj.getRefs();
        List<HRef> hrefs = new ArrayList<HRef>();
        for (Ref r : refs) {
          ref = r;
          href = makeHref(ref, getPageContext());
          hrefs.add(href);
        }
        return new ColumnValueComponents.Link(hrefs.toArray(new HRef[hrefs.size()]));
      } else {
        ref = (Ref) row;
        href = makeHref(ref, getPageContext());
      }
      return new ColumnValueComponents.Link(href);
    }
  }

  /**
   * Messages column for ConflictMessage rows; the HTML is built later by
   * CustomColumnValueComponents, once the request is available.
   */
  public static class ConflictMessageDelegate extends SimpleTableColumn.Delegate {

    public ConflictMessageDelegate(int rows) {
      super(ChangeMgmtText.COL_HEADER_MESSAGES, rows);
    }

    public ColumnValueComponents getColumnValueComponents(Object row) {
      ConflictMessage conflictMessage = (ConflictMessage) row;
      return new CustomColumnValueComponents(conflictMessage, getPageContext());
    }

    public static class CustomColumnValueComponents extends ColumnValueComponents {

      private final ConflictMessage conflictMessage;
      private PageContext pageContext;

      public CustomColumnValueComponents(ConflictMessage conflictMessage, PageContext pageContext) {
        super(conflictMessage);
        this.conflictMessage = conflictMessage;
        this.pageContext = pageContext;
      }

      /**
       * Renders the messages as an HTML unordered list, one item per message, each a link to the
       * conflicted resource, with lines ended by the platform line separator. An empty message
       * list yields the empty string with no list tags. For three messages, items 0 and 1 end with
       * two br tags before the closing li and item 2 does not.
       */
      public String getHtmlValue(HttpServletRequest req) {
        String lineEnd = System.getProperty("line.separator");
        StringBuffer html = new StringBuffer();

        List<ConflictMessage.MessageInfo> messages = conflictMessage.getMessages();
        if (messages.size() > 0) {
          html.append("<ul>" + lineEnd);
          ConflictMessage.MessageInfo msgInfo = null;
          HRef href = null;
          for (int i = 0; i < messages.size(); i++) {
            html.append("<li>");
            msgInfo = messages.get(i);
            String msg = msgInfo.getMessage();
            // The loop index is passed as msgIndex, so the link for message i points at conflict
            // location i of the resource; a null message text falls back to the resource's local
            // name.
            href = makeHref(msg, conflictMessage.getRef(), i, pageContext);
            // MAX_DISPLAY_MESSAGE_LENGTH (1024) is passed to HRef.toString along with the request.
            String link = href.toString(req, MAX_DISPLAY_MESSAGE_LENGTH);
            html.append(link);
            if (i < messages.size() - 1) html.append("<br /><br />");
            html.append("</li>" + lineEnd);
          }
          html.append("</ul>");
        }

        return html.toString();
      }
    }
  }

  
  /**
   * Synchronize column for ConcurrentUpdateInfo rows: one icon link that fires
   * SYNCHRONIZE_WITH_CORE for the row's resource.
   */
  public static class OptionsDelegate extends SimpleTableColumn.Delegate {

    public OptionsDelegate(int rows) {
      super(ChangeMgmtText.SYNCHRONIZE, rows);
    }

    public ColumnValueComponents getColumnValueComponents(Object row) {
      ConcurrentUpdateInfo info = (ConcurrentUpdateInfo) row;

      HttpServletRequest req = getRequest();

      Ref ref = info.getRef();
      // The resource is identified by its global name in the resourcename parameter.
      String url = ActionUrl.getURL(getPageContext(), Actions.SYNCHRONIZE_WITH_CORE, "resourcename", ref.getGlobalName());
      StringBuilder strbuf = new StringBuilder();
      // The icon path is prefixed with the web application's context path so it resolves under
      // whatever path the console is served from.
      strbuf.append(getRequest().getContextPath());
      strbuf.append("/images/sb/icon_synchronize.gif");
      HRef href = HRef.makeImageHRef(url, strbuf.toString(),
          ChangeMgmtText.SYNCHRONIZE_TOOL_TIP.get(req),
              Actions.SYNCHRONIZE_WITH_CORE);

      return new ColumnValueComponents.Link(href);
    }
  }

  /**
   * Path column showing the parent of the row's resource; rows are expected to be a
   * ConflictMessage or a ConcurrentUpdateInfo.
   */
  public static class ConflictsDelegatePath extends SimpleTableColumn.Delegate {

    public ConflictsDelegatePath(int rows) {
      super(ChangeMgmtText.COL_HEADER_PATH, rows);
    }

    public ColumnValueComponents getColumnValueComponents(Object row) {
      Ref ref = null;
      if (row instanceof ConflictMessage) {
        ConflictMessage ccinfo = (ConflictMessage) row;
        ref = ccinfo.getRef();
      } else if (row instanceof ConcurrentUpdateInfo) {
        ConcurrentUpdateInfo ccinfo = (ConcurrentUpdateInfo) row;
        ref = ccinfo.getRef();
      }

      Ref pref = ref.getParentRef();
      String path = pref.getFullName();
      // Resources under the system project get plain text from ProjectsUIHelper.getSystemProject
      // with no link; all others link to the parent's project or folder view, with the conflicts
      // page as the return URL.
      if(ref.isDescendantOf(Refs.SYSTEM_PROJECT_REF)) {
        path = ProjectsUIHelper.getSystemProject(pref);
        return new ColumnValueComponents(path, path, path);
      } else {
        String url = ProjectsUIHelper.getProjectOrFolderViewUrl(pref, getReturnUrl(getRequest()), getPageContext());
        HRef href = HRef.makeHRef(url, path);
        return new ColumnValueComponents.Link(href);
      }
    }
  }

  /**
   * Display state of one change-management button: its label and whether it is shown and enabled.
   */
  public static class Button{
    public enum Label {CREATE, EDIT, ACTIVATE, EXIT, DISCARD};
    private Label label;
    private boolean show;
    private boolean enable;

    public Button(Label label, boolean show, boolean enable) {
      this.label = label;
      this.show = show;
      this.enable = enable;
    }

    public Label getLabel() {
      return label;
    }

    public void setLabel(Label label) {
      this.label = label;
    }

    public boolean isShow() {
      return show;
    }

    public void setShow(boolean show) {
      this.show = show;
    }

    public boolean isEnable() {
      return enable;
    }

    public void setEnable(boolean enable) {
      this.enable = enable;
    }
  }

  /**
   * Creates one Button for every Label, shown if its label is in showButtons and enabled if it is
   * in enableButtons, so a label may be shown but disabled. The map is stored under the
   * buttonStates session attribute and also returned. For show {EDIT, DISCARD, EXIT} and enable
   * {EDIT}, CREATE and ACTIVATE are hidden, and DISCARD and EXIT are shown but disabled.
   */
  public static EnumMap<Button.Label, Button> setButtons(HttpSession httpSession,
                                                         EnumSet<Button.Label> showButtons,
                                                         EnumSet<Button.Label> enableButtons) {

    EnumMap<Button.Label, Button>  allButtons = new EnumMap<Button.Label, Button>(Button.Label.class);
    Button button = null;
    for (Button.Label label : Button.Label.values()) {
      button = new Button(label, showButtons.contains(label), enableButtons.contains(label));
      allButtons.put(label, button);
    }

    httpSession.setAttribute("buttonStates", allButtons);
    return allButtons;
  }
  
  /**
   * Page URL of the ViewChangesPortlet on the ChangeManagement page running the VIEW_CONFLICTS
   * action, with an empty parameter name and value; makeHref and ConflictsDelegatePath use it as
   * the return target.
   */
  public static String getReturnUrl(HttpServletRequest request) {
    String url = ActionUrl.getPageURL(request, "ChangeManagement", "ViewChangesPortlet",
            Actions.VIEW_CONFLICTS.getActionPathWithPrefix(), "", "");
    return url;
  }

  /**
   * Returns a JavaScript call, not a URL, that opens the browser URL for pageLabel in a 620 by 400
   * window named popup.
   */
  public static String getPopupJS(PageContext pageContext, String pageLabel) {
    String url = ActionUrl.getBrowserPageURL(pageContext, pageLabel);
    String js = "openResourceUtilityWindow('" + url +"', 'popup', 620, 400, 'yes');";
    return js;
  }


  /**
   * Chooses button states from the current user's session state and stores them, plus a
   * numconflicts count as a string, in the HTTP session.
   */
  public static  EnumMap<Button.Label, Button> updateButtons(HttpServletRequest request) {
    HttpSession httpSession = request.getSession();
    EnumMap<Button.Label, Button> buttons = null;
    String sessionName = JMXHelper.getSessionForCurrentUser();
    String userName = JMXHelper.getUser();


    // With no current session, EDIT is offered when the user already has a session, otherwise
    // CREATE; in both cases DISCARD and EXIT are shown but disabled and the conflict count is 0.
    if (sessionName == null) {
      if (JMXHelper.sessionExists(userName)) {
        buttons = setButtons(httpSession, EnumSet.of(Button.Label.EDIT, Button.Label.DISCARD, Button.Label.EXIT), EnumSet.of(Button.Label.EDIT));
      } else {
        buttons = setButtons(httpSession, EnumSet.of(Button.Label.CREATE, Button.Label.DISCARD, Button.Label.EXIT), EnumSet.of(Button.Label.CREATE));
      }
      httpSession.setAttribute("numconflicts", "0");
    } else {
      // Inside a session, ACTIVATE, DISCARD and EXIT are shown and enabled before the conflicts
      // are read.
      buttons = setButtons(httpSession, EnumSet.of(Button.Label.ACTIVATE, Button.Label.DISCARD, Button.Label.EXIT), EnumSet.of(Button.Label.ACTIVATE, Button.Label.DISCARD, Button.Label.EXIT));
      SessionConflicts conflicts = null;
      try {
        conflicts = SessionHelper.getConflicts(request, sessionName);
        // A null conflicts result is counted as zero resources with conflicts.
        int numConflicts = conflicts == null ? 0 : conflicts.getNumResWithConflicts();
        httpSession.setAttribute("numconflicts", String.valueOf(numConflicts));
        // ACTIVATE is disabled when the session has critical conflicts; other conflicts leave it
        // enabled.
        buttons.get(Button.Label.ACTIVATE).setEnable(!conflicts.hasCriticalConflicts());
      } catch (Exception e) {
        Utils.debug(e);
      }
    }
    return buttons;
  }



  /**
   *
   * @param linkText the text for the link
   * @param ref the ref to be encoded in the URL
   * @param msgIndex the index of the conflict location of the conflicted resource to be included in the URL
   * @param pageContext format the URL for pageContext
   * @return a representation of the HTML ref
   */
  public static HRef makeHref(String linkText, Ref ref, int msgIndex, PageContext pageContext) {
    HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
    String hrefText = linkText == null ? ref.getLocalName() : linkText;
    // ResourceHelper receives msgIndex together with the conflicts page as the return URL.
    String url = ResourceHelper.getViewResourceUrl(ref, pageContext, msgIndex, getReturnUrl(request));
    HRef href = HRef.makeHRef(url, hrefText);
    return href;
  }

  /**
   * Plain resource link with the local name as its text and -1 as msgIndex, the value used when no
   * conflict location is chosen.
   */
  public static HRef makeHref(Ref ref, PageContext pageContext) {
    return makeHref(null, ref, -1, pageContext);
  }

}
