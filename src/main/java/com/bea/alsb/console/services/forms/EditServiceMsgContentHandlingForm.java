/*
 * Backs the console page that edits how a service handles message content: transactions,
 * streaming, compression, XOP/MTOM, attachment paging and, for services that are not proxies,
 * result caching with a time-to-live. initializeForm copies settings from a ServiceObject into the
 * fields and picks either streaming options or XOP/MTOM options. It then calls
 * initializeResultCaching, which turns a stored TTL duration into day, hour, minute and second
 * fields or falls back to a raw expression. Each setter except the two namespace setters goes
 * through setIfModified from the superclass. validateForm checks the submitted fields, treats the
 * add-namespace button as a separate short path, and returns null when nothing failed.
 */
package com.bea.alsb.console.services.forms;

import com.bea.alsb.console.common.support.StatusMessage;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.services.ServiceConstants;
import com.bea.alsb.console.services.ServiceText;
import com.bea.alsb.console.services.UIHelper;
import com.bea.alsb.console.services.model.ServiceObject;
import com.bea.alsb.console.struts.ConsoleActionErrors;
import com.bea.wli.sb.services.ResultCachingType;
import com.bea.wli.sb.services.ServiceEntry;
import com.bea.wli.sb.services.TTLEvaluationSourceEnum;
import com.bea.wli.sb.services.TTLExpressionType;
import com.bea.wli.sb.stages.config.NsDeclType;
import com.bea.wli.sb.stages.config.StageContextType;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;
import org.apache.xmlbeans.GDuration;

/**
 * Form for editing the message-content-handling settings of a service.
 */
public class EditServiceMsgContentHandlingForm extends ServiceActionForm
{
  
  private boolean _transactionRequired;
  
  private boolean _sameTransactionForResponse;
  
  private boolean _msgStream;
  
  /**
   * Holds "disk" or "memory" after initializeForm loads a streaming service; it starts empty, and
   * neither the non-streaming branch nor resetFields touches it.
   */
  private String _streamBuffer = "";

  private boolean _compression;
  
  private boolean _xopMtomSupport;
  
  /**
   * Set from the stored XOP/MTOM type, or to "by_reference" by resetFields and when MTOM
   * assertions turn support on for a new service.
   */
  private String  _xopMtomSupportType;
  
  private boolean _pageAttachmentsToDisk;  

  // result caching information
  private boolean cacheSupported;
  /**
   * Prefix and namespace URI typed for the add-namespace submit; their setters pass input through
   * Utils.nullify, and validateForm reports an error when either is null.
   */
  private String cacheExprPrefix;
  private String cacheExprUserNamespace;
  private String cacheTokenExpression;

  // Time to live (TTL) data
  private String cacheTTLExpTimeSelection;
  /**
   * Together these defaults show a 30-minute TTL until initializeResultCaching loads a stored
   * duration; minutes and seconds loaded from a duration are padded to two digits.
   */
  private String cacheTTLExpTimeDays = "0";
  private String cacheTTLExpTimeHrs = "0";
  private String cacheTTLExpTimeMins = "30";
  private String cacheTTLExpTimeSecs = "00";
  /**
   * Raw TTL text, used when the selection is "cacheTTLExpValExpr"; validateForm requires it to be
   * non-null in that mode.
   */
  private String cacheExpirationTimeExpression;
  /**
   * Defaults to ServiceConstants.CACHE_TTL_EVAL_SRC_REQ and takes the stored source's string form
   * only when the TTL is shown as an expression.
   */
  private String cacheTTLevalSrc;  //tells if evaluated on request or response

  public EditServiceMsgContentHandlingForm() {
    // Hands the superclass the submit names in ACTIONS, among them the add-namespace button that
    // validateForm handles on its own path.
    super(ACTIONS);
  }

  public EditServiceMsgContentHandlingForm(ServiceObject svcObj) {
    // The no-argument constructor runs first so the action list is in place before initializeForm
    // reads the service.
    this();
    initializeForm(svcObj);
  }
    
