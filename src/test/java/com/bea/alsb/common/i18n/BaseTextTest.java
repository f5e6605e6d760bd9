/*
 * Resolves ConfigJarText keys from their localizer bundle in English, formats their arguments, and
 * checks what a key the bundle lacks and a localizer that does not exist give back.
 */
package com.bea.alsb.common.i18n;

import static org.junit.Assert.assertEquals;

import java.util.Locale;

import org.junit.Test;

import com.bea.alsb.tools.configjar.ConfigJarText;

/** Texts resolved from the localizer bundle their Message names, as the tools print them. */
public class BaseTextTest {

    @Test
    public void resolvesAKeyFromItsBundleAndFormatsItsArguments() {
        assertEquals("Done", ConfigJarText.INFO_DONE.get());
        assertEquals("Exec: could not save out/a.jar: disk full",
                ConfigJarText.ERROR_EXEC_SAVE.get(Locale.ENGLISH, "out/a.jar", "disk full"));
    }

    @Test
    public void nestedTextArgumentsAreResolvedInTheSameLocale() {
        // The nested text inside the argument array is resolved in the same locale, and the test
        // then expects the caller's array to hold the resolved string "Done" in its place.
        Object[] args = {ConfigJarText.INFO_DONE};
        assertEquals("Jar created: Done", ConfigJarText.INFO_JAR_CREATED.get(Locale.ENGLISH, args));
        assertEquals("Done", args[0]);
    }

    @Test
    public void aKeyTheBundleLacksGivesAnEmptyTextAndAMissingBundleThePlaceholder() {
        // A key missing from an existing bundle yields an empty string.
        assertEquals("", new ConfigJarText("NO_SUCH_KEY").get());

        // The anonymous subclass points its Message at a localizer class that does not exist; the
        // result is the key wrapped in braces after MSG_ID_NOT_FOUND.
        BaseText unbundled = new BaseText("SOME_KEY") {
            private final Message message = new Message("com.example.NoSuchLocalizer");

            protected Message getMessage() {
                return message;
            }
        };
        assertEquals("{" + Message.MSG_ID_NOT_FOUND + "SOME_KEY}", unbundled.get());
    }
}
