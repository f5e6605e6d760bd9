/*
 * Holds the per-call settings a dispatch uses: a transformer, quality of service, exchange
 * pattern, security context, target URI and operation, several boolean flags, a map of dispatchers
 * keyed by Ref, and two open-ended string-keyed maps. Instances are plain mutable beans. The copy
 * constructor derives a new set from an existing one, after which the two sets can be changed
 * separately at the map level.
 */
package com.bea.wli.sb.services.dispatcher;

import com.bea.wli.config.Ref;
import com.bea.wli.sb.services.dispatcher.security.SecurityContext;
import com.bea.wli.sb.sources.Transformer;

import java.net.URI;
import java.util.HashMap;
import java.util.Map;

public class DispatchOptions {

  private Transformer transformer;
  private QualityOfService qualityOfService;
  private MessageExchangePattern messageExchangePattern;
  private SecurityContext securityContext;
  private boolean passiveWss;
  private URI uri;
  private String operation;
  private boolean throwOnError;
  private boolean contentStreaming;
  private boolean persistToDisk;
  /**
   * Created once and never replaced, since it is final and has no setter, so callers fill it
   * through getOpaqueData; the copy constructor copies its entries into the new instance's own
   * map.
   */
  private final Map<String, Object> opaqueData = new HashMap<String, Object>();
  private final Map<String, Object> options = new HashMap<String, Object>();

  /**
   * Unlike the two final maps, this one can be swapped by setDispatchers, so getDispatchers
   * returns null after setDispatchers(null).
   */
  private Map<Ref, Dispatcher> dispatchers = new HashMap<Ref, Dispatcher>();

  private static final String DUMMY_VAR = null;

  /**
   * Reference fields start null and every boolean flag starts false.
   */
  public DispatchOptions() {
  }

  /**
   * Copies every field, and the three maps get the source's entries in this instance's own maps,
   * so adding a key to the copy leaves the source untouched; the values themselves (transformer,
   * security context, dispatcher objects) are shared. With assertions off, a null source fails
   * with NullPointerException on the first field read, and putAll fails if the source's
   * dispatchers map was set to null.
   */
  public DispatchOptions(final DispatchOptions source) {
    assert source != null;
    transformer = source.transformer;
    qualityOfService = source.qualityOfService;
    messageExchangePattern = source.messageExchangePattern;
    securityContext = source.securityContext;
    passiveWss = source.passiveWss;
    uri = source.uri;
    operation = source.operation;
    throwOnError = source.throwOnError;
    dispatchers.putAll(source.dispatchers);
    contentStreaming = source.contentStreaming;
    persistToDisk = source.persistToDisk;
    opaqueData.putAll(source.opaqueData);
    options.putAll(source.options);
  }

  public Transformer getTransformer() {
    return transformer;
  }

  public void setTransformer(final Transformer transformer) {
    this.transformer = transformer;
  }

  public QualityOfService getQualityOfService() {
    return qualityOfService;
  }

  public void setQualityOfService(final QualityOfService qualityOfService) {
    this.qualityOfService = qualityOfService;
  }

  public MessageExchangePattern getMessageExchangePattern() {
    return messageExchangePattern;
  }

  public void setMessageExchangePattern(final MessageExchangePattern messageExchangePattern) {
    this.messageExchangePattern = messageExchangePattern;
  }

  public SecurityContext getSecurityContext() {
    return securityContext;
  }

  public void setSecurityContext(final SecurityContext context) {
    securityContext = context;
  }

  public boolean isPassiveWss() {
    return passiveWss;
  }

  public void setPassiveWss(final boolean passive) {
    passiveWss = passive;
  }

  public URI getURI() {
    return uri;
  }

  public void setURI(final URI uri) {
    this.uri = uri;
  }

  public String getOperation() {
    return operation;
  }

  public void setOperation(final String operation) {
    this.operation = operation;
  }

  public boolean isThrowOnError() {
    return throwOnError;
  }

  public void setThrowOnError(final boolean throwOnError) {
    this.throwOnError = throwOnError;
  }

  /**
   * Returns the live map rather than a copy, so changes made through it are seen by this instance.
   */
  public Map<Ref, Dispatcher> getDispatchers() {
    return dispatchers;
  }

  public void setDispatchers(final Map<Ref,Dispatcher> dispatchers) {
    this.dispatchers = dispatchers;
  }

  public void setContentStreaming(boolean val) {
    this.contentStreaming = val;
  }

  public boolean isContentStreaming() {
    return this.contentStreaming;
  }

  public void setPersistToDisk(boolean val) {
    this.persistToDisk = val;
  }

  public boolean isPersistToDisk() {
    return this.persistToDisk;
  }
  
  public Map<String,Object> getOpaqueData() {
    return opaqueData;
  }

  public Map<String,Object> getOptions() {
    return options;
  }
}