  protected void initializeForm( ServiceObject svcObj )
  {
    this.setTransactionRequired( svcObj.isTransactionRequiredEnabled() );
    this.setSameTransactionForResponse(svcObj.isSameTransactionForResponseEnabled());
    this.setMsgStream( svcObj.isStreamMsgSupportEnabled() );
    // Streaming and XOP/MTOM are loaded as alternatives: a streaming service gets buffer and
    // compression values, and only a non-streaming one gets XOP/MTOM values; validateForm rejects
    // a submit that selects both.
    if (this.isMsgStream()) {
        // A service that persists streamed messages to file maps to "disk", any other to "memory".
        String bufferType = (svcObj.isStreamMsgPersistToFile() ?
          "disk" :
          "memory");

        this.setStreamBuffer( bufferType );

        this.setCompression( svcObj.isCompressionEnabled() );
    } else {
      if (svcObj.isSetXopMtom()) {
        this.setXopMtomSupport( true );
        this.setXopMtomSupportType(svcObj.getXopMtomType());
      } else {
        // With no stored XOP/MTOM setting, only a new WSDL-based service whose MTOM assertions are
        // found for the current request gets support switched on as "by_reference"; otherwise the
        // XOP/MTOM fields keep their current values.
        if ( svcObj.isNew() && svcObj.isWsdlTypeService() ) {
          if ( svcObj.hasMtomAssertions( getRequest() ) ) {
            this.setXopMtomSupport( true );
            this.setXopMtomSupportType("by_reference");
          }
        }
      }
    }
    this.setPageAttachmentsToDisk( svcObj.isPageAttachmentsToDiskEnabled() );
    
    // Caching is loaded last; initializeResultCaching returns at once for proxy services, leaving
    // the caching fields at their defaults.
    initializeResultCaching(svcObj);
  }

  /**
   * Sets the flags to false and the XOP/MTOM type back to "by_reference"; the stream buffer, cache
   * expressions and TTL fields keep their values.
   */
  protected void resetFields()
  {
    this.setTransactionRequired( false );
    this.setSameTransactionForResponse(false);
    this.setMsgStream( false );
    this.setCompression( false );
    this.setXopMtomSupport( false );
    this.setXopMtomSupportType("by_reference");
    this.setPageAttachmentsToDisk( false );
    this.setCacheSupported(false);
  }

    public boolean isTransactionRequired()
    {
        return _transactionRequired;
    }

    public void setTransactionRequired( boolean transactionRequired )
    {
        _transactionRequired = setIfModified( _transactionRequired, transactionRequired );
    }

    public boolean isSameTransactionForResponse()
    {
        return _sameTransactionForResponse;
    }

    public void setSameTransactionForResponse( boolean sameTransactionForResponse )
    {
        _sameTransactionForResponse = setIfModified(_sameTransactionForResponse, sameTransactionForResponse);
    }

    public boolean isMsgStream()
    {
        return _msgStream;
    }

    public void setMsgStream( boolean msgStream )
    {
        _msgStream = setIfModified( _msgStream, msgStream );
    }

    public String getStreamBuffer()
    {
        return _streamBuffer;
    }

    public void setStreamBuffer( String streamBuffer )
    {
        _streamBuffer = setIfModified( _streamBuffer, streamBuffer );
    }

    public boolean isCompression()
    {
        return _compression;
    }

    public void setCompression( boolean compression )
    {
        _compression = setIfModified( _compression, compression );
    }
    
    public boolean isXopMtomSupport() {
      return _xopMtomSupport;
    }
    
    public void setXopMtomSupport(boolean xopMtomSupport) {
      _xopMtomSupport = setIfModified(_xopMtomSupport, xopMtomSupport);
    } 
    
    public boolean isPageAttachmentsToDisk() {
      return _pageAttachmentsToDisk;
    }

    public void setPageAttachmentsToDisk(boolean _pageAttachmentsToDisk) {
      this._pageAttachmentsToDisk = setIfModified(this._pageAttachmentsToDisk, _pageAttachmentsToDisk);
    }  
    
    public String getXopMtomSupportType() {
      return _xopMtomSupportType;
    }

    public void setXopMtomSupportType(String _xopMtomSupportType) {
      this._xopMtomSupportType = setIfModified(this._xopMtomSupportType, _xopMtomSupportType);
    }

