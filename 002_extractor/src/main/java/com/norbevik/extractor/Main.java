package com.norbevik.extractor;

import com.norbevik.extractor.api.ExtractorContextAPI;

import java.io.IOException;
import java.util.List;

public class Main {
    public static void main(String[] args) throws IOException {

        String projectPath = "/Users/developer/Dev/PhD/features-lab/data/cloned_repositories/TCCD2022";
        String jarsPath = "/Users/developer/Dev/PhD/features-lab/data/jars";
        String pattern = "org.jfree";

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
