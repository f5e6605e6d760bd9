/*
 * Turns monitoring-statistic alert conditions stored as XML into executable Boolean expression
 * trees, checks that the statistics they reference exist, and renders them as readable text. The
 * public parse re-reads the XML as a MonitoringConditionType, then dispatches on its single
 * top-level expression. Logical nodes recurse through parseTheCondition over their children, and
 * every leaf receives the same aggregation interval. Relational leaves wrap a StatisticExpression
 * whose cluster snapshot and derived metadata are named references resolved at evaluation time.
 * Status leaves are quantified over the servers found in "ServerNames". The formatting methods
 * walk the same XML tree to build the description string.
 */
package com.bea.alsb.alert.sla;

import com.bea.alsb.alert.util.AlertText;
import com.bea.alsb.expression.ConstExpression;
import com.bea.alsb.expression.DereferenceExpression;
import com.bea.alsb.expression.Expression;
import com.bea.alsb.expression.LogicalExpression;
import com.bea.alsb.expression.QualifierExpression;
import com.bea.alsb.expression.RelationalExpression;
import com.bea.alsb.expression.UnboundedReference;
import com.bea.wli.config.Ref;
import com.bea.wli.config.resource.Diagnostic;
import com.bea.wli.config.resource.Diagnostics;
import com.bea.wli.monitoring.StatisticType;
import com.bea.wli.monitoring.alert.BaseConditionType;
import com.bea.wli.monitoring.alert.condition.monitoringstatistic.LogicalExprType;
import com.bea.wli.monitoring.alert.condition.monitoringstatistic.MonCondExprType;
import com.bea.wli.monitoring.alert.condition.monitoringstatistic.MonitoringConditionType;
import com.bea.wli.monitoring.alert.condition.monitoringstatistic.StatusCondExprType;
import com.bea.wli.monitoring.statistics.NonQualifiedStatDescriptor;
import com.bea.wli.monitoring.statistics.collection.Snapshot;
import com.bea.wli.monitoring.statistics.expression.StatisticExpression;
import com.bea.wli.monitoring.statistics.metadata.DerivedStatMetadataTable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SchemaTypeLoader;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.XmlSaxHandler;
import org.apache.xmlbeans.XmlTokenSource;
import org.xml.sax.SAXException;

public class ConditionManager {
    public static final String PATH_SEPARATOR = "/";

    /**
     * These QNames serve as type tags returned by getExprType and compared by identity in
     * formatExpr; the shared namespace also feeds the XPath in validateCondition.
     */
    private static final QName MON_EXPR_QNAME = new QName("http://www.bea.com/wli/monitoring/alert/condition/monitoringstatistic", "monExprType");
    private static final QName STATUS_EXPR_QNAME = new QName("http://www.bea.com/wli/monitoring/alert/condition/monitoringstatistic", "statusExprType");
    private static final QName LOGICAL_EXPR_QNAME = new QName("http://www.bea.com/wli/monitoring/alert/condition/monitoringstatistic", "logicalExprType");

    public static final String PROVIDER_TYPE = "statistics";

    public static String getFormattedDescription(XmlObject conditionConfig, Locale locale) {
        return formatCondition(conditionConfig, locale);
    }

    //
    // use this version of parse function when we want to generate expressions for execution
    //
    public static Expression<Boolean> parse(Ref resourceBoundTo, XmlObject config) throws Exception {
        // Parsing the text form means any XmlObject whose content is a monitoring condition is
        // accepted; malformed XML surfaces as the declared checked exception.
        MonitoringConditionType monCond = MonitoringConditionType.Factory.parse(config.toString());
        return parse(resourceBoundTo, monCond);
    }

    /**
     * The checks run in order (logical, then relational, then status), and the first one set is
     * used; a condition with none of them throws IllegalStateException.
     */
    private static Expression<Boolean> parse(Ref resourceBoundTo, MonitoringConditionType monCond) {
        Expression<Boolean> result = null;
        if (monCond.isSetLogicalExpr()) {
            result = parseLogicalExpression(resourceBoundTo, monCond.getAggregationInterval(), monCond.getLogicalExpr());
        } else if (monCond.isSetMonCondExpr()) {
            result = parseBinaryExpression(resourceBoundTo, monCond.getAggregationInterval(), monCond.getMonCondExpr());
        } else if (monCond.isSetStatusCondExpr()) {
            result = parseStatusExpression(resourceBoundTo, monCond.getAggregationInterval(), monCond.getStatusCondExpr());
        } else {
            throw new IllegalStateException();
        }
        return result;
    }

