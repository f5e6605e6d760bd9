/*
 * Implements the checker interface for an XPath 1.0 result: a null result or one whose DOM is not
 * an XPAstBaseNode is ignored, otherwise the root is cast to the AST base type.
 */
package com.bea.alsb.bpel.xpath10.ui.compiler.checkers;

import com.bea.alsb.bpel.xpath10.ui.compiler.ast.XPAstBaseNode;
import com.bea.alsb.bpel.xpath10.ui.context.IXPath10Context;
import com.bea.wli.ide.compiler.core.IChecker;
import com.bea.wli.ide.compiler.core.ICompilerResult;

public class XPath10UnsignedIntChecker implements IChecker
{
    protected IXPath10Context _context;

    public XPath10UnsignedIntChecker(IXPath10Context context_)
    {
        _context = context_;
    }


    public void check(ICompilerResult result_)
    {
        if (result_ == null)
        {
            return;
        }
        // Guards the cast below, so a result whose DOM has another type ends here with no effect.
        if (!(result_.getDOM() instanceof XPAstBaseNode))
        {
            return;
        }

        XPAstBaseNode dom = (XPAstBaseNode)result_.getDOM();

    }
}
