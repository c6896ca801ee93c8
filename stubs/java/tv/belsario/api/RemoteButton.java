/*
 * Stand-in for the cast SDK's remote-control button view (the SDK is not served). It is a plain
 * container that the app shows or hides; with no screen ever connected it has nothing to control.
 */
package tv.belsario.api;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class RemoteButton extends FrameLayout {
    public RemoteButton(Context context) {
        super(context);
    }

    public RemoteButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
