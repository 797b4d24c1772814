/*
 * Fixed command lines for CommandRunner, each stored as an argument array passed straight to
 * Runtime.exec.
 */
package com.zendanex.flipfont.util;

public enum RootCommand {

    check_su_binary(new String[]{"/system/xbin/which", "su"});

    String[] args;

    RootCommand(String[] command) {
        this.args = command;
    }
}
