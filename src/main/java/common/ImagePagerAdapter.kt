/*
 * Fills a ViewPager with one full-size ImageView per url, which Glide loads with a loading
 * placeholder and a failure image. instantiateItem adds the view to the container and returns that
 * same view as the page key, so isViewFromObject compares by identity and destroyItem removes the
 * key as a view.
 */
package common

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import com.cyrolio.tvmovie.R

/**
 * One image page per url. With [onClick] set, a tap on any page calls it.
 */
class ImagePagerAdapter(
        private val urls: List<String>,
        private val onClick: (() -> Unit)? = null
) : PagerAdapter() {

    override fun getCount(): Int = urls.size

    override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val imageView = ImageView(container.context).apply {
            scaleType = ImageView.ScaleType.FIT_CENTER
            layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
        // Every page shares the one onClick; with none set, pages get no click listener.
        onClick?.let { click -> imageView.setOnClickListener { click() } }
        Glide.with(imageView)
                .load(urls[position])
                .placeholder(R.drawable.ic_image_loading)
                .error(R.drawable.ic_image_fail)
                .into(imageView)
        container.addView(imageView)
        return imageView
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }
}
