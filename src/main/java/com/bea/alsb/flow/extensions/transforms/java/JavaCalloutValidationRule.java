/*
 * Checks a Java callout action at design time, one step after another: the archive reference, then
 * the class and method inside that archive, then the argument expressions and output variable,
 * then the optional service account. Each step reports problems through fail() with a diagnostic
 * code. A failed archive or method step returns null, which makes validateEnter stop, so later
 * checks run only when the earlier lookups succeeded. The two static type sets decide which Java
 * signatures a callout may target.
 */
package com.bea.alsb.flow.extensions.transforms.java;

import com.bea.alsb.flow.FlowConstants;
import com.bea.alsb.flow.extensions.ActionExpressionValidator;
import com.bea.alsb.flow.extensions.ActionUtils;
import com.bea.alsb.flow.extensions.DiagnosticCodes;
import com.bea.bpel.validator.rule.ValidationRuleAdapter;
import com.bea.bpel.validator.rule.ValidationRuleContext;
import com.bea.wli.config.Ref;
import com.bea.wli.sb.ALSBConfigService;
import com.bea.wli.sb.resources.archive.summary.ArchiveClassInfo;
import com.bea.wli.sb.resources.archive.summary.ArchiveMethodInfo;
import com.bea.wli.sb.resources.archive.summary.ArchiveSummary;
import com.bea.wli.sb.resources.archive.summary.ArchiveSummaryCache;
import com.bea.wli.sb.stages.config.StageContextType;

import java.lang.reflect.Modifier;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.XmlObject;

public class JavaCalloutValidationRule extends ValidationRuleAdapter {
  /**
   * Binary class names accepted for method parameters: the primitive, wrapper, String, BigInteger,
   * BigDecimal and XmlObject names, plus one-dimensional arrays of each in JVM descriptor form.
   */
  private static final Set<String> SUPPORTED_ARG_TYPES;
  /**
   * Return types accepted for the target method: the same basic names as for arguments plus
   * "void". No array descriptors are added, so a method returning int[] fails the return-type
   * check even though int[] is an accepted argument type.
   */
  private static final Set<String> SUPPORTED_RETURN_TYPES;
  
  static {
    final Set<String> basicTypes = new HashSet<String>();
    
    // java primitive types
    basicTypes.add("boolean");
    basicTypes.add("byte");
    basicTypes.add("char");
    basicTypes.add("double");
    basicTypes.add("float");
    basicTypes.add("int");
    basicTypes.add("long");
    basicTypes.add("short");
    
    // java primitive type wrappers
    basicTypes.add("java.lang.Boolean");
    basicTypes.add("java.lang.Byte");
    basicTypes.add("java.lang.Character");
    basicTypes.add("java.lang.Double");
    basicTypes.add("java.lang.Float");
    basicTypes.add("java.lang.Integer");
    basicTypes.add("java.lang.Long");
    basicTypes.add("java.lang.Short");
    
    // misc Java SE library classes
    basicTypes.add("java.lang.String");
    basicTypes.add("java.math.BigInteger");
    basicTypes.add("java.math.BigDecimal");
    
    // XMLBeans classes
    basicTypes.add("org.apache.xmlbeans.XmlObject");
    
    final Set<String> arrayTypes = new HashSet<String>();
    
    // array of java primitive types
    arrayTypes.add("[Z"); // boolean[]
    arrayTypes.add("[B"); // byte[]
    arrayTypes.add("[C"); // char[]
    arrayTypes.add("[D"); // double[]
    arrayTypes.add("[F"); // float[]
    arrayTypes.add("[I"); // int[]
    arrayTypes.add("[J"); // long[]
    arrayTypes.add("[S"); // short[]
    
    // array types corresponding to the allowed basic class types
    arrayTypes.add("[Ljava.lang.Boolean;");
    arrayTypes.add("[Ljava.lang.Byte;");
    arrayTypes.add("[Ljava.lang.Character;");
    arrayTypes.add("[Ljava.lang.Float;");
    arrayTypes.add("[Ljava.lang.Double;");
    arrayTypes.add("[Ljava.lang.Integer;");
    arrayTypes.add("[Ljava.lang.Long;");
    arrayTypes.add("[Ljava.lang.Short;");
    arrayTypes.add("[Ljava.lang.String;");
    
    arrayTypes.add("[Ljava.math.BigInteger;");
    arrayTypes.add("[Ljava.math.BigDecimal;");
    arrayTypes.add("[Lorg.apache.xmlbeans.XmlObject;");
    
    // The argument set is the union of the basic and array sets. Membership is an exact string
    // match against the names the archive summary reports, so "int[]" written in source form would
    // not match "[I".
    SUPPORTED_ARG_TYPES = new HashSet<String>();
    SUPPORTED_ARG_TYPES.addAll(basicTypes);
    SUPPORTED_ARG_TYPES.addAll(arrayTypes);
    
    SUPPORTED_RETURN_TYPES = new HashSet<String>();
    SUPPORTED_RETURN_TYPES.addAll(basicTypes);
    SUPPORTED_RETURN_TYPES.add("void");
  }
  
