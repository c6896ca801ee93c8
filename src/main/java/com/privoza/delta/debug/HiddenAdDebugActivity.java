/*
 * Debug screen for viewing and editing ad and site-section debug strings, a location override,
 * review-prompt content-viewed seconds, preview-pass state and an environment override. onCreate
 * injects dependencies, binds views, fills them from current feature flag values, records the
 * environment override in effect at start, then shows or hides the debug-build-only controls. The
 * two text fields are written back to flags in onPause, and a location chosen in
 * LocationOverrideActivity comes back through onActivityResult. Leaving by Done, toolbar or back
 * saves the content-viewed seconds; if the environment override now differs from the starting one,
 * the screen signs out, clears the profile and restarts the app, otherwise it finishes with
 * RESULT_CANCELED.
 */
package com.privoza.delta.debug;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.privoza.delta.analytics.metrics.segment.SegmentWrapper;
import com.privoza.delta.authentication.AuthManager;
import com.privoza.delta.authentication.previewpass.PreviewPassFacade;
import com.privoza.delta.common.FoxEnvironmentOverride;
import com.privoza.delta.common.FrontDoorPlugin;
import com.privoza.delta.common.StringProvider;
import com.privoza.delta.common.appreviewprompt.ReviewPromptInteractor;
import com.privoza.delta.common.util.EditTextUtilsKt;
import com.privoza.delta.configuration.DcgConfigManager;
import com.privoza.delta.datamanager.repository.live.EpgRepository;
import com.privoza.delta.datamanager.repository.profile.ProfileRepository;
import com.privoza.delta.dcgdelta.R;
import com.privoza.delta.debug.environmentoverride.EnvironmentOverrideDialog;
import com.privoza.delta.debug.locationoverride.LocationOverrideActivity;
import com.privoza.delta.featureflag.FeatureFlagKey;
import com.privoza.delta.featureflag.reader.FeatureFlagReader;
import com.privoza.delta.featureflag.reader.FeatureReaderExtensionsKt;
import com.privoza.delta.featureflag.writer.FeatureFlagWriter;
import com.privoza.delta.featureflag.writer.FeatureFlagWriterExtensionsKt;
import com.privoza.delta.inject.ApplicationComponentKt;
import com.privoza.delta.network.ProfileManager;
import com.privoza.delta.profile.ProfileAccountInteractor;
import com.privoza.delta.utilities.ActivitiesExtensionsKt;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import timber.log.Timber;

public class HiddenAdDebugActivity extends AppCompatActivity {

    /**
     * Text shown for the location override when PREVIOUS_ITEM_SELECTED is empty and after a reset.
     */
    public static final String LOCATION_OVERRIDE_NONE = "None Selected";
    /**
     * Passed to startActivityForResult for LocationOverrideActivity and matched in
     * onActivityResult.
     */
    public static final int LOCATION_OVERRIDE_REQUEST_CODE = 0;
    public static final String DEBUG_MENU_TOOLBAR_TITLE = "Debug Menu";

    /**
     * nameResId of the environment override present when onCreate ran, or 0 if there was none;
     * refreshEnvOverride compares the current override against it.
     */
    private int initialEnvOverrideId = 0;
    /**
     * Set only by refreshEnvOverride; decides whether leaving the screen signs out and restarts
     * the app instead of just finishing.
     */
    private boolean envOverrideChanged = false;
    private EditText editTextSiteSection;
    private EditText editTextAdDebugString;
    private EditText etContentViewedSeconds;
    private TextView textViewAdTitle;
    private TextView textViewSiteSectionTitle;
    private TextView textViewSegmentUserId;
    private TextView txtReset;
    private Toolbar toolbar;
    private TextView toolbarText;
    private TextView textViewDoneButton;
    private TextView selectedLocationOverride;
    private TextView contentViewedSecondsLabel;
    private TextView contentViewedDisclaimer;
    private Button oneTimePreviewPassResetButton;
    private Button dailyPreviewPassResetButton;
    private Button oneTimePreviewPassExpireButton;
    private Button dailyPreviewPassExpireButton;
    private Button envOverrideButton;
    private TextView envOverrideLabel;
    private TextView envOverrideTitle;
    @Inject
    SegmentWrapper segmentWrapper;