  /**
   * Resets the caching fields to "not supported", the default TTL selection and request-side
   * evaluation, then overrides them from the entry's stored ResultCachingType when one is set.
   * Proxy services return before any of this runs.
   */
  private void initializeResultCaching(final ServiceObject svcObject) {
    if (svcObject.isProxy()) //do nothing if proxy service
      return;
    final ServiceEntry entry = svcObject.getCoreEntry();
    this.setCacheSupported(false);
    this.setCacheTTLExpTimeSelection("cacheTTLExpValDefault");
    setCacheTTLevalSrc(ServiceConstants.CACHE_TTL_EVAL_SRC_REQ);
    if (entry.isSetResultCaching()) {
      final ResultCachingType resultCaching = entry.getResultCaching();
      setCacheSupported(resultCaching.getIsSupported());
      if (resultCaching.isSetTokenExpression()) {
        setCacheTokenExpression(resultCaching.getTokenExpression().getXqueryText());
      }
      // Only read when a TTL expression is stored; without one the selection stays
      // "cacheTTLExpValDefault".
      boolean isFomattedDurationXq = true;
      if (resultCaching.isSetTtlExpression()) {
        final TTLExpressionType ttlExpression = resultCaching.getTtlExpression();
        try {
          // A parsed duration of 1 day, 2 hours, 5 minutes and 0 seconds, not evaluated on the
          // response, fills the fields as "1", "2", "05" and "00" and selects
          // "cacheTTLExpValDuration".
          GDuration value = UIHelper.parseXsdDuration(ttlExpression.getXqueryText());
          // years, months, fractions and response-evaluated TTLs can only be shown as an expression
          isFomattedDurationXq = !(value.getYear() > 0 || value.getMonth() > 0 
              || value.getFraction().signum() > 0 
              || TTLEvaluationSourceEnum.RESPONSE.equals(ttlExpression.getSource()));
          if (isFomattedDurationXq) {
            setCacheTTLExpTimeDays(String.valueOf(value.getDay()));
            setCacheTTLExpTimeHrs(String.valueOf(value.getHour()));
            setCacheTTLExpTimeMins(value.getMinute()<10 ? ("0"+value.getMinute()) : String.valueOf(value.getMinute())) ;
            setCacheTTLExpTimeSecs(value.getSecond()<10 ? ("0"+value.getSecond()) : String.valueOf(value.getSecond()));
            setCacheTTLExpTimeSelection("cacheTTLExpValDuration");
          }
        } catch (Exception ex) {
          // Any parse failure shows the TTL as a raw expression instead of duration fields.
          isFomattedDurationXq = false;
        }
        // Expression mode copies the stored text and evaluation source, replacing the defaults set
        // above.
        if (!isFomattedDurationXq) {
          setCacheTTLExpTimeSelection("cacheTTLExpValExpr");
          setCacheExpirationTimeExpression(ttlExpression.getXqueryText());
          setCacheTTLevalSrc(ttlExpression.getSource().toString());
        }
      }
    }
    // Called for its side effect of adding an empty ResultCachingType to the entry when none
    // exists; the returned value is discarded.
    this.getResultCachingType(svcObject); //assert result caching type
  }

    public boolean isCacheSupported() {
        return cacheSupported;
    }

    public void setCacheSupported(boolean cacheSupported) {
        this.cacheSupported = setIfModified(this.cacheSupported, cacheSupported);
    }

    public String getCacheTokenExpression() {
        return cacheTokenExpression;
    }

    public void setCacheTokenExpression(String cacheTokenExpression) {
        this.cacheTokenExpression = setIfModified(this.cacheTokenExpression, cacheTokenExpression);
    }

    public String getCacheExprPrefix() {
        return cacheExprPrefix;
    }

    public void setCacheExprPrefix(String cacheExprPrefix) {
        this.cacheExprPrefix = Utils.nullify(cacheExprPrefix);
    }

    public String getCacheExprUserNamespace() {
        return cacheExprUserNamespace;
    }

    public void setCacheExprUserNamespace(String cacheExprUserNamespace) {
        this.cacheExprUserNamespace = Utils.nullify(cacheExprUserNamespace);
    }

