/*
 * Ties the Replace action into the flow compiler. It parses the action XML with ReplaceObject to
 * report and rewrite the resource references in its data expression. It compiles the action into a
 * ReplaceOperation wrapped in a TransactionalDecorator, supplies ReplaceValidationRule for
 * design-time checks, and gives the display name for the Replace element.
 */
package com.bea.alsb.flow.extensions.transforms.replace;

import com.bea.alsb.common.i18n.Text;
import com.bea.alsb.flow.FlowConstants;
import com.bea.alsb.flow.extensions.ActionExpressionBuilder;
import com.bea.alsb.flow.extensions.ActionUtils;
import com.bea.alsb.flow.extensions.ExtensionsText;
import com.bea.alsb.flow.extensions.TransactionalDecorator;
import com.bea.alsb.flow.extensions.transforms.TransformExtensionProvider;
import com.bea.bpel.compiler.CompilerException;
import com.bea.bpel.compiler.extensions.AssignOperation;
import com.bea.bpel.compiler.extensions.CompilerExtensionFactory;
import com.bea.bpel.validator.rule.ValidationRule;
import com.bea.wli.config.Ref;
import com.bea.wli.sb.stages.config.StageContextType;
import com.bea.wli.sb.stages.expressions.ExpressionExecutor;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.XmlObject;

public class ReplaceExtensionProvider extends TransformExtensionProvider
{
  /**
   * Adds to refs the references found in the data expression only. The location expression is not
   * scanned, and any parse or lookup exception is swallowed, leaving refs as it was.
   */
  @Override
  public void getRefs(XmlObject xmlObj, Set<Ref> refs)
  {
    try {
      ReplaceObject act = ReplaceObject.parse(xmlObj);
      ActionUtils.getDataExprRefs(act.getDataExpr(), refs);
    } catch (Exception ignore) {
    }
  }
  
  /**
   * Rewrites references in the data expression through the given old-to-new mapping, and silently
   * does nothing if any step throws.
   */
  @Override
  public void updateRefs(XmlObject xmlObj, Map<Ref, Ref> mapping)
  {
    try {
      ReplaceObject act = ReplaceObject.parse(xmlObj);
      ActionUtils.updateDataExprRefs(act.getDataExpr(), mapping);
    } catch (Exception ignore) {
    }
  }
  
  @Override
  public AssignOperation compileAssignOperation(
    XmlObject xmlObj, CompilerExtensionFactory.CompilationContext context) throws CompilerException 
  {
    try {
      ReplaceObject act = ReplaceObject.parse(xmlObj);
      
      StageContextType stageCtx = ActionUtils.getStageContext(context);
      ActionExpressionBuilder builder = new ActionExpressionBuilder(stageCtx);
      
      // The data expression is always compiled, even when the action has no location.
      ExpressionExecutor dataExec = builder.getExecutor(act.getTypedDataExpr());
      
      ExpressionExecutor xpathExec = null;
      
      // A location XPath is compiled against the output variable only when one is present. When it
      // is absent, xpathExec stays null, which ReplaceOperation treats as replacing the whole
      // variable or its whole contents.
      if (act.getXPathExpr() != null) {
        xpathExec = builder.getExecutor(act.getOutPutVar(), act.getTypedXPathExpr());
      }
      
      // Built after both executors, so the builder's input variables include the variables read by
      // both the data and the location expressions.
      AssignOperation operation = new ReplaceOperation(
        builder.getInputVars(), act.getOutPutVar(), xpathExec, dataExec, 
        act.getTypedContentsOnly());
      
      return new TransactionalDecorator(operation);
    } catch (Exception e) {
      // Every failure, including parse errors, reaches the compiler as a CompilerException
      // carrying the original message and cause.
      throw new CompilerException(e.getMessage(), e);
    }
  }
  
  @Override
  public ValidationRule getValidationRule()
  {
    return new ReplaceValidationRule();
  }
  
  @Override
  public Map<QName, ? extends Text> getDisplayNames()
  {
    return Collections.singletonMap(FlowConstants.NAME_EXT_REPLACE, ExtensionsText.DISPLAY_REPLACE);
  }
}
