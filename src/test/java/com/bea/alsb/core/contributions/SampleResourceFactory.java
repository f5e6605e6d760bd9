/*
 * Contributes a custom resource type with id "SampleSettings": the factory names the type, and
 * registerProvider hands the resource manager an anonymous provider that reports the same id.
 */
package com.bea.alsb.core.contributions;

import com.bea.alsb.resources.custom.ResourceManager;
import com.bea.alsb.resources.custom.ResourceProvider;
import com.bea.alsb.resources.custom.ResourceProviderFactory;
import com.bea.alsb.resources.ui.ResourceUIBinding;

import java.util.Locale;

/** A custom resource type contributed through com.bea.alsb.core.resources. */
public class SampleResourceFactory implements ResourceProviderFactory {

    public String getTypeId() {
        return "SampleSettings";
    }

    public void registerProvider(ResourceManager resourceManager) throws Exception {
        resourceManager.registerProvider(new ResourceProvider() {
            public String getTypeId() {
                return "SampleSettings";
            }

            // Asking for a UI binding in any locale throws, so this type offers no form.
            public ResourceUIBinding getUIBinding(Locale locale) {
                throw new UnsupportedOperationException("no form");
            }
        });
    }
}
