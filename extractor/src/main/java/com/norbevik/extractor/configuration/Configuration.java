/*
 * Parses every .java file under a project with Eclipse JDT, resolving types against the given
 * jars, and records uses of types not compiled from the project's sources. visitNodes sets the
 * order: it lists the source files, builds a Java 8 parser with configureParser, batch-parses them
 * with collectCompilationUnits, then runs parseSourceCode on each unit. parseSourceCode walks each
 * method body and emits an ExtractedInformation for variable declarations, simple-name assignments
 * and receiver-qualified calls, optionally limited to a qualified-name prefix. The records are
 * then turned into tab-separated strings.
 */
package com.norbevik.extractor.configuration;

import com.norbevik.extractor.model.CompiledUnit;
import com.norbevik.extractor.model.ExtractedInformation;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.dom.AST;
import org.eclipse.jdt.core.dom.ASTParser;
import org.eclipse.jdt.core.dom.ASTVisitor;
import org.eclipse.jdt.core.dom.Assignment;
import org.eclipse.jdt.core.dom.Block;
import org.eclipse.jdt.core.dom.CompilationUnit;
import org.eclipse.jdt.core.dom.Expression;
import org.eclipse.jdt.core.dom.FileASTRequestor;
import org.eclipse.jdt.core.dom.ITypeBinding;
import org.eclipse.jdt.core.dom.IVariableBinding;
import org.eclipse.jdt.core.dom.MethodDeclaration;
import org.eclipse.jdt.core.dom.MethodInvocation;
import org.eclipse.jdt.core.dom.SimpleName;
import org.eclipse.jdt.core.dom.VariableDeclarationFragment;

public class Configuration {

    private static ASTParser configureParser(String[] sources, String[] jarPaths) {

        @SuppressWarnings("unchecked")
        Map<String, String> options = JavaCore.getOptions();

        // Compliance, target and source level are all set to Java 8 so they agree with the JLS8
        // AST requested below.
        options.put(JavaCore.COMPILER_COMPLIANCE, JavaCore.VERSION_1_8);
        options.put(JavaCore.COMPILER_CODEGEN_TARGET_PLATFORM, JavaCore.VERSION_1_8);
        options.put(JavaCore.COMPILER_SOURCE, JavaCore.VERSION_1_8);

        ASTParser parser = ASTParser.newParser(AST.JLS8);
        parser.setCompilerOptions(options);
        // The jars form the classpath and the given roots the sourcepath; the encodings array must
        // have one entry per sourcepath entry, and true adds the running JVM's boot classpath so
        // JDK types resolve.
        parser.setEnvironment(jarPaths, sources, new String[] {"UTF-8"}, true);
        parser.setKind(ASTParser.K_COMPILATION_UNIT);
        // parseSourceCode depends on resolved bindings; the recovery flags keep bindings and
        // statements available when dependencies are missing or code has errors.
        parser.setResolveBindings(true);
        parser.setBindingsRecovery(true);
        parser.setStatementsRecovery(true);

        return parser;
    }

    /**
     * createASTs parses all files as one batch and calls acceptAST once per file before returning,
     * so the list is complete on return; the empty key array requests no extra bindings and the
     * null monitor skips progress reporting.
     */
    static List<CompiledUnit> collectCompilationUnits(ASTParser parser, String[] sourceFilePaths) {

        List<CompiledUnit> cus  = new ArrayList<CompiledUnit>();

        FileASTRequestor fileASTRequestor = new FileASTRequestor() {
            @Override
            public void acceptAST(String sourceFilePath, CompilationUnit cu) {
                cus.add(new CompiledUnit(sourceFilePath, cu));
            }
        };

        parser.createASTs(sourceFilePaths, null, new String[] {}, fileASTRequestor, null);

        return cus;
    }

    /**
     * Arrays.binarySearch needs the array sorted ascending; when str is absent the result is
     * negative, -(insertion point) - 1.
     */
    static int findIndex(final String[] array, final String str)
    {
        return Arrays.binarySearch(array, str);
    }