  /**
   * Registers the rule for the Java callout extension element only.
   */
  public JavaCalloutValidationRule() {
    super(new QName[] {
      FlowConstants.NAME_EXT_JAVA
    });
  }
  
  @Override
  public boolean validateEnter(ValidationRuleContext c) {
    final JavaCalloutObject callout = JavaCalloutObject.parse(c.getElement());
    // A null summary means a diagnostic has already been reported, so the class and method checks
    // are skipped.
    final ArchiveSummary summary = validateJar(c, callout);
    
    if (summary == null) {
      return true;
    }
    
    final ArchiveMethodInfo method = validateMethod(c, callout, summary);
  
    if (method == null) {
      return true;
    }
    
    // Runs only when a public static method with supported types was found, because the arity
    // check needs its parameter count.
    validateExpressions(c, callout, method);
    
    // Runs only after the method checks pass, so a callout with a bad archive or method gets no
    // service-account diagnostics. The result is true on every path, and problems are reported
    // only through fail().
    validateServiceAccount(c, callout);
    
    return true;        
  }

  private ArchiveSummary validateJar(ValidationRuleContext c, JavaCalloutObject callout) {
    final String jarName = callout.getArchive();
    
    // A null or whitespace-only archive name gives JAVA_JAR_REF_NOT_SET and no reference lookup is
    // attempted.
    if (jarName == null || jarName.trim().length() == 0) {
      fail(c, DiagnosticCodes.JAVA_JAR_REF_NOT_SET, new Object[0]);
      return null;
    }
    
    final Ref jarRef;
    
    try {
      // Any exception while building the typed "Archive" reference from the path is reported as an
      // invalid reference rather than passed on.
      jarRef = Ref.makeRef("Archive", Ref.getNames(jarName));
    } catch (Exception e) {
      fail(c, DiagnosticCodes.JAVA_JAR_REF_INVALID, new Object[] { jarName });
      return null;
    }
    
    try {
      // Any exception from the summary cache, not only a missing archive, is reported as
      // JAVA_JAR_NOT_FOUND with the given name.
      return ArchiveSummaryCache.getArchiveSummary(jarRef);
    } catch (Exception e) {
      fail(c, DiagnosticCodes.JAVA_JAR_NOT_FOUND, new Object[] { jarName });
      return null;
    }
  }

