/*
 * Holds one recorded use of an external type inside a method: project-relative path, method name
 * and its line span, the used name, its qualified type, the line of the use and the kind of
 * statement.
 */
package com.norbevik.extractor.model;

public class ExtractedInformation {

    String filePath;
    String methodName;
    int methodStartLine;
    int methodEndLine;
    String apiName;
    String fqn;
    int apiLineNumber;
    String typeStatement;

    public ExtractedInformation(
            String filePath,
            String methodName,
            int methodStartLine,
            int methodEndLine,
            String apiName,
            String fqn,
            int apiLineNumber,
            String typeStatement
    ) {
        this.filePath = filePath;
        this.methodName = methodName;
        this.methodStartLine = methodStartLine;
        this.methodEndLine = methodEndLine;
        this.apiName = apiName;
        this.fqn = fqn;
        this.apiLineNumber = apiLineNumber;
        this.typeStatement = typeStatement;
    }

    @Override
    public String toString() {
        // Fields are joined by tabs in this fixed order; callers split on tab and read field 1 as
        // the method name.
        return filePath + "\t" + methodName + "\t" + methodStartLine + "\t" + methodEndLine + "\t"
                + apiName + "\t" + fqn + "\t" + apiLineNumber + "\t" + typeStatement;
    }
}
