package com.bea.bpel.validator.diagnostic.format;

import com.bea.alsb.common.i18n.Message;
import com.bea.alsb.common.i18n.Text;
import com.bea.bpel.validator.diagnostic.DiagnosticCode;
import com.bea.bpel.validator.diagnostic.ValidationDiagnostic;

import java.text.MessageFormat;
import java.util.Locale;

/**
 * Formats the findings of one domain with the message texts of a localizer bundle: the code's message id (by
 * default "DOMAIN_CODE" or "DOMAIN_CODE_SUBCODE") is looked up and filled in with the arguments, texts among
 * them localized.
 */
public class LocaleValidationDiagnosticFormatter implements ValidationDiagnosticFormatter {
    /**
     * Turns a code into the id of its message text.
     */
    public interface MessageIdConverter {
        String toMessageId(DiagnosticCode code);
    }

    private static final MessageIdConverter DEFAULT_CONVERTER = new MessageIdConverter() {
        public String toMessageId(DiagnosticCode code) {
            return code.toString();
        }
    };

    private final String domain;
    private final Message message;
    private MessageIdConverter messageIdConverter = DEFAULT_CONVERTER;
    private Locale locale = Locale.getDefault();

    public LocaleValidationDiagnosticFormatter(String domain, Message message) {
        this.domain = domain;
        this.message = message;
    }

    public String getDomain() {
        return domain;
    }

    public void setMessageIdConverter(MessageIdConverter messageIdConverter) {
        this.messageIdConverter = messageIdConverter;
    }

    public void setLocale(Locale locale) {
        this.locale = locale;
    }

    /** Whether the finding is of this formatter's domain and its bundle has a text for it. */
    public boolean canFormat(ValidationDiagnostic diagnostic) {
        if (!domain.equals(diagnostic.getCode().getDomain())) {
            return false;
        }
        String pattern = message.findString(locale, messageIdConverter.toMessageId(diagnostic.getCode()), null);
        return pattern != null && pattern.length() > 0;
    }

    /** The text of the finding; its message id and arguments when the bundle has no text for it. */
    public String format(ValidationDiagnostic diagnostic) {
        String id = messageIdConverter.toMessageId(diagnostic.getCode());
        Object[] arguments = localize(diagnostic.getArguments());
        String pattern = message.findString(locale, id, null);
        if (pattern == null || pattern.length() == 0) {
            StringBuilder text = new StringBuilder(id);
            for (Object argument : arguments) {
                text.append(' ').append(argument);
            }
            return text.toString();
        }
        return new MessageFormat(pattern, locale).format(arguments);
    }

    private Object[] localize(Object[] arguments) {
        Object[] localized = new Object[arguments.length];
        for (int i = 0; i < arguments.length; i++) {
            Object argument = arguments[i];
            if (argument instanceof Text) {
                localized[i] = ((Text) argument).get(locale);
            } else if (argument == null || argument instanceof Number || argument instanceof java.util.Date) {
                localized[i] = argument;
            } else {
                localized[i] = String.valueOf(argument);
            }
        }
        return localized;
    }
}
