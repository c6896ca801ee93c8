/*
 * Shows a full-screen overlay with details of an upcoming program, read from the launching intent,
 * and offers favorite, remind-me and go-to-show actions. onCreate sets up the window, injects
 * dependencies and inflates the layout, then waits for a profile manager to arrive asynchronously.
 * Only after that is the view model built and the views filled in, so every UI step depends on
 * that emission. Subscriptions are collected in one CompositeDisposable, which is disposed in
 * onDestroy. Favorite state arrives as a stream of FavoritesViewModel objects whose LiveData
 * drives the button image, and the go-to-show action launches a detail screen and then closes this
 * overlay.
 */
package com.privoza.delta.home.upcomingprogramdetailsoverlay

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.TouchDelegate
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.net.toUri
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import com.privoza.delta.analytics.picasso.PicassoProvider
import com.privoza.delta.common.CommonStringsProvider
import com.privoza.delta.common.util.IntentUtils
import com.privoza.delta.commonuilib.extension.getFloatDimen
import com.privoza.delta.commonuilib.imageutil.AlphaTransformation
import com.privoza.delta.commonuilib.imageutil.ImageUrl
import com.privoza.delta.datamanager.ContentService
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.dcgdelta.databinding.ActivityUpcomingProgramDetailsBinding
import com.privoza.delta.favorites.FavoritesViewModel
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import com.privoza.delta.inject.getAppComponent
import com.privoza.delta.network.ProfileManager
import com.privoza.delta.network.ProfileManagerProvider
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import timber.log.Timber

class UpcomingProgramDetailsOverlayActivity : AppCompatActivity() {

    companion object {

        /**
         * The details are stored under the "Parcelable" key, which
         * extractUpcomingProgramDetailsFromNavArgs reads back, so both sides must keep using the
         * same key.
         */
        fun createIntent(
            context: Context,
            details: UpcomingProgramDetailsModel
        ): Intent {
            return Intent(context, UpcomingProgramDetailsOverlayActivity::class.java).also {
                it.putExtra("Parcelable", details)
            }
        }
    }

    @Inject
    lateinit var featureFlagReader: FeatureFlagReader

    @Inject
    lateinit var contentService: ContentService

    private lateinit var bindings: ActivityUpcomingProgramDetailsBinding

    private val compositeDisposable: CompositeDisposable = CompositeDisposable()

    private lateinit var detailsViewModel: UpcomingProgramOverlayDetailsViewModel

    private var profileManager: ProfileManager? = null

