/*
 * Gathers the .jar files under a directory into a classpath array and passes it, with the project
 * path and package prefix, to Configuration.visitNodes, which returns one tab-separated string per
 * recorded API use.
 */
package com.norbevik.extractor.api;

import com.norbevik.extractor.configuration.Configuration;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

public class ExtractorAPI {

    /**
     * Files.walk descends recursively, so jars in nested folders are included; an entry is kept
     * only when it is a regular file whose path ends in .jar, and it is stored as an absolute
     * path.
     */
    private static String[] collectAllJars(String directory) throws IOException {
        ArrayList<String> jarPathsDynamic = new ArrayList<>();
        Stream<Path> walkStream = Files.walk(Paths.get(directory));
        walkStream.filter(p -> p.toFile().isFile()).forEach(f -> {
            if(f.toString().endsWith(".jar")) {
                jarPathsDynamic.add(f.toFile().getAbsolutePath());
            }
        });

        String[] jarPaths = new String[jarPathsDynamic.size()];
        for(int i = 0; i < jarPathsDynamic.size(); i++) {
            jarPaths[i] = jarPathsDynamic.get(i);
        }

        return jarPaths;
    }

    public static List<String> extractInformation(
            String projectPath, String jarsPathArg, String packagePattern, boolean consideredPattern)
            throws IOException {

        String[] jarsPath = collectAllJars(jarsPathArg);

        return Configuration.visitNodes(
                projectPath, jarsPath, packagePattern, consideredPattern);
    }
}
