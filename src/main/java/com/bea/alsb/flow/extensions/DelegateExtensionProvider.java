/*
 * Combines several extension providers, each registered under the QName of its extension element,
 * into one provider for a single namespace. The constructor has the subclass register its
 * providers through addExtensions, then builds one schema loader, one validation rule and one
 * display-name map from the registered providers. Type-def and compiler calls are sent to the
 * provider registered for the incoming element's QName. The merged results are computed once, so
 * providers added after construction never appear in them.
 */
package com.bea.alsb.flow.extensions;

import com.bea.alsb.common.i18n.Text;
import com.bea.alsb.flow.resources.flow.IFlowExtensionTypeDef;
import com.bea.bpel.compiler.CompilerException;
import com.bea.bpel.compiler.extensions.AssignOperation;
import com.bea.bpel.compiler.extensions.CompilerExtensionFactory;
import com.bea.bpel.validator.rule.CompositeValidationRule;
import com.bea.bpel.validator.rule.ValidationRule;
import com.bea.wli.config.Ref;
import com.bea.wli.sb.util.XBeanUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaTypeLoader;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlObject;

/**
 * This abstract base class implements the
 * {@link com.bea.alsb.flow.extensions.FlowExtensionRegistry.IExtensionProvider} interface and
 * delegates on other implementations of the same interface.
 */
public abstract class DelegateExtensionProvider
    implements FlowExtensionRegistry.IExtensionProvider {

  // -- members --

  protected String _namespace;
  /**
   * Element QName to the provider that handles it; the inner delegate classes look up providers
   * here.
   */
  protected Map<QName, FlowExtensionRegistry.IExtensionProvider> _providers;
  protected SchemaTypeLoader _loader;
  protected IFlowExtensionTypeDef _typeDef;
  protected CompilerExtensionFactory _compiler;
  protected ValidationRule _validationRule;
  protected Map<QName, ? extends Text> _displayNames;

  // -- Constructor

  protected DelegateExtensionProvider(String namespace) {
    _namespace = namespace;
    _providers = new HashMap<QName, FlowExtensionRegistry.IExtensionProvider>();
    // Runs before the subclass constructor body and its field initializers, so an override can
    // only use the namespace, this map and static state.
    addExtensions();
    // These build steps must follow addExtensions because each one iterates _providers; moving
    // them earlier would produce empty results.
    _loader = buildLoader();
    _typeDef = new DelegateTypeDef();
    _compiler = new DelegateCompilerFactory();
    _validationRule = buildValidationRule();
    _displayNames = buildDisplayNames();
  }

  // -- public methods

  protected abstract void addExtensions();

  /**
   * A second call with the same name replaces the earlier provider; the asserts only run when
   * assertions are enabled.
   */
  protected void addExtension(QName name, FlowExtensionRegistry.IExtensionProvider provider) {
    assert name != null;
    assert _namespace.equals(name.getNamespaceURI());
    assert provider != null;

    _providers.put(name, provider);
  }

  public String getNamespace() {
    return _namespace;
  }

  public SchemaTypeLoader getSchemaTypeLoader() {
    return _loader;
  }

  public IFlowExtensionTypeDef getTypeDef() {
    return _typeDef;
  }

  public ValidationRule getValidationRule() {
    return _validationRule;
  }

  public Map<QName, ? extends Text> getDisplayNames() {
    return _displayNames;
  }

  public CompilerExtensionFactory getCompiler() {
    return _compiler;
  }

  // -- protected methods

  protected SchemaTypeLoader buildLoader() {
    // The set keeps a loader shared by several providers only once, so it is not added twice to
    // the union.
    final Set<SchemaTypeLoader> loaders = new HashSet<SchemaTypeLoader>();

    for (FlowExtensionRegistry.IExtensionProvider provider : _providers.values()) {
      final SchemaTypeLoader loader = provider.getSchemaTypeLoader();
      if (loader != null) {
        loaders.add(loader);
      }
    }

    // Example: three providers where two return the same loader and one returns null give a set of
    // one, returned as is; two distinct loaders are merged with typeLoaderUnion; no loaders gives
    // null.
    switch (loaders.size()) {
      case 0:
        return null;
      case 1:
        return loaders.iterator().next();
      default: {
        return XmlBeans.typeLoaderUnion(loaders.toArray(new SchemaTypeLoader[loaders.size()]));
      }
    }
  }

  protected ValidationRule buildValidationRule() {
    // Collects every provider's rule into one composite, in HashMap iteration order rather than
    // registration order.
    final CompositeValidationRule rule = new CompositeValidationRule();

    for (FlowExtensionRegistry.IExtensionProvider provider : _providers.values()) {
      rule.addRule(provider.getValidationRule());
    }

    return rule;
  }

  protected Map<QName, ? extends Text> buildDisplayNames() {
    // With putAll, a QName reported by two providers keeps the label of whichever provider is
    // iterated last.
    final Map<QName, Text> displayNames = new HashMap<QName, Text>();

    for (FlowExtensionRegistry.IExtensionProvider provider : _providers.values()) {
      displayNames.putAll(provider.getDisplayNames());
    }

    return displayNames;
  }

  /**
   * This class implements the {@link com.bea.alsb.flow.resources.flow.IFlowExtensionTypeDef}
   * interface and delegates on the extension provider related to the type of extension.
   */
  protected class DelegateTypeDef implements IFlowExtensionTypeDef {

    // -- public methods

    public void getRefs(final XmlObject extObj, final Set<Ref> refs) {
      // Elements whose QName has no registered provider are skipped, leaving refs unchanged.
      final QName name = XBeanUtils.getQName(extObj);
      final FlowExtensionRegistry.IExtensionProvider provider = _providers.get(name);

      if (provider != null) {
        provider.getTypeDef().getRefs(extObj, refs);
      }
    }

    public void updateRefs(final XmlObject extObj, final Map<Ref, Ref> mapping) {
      final QName name = XBeanUtils.getQName(extObj);
      final FlowExtensionRegistry.IExtensionProvider provider = _providers.get(name);

      // As in getRefs, an unknown element leaves the mapping unapplied.
      if (provider != null) {
        provider.getTypeDef().updateRefs(extObj, mapping);
      }
    }
  }

  /**
   * This class implements the {@link com.bea.bpel.compiler.extensions.CompilerExtensionFactory}
   * interface and delegates on the extension provider related to the type of extension.
   */
  protected class DelegateCompilerFactory implements CompilerExtensionFactory {
    /**
     * Reports the outer provider's namespace and merged loader, so the compiler and provider stay
     * consistent.
     */
    public String getNamespace() {
      return _namespace;
    }

    public SchemaTypeLoader getSchemaTypeLoader() {
      return _loader;
    }

    public AssignOperation compileAssignOperation(
        final XmlObject extObj, final CompilationContext context)
        throws CompilerException {

      final QName name = XBeanUtils.getQName(extObj);
      final FlowExtensionRegistry.IExtensionProvider provider = _providers.get(name);

      // Returns null when no provider is registered for the element's QName; otherwise the result
      // comes from that provider's own compiler.
      return (provider != null) ?
          provider.getCompiler().compileAssignOperation(extObj, context) : null;
    }
  }
}
