/*
 * Decides which service editor tabs are shown, and in what order, from the current state of one
 * ServiceObject. Each PageLogic owns one page and answers through includePage whether that page is
 * visible now. The engine listens to the service, and on most property changes it compares the
 * newly visible pages with the pages it last recorded and adds or removes tabs on the
 * ServiceEditor to match. Tab order follows the insertion order of the page-logic map.
 */
package com.bea.alsb.ui.resources.service.editor;

import com.bea.alsb.ui.common.CommonPlugin;
import com.bea.alsb.ui.common.model.ServiceObject;
import com.bea.alsb.ui.resources.common.AlsbEditorPage;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.lang.reflect.Constructor;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Vector;

import org.eclipse.ui.forms.editor.FormEditor;

public class ServiceEditorPageEngine implements PropertyChangeListener {

  /**
   * Keyed by page id. LinkedHashMap insertion order gives the tab order, and put on an existing
   * key keeps that key's position, so a rebuilt logic keeps its slot.
   */
  private LinkedHashMap<String,PageLogic> _pageLogics;
  private ServiceEditor editor;
  private ServiceObject service;
  /**
   * Pages last reported as visible. reloadPages diffs against this list, so an earlier
   * getEditorPages(true) call must have set it.
   */
  private Collection<AlsbEditorPage> oldPages;

  public ServiceEditorPageEngine(FormEditor formEditor, ServiceObject service)
  {
    editor = (ServiceEditor) formEditor;
    this.service = service;

    _pageLogics = new LinkedHashMap<String,PageLogic>();

    _pageLogics.put("com.bea.alsb.ui.editors.service.GeneralServiceEditorPage", new GeneralConfigLogic(formEditor,service));
    _pageLogics.put("com.bea.alsb.ui.editors.service.MsgTypeServiceEditorPage", new MessageTypeConfigLogic(formEditor,service));
    _pageLogics.put(TransportServiceEditorPage.ID, new TransportConfigLogic(formEditor,service));
    _pageLogics.put(TransportSpecificServiceEditorPage.ID,new TransportSpecificConfigLogic(formEditor,service));
    _pageLogics.put("com.bea.alsb.ui.editors.service.RuntimeServiceEditorPage", new RuntimeConfigLogic(formEditor,service));
    _pageLogics.put("com.bea.alsb.ui.editors.service.MsgContentHandlingServiceEditorPage", new MessageContentHandlingConfigLogic(formEditor,service));
    _pageLogics.put("com.bea.alsb.ui.editors.service.PolicyServiceEditorPage", new PolicyConfigLogic(formEditor,service));
    _pageLogics.put("com.bea.alsb.ui.editors.service.SecurityServiceEditorPage", new SecurityConfigLogic(formEditor,service));

    // The engine is registered as a listener here, so a later property change on the service can
    // add or remove tabs through propertyChange.
    service.addListener(this);
  }

  /**
   * Returns the page of every logic, visible or not, in map order.
   */
  public Collection<AlsbEditorPage> getAllPages() {
    Vector<AlsbEditorPage> pages = new Vector<AlsbEditorPage>();
    for (PageLogic pl : _pageLogics.values()) {
      pages.add(pl.getPage());
    }
    return pages;
  }

  public Collection<AlsbEditorPage> getEditorPages() {
    return getEditorPages(true);
  }

  /**
   * Passing false lets reloadPages compute the new set without overwriting oldPages before the two
   * lists are compared.
   */
  public Collection<AlsbEditorPage> getEditorPages(boolean oldPagePopulate) {
    Vector<AlsbEditorPage> pages = new Vector<AlsbEditorPage>();

    for (PageLogic pl : _pageLogics.values()) {
      if (pl.includePage()) {
        pages.add(pl.getPage());
      }
    }

    if (oldPagePopulate) {
      oldPages = pages;
    }
    return pages;
  }

  public void propertyChange(PropertyChangeEvent evt) {
    // Every property change except the main-form validation one rebuilds the tab set.
    if(!evt.getPropertyName().equals("ServiceObject.serviceValidateMainForm")) {
      reloadPages();
    }
  }

  public void reloadPages() {
    try {
      Collection<AlsbEditorPage> newVisiblePages = getEditorPages(false);
      // determine what pages need to be removed and re-created...
      for (AlsbEditorPage oldPage : oldPages) {
        // A hidden page's logic is rebuilt with a fresh page instance. If that page becomes
        // visible again later, the new instance is not in oldPages, so the second loop adds it as
        // a new tab.
        if (!newVisiblePages.contains(oldPage)) {
          editor.removePage(oldPage);

          // re-create all the pages that were not visible.

          try
          {
            // inner logic classes take the enclosing engine as their first constructor argument
            Constructor constructor = _pageLogics.get(oldPage.getId()).getClass().getConstructor(ServiceEditorPageEngine.class, FormEditor.class, ServiceObject.class);
            _pageLogics.put(oldPage.getId(),(PageLogic) constructor.newInstance(this,editor,service));
          }
          catch (Exception e) {
            CommonPlugin.logError("com.bea.alsb.ui", "Unable to create new instance of " + oldPage.getId(), e);
            e.printStackTrace();
          }
        }
      }

      // now re-add pages that are missing
      int idx = 0;
      // idx is the page's position in the new visible list, so a page is inserted at its final
      // place. For example, with new pages [General, Transport, Runtime] where only Runtime is
      // new, Runtime is added at index 2.
      for (AlsbEditorPage newPage : newVisiblePages) {
        if (!oldPages.contains(newPage)) {
          editor.addPage(idx,newPage);
        }
        idx++;
      }


      oldPages = newVisiblePages;
    }
    catch (Exception e)
    {
      CommonPlugin.logError("com.bea.alsb.ui", "Unable to update service tab ordering", e);
    }
  }

