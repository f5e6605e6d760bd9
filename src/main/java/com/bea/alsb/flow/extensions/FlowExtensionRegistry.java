/*
 * Process-wide registry holding the fixed list of extension providers: the transforms provider
 * first, then the logging provider. init must run once before any get; a second init and a get
 * before init both throw IllegalStateException. IExtensionProvider is the contract that each
 * provider, including DelegateExtensionProvider, fulfils.
 */
package com.bea.alsb.flow.extensions;

import com.bea.alsb.common.i18n.Text;
import com.bea.alsb.flow.extensions.logging.LoggingExtensionProvider;
import com.bea.alsb.flow.extensions.transforms.TransformsExtensionProvider;
import com.bea.alsb.flow.resources.flow.IFlowExtensionTypeDef;
import com.bea.bpel.compiler.extensions.CompilerExtensionFactory;
import com.bea.bpel.validator.rule.ValidationRule;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaTypeLoader;

/**
 * Registry for the Flow Extensions framework
 */
public class FlowExtensionRegistry {

  // -- static fields

  private static FlowExtensionRegistry INSTANCE;

  // -- members

  private List<IExtensionProvider> _providers;

  // -- static methods

  public synchronized static void init() throws Exception {
    // init is synchronized, so two concurrent callers cannot both create an instance.
    if (INSTANCE != null) {
      throw new IllegalStateException("The Split-Join Extension Registry has already been initialized");
    }

    // Provider constructors run here, so any exception they throw propagates out of init and
    // leaves INSTANCE null.
    INSTANCE = new FlowExtensionRegistry();
  }

  public static FlowExtensionRegistry get() {
    if (INSTANCE == null) {
      throw new IllegalStateException("The Split-Join Extension Registry has bot been initialized yet");
    }

    return INSTANCE;
  }

  // -- constructor

  private FlowExtensionRegistry() {
    _providers = new ArrayList<IExtensionProvider>();
    _providers.add(new TransformsExtensionProvider());
    _providers.add(new LoggingExtensionProvider());
  }

  // -- public methods

  public List<IExtensionProvider> getExtensionProviders() {
    // Returns the internal list itself, not a copy.
    return _providers;
  }

  // -- inner classes

  public interface IExtensionProvider {

    /**
     * For DelegateExtensionProvider, every registered element QName must use this namespace URI,
     * as its addExtension asserts.
     */
    public String getNamespace();

    public SchemaTypeLoader getSchemaTypeLoader();

    public IFlowExtensionTypeDef getTypeDef();

    public ValidationRule getValidationRule();

    /**
     * Maps each extension element's QName to its label; DelegateExtensionProvider merges these
     * from its providers.
     */
    public Map<QName, ? extends Text> getDisplayNames();

    public CompilerExtensionFactory getCompiler();
  }
}
