package com.vallara.wodsterm.SuchMoney.onlinedb;

/**
 * Swaps characters Firebase forbids in keys, e.g. "a.b/c" becomes "a@b^c"; getOrigKey maps them
 * back. A name's own '!', '@', '~', '%', '<', '>' and '^' are first written as '!' and a digit,
 * so every key maps back to the name it came from.
 */
class PathTerminator {
    static String terminatePath(String path) {
        return path.replace("!", "!0").replace("@", "!1").replace("~", "!2").replace("%", "!3").replace("<", "!4").replace(">", "!5").replace("^", "!6")
                .replace(".", "@").replace("#", "~").replace("$", "%").replace("[", "<").replace("]", ">").replace("/", "^");
    }

    static String getOrigKey(String key) {
        return key.replace("@", ".").replace("~", "#").replace("%", "$").replace("<", "[").replace(">", "]").replace("^", "/")
                .replace("!1", "@").replace("!2", "~").replace("!3", "%").replace("!4", "<").replace("!5", ">").replace("!6", "^").replace("!0", "!");
    }
}
