// Stand-in for EasyFloat (com.lzf.easyfloat, not served here): where a float settles after a drag.
package com.lzf.easyfloat.enums;

public enum SidePattern {
    /** Stays where it was dropped. */
    DEFAULT,
    /** Slides back to the right edge. */
    RESULT_RIGHT
}
