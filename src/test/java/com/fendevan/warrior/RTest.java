/*
 * Checks that each constant in the generated R classes matches an entry in the packed APK's
 * resource table, by searching an aapt dump for the expected spec line.
 */
package com.fendevan.warrior;

import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import org.junit.Test;

public class RTest {
    @Test
    public void everyIdNamesItsPackedResource() throws Exception {
        // The exit status is not checked, so a failed dump shows up as failed assertions.
        String dump = new String(new ProcessBuilder("aapt", "dump", "resources", "target/app.apk")
                .start().getInputStream().readAllBytes());
        for (Class<?> type : R.class.getClasses()) {
            String kind = type.getSimpleName();
            // Styleable fields include int arrays, which getInt cannot read.
            if (kind.equals("styleable")) continue;
            for (Field f : type.getFields()) {
                // Style field Theme_App is looked up as Theme.App, since the table uses dots.
                String name = kind.equals("style") ? f.getName().replace('_', '.') : f.getName();
                // For example, 0x7f010002 in string/app_name gives "spec resource 0x7f010002
                // com.fendevan.warrior:string/app_name:".
                String line = String.format("spec resource 0x%08x com.fendevan.warrior:%s/%s:", f.getInt(null), kind, name);
                assertTrue(line, dump.contains(line));
            }
        }
    }
}
