/*
 * An empty class with no fields or methods.
 */
package com.vallara.wodsterm.app.ProFeatures;

public class WodCustomNoteView {
}
