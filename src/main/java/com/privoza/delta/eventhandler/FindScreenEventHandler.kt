/*
 * Reports find-screen analytics. Landing and search-focus events go straight to the injected
 * facade, and section-browse events name the page the ViewPager currently shows. Browse tracking
 * goes through safeLet with the adapter and pager, and sends nothing when the adapter has no
 * pages. The firstTimeContentLoaded flag is the only state, and it limits content-load browse
 * reports to the first one.
 */
package com.privoza.delta.eventhandler

import androidx.viewpager.widget.ViewPager
import com.privoza.delta.analytics.model.FindSectionMetricsData
import com.privoza.delta.analytics.reporter.find.FindMetricsEvent
import com.privoza.delta.common.util.safeLet
import com.privoza.delta.commonuilib.eventhandler.BaseEventHandler
import com.privoza.delta.findscreen.SectionsPagerAdapter
import javax.inject.Inject

class FindScreenEventHandler @Inject constructor(private val findEventMetricsFacade: FindMetricsEvent) : BaseEventHandler() {
    private var firstTimeContentLoaded = true

    fun onSearchSectionFocused() {
        findEventMetricsFacade.trackScreenFindSectionSearch()
    }

    fun onFindScreenDisplayed(sectionsPagerAdapter: SectionsPagerAdapter?, viewPager: ViewPager?) {
        findEventMetricsFacade.trackScreenFindSectionLanding()
        safeLet(sectionsPagerAdapter, viewPager) { sectionsAdapter, pager ->
            trackFindSectionBrowse(sectionsAdapter, pager)
        }
    }

    fun onSectionContentLoaded(sectionsPagerAdapter: SectionsPagerAdapter?, viewPager: ViewPager?) {
        safeLet(sectionsPagerAdapter, viewPager) { sectionsAdapter, pager ->
            if (firstTimeContentLoaded) {
                trackFindSectionBrowse(sectionsAdapter, pager)
                // The flag is cleared inside the safeLet block even if the adapter was empty and
                // nothing was sent. After that, later content loads report nothing.
                firstTimeContentLoaded = false
            }
        }
    }

    fun onSectionContentSelected(sectionsPagerAdapter: SectionsPagerAdapter?, viewPager: ViewPager?) {
        safeLet(sectionsPagerAdapter, viewPager) { sectionsAdapter, pager ->
            trackFindSectionBrowse(sectionsAdapter, pager)
        }
    }

    private fun trackFindSectionBrowse(sectionsPagerAdapter: SectionsPagerAdapter, viewPager: ViewPager) {
        // With an empty adapter there is no current page to name, so the event is skipped.
        if (sectionsPagerAdapter.count > 0) {
            val screenPanel = sectionsPagerAdapter.getScreenPanel(viewPager.currentItem)
            // The headline passed on is null when getScreenPanel returns no panel for the current
            // index.
            val sectionsPagerData = FindSectionMetricsData(screenPanel?.headline)
            findEventMetricsFacade.trackFindSectionBrowse(sectionsPagerData)
        }
    }
}
