/*
 * Exposes the seven TextViews of a cast debug overlay through the DebugUI getters, so other code
 * can write the cast version, device, state, session, player state, progress and ad details into
 * them. The views are looked up by id once inflation has added the children, so each getter
 * returns null until onFinishInflate has run, and afterwards returns null for any id the inflated
 * layout lacks.
 */
package com.valroto.android.video.player.ext.cast;

import com.valroto.android.video.player.R;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FoxCastPlayerDebugView extends FrameLayout implements FoxPlayerCastViewUI.CastPlaybackUI.DebugUI {

    /**
     * Filled only in onFinishInflate from the inflated children.
     */
    private TextView castVersionTextView;
    private TextView castDeviceTextView;
    private TextView castStateTextView;
    private TextView castSessionTextView;
    private TextView castPlayerStateTextView;
    private TextView castPlayerProgressTextView;
    private TextView castPlayerAdTextView;

    /**
     * The constructors only forward to FrameLayout; during XML inflation a view is constructed
     * before its children are added, so no child lookup can happen here.
     */
    public FoxCastPlayerDebugView(@NonNull Context context) {
        super(context);
    }

    public FoxCastPlayerDebugView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FoxCastPlayerDebugView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public FoxCastPlayerDebugView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public TextView getCastSessionTextView(){
        return castSessionTextView;
    }

    @Override
    public TextView getCastVersionTextView(){
        return castVersionTextView;
    }

    @Override
    public TextView getCastDeviceTextView(){
        return castDeviceTextView;
    }

    @Override
    public TextView getCastStateTextView(){
        return castStateTextView;
    }

    @Override
    public TextView getCastPlayerStateTextView() { return  castPlayerStateTextView; }

    @Override
    public TextView getCastPlayerProgressTextView() { return castPlayerProgressTextView; }

    @Override
    public TextView getCastPlayerAdTextView() { return castPlayerAdTextView; }

    /**
     * Runs after inflation has added the children, the earliest point findViewById can find them.
     * The superclass is called before the lookups.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        castVersionTextView = findViewById(R.id.cast_version_text_view);
        castDeviceTextView = findViewById(R.id.cast_device_text_view);
        castStateTextView = findViewById(R.id.cast_state_text_view);
        castSessionTextView = findViewById(R.id.cast_session_text_view);
        castPlayerStateTextView = findViewById(R.id.cast_player_state_text_view);
        castPlayerProgressTextView = findViewById(R.id.cast_player_progress_text_view);
        castPlayerAdTextView = findViewById(R.id.cast_player_ad_text_view);
    }
}
