/*
 * Shows image URLs in a full-screen, landscape ViewPager that opens at a given index, and restores
 * portrait, non-fullscreen mode when destroyed. A page listener keeps lastPosition current, and
 * onDestroy passes it to onBackPressed so the caller can return to the image last viewed. The
 * close button pops the back stack inclusively up to the entry named "fullscreen", so the fragment
 * must be added under that name to close itself.
 */
package com.cyrolio.tvmovie.ui.views

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE
import androidx.viewpager.widget.ViewPager.OnPageChangeListener
import com.cyrolio.tvmovie.databinding.ViewpagerGalleryFullscreenBinding
import com.cyrolio.tvmovie.ui.main.MainActivity
import common.ImagePagerAdapter

class FullscreenGalleryFragment(
    private val urls: List<String>,
    private val startPosition: Int,
    val onBackPressed: ((Int) -> Unit),
) : Fragment() {

    private lateinit var binding: ViewpagerGalleryFullscreenBinding
    /**
     * Starts at startPosition, so onBackPressed receives it if the user never changes page.
     */
    private var lastPosition = startPosition


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ViewpagerGalleryFullscreenBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        MainActivity.instance()?.setFullScreen(true)
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        activity?.actionBar?.hide()

        binding.btnClose.setOnClickListener {
            fragmentManager?.popBackStack("fullscreen", POP_BACK_STACK_INCLUSIVE)
        }

        binding.galleryViewPager.also { viewpager ->
            viewpager.adapter = ImagePagerAdapter(urls)
            // Passing false jumps straight to the page without a scroll animation.
            viewpager.setCurrentItem(startPosition, false)
        }
        // The tab indicator is wired up only when there is more than one image.
        if (urls.size > 1) binding.galleryTabLayout.setupWithViewPager(
            binding.galleryViewPager,
            true,
        )
        binding.galleryViewPager.addOnPageChangeListener(object : OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int,
            ) {
            }

            override fun onPageSelected(position: Int) {
                lastPosition = position
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })

    }

    override fun onDestroy() {
        MainActivity.instance()?.setFullScreen(false)
        // Orientation is set to portrait rather than to any value it had before.
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        activity?.actionBar?.show()

        // Reporting here runs however the fragment is removed, not only through the close button.
        onBackPressed(lastPosition)
        super.onDestroy()
    }
}
