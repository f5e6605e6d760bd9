/*
 * Walks a parsed Jaxen XPath tree and, in step with it, consumes the token list produced by lexing
 * the same expression text, so each AST node it creates carries the tokens that spell it. build
 * lexes the text, resets the shared cursor _position, and recurses through buildExpr, which
 * dispatches on the Jaxen node class to one builder per construct. Each builder calls match in the
 * order its tokens appear in the text, so the recursion order must mirror the source. A token of
 * the wrong type throws, and build turns any exception into a null result.
 */
package com.bea.alsb.bpel.xpath10.ui.compiler.ast;

import com.bea.alsb.bpel.xpath10.ui.compiler.tokens.XPath10LexerHelper;
import com.bea.alsb.bpel.xpath10.ui.compiler.tokens.XPath10TokenTypes;
import com.bea.wli.ide.compiler.core.ILangToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jaxen.expr.AllNodeStep;
import org.jaxen.expr.BinaryExpr;
import org.jaxen.expr.CommentNodeStep;
import org.jaxen.expr.Expr;
import org.jaxen.expr.FilterExpr;
import org.jaxen.expr.FunctionCallExpr;
import org.jaxen.expr.LiteralExpr;
import org.jaxen.expr.LocationPath;
import org.jaxen.expr.NameStep;
import org.jaxen.expr.NumberExpr;
import org.jaxen.expr.PathExpr;
import org.jaxen.expr.Predicate;
import org.jaxen.expr.ProcessingInstructionNodeStep;
import org.jaxen.expr.Step;
import org.jaxen.expr.TextNodeStep;
import org.jaxen.expr.UnaryExpr;
import org.jaxen.expr.VariableReferenceExpr;
import org.jaxen.expr.XPathExpr;

/**
 * Builds the XPath 1.0 AST from a Jaxen XPath tree.
 */
public class XPath10AstBuilder implements XPath10TokenTypes
{
	/**
	 * Tokens of the expression being built, which build requires to end with a token of type -1;
	 * replaced on each call to build.
	 */
	protected List<? extends ILangToken> _tokens;
	
	/**
	 * Index of the next token to consume; match advances it, and buildExpr may rewind it.
	 */
	protected int _position;
	
	// Maps Jaxen operator names to lexer token types
	protected static Map<String, Integer> BINARY_OP_CODES;
	
	/**
	 * Keys are the operator strings Jaxen's BinaryExpr.getOperator returns. For an operator absent
	 * from the map the lookup gives null, and unboxing it for match throws, which build catches.
	 */
	static
	{
		BINARY_OP_CODES = new HashMap<String, Integer>();
		BINARY_OP_CODES.put("or", 28);
		BINARY_OP_CODES.put("and", 27);
		BINARY_OP_CODES.put("=", 1);
		BINARY_OP_CODES.put("!=", 2);
		BINARY_OP_CODES.put(">", 5);
		BINARY_OP_CODES.put(">=", 6);
		BINARY_OP_CODES.put("<", 3);
		BINARY_OP_CODES.put("<=", 4);
		BINARY_OP_CODES.put("+", 7);
		BINARY_OP_CODES.put("-", 8);
		BINARY_OP_CODES.put("*", 9);
		BINARY_OP_CODES.put("div", 11);
		BINARY_OP_CODES.put("mod", 10);
		BINARY_OP_CODES.put("|", 18);
	}
	
	/**
	 * Returns null when lexing yields no tokens, when the last token is not of type -1, or when
	 * any builder throws. The tree must come from the same expression text, because token matching
	 * assumes it. Each call resets the shared fields, so one instance cannot build two expressions
	 * at once.
	 */
	public XPAstBaseNode build(String expression_, XPathExpr tree_)
	{
    	// The double cast converts the lexer's list to the token-typed list without checking
    	// element types.
    	_tokens = (List<? extends ILangToken>) (List) XPath10LexerHelper.lex(expression_, 0, true);
    	if (_tokens.isEmpty() || _tokens.get(_tokens.size() - 1).getType() != -1)
    	{
    		return null;
    	}
    	_position = 0;
    	
    	try
    	{
    		return buildExpr(tree_.getRootExpr());
    	}
    	catch (Exception e)
    	{
    		e.printStackTrace();
    		return null;
    	}
	}
	
