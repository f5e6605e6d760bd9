package com.bea.alsb.presentation;

import java.io.Reader;

/**
 * Implemented by a transport UI binding or a custom resource provider that brings its own help
 * page (HTML) for its configuration form.
 */
public interface CustomHelpProvider
{
    Reader getHelpPage();
}