    @Inject
    DcgConfigManager dcgConfigManager;

    @Inject
    FeatureFlagReader featureFlagReader;

    @Inject
    FeatureFlagWriter featureFlagWriter;

    @Inject
    ReviewPromptInteractor reviewPromptInteractor;

    @Inject
    PreviewPassFacade previewPassFacade;

    @Inject
    StringProvider stringProvider;

    @Inject
    FrontDoorPlugin frontDoorPlugin;

    @Inject
    Single<ProfileManager> profileManager;

    @Inject
    ProfileRepository profileRepository;

    @Inject
    AuthManager authManager;

    @Inject
    ProfileAccountInteractor profileInteractor;

    /**
     * Holds the sign-out chain started in doneBackButtonClicked until onDestroy clears it.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to come first, because bindViews and the lines below read
        // featureFlagReader, stringProvider and the other injected fields.
        ApplicationComponentKt.getAppComponent(this).inject(this);
        setContentView(R.layout.activity_hidden_ad_debug);
        // bindViews assigns toolbar, so it must run before setSupportActionBar; after that,
        // getSupportActionBar returns the bar backed by this toolbar.
        bindViews();
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbarText.setText(DEBUG_MENU_TOOLBAR_TITLE);
        String adDebugText = stringProvider.getString(R.string.debugMode_adDebug);
        textViewAdTitle.setText(adDebugText);
        String siteSectionText = stringProvider.getString(R.string.debugMode_ssaiOverride);
        textViewSiteSectionTitle.setText(siteSectionText);
        // The field is only filled when the stored flag is non-empty; TextUtils.isEmpty also
        // treats null as empty, so a missing flag leaves the field as inflated.
        if (!TextUtils.isEmpty(FeatureReaderExtensionsKt.currentStringFeatureFlag(featureFlagReader, FeatureFlagKey.AD_DEBUG_STRING))) {
            editTextAdDebugString.setText(FeatureReaderExtensionsKt.currentStringFeatureFlag(featureFlagReader, FeatureFlagKey.AD_DEBUG_STRING));
        }
        if (!TextUtils.isEmpty(FeatureReaderExtensionsKt.currentStringFeatureFlag(featureFlagReader, FeatureFlagKey.SITE_SECTION_DEBUG_STRING))) {
            editTextSiteSection.setText(FeatureReaderExtensionsKt.currentStringFeatureFlag(featureFlagReader, FeatureFlagKey.SITE_SECTION_DEBUG_STRING));
        }

        textViewSegmentUserId.setText(segmentWrapper.getAnonymousId());

        // Toolbar navigation and Done go through the same exit path as the back button.
        toolbar.setNavigationOnClickListener(view -> doneBackButtonClicked());
        textViewDoneButton.setOnClickListener(view -> doneBackButtonClicked());
        txtReset.setOnClickListener(view -> resetFeatureFlagData());
        // The starting override is captured before refreshEnvOverride runs, so envOverrideChanged
        // starts false; with no override the id stays 0.
        FoxEnvironmentOverride frontDoorOverride = frontDoorPlugin.getEnvironmentOverride();
        if (frontDoorOverride != null) {
            initialEnvOverrideId = frontDoorOverride.getNameResId();
        }
        initDebug();
        refreshEnvOverride();
    }

    private void bindViews() {
        editTextAdDebugString = findViewById(R.id.editTextAdDebug);
        textViewAdTitle = findViewById(R.id.textViewAdDebugTitle);
        editTextSiteSection = findViewById(R.id.editTextSiteSection);
        textViewSiteSectionTitle = findViewById(R.id.textViewSiteSectionTitle);
        txtReset = findViewById(R.id.tvReset);
        toolbar = findViewById(R.id.toolbarHiddenDebug);
        toolbarText = findViewById(R.id.textViewToolbarText);
        textViewDoneButton = findViewById(R.id.textViewAdDebugDone);
        selectedLocationOverride = findViewById(R.id.selected_location_override);
        textViewSegmentUserId = findViewById(R.id.textViewSegmentUserId);

        // The last picked location name is shown; empty or null shows LOCATION_OVERRIDE_NONE
        // instead.
        String selectedLocation = FeatureReaderExtensionsKt.currentStringFeatureFlag(featureFlagReader, FeatureFlagKey.PREVIOUS_ITEM_SELECTED);
        if (TextUtils.isEmpty(selectedLocation)) {
            selectedLocationOverride.setText(LOCATION_OVERRIDE_NONE);
        } else {
            selectedLocationOverride.setText(selectedLocation);
        }

        Button searchLocationsButton = findViewById(R.id.search_locations_button);
        // The picked location comes back through onActivityResult under
        // LOCATION_OVERRIDE_REQUEST_CODE.
        searchLocationsButton.setOnClickListener(view ->
                startActivityForResult(new Intent(this, LocationOverrideActivity.class), LOCATION_OVERRIDE_REQUEST_CODE));

        oneTimePreviewPassResetButton = findViewById(R.id.reset_one_time_preview_pass_btn);
        dailyPreviewPassResetButton = findViewById(R.id.reset_daily_preview_pass_btn);
        oneTimePreviewPassExpireButton = findViewById(R.id.expire_one_time_preview_pass_btn);
        dailyPreviewPassExpireButton = findViewById(R.id.expire_daily_preview_pass_btn);
        contentViewedSecondsLabel = findViewById(R.id.seconds_content_viewed);
        etContentViewedSeconds = findViewById(R.id.et_seconds_content_viewed);
        contentViewedDisclaimer = findViewById(R.id.content_viewed_disclaimer);
        envOverrideLabel = findViewById(R.id.env_override_label);
        envOverrideTitle = findViewById(R.id.env_override_title);
        envOverrideButton = findViewById(R.id.env_override_button);
        envOverrideButton.setOnClickListener(v ->
                new EnvironmentOverrideDialog().show(getSupportFragmentManager(), ""));
    }

    /**
     * Writes empty strings to all five debug keys, clears the UI, then removes the environment
     * override and refreshes; if an override existed at start, the refresh marks
     * envOverrideChanged true, so leaving afterwards signs out and restarts.
     */
    private void resetFeatureFlagData() {
        FeatureFlagWriterExtensionsKt.setSetting(featureFlagWriter, FeatureFlagKey.AD_DEBUG_STRING, "", 400);
        FeatureFlagWriterExtensionsKt.setSetting(featureFlagWriter, FeatureFlagKey.SITE_SECTION_DEBUG_STRING, "", 400);
        FeatureFlagWriterExtensionsKt.setSetting(featureFlagWriter, FeatureFlagKey.PREVIOUS_ITEM_SELECTED, "", 400);
        FeatureFlagWriterExtensionsKt.setSetting(featureFlagWriter, FeatureFlagKey.LATITUDE_DEBUG_VALUE, "", 400);
        FeatureFlagWriterExtensionsKt.setSetting(featureFlagWriter, FeatureFlagKey.LONGITUDE_DEBUG_VALUE, "", 400);
        selectedLocationOverride.setText(LOCATION_OVERRIDE_NONE);
        EditTextUtilsKt.clearEditTextQuietly(editTextAdDebugString);
        EditTextUtilsKt.clearEditTextQuietly(editTextSiteSection);
        frontDoorPlugin.setEnvironmentOverride(null);
        refreshEnvOverride();
    }

