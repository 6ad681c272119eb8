/*
 * Hosts the HeightPicker composable in a plain ComponentActivity under Robolectric and records
 * each HeightData it reports. Tests read the first text that ComposeTexts finds in the window.
 * They tap unit labels and scroll the ruler by invoking semantics actions found in the Compose
 * semantics tree, idling the main looper after each step so recomposition settles. A third test
 * calls the formatting and conversion functions directly.
 */
package app.height

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import dalsavia.com.weltelix.AppTestSupport
import dalsavia.com.weltelix.ComposeTexts
import dalsavia.com.weltelix.models.onboarding.HeightData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** The height question's picker, hosted as HeightFragment hosts it: every value it reports is the answer. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class HeightPickerTest {
    /**
     * Compose work left by the previous test is stopped before a fresh activity is built. JUnit
     * makes a new instance for each test, so this runs once per test.
     */
    private val activity = run {
        AppTestSupport.stopLastTestsCompose()
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
    }
    /**
     * Every value the picker reports, in order, so last() is its current answer.
     */
    private val reported = mutableListOf<HeightData>()

    private fun show(gender: String) {
        activity.setContent { HeightPicker(gender) { reported += it } }
        idle()
    }

    /**
     * The first text in the window is read as the height display.
     */
    private fun shown() = ComposeTexts.of(activity.window.decorView).first()

    @Test
    fun switchesBetweenCentimetresAndFeetInches() {
        show("Male")
        assertEquals("186", shown())
        assertEquals(HeightData(186f, null, null), reported.last())

        tap("ft/in")
        // 186 cm is 73.2 in, which shows as 6′1″. The list is searched rather than its last entry
        // being checked.
        assertEquals("6′1″", shown())
        assertTrue(reported.contains(HeightData(null, 6, 1f)))

        // Back in cm the height is taken from the whole inches shown: 73 in = 185.42 cm.
        tap("cm")
        assertEquals("185", shown())
        assertEquals(HeightData(185f, null, null), reported.last())
    }

    @Test
    fun scrollingTheRulerReportsTheMarkUnderTheAvatar() {
        show("female")
        assertEquals("158", shown())

        // In cm one row is one centimetre, and a positive scroll lowers the value: 158 - 10 = 148.
        scrollRows(10)
        assertEquals("148", shown())
        assertEquals(HeightData(148f, null, null), reported.last())

        tap("ft/in")
        // 148 cm is 58.3 in, and 58 in = 4 ft 10 in.
        assertEquals("4′10″", shown())
        // One row is one inch: 58 - 5 = 53 in = 4′5″.
        scrollRows(5)
        assertEquals("4′5″", shown())
        assertEquals(HeightData(null, 4, 5f), reported.last())
    }

    @Test
    fun feetInchesCarryARoundedTwelveIntoTheFeet() {
        // 182 cm is 71.65 in, which rounds to 72 and carries into 6′0″ rather than showing 5′12″.
        assertEquals("6′1″", formatFeetInches(186))
        assertEquals("6′0″", formatFeetInches(182))
        assertEquals(HeightData(null, 6, 0f), toHeightData(182))
    }

    /**
     * Runs twenty 16 ms steps of the main looper, about 320 ms, so frames and animations can
     * finish.
     */
    private fun idle() = repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)) }

    private fun tap(text: String) {
        // The OnClick action of the first node whose text equals the label is invoked directly,
        // without a touch.
        node { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == text } == true }
            .config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    private fun scrollRows(rows: Int) {
        // A ruler row is 16 dp, times the density to get pixels: 32 px at xhdpi.
        val rowPx = 16 * activity.resources.displayMetrics.density
        // ScrollBy on the first scrollable node moves it vertically by rows times the row height.
        node { it.config.getOrNull(SemanticsActions.ScrollBy) != null }
            .config[SemanticsActions.ScrollBy].action!!.invoke(0f, rows * rowPx)
        idle()
    }

    private fun node(match: (SemanticsNode) -> Boolean): SemanticsNode {
        // A depth-first search of the view tree finds the Compose root, which owns the semantics
        // tree.
        fun root(v: View): RootForTest? = when (v) {
            is RootForTest -> v
            is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { root(v.getChildAt(it)) }
            else -> null
        }
        // A pre-order walk returns the first node that matches.
        fun walk(n: SemanticsNode): SemanticsNode? = if (match(n)) n else n.children.firstNotNullOfOrNull { walk(it) }
        // The unmerged tree keeps each text node separate, so each label can be matched on its
        // own. A missing root or no match throws.
        return walk(root(activity.window.decorView)!!.semanticsOwner.unmergedRootSemanticsNode)!!
    }
}
