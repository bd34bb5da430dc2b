package com.vallara.wodsterm.tools;

public interface OnMenuDeleteClick {
    void onMenuDeleteClick(int pos);
}
