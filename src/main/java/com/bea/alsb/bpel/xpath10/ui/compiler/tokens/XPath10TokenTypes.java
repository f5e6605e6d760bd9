/*
 * Brings Jaxen's XPath token type constants into this package's token classes.
 */
package com.bea.alsb.bpel.xpath10.ui.compiler.tokens;

import org.jaxen.saxpath.base.XPathTokenTypes;

public interface XPath10TokenTypes extends XPathTokenTypes
{
}
