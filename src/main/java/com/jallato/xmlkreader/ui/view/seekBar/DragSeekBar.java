/*
 * A SeekBar subclass with only the code and XML constructors, so layouts can refer to it by name.
 */
package com.jallato.xmlkreader.ui.view.seekBar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

/** The reader's chapter skip seek bar. */
public class DragSeekBar extends SeekBar {
    public DragSeekBar(Context context) {
        super(context);
    }

    public DragSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
