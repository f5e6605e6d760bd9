/*
 * Defines the flow resource type. Stored bytes become FlowResourceData through
 * FlowValueRepresentation, a FlowRefManager finds and rewrites references inside the process,
 * environment values are read and written on the flow entry element, and validation pairs a name
 * check with FlowResourceValidator. Each instance reads the extension providers from
 * FlowExtensionRegistry once and shares them with the reference manager and every validator it
 * creates.
 */
package com.bea.alsb.flow.resources.flow;

import com.bea.alsb.flow.extensions.FlowExtensionRegistry;
import com.bea.alsb.flow.resources.flow.validator.FlowResourceValidator;
import com.bea.wli.config.DiagnosticContext;
import com.bea.wli.config.Ref;
import com.bea.wli.config.env.NonQualifiedEnvValue;
import com.bea.wli.config.resource.Diagnostics;
import com.bea.wli.sb.resources.DefaultResourceTypeDef;
import com.bea.wli.sb.resources.DefaultTypeDefDescriptor;
import com.bea.wli.sb.resources.ResourceValidator;

import java.io.ByteArrayOutputStream;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.oasisOpen.docs.wsbpel.x20.process.executable.ProcessDocument;

public class FlowTypeDef extends DefaultResourceTypeDef {
  public static final DefaultTypeDefDescriptor DESCRIPTOR = new FlowTypeDefDescriptor();
  private List<FlowExtensionRegistry.IExtensionProvider> _providers = FlowExtensionRegistry.get().getExtensionProviders();
  /**
   * Declared after _providers so that field initialization has already filled the list it
   * receives.
   */
  private FlowRefManager _refManager = new FlowRefManager(_providers);
  
  public FlowTypeDef() {
    super(DESCRIPTOR);
    // Installs the representation that wraps parsed entries in FlowResourceData, which the casts
    // to FlowResourceData throughout this class rely on.
    _valueRepresentation = new FlowValueRepresentation();
  }

  public Set<Ref> computeExternalReferences(Object data) {
    FlowResourceData flowData = (FlowResourceData)data;
    try {
      ProcessDocument flow = flowData.getFlow();
      // Any failure while reading the process or collecting references is swallowed and yields an
      // empty set.
      return _refManager.getRefs(flow.getProcess());
    } catch (Exception ignore) {}
    
    return Collections.emptySet();
  }

  public Object modifyReferences(Map<Ref, Ref> mapping, Object copy) throws Exception {
    FlowResourceData flowData = (FlowResourceData)copy;
    
    try {
      ProcessDocument flow = flowData.getFlow();
      _refManager.updateRefs(mapping, flow.getProcess());
      
      // Serialization writes only the entry, so the updated process must be written back as XML
      // text or the new references would be lost; saved as a document, with its XML declaration.
      ByteArrayOutputStream xmlText = new ByteArrayOutputStream();
      flow.save(xmlText);
      flowData.getEntry().getFlowEntry().setFlow(xmlText.toString("UTF-8"));
      
      return flowData;
    }
    catch (Exception ignore) {
      // ignore and return copy
    }
    
    // Both paths return the same object that was passed in; the catch only skips writing the XML
    // text back into the entry.
    return copy;  
  }
  
  @Override
  public Collection<NonQualifiedEnvValue> getEnvValues(Ref ref, Object data) {
    FlowResourceData flowData = (FlowResourceData)data;
    // Unwraps to the flow entry because the resolvers registered in the descriptor are typed on
    // FlowEntryDocument.FlowEntry.
    return super.getEnvValues(ref, flowData.getEntry().getFlowEntry());
  }
  
  @Override
  public Object setEnvValues(Ref ref, Object data, Collection<NonQualifiedEnvValue> envValues) {
    FlowResourceData flowData = (FlowResourceData)data;
    super.setEnvValues(ref, flowData.getEntry().getFlowEntry(), envValues);
    
    // Returns the wrapper rather than the base result, so callers keep working with
    // FlowResourceData.
    return flowData;
  }

  public void validate(Ref ref, Object data, Diagnostics diags, DiagnosticContext context) {
    ResourceValidator.validateName(ref.getLocalName(), diags, context.getLocale());   
    // A new validator is built per call from the same provider list as the reference manager, and
    // it reports into the same diagnostics as the name check.
    FlowResourceValidator validator = new FlowResourceValidator(_providers);
    validator.validate(ref, (FlowResourceData)data, diags, context);
 }

  public void checkWellFormed(Ref refToData, Object data, Diagnostics diags, DiagnosticContext context) {
    checkWellFormedClass(data, FlowResourceData.class, diags, context);
  }

  public Object getCopyOf(Object data) {
    FlowResourceData flowData = (FlowResourceData)data;
    return flowData.copy();
  }
}
