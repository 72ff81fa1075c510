// Stand-in for the MaterialStyledDialogs library: the dialog's style.
package com.github.javiersantos.materialstyleddialogs.enums;

/**
 * Only HEADER_WITH_ICON here; the library also has HEADER_WITH_TITLE.
 */
public enum Style { HEADER_WITH_ICON }