    /**
     * The content-viewed seconds are saved first, so they are stored in both branches.
     */
    private void doneBackButtonClicked() {
        setEditTextCustomValue();
        if (envOverrideChanged) {
            // Sign-out runs on the io scheduler and is observed on the main thread. doFinally
            // restarts the app after completion, after an error (which is only logged) or on
            // disposal, so a failed sign-out still leads to a restart.
            compositeDisposable.add(changeEnvironment()
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .doFinally(() -> ActivitiesExtensionsKt.restartApp(HiddenAdDebugActivity.this))
                    .subscribe(() -> { }, throwable -> Timber.e(throwable, "Sign-out failed")));
        } else {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // When the environment changed, super.onBackPressed is skipped so the activity stays open
        // until the restart; otherwise finish() has already been called and super also runs.
        doneBackButtonClicked();
        if (!envOverrideChanged) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // onPause also runs when LocationOverrideActivity is opened, so typed values are stored
        // before the screen is left; an empty field stores the empty string, which clears the
        // flag.
        String adDebugString = editTextAdDebugString.getText().toString();
        if (TextUtils.isEmpty(adDebugString)) {
            FeatureFlagWriterExtensionsKt.setSetting(featureFlagWriter, FeatureFlagKey.AD_DEBUG_STRING, "", 400);
        } else {
            FeatureFlagWriterExtensionsKt.setSetting(featureFlagWriter, FeatureFlagKey.AD_DEBUG_STRING, adDebugString, 400);
        }
        String ssai = editTextSiteSection.getText().toString();
        if (TextUtils.isEmpty(ssai)) {
            FeatureFlagWriterExtensionsKt.setSetting(featureFlagWriter, FeatureFlagKey.SITE_SECTION_DEBUG_STRING, "", 400);
        } else {
            FeatureFlagWriterExtensionsKt.setSetting(featureFlagWriter, FeatureFlagKey.SITE_SECTION_DEBUG_STRING, ssai, 400);
        }
    }

    /**
     * Shows and stores the location name, stores its coordinates, then clears EpgRepository's
     * live-screen cache.
     */
    private void setDataToFeatureFlag(String name, String latitude, String longitude) {
        selectedLocationOverride.setText(name);
        FeatureFlagWriterExtensionsKt.setSetting(featureFlagWriter, FeatureFlagKey.PREVIOUS_ITEM_SELECTED, name, 400);
        setLatLongFeatureFlag(latitude, longitude);
        EpgRepository.clearLiveScreenCache();
    }

    /**
     * Coordinates are stored as the strings received, with no parsing or range check; a null extra
     * is passed through unchanged.
     */
    private void setLatLongFeatureFlag(String latitude, String longitude) {
        FeatureFlagWriterExtensionsKt.setSetting(featureFlagWriter, FeatureFlagKey.LATITUDE_DEBUG_VALUE, latitude, 400);
        FeatureFlagWriterExtensionsKt.setSetting(featureFlagWriter, FeatureFlagKey.LONGITUDE_DEBUG_VALUE, longitude, 400);
    }

    /**
     * The current stored seconds are the fallback. For example, with a stored value of 120, input
     * "45" stores 45, while "abc" or an overflowing "99999999999" throws NumberFormatException,
     * which is logged, and 120 is written back; an empty field also writes back 120.
     */
    private void setEditTextCustomValue() {
        String contentViewedString = etContentViewedSeconds.getText().toString();
        int contentViewed = reviewPromptInteractor.getCurrentState().getContentViewedSeconds();
        if(!contentViewedString.isEmpty()) {
            try {
                contentViewed = Integer.parseInt(contentViewedString);
            } catch (NumberFormatException e) {
                Timber.e(e, "Could not read %s as integer", contentViewedString);
            }
        }
        reviewPromptInteractor.setSecondsContentViewed(contentViewed);
    }

    /**
     * Only reached from initDebug in debug builds; fills the label and the editable field with the
     * currently stored seconds.
     */
    private void initContentViewed() {
        String currentLabel = stringProvider.getString(R.string.seconds_content_viewed);
        String currentContentViewedSeconds = Integer.toString(reviewPromptInteractor.getCurrentState().getContentViewedSeconds());
        etContentViewedSeconds.setEnabled(true);
        contentViewedSecondsLabel.setText(currentLabel);
        etContentViewedSeconds.setText(currentContentViewedSeconds);
        contentViewedSecondsLabel.setVisibility(View.VISIBLE);
        etContentViewedSeconds.setVisibility(View.VISIBLE);
        contentViewedDisclaimer.setVisibility(View.VISIBLE);
    }

    private void initDebug() {
        // A resource boolean chooses the branch; in the other branch the preview-pass,
        // content-viewed and environment controls are hidden and get no click listeners.
        boolean isDebugBuild = getResources().getBoolean(R.bool.isDebugBuild);
        if (isDebugBuild) {
            // The reset calls take this activity as an argument; the expire calls take no
            // arguments.
            oneTimePreviewPassResetButton.setOnClickListener(v -> previewPassFacade.resetOneTimePass(this));
            oneTimePreviewPassResetButton.setVisibility(View.VISIBLE);
            dailyPreviewPassResetButton.setOnClickListener(v -> previewPassFacade.resetDailyPass(this));
            dailyPreviewPassResetButton.setVisibility(View.VISIBLE);
            oneTimePreviewPassExpireButton.setOnClickListener(v -> previewPassFacade.expireOneTimePass());
            oneTimePreviewPassExpireButton.setVisibility(View.VISIBLE);
            dailyPreviewPassExpireButton.setOnClickListener(v -> previewPassFacade.expireDailyPass());
            dailyPreviewPassExpireButton.setVisibility(View.VISIBLE);
            envOverrideButton.setVisibility(View.VISIBLE);
            envOverrideLabel.setVisibility(View.VISIBLE);
            envOverrideTitle.setVisibility(View.VISIBLE);
            initContentViewed();
        } else {
            oneTimePreviewPassResetButton.setVisibility(View.GONE);
            dailyPreviewPassResetButton.setVisibility(View.GONE);
            oneTimePreviewPassExpireButton.setVisibility(View.GONE);
            dailyPreviewPassExpireButton.setVisibility(View.GONE);
            contentViewedSecondsLabel.setVisibility(View.GONE);
            etContentViewedSeconds.setVisibility(View.GONE);
            contentViewedDisclaimer.setVisibility(View.GONE);
            envOverrideButton.setVisibility(View.GONE);
            envOverrideLabel.setVisibility(View.GONE);
            envOverrideTitle.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the current override's name and recomputes envOverrideChanged. For example, starting
     * with override id A: picking B makes it true, picking A again makes it false, and clearing
     * the override makes it true because A is not 0.
     */
    public void refreshEnvOverride() {
        FoxEnvironmentOverride override = frontDoorPlugin.getEnvironmentOverride();
        if (override != null) {
            envOverrideLabel.setText(getString(override.getNameResId()));
            envOverrideChanged = initialEnvOverrideId != override.getNameResId();
        } else {
            envOverrideLabel.setText(R.string.none);
            // With no override, a change is reported only if one existed at start.
            envOverrideChanged = initialEnvOverrideId != 0;
        }
    }

    /**
     * clearProfile runs only after sign-out completes successfully; on error the profile is left
     * as it was and the error reaches the subscriber in doneBackButtonClicked.
     */
    private Completable changeEnvironment() {
        return profileRepository.signOutOfMvpdProvider()
                .doOnComplete(() -> profileInteractor.clearProfile());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK result with data is applied; a cancelled picker leaves the stored
        // location as it was.
        if (requestCode == LOCATION_OVERRIDE_REQUEST_CODE) {
            if (resultCode == RESULT_OK && data != null) {
                String latitude = data.getStringExtra("SELECTED_LAT");
                String longitude = data.getStringExtra("SELECTED_LONG");
                String selectedName = data.getStringExtra("SELECTED_NAME");
                setDataToFeatureFlag(selectedName, latitude, longitude);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // clear() disposes the sign-out chain if it is still running; disposal triggers doFinally,
        // so the restart still happens.
        compositeDisposable.clear();
    }
}
