/*
 * Handles each request from the service wizard's transport page by changing the
 * EndPointConfiguration of the session's ServiceObject in place. It picks the handler from
 * whichever submit parameter is present. Most handlers change the URI list, the headers or the
 * outbound settings and then forward to "refresh" to show the page again. Next and finish apply
 * the form through onSubmit before moving on. The form's uri, weight, uriIndex and updatingUri
 * fields hold the state of an in-progress URI edit across requests, and the page reads the
 * TransportPageInfo from the "tptinfo" request attribute.
 */
package com.bea.alsb.console.services.actions;

import com.bea.alsb.console.common.support.ReturnLocation;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.services.TransportHelper;
import com.bea.alsb.console.services.UIHelper;
import com.bea.alsb.console.services.forms.EditServiceTransportForm;
import com.bea.alsb.console.services.model.ServiceObject;
import com.bea.wli.sb.services.ServiceEntry;
import com.bea.wli.sb.services.bindings.config.SoapBindingType;
import com.bea.wli.sb.transports.EndPointConfiguration;
import com.bea.wli.sb.transports.LoadBalancingAlgorithmEnum;
import com.bea.wli.sb.transports.URIType;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * The action that deals with modification of the service transport configuration
 */
public class EditServiceTransportAction extends Action
{
    public ActionForward execute(
        ActionMapping mapping,
        ActionForm form,
        HttpServletRequest request,
        HttpServletResponse response)
            throws Exception
    {
        HttpSession session = request.getSession();
        ServiceObject svcObj = (ServiceObject)session.getAttribute("object");
        EditServiceTransportForm tpform = (EditServiceTransportForm)form;

        if (svcObj == null) {
            return mapping.findForward("cancel");
        }

        if (request.getParameter("cancel") != null) {
            ReturnLocation.popRedirect(request, response);
            return null;
        }

      if (request.getParameter("submit_back") != null) {
        // Back goes to "binding" only when the service type is 3, and to "details" for every other
        // type.
        switch (svcObj.getType()) {
          case 3:
            return mapping.findForward("binding");
          default:
            return mapping.findForward("details");
        }
      }

        // The form's modified flag is copied onto the service object; this action never clears it.
        if (tpform.isModified()) {
          svcObj.setModified(true);
        }
        
        UIHelper.TransportPageInfo tpInfo = svcObj.getTransportPageInfo();
        // selectProtocol is called with the form's protocol on every request that gets past the
        // navigation checks, before any handler runs.
        UIHelper.selectProtocol(tpform.getProtocol(), tpInfo, svcObj, request);
        request.setAttribute("tptinfo", tpInfo);
        
        // Next and finish share onSubmit. On success the "tpteditfields" session attribute is
        // dropped, and the forward is "transport" for next and "finish" otherwise.
        if (request.getParameter("submit_next") != null || request.getParameter("submit_finish") != null) {

          if (onSubmit(tpform, svcObj, request)) {
              session.removeAttribute("tpteditfields");
              return mapping.findForward(request.getParameter("submit_next") != null ? "transport" : "finish");
          } else {
              return mapping.findForward("error");
          }
        } else if (request.getParameter("submit_protocol") != null) {
        	onChangeProtocol(tpform, svcObj, tpInfo, request);
          return mapping.findForward("refresh");
        } else if (request.getParameter("submit_loadbalancing") != null) {
        	onChangeAlgorithm(tpform, svcObj);
          return mapping.findForward("refresh");
        } else if (request.getParameter("submit_adduri") != null) {
        	onAddUri(tpform, svcObj, tpInfo);
          return mapping.findForward("refresh");
        } else if (request.getParameter("submit_deleteuri") != null) {
        	onDeleteUri(request, svcObj);
          return mapping.findForward("refresh");
        } else if (request.getParameter("submit_move_up_uri") != null) {
        	onMoveUpUri(request, svcObj);
          return mapping.findForward("refresh");
        } else if (request.getParameter("submit_move_down_uri") != null) {
        	onMoveDownUri(request, svcObj);
          return mapping.findForward("refresh");
        } else if (request.getParameter("submit_edit_uri") != null) {
        	onEditUri(request, svcObj, tpform);
          return mapping.findForward("refresh");
        } else if (request.getParameter("submit_update_uri") != null) {
        	onUpdateUri(request, svcObj, tpform);
          return mapping.findForward("refresh");
        } else if (request.getParameter("submit_cancel_update_uri") != null) {
          // Cancelling an edit resets only the form fields; the URI list is not touched.
          tpform.setUpdatingUri(false);
          tpform.setUri(tpInfo._selectedUriAutofill);
          tpform.setWeight(Integer.toString(1));
          return mapping.findForward("refresh");
        } else if (request.getParameter("submit_allheaders") != null) {
          return mapping.findForward("refresh");
        } else if (request.getParameter("submit_addheader") != null) {
        	onAddHeader(tpform, svcObj);
          return mapping.findForward("refresh");
        } else if (request.getParameter("submit_deleteheader") != null) {
        	onDeleteHeader(request, svcObj);
          return mapping.findForward("refresh");
        } else {
          // A request without any recognised submit parameter forwards to the error page.
          return mapping.findForward("error");
        }
    }
    
