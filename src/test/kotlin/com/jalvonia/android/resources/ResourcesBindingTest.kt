/*
 * Checks the app's resources and view bindings under Robolectric. Each static int in the holder
 * classes must resolve to a resource of the expected type whose entry name matches the field's
 * name. A boolean holder flips under the television qualifier. Every generated binding class found
 * on the class path must inflate its layout. Inflation goes through a themed context and a cloned
 * inflater whose factory builds empty FragmentContainerViews, so layouts that host fragments
 * inflate without an activity.
 */
package com.jalvonia.android.resources

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.view.ContextThemeWrapper
import androidx.fragment.app.FragmentContainerView
import app.res.ColorResources
import app.res.DrawableIds
import app.res.LayoutIds
import app.res.MenuIds
import app.res.RawIds
import app.res.StringResources
import app.res.TvScreenResources
import app.res.ViewIds
import app.ui.binding.ItemThirdPageBinding
import app.ui.binding.SettingsBinding
import com.jalvonia.android.R
import com.jalvonia.android.databinding.DialogSendLogsBinding
import com.jalvonia.android.databinding.FragmentConnectedBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Modifier

@RunWith(RobolectricTestRunner::class)
class ResourcesBindingTest {
    /**
     * The AppTheme wrapper lets theme attributes used by the layouts resolve during inflation.
     */
    private val context: Context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)

    /**
     * A plain inflater: a FragmentContainerView that names its fragment needs a FragmentActivity,
     * so here it is made empty, with the same id, which is all a binding looks up.
     */
    private val inflater: LayoutInflater = LayoutInflater.from(context).cloneInContext(context).also {
        // Returning null for every other tag leaves those views to the inflater's normal creation
        // path.
        it.factory2 = object : LayoutInflater.Factory2 {
            // The id is read as a resource reference from android:id, falling back to NO_ID when
            // the tag has none.
            override fun onCreateView(parent: View?, name: String, ctx: Context, attrs: AttributeSet): View? =
                if (name != "androidx.fragment.app.FragmentContainerView") null
                else FragmentContainerView(ctx).apply { id = attrs.getAttributeResourceValue(ANDROID_NS, "id", View.NO_ID) }

            override fun onCreateView(name: String, ctx: Context, attrs: AttributeSet): View? =
                onCreateView(null, name, ctx, attrs)
        }
    }

    @Test
    fun everyHolderNumberNamesItsResource() {
        val res = context.resources
        // Each holder is paired with the resource type its fields must name; two holders map to id
        // and two to layout.
        val holders = listOf(
            ViewIds::class.java to "id", LayoutIds::class.java to "layout", StringResources::class.java to "string",
            DrawableIds::class.java to "drawable", ColorResources::class.java to "color", MenuIds::class.java to "menu",
            RawIds::class.java to "raw", TvScreenResources::class.java to "bool",
            app.resources.id::class.java to "id", app.resources.layout::class.java to "layout",
        )
        var checked = 0
        for ((holder, type) in holders) {
            for (f in holder.declaredFields) {
                // Instance fields and non-int fields (such as styleable arrays) are skipped.
                if (!Modifier.isStatic(f.modifiers) || f.type != Int::class.javaPrimitiveType) continue
                val value = f.getInt(null)
                // The failure message names the offending field. Dots in entry names become
                // underscores to match field names, so an entry "a.b" is expected in a field named
                // a_b.
                assertEquals("${holder.simpleName}.${f.name}", "$type/${f.name}",
                    res.getResourceTypeName(value) + "/" + res.getResourceEntryName(value).replace('.', '_'))
                checked++
            }
        }
        // The count bound fails the test if holders were read empty or reflection found almost
        // nothing, which would make the loop pass vacuously.
        assertTrue(checked > 2900)
        // a phone is no TV screen; the television qualifier turns it on (below)
        assertFalse(res.getBoolean(TvScreenResources.isTvScreen))
        // ModalLayout is an attribute array; its index constants must point at the attributes they
        // are named after.
        val modal = app.resources.styleable.ModalLayout
        assertEquals("maxHeightPct", res.getResourceEntryName(modal[app.resources.styleable.ModalLayout_maxHeightPct]))
        assertEquals("maxWidthPct", res.getResourceEntryName(modal[app.resources.styleable.ModalLayout_maxWidthPct]))
    }

    /**
     * The qualifier applies only to this method, so the default test above still sees a phone.
     */
    @Test
    @Config(qualifiers = "television")
    fun isTvScreenIsTrueOnATelevision() {
        assertTrue(context.resources.getBoolean(TvScreenResources.isTvScreen))
    }

    @Test
    fun screensBindTheViewsTheHoldersName() {
        val adsPage = ItemThirdPageBinding.inflate(inflater, null, false)
        assertEquals(ViewIds.ivLogo, adsPage.ivLogo.id)
        assertEquals(ViewIds.tvTitle, adsPage.tvTitle.id)
        // Non-empty text shows that the layout's string reference resolved, not just that the view
        // exists.
        assertTrue(adsPage.tvTitle.text.isNotEmpty())

        val connected = FragmentConnectedBinding.inflate(inflater, null, false)
        assertEquals(R.id.btn_disconnect, connected.btnDisconnect.id)
        assertTrue(connected.btnDisconnect.text.isNotEmpty())

        // Settings includes another layout; its binding must hold the very view found by the
        // holder's id, not a copy.
        val settings = SettingsBinding.inflate(inflater, null, false)
        assertEquals(ViewIds.materialToolbar, settings.materialToolbar.id)
        assertEquals(ViewIds.ivZoogAi, settings.ivZoogAi.id)
        // the included content is bound from the view the holder names
        assertSame(settings.root.findViewById<View>(ViewIds.content_settings), settings.contentSettings.root)

        val sendLogs = DialogSendLogsBinding.inflate(inflater, null, false)
        assertEquals(ViewIds.btnSend, sendLogs.btnSend.id)
        assertSame(sendLogs.tvTitle, sendLogs.root.findViewById(ViewIds.tvTitle))
    }

    @Test
    fun everyBindingInflatesItsLayout() {
        val failures = mutableListOf<String>()
        var inflated = 0
        for (cls in bindingClasses()) {
            // These classes are skipped before any reflection, so they are never inflated.
            if (cls.name in UNUSED_TWINS) continue
            val inflate = try {
                // Looks for the static inflate(LayoutInflater, ViewGroup, boolean) that layouts
                // bound directly provide.
                cls.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
            } catch (e: NoSuchMethodException) {
                continue // bound only through the layout that includes it
            }
            try {
                // With a null parent and attach false, the binding inflates standalone.
                inflate.invoke(null, inflater, null, false)
                inflated++
            } catch (e: InvocationTargetException) {
                // Failures are gathered rather than thrown, so one run reports every broken
                // binding. The cause is the exception raised inside inflate.
                failures += "${cls.name}: ${e.cause}"
            }
        }
        if (failures.isNotEmpty()) fail(failures.joinToString("\n"))
        // The lower bound catches a scan that found too few classes, for example when the
        // directories were not on the class path.
        assertTrue("inflated $inflated", inflated > 100)
    }

    private companion object {
        const val ANDROID_NS = "http://schemas.android.com/apk/res/android"

        /**
         * Each stands twice, with the same layout but another view type, and nothing uses this
         * copy: AccountTVFragment binds FragmentAccountTvBinding (clSupport a ConstraintLayout) and
         * LocationsActivity binds app.ui.binding.ActivityLocationsBinding (a ConstraintLayout root).
         */
        val UNUSED_TWINS = setOf(
            "app.ui.binding.AccountFragmentBinding",
            "com.jalvonia.android.databinding.ActivityLocationsBinding",
        )
    }

    /**
     * Lists the classes whose file names end in Binding.class in three package directories. Only
     * file URLs are scanned, so classes inside jars are not found. Class.forName with initialize
     * false loads each without running its static initialisers. Distinct drops a class reached
     * through more than one class-path root.
     */
    private fun bindingClasses(): List<Class<*>> {
        val loader = javaClass.classLoader!!
        return listOf("app/ui/binding", "com/jalvonia/android/databinding", "databinding").flatMap { dir ->
            loader.getResources(dir).toList().filter { it.protocol == "file" }.flatMap { url ->
                File(url.toURI()).listFiles { f -> f.name.endsWith("Binding.class") }.orEmpty().map {
                    Class.forName(dir.replace('/', '.') + "." + it.name.removeSuffix(".class"), false, loader)
                }
            }
        }.distinct()
    }
}
