/*
 * Binds the base player's playback to two player views on a phone, one for content and one for
 * ads. It also keeps seeks from passing over ad breaks that have not been played. The constructor
 * checks its arguments, wires the views and installs a time-bar scrub listener.
 * onPlayerInitialized then attaches the ExoPlayer and a control dispatcher that sends fast-forward
 * and rewind through the same ad-aware seeking. The ad-pod callbacks move video output between the
 * two views, and scrubEndPosition carries a scrub target across an ad pod. Click listeners are
 * added in onResume and removed in onStop.
 */
package com.valroto.android.video.playback.player.ext.mobile;

import com.valroto.android.video.player.R;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;

import com.valroto.android.video.playback.player.ext.mobile.utils.FoxMobilePlayerUtils;
import com.valroto.android.video.player.FoxExoPlayer;
import com.valroto.android.video.player.FoxPlayer;
import com.valroto.android.video.player.analytics.FoxClientProperties;
import com.valroto.android.video.player.analytics.FoxVideoAnalyticsListener;
import com.valroto.android.video.player.analytics.InterruptionType;
import com.valroto.android.video.player.args.BookmarkEvent;
import com.valroto.android.video.player.args.ParcelableStreamMedia;
import com.valroto.android.video.player.args.StreamAd;
import com.valroto.android.video.player.args.StreamAds;
import com.valroto.android.video.player.args.StreamBreak;
import com.valroto.android.video.player.args.StreamEvents;
import com.valroto.android.video.player.args.StreamFilmStrip;
import com.valroto.android.video.player.args.StreamMedia;
import com.valroto.android.video.player.args.StreamProperties;
import com.valroto.android.video.player.args.StreamTrackingData;
import com.valroto.android.video.player.extensions.StreamMediaUtils;
import com.valroto.android.video.player.loaders.ConcurrencyMonitor;
import com.valroto.android.video.player.views.FoxDeviceAdPlayerView;
import com.valroto.android.video.player.views.FoxDevicePlayerView;
import com.valroto.android.video.player.views.FoxPlayerDebugView;
import com.valroto.android.video.player.views.FoxPreviewPassView;
import com.google.android.exoplayer2.DefaultControlDispatcher;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.ui.TimeBar;
import com.google.android.exoplayer2.util.Util;

import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.Formatter;
import java.util.List;
import java.util.Locale;

import okhttp3.Interceptor;

public final class FoxMobilePlayer extends FoxPlayer {
	@NonNull
	private final Context context;
	/**
	 * Offset added to an unplayed break's start when a scrub lands inside it. For a break starting
	 * at 60000 ms the seek goes to 58950 ms, so playback enters the break shortly before it
	 * begins.
	 */
	private final long positionBuffer = -1050L;
	@NonNull
	private final FoxDevicePlayerView devicePlayerView;
	@NonNull
	private final FoxDeviceAdPlayerView deviceAdPlayerView;
	@SuppressWarnings({"FieldMayBeFinal", "RedundantSuppression"})
	private boolean shouldDisplayCurtainRiser;
	/**
	 * Starts with the ad view's learn-more view.
	 */
	private final List<View> devicePlayerViewFriendlyObstructions = new ArrayList<>();
	private boolean isFullScreen;
	private boolean adSkipSetup = false;
	/**
	 * Scrub target held while an ad pod plays after a scrub crossed an unplayed break. Zero means
	 * nothing is pending; adPodEndListener seeks to it once and resets it to 0.
	 */
	private long scrubEndPosition = 0;
	/**
	 * Content position where the current scrub began; -1 means no scrub is in progress or the last
	 * one was cancelled.
	 */
	private long scrubStartPosition = -1;
	private final ArrayList<FoxPlayerDebugView> debugViews = new ArrayList<>();
	private StreamMedia streamMedia;
	private final TextView exitSlateTextView;
	private boolean shouldShowAdSkipButton;
	/**
	 * Only one preview-pass timer is kept; onStreamMediaSet cancels the old one before it creates
	 * a new one.
	 */
	private CountDownTimer previewPassCountDown;