	protected XPAstBaseNode buildExpr(Expr expr_)
	{
		// The Jaxen tree keeps no grouping parentheses, so a leading 23 is first tried as a group
		// around the same expression; if that fails, the group belongs to a leading operand and
		// the cursor is restored.
		if (peek(0) == 23)
		{
			// Saved so that a failed group attempt can rewind the cursor.
			int start = _position;
			try
			{
				match(23);
				// The same Jaxen node is rebuilt inside the group, so ((a)) peels one group per
				// recursion.
				XPAstBaseNode inner = buildExpr(expr_);
				match(24);
				return inner;
			}
			catch (RuntimeException e)
			{
				// Example (a)+b: the group attempt builds the whole sum inside the group, reaches
				// 24 where 7 is expected and throws. After the rewind, buildBinaryExpr builds its
				// lhs, which sees the 23 again and succeeds as (a).
				_position = start;
			}
		}
		if (expr_ instanceof BinaryExpr)
		{
			return buildBinaryExpr((BinaryExpr)expr_);
		}
		else if (expr_ instanceof UnaryExpr)
		{
			return buildUnaryExpr((UnaryExpr)expr_);
		}
		else if (expr_ instanceof PathExpr)
		{
			return buildPathExpr((PathExpr)expr_);
		}
		else if (expr_ instanceof FilterExpr)
		{
			return buildFilteredExpr((FilterExpr)expr_);
		}
		else if (expr_ instanceof LiteralExpr)
		{
			return buildLiteralExpr((LiteralExpr)expr_);
		}
		else if (expr_ instanceof NumberExpr)
		{
			return buildNumberExpr((NumberExpr)expr_);
		}
		else if (expr_ instanceof VariableReferenceExpr)
		{
			return buildVariableReferenceExpr((VariableReferenceExpr)expr_);
		}
		else if (expr_ instanceof FunctionCallExpr)
		{
			return buildFunctionCallExpr((FunctionCallExpr)expr_);
		}
		else if (expr_ instanceof LocationPath)
		{
			return buildLocationPath((LocationPath)expr_);
		}
		else
		{
			// The exception propagates to build, which returns null.
			throw new IllegalStateException("Unknown expression: " + expr_.getClass().getName());
		}
	}
	
	/**
	 * Consumes the lhs tokens, then the operator token, then the rhs, in infix order. The node
	 * stores the operator string, not its token.
	 */
	protected XPAstBinaryExpr buildBinaryExpr(BinaryExpr expr_)
	{
		XPAstBaseNode lhs = buildExpr(expr_.getLHS());
		match(BINARY_OP_CODES.get(expr_.getOperator()));
		XPAstBaseNode rhs = buildExpr(expr_.getRHS());
		return new XPAstBinaryExpr(lhs, rhs, expr_.getOperator());
	}
	
	protected XPAstUnaryExpr buildUnaryExpr(UnaryExpr expr_)
	{
		// Only token type 8 is accepted, the type the map gives "-".
		ILangToken op = match(8);
		XPAstBaseNode operand = buildExpr(expr_.getExpr());
		return new XPAstUnaryExpr(op, operand);
	}
	
	/**
	 * Either part may be null. The filter is built first because its tokens come before the
	 * path's.
	 */
	protected XPAstBaseNode buildPathExpr(PathExpr expr_)
	{
		XPAstBaseNode filter = null;
		XPAstLocationPathExpr path = null;
		if (expr_.getFilterExpr() != null)
		{
			filter = buildExpr(expr_.getFilterExpr());
		}
		if (expr_.getLocationPath() != null)
		{
			path = buildLocationPath(expr_.getLocationPath());
		}
		return new XPAstPathExpr(filter, path);
	}
	
	protected XPAstFilterExpr buildFilteredExpr(FilterExpr expr_)
	{
		ILangToken lparen;
		ILangToken rparen;
		XPAstBaseNode inner;
		
		// When the inner expression is not introduced by a 23 token, its own first and last tokens
		// become the node's bounds.
		if (peek(0) == 23)
		{
			lparen = match(23);
			inner = buildExpr(expr_.getExpr());
			rparen = match(24);
		}
		else
		{
			inner = buildExpr(expr_.getExpr());
			lparen = inner.getFirstToken();
			rparen = inner.getLastToken();
		}
		
		List<XPAstPredicateExpr> preds = buildPredicates(expr_.getPredicates());
		if (!preds.isEmpty())
		{
			// Predicates move the node's end to the last predicate's closing token.
			rparen = preds.get(preds.size() - 1).getLastToken();
		}		
		
		return new XPAstFilterExpr(lparen, rparen, inner, preds);
	}
	
	/**
	 * Each predicate consumes a 21 token, its expression, then a 22 token. An empty input list
	 * consumes nothing.
	 */
	protected List<XPAstPredicateExpr> buildPredicates(List<Predicate> predExprs_)
	{
		List<XPAstPredicateExpr> result = new ArrayList<XPAstPredicateExpr>(predExprs_.size());
		
		for (Predicate expr : predExprs_)
		{
			ILangToken lbracket = match(21);
			XPAstBaseNode expr_ = buildExpr(expr.getExpr());
			ILangToken rbracket = match(22);
			result.add(new XPAstPredicateExpr(lbracket, rbracket, expr_));
		}
		
		return result;
	}
	
