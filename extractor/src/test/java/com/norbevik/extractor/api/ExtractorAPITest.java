/*
 * Runs both extraction APIs over the sample project and compares the tab-separated lines they
 * return with exact expected lists. Each line gives the file, the method, two numbers, the type as
 * written, the resolved type, a line and the kind of use. In the shown data, the two numbers are
 * the method's first and last lines in Sample.java. The three tests show how the java.util pattern
 * and the boolean flag decide which uses are kept.
 */
package com.norbevik.extractor.api;

import static org.junit.Assert.assertEquals;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ExtractorAPITest {

    private static final String PROJECT = "src/test/data/sampleproject";
    private static final String COLLECT = "sampleproject/Sample.java\tcollect\t8\t14\t";
    private static final String SHOUT = "sampleproject/Sample.java\tshout\t16\t20\t";
    private static final String LIST = "List<String>\tjava.util.List<java.lang.String>\t";
    private static final String BUILDER = "\tjava.lang.StringBuilder\t";
    /**
     * Every API use inside collect, including its StringBuilder uses, because collect is the
     * method that touches java.util; shout has no such use and adds nothing here.
     */
    private static final List<String> COLLECT_USES = Arrays.asList(
            COLLECT + LIST + "9\tVariableDeclaration",
            COLLECT + "List<String>.add\tjava.util.List<java.lang.String>\t10\tMethodInvocation",
            COLLECT + "StringBuilder" + BUILDER + "11\tVariableDeclaration",
            COLLECT + "StringBuilder.append" + BUILDER + "12\tMethodInvocation",
            COLLECT + LIST + "13\tVariableUsage");

    /**
     * The tests pass this temporary folder's path as the jar directory; the folder exists only
     * while each test runs.
     */
    @Rule
    public TemporaryFolder jars = new TemporaryFolder();

    @Test
    public void contextListsEveryApiUseOfTheMethodsThatUseThePattern() throws IOException {
        List<String> lines = ExtractorContextAPI.extractInformation(PROJECT, jars.getRoot().getPath(), "java.util");
        assertEquals(COLLECT_USES, lines);
    }

    @Test
    public void consideredPatternKeepsOnlyThePatternsUses() throws IOException {
        // With true, only uses whose resolved type is in java.util remain, so collect's two
        // StringBuilder lines drop out.
        List<String> lines = ExtractorAPI.extractInformation(PROJECT, jars.getRoot().getPath(), "java.util", true);
        assertEquals(Arrays.asList(
                COLLECT + LIST + "9\tVariableDeclaration",
                COLLECT + "List<String>.add\tjava.util.List<java.lang.String>\t10\tMethodInvocation",
                COLLECT + LIST + "13\tVariableUsage"), lines);
    }

    @Test
    public void patternNotConsideredKeepsEveryUseOfATypeNotFromSource() throws IOException {
        // With false, shout's StringBuilder uses join the list, but `Sample other = this` does
        // not, since Sample comes from the project's own source.
        List<String> lines = ExtractorAPI.extractInformation(PROJECT, jars.getRoot().getPath(), "java.util", false);
        List<String> expected = new ArrayList<>(COLLECT_USES);
        expected.addAll(Arrays.asList(
                SHOUT + "StringBuilder" + BUILDER + "18\tVariableDeclaration",
                SHOUT + "StringBuilder.toString" + BUILDER + "19\tMethodInvocation",
                SHOUT + "StringBuilder.append" + BUILDER + "19\tMethodInvocation"));
        // assertEquals compares lists element by element, so both the order of the lines and their
        // count must match exactly.
        assertEquals(expected, lines);
    }
}
