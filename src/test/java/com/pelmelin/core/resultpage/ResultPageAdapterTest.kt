package com.pelmelin.core.resultpage

import android.graphics.Bitmap
import android.graphics.Typeface
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelmelin.core.configuration.UIResources
import com.pelmelin.core.fragments.ImageFragment
import com.pelmelin.core.fragments.ScreenFragment
import com.pelmelin.core.resultpage.model.ResultPageImage
import com.pelmelin.core.resultpage.model.ResultPageLabelText
import com.pelmelin.core.resultpage.model.ResultPageSectionHeader
import com.pelmelin.core.resultpage.model.Status
import com.smart_id.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import widget.HeaderTextView

/**
 * A result page as a screen shows it: a section header, a label/value row with its status icon,
 * and the document's photo, which a tap opens enlarged (and tracks as the screen's success).
 */
@RunWith(RobolectricTestRunner::class)
class ResultPageAdapterTest {

    class HostScreen : ScreenFragment() {
        var succeeded = 0

        override fun trackFragmentSucceededEvent() {
            succeeded++
        }
    }

    @Test
    fun aResultPageShowsItsRowsAndItsPhotoOpensEnlarged() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val host = HostScreen()
        activity.supportFragmentManager.beginTransaction().add(host, "host").commitNow()
        val uiResources = UIResources()
        val photo = Bitmap.createBitmap(40, 50, Bitmap.Config.ARGB_8888)
        val adapter = ResultPageAdapter(host)
        val list = RecyclerView(activity).apply {
            layoutManager = LinearLayoutManager(activity)
            this.adapter = adapter
        }
        activity.setContentView(list)
        adapter.data = listOf(
            ResultPageSectionHeader(uiResources, R.string.readid_chip_read),
            ResultPageLabelText(uiResources, R.string.readid_read_chip, value = "SPECI2014", status = Status.SUCCESS),
            ResultPageImage(uiResources, photo, transitionName = "face", screenName = "viz_photos_result"),
        )
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 480, 2000)

        assertEquals(3, list.childCount)
        assertEquals(activity.getString(R.string.readid_chip_read), (list.getChildAt(0) as HeaderTextView).text.toString())
        val row = list.getChildAt(1)
        assertEquals("SPECI2014", row.findViewById<TextView>(R.id.value)!!.text.toString())
        assertEquals(View.VISIBLE, row.findViewById<ImageView>(R.id.statusIcon)!!.visibility)
        assertEquals(View.GONE, row.findViewById<TextView>(R.id.value2)!!.visibility)

        list.getChildAt(2).findViewById<ImageView>(R.id.image)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(1, host.succeeded)
        assertTrue(activity.supportFragmentManager.findFragmentByTag("viz_photos_result") is ImageFragment)
    }

    @Test
    fun aRecycledRowDropsTheSeparatorIconAndBoldOfTheRowItShowedBefore() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val host = HostScreen()
        activity.supportFragmentManager.beginTransaction().add(host, "host").commitNow()
        val uiResources = UIResources()
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity) }
        val adapter = ResultPageAdapter(host)
        val holder = adapter.createViewHolder(list, 1)
        adapter.data = listOf(
            ResultPageLabelText(uiResources, R.string.readid_read_chip, value = "expired", status = Status.WARNING,
                backgroundResource = R.drawable.readid_row_background_bottom),
            ResultPageLabelText(uiResources, R.string.readid_read_chip, value = "valid", value2 = "",
                backgroundResource = R.drawable.readid_row_background_top),
        )

        adapter.bindViewHolder(holder, 0)
        val row = holder.itemView
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.bottomBorder)!!.visibility)
        assertSame(Typeface.DEFAULT_BOLD, row.findViewById<TextView>(R.id.value)!!.typeface)

        adapter.bindViewHolder(holder, 1)
        assertEquals(View.GONE, row.findViewById<View>(R.id.bottomBorder)!!.visibility)
        assertEquals(View.GONE, row.findViewById<ImageView>(R.id.statusIcon)!!.visibility)
        assertSame(Typeface.DEFAULT, row.findViewById<TextView>(R.id.value)!!.typeface)
    }
}
