/*
 * Reads a project directory, a jar directory and a package prefix from the first three arguments
 * and prints each extracted tab-separated record on its own line.
 */
package com.norbevik.extractor;

import com.norbevik.extractor.api.ExtractorContextAPI;

import java.io.IOException;
import java.util.List;

public class Main {
    public static void main(String[] args) throws IOException {

        // Fewer than three arguments throws ArrayIndexOutOfBoundsException.
        String projectPath = args[0];
        String jarsPath = args[1];
        String pattern = args[2];

        List<String> extractedInformation = ExtractorContextAPI.extractInformation(
                projectPath,
                jarsPath,
                pattern
        );

        for(String information: extractedInformation) {
            System.out.println(information);
        }
    }
}