  public String getCacheTTLExpTimeSelection() {
    return cacheTTLExpTimeSelection;
  }
  public void setCacheTTLExpTimeSelection(String cacheTTLExpTimeSelection) {
    this.cacheTTLExpTimeSelection = setIfModified(
        this.cacheTTLExpTimeSelection, cacheTTLExpTimeSelection);
  }
  public String getCacheTTLExpTimeDays() {
    return cacheTTLExpTimeDays;
  }
  public void setCacheTTLExpTimeDays(String cacheTTLExpTimeDays) {
    this.cacheTTLExpTimeDays = setIfModified(this.cacheTTLExpTimeDays, cacheTTLExpTimeDays);
  }
  public String getCacheTTLExpTimeHrs() {
    return cacheTTLExpTimeHrs;
  }
  public void setCacheTTLExpTimeHrs(String cacheTTLExpTimeHrs) {
    this.cacheTTLExpTimeHrs = setIfModified(this.cacheTTLExpTimeHrs, cacheTTLExpTimeHrs);
  }
  public String getCacheTTLExpTimeMins() {
    return cacheTTLExpTimeMins;
  }
  public void setCacheTTLExpTimeMins(String cacheTTLExpTimeMins) {
    this.cacheTTLExpTimeMins = setIfModified(this.cacheTTLExpTimeMins, cacheTTLExpTimeMins);
  }
  public String getCacheTTLExpTimeSecs() {
    return cacheTTLExpTimeSecs;
  }
  public void setCacheTTLExpTimeSecs(String cacheTTLExpTimeSecs) {
    this.cacheTTLExpTimeSecs = setIfModified(this.cacheTTLExpTimeSecs, cacheTTLExpTimeSecs);
  }
  public String getCacheTTLevalSrc() {
    return cacheTTLevalSrc;
  }
  public void setCacheTTLevalSrc(String cacheTTLevalSrc) {
    this.cacheTTLevalSrc = setIfModified(this.cacheTTLevalSrc, cacheTTLevalSrc);
  }
  public String getCacheExpirationTimeExpression() {
    return cacheExpirationTimeExpression;
  }
  public void setCacheExpirationTimeExpression(String cacheExpirationTimeExpression) {
    this.cacheExpirationTimeExpression = setIfModified(
        this.cacheExpirationTimeExpression, cacheExpirationTimeExpression);
  }
  
