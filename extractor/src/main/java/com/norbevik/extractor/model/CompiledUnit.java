/*
 * Pairs the source path the parser reported with the CompilationUnit parsed from it, for use by
 * later per-file passes.
 */
package com.norbevik.extractor.model;

import org.eclipse.jdt.core.dom.CompilationUnit;

public class CompiledUnit {

    String filePath;
    CompilationUnit cu;

    public CompiledUnit(String filePath, CompilationUnit cu) {
        this.filePath = filePath;
        this.cu = cu;
    }

    public String getFilePath() {
        return filePath;
    }

    public CompilationUnit getCu() {
        return cu;
    }
}
