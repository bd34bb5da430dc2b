package com.vallara.wodsterm.SuchMoney.onlinedb;

/**
 * Swaps characters Firebase forbids in keys, e.g. "a.b/c" becomes "a@b^c"; getOrigKey maps them
 * back.
 */
class PathTerminator {
    static String terminatePath(String path) {
        return path.replace(".", "@").replace("#", "~").replace("$", "%").replace("[", "<").replace("]", ">").replace("/", "^");
    }

    static String getOrigKey(String key) {
        return key.replace("@", ".").replace("~", "#").replace("%", "$").replace("<", "[").replace(">", "]").replace("^", "/");
    }
}
