package com.vallara.wodsterm.SuchMoney.onlinedb;

import java.util.ArrayList;
import java.util.List;

/**
 * Pairs a key with a list of strings, both starting empty.
 */
public class OnlineEqToEx {
    String key = "";
    List<String> exs = new ArrayList();
}
