/*
 * Inflates the connection layout into itself and keeps its title, which it rewrites as the nested
 * HoldSteadyComponent reports its hold-steady animation: the still message when an animation
 * starts, the tight message when it ends. Every constructor runs init, so the title exists before
 * any callback can arrive.
 */
package com.google.atap.tango.ux;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.atap.tango.uxsupportlibrary.R;

/**
 * Layout shown while connecting: a {@link HoldSteadyComponent} and a title that tells the user to
 * hold tight, or to hold still while the component's hold-steady animation runs. It is the
 * component's grandparent, so it receives the component's animation events.
 */
class ConnectionLayout extends FrameLayout implements HoldSteadyComponent.HoldSteadyComponentListener {
    /**
     * Set once by init; both listener methods assume it is non-null.
     */
    private TextView mTitle;

    public ConnectionLayout(Context context) {
        super(context);
        init(context);
    }

    public ConnectionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ConnectionLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    @Override
    public void onHoldSteadyAnimationStart() {
        mTitle.setText(R.string.connection_layout_message_still);
    }

    @Override
    public void onHoldSteadyAnimationEnd() {
        mTitle.setText(R.string.connection_layout_message_tight);
    }

    /**
     * Inflating with this as root attaches the layout's children to this view and returns this
     * view, so the lookup searches this layout's own subtree.
     */
    private void init(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View container = inflater.inflate(R.layout.layout_connection, this);

        mTitle = container.findViewById(R.id.connection_layout_title);
    }
}
