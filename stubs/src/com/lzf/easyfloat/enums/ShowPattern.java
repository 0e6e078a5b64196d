// Stand-in for EasyFloat (com.lzf.easyfloat, not served here): on which screens a float shows.
package com.lzf.easyfloat.enums;

public enum ShowPattern {
    /** Only on the activity it was created on. */
    CURRENT_ACTIVITY,
    /** On every activity of the app: it moves to each activity that comes to the front. */
    ALL_TIME
}
