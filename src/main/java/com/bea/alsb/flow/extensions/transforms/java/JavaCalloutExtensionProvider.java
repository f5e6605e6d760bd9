/*
 * Plugs a Java callout action into the flow compiler. It reads the action's XML through
 * JavaCalloutObject and reports or rewrites the resources the action references: its data
 * expressions, its archive and its service account. It also compiles the action into a
 * JavaCalloutOperation and returns it wrapped in a TransactionalDecorator. The two reference
 * methods swallow every parse or lookup failure, so a malformed action yields fewer references
 * rather than an error. Compilation instead turns any exception into a CompilerException.
 */
package com.bea.alsb.flow.extensions.transforms.java;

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
import com.bea.wli.sb.resources.archive.ArchiveRuntimeManager;
import com.bea.wli.sb.stages.config.DataExprType;
import com.bea.wli.sb.stages.config.StageContextType;
import com.bea.wli.sb.stages.expressions.ExpressionExecutor;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.XmlObject;

public class JavaCalloutExtensionProvider extends TransformExtensionProvider {
	
	/**
	 * Each source of references is tried on its own, so a failing data expression or archive
	 * lookup does not stop the later ones from being added; if parsing fails, refs is left
	 * untouched.
	 */
	public void getRefs(XmlObject extObj, Set<Ref> refs) {
        JavaCalloutObject obj;
        try {
            obj = JavaCalloutObject.parse(extObj);
        } catch (Exception ignore) { return; }
        
        for (XmlObject dataExpr:obj.getDataExprs())
            try {
                ActionUtils.getDataExprRefs(dataExpr, refs);
            } catch (Exception ignore) { }
        
        try {
            // Any exception while building or adding the archive reference is ignored, and the
            // service account is still tried.
            Ref ref = Ref.makeRef("Archive", Ref.getNames(obj.getArchive()));
            refs.add(ref);
        } catch (Exception ignore) { }

        try {
            Ref ref = Ref.makeRef("ServiceAccount", Ref.getNames(obj.getSvcAccount()));
            refs.add(ref);
        } catch (Exception ignore) { }
    }

    /**
     * The archive and service account references are rewritten on extObj itself through the two
     * path expressions, because the parsed object holds only their string paths; each step's
     * failure is ignored independently.
     */
    public void updateRefs(XmlObject extObj, Map<Ref, Ref> mapping) {
        JavaCalloutObject obj;
        try {
            obj = JavaCalloutObject.parse(extObj);
        } catch (Exception ignore) { return; }
        
        for (XmlObject dataExpr:obj.getDataExprs())
            try {
                ActionUtils.updateDataExprRefs(dataExpr, mapping);
            } catch (Exception ignore) { }
                
        try {
            ActionUtils.updateRefs(extObj, "./*:archive", "Archive", mapping);
        } catch (Exception ignore) { }
        
        try {
            ActionUtils.updateRefs(extObj, "./*:serviceAccount", "ServiceAccount", mapping);
        } catch (Exception ignore) { }
    }
    
    /**
     * Executor i is built from the i-th expr element, and JavaCalloutOperation pairs it with
     * parameter i of the method, so the expression order must follow the method signature.
     */
    public AssignOperation compileAssignOperation(XmlObject xmlObj, CompilerExtensionFactory.CompilationContext context) throws CompilerException {
        try {
            JavaCalloutObject obj = JavaCalloutObject.parse(xmlObj);
            StageContextType stageCtx = ActionUtils.getStageContext(context);
            
            ActionExpressionBuilder builder = new ActionExpressionBuilder(stageCtx);
    
            // Compile data expressions
            List<XmlObject> dataExprs = obj.getDataExprs();
            ExpressionExecutor[] executors = new ExpressionExecutor[dataExprs.size()];
            for (int i=0; i<executors.length; i++) {
                DataExprType dataExprType = ActionUtils.getDataExpr(dataExprs.get(i));
                executors[i] = builder.getExecutor(dataExprType);
            }
            
            // Load class and method
            Ref archiveRef = Ref.makeRef("Archive", Ref.getNames(obj.getArchive()));
            // The archive's class loader is handed to the operation, which installs it as the
            // thread context class loader while the method runs.
            ClassLoader classloader = ArchiveRuntimeManager.getInstance().getClassLoader(archiveRef);
            Method method = ArchiveRuntimeManager.getInstance().getMethod(archiveRef, obj.getClassName(), obj.getMethodName());
            
            Ref svcAccRef = null;
            // With no service account the reference stays null, which makes the operation run the
            // method as the anonymous user.
            if (obj.getSvcAccount() != null)
                svcAccRef = Ref.makeRef("ServiceAccount", Ref.getNames(obj.getSvcAccount()));
            
            // The builder's input variables are read only after every executor has been built from
            // it.
            AssignOperation operation = new JavaCalloutOperation(builder.getInputVars(), obj.getOutputVar(), 
                    classloader, method, executors, svcAccRef);
    
            return new TransactionalDecorator(operation);
        } catch (Exception e) {
            // Any failure, including parsing, expression compilation and class or method lookup,
            // is rethrown as a CompilerException that keeps the original message and cause.
            throw new CompilerException(e.getMessage(), e);
        }
    }
    
    public ValidationRule getValidationRule() {
        return new JavaCalloutValidationRule();
    }
    
    public Map<QName, ? extends Text> getDisplayNames() {
        return Collections.singletonMap(FlowConstants.NAME_EXT_JAVA , ExtensionsText.DISPLAY_JAVA);
    }
    
}
