/*
 * Builds the per-row cell contents for the columns of a JNDI provider table, one
 * SimpleTableColumn.Delegate subclass per column. Each delegate receives a row object, casts it to
 * ResourceMetadata and returns ColumnValueComponents. The options and actions columns get image
 * links, the URL column gets the providerUrl attribute, and the cache column gets a localized
 * enabled or disabled label. Links are keyed by the resource's full name from md.getThisRef(), and
 * the icon paths below are appended to the request's context path to form image URLs. Rows that
 * are not ResourceMetadata fail with a ClassCastException.
 */
package com.bea.alsb.console.jndi;

import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.ActionUrl;
import com.bea.alsb.console.common.support.CommandId;
import com.bea.alsb.console.common.support.CommonDelegatesUtil;
import com.bea.alsb.console.common.support.HRef;
import com.bea.alsb.console.common.support.HtmlProperties;
import com.bea.alsb.console.common.taglibs.table.ColumnValueComponents;
import com.bea.alsb.console.common.taglibs.table.SimpleTableColumn;
import com.bea.alsb.console.projects.ProjectsUIHelper;
import com.bea.alsb.console.support.JMXHelper;
import com.bea.wli.config.project.ResourceMetadata;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.PageContext;

public class JndiProviderUIHelper
{
  //------------------------------------------------------------------------------
  public static final String ICON_RESOURCE_RENAME = "/images/sb/rename_resource.gif";
  public static final String ICON_RESOURCE_RENAME_DISABLED = "/images/sb/rename_resource_disabled.gif";
  public static final String ICON_RESET_DISABLED  = "/images/sb/icon_reset_disabled.gif";
  public static final String ICON_DEBUG           = "/images/sb/icon_debug.gif";
  public static final String ICON_RESET           = "/images/sb/icon_reset.gif";

  //------------------------------------------------------------------------------
  public static class JndiProviderDelegateOptions extends SimpleTableColumn.Delegate
  {
    /**
     * Where the delete link sends the browser back afterwards; passed unchanged to
     * CommonDelegatesUtil.getDeleteResourceDelegateHref for every row.
     */
    private String returnUrl;

    public JndiProviderDelegateOptions(int rows, String returnUrl)
    {
      super(Text.OPTIONS, rows);

      this.returnUrl = returnUrl;
    }

    //------------------------------------------------------------------------------
    public ColumnValueComponents getColumnValueComponents(Object row)
    {
      HttpServletRequest req = getRequest();
      // Exactly two slots: the rename link, enabled or disabled, then the delete link. Each branch
      // below fills one slot, so ix ends at 2 and no slot stays null.
      HRef[] hrefs = new HRef[2];
      int ix=0;

      ResourceMetadata md = (ResourceMetadata) row;
      HRef href;

      CommandId renameCmd = com.bea.alsb.console.projects.Actions.ACTION_RESOURCE_RENAME_ENTRY;
      CommandId utilCmd = Actions.EDIT_JNDI_PROVIDER;
      href = null;

      // Whether rename is offered depends on the edit command's state for this request, while the
      // link itself targets the rename command.
      if (utilCmd.isCommandEnabled(req))
      {
        // Opens the rename dialog page with the resource's full name and type id as the fullname
        // and typeId parameters. The URL is then wrapped in a modal-dialog script and HTML-encoded
        // so the script text can be placed in page markup.
        String renameUrl = ActionUrl.getBrowserPageURL(getPageContext(), "ResourceRenamePopupDialog", "ResourceRenamePortlet",
          renameCmd.getActionPathWithPrefix() , new String[] {"fullname", "typeId"}, new String[] {md.getThisRef().getFullName(), md.getThisRef().getTypeId()});

        renameUrl = ProjectsUIHelper.getOpenModalDialogScript(renameUrl, "resourceUtility");
        renameUrl = HtmlProperties.encodeHTML(renameUrl);

        href = HRef.makeImageHRef(renameUrl, req.getContextPath() + ICON_RESOURCE_RENAME, com.bea.alsb.console.projects.Constants.TEXT_RENAME_RESOURCE.get(req), renameCmd);

        href.setImgRollOver(Boolean.TRUE);
        hrefs[ix++] = href;
      }
      else
      {
        // A placeholder with an empty URL and the disabled icon keeps the cell's layout the same
        // as when rename is allowed.
        hrefs[ix++] = HRef.makeImageHRef("", req.getContextPath() + ICON_RESOURCE_RENAME_DISABLED, com.bea.alsb.console.projects.Constants.TEXT_RENAME_RESOURCE.get(req), true);
      }

      hrefs[ix++] = CommonDelegatesUtil.getDeleteResourceDelegateHref(md, getPageContext(), returnUrl);

      return new ColumnValueComponents.Link(hrefs);

    }
  }

  //------------------------------------------------------------------------------
  public static class JndiProviderDelegateActions extends SimpleTableColumn.Delegate
  {
    public JndiProviderDelegateActions(int rows)
    {
      super(Text.ACTIONS, rows);
    }

