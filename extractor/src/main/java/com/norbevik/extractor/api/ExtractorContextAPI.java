/*
 * Runs extraction twice, first filtered by the prefix to collect the names of methods that use
 * that package, then unfiltered, keeping every record whose method name is in that set.
 */
package com.norbevik.extractor.api;

import java.io.IOException;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

public class ExtractorContextAPI {

    public static List<String> extractInformation(
            String projectPath, String jarsPathArg, String packagePattern) throws IOException {

        List<String> extractedInformation = ExtractorAPI.extractInformation(projectPath, jarsPathArg, packagePattern, true);
        // Field 1 of each tab-split record is the method name; because matching is by name alone,
        // same-named methods in other classes are kept as well.
        Set<String> methodNames = extractedInformation
                .stream()
                .map(info -> info.split("\t")[1])
                .collect(Collectors.toSet());
        List<String> extractedInformationAll = ExtractorAPI.extractInformation(projectPath, jarsPathArg, packagePattern, false);
        return extractedInformationAll
                .stream()
                .filter(info -> methodNames.contains(info.split("\t")[1]))
                .collect(Collectors.toList());
    }
}