	/**
	 * Switching protocol drops settings tied to the old transport: every URI, the
	 * provider-specific block, the retry-on-application-error flag, and XOP/MTOM and
	 * page-attachments on the core entry. It also hides the advanced settings, resets the URI
	 * field to the autofill value with weight 1, and marks the service unfinished. The provider id
	 * itself is only written in onSubmit.
	 */
	private void onChangeProtocol(final EditServiceTransportForm form,
			                      final ServiceObject svcObj,
			                      final UIHelper.TransportPageInfo tpInfo,
			                      final HttpServletRequest request) {
		EndPointConfiguration endpoint = svcObj.getTransport();

		// reset uri content
		if (endpoint.sizeOfURIArray() > 0) {
			endpoint.setURIArray(new URIType[0]);
		}
		tpInfo._showAdvancedSettings = false;
		form.setUri(tpInfo._selectedUriAutofill);
		form.setWeight(Integer.toString(1));

    // reset transport specific capabilities
    if (endpoint.isSetProviderSpecific()) {
      endpoint.unsetProviderSpecific();
    }

    // reset application error retry 
    if (endpoint.isSetOutboundProperties()) {
      EndPointConfiguration.OutboundProperties outprops = endpoint.getOutboundProperties();
      if (outprops.isSetRetryApplicationErrors()) {
        outprops.unsetRetryApplicationErrors();
      }
    }
    
    // reset optimized transport if previously set
    if (svcObj.getCoreEntry().isSetXopMtom()) {
        svcObj.getCoreEntry().unsetXopMtom();
    }

    // reset attachments outside Mime Envelope if previously set
    if (svcObj.getCoreEntry().isSetPageAttachments()) {
        svcObj.getCoreEntry().unsetPageAttachments();
    }
		svcObj.setIsFinished(false);
	}

	/**
	 * Stores the chosen algorithm and then aligns each URI's weight with it. Algorithm 3 gives
	 * each unweighted URI a weight of 1, and any other algorithm removes weights. For example,
	 * moving off 3 with weights 5 and 2 removes both, and moving back sets both to 1, so the
	 * earlier weights are lost.
	 */
	private void onChangeAlgorithm(final EditServiceTransportForm form, final ServiceObject svcObj) {
		int loadBalancingAlgorithm = form.getLoadbalancing();
		EndPointConfiguration endpoint = svcObj.getTransport();
		// Outbound properties are created when first needed, so setting the algorithm never fails
		// for lack of them.
		EndPointConfiguration.OutboundProperties outprops = endpoint
				.isSetOutboundProperties() ? endpoint.getOutboundProperties()
				: endpoint.addNewOutboundProperties();
		outprops.setLoadBalancingAlgorithm(LoadBalancingAlgorithmEnum.Enum.forInt(loadBalancingAlgorithm));

		int uriSize = endpoint.sizeOfURIArray();
		URIType uri = null;
		for (int ix = 0; ix < uriSize; ix++) {
			uri = endpoint.getURIArray(ix);
			if (loadBalancingAlgorithm == 3) {
				if (!uri.isSetWeight()) {
					uri.setWeight(1);
				}
			} else {
				if (uri.isSetWeight()) {
					uri.unsetWeight();
				}
			}
		}
	}