    override fun onCreate(savedInstanceState: Bundle?) {

        // Window features must be requested before content is set, which is why this and the
        // status bar setup run ahead of setContentView.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)

        makeStatusBarTransparentForAndroidVersionsOfLollipopAndNewer()

        super.onCreate(savedInstanceState)

        // Injection fills contentService before initViewModel hands it to the view model factory,
        // so this call must stay before initViewModel.
        getAppComponent().inject(this)

        ActivityUpcomingProgramDetailsBinding.inflate(layoutInflater).also {
            bindings = it
            setContentView(it.root)
        }

        setSupportActionBar(bindings.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = ""

        initViewModel()
    }

    /**
     * The toolbar's up arrow acts like back and closes the overlay.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return super.onSupportNavigateUp()
    }

    override fun onDestroy() {
        // Disposing cancels the pending profile manager request and the favoriting-state
        // subscription, so neither callback touches views after destruction.
        compositeDisposable.dispose()
        super.onDestroy()
    }

    @Suppress("DEPRECATION")
    private fun makeStatusBarTransparentForAndroidVersionsOfLollipopAndNewer() {
        // Translucent status is cleared because statusBarColor only takes effect when the window
        // draws system bar backgrounds. The fullscreen layout flag lets content draw under the now
        // transparent bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.statusBarColor = Color.TRANSPARENT
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        }
    }

    private fun initViewModel() {
        // Runs synchronously first, so a missing or wrong extra throws during onCreate, before any
        // subscription starts.
        val detailsUiModel = extractUpcomingProgramDetailsFromNavArgs()

        val disposable = ProfileManagerProvider
            .getProfileManager(this)
            .subscribe({
                profileManager = it
                // profileManager was just assigned from this emission, so the non-null assertion
                // below holds.
                detailsViewModel =
                    UpcomingProgramOverlayDetailsViewModel.Factory.getViewModel(
                        this,
                        detailsUiModel,
                        profileManager!!,
                        contentService)

                // Must come after detailsViewModel is assigned, because every read in initUI goes
                // through that lateinit field. If the profile request fails, only the error is
                // logged and the views stay unfilled.
                initUI()
            }, {
                Timber.e(it, "Error in setting up UpcomingProgramOverlayDetailsViewModel")
            })

        compositeDisposable.add(disposable)
    }

    private fun initUI() {
        loadKeyArt(detailsViewModel.keyArtImageUrl)
        loadNetworkLogo()
        bindings.timeTv.text = detailsViewModel.time
        bindings.titleTv.text = detailsViewModel.title
        initSubtitleTextView()
        bindings.metadataTv.text = detailsViewModel.metaData
        bindings.videoDescriptionTv.text = detailsViewModel.description

        observeFavoritesInitialization()
        initRemindMeButton()
        initGoToShowButton()
    }

    private fun observeFavoritesInitialization() {
        bindings.favoriteBtn.apply {
            // Hidden until the favoriting state emits. Each emission runs initFavoriteButton
            // again, adding another observer and replacing the click listener.
            isVisible = false
        }
        compositeDisposable.add(detailsViewModel.favoritingState.subscribe {
            initFavoriteButton(it)
        })
    }

    private fun initSubtitleTextView() {
        // A blank subtitle leaves the view at its layout visibility.
        if (detailsViewModel.subtitle.isNotBlank()) {
            bindings.subtitleTv.apply {
                isVisible = true
                text = detailsViewModel.subtitle
            }
        }
    }

    private fun initFavoriteButton(favoritesViewModel: FavoritesViewModel) {
        favoritesViewModel.isFavoriteData().observe(this, Observer { toggleFavoritesButtonImage(it) })

        // Pixel margin added on every side of the button's bounds.
        val margin = resources.getDimensionPixelSize(R.dimen.upcoming_program_details_favorite_button_hit_target_margin)

        bindings.favoriteBtn.apply {
            isVisible = true
            // Enlarge the button's hit area through a touch delegate on its parent
            with(parent as View) {
                // Posting defers until after layout, so getHitRect returns the real bounds in
                // parent coordinates. For example, a button at (100,100)-(148,148) with a 12px
                // margin gets a touch area of (88,88)-(160,160). The delegate is set on the
                // parent, which holds only one delegate.
                post {
                    with(Rect()) {
                        this@apply.getHitRect(this)
                        right += margin
                        bottom += margin
                        top -= margin
                        left -= margin
                        touchDelegate = TouchDelegate(this, this@apply)
                    }
                }
            }
        }

        // A non-favoritable program hides the button again after it was made visible above.
        if (favoritesViewModel.isFavoritable) {
            // Sets the image from the current value right away; later changes come through the
            // observer registered above.
            toggleFavoritesButtonImage(favoritesViewModel.isFavoriteValue())

            bindings.favoriteBtn.setOnClickListener {
                // Only a true value removes the favorite; false or null saves it.
                if (favoritesViewModel.isFavoriteValue() == true) {
                    favoritesViewModel.removeFavorite()
                } else {
                    favoritesViewModel.saveFavorite(alertOnFavorite = false)
                }
            }
        } else {
            bindings.favoriteBtn.isVisible = false
        }
    }

    private fun initRemindMeButton() {
        // If no reminder can be set, the button keeps its layout visibility.
        if (detailsViewModel.canSetReminder()) {
            bindings.remindMeBtn.apply {
                isVisible = true
                setOnClickListener { detailsViewModel.remindUserOfUpcomingProgram() }
            }
        }
    }

    private fun initGoToShowButton() {
        // Disabled leaves the button as laid out. Enabled with null navigationArgs shows the
        // button, but its clicks do nothing.
        when (val showNavigationState = detailsViewModel.navigationState) {
            is UpcomingProgramOverlayDetailsViewModel.ShowNavigationState.Enabled -> {
                bindings.gotoShowPageBtn.apply {
                    isVisible = true
                    text = showNavigationState.buttonLabel
                    setOnClickListener { _ ->
                        showNavigationState.navigationArgs?.let { navigationArgs ->
                            navigateToDetailFragment(navigationArgs)
                        }
                    }
                }
            }
            is UpcomingProgramOverlayDetailsViewModel.ShowNavigationState.Disabled -> { /* do nothing */
            }
        }
    }

    private fun navigateToDetailFragment(arguments: Bundle) {
        // Builds an implicit intent from the detail URL, the navigation arguments and a custom
        // action, so any matching activity can handle it.
        val intent = Intent().apply {
            data = detailsViewModel.detailScreenUrl.toUri()
            putExtras(arguments)
            putExtra("is_upcoming_collection", true)
            action = getString(R.string.intent_action_navigate_to_detail_screen)
        }

        // When no launchable intent comes back, a generic error toast is shown instead. In both
        // cases finish() then closes the overlay.
        IntentUtils.getSafeToLaunchIntent(this, intent)?.let {
            startActivity(it)
        } ?: run {
            Toast.makeText(this, CommonStringsProvider.getString(R.string.msg_error_generic), Toast.LENGTH_LONG).show()
            Timber.e("There was an error loading the Detail Page")
        }
        finish()
    }

    private fun toggleFavoritesButtonImage(showIsFavorite: Boolean?) {
        // A null value leaves the current image unchanged.
        showIsFavorite ?: return
        if (showIsFavorite) {
            bindings.favoriteBtn.setImageResource(R.drawable.ic_fav_selected)
        } else {
            bindings.favoriteBtn.setImageResource(R.drawable.ic_fav_unselected)
        }
    }

    private fun extractUpcomingProgramDetailsFromNavArgs(): UpcomingProgramDetailsModel {
        // Missing extras or a missing key throw IllegalArgumentException. A null value fails the
        // non-null assertion, and a parcelable of another type fails the cast.
        return intent.extras?.let {
            if (it.containsKey("Parcelable")) {
                return@let it.getParcelable<Parcelable>("Parcelable")!! as UpcomingProgramDetailsModel
            } else {
                throw IllegalArgumentException("The UpcomingProgramDetailsItem must be passed in as an argument.")
            }
        } ?: throw IllegalArgumentException("The UpcomingProgramDetailsItem must be passed in as an argument.")
    }

    private fun loadKeyArt(keyArtUrl: String?) {
        // Without a URL, neither an image nor the placeholder is loaded.
        if (keyArtUrl == null) {
            return
        }

        // The width is the view's size at call time, which is 0 if layout has not happened yet.
        val imageUrlWidth = ImageUrl.fixedWidth(keyArtUrl, bindings.keyArtIv.width)
            .asWebP()
            .url
        imageUrlWidth
            .toUri()
            .let { PicassoProvider.with(bindings.keyArtIv.context).load(it) }
            .placeholder(R.drawable.collection_item_thumbnail_fallback)
            .into(bindings.keyArtIv)
    }

    private fun loadNetworkLogo() {
        fun getLogoImageUrlWidth(imageUrl: String?): String? {
            imageUrl ?: return null

            val height: Int = resources.getDimensionPixelSize(R.dimen.home_toolbar_logo_height)
            return ImageUrl.FixedHeightImage(imageUrl, height).asWebP().url
        }

        val networkLogoUrl = detailsViewModel.networkLogoUrl

        // An empty URL skips loading. Otherwise the logo is requested at the toolbar logo height
        // in WebP and faded by the configured alpha before display.
        if (networkLogoUrl.isNotEmpty()) {
            getLogoImageUrlWidth(networkLogoUrl)?.let {
                val alpha =
                    resources.getFloatDimen(R.dimen.upcoming_program_details_images_alpha)
                val alphaTransformation = AlphaTransformation(alpha)

                PicassoProvider.with(bindings.networkLogo.context)
                    .load(it)
                    .transform(alphaTransformation)
                    .into(bindings.networkLogo)
            }
        }
    }
}