    /**
     * Dispatches nested children by their XmlBeans runtime type, mirroring the top-level dispatch
     * but without relying on isSet flags.
     */
    private static Expression<Boolean> parseTheCondition(Ref resourceBoundTo, long ai, XmlObject xml) {
        if (xml instanceof LogicalExprType) {
            return parseLogicalExpression(resourceBoundTo, ai, (LogicalExprType) xml);
        } else if (xml instanceof MonCondExprType) {
            return parseBinaryExpression(resourceBoundTo, ai, (MonCondExprType) xml);
        } else if (xml instanceof StatusCondExprType) {
            // Status expression is more than a relational comparison: it compares
            // initial and current status per server, so it is represented within
            // the expression tree
            return parseStatusExpression(resourceBoundTo, ai, (StatusCondExprType) xml);
        } else {
            throw new IllegalStateException();
        }
    }

    private static LogicalExpression parseLogicalExpression(Ref resourceBoundTo, long ai, LogicalExprType logicalExpr) {
        String opstr = logicalExpr.getLogicalOperator();
        LogicalExpression.Operator op = null;
        // Operators are matched ignoring case; the child count is not checked here, so
        // LogicalExpression receives whatever children the XML holds, in document order.
        if ("or".equalsIgnoreCase(opstr)) {
            op = LogicalExpression.Operator.Or;
        } else if ("and".equalsIgnoreCase(opstr)) {
            op = LogicalExpression.Operator.And;
        } else if ("not".equalsIgnoreCase(opstr)) {
            op = LogicalExpression.Operator.Not;
        } else {
            throw new IllegalStateException("Unrecognized logical operator : " + opstr);
        }

        List<Expression<Boolean>> childExpressions = new ArrayList<Expression<Boolean>>();
        XmlObject[] children = getChildren(logicalExpr);
        for (XmlObject child : children) {
            childExpressions.add(parseTheCondition(resourceBoundTo, ai, child));
        }
        return new LogicalExpression(op, childExpressions);
    }

    private static RelationalExpression parseBinaryExpression(Ref resourceBoundTo, long ai, MonCondExprType binaryExpr) {

        String opstr = binaryExpr.getOperator();
        RelationalExpression.Operator op = null;

        if ("=".equalsIgnoreCase(opstr)) {
            op = RelationalExpression.Operator.Equal;
        } else if ("!=".equalsIgnoreCase(opstr)) {
            op = RelationalExpression.Operator.NotEqual;
        } else if (">".equalsIgnoreCase(opstr)) {
            op = RelationalExpression.Operator.GreaterThan;
        } else if ("<".equalsIgnoreCase(opstr)) {
            op = RelationalExpression.Operator.LessThan;
        } else if (">=".equalsIgnoreCase(opstr)) {
            op = RelationalExpression.Operator.GreaterThanOrEqual;
        } else if ("<=".equalsIgnoreCase(opstr)) {
            op = RelationalExpression.Operator.LessThanOrEqual;
        } else {
            throw new IllegalStateException("Unrecognized relational operator : " + opstr);
        }

        String rhs = binaryExpr.getRhs();
        // The right-hand side must be a decimal long, for example "500" becomes 500L; anything
        // else throws NumberFormatException.
        long value = Long.parseLong(rhs);
        Expression<Long> rhsExp = new ConstExpression<Long>(value);

        String lhs = binaryExpr.getLhs();

        String funcstr = binaryExpr.getFunction();
        StatisticExpression.StatFunction func = null;
        // Maps the XML function name to a statistic function; for example "average" selects Avg,
        // and an unknown name throws IllegalStateException.
        if ("count".equalsIgnoreCase(funcstr)) {
            func = StatisticExpression.StatFunction.Count;
        } else if ("average".equalsIgnoreCase(funcstr)) {
            func = StatisticExpression.StatFunction.Avg;
        } else if ("min".equalsIgnoreCase(funcstr)) {
            func = StatisticExpression.StatFunction.Min;
        } else if ("max".equalsIgnoreCase(funcstr)) {
            func = StatisticExpression.StatFunction.Max;
        } else if ("sum".equalsIgnoreCase(funcstr)) {
            func = StatisticExpression.StatFunction.Sum;
        } else {
            throw new IllegalStateException("Unrecognized statistics function : " + funcstr);
        }

        //TODO: magic strings
        Expression<Snapshot.ClusterSnapshot> clusterSnapshotExp = new DereferenceExpression<Snapshot.ClusterSnapshot>(new UnboundedReference<Snapshot.ClusterSnapshot>("ClusterSnapshot"));
        // Like the cluster snapshot reference above, this is an unbound reference looked up by
        // name when the tree is evaluated, so one parsed tree can run against each new snapshot.
        Expression<DerivedStatMetadataTable> dmtExp = new DereferenceExpression<DerivedStatMetadataTable>(new UnboundedReference<DerivedStatMetadataTable>("DerivedStatMD"));
        // The relational form supplies a null server name constant, whereas the status form binds
        // a per-server variable.
        Expression<String> serverNameExp = new ConstExpression<String>(null);
        Expression<Ref> resourceRefExp = new ConstExpression<Ref>(resourceBoundTo);
        // Converts the path-style left-hand side into the dotted stat name that the statistic
        // expression looks up.
        Expression<String> statNameExp = new ConstExpression<String>(recoverStatName(resourceBoundTo, lhs));
        Expression<Long> aiExp = new ConstExpression<Long>(ai);
        StatisticExpression statExp = new StatisticExpression(func, clusterSnapshotExp, dmtExp, serverNameExp, resourceRefExp, statNameExp, aiExp);

        return new RelationalExpression(op, statExp, rhsExp);
    }