	@SuppressWarnings("ConstantConditions")
	FoxMobilePlayer(
			@SuppressWarnings("ParameterCanBeLocal") @NonNull Context context,
			@NonNull Lifecycle lifecycle,
			@Nullable FoxVideoAnalyticsListener fragmentEventListener,
			@NonNull FoxClientProperties clientProperties,
			@Nullable Interceptor customInterceptor,
			int minBufferMs,
			int maxBufferMs,
			int bufferForPlaybackMs,
			@NonNull FoxDevicePlayerView foxDevicePlayerView,
			@NonNull FoxDeviceAdPlayerView foxDeviceAdPlayerView,
			boolean closedCaptioningEnabled,
			@Nullable String previewPassGracePeriod,
			@Nullable Parcelable savedState)
			throws InvalidParameterException {
		//noinspection DuplicateExpressions
		super(
				context,
				lifecycle,
				fragmentEventListener,
				clientProperties,
				customInterceptor,
				minBufferMs,
				maxBufferMs,
				bufferForPlaybackMs,
				closedCaptioningEnabled,
				previewPassGracePeriod,
				savedState);

		// A null context, content view or ad view is rejected with InvalidParameterException
		// rather than failing later inside the view calls.
		if (context == null) {
			throw new InvalidParameterException("context argument cannot be NULL");
		}

		if (foxDevicePlayerView == null) {
			throw new InvalidParameterException("FoxDevicePlayerView argument cannot be NULL");
		}

		if (foxDeviceAdPlayerView == null) {
			throw new InvalidParameterException("FoxDeviceAdPlayerView argument cannot be NULL");
		}

		// With this off, neither view keeps showing the old frame once the player is reset, for
		// example after stop(true) on restart or go-to-live.
		foxDevicePlayerView.setKeepContentOnPlayerReset(false);
		foxDeviceAdPlayerView.setKeepContentOnPlayerReset(false);

		if(lifecycle.getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
			addAsListener();
		}
		// Set default FoxDevicePlayerView objects
		devicePlayerView = foxDevicePlayerView;
		devicePlayerView.setErrorMessageProvider(getErrorMessageProvider());
		deviceAdPlayerView = foxDeviceAdPlayerView;
		deviceAdPlayerView.setErrorMessageProvider(getErrorMessageProvider());

		// Set default mobile-specific UI overrides
		exitSlateTextView = foxDevicePlayerView.findViewById(R.id.exit_slate_view);
		devicePlayerViewFriendlyObstructions.add(foxDeviceAdPlayerView.getAdLearnMoreView());

		// Listeners are registered here only when the lifecycle is already resumed; otherwise the
		// first onResume registers them.
		if(lifecycle.getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
			addAsListener();
		}

		this.context = context;

		foxDevicePlayerView.setControllerVisibilityListener(this);
		// Scrubbing shows film-strip thumbnails while the thumb moves. On release it may redirect
		// the seek so that unplayed ads are not skipped.
		foxDevicePlayerView.getTimeBar().addListener(new TimeBar.OnScrubListener() {
			@Override
			public void onScrubStart(@NonNull TimeBar timeBar, long position) {

				// The time bar reports a timeline position that includes ads; it is converted to a
				// content position before it is stored and dispatched.
				FoxMobilePlayer.this.scrubStartPosition = calculateContentPosition(position);
				dispatchPlayerSeekEvents(scrubStartPosition);
				Player exoPlayer = getExoPlayer();
				if (exoPlayer != null) {
					updateFilmStrip(foxDevicePlayerView, exoPlayer.getDuration(), position);
				}
			}

			@Override
			public void onScrubMove(@NonNull TimeBar timeBar, long position) {
				Player exoPlayer = getExoPlayer();
				if (exoPlayer == null) {
					return;
				}

				updateFilmStrip(foxDevicePlayerView, exoPlayer.getDuration(), position);
			}

			@Override
			public void onScrubStop(@NonNull TimeBar timeBar, long position, boolean canceled) {
				// The film strip is hidden on every stop, including a cancelled one, before the
				// early return.
				foxDevicePlayerView.getFilmStripLayout().setVisibility(View.GONE);

				if (canceled) {
					FoxMobilePlayer.this.scrubStartPosition = -1;
					return;
				}

				// Position checks against breaks run only when ad data exists; otherwise the scrub
				// position is used as it is.
				if (getAds() != null && getAds().getBreaks() != null) {
					StreamBreak streamBreak = FoxMobilePlayerUtils.getCurrentAdBreak(position, getAds().getBreaks());
					// Landing inside a break during the ad grace period jumps past the break to
					// its end.
					if (isAdGracePeriodActive()) {
						if(streamBreak != null) {
							getPlayerSeek(streamBreak.getEndPosition(), true);
						}
					} else {
						if (streamBreak != null) {
							// The break's index selects its entry in the played-groups array. An
							// unplayed break is entered just before its start so the ad plays; a
							// played one is skipped to its end.
							int adBreakIndex = FoxMobilePlayerUtils.getAdBreakIndex(position, getAds().getBreaks());
							boolean hasPlayedAd = getPlayedAdGroups()[adBreakIndex];
							if(!hasPlayedAd) {
								getPlayerSeek(streamBreak.getStartPosition() + positionBuffer, true);
							} else {
								getPlayerSeek(streamBreak.getEndPosition(), true);
							}
						} else {
							// Check for unseen ad breaks skipped by scrubbing forward or backward
							long adSeekToPos = FoxMobilePlayerUtils.getUnseenSkippedAdBreakStartTimeInFastForward(
									position,
									scrubStartPosition,
									getAds().getBreaks(),
									getPlayedAdGroups(),
									positionBuffer
							);

							// Both directions are computed, but the forward result wins when both
							// are positive. A positive value is the start of an unseen break that
							// the scrub crossed.
							long adSeekToPosRewind = FoxMobilePlayerUtils.getUnseenSkippedAdBreakStartTimeInRewind(
									position,
									scrubStartPosition,
									getAds().getBreaks(),
									getPlayedAdGroups(),
									positionBuffer
							);

							if (adSeekToPos > 0) {
								getPlayerSeek(adSeekToPos, true);
								// The scrub target is kept so adPodEndListener can return the
								// viewer there once the forced ad pod ends.
								scrubEndPosition = position;
							} else if (adSeekToPosRewind > 0) {
								getPlayerSeek(adSeekToPosRewind, true);
								scrubEndPosition = position;
							}
						}
					}
				}

				// Segment seek-start and seek-end events bracket the content-position update, so
				// listeners see both the raw and the converted position.
				dispatchSegmentSeekStart(position, scrubStartPosition, streamMedia);

				long contentPosition = calculateContentPosition(position);

				updateContentPosition(contentPosition);

				dispatchSegmentSeekEnd(position, contentPosition, streamMedia);
			}
		});

		if (savedState != null) {
			restoreSavedState(savedState);
		}
		setClosedCaptioning(closedCaptioningEnabled);
	}

