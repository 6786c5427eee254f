package com.cuboid.cuboidcirclebutton;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * Stand-in for the circle button library, which no registry here serves: a plain button that
 * shows its text.
 */
public class CuboidButton extends Button {
    /**
     * The library's circle attributes are ignored here.
     */
    public CuboidButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
