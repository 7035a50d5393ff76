/*
 * Checks the app's data-binding mapper. Each layout id it lists must yield the binding class named
 * after that layout, with Land classes under landscape. It also checks how the mapper answers
 * unknown layouts, empty view arrays, and untagged or wrongly tagged views.
 */
package com.dranevia.dashcam

import android.view.LayoutInflater
import android.view.View
import com.dranevia.dash.camera.R
import com.dranevia.dashcam.activities.SettingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class DataBinderMapperImplTest {
    /**
     * The unqualified name resolves to com.dranevia.dashcam.DataBinderMapperImpl, the app's
     * mapper, not the androidx merged one.
     */
    private val mapper = DataBinderMapperImpl()

    /**
     * Inflates every layout id the mapper lists, in key order, and returns each binding's class
     * name; the !! fails the test if any id yields no binding.
     */
    private fun bindingNames(inflater: LayoutInflater) = (0 until DataBinderMapperImpl.layoutIds.size()).map {
        val layoutId = DataBinderMapperImpl.layoutIds.keyAt(it)
        mapper.getDataBinder(null, inflater.inflate(layoutId, null), layoutId)!!.javaClass.simpleName
    }

    /**
     * Builds the expected class name from the layout entry. For example, activity_setting splits
     * into Activity and Setting, giving ActivitySettingBinding, or ActivitySettingLandBinding when
     * land is true.
     */
    private fun expectedName(layoutId: Int, land: Boolean) =
        RuntimeEnvironment.getApplication().resources.getResourceEntryName(layoutId).split('_')
            .joinToString("") { it.replaceFirstChar(Char::uppercase) } + (if (land) "Land" else "") + "Binding"

    @Test
    fun everyLayoutGetsItsBindingInPortraitAndLandscape() {
        val activity = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        assertEquals("ActivitySettingBinding", activity.binding.javaClass.simpleName)
        val portrait = bindingNames(activity.layoutInflater)
        assertEquals(29, portrait.size)
        assertEquals(portrait.indices.map { expectedName(DataBinderMapperImpl.layoutIds.keyAt(it), false) }, portrait)

        // Switches Robolectric to landscape, so a new activity and its inflater take layouts from
        // layout-land where they exist.
        RuntimeEnvironment.setQualifiers("+land")
        val landActivity = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        assertEquals("ActivitySettingLandBinding", landActivity.binding.javaClass.simpleName)
        val landscape = bindingNames(landActivity.layoutInflater)
        assertEquals(19, landscape.count { it.endsWith("LandBinding") })
        // Portrait-only layouts keep their portrait binding under landscape; the rest gain Land in
        // the name.
        landscape.forEachIndexed { i, name -> assertTrue(name == portrait[i] || name == portrait[i].replace("Binding", "LandBinding")) }
    }

    @Test
    fun unknownLayoutsGiveNullAndBadTagsThrow() {
        val view = View(RuntimeEnvironment.getApplication())
        assertNull(mapper.getDataBinder(null, view, R.layout.dialog_upload_success))
        assertNull(mapper.getDataBinder(null, arrayOf(), R.layout.activity_home))
        assertEquals("view must have a tag",
            runCatching { mapper.getDataBinder(null, view, R.layout.activity_home) }.exceptionOrNull()!!.message)
        assertEquals("view must have a tag",
            runCatching { mapper.getDataBinder(null, arrayOf(view), R.layout.activity_home) }.exceptionOrNull()!!.message)
        // activity_media_preview has no landscape binding, so a layout-land tag is rejected.
        view.tag = "layout-land/activity_media_preview_0"
        val error = runCatching { mapper.getDataBinder(null, view, R.layout.activity_media_preview) }.exceptionOrNull()
        assertTrue(error is IllegalArgumentException)
        assertTrue(mapper.collectDependencies().single() is androidx.databinding.library.baseAdapters.DataBinderMapperImpl)
    }
}
