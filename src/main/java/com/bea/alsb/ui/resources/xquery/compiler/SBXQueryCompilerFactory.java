/*
 * Tells the compiler framework which file extensions this compiler handles, and creates one
 * SBXQueryCompiler for each editor input it is given.
 */
package com.bea.alsb.ui.resources.xquery.compiler;

import com.bea.wli.ide.compiler.ui.ICompiler;
import com.bea.wli.ide.compiler.ui.ICompilerFactory;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.content.IContentType;
import org.eclipse.ui.IEditorInput;

public class SBXQueryCompilerFactory implements ICompilerFactory {
    
    /**
     * Fallback extension, used only when the XQuery content type is not registered with the
     * platform.
     */
    public static String DEFAULT_EXT = "xq";
    
    public Set<String> getExtensions() {
        Set<String> result = new HashSet<String>();
        
        IContentType type = Platform.getContentTypeManager().getContentType("com.bea.wli.ide.xquery.core.xquery");
        if (type != null) {
            // Takes every extension registered for the content type; if the type exists but lists
            // none, the result is empty, because DEFAULT_EXT is added only when the type is
            // missing.
            result.addAll(Arrays.asList(type.getFileSpecs(IContentType.FILE_EXTENSION_SPEC)));
        } else {
            result.add(DEFAULT_EXT);
        }
        
        return result;
    }
    
    public ICompiler createCompiler(IEditorInput editorInput) {
        return new SBXQueryCompiler(editorInput);
    }
    
}
