/*
 * Decides whether the device counts as rooted by running three checks in order and stopping at the
 * first that passes. The checks are: test-keys in the build tags, a Superuser.apk in the system
 * app folder, and running which su through CommandRunner.
 */
package com.zendanex.flipfont.util;

import android.os.Build;

import java.io.File;
import java.util.ArrayList;

public final class RootDetector {

    public static boolean isRooted() {
        return isBuildTagsContainTestKeys()
                || hasSuperuserApk()
                || canExecuteSuCommand();
    }

    private static boolean isBuildTagsContainTestKeys() {
        String buildTags = android.os.Build.TAGS;
        // Release builds carry release-keys in Build.TAGS; test-keys marks a build signed with
        // test keys.
        return buildTags != null && buildTags.contains("test-keys");
    }

    private static boolean hasSuperuserApk() {
        try {
            return new File("/system/app/Superuser.apk").exists();
        } catch (Exception e) {
            return false;
        }
    }

    private static boolean canExecuteSuCommand() {
        CommandRunner commandRunner = new CommandRunner();
        ArrayList<String> output = commandRunner.runCommand(RootCommand.check_su_binary);
        return output != null;
    }

}
