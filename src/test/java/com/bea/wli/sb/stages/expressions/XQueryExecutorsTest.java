/*
 * Compiles XQuery text with ExpressionBuilderImpl against a stage context that binds prefix o to
 * urn:order, then runs the executors over variables held in a map. checkExecutor runs the same
 * checks under both dialects: it checks an XML result, the names of the referenced variables and a
 * Java value result. The other tests cover an unbound variable failing at run time, a syntax error
 * failing at build time, and an int array turned into a sequence of objects.
 */
package com.bea.wli.sb.stages.expressions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.bea.wli.common.xquery.x2004.iterators.TokenIteratorFactory;
import com.bea.wli.sb.stages.StageException;
import com.bea.wli.sb.stages.config.StageContextType;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.apache.xmlbeans.XmlObject;
import org.junit.Test;

/**
 * The XQuery executors of message flows (XQuery 1.0 and the 2004 draft dialect) on the values of
 * variables, with the namespaces of the stage.
 */
public class XQueryExecutorsTest
{
    /**
     * The map is the only source of values: a name missing from it throws ExpressionException with
     * the name in the message, which missingVariableFailsTheExecution checks. A key present with a
     * null value returns null instead of throwing.
     */
    private static ExpressionExecutor.ExecutionContext variables(final Map<String, Object> values)
    {
        return new ExpressionExecutor.ExecutionContext() {
            public Object getVariableValue(String name) throws ExpressionException
            {
                if (!values.containsKey(name))
                {
                    throw new ExpressionException("No variable " + name);
                }
                return values.get(name);
            }
        };
    }

    /**
     * Prefix o must be declared here for o:item in the expressions to resolve against the order
     * document, whose elements are in urn:order.
     */
    private static StageContextType context() throws Exception
    {
        StageContextType c = StageContextType.Factory.newInstance();
        com.bea.wli.sb.stages.config.NsDeclType ns = c.addNewUserNsDecl();
        ns.setPrefix("o");
        ns.setNamespace("urn:order");
        return c;
    }

    private static void checkExecutor(boolean use2004) throws Exception
    {
        ExpressionBuilderImpl builder = new ExpressionBuilderImpl(context(), use2004);
        // Worked values: two o:item elements give n='2', and the prices 2 + 3 = 5 times rate 10
        // give 50, which is what the contains check below expects.
        ExpressionExecutor e = builder.getExecutor("<total n='{count($order/o:item)}'>{sum($order/o:item/@price) * $rate}</total>");
        Map<String, Object> values = new HashMap<String, Object>();
        values.put("order", XmlObject.Factory.parse("<o:order xmlns:o='urn:order'><o:item price='2'/><o:item price='3'/></o:order>"));
        values.put("rate", Integer.valueOf(10));

        XmlObject[] xml = e.executeXmlObject(variables(values));
        assertEquals(1, xml.length);
        assertTrue(xml[0].xmlText(), xml[0].xmlText().contains("<total n=\"2\">50</total>"));
        // Only order and rate are referenced, so two names are expected even though $order appears
        // twice in the expression.
        assertEquals(2, e.getVariableNames().length);

        // Two items plus one gives 3; comparing through String.valueOf keeps the check independent
        // of the Java numeric type the executor returns.
        Object[] java = builder.getExecutor("count($order/o:item) + 1").executeJavaObject(variables(values));
        assertEquals(1, java.length);
        assertEquals("3", String.valueOf(java[0]));
    }

    @Test
    public void xquery10OnVariables() throws Exception
    {
        checkExecutor(false);
    }

    @Test
    public void xquery2004OnVariables() throws Exception
    {
        checkExecutor(true);
    }

    @Test
    public void missingVariableFailsTheExecution() throws Exception
    {
        // $nothing is never put in the empty map, so getExecutor must succeed and the failure must
        // come from the context's lookup during execution.
        ExpressionExecutor e = new ExpressionBuilderImpl(context()).getExecutor("$nothing/o:item");
        try
        {
            e.executeXmlObject(variables(new HashMap<String, Object>()));
            fail("a variable without value");
        }
        catch (ExpressionException ex)
        {
            assertTrue(ex.getMessage(), ex.getMessage().contains("nothing"));
        }
    }

    @Test
    public void invalidExpressionIsRejected() throws Exception
    {
        try
        {
            // The return clause has no expression, so getExecutor itself must throw
            // StageException, before any execution.
            new ExpressionBuilderImpl(context()).getExecutor("for $x in (1,2) return");
            fail("an incomplete expression");
        }
        catch (StageException ex)
        {
            assertTrue(ex.getMessage(), ex.getMessage().startsWith("Invalid expression"));
        }
    }

    @Test
    public void arrayOfPrimitiveValuesBecomesASequence() throws Exception
    {
        // getObjects turns the iterator over the int array back into an Object array, whose
        // Arrays.toString form is [1, 2].
        Object[] values = TokenIteratorFactory.getObjects(TokenIteratorFactory.getTokenIterator(new int[] {1, 2}, null));
        assertEquals("[1, 2]", Arrays.toString(values));
    }
}