	private void onAddUri(final EditServiceTransportForm form, final ServiceObject svcObj,
			                  final UIHelper.TransportPageInfo tpInfo) {
		URIType uri;
		EndPointConfiguration endpoint = svcObj.getTransport();

		// The weight is parsed only for algorithm 3. A non-numeric value throws
		// NumberFormatException out of execute before the URI is added.
		int weight = form.getLoadbalancing() == 3 ? Integer.parseInt(form.getWeight()) : 0;
		// addNewURI appends, so the new URI goes to the end of the list.
		uri = endpoint.addNewURI();
		uri.setValue(form.getUri());
		if (form.getLoadbalancing() == 3) {
			uri.setWeight(weight);
		}
		// After the add, the form is cleared back to the autofill URI and weight 1, ready for the
		// next entry.
		form.setUri(tpInfo._selectedUriAutofill);
		form.setWeight(Integer.toString(1));
	}

	private void onDeleteUri(final HttpServletRequest request, final ServiceObject svcObj) {
		EndPointConfiguration endpoint = svcObj.getTransport();
		// The parameter's value is the row index, with -1 as the fallback; the bounds check turns
		// a bad index into a no-op.
		int index = Utils.intValue(request, "submit_deleteuri", -1);
		if (index >= 0 && index < endpoint.sizeOfURIArray()) {
			endpoint.removeURI(index);
		}
	}

  private void onMoveUpUri(final HttpServletRequest request, final ServiceObject svcObj) {
    EndPointConfiguration endpoint = svcObj.getTransport();
    int index = Utils.intValue(request, "submit_move_up_uri", -1);
    if (index > 0 && index < endpoint.sizeOfURIArray()) {
      // Both elements are copied before either slot is written, so the second write does not read
      // a value the first has already replaced. Index 0 is rejected because it has nothing above
      // it.
      URIType prev = (URIType) endpoint.getURIArray(index - 1).copy();
      URIType curr = (URIType) endpoint.getURIArray(index).copy();
      endpoint.setURIArray(index - 1, curr);
      endpoint.setURIArray(index, prev);
    }

  }

  private void onMoveDownUri(final HttpServletRequest request, final ServiceObject svcObj) {
    EndPointConfiguration endpoint = svcObj.getTransport();
    int index = Utils.intValue(request, "submit_move_down_uri", -1);
    // The bound is index + 1, so the last URI cannot move down. With three URIs, only indexes 0
    // and 1 are accepted.
    if (index >= 0 && index + 1 < endpoint.sizeOfURIArray()) {
      URIType curr = (URIType) endpoint.getURIArray(index).copy();
      URIType next = (URIType) endpoint.getURIArray(index + 1).copy();
      endpoint.setURIArray(index, next);
      endpoint.setURIArray(index + 1, curr);
    }    
  }
  
  /**
   * Loads the chosen URI into the form and switches it to update mode. The index is kept in the
   * form for onUpdateUri.
   */
  private void onEditUri(final HttpServletRequest request, final ServiceObject svcObj,
                         final EditServiceTransportForm tpform) {
    EndPointConfiguration endpoint = svcObj.getTransport();
    int index = Utils.intValue(request, "submit_edit_uri", -1);
    if (index >= 0 && index < endpoint.sizeOfURIArray()) {      
      tpform.setUriIndex(index);
      URIType uri = endpoint.getURIArray(index);
      tpform.setUri(uri.getValue());
      tpform.setWeight(String.valueOf(uri.getWeight()));
      tpform.setUpdatingUri(true);
      tpform.setUriIndex(index);
    }    
  }

  /**
   * Writes back to the index stored by onEditUri, not to a request parameter. On success the index
   * is set to -1, so repeating the update changes nothing. An index out of range leaves the form
   * in update mode.
   */
  private void onUpdateUri(final HttpServletRequest request, final ServiceObject svcObj,
                           final EditServiceTransportForm tpform) {
    EndPointConfiguration endpoint = svcObj.getTransport();
    int index = tpform.getUriIndex();
    if (index >= 0 && index < endpoint.sizeOfURIArray()) {
      URIType uri = endpoint.getURIArray(index);
      uri.setValue(tpform.getUri());
      // As in onAddUri, the weight is parsed only for algorithm 3, so a non-numeric weight
      // throws here.
      if (tpform.getLoadbalancing() == 3) {
        uri.setWeight(Integer.parseInt(tpform.getWeight()));
      }
      tpform.setUpdatingUri(false);
      tpform.setUri(svcObj.getTransportPageInfo()._selectedUriAutofill);
      tpform.setWeight(Integer.toString(1));
      tpform.setUriIndex(-1);
    }    
  }

