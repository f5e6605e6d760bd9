/*
 * Converts between stored bytes and FlowResourceData. The base class parses and serializes the
 * FlowEntryDocument XML, and this class only wraps or unwraps that document around the conversion.
 */
package com.bea.alsb.flow.resources.flow;

import com.bea.alsb.flow.resources.config.FlowEntryDocument;
import com.bea.wli.config.Ref;
import com.bea.wli.sb.resources.DefaultXmlResourceValueRepresentation;
import com.bea.wli.security.encryption.PBE_DecryptionService;
import com.bea.wli.security.encryption.PBE_EncryptionService;

import java.util.Map;

public class FlowValueRepresentation extends DefaultXmlResourceValueRepresentation {
  public FlowValueRepresentation() {
    super(FlowEntryDocument.type);
  }
  
  public long getSerializationVersion() {
    return 0;
  }
 
  @Override
  public Object toCanonical(Ref ref, byte[] val, Map<String, String> customParams,
      PBE_DecryptionService ds) throws Exception {
    FlowEntryDocument entryDoc = (FlowEntryDocument)super.toCanonical(ref, val, customParams, ds);
    // Wrapping here is what lets FlowTypeDef cast every canonical value to FlowResourceData.
    return new FlowResourceData(entryDoc);
  }

  @Override
  public byte[] fromCanonical(Ref ref, Object canonicalValue, Map<String, String> customParams,
      PBE_EncryptionService es) throws Exception {
    FlowResourceData flowData = (FlowResourceData)canonicalValue;
    FlowEntryDocument entryDoc = flowData.getEntry();
    // Only the entry document is serialized, so anything held only in the wrapper must first be
    // written into the entry, as modifyReferences does.
    return super.fromCanonical(ref, entryDoc, customParams, es);
  }
}
