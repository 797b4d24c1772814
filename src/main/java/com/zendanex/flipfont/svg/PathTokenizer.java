package com.zendanex.flipfont.svg;

/**
 * Walks SVG path data for RawLoader.parsePath: position is the index of the next character to
 * read.
 */
final class PathTokenizer {
    private final String data;
    private final int length;
    int position;

    PathTokenizer(String data) {
        this.data = data;
        this.length = data.length();
        this.position = 0;
    }

    /**
     * Skips spaces, line breaks and commas, which all separate numbers and commands.
     */
    void skipWhitespace() {
        while (position < length) {
            char c = data.charAt(position);
            if (c != ' ' && c != '\t' && c != '\n' && c != '\r' && c != ',') {
                break;
            }
            position++;
        }
    }

    /**
     * Steps over one character, such as a command letter, without skipping separators.
     */
    void advance() {
        position++;
    }

    /**
     * Reads one number and the separators after it. A number ends where a character cannot
     * continue it, so "10-5" is 10 then -5 and "0.5.5" is 0.5 then .5. A missing number throws
     * NumberFormatException.
     */
    float nextFloat() {
        skipWhitespace();
        int start = position;
        // One leading sign belongs to this number; a second sign ends it and starts the next, as
        // in "10-5".
        if (position < length && (data.charAt(position) == '-' || data.charAt(position) == '+')) {
            position++;
        }
        boolean dot = false;
        boolean exponent = false;
        while (position < length) {
            char c = data.charAt(position);
            if (c >= '0' && c <= '9') {
                position++;
            } else if (c == '.' && !dot && !exponent) {
                dot = true;
                position++;
            } else if ((c == 'e' || c == 'E') && !exponent && position > start) {
                exponent = true;
                position++;
                if (position < length && (data.charAt(position) == '-' || data.charAt(position) == '+')) {
                    position++;
                }
            } else {
                break;
            }
        }
        // Everything scanned, sign included, is parsed at once. A slice that is empty, or only a
        // sign or a dot, throws here.
        float value = Float.parseFloat(data.substring(start, position));
        skipWhitespace();
        return value;
    }
}
