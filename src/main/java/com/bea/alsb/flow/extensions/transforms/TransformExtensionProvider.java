package com.bea.alsb.flow.extensions.transforms;

import com.bea.alsb.flow.extensions.ActionExtensionProvider;

/**
 * Base class for the transformation extensions:
 * <ul>
 *   <li><replace/></li>
 *   <li><delete/></li>
 *   <li><assign/></li>
 *   <li><insert/></li>
 *   <li><callout/></li>
 * </ul>
 */
public abstract class TransformExtensionProvider extends ActionExtensionProvider {
    protected TransformExtensionProvider() {
    }

    @Override
	public String getNamespace() {
        // Must match the namespace given to TransformsExtensionProvider, which registers these
        // actions.
        return "http://www.bea.com/wli/sb/stages/transform/config";
    }
}
