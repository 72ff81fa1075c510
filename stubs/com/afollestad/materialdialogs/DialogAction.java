// Stand-in for the MaterialDialogs library: which button was chosen.
package com.afollestad.materialdialogs;

/**
 * Only two actions here; the library's enum also has NEUTRAL.
 */
public enum DialogAction { POSITIVE, NEGATIVE }