	protected XPAstLiteralExpr buildLiteralExpr(LiteralExpr expr_)
	{
		ILangToken literal = match(26);
		return new XPAstLiteralExpr(literal, expr_.getLiteral());
	}
	
	protected XPAstNumberExpr buildNumberExpr(NumberExpr expr_)
	{
		ILangToken number = match(29);
		return new XPAstNumberExpr(number, expr_.getNumber());
	}
	
	protected XPAstVariableExpr buildVariableReferenceExpr(VariableReferenceExpr expr_)
	{
		String prefix = expr_.getPrefix();
		String localName = expr_.getVariableName();
		
		// Token order is 25, then either a single 16 or, with a non-empty prefix, 16, 19, 16. The
		// last 16 is kept as uri, so for a prefixed variable it is the local-name token.
		ILangToken dollar = match(25);
		if (prefix != null && prefix.length() > 0)
		{
			match(16);
			match(19);
		}
		ILangToken uri = match(16);
		
		return new XPAstVariableExpr(dollar, uri, prefix, localName);
	}
	
	protected XPAstFunctionCallExpr buildFunctionCallExpr(FunctionCallExpr expr_)
	{
		String prefix = expr_.getPrefix();
		String localName = expr_.getFunctionName();
		List<Expr> params = expr_.getParameters();
		
		// Here the first 16 token is kept as uri, so with a prefix it is the prefix token, unlike
		// in buildVariableReferenceExpr.
		ILangToken uri = match(16);
		if (prefix != null && prefix.length() > 0)
		{
			match(19);
			match(16);
		}
		
		match(23);
		
		List<XPAstBaseNode> paramNodes = new ArrayList<XPAstBaseNode>(params.size());
		// Each parameter after the first is preceded by a 30 token; with no parameters, 23 is
		// followed directly by 24.
		for (int i = 0; i < params.size(); i++)
		{
			if (i > 0)
			{
				match(30);
			}
			paramNodes.add(buildExpr(params.get(i)));
		}
		
		ILangToken rparen = match(24);
		
		return new XPAstFunctionCallExpr(uri, rparen, prefix, localName, paramNodes);
	}
	
	protected XPAstLocationPathExpr buildLocationPath(LocationPath expr_)
	{
		ILangToken absSlash = null;
		
		// The leading 12 token becomes the path's start. A later 12 before each step is consumed
		// in buildSteps.
		if (peek(0) == 12)
		{
			absSlash = match(12);
		}
		
		List<XPAstStepExpr> steps = buildSteps(expr_.getSteps());
		
		// Without a leading 12 token the path needs at least one step; an empty step list throws
		// here, and build returns null.
		ILangToken first = absSlash != null ? absSlash : steps.get(0).getFirstToken();
		// A path that has a leading 12 token and no steps uses that token as both bounds.
		ILangToken last = steps.isEmpty() ? first : steps.get(steps.size() - 1).getLastToken();
		
		return new XPAstLocationPathExpr(first, last, expr_.isAbsolute(), steps);
	}
	
	protected List<XPAstStepExpr> buildSteps(List<Step> steps_)
	{
		List<XPAstStepExpr> result = new ArrayList<XPAstStepExpr>(steps_.size());
		
		XPAstStepExpr exprStep;
		
		for (Step step : steps_)
		{
			// A 12 token before a step is consumed but not stored in the step.
			if (peek(0) == 12)
			{
				match(12);
			}
			
			if (step instanceof NameStep)
			{
				exprStep = buildNameStep((NameStep)step);
			}
			else if (step instanceof AllNodeStep)
			{
				exprStep = buildAllNodeStep((AllNodeStep)step);
			}
			else if (step instanceof TextNodeStep)
			{
				exprStep = buildTextNodeStep((TextNodeStep)step);
			}
			else if (step instanceof CommentNodeStep)
			{
				exprStep = buildCommentNodeStep((CommentNodeStep)step);
			}
			else if (step instanceof ProcessingInstructionNodeStep)
			{
				exprStep = buildPINodeStep((ProcessingInstructionNodeStep)step);
			}
			else
			{
				throw new IllegalStateException("Unknown step: " + step.getClass().getName());
			}
			
			result.add(exprStep);
		}
		
		return result;
	}
	