    private static Expression<Boolean> parseStatusExpression(Ref resourceBoundTo, long ai, StatusCondExprType statusExprType) {
        final String statName = recoverStatName(resourceBoundTo, statusExprType.getLhs());
        // Unpacks the XML fields so that the public overload can also build status conditions from
        // plain strings.
        return parseStatusExpression(resourceBoundTo, statName, ai, statusExprType.getOperator(), statusExprType.getRhs1(), statusExprType.getRhs2(), statusExprType.getEvaluateOnAllServers());
    }

    public static Expression<Boolean> parseStatusExpression(Ref resourceBoundTo, String statName, long ai, String operator, String rhs1, String rhs2, boolean evalOnAllServer) {
        // The anonymous reference's id is handed to the qualifier below, which binds it to each
        // server name in turn; the current and initial status expressions share serverNameExp, so
        // both read the same server on each pass.
        UnboundedReference<String> serverRef = new UnboundedReference<String>();
        DereferenceExpression<String> serverNameExp = new DereferenceExpression<String>(serverRef);
        Expression<Snapshot.ClusterSnapshot> csExp = new DereferenceExpression<Snapshot.ClusterSnapshot>(new UnboundedReference<Snapshot.ClusterSnapshot>("ClusterSnapshot"));
        Expression<DerivedStatMetadataTable> dmtExp = new DereferenceExpression<DerivedStatMetadataTable>(new UnboundedReference<DerivedStatMetadataTable>("DerivedStatMD"));
        Expression<Ref> resourceRefExp = new ConstExpression<Ref>(resourceBoundTo);
        Expression<String> statNameExp = new ConstExpression<String>(statName);
        Expression<Long> aiExp = new ConstExpression<Long>(ai);
        Expression<Long> currentStatExp = new StatisticExpression(StatisticExpression.StatFunction.CurrentStatus, csExp, dmtExp, serverNameExp, resourceRefExp, statNameExp, aiExp);
        Expression<Long> initialStatExp = new StatisticExpression(StatisticExpression.StatFunction.InitialStatus, csExp, dmtExp, serverNameExp, resourceRefExp, statNameExp, aiExp);
        // Used only when a non-transition condition names "*": the test becomes current status !=
        // -1.
        ConstExpression<Long> minus1 = new ConstExpression<Long>(-1L);
        Expression<Boolean> statusComparisonExp = null;

        //
        // Build the per-server status comparison; "*" stands for any status.
        // Operator "T" means a transition from rhs1 to rhs2, otherwise the
        // current status is compared with rhs1.
        //
        if (!operator.equalsIgnoreCase("T")) {
            statusComparisonExp = rhs1.equals("*") ? new RelationalExpression(RelationalExpression.Operator.NotEqual, currentStatExp, minus1)
                                  : new RelationalExpression(RelationalExpression.Operator.Equal, currentStatExp, new ConstExpression<Long>(Long.parseLong(rhs1)));
        } else {
            if (rhs1.equals("*") && rhs2.equals("*")) {
                // "*" to "*" is true whenever the initial and current status differ on a server.
                statusComparisonExp = new RelationalExpression(RelationalExpression.Operator.NotEqual, initialStatExp, currentStatExp);
            } else if (rhs1.equals("*") && !rhs2.equals("*")) {
                // "*" to X: with rhs2 "2", the test is true when the initial status is not 2 and
                // the current status is 2.
                ConstExpression<Long> statusExp = new ConstExpression<Long>(Long.parseLong(rhs2));
                Expression<Boolean> fromExp = new RelationalExpression(RelationalExpression.Operator.NotEqual, initialStatExp, statusExp);
                Expression<Boolean> toExp = new RelationalExpression(RelationalExpression.Operator.Equal, currentStatExp, statusExp);
                statusComparisonExp = new LogicalExpression(LogicalExpression.Operator.And, Arrays.asList(fromExp, toExp));
            } else if (!rhs1.equals("*") && rhs2.equals("*")) {
                // X to "*": true when the initial status was X and the current status is anything
                // else.
                ConstExpression<Long> statusExp = new ConstExpression<Long>(Long.parseLong(rhs1));
                Expression<Boolean> fromExp = new RelationalExpression(RelationalExpression.Operator.Equal, initialStatExp, statusExp);
                Expression<Boolean> toExp = new RelationalExpression(RelationalExpression.Operator.NotEqual, currentStatExp, statusExp);
                statusComparisonExp = new LogicalExpression(LogicalExpression.Operator.And, Arrays.asList(fromExp, toExp));
            } else {
                // X to Y: both ends must match exactly; non-numeric values throw
                // NumberFormatException while the tree is being built.
                Expression<Boolean> fromExp = new RelationalExpression(RelationalExpression.Operator.Equal, initialStatExp, new ConstExpression<Long>(Long.parseLong(rhs1)));
                Expression<Boolean> toExp = new RelationalExpression(RelationalExpression.Operator.Equal, currentStatExp, new ConstExpression<Long>(Long.parseLong(rhs2)));
                statusComparisonExp = new LogicalExpression(LogicalExpression.Operator.And, Arrays.asList(fromExp, toExp));
            }
        }

        // evalOnAllServer requires the comparison to hold on every server; otherwise one server
        // suffices.
        QualifierExpression.Operator qualOp = evalOnAllServer ? QualifierExpression.Operator.ForAll : QualifierExpression.Operator.ForSome;
        // The server list is another named reference, so the quantifier iterates over whatever
        // servers the evaluation context supplies.
        DereferenceExpression<Collection<String>> serverNamesExpression = new DereferenceExpression<Collection<String>>("ServerNames");
        QualifierExpression<String> qualExp = new QualifierExpression(qualOp, serverRef.getId(), serverNamesExpression, statusComparisonExp);
        return qualExp;
    }