  /**
   * Note: This form can be used to modify a business service too; the result caching
   * settings are validated only for services that are not proxy services.
   */
  public ActionErrors validateForm( ActionMapping actionMapping, HttpServletRequest request, ServiceObject svcObj )
  {
    final ConsoleActionErrors errors = new ConsoleActionErrors();
    // We are retaining msgHandling advanced link state  while navigating to Add namespace page and then returning back to MH page.
   	UIHelper.setMessageHandlingAdvancedOptionState(Boolean.parseBoolean(request.getParameter("msgHandlingAdvancedOptionState")),
						   request.getSession());
    // The add-namespace submit on a non-proxy service only checks the namespace pair and returns
    // at once, so the streaming and TTL checks below are skipped for it.
    if (!svcObj.isProxy() && request.getParameter("submit_add_cache_prefix_ns") != null) {
      //submit could be the 'add namespace' button - then, just do basic validation of namespace prefix-uri
      if ((this.cacheExprPrefix == null) || (this.cacheExprUserNamespace == null)) {
        errors.addAttrMsg("cacheExprNamespaces", ServiceText.CACHING_PREFIX_NAMESPACE_INVALID.get(request));
      } else {
        //further check for existing prefix in the result caching context
        if (svcObj.getCoreEntry().isSetResultCaching()) {
          final ResultCachingType rCachingType = svcObj.getCoreEntry().getResultCaching();
          StageContextType context = rCachingType.getExpressionContext();
          if (context != null) {
            final NsDeclType[] nsds = context.getUserNsDeclArray();
            if (nsds != null) {
              for (NsDeclType nsd: nsds) {
                // A prefix already declared in the caching expression context adds one error, and
                // the loop stops at the first match.
                if (nsd.getPrefix().equals(this.cacheExprPrefix)) {
                  errors.addAttrMsg("cacheExprNamespaces", ServiceText.CACHING_PREFIX_ALREADY_EXISTS.get(request));
                  break;
                }
              }
            }
          }
        }
      }
      return (errors.isEmpty() ? null : errors);
    }
    // This conflict is reported twice: as an error StatusMessage in the "statusmessage" request
    // attribute and as an "ERROR" entry in the returned errors.
    if ( isMsgStream() && isXopMtomSupport() ) {
      String msg = ServiceText.ERROR_CANNOT_SELECT_STREAMING_AND_XOP_MTOM.get( request );
      StatusMessage status = new StatusMessage( StatusMessage.StatusCode.Error, msg );
      request.setAttribute( "statusmessage", status );
      errors.addAttrMsg( "ERROR", msg );
    }
    if (!svcObj.isProxy()) {
      if (this.isCacheSupported()) {
        // Duration mode fails when all four fields are null; otherwise each field must parse as a
        // non-negative int, and null fields pass. Days "1" and hours "x" stop the chain at hours,
        // so minutes and seconds are not checked and one invalid-duration error is added.
        if ("cacheTTLExpValDuration".equals(this.getCacheTTLExpTimeSelection())) {
          if (this.getCacheTTLExpTimeDays() == null && this.getCacheTTLExpTimeHrs() == null &&
              this.getCacheTTLExpTimeMins() == null  && this.getCacheTTLExpTimeSecs()==null)
            errors.addAttrMsg("cacheTTLExpTimeSelection", ServiceText.CACHE_EXP_TIME_DURATION_REQD.get(request));
          else {
            //validate all entered values too
            boolean bValid = validateDuration(this.getCacheTTLExpTimeDays());
            if (bValid)
              bValid = validateDuration(this.getCacheTTLExpTimeHrs());
            if (bValid)
              bValid = validateDuration(this.getCacheTTLExpTimeMins()); 
            if (bValid)
              bValid = validateDuration(this.getCacheTTLExpTimeSecs());
            if (!bValid)
              errors.addAttrMsg("cacheTTLExpTimeSelection", 
                  ServiceText.CACHE_EXP_TIME_DURATION_INVALID.get(request));
          }
        } else if ("cacheTTLExpValExpr".equals(this.getCacheTTLExpTimeSelection()))  {
          // Expression mode needs non-null text; any other selection, such as
          // "cacheTTLExpValDefault", adds no caching error.
          if (this.getCacheExpirationTimeExpression() == null) {
            errors.addAttrMsg("cacheTTLExpTimeSelection", 
                ServiceText.CACHE_EXPIRATION_TIME_EXPRESSION_REQUIRED.get(request));
          }
        }
      }
    }
    // Returns null rather than an empty collection when nothing failed.
    return ( errors.isEmpty() ? null : errors );
  }

  /**
   * Helper method in order to assert the existence of the result caching object. If not found, 
   * create one and return.
   */
  public ResultCachingType getResultCachingType(final ServiceObject svcObj) {
    // When the entry has no caching element, a new one is added with enabled true, supported false
    // and an expression context.
    ResultCachingType resultCaching = svcObj.getCoreEntry().getResultCaching();
    if (resultCaching == null) {
      resultCaching = svcObj.getCoreEntry().addNewResultCaching();
      resultCaching.setIsEnabled(true);
      resultCaching.setIsSupported(false);

      StageContextType context = resultCaching.getExpressionContext();
      if (context == null)
        context = resultCaching.addNewExpressionContext();

    }
    return resultCaching;
  }
  
  /**
   * Submit parameter names handed to the superclass; "submit_add_cache_prefix_ns" is also tested
   * directly in validateForm.
   */
  public static final String[] ACTIONS =
  {
      "submit_next",
      "submit_finish",
      "submit_add_cache_prefix_ns"
  };
  
  /**
   * A null value counts as valid. "-1" fails the sign check, while "abc" or "2147483648" fail
   * because Integer.parseInt throws; "30" and "05" pass.
   */
  private boolean validateDuration(final String time) {
    boolean bValid = true;
    if (time != null) {
      try {
        final int i = Integer.parseInt(time);
        if (i < 0)
          bValid = false;
      } catch (Exception ex) {
        bValid = false;
      }
    }
    return bValid;
  }
  
}