    static List<ExtractedInformation> parseSourceCode(
            CompiledUnit compiledUnit,
            String packagePattern,
            String projectName,
            boolean considerPattern
    ) {

        List<ExtractedInformation> information = new ArrayList<>();

        final CompilationUnit cu = compiledUnit.getCu();
        final String fullPath = compiledUnit.getFilePath();
        // Trims the absolute path to start at the first segment equal to projectName, e.g.
        // /work/proj/src/A.java with proj gives proj/src/A.java; if no segment matches, indexOf
        // yields -1 and copyOfRange throws ArrayIndexOutOfBoundsException.
        String[] fullPathDivided = fullPath.split("/");
        int indexProject = Arrays.asList(fullPathDivided).indexOf(projectName);
        String[] partialProjectPath = Arrays.copyOfRange(fullPathDivided, indexProject, fullPathDivided.length);
        String projectPath = String.join("/", partialProjectPath);

        cu.accept(new ASTVisitor() {

            // Returning true lets this visitor reach methods of nested and anonymous classes; the
            // body visitor below also descends into those, so their uses are reported under both
            // the enclosing and the nested method name.
            public boolean visit(MethodDeclaration methodDecNode) {

                Block block = methodDecNode.getBody();
                String methodName = methodDecNode.getName().toString();
                // A declaration's start position includes its Javadoc and annotations, so the
                // start line can precede the signature; start plus length is just past the closing
                // brace and gives the end line.
                int lineNumberStart = cu.getLineNumber( methodDecNode.getStartPosition() );
                int lineNumberEnd = cu.getLineNumber(
                        methodDecNode.getStartPosition() + methodDecNode.getLength()
                );

                // Abstract, interface and native methods have no body and yield no records.
                if (block!=null) {

                    block.accept(new ASTVisitor() {

                        // Fragments cover local variables, for-loop initialisers and fields of
                        // local or anonymous classes; parameters, catch and enhanced-for variables
                        // are SingleVariableDeclaration nodes and are not seen here.
                        public boolean visit(VariableDeclarationFragment varDecNode) {

                            IVariableBinding variableBinding = varDecNode.resolveBinding();

                            // isFromSource is false for types loaded from jars or the JDK and also
                            // for primitive and array types, so without prefix filtering those are
                            // recorded too, unlike the invocation case, which also requires a
                            // package.
                            if(
                                    variableBinding != null
                                            && !variableBinding.getType().isFromSource()
                            ) {

                                SimpleName varName = varDecNode.getName();
                                int lineNumber = cu.getLineNumber( varName.getStartPosition() );
                                // For a parameterized type the qualified name includes its
                                // arguments, e.g. java.util.List<java.lang.String>, while getName
                                // gives List<String>; the prefix test is a plain startsWith on the
                                // qualified form.
                                String fqn = variableBinding.getType().getQualifiedName();
                                String apiElement = variableBinding.getType().getName();
                                // Returning true, as throughout these visitors, keeps traversing
                                // children so nested declarations and calls are still found.
                                if(fqn == null) {
                                    return true;
                                }
                                ExtractedInformation infoVariables = null;
                                // With considerPattern a record is made only when the qualified
                                // name starts with packagePattern; otherwise every type that
                                // passed the check above is recorded.
                                if(considerPattern) {
                                    if(fqn.startsWith(packagePattern)) {
                                        infoVariables = new ExtractedInformation(
                                                projectPath,
                                                methodName, lineNumberStart, lineNumberEnd,
                                                apiElement, fqn, lineNumber,
                                                "VariableDeclaration"
                                        );
                                    }
                                } else {
                                    infoVariables = new ExtractedInformation(
                                            projectPath,
                                            methodName, lineNumberStart, lineNumberEnd,
                                            apiElement, fqn, lineNumber,
                                            "VariableDeclaration"
                                    );
                                }
                                if(infoVariables != null) {
                                    information.add(infoVariables);
                                }
                            }

                            return true;
                        }

                        public boolean visit(Assignment assignmentNode) {

                            // Only plain variable names on the left count, so this.x = ..., a[i] =
                            // ... and qualified names are skipped; compound forms such as += are
                            // Assignment nodes too and are recorded with the declared type of the
                            // assigned variable.
                            if(assignmentNode.getLeftHandSide() instanceof SimpleName) {
                                ITypeBinding variableBinding = assignmentNode.getLeftHandSide().resolveTypeBinding();

                                if(
                                        variableBinding != null
                                                && !variableBinding.isFromSource()
                                ) {
                                    SimpleName varName = (SimpleName) assignmentNode.getLeftHandSide();
                                    int lineNumber = cu.getLineNumber( varName.getStartPosition() );
                                    String fqn = variableBinding.getQualifiedName();
                                    String apiElement = variableBinding.getName();
                                    if(fqn == null) {
                                        return true;
                                    }
                                    ExtractedInformation usageVariables = null;
                                    if(considerPattern) {
                                        if(fqn.startsWith(packagePattern)) {
                                            usageVariables = new ExtractedInformation(
                                                    projectPath,
                                                    methodName, lineNumberStart, lineNumberEnd,
                                                    apiElement, fqn, lineNumber,
                                                    "VariableUsage"
                                            );
                                        }
                                    } else {
                                        usageVariables = new ExtractedInformation(
                                                projectPath,
                                                methodName, lineNumberStart, lineNumberEnd,
                                                apiElement, fqn, lineNumber,
                                                "VariableUsage"
                                        );
                                    }
                                    if(usageVariables != null) {
                                        information.add(usageVariables);
                                    }
                                }

                            }

                            return true;
                        }

                        public boolean visit(MethodInvocation invocationNode) {

                            Expression expression = invocationNode.getExpression();

                            // Calls without an explicit receiver, such as foo(), are skipped, and
                            // super.foo() is a separate SuperMethodInvocation node that this
                            // visitor never sees.
                            if(expression != null) {

                                // This is the static type of the receiver, not the method's
                                // declaring class; for a static call like Math.max the receiver
                                // name resolves to the type itself, and in a.b().c() the receiver
                                // of c is the return type of b().
                                ITypeBinding typeBinding = expression.resolveTypeBinding();

                                // getPackage is null for primitive and array types, which excludes
                                // them here.
                                if(
                                        typeBinding != null
                                                && !typeBinding.isFromSource()
                                                && typeBinding.getPackage() != null
                                ) {

                                    // An invocation starts where its receiver starts, so every
                                    // call in a chain split over several lines is reported at the
                                    // chain's first line.
                                    int lineNumber = cu.getLineNumber( invocationNode.getStartPosition() );
                                    String fqn = typeBinding.getQualifiedName();
                                    // E.g. sb.append(x) with sb a StringBuilder gives
                                    // StringBuilder.append and fqn java.lang.StringBuilder.
                                    String apiExpression = typeBinding.getName() + "." + invocationNode.getName().getIdentifier();
                                    if(fqn == null) {
                                        return true;
                                    }
                                    ExtractedInformation methodInvocation = null;
                                    if(considerPattern) {
                                        if(fqn.startsWith(packagePattern)) {
                                            methodInvocation = new ExtractedInformation(
                                                    projectPath,
                                                    methodName, lineNumberStart, lineNumberEnd,
                                                    apiExpression, fqn, lineNumber,
                                                    "MethodInvocation"
                                            );
                                        }
                                    } else {
                                        methodInvocation = new ExtractedInformation(
                                                projectPath,
                                                methodName, lineNumberStart, lineNumberEnd,
                                                apiExpression, fqn, lineNumber,
                                                "MethodInvocation"
                                        );
                                    }
                                    if(methodInvocation != null) {
                                        information.add(methodInvocation);
                                    }
                                }

                            }

                            return true;
                        }
                    });
                }
                return true;
            }
        });

        return information;
    }

