/*
 * Runs the external command held by a RootCommand and collects each line of its standard output
 * into a list.
 */
package com.zendanex.flipfont.util;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;

public final class CommandRunner {

    public static ArrayList<String> runCommand(RootCommand rootCommand) {
        ArrayList<String> result = new ArrayList<>();

        Process p;
        try {
            p = Runtime.getRuntime().exec(rootCommand.args);
        } catch (Exception e) {
            e.printStackTrace();
            // Returns null only when the process cannot be started. A process that runs but prints
            // nothing gives an empty list instead.
            return null;
        }

        BufferedReader in = new BufferedReader(new InputStreamReader(p.getInputStream()));
        try {
            String output;
            while ((output = in.readLine()) != null) {
                result.add(output);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Destroys the process whether reading finished or failed, so any lines read before an
            // error are still returned.
            p.destroy();
        }

        return result;
    }

}