    /**
     * Recovers the dotted stat name from a combined stat path
     */
    private static String recoverStatName(Ref ref, String combinedStatName) {
        // With parent global name P and combined name P/svc/a/b, the substring after "P/" is
        // svc/a/b; the first token (the local name) is dropped and the rest are joined as a.b, the
        // reverse of the path built in validateCondition. At least two tokens are required, or
        // tokens[1] throws.
        String resourceDomain = ref.getParentRef().getGlobalName();
        String localNamePlusStatName = combinedStatName.substring(
            combinedStatName.indexOf(resourceDomain) + resourceDomain.length() + 1);
        String[] tokens = localNamePlusStatName.split(PATH_SEPARATOR);
        StringBuilder s = new StringBuilder(tokens[1]);
        for ( int i = 2; i < tokens.length; i++ ) {
            s.append(".").append(tokens[i]);
        }
        String pureStatName = s.toString();
        return pureStatName;
    }

    /**
     * Checks that every monitoring condition variable refers to an available statistic.
     */
    public static void validateCondition(Ref serviceRef, XmlObject conditionConfig, Diagnostics diags,
        StringBuffer errorStr, Collection<NonQualifiedStatDescriptor> sds) {
        // Builds the same path shape that conditions store: with parent P, local name svc and stat
        // a.b, the available path is P/svc/a/b.
        String statPathPrefix = serviceRef.getParentRef().getGlobalName() + PATH_SEPARATOR + serviceRef.getLocalName();
        HashSet<String> availablePaths = new HashSet<String>();
        for ( NonQualifiedStatDescriptor sd : sds ) {
            String statName = sd.getStatName();
            String statPathOldStyle = statPathPrefix + PATH_SEPARATOR + statName.replace(".", PATH_SEPARATOR);
            availablePaths.add(statPathOldStyle);
        }
        try {
            // Selects every relational expression at any depth; status expressions are not checked
            // here.
            XmlObject[] paths = conditionConfig.selectPath("declare namespace mon='" + MON_EXPR_QNAME.getNamespaceURI() + "' .//mon:monCondExpr");
            for ( XmlObject obj : paths ) {
                // Each matched node is streamed through a SAX handler to obtain a typed
                // MonCondExprType, since selectPath results are not guaranteed to carry that type.
                MonCondExprType monExpr = (MonCondExprType) ConditionManager.parse(obj, MonCondExprType.type.getTypeSystem(),
                    MonCondExprType.type, null, null);
                if (!availablePaths.contains(monExpr.getLhs())) {
                    // When diagnostics are supplied, each missing variable becomes its own
                    // cannot-commit entry; otherwise names accumulate in errorStr, with the
                    // message once at the start, then names separated by ", " (for example,
                    // missing X and Y give the message followed by " X, Y").
                    if(diags != null) {
                        diags.add(Diagnostic.mkCannotCommit(0, "", AlertText.CONDITION_VARIABLE_DOES_NOT_EXIST.getAppend(Locale.getDefault(), "", monExpr.getLhsDisplayName()), null));
                    }
                    else {
                        if(errorStr.length() == 0) {
                            errorStr.append(AlertText.CONDITION_VARIABLE_DOES_NOT_EXIST.getAppend(Locale.getDefault(), "", ""));
                        }
                        else {
                            errorStr.append(",");
                        }
                        errorStr.append(" ");
                        errorStr.append(monExpr.getLhsDisplayName());
                    }
                }
            }
        } catch ( RuntimeException e ) {
            throw e;
        } catch ( XmlException e ) {
            throw new RuntimeException(e);
        } catch ( Exception e ) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Returns an empty string when every referenced statistic exists.
     */
    public static String validateCondition(Ref serviceRef, XmlObject conditionConfig, Collection<NonQualifiedStatDescriptor> resourceStats) {
        StringBuffer errorStr = new StringBuffer();
        validateCondition(serviceRef, conditionConfig, null, errorStr, resourceStats);
        return errorStr.toString();
    }

    /**
     * A BaseConditionType is unwrapped through its config, a MonitoringConditionType is re-parsed
     * from its text, and any other input yields an empty string.
     */
    private static String formatCondition(XmlObject xml, Locale locale) {
        if (xml instanceof BaseConditionType) {
            BaseConditionType btype = (BaseConditionType) xml;
            MonitoringConditionType monCond = null;
            try {
                monCond = MonitoringConditionType.Factory.parse(btype.getConfig().toString());
            } catch ( XmlException e ) {
                //ignore.
            }
            // Top-level children are appended one after another with no separator.
            StringBuffer buf = new StringBuffer();
            XmlObject[] children = getChildren(monCond);
            for (XmlObject child : children) {
                formatExpr(child, buf, locale);
            }
            return buf.toString();
        } else if (xml instanceof MonitoringConditionType) {
            StringBuffer buf = new StringBuffer();
            MonitoringConditionType config = null;
            try {
                config = MonitoringConditionType.Factory.parse(xml.toString());
            } catch ( XmlException e ) {
                //ignore
            }
            XmlObject[] children = getChildren(config);
            for (XmlObject child : children) {
                formatExpr(child, buf, locale);
            }
            return buf.toString();
        }
        return "";
    }

    private static void formatExpr(XmlObject xml, StringBuffer strbuf, Locale locale) {
        // Expressions of an unrecognized type yield a null tag and are skipped without output.
        QName qname = getExprType(xml);

        if (qname == STATUS_EXPR_QNAME) {
            formatStatusExpr((StatusCondExprType) xml, strbuf, locale);
        } else if (qname == MON_EXPR_QNAME) {
            formatMonExpr((MonCondExprType) xml, strbuf, locale);
        } else if (qname == LOGICAL_EXPR_QNAME) {
            formatLogicalExpr((LogicalExprType) xml, strbuf, locale);
        }
    }

    private static QName getExprType(XmlObject obj) {
        if ( obj instanceof StatusCondExprType ) {
            return STATUS_EXPR_QNAME;
        } else if ( obj instanceof MonCondExprType ) {
            return MON_EXPR_QNAME;
        } else if ( obj instanceof LogicalExprType ) {
            return LOGICAL_EXPR_QNAME;
        }
        return null;
    }

    private static void formatMonExpr(MonCondExprType xml, StringBuffer buf, Locale locale) {
        // The function name is prefixed, and "msecs" appended, unless the function equals COUNT's
        // string form ignoring case: function average, lhs Response Time, operator >, rhs 500
        // gives "average Response Time > 500" plus the localized msecs label, while a count
        // condition gives just "Errors > 5".
        if (xml.getFunction() != null && !xml.getFunction().equalsIgnoreCase(StatisticType.COUNT.toString())) {
            buf.append(xml.getFunction());
            buf.append(' ');
        }

        buf.append(xml.getLhsDisplayName());
        buf.append(' ');
        buf.append(xml.getOperator());
        buf.append(' ');
        buf.append(xml.getRhs());

        // for count type let's not add "msecs"
        if (xml.getFunction() != null && !xml.getFunction().equalsIgnoreCase(StatisticType.COUNT.toString())) {
            buf.append(' ');
            buf.append(AlertText.MSECS.get(locale));
        }
    }

    private static void formatStatusExpr(StatusCondExprType xml, StringBuffer buf, Locale locale) {
        buf.append(xml.getLhsDisplayName());
        buf.append(' ');

        // A "T" operator reads as a change from rhs1 to rhs2 using localized labels; any other
        // operator is printed as-is before rhs1.
        if (xml.getOperator().equalsIgnoreCase("T")) {
            buf.append(AlertText.CHANGE_FROM.get(locale));
            buf.append(' ');
            buf.append(xml.getRhs1DisplayName());
            buf.append(' ').append(AlertText.TO_LABEL.get(locale));
            buf.append(xml.getRhs2DisplayName());
        } else {
            buf.append(xml.getOperator());
            buf.append(' ');
            buf.append(xml.getRhs1DisplayName());
        }
    }

    private static void formatLogicalExpr(LogicalExprType xml, StringBuffer buf, Locale locale) {
        String logicalOperator = xml.getLogicalOperator();
        XmlObject[] children = getChildren(xml);
        // Children are wrapped in parentheses with the raw logical operator between them, for
        // example (A and B); nesting recurses through formatExpr.
        buf.append("(");
        for (int i = 0; i < children.length; ++i) {
            formatExpr(children[i], buf, locale);
            if (i < (children.length - 1)) {
                buf.append(' ');
                buf.append(logicalOperator);
                buf.append(' ');
            }
        }
        buf.append(")");
    }

    public static XmlObject[] getChildren(XmlObject parent) {
        // Returns the direct element children in document order, whatever their namespace.
        return parent.selectPath("./*");
    }

    public static XmlObject parse(XmlTokenSource xmlObj, SchemaTypeLoader schemaLoader, SchemaType schemaType, XmlOptions loadOptions, XmlOptions saveOptions) throws SAXException, XmlException {
        // Converts an XML token source into an instance of the requested schema type by replaying
        // it as SAX events into the loader's handler; load and save options may be null, as
        // validateCondition passes them.
        XmlSaxHandler handler = schemaLoader.newXmlSaxHandler(schemaType, loadOptions);
        xmlObj.save(handler.getContentHandler(), handler.getLexicalHandler(), saveOptions);
        return handler.getObject();
    }
}
