/*
 * Recursively walks the directory given as the first argument and parses each file ending in .java
 * with JavaSourceFactory. It then sets three format options on the result and, when logging level
 * 6 is enabled, logs the file path and the regenerated text between separator lines.
 */
package com.calvevik.apps.cnv.common.utils.java;

import com.calvevik.apps.cnv.common.utils.application.Application;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class JavaTest {

    public static void main(String[] args) throws Exception {
        Application.enableSystemConsole();
        parseFolder(new File(args[0]));
    }

    /**
     * Directories recurse into every entry; plain files not ending in .java are ignored.
     */
    private static void parseFolder(File file) throws IOException {
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            for (int i = 0; i < files.length; i++) {
                parseFolder(files[i]);
            }
        } else {
            if (file.getName().endsWith(".java")) {
                parse(file);
            }
        }
    }

    private static void parse(File file) throws IOException {
        // level 6: debug
        if(Application.logger().isLoggingEnabled(6)) {
            Application.logger().debug("Parsing File " + file.getCanonicalPath());
        }
        FileInputStream stream = new FileInputStream(file);
        try {
        // A parse failure is thrown as an unchecked ParseException, which is not caught here and
        // ends the whole walk; the finally block still closes the stream.
        JavaSource source = JavaSourceFactory.createNew(stream);

        source.getFormatOptions().setOption("java.fmt.import.group.related", true);
        source.getFormatOptions().setOption("java.fmt.import.group.common.packages", 3);
        source.getFormatOptions().setOption("java.fmt.indent.size", 8);

        if(Application.logger().isLoggingEnabled(6)) {
            Application.logger().debug("////////////////////////////////////////////////////////////////////////");
            Application.logger().debug(source.getText());
            Application.logger().debug("////////////////////////////////////////////////////////////////////////");
        }

        } finally {
        stream.close();
        }
    }
}