	protected XPAstStepExpr buildAllNodeStep(AllNodeStep step_)
	{
		// With a 16 token next, the step is parsed as a node test with 23 and 24 tokens. Otherwise
		// one token of any type is taken, followed by predicates. Both paths record test type 2.
		if (peek(0) == 16)
		{
			return buildNodeTestStep(step_, 2);
		}
		else
		{
			// -1 accepts any token type
			ILangToken star = match(-1);
			List<XPAstPredicateExpr> preds = buildPredicates(step_.getPredicates());
			ILangToken last = preds.isEmpty() ? star : preds.get(preds.size() - 1).getLastToken();
			return new XPAstStepExpr(star, last, 2, step_.getAxis(), preds);
		}
	}
	
	protected XPAstStepExpr buildCommentNodeStep(CommentNodeStep step_)
	{
		return buildNodeTestStep(step_, 0);
	}
	
	protected XPAstStepExpr buildTextNodeStep(TextNodeStep step_)
	{
		return buildNodeTestStep(step_, 4);
	}
	
	/**
	 * Expects 16, an optional 20 and 16, then 23 and 24. When 20 follows, the first token, not the
	 * second 16, remains the step's start.
	 */
	protected XPAstStepExpr buildNodeTestStep(Step step_, int testType_)
	{
		ILangToken first = match(16);
		ILangToken last;
		
		if (peek(0) == 20)
		{
			match(20);
			match(16);
		}
		
		match(23);
		
		last = match(24);
		
		List<XPAstPredicateExpr> preds = buildPredicates(step_.getPredicates());
		
		if (!preds.isEmpty())
		{
			last = preds.get(preds.size() - 1).getLastToken();
		}
		
		return new XPAstStepExpr(first, last, testType_, step_.getAxis(), preds);
	}
	
	protected XPAstStepExpr buildPINodeStep(ProcessingInstructionNodeStep step_)
	{		
		ILangToken first = match(16);
		ILangToken last;
		
		if (peek(0) == 20)
		{
			match(20);
			match(16);
		}
		
		match(23);
		
		String lexeme = null;
		
		// An optional 26 token between 23 and 24 supplies the lexeme stored on the step; without
		// it, lexeme stays null.
		if (peek(0) == 26)
		{
			lexeme = match(26).getLexeme();
		}
		
		last = match(24);
		
		List<XPAstPredicateExpr> preds = buildPredicates(step_.getPredicates());
		
		if (!preds.isEmpty())
		{
			last = preds.get(preds.size() - 1).getLastToken();
		}
		
		return new XPAstStepExpr(first, last, 3, step_.getAxis(), preds, lexeme);
	}
	
	protected XPAstStepExpr buildNameStep(NameStep step_)
	{
		ILangToken lexAxes = null;
		String prefix = null;
		String lexeme = null;
		ILangToken prefixToken = null;
		
		// The step's start token is chosen in this order: a 17 token, else a 16 followed by 20,
		// else a prefix 16 followed by 19, else the name token.
		if (peek(0) == 17)
		{
			lexAxes = match(17);
		}
		else if (peek(1) == 20)
		{
			lexAxes = match(16);
			match(20);
		}
		
		// peek(1) looks past the current token, so a 16 is read as a prefix only when a 19 follows
		// it.
		if (peek(1) == 19)
		{
			prefixToken = match(16);
			prefix = prefixToken.getLexeme();
			match(19);
			if (lexAxes == null)
			{
				lexAxes = prefixToken;
			}
		}
		
		ILangToken nameToken;
		
		// The name is a 9 token, the type the map gives "*", or else a 16 token.
		if (peek(0) == 9)
		{
			nameToken = match(9);
		}
		else
		{
			nameToken = match(16);
		}
		
		lexeme = nameToken.getLexeme();
		
		if (lexAxes == null)
		{
			lexAxes = nameToken;
		}
		
		List<XPAstPredicateExpr> preds = buildPredicates(step_.getPredicates());
		
		ILangToken last = nameToken;
		if (!preds.isEmpty())
		{
			last = preds.get(preds.size() - 1).getLastToken();
		}
		
		return new XPAstStepExpr(
				lexAxes,
				last,
				1,
				step_.getAxis(),
				preds,
				prefix,
				lexeme);
	}
	
	protected ILangToken match(int tokenType_)
	{
		// Advances the cursor before checking, so after a mismatch it already points past the bad
		// token; buildExpr restores a saved position when it retries. Reading past the end makes
		// the list get throw.
		ILangToken token = _tokens.get(_position++);
		if (tokenType_ != -1 && token.getType() != tokenType_)
		{
			throw new IllegalStateException("Got token: " + token.getType() + ", expected: " + tokenType_);
		}
		return token;
	}
	
	protected int peek(int pos_)
	{
		// Returns -1 beyond the list, the same type as the final token, so lookahead near the end
		// never throws.
		return _position + pos_ < _tokens.size() ? _tokens.get(_position + pos_).getType() : -1;
	}
}