	@Override
	public FoxClientProperties getFoxClientProperties() {
		return super.getFoxClientProperties();
	}

	@Override
	public @Nullable FoxVideoAnalyticsListener getFoxVideoAnalyticsListener() {
		return super.getFoxVideoAnalyticsListener();
	}

	@Override
	protected void onPlayerInitialized(FoxExoPlayer foxExoPlayer) {
		// The content view takes the player directly. Both built-in controllers are turned off,
		// and the ad view's controller is pointed at the same player.
		devicePlayerView.setPlayer(foxExoPlayer);
		devicePlayerView.setUseController(false);
		deviceAdPlayerView.setUseController(false);
		deviceAdPlayerView.getController().setPlayer(foxExoPlayer);
		// The dispatcher keeps the view's own fast-forward and rewind increments, but routes the
		// actual seek through incrementPlayback.
		devicePlayerView.setControlDispatcher(new DefaultControlDispatcher(devicePlayerView.getFastForwardMs(), devicePlayerView.getRewindMs()) {
			@Override
			public boolean dispatchPrepare(@NonNull Player player) {
				preparePlayback();
				return true;
			}

			@Override
			public boolean dispatchFastForward(@NonNull Player player) {
				// The seek event is dispatched with the position before the jump.
				dispatchPlayerSeekEvents(getCurrentPosition());
				incrementPlayback(getFastForwardIncrementMs());
				return false;
			}

			@Override
			public boolean dispatchRewind(@NonNull Player player) {
				dispatchPlayerSeekEvents(getCurrentPosition());

				// Rewind reuses incrementPlayback with a negated increment, so the ad-break check
				// runs in both directions.
				incrementPlayback(getRewindIncrementMs() * -1);
				return false;
			}
		});

		// Both surfaces are handed to the base player together, one for content and one for ads.
		setVideoSurfaceView(devicePlayerView.getVideoSurfaceView(), deviceAdPlayerView.getVideoSurfaceView());
	}

	@Override
	public void onTimerFinish() {
		exitSlateTextView.setVisibility(View.VISIBLE);
	}

	void setShowBackButton(boolean show) {
		if(devicePlayerView != null) {
			devicePlayerView.setShowBackButton(show);
		}
	}

	public void setInterruptionTypeForPlayerStop(InterruptionType type) {
		// The stop is reported with both the raw player position and the content position derived
		// from it.
		dispatchSetInterruptionTypeForFragmentStop(getCurrentPosition(), calculateContentPosition(getCurrentPosition()), type);
	}

	@Override
	public ArrayList<FoxPlayerDebugView> getDebugViews() {
		return super.getDebugViews();
	}

	@Override
	public void showBackButton(boolean show) {
		this.setShowBackButton(show);
	}

	@Override
	public void setMute(boolean mute) {
		super.setMute(mute);
		// The mute icon is refreshed after the base call so getVolume reflects the new mute state.
		FoxMobilePlayer.this.devicePlayerView.setMuteButtonDrawable(getVolume());
	}

	private boolean shouldShowMuteButton;

	void setShowMuteButton(boolean show) {
		// The preference is stored first because setMuteButton checks it before it shows anything.
		shouldShowMuteButton = show;
		setMuteButton(shouldShowMuteButton);
	}

	/**
	 * Seeks by a signed increment. When the target falls inside an ad break, it snaps to the break
	 * start or runs the grace-period handling instead.
	 */
	private void incrementPlayback(long timeIncrement) {
		// Without ad data, the increment is applied directly.
		if(getAds() == null) {
			getPlayerSeek(getCurrentPosition() + timeIncrement, false);
			return;
		}

		long newPositionToSeekTo = getCurrentPosition() + timeIncrement;
		// check if we re fast forwarding/rewinding to an ad break. If so, get to the end of the break or start depending on
		// whether user is in fast forward or rewind mode
		StreamBreak currentAdBreak = FoxMobilePlayerUtils.getCurrentAdBreak(
				newPositionToSeekTo,
				getAds().getBreaks()
		);

		// A break counts only if its duration is non-zero; a zero-length break is treated as plain
		// content.
		boolean atAdBreakBoundary = currentAdBreak != null && currentAdBreak.getDuration() != 0;

		if (atAdBreakBoundary) {
			if(!isAdGracePeriodActive()) {
				// Outside the grace period, the seek stops at the break start so the ad plays.
				getPlayerSeek(currentAdBreak.getStartPosition(), false);
			} else {
				// Break duration is in seconds. For a target of 65000 ms and a 30-second break,
				// moving forward gives 95000 ms and moving back gives 35000 ms.
				long adDuration = (long)currentAdBreak.getDuration() * 1000;
				long adEndPosition = newPositionToSeekTo + (timeIncrement < 0 ? adDuration * -1 : adDuration);
				int adBreakIndex = FoxMobilePlayerUtils.getAdBreakIndex(newPositionToSeekTo, getAds().getBreaks());
				// The returned runnable is run at once with the shifted position and the break's
				// index.
				checkBeforeVideoOnDemandEndIsCalled(adEndPosition, adBreakIndex).run();
			}
		} else {
			getPlayerSeek(newPositionToSeekTo, false);
		}
	}