    public static List<String> visitNodes(
            String projectPath,
            String[] jarPaths,
            String packagePattern,
            boolean consideredPattern
    ) throws IOException {

        // projectName is the last path segment; split drops trailing empty strings, so /work/proj/
        // still gives proj, which parseSourceCode looks for in each file path.
        String[] projectPathDivided = projectPath.split("/");
        String projectName = projectPathDivided[projectPathDivided.length - 1];

        // Walks the whole tree recursively; every entry whose path ends in .java becomes an
        // absolute source path.
        Stream<Path> pathAllFiles = Files.walk(Paths.get(projectPath));
        Stream<Path> javaPaths = pathAllFiles.filter(p -> p.toString().endsWith(".java"));
        String[] sourcePaths = javaPaths.map(p -> p.toFile().getAbsolutePath()).toArray(String[]::new);

        // The project root itself is the only sourcepath entry used to resolve references between
        // files.
        ASTParser parser = configureParser(new String[] {projectPath}, jarPaths);

        List<CompiledUnit> compiledUnits = collectCompilationUnits(parser, sourcePaths);

        List<ExtractedInformation> allInformation = new ArrayList<>();

        for(final CompiledUnit compiledUnit: compiledUnits) {
            allInformation.addAll(parseSourceCode(compiledUnit, packagePattern, projectName, consideredPattern));
        }

        List<String> allInformationString = new ArrayList<>();

        for(ExtractedInformation information: allInformation) {
            // ExtractedInformation.toString yields the tab-separated line whose second field
            // ExtractorContextAPI splits out.
            allInformationString.add(information.toString());
        }

        return allInformationString;
    }
}
