/*
 * Holds the validation message keys of stages and their expressions as StageText constants. Each
 * constant passes its key to BaseText, and getMessage supplies the one Message they all share,
 * named after the localizer class.
 */
package com.bea.wli.sb.stages;

import com.bea.alsb.common.i18n.BaseText;
import com.bea.alsb.common.i18n.Message;

/**
 * Texts of the stages and their expressions: the messages of their validation
 * ({@code com.bea.wli.sb.stages.StageTextLocalizer}).
 */
public class StageText extends BaseText
{
    /**
     * BaseText keeps the key. Each constant below uses its own field name as its key, so a key and
     * its constant always match.
     */
    public StageText(String key)
    {
        super(key);
    }

    /**
     * Every instance returns the same static MESSAGE, so all keys are looked up in one localizer.
     */
    @Override
    protected Message getMessage()
    {
        return MESSAGE;
    }

    /** Above the constants, which need it when they are built. */
    private static final Message MESSAGE = new Message("com.bea.wli.sb.stages.StageTextLocalizer");

    public static final StageText VALIDATE_NAMESPACE_DECLARATION_CONFLICT = new StageText("VALIDATE_NAMESPACE_DECLARATION_CONFLICT");
    public static final StageText VALIDATE_DEPENDENCIES_ONLY_FOR_10 = new StageText("VALIDATE_DEPENDENCIES_ONLY_FOR_10");
    public static final StageText VALIDATE_INVALID_DEPENDENCY = new StageText("VALIDATE_INVALID_DEPENDENCY");
    public static final StageText VALIDATE_EMPTY_EXPRESSION = new StageText("VALIDATE_EMPTY_EXPRESSION");
    public static final StageText VALIDATE_INVALID_EXPRESSION = new StageText("VALIDATE_INVALID_EXPRESSION");
    public static final StageText VALIDATE_VARIABLE_NOT_AVAILABLE = new StageText("VALIDATE_VARIABLE_NOT_AVAILABLE");
    public static final StageText VALIDATE_MISSING_VARIABLE_NAME = new StageText("VALIDATE_MISSING_VARIABLE_NAME");
    public static final StageText VALIDATE_INVALID_VARIABLE_NAME = new StageText("VALIDATE_INVALID_VARIABLE_NAME");
    public static final StageText VALIDATE_READONLY_VARIABLE = new StageText("VALIDATE_READONLY_VARIABLE");
}
