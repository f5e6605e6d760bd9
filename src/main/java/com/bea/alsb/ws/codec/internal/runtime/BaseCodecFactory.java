/*
 * Keeps the WSDL binding a codec factory works from. getType reports the binding's type, and
 * getWsdlBinding returns the binding cast, unchecked, to the subtype the caller expects.
 */
package com.bea.alsb.ws.codec.internal.runtime;

import com.bea.alsb.ws.codec.ICodecFactory;
import com.bea.alsb.ws.codec.wsdl.IWsdlBinding;

public abstract class BaseCodecFactory implements ICodecFactory {

  protected IWsdlBinding _binding;

  protected BaseCodecFactory(IWsdlBinding binding) {
    _binding = binding;
  }

  public IWsdlBinding.Type getType() {
    return _binding.getType();
  }

  public <B extends IWsdlBinding> B getWsdlBinding() {
    return (B) _binding;
  }

}