	void setShowAdSkipButton(boolean show) {
		shouldShowAdSkipButton = show;
	}

	void setShouldDisplayCurtainRiser(boolean show) {
		shouldDisplayCurtainRiser = show;
	}

	private boolean isControlsVisible;
	/**
	 * The mute button is shown only when it is enabled and the controls are hidden. In every other
	 * case it is forced off, whatever show says.
	 */
	private void setMuteButton(boolean show) {
		if(shouldShowMuteButton && !isControlsVisible) {
			// if can show and not visible
			if(devicePlayerView != null) {
				devicePlayerView.setShowMuteButton(show);
			}
		} else {
			if(devicePlayerView != null) {
				devicePlayerView.setShowMuteButton(false);
			}
		}
	}

	@Override
	public void showMuteButton(boolean show) {
		setShowMuteButton(show);
		setMuteButton(show);
	}

	@Override
	protected void showRestart(boolean show) {
	}

	@Override
	public void reloadUI(boolean showAudioOnly) {
	}

	@Override
	public void setShowAudioOnlySwitch(boolean show) {
		if (devicePlayerView != null) {
			devicePlayerView.setShowAudioSwitch(show);
		}
	}

	void setShowFullscreenButton(boolean show) {
		if(devicePlayerView != null) {
			devicePlayerView.setShowFullScreenButton(show);
		}
	}

	void setShowCastButton(boolean show) {
		if(devicePlayerView != null) {
			devicePlayerView.setShowCastButton(show);
		}

		if(deviceAdPlayerView != null) {
			deviceAdPlayerView.setShowCastButton(show);
		}
	}

	@Override
	protected void setShowPreviewPassView(boolean show) {

		if (devicePlayerView != null) {
			devicePlayerView.setUsePreviewPass(show);
		}

		if (deviceAdPlayerView != null) {
			deviceAdPlayerView.setUsePreviewPass(show);
		}

		super.setShowPreviewPassView(show);
	}

	/**
	 * In picture-in-picture mode the controllers on both views are disabled, and they are
	 * re-enabled when the mode ends.
	 */
	public void setPIPMode(boolean isPipMode) {
		if(devicePlayerView != null) {
			devicePlayerView.setUseController(!isPipMode);
		}
		if (deviceAdPlayerView != null) {
			deviceAdPlayerView.setUseController(!isPipMode);
		}
	}

	public void setShouldPipOnHome(boolean shouldPipOnHome) {
		this.shouldPipOnHome = shouldPipOnHome;
	}

	@Override
	protected void restoreSavedState(Parcelable
											 savedState) {
		// Current preview-pass and captioning flags are pushed to the views before the base class
		// restores the saved state.
		setShowPreviewPassView(isPreviewPass());
		setClosedCaptioning(this.isClosedCaptioning());
		super.restoreSavedState(savedState);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Pairs with removeAsListener in onStop, so click listeners exist only between resume and
		// stop.
		addAsListener();
	}

