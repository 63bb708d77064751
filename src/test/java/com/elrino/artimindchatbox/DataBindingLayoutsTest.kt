/*
 * Inflates every layout registered in three data-binding mappers. For each one it checks that the
 * result is the binding class the mapper itself builds, that bindings execute fully, and that
 * every public view field is set. It then spot-checks four bindings whose title and body fields
 * must point at their own ids. Each mapper's tag table is read by reflection from a static map in
 * its nested classes.
 */
package com.elrino.artimindchatbox

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBinderMapper
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.test.core.app.ApplicationProvider
import app.resources2.LayoutIds
import app.resources2.ResourceIds
import app.ui.binding.ImageTextItemBinding2
import app.ui.binding.NativeAdBinding
import app.ui.binding.NativeAdBinding5
import app.ui.binding.OnboardingNextBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.lang.reflect.Modifier

@RunWith(RobolectricTestRunner::class)
class DataBindingLayoutsTest {
    /**
     * The layouts resolve theme attributes, so they are inflated under the app theme rather than
     * the bare application context.
     */
    private val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.Theme_ArtimindChatbox)

    /** The "layout/<name>_0" tags a mapper knows, with their layout ids, from the table its getLayoutId reads. */
    private fun tags(mapper: DataBinderMapper): Map<String, Int> {
        // Searches the fields of the mapper's nested classes for the first static field whose type
        // is a Map; that map is taken as the tag-to-id table.
        val table = mapper.javaClass.declaredClasses.flatMap { it.declaredFields.toList() }
            .first { Modifier.isStatic(it.modifiers) && Map::class.java.isAssignableFrom(it.type) }
        // setAccessible lets the read succeed even if the field is not public. get(null) works
        // because the field is static.
        table.isAccessible = true
        @Suppress("UNCHECKED_CAST")
        return table.get(null) as Map<String, Int>
    }

    @Test
    fun everyMappedLayoutInflatesToItsBindingWithItsViews() {
        val mappers = listOf(DataBinderMapperImpl(), com.github.belvarex.DataBinderMapperImpl(), com.elrino.beauty_full.DataBinderMapperImpl())
        var count = 0
        for (mapper in mappers) {
            for ((tag, layoutId) in tags(mapper)) {
                // Confirms the table and getLayoutId agree for each tag before the id is used.
                assertEquals(layoutId, mapper.getLayoutId(tag))
                // Passing a parent with attachToParent false gives the root FrameLayout params
                // without adding it to the parent.
                val binding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(context), layoutId, FrameLayout(context), false)
                assertNotNull(tag, binding)
                // The mapper builds its own binding from a separately inflated view; that
                // binding's class is the expected type for DataBindingUtil's result.
                val expected = mapper.getDataBinder(null, LayoutInflater.from(context).inflate(layoutId, null), layoutId)!!.javaClass
                assertEquals(tag, expected, binding.javaClass)
                // Runs any queued binding expressions with no variables set; afterwards
                // hasPendingBindings must be false.
                binding.executePendingBindings()
                assertTrue(tag, !binding.hasPendingBindings())
                // Walks from the generated class up to, but not including, ViewDataBinding. This
                // covers public view fields declared on a base binding class when the concrete
                // binding is a subclass.
                var c: Class<*>? = binding.javaClass
                while (c != null && c != ViewDataBinding::class.java) {
                    c.declaredFields.filter { View::class.java.isAssignableFrom(it.type) && Modifier.isPublic(it.modifiers) }
                        .forEach { assertNotNull("$tag ${it.name}", it.get(binding)) }
                    c = c.superclass
                }
                count++
            }
        }
        // Guards against a pass with nothing checked, as when every table is empty.
        assertTrue(count > 0)
    }

    /**
     * The reified type lets each call name the binding class it expects; a wrong class fails with
     * a ClassCastException.
     */
    private inline fun <reified T : ViewDataBinding> inflate(layoutId: Int): T =
        DataBindingUtil.inflate(LayoutInflater.from(context), layoutId, FrameLayout(context), false)

    /** Title and body fields hold the views of their own ids, not each other's. */
    @Test
    fun titleAndBodyFieldsHoldTheirOwnViews() {
        // Each pair checks the title and the body against their own ids, so swapped fields fail
        // even when both ids exist in the layout.
        val tool = inflate<ImageTextItemBinding2>(LayoutIds.image_text_item)
        assertEquals(listOf(ResourceIds.image_text_title, ResourceIds.image_text_subtitle), listOf(tool.titleView.id, tool.subtitleView.id))
        val shimmerAd = inflate<NativeAdBinding>(R.layout.custom_native_shimmer_result)
        assertEquals(listOf(ResourceIds.adHeadline, ResourceIds.adBody), listOf(shimmerAd.headlineText.id, shimmerAd.bodyText.id))
        val resultAd = inflate<NativeAdBinding5>(R.layout.custom_native_result)
        assertEquals(listOf(ResourceIds.adHeadline, ResourceIds.adBody), listOf(resultAd.headlineText.id, resultAd.bodyText.id))
        val onboarding = inflate<OnboardingNextBinding>(R.layout.fragment_onboarding_ob1_2)
        assertEquals(listOf(ResourceIds.onboardingTitle, ResourceIds.onboardingSubtitle), listOf(onboarding.titleText.id, onboarding.subtitleText.id))
    }
}
