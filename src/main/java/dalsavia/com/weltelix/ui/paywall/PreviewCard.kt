package dalsavia.com.weltelix.ui.paywall

import F0.p_2
import J.f_2
import J.j_2
import J.m_2
import J.v1_2
import M0.h_2
import M0.w_2
import V.b_2
import androidx.compose.foundation.a_2
import androidx.compose.foundation.layout.d_2
import androidx.compose.ui.c_2
import androidx.compose.ui.e_2
import c0.s0_2
import c0.u0_2
import u0.g_2
import x.i_2
import x.k_2
import dalsavia.com.weltelix.models.yougymapi.WorkoutPlanDetail

/**
 * Body of one preview card: the week title at 18 sp, the shuffled quote at 14 sp, then the
 * horizontal list of exercises.
 */
internal class PreviewCard(
    private val title: String,
    private val quote: String,
    private val activity: GetPlanActivity,
    private val exercises: List<WorkoutPlanDetail>
) : (k_2, m_2, Int) -> Unit {
    override fun invoke(card: k_2, composer: m_2, changed: Int) {
        if ((changed and 0x51) == 16 && composer.r()) {
            composer.y()
        } else {
            val modifier = e_2.a_5
            // The colour value is passed through unchanged as the card background.
            val background = a_2.d(modifier, u0_2.d(4281348144L), null, 2, null)
            val padding = 8f
            // The same 8 dp value pads the card's content and sets the gaps after the title and
            // the quote. Changing it alters both.
            val contentModifier = d_2.f(background, h_2.j(padding))
            val measurePolicy = i_2.a(x.a_2.a.h(), b_2.a.j(), composer, 0)
            val compositeKeyHash = j_2.a(composer, 0)
            val localMap = composer.B()
            val materialized = c_2.e(composer, contentModifier)
            val node = g_2.t
            val constructor = node.a()
            if (composer.s() !is f_2) {
                j_2.b()
            }
            composer.q()
            if (composer.m()) {
                composer.v(constructor)
            } else {
                composer.D()
            }
            val updater = v1_2.a(composer)
            v1_2.b(updater, measurePolicy, node.e())
            v1_2.b(updater, localMap, node.g())
            val setCompositeKeyHash = node.b()
            if (updater.m() || updater.g() != compositeKeyHash) {
                updater.G(compositeKeyHash)
                updater.x(compositeKeyHash, setCompositeKeyHash)
            }
            v1_2.b(updater, materialized, node.f())
            val colors = s0_2.b
            G.y_2.b(
                title,
                d_2.j(modifier, 0f, 0f, 0f, h_2.j(padding), 7, null),
                colors.i(),
                w_2.e(18),
                null,
                p_2.b.d(),
                null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                composer, 200112, 0, 131024
            )
            G.y_2.b(
                quote,
                d_2.j(modifier, 0f, 0f, 0f, h_2.j(padding), 7, null),
                colors.d(),
                w_2.e(14),
                null,
                null,
                null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                composer, 3504, 0, 131056
            )
            // Delegates to the activity so that the rows share imageSuffix with the preload and
            // build the same image URLs.
            activity.exerciseRowList(exercises, composer, 72)
            composer.L()
        }
    }
}