  /**
   * Resolves the callout's class and method in the archive summary and checks that the method can
   * be called: it must be static and public, and every parameter and the return type must be in
   * the supported sets. The first failing check reports its code and returns null.
   */
  private ArchiveMethodInfo validateMethod(
    ValidationRuleContext c, JavaCalloutObject callout, ArchiveSummary summary) 
    {
    final String classname = callout.getClassName();
    
    if (classname == null || classname.trim().length() == 0) {
      fail(c, DiagnosticCodes.JAVA_CLASS_NOT_SET, new Object[0]);
      return null;
    }
    
    final ArchiveClassInfo classInfo = summary.getClassInfo(classname);
    
    if (classInfo == null) {
      fail(c, DiagnosticCodes.JAVA_CLASS_NOT_FOUND, new Object[] { classname });
      return null;
    }
    
    final String methodName = callout.getMethodName();
    
    if (methodName == null || methodName.trim().length() == 0) {
      fail(c, DiagnosticCodes.JAVA_METHOD_NOT_SET, new Object[0]);
      return null;
    }
    
    // The method is looked up by name alone, so the summary's answer for that name is what gets
    // checked.
    final ArchiveMethodInfo methodInfo = classInfo.getMethodInfo(methodName);
    
    if (methodInfo == null) {
      fail(c, DiagnosticCodes.JAVA_METHOD_NOT_FOUND, new Object[] { methodName });
      return null;
    }
    
    // Static is checked before public, so a method that is neither reports only
    // JAVA_METHOD_NOT_STATIC.
    if (!Modifier.isStatic(methodInfo.getModifiers())) {
      fail(c, DiagnosticCodes.JAVA_METHOD_NOT_STATIC, new Object[] { methodName });
      return null;
    }
    
    if (!Modifier.isPublic(methodInfo.getModifiers())) {
      fail(c, DiagnosticCodes.JAVA_METHOD_NOT_PUBLIC, new Object[] { methodName });
      return null;
    }
    
    // Stops at the first unsupported parameter. For a method (int, java.util.Date) the second
    // parameter fails, and the diagnostic shows the name as produced by getPrettyClassName.
    for (String paramClass : methodInfo.getParameterClassNames()) {
      if (!SUPPORTED_ARG_TYPES.contains(paramClass)) {
        fail(c, DiagnosticCodes.JAVA_ARG_TYPE_NOT_SUPPORTED,
          new Object[] { ArchiveMethodInfo.getPrettyClassName(paramClass) });
        return null;
      }
    }
    
    final String returnType = methodInfo.getReturnClassName();
    
    if (!SUPPORTED_RETURN_TYPES.contains(returnType)) {
      fail(c, DiagnosticCodes.JAVA_RETURN_TYPE_NOT_SUPPORTED,
        new Object[] { ArchiveMethodInfo.getPrettyClassName(returnType) });
      return null;
    }
    
    return methodInfo;
  }
  
  /**
   * Matches the data expressions against the method's parameter count, then validates each
   * expression and the output variable against the stage context.
   */
  private void validateExpressions(
    ValidationRuleContext c, JavaCalloutObject callout, ArchiveMethodInfo method) 
  {
    final List<XmlObject> dataExprs = callout.getDataExprs();
    final String outputVar = callout.getOutputVar();
    
    // A method with two parameters and three expressions reports JAVA_INCOMPATIBLE_ARITY and
    // returns before any single expression is checked.
    if (method.getNumParameters() != dataExprs.size()) {
      fail(c, DiagnosticCodes.JAVA_INCOMPATIBLE_ARITY, new Object[0]);
      return;
    }
    
    final StageContextType stageCtx = ActionUtils.getStageContext(c.getElement());
    final ActionExpressionValidator validator = new ActionExpressionValidator(c, stageCtx);
    
    for (int i = 0; i < dataExprs.size(); i++) {
      // Each expression is given its zero-based position as a label such as "[0]".
      validator.validateDataExpr(dataExprs.get(i), "[" + i + "]");
    }
    
    // For a void method the output variable is passed to assertNull under
    // JAVA_OUTPUT_VAR_WITH_VOID, and the validator is told to ignore output. Any other return type
    // makes the output variable the validator's target.
    if ("void".equals(method.getReturnClassName())) {
      assertNull(c, outputVar, DiagnosticCodes.JAVA_OUTPUT_VAR_WITH_VOID, new Object[0]);
      validator.setIgnoreOutput(true);
    } else {
      validator.setOutputVar(outputVar);
    }
    
    validator.validateVars();
  }

  private void validateServiceAccount(ValidationRuleContext c, JavaCalloutObject callout) {
    final String svcAccName = callout.getSvcAccount();
    
    // Only a null name skips the check. Any other value, blank or not, goes on to building the
    // reference.
    if (svcAccName == null) {
      return;
    }
    
    final Ref svcAccRef;
    
    try {
      svcAccRef = Ref.makeRef("ServiceAccount", Ref.getNames(svcAccName));
    } catch (Exception e) {
      fail(c, DiagnosticCodes.JAVA_SVCACCT_REF_INVALID, new Object[] { svcAccName });
      return;
    }
    
    final ALSBConfigService service = ALSBConfigService.get();
    // The name must build a "ServiceAccount" reference and that reference must exist in the
    // current configuration context. Otherwise one of two distinct diagnostics is reported.
    if (!service.getConfigService().getConfigContext().exists(svcAccRef)) {
      fail(c, DiagnosticCodes.JAVA_SVCACCT_NOT_EXIST, new Object[] { svcAccName });
    }
  }
  
}