	@Override
	public void onPause() {
		// When picture-in-picture on home is requested, the base pause handling is skipped
		// entirely.
		if(!shouldPipOnHome) {
			super.onPause();
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		removeAsListener();
	}

	@Override
	protected void onStreamMediaSet(StreamMedia streamMedia) {

		if (devicePlayerView == null) {
			return;
		}

		if (deviceAdPlayerView == null) {
			return;
		}

		// Live-restart media is rebuilt with the LiveRestart media type before it is stored, so
		// later media-type checks see LiveRestart rather than the original type.
		if (streamMedia.getIsLiveRestart()) {
			this.streamMedia = new ParcelableStreamMedia.Builder(streamMedia)
					.setMediaType(StreamMedia.MediaType.LiveRestart)
					.build();
		} else {
			this.streamMedia = streamMedia;
		}

		devicePlayerView.setPlayerUi(this.streamMedia);

		if (isPreviewPass()) {
			Log.d("setStreamMedia", "Preview Pass is enabled");
			// Missing tracking data or properties, or a non-positive expiration, ends the method
			// silently with no timer.
			StreamTrackingData streamTrackingData = this.streamMedia.getTrackingData();

			if (streamTrackingData == null) {
				return;
			}

			StreamProperties streamProperties = streamTrackingData.getProperties();

			if (streamProperties == null) {
				return;
			}

			// The expiration is compared with System.currentTimeMillis, so it is read as an epoch
			// time in milliseconds.
			long previewPassExpirationTimeMs = streamProperties.getPreviewPassExpirationTime();

			if (previewPassExpirationTimeMs <= 0) {
				return;
			}

			long currentTime = System.currentTimeMillis();
			long millisecondsDiff = previewPassExpirationTimeMs - currentTime;

			// Any running countdown is cancelled even when the new expiration is already past, so
			// a stale timer cannot fire.
			if (previewPassCountDown != null) {
				previewPassCountDown.cancel();
			}

			if (millisecondsDiff > 0) {
				// An expiration 90 seconds ahead gives a 90000 ms timer that ticks every second.
				// Each tick updates the preview-pass views on both the content view and the ad
				// view.
				previewPassCountDown = new CountDownTimer(millisecondsDiff, 1000) {
					@Override
					public void onTick(long millisUntilFinished) {
						dispatchPreviewPassTick(getCurrentPosition(), millisUntilFinished);

						FoxPreviewPassView previewPassView = devicePlayerView.getController().getPreviewPassView();
						if (previewPassView != null) {
							previewPassView.setExpirationTime(millisUntilFinished);
						}

						FoxPreviewPassView adPreviewPassView = deviceAdPlayerView.getController().getPreviewPassView();
						if (adPreviewPassView != null) {
							adPreviewPassView.setExpirationTime(millisUntilFinished);
						}
					}

					@Override
					public void onFinish() {
						if (getExoPlayer() != null) {
							// On expiry the player is stopped with reset before the expired event
							// is dispatched.
							getExoPlayer().stop(true);
						}

						this.cancel();
						dispatchPreviewPassExpired(getCurrentPosition());
					}
				}.start();
			}
		} else {
			Log.d("setStreamMedia", "Preview Pass is disabled");
		}
	}

	@Override
	protected void onToggleAudioOnlySwitch(boolean isChecked) {
		// Make sure the shutter is not visible
		devicePlayerView.showShutterImage(false);
		devicePlayerView.showKeyArtImage(isChecked, true);
		devicePlayerView.setShowClosedCaptioningButton(!isChecked);
	}

	@Override
	public long getCurrentDuration() {
		return super.getCurrentDuration();
	}

	@Override
	protected float getFrameRate() {
		return super.getFrameRate();
	}

	@Override
	protected int getBitRate() {
		return super.getBitRate();
	}

	@Override
	public PlayerType getPlayerType() {
		return PlayerType.MOBILE;
	}

	@Override
	public void onMediaPlaybackLoadSuccess(
            @NonNull StreamMedia streamMedia,
            @Nullable StreamTrackingData trackingData,
            @Nullable String siteSectionName,
            @NonNull String mediaId,
            @Nullable String transitionEdlUrl,
            @Nullable StreamAds streamAds,
            @Nullable String loginUrl,
			boolean isHeartbeatMonitoringEnabled
	) {
		super.onMediaPlaybackLoadSuccess(streamMedia, trackingData, siteSectionName, mediaId, transitionEdlUrl, streamAds, loginUrl, isHeartbeatMonitoringEnabled);

		if (devicePlayerView != null) {
			// The view and its surface are made visible after a successful load. The audio switch
			// is synced only if it is shown.
			devicePlayerView.setVisibility(View.VISIBLE);

			if (devicePlayerView.getVideoSurfaceView() != null) {
				devicePlayerView.getVideoSurfaceView().setVisibility(View.VISIBLE);
			}
			if(isAudioOnlySwitchVisible()) {
				devicePlayerView.toggleAudioSwitch(streamMedia.getIsAudioOnly());
			}
		}
	}

	@Override
	protected void onUpdateContentPosition(
			long position) {
		StringBuilder formatBuilder = new StringBuilder();
		Formatter formatter = new Formatter(formatBuilder, Locale.getDefault());
		// Util.getStringForTime formats milliseconds as clock text; 65000 ms becomes 01:05. A
		// fresh builder and formatter are created on each call.
		devicePlayerView.getContentPositionTextView().setText(Util.getStringForTime(formatBuilder, formatter, position));
	}

	/**
	 * Seeks within window 0 and does nothing when no player exists yet. When asked, it also hides
	 * the controllers on both views.
	 */
	private void getPlayerSeek(Long position, boolean hideControls) {
		if(getExoPlayer() == null) {
			return;
		}
		getExoPlayer().seekTo(0, position);
		if(hideControls) {
			hidePlayerControls();
		}
	}

	private void hidePlayerControls() {
		devicePlayerView.hideController();
		deviceAdPlayerView.hideController();
	}

	@Override
	protected void adPodStartListener(Integer adCount) {
		// Moves the player's video output from the content view to the ad view and swaps their
		// visibility. The counter starts at 1 of the pod's ad count.
		PlayerView.switchTargetView(getExoPlayer(), devicePlayerView, deviceAdPlayerView);
		deviceAdPlayerView.setVisibility(View.VISIBLE);
		devicePlayerView.setVisibility(View.GONE);
		setIsDeviceAdPlayerViewVisible(true);
		deviceAdPlayerView.setAdCounterText(String.format("Ad %s of %s", 1, adCount));
	}

	@Override
	protected void adPodEndListener() {
		// Returns video output to the content view. A pending scrub target then takes effect once
		// and is cleared.
		PlayerView.switchTargetView(getExoPlayer(), deviceAdPlayerView, devicePlayerView);
		devicePlayerView.setVisibility(View.VISIBLE);
		deviceAdPlayerView.setVisibility(View.GONE);
		setIsDeviceAdPlayerViewVisible(false);

		// Forces user to seek to same position
		if (scrubEndPosition > 0) {
			getPlayerSeek(scrubEndPosition, true);
			scrubEndPosition = 0;
		}
	}

	@Override
	protected void adPodEndMissedListener() {
		// A missed pod end is handled exactly like a normal end, so views and pending scrubs are
		// restored either way.
		adPodEndListener();
	}

	@Override
	protected void onAdStart(Long currentPosition, long contentPosition, StreamBreak streamBreak, StreamAd streamAd, Integer adIndex, Integer noOfAds) {
		deviceAdPlayerView.setAdCounterText(String.format("Ad %s of %s", adIndex, noOfAds));
		deviceAdPlayerView.setAdProgressMax(streamAd.getDuration().intValue());

		// The player is captured here and used later by the click and skip lambdas.
		ExoPlayer exoPlayer = getExoPlayer();

		StreamEvents streamEvents = streamAd.getEvents();

		if (streamEvents != null) {
			List<String> clickThruUrls = streamEvents.getClickthroughs();
			if (clickThruUrls != null && clickThruUrls.size() > 0) {
				// Only the first clickthrough URL is used, and only when the list is non-empty.
				String clickThroughUrl = clickThruUrls.get(0);
				TextView adLearnMoreTextView = deviceAdPlayerView.getAdLearnMoreTextView();
				if (adLearnMoreTextView != null) {
					// Tapping learn-more pauses playback, opens the URL through the ad view and
					// reports the click with this ad's break and position data.
					adLearnMoreTextView.setOnClickListener(
							view -> {
								if (exoPlayer != null) {
									exoPlayer.setPlayWhenReady(false);
								}
								deviceAdPlayerView.clickAd(clickThroughUrl);
								dispatchAdClicked(
										getCurrentPosition(),
										contentPosition,
										this.streamMedia,
										streamBreak,
										streamAd,
										clickThroughUrl
								);
							}
					);
				}

				// On return from the learn-more screen, the learn-more view and any enabled skip
				// button are shown again. Playback then resumes and the resume is reported.
				deviceAdPlayerView.setAdLearnMoreListener(() -> {
					deviceAdPlayerView.showAdLearnMore(true);

					if (shouldShowAdSkipButton) {
						deviceAdPlayerView.showAdSkip(streamAd.getIsSkippable());
					}

					if (exoPlayer != null) {
						exoPlayer.setPlayWhenReady(true);
					}

					dispatchAdResumeFromClick(
							getCurrentPosition(),
							contentPosition,
							this.streamMedia,
							streamBreak,
							streamAd,
							clickThroughUrl
					);
				});
			}
		}


		if (shouldShowAdSkipButton) {
			// Skipping dispatches a seek event and jumps to this ad's end position in window 0.
			// Playback resumes before the skip is reported.
			deviceAdPlayerView.setAdSkipClickedListener(() -> {
				deviceAdPlayerView.showAdSkip(false);

				dispatchPlayerSeekEvents(contentPosition);
				if (exoPlayer != null) {
					exoPlayer.seekTo(0, streamAd.getEndPosition());
					exoPlayer.setPlayWhenReady(true);
				}
				dispatchAdSkipped(
						getCurrentPosition(),
						contentPosition,
						this.streamMedia,
						streamBreak,
						streamAd
				);

			});

			// The skip button is not shown here; the flag makes the next ad tick show it once, and
			// only for skippable ads.
			adSkipSetup = streamAd.getIsSkippable();
		}
	}

	private void skipAdIfNeeded() {
		// One-shot: cleared after the first show so later ticks do not keep re-showing the button.
		if (adSkipSetup) {
			deviceAdPlayerView.showAdSkip(true);
			adSkipSetup = false;
		}
	}

	@Override
	protected void onGetAdTick(long minutesRemaining, long seconds, int duration) {
		// Minutes and zero-padded seconds in a fixed locale; 1 minute 5 seconds renders as 1:05.
		deviceAdPlayerView.setAdDurationText(String.format(Locale.US,"%d:%02d", minutesRemaining, seconds));
		deviceAdPlayerView.setAdProgress(duration);
		skipAdIfNeeded();
	}

	@Override
	protected void onSetAdGroupMarkers(long[] adGroupMs, boolean[] playedAdGroups) {
		// Break positions and played flags are drawn as extra markers on the content view's time
		// bar.
		devicePlayerView.setExtraAdGroupMarkers(adGroupMs, playedAdGroups);
	}

	@Override
	protected void onProcessVodTimeline(
			long contentDurationMs) {
		TextView totalDurationView = devicePlayerView.getContentDurationTextView();
		// Skipped when the view has no duration text view.
		if (totalDurationView != null) {
			StringBuilder formatBuilder = new StringBuilder();
			Formatter formatter = new Formatter(formatBuilder, Locale.getDefault());
			totalDurationView.setText(Util.getStringForTime(formatBuilder, formatter, contentDurationMs));
		}
	}

	@Override
	protected void onDispatchFirstFrameRendered() {
	}

	@Override
	public void onFilmStripLoaded(StreamFilmStrip streamFilmStrip) {
		super.onFilmStripLoaded(streamFilmStrip);
	}

	@Override
	public void onBookMarkSaved(@NonNull BookmarkEvent bookmarkModel) throws IllegalArgumentException {
		super.onBookMarkSaved(bookmarkModel);
	}

	@Override
	public void onHeartbeatStatus(ConcurrencyMonitor.HeartbeatStatusType statusType, ConcurrencyMonitor.HeartbeatStatusResultType statusResult) {
		super.onHeartbeatStatus(statusType, statusResult);
	}

	@Override
	public void onHeartbeatWarning(String warning) {
		super.onHeartbeatWarning(warning);
	}

	@Override
	protected void onPlayerSeek() {
	}

	@Override
	protected void removeAsListener() {
		super.removeAsListener();

		if(devicePlayerView != null) {
			// Mirrors addAsListener: the content view loses all its click listeners, while the ad
			// view only has full-screen, back and sign-in to remove.
			devicePlayerView.removeFullScreenClickedListener(this);
			devicePlayerView.removeBackButtonClickedListener(this);
			devicePlayerView.removeClosedCaptioningClickedListener(this);
			devicePlayerView.removeMuteClickedListener(this);
			devicePlayerView.removeRestartClickedListener(this);
			devicePlayerView.removeGoToLiveClickedListener(this);
			devicePlayerView.removeAudioOnlyToggledListener(this);
			FoxPreviewPassView previewPassView = devicePlayerView.getController().getPreviewPassView();
			if(previewPassView != null) {
				previewPassView.removeSignInMvpdClickedListener(this);
			}
		}

		if(deviceAdPlayerView != null) {
			deviceAdPlayerView.removeFullScreenClickedListener(this);
			deviceAdPlayerView.removeBackButtonClickedListener(this);
			FoxPreviewPassView previewPassView = deviceAdPlayerView.getController().getPreviewPassView();
			if(previewPassView != null) {
				previewPassView.removeSignInMvpdClickedListener(this);
			}
		}
	}

	@Override
	public void onMuteButtonClicked() {
		super.onMuteButtonClicked();
		// As in setMute, the icon is refreshed after the base class has changed the volume.
		FoxMobilePlayer.this.devicePlayerView.setMuteButtonDrawable(getVolume());
	}

	@Override
	public void onAudioSwitchToggled(boolean isChecked) {
		super.onAudioSwitchToggled(isChecked);
		devicePlayerView.showShutterImage(false);
		devicePlayerView.showKeyArtImage(isChecked, true);
		devicePlayerView.setShowClosedCaptioningButton(!isChecked);
	}

	@Override
	public void onFullScreenClicked() {
		// The stored full-screen flag is toggled and applied to both views before the base click
		// handling runs.
		this.setFullScreen(!this.isFullScreen);
		super.onFullScreenClicked();
	}

	@Override
	protected void setFullScreen(boolean isFullScreen) {
		super.setFullScreen(isFullScreen);
		// The flag is kept here so onFullScreenClicked can toggle it.
		this.isFullScreen = isFullScreen;
		if(devicePlayerView != null) {
			devicePlayerView.setFullScreen(context, isFullScreen);
		}

		if(deviceAdPlayerView != null) {
			deviceAdPlayerView.setFullScreen(context, isFullScreen);
		}
	}

	@Override
	public void onBackButtonClicked() {
		// Back always leaves full screen before the base back handling runs.
		setFullScreen(false);
		super.onBackButtonClicked();
	}

	@Override
	public void onVisibilityChange(int visibility) {
		// The mute button is shown only while the controls are hidden, and only when it has been
		// enabled.
		isControlsVisible = visibility == View.VISIBLE;

		if(shouldShowMuteButton) {
			setMuteButton(!isControlsVisible);
		} else {
			setMuteButton(false);
		}

		super.onVisibilityChange(visibility);
	}

	@Override
	public void onRestartClicked() {
		if(getExoPlayer() == null) {
			return;
		}

		// Relies on streamMedia having been set by onStreamMediaSet. A live stream without a
		// restart URL returns without calling the base restart.
		if (streamMedia.getMediaType().equals(StreamMedia.MediaType.Live)) {
			if(!StreamMediaUtils.hasRestartUrl(streamMedia)) {
				return;
			}
			// Before a live restart the controller is disabled and the player stopped with reset.
			// The video surface is swapped for buffering, key art and the shutter while the
			// restart loads.
			devicePlayerView.setUseController(false);
			getExoPlayer().stop(true);
			devicePlayerView.showBuffering(true);
			devicePlayerView.showVideoSurfaceView(false);
			devicePlayerView.showKeyArtImage(true, true);
			devicePlayerView.showShutterImage(true);
		}

		super.onRestartClicked();
	}


	@Override
	public void onSignInMvpdClicked() {
		super.onSignInMvpdClicked();
	}

	@Override
	public void onGoToLiveClicked(boolean isDvr) {
		if(getExoPlayer() == null) {
			return;
		}
		// Same teardown as a live restart. The base call always receives true, whatever isDvr is.
		devicePlayerView.setUseController(false);
		getExoPlayer().stop(true);
		devicePlayerView.showBuffering(true);
		devicePlayerView.showVideoSurfaceView(false);
		devicePlayerView.showKeyArtImage(true, true);
		devicePlayerView.showShutterImage(true);
		super.onGoToLiveClicked(true);
	}

	@Override
	protected void play(
			@NonNull StreamMedia streamMedia) {

		// Debug overlays are attached before playback starts so the base class can use them from
		// the first frame.
		setDebugView(devicePlayerView.getDebugView());
		setDebugAdView(deviceAdPlayerView.getDebugView());

		super.play(streamMedia);
	}

	@Override
	public void onClosedCaptioningClicked() {
		super.onClosedCaptioningClicked();
	}

	@Override
	public void setClosedCaptioning(boolean showClosedCaptioning) {
		super.setClosedCaptioning(showClosedCaptioning);
		if(devicePlayerView != null) {
			devicePlayerView.setClosedCaptioning(context, showClosedCaptioning);
		}
	}

	@Override
	protected void addEventListener(FoxPlayer.EventListener eventListener) {
		super.addEventListener(eventListener);
	}

	@Override
	protected void removeEventListener(FoxPlayer.EventListener eventListener) {
		super.removeEventListener(eventListener);
	}

	@Override
	protected void setFullScreenClickedListener(FoxPlayer.OnFullScreenClickedListener fullScreenClickedListener) {
		super.setFullScreenClickedListener(fullScreenClickedListener);
	}

	@Override
	public void preparePlayback() {
		super.preparePlayback();
	}

	@Override
	protected void onPlaybackLoadingListener() {
		// The shutter fades in over one second while loading.
		devicePlayerView.fadeInShutterImage(1000L);
	}

	@Override
	protected void onReleasePlayer() {
		// Both views are detached so neither keeps a reference to the released player.
		devicePlayerView.setPlayer(null);
		deviceAdPlayerView.setPlayer(null);
	}

	@Override
	protected void clearVideo() {
		devicePlayerView.clearVideo();
		deviceAdPlayerView.clearVideo();
	}

	@Override
	protected void onPlayerErrorListener() {
		// Shutter and key art are cleared on both views when the player reports an error.
		devicePlayerView.showShutterImage(false);
		devicePlayerView.showKeyArtImage(false, true);
		deviceAdPlayerView.showShutterImage(false);
		deviceAdPlayerView.showKeyArtImage(false, true);
	}

	@Override
	protected void showLive(boolean showLiveButton) {
		devicePlayerView.showLiveButton(showLiveButton);
	}

	@Override
	protected void setKeepScreenOn(boolean bool)
	{
		devicePlayerView.setKeepScreenOn(bool);
		deviceAdPlayerView.setKeepScreenOn(bool);
	}

	@Override
	protected void onMediaPeriodCreatedListener() {
		boolean isLive = streamMedia.getMediaType().equals(StreamMedia.MediaType.Live);
		// Once a media period exists the shutter fades out: over 1000 ms for live media and 2000
		// ms for everything else.
		long duration = isLive ? 1000 : 2000;
		devicePlayerView.fadeOutShutterImage(duration);
	}

	@Override
	protected void showClosedCaptionsButton(boolean showButton) {

		if(showButton) {
			devicePlayerView.setShowClosedCaptioningButton(true);
			deviceAdPlayerView.setShowClosedCaptioningButton(true);
		} else {
			devicePlayerView.setShowClosedCaptioningButton(false);
			deviceAdPlayerView.setShowClosedCaptioningButton(false);
		}
	}

	@Override
	protected void showBuffering(boolean isBuffering) {
		if(isBuffering) {
			devicePlayerView.showBuffering(true);
			deviceAdPlayerView.showBuffering(true);
		} else {
			devicePlayerView.showBuffering(false);
			deviceAdPlayerView.showBuffering(false);
		}
	}

	@Override
	protected void setCustomErrorMessage(String errorMessage) {
		devicePlayerView.setCustomErrorMessage(errorMessage);
		deviceAdPlayerView.setCustomErrorMessage(errorMessage);
	}

	@Override
	protected void showMpaaRatings(@Nullable StreamMedia streamMedia) {
		// A null media leaves the rating view unchanged.
		if (streamMedia != null) {
			devicePlayerView.displayMpaaRatingView(streamMedia.getMpaaRating(), streamMedia.getMpaaRatingReason());
		}
	}

	private void addAsListener() {
		// Registers this player for every control on the content view, but only full screen, back
		// and sign-in on the ad view. It mirrors removeAsListener; null views are skipped.
		if(devicePlayerView != null) {
			devicePlayerView.setControllerVisibilityListener(this);
			devicePlayerView.setControllerVisibilityListener(this);
			devicePlayerView.addFullScreenClickedListener(this);
			devicePlayerView.addBackButtonClickedListener(this);
			devicePlayerView.addClosedCaptioningClickedListener(this);
			devicePlayerView.addMuteClickedListener(this);
			devicePlayerView.addAudioOnlyToggledListener(this);
			devicePlayerView.addRestartClickedListener(this);
			devicePlayerView.addGoToLiveClickedListener(this);
			FoxPreviewPassView previewPassView = devicePlayerView.getController().getPreviewPassView();
			if(previewPassView != null) {
				previewPassView.addSignInMvpdClickedListener(this);
			}
		}

		if(deviceAdPlayerView != null) {
			deviceAdPlayerView.addFullScreenClickedListener(this);
			deviceAdPlayerView.addBackButtonClickedListener(this);
			FoxPreviewPassView previewPassView = deviceAdPlayerView.getController().getPreviewPassView();
			if(previewPassView != null) {
				previewPassView.addSignInMvpdClickedListener(this);
			}
		}
	}
}