  public void updateService(ServiceObject so) {
    service.setServiceDefinition(so.getServiceDefinition());
  }

  abstract class PageLogic {

    protected AlsbEditorPage _page;

    protected ServiceObject _service;

    PageLogic(ServiceObject service)
    {
       _service = service;
    }

    /**
     * By default a page is always visible. General and Transport keep this default.
     */
    boolean includePage() { return true; }

    AlsbEditorPage getPage() {
     return _page;
   }

 }

  class GeneralConfigLogic extends PageLogic
  {

    public GeneralConfigLogic(FormEditor formEditor, ServiceObject service)
    {
      super(service);
      _page = new GeneralServiceEditorPage(formEditor, service);
    }
  }

  class MessageTypeConfigLogic extends PageLogic
  {
    public MessageTypeConfigLogic(FormEditor formEditor, ServiceObject service)
    {
      super(service);
      _page = new MsgTypeServiceEditorPage(formEditor, service);
    }

    boolean includePage() {
      // Only a service whose getType() returns 3 shows the message type page.
      if (_service.getType() == 3) {
        return true;
      }
      return false;
    }
  }

  class TransportConfigLogic extends PageLogic
  {

    public TransportConfigLogic(FormEditor formEditor, ServiceObject service)
    {
      super(service);
      _page = new TransportServiceEditorPage(formEditor, service);
    }

  }

  class RuntimeConfigLogic extends PageLogic
  {

    public RuntimeConfigLogic(FormEditor formEditor, ServiceObject service)
    {
      super(service);
      _page = new RuntimeServiceEditorPage(formEditor, service);
    }

    boolean includePage() {
      // The page is hidden only when the service neither supports WSI nor has an operation
      // selector.
      if (!_service.canSupportWSI() && !_service.hasOpSelector()) {
        return false;
      }
      return true;
    }

  }

  class PolicyConfigLogic extends PageLogic
  {

    public PolicyConfigLogic(FormEditor formEditor, ServiceObject service)
    {
      super(service);
      _page = new PolicyServiceEditorPage(formEditor, service);
    }

    boolean includePage()
    {
      // Both checks must pass before the policy page is shown.
      if (_service.canServiceTypeHaveTransportOrWsPolicies() && _service.canHaveWsPolicy()) {
        return true;
      }
      return false;
    }
  }

  class SecurityConfigLogic extends PageLogic
  {

    public SecurityConfigLogic(FormEditor formEditor, ServiceObject service)
    {
      super(service);
      _page = new SecurityServiceEditorPage(formEditor, service);
    }

    boolean includePage()
    {
      // If proxy service, always show the security page
      // regardless of WSDL policies.
      if (_service.isProxy()) {
        return true;
      }

      // For a non-proxy service the page appears only if the service has both a web-service
      // security policy and identity assertions. A failure while checking is logged and hides the
      // page.
      boolean b = false;
      try
      {
        b = _service.hasWebServiceSecurityPolicy() && _service.hasIdentityAssertions();
      }
      catch (Exception e) {
        CommonPlugin.logError("com.bea.alsb.ui", "Unable to load security for Service : " + _service.getServiceFullName(), e);
      }
      return b;
    }
  }

  class TransportSpecificConfigLogic extends PageLogic
  {

    public TransportSpecificConfigLogic(FormEditor formEditor, ServiceObject service)
    {
      super(service);
      _page = new TransportSpecificServiceEditorPage(formEditor, service);
    }

    boolean includePage() {
      try {

        // The page needs a transport, and that transport's UI binding must give a non-empty URI
        // format. Any exception is logged and hides the page.
        if(_service.getTransport() == null) {
          return false;
        }
        String uriFormat = _service.getTransportUIBinding().getGenericInfo().getUriFormat();
        if (uriFormat == null || uriFormat.length() <= 0) {
          return false;
        }

        return true;
      }
      catch (Exception e) {
        CommonPlugin.logError("com.bea.alsb.ui", "Unable to load Transport edit page : " + _service.getTransportId(), e);
        e.printStackTrace();
      }
      return false;

    }
  }

  class MessageContentHandlingConfigLogic extends PageLogic
  {

    public MessageContentHandlingConfigLogic(FormEditor formEditor, ServiceObject service)
    {
      super(service);
      _page = new MsgContentHandlingServiceEditorPage(formEditor, service);
    }

    boolean includePage() {
      return _service.canShowContentHandling();
    }
  }


}