	private void onAddHeader(final EditServiceTransportForm form, final ServiceObject svcObj) {
		String header = form.getUserheader();
		EndPointConfiguration endpoint = svcObj.getTransport();
		// The header is appended as entered; a duplicate is added again.
		endpoint.addUserHeader(header);
		form.setUserheader(null);
	}

	private void onDeleteHeader(final HttpServletRequest request, final ServiceObject svcObj) {
		EndPointConfiguration endpoint = svcObj.getTransport();
		int index = Utils.intValue(request, "submit_deleteheader", -1);
		if (index >= 0 && index < endpoint.sizeOfUserHeaderArray()) {
			endpoint.removeUserHeader(index);
		}
	}

  /**
   * When the provider changes from an earlier non-null one, the old transport's settings are
   * cleared. These are the provider-specific block, WS-I compliance on a type 1 binding, and, when
   * leaving "http", the WS policy for types 2, 3 and 5. On a first save the old id is null, so
   * nothing is reset.
   */
  private boolean onSubmit(final EditServiceTransportForm form, final ServiceObject svcObj, 
                           final HttpServletRequest request) {
	  EndPointConfiguration endpoint = svcObj.getTransport();
      String providerId = form.getProtocol();
      String oldProviderId = endpoint.getProviderId();

      if (oldProviderId!= null&& !providerId.equals(oldProviderId)) {
        if (endpoint.isSetProviderSpecific()) {        
          endpoint.unsetProviderSpecific();
        }
        if (svcObj.getType() == 1) {
          SoapBindingType binding = (SoapBindingType)svcObj.getBinding();
          if (binding.isSetWSICompliant()) {
            binding.unsetWSICompliant();
          } 
        }
          if("http".equals(oldProviderId)){
              int bindingType = svcObj.getType();
              switch (bindingType) {
              case 2:
              case 3:
              case 5:
                  ServiceEntry serviceEntry = svcObj.getCoreEntry();
                  if(serviceEntry.isSetWsPolicy()){
                      serviceEntry.unsetWsPolicy();
                  }
                  break;
              default:
                  break;
              }              			      
          }
      }

      endpoint.setProviderId(providerId);
      // A proxy keeps at most one URI, the form's. When all headers are passed, the individual
      // header list is emptied.
      if (svcObj.isProxy()) {
          // proxy service only support one endpoint.
          if (endpoint.sizeOfURIArray() > 0) {
              endpoint.setURIArray(new URIType[0]);
          }
          String uri = form.getUri();
          if (uri != null) {
              URIType uriInstance = endpoint.addNewURI();
              uriInstance.setValue(uri);
          }

          boolean allHeaders = form.getAllheaders();
          endpoint.setAllHeaders(allHeaders);
          if (allHeaders && endpoint.sizeOfUserHeaderArray() > 0) {
              endpoint.setUserHeaderArray(new String[0]);
          }
      } else {
          EndPointConfiguration.OutboundProperties outprops = endpoint.isSetOutboundProperties() 
          ? endpoint.getOutboundProperties() : endpoint.addNewOutboundProperties();
          // save parameters
          int n = form.getLoadbalancing();
          outprops.setLoadBalancingAlgorithm(
                  LoadBalancingAlgorithmEnum.Enum.forInt(n));
          // The retry count must parse as a short, so "40000" or "abc" throws
          // NumberFormatException out of execute. The interval must parse as an int.
          short s = Short.parseShort(form.getRetrycount());
          outprops.setRetryCount(s);
          n = Integer.parseInt(form.getRetryinterval());
          outprops.setRetryInterval(n);
          // save application error setting when supported for transport
          if(TransportHelper.isAppErrorSupported(providerId)){
            outprops.setRetryApplicationErrors(form.isRetryAppErrors());
          } else if (outprops.isSetRetryApplicationErrors()) {
            outprops.unsetRetryApplicationErrors();
          }
      }

      return true;
  }
}