    //------------------------------------------------------------------------------
    public ColumnValueComponents getColumnValueComponents(Object row)
    {
      PageContext pageContext = getPageContext();
      HttpServletRequest req = getRequest();
      // Two slots again: reset, enabled or disabled, then test, each filled exactly once.
      HRef[] hrefs = new HRef[2];
      int ix=0;

      ResourceMetadata md = (ResourceMetadata) row;
      HRef href;

      href = null;

      CommandId resetCmd = Actions.RESET_JNDI_PROVIDER;
      boolean resetButtonDisabled = true;

      // Reset is offered only when JMXHelper reports no session for the current user and the reset
      // command allows access. If either check fails, the disabled icon is shown instead.
      if (JMXHelper.getSessionForCurrentUser() == null &&  resetCmd.isAccessAllowed())
      {
        resetButtonDisabled = false;
      }

      boolean canRollOver = true;
      if (!resetButtonDisabled)
      {
        String image = req.getContextPath();
        String title = Text.RESET.get(req);

        image += ICON_RESET;

        // Reset and test both go to the manage action with the provider's full name as
        // jndi_provider_name; only the reset=true or test=true flag tells them apart.
        String resetUrl =  ActionUrl.getURL(pageContext, Actions.MANAGE_JNDI_PROVIDER, "jndi_provider_name", md.getThisRef().getFullName(), "reset", "true");

        href = HRef.makeImageHRef(resetUrl, image, title);

        href.setImgRollOver(canRollOver);
        hrefs[ix++] = href;
      }
      else
      {
        hrefs[ix++] = HRef.makeImageHRef("", req.getContextPath() + ICON_RESET_DISABLED,
                                         Text.RESET.get(req), true);
      }

      String image = req.getContextPath();
      String title = Text.TEST.get(req);
      canRollOver = true;

      image += ICON_DEBUG;

      // Unlike reset, the test link has no enabled check and is always active.
      String testUrl =  ActionUrl.getURL(pageContext, Actions.MANAGE_JNDI_PROVIDER, "jndi_provider_name", md.getThisRef().getFullName(), "test", "true");

      href = HRef.makeImageHRef(testUrl, image, title);

      href.setImgRollOver(canRollOver);
      hrefs[ix++] = href;

      return new ColumnValueComponents.Link(hrefs);
    }
  }

  //------------------------------------------------------------------------------
  public static class JndiProviderDelegateUrl extends SimpleTableColumn.Delegate
  {
    public JndiProviderDelegateUrl(int rows)
    {
      super(JndiProviderText.COL_HEADER_PROVIDER_URL, rows);
    }

    //------------------------------------------------------------------------------
    public ColumnValueComponents getColumnValueComponents(Object row)
    {
      // A new component is built per row, and its URL text is read lazily on first use.
      return new jndiProviderUrlColumnValueComponents((ResourceMetadata)row, getPageContext());
    }
  }

  //------------------------------------------------------------------------------
  private static class jndiProviderUrlColumnValueComponents extends ColumnValueComponents
  {
    private ResourceMetadata md;
    private String  htmlValue;
    private PageContext pageContext;

    //------------------------------------------------------------------------------
    private jndiProviderUrlColumnValueComponents(ResourceMetadata md, PageContext pageContext)
    {
      super(md);
      this.md        = md;
      this.htmlValue = null;
      this.pageContext = pageContext;
    }

    //------------------------------------------------------------------------------

    public Object getActualValue(HttpServletRequest req) 
    {
      // The same string serves as display value and, in getSortValue, as sort key, so the column
      // sorts by raw URL text.
      return getHtmlValue(req);
    }

    //------------------------------------------------------------------------------
    public Object getSortValue(HttpServletRequest req) 
    {
      return getHtmlValue(req);
    }

    //------------------------------------------------------------------------------
    public String getHtmlValue(HttpServletRequest req)
    {
      // Caches the providerUrl attribute on first call. If the attribute is missing, htmlValue
      // stays null, so the map is read again on each later call and null is returned each time.
      if (this.htmlValue == null)
      {
        String url = (String)md.getAttributes().get("providerUrl");

        htmlValue = url;
      }

      return htmlValue;
    }
  }
  
  public static class JndiProviderDelegateCache extends SimpleTableColumn.Delegate
  {
    public JndiProviderDelegateCache(int rows)
    {
      super(JndiProviderText.LABEL_JNDI_CACHE, rows);
    }

    //------------------------------------------------------------------------------
    public ColumnValueComponents getColumnValueComponents(Object row)
    {
      ResourceMetadata md = (ResourceMetadata) row;
      // Auto-unboxing in the conditional below means a missing cacheValues attribute throws a
      // NullPointerException rather than showing either label.
      Boolean cacheEnabled = (Boolean)md.getAttributes().get("cacheValues");

      return new ColumnValueComponents.Simple(cacheEnabled ? JndiProviderText.LABEL_JNDI_CACHE_ENABLED.get(
      getRequest()) : JndiProviderText.LABEL_JNDI_CACHE_DISABLED.get(getRequest()));
    }
  }
  
}
