/*
 * Renders a height chooser: a large height readout with a cm / ft-in toggle, above a scrolling
 * ruler laid over a gender-dependent avatar. The height is always kept in centimetres in
 * currentCm, and the readout and the reported HeightData are derived from it for the chosen unit.
 * On each layout the ruler list is padded with extra entries beyond 120–250 cm to fill the band
 * above and the avatar below, then scrolled so currentCm sits at the avatar's top edge. A
 * snapshotFlow over the list layout picks the entry whose centre is nearest that edge, updates
 * currentCm and passes the result to onHeightSelected. Unit switches set a flag so that the next
 * collected value is rebuilt from the shown text rather than from the list index.
 */
package app.height

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged

import dalsavia.com.weltelix.R
import dalsavia.com.weltelix.models.onboarding.HeightData

import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * HeightPicker Composable
 * - Ruler list drawn over an avatar
 * - Switch between "cm" and "ft/in"
 */
@Composable
fun HeightPicker(
    gender: String?,
    onHeightSelected: (HeightData) -> Unit
) {
    // Size of one ruler entry along the scroll axis; it is passed to both ruler lists, and the
    // paddings below are counted in multiples of it.
    val itemWidth = 16.dp
    // Bounds of the labelled range in cm; the lists extend past them by the padding counts. 120 is
    // also the floor applied when ft/in text is converted back to cm.
    val maxCm = 250
    val minCm = 120

    val state = rememberLazyListState()

    // Chosen unit: "cm" or "ft/in"
    var selectedFormat by remember { mutableStateOf("cm") }
    // Copy of the text last shown in the readout, written during composition; the unit-switch
    // handler and the collector parse it to recover the height.
    var displayedText by remember { mutableStateOf("") }

    // Set once the list has been scrolled to the current height
    var isInitialized by remember { mutableStateOf(false) }
    // Set as soon as the list starts scrolling
    var unitChanged by remember { mutableStateOf(false) }
    // True until the collector's first emission, so that emission keeps the starting currentCm
    // rather than the index found before the initial scroll.
    var initialScrollPending by remember { mutableStateOf(true) }
    // Set by a unit switch and cleared by the collector's next emission, which then takes the
    // height from displayedText.
    var isUnitChanged by remember { mutableStateOf(false) }
    val density = LocalDensity.current
    // Starting height is 186 cm when gender is "male" in any letter case, otherwise 158 cm,
    // including when gender is null.
    var currentCm by remember { mutableStateOf(if (gender?.lowercase() == "male") 186 else 158) }

    // Notify current value via callback
    LaunchedEffect(Unit) {
        // Runs once on first composition and reports the starting height in centimetres with the
        // feet and inches fields null, before any scrolling.
        onHeightSelected(HeightData(heightCm = currentCm.toFloat(), heightFt = null, heightInches = null))
    }

    // Extra ruler lines above and below the fixed range
    var topPadding by remember { mutableStateOf(0) }
    var bottomPadding by remember { mutableStateOf(0) }

    // Layout: big number + unit selector | ruler section
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Transparent)
    ) {
        // Example: currentCm 178 shows "178" in cm mode and "5′10″" in ft/in mode.
        val heightText = if (selectedFormat == "ft/in") formatFeetInches(currentCm) else currentCm.toString()
        displayedText = heightText

        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(
                modifier = Modifier.weight(1.8f),
                contentAlignment = Alignment.CenterEnd
            ) {
                Text(
                    text = heightText,
                    color = Color.White,
                    fontSize = 50.sp,
                    fontWeight = FontWeight.Bold
                )
            }

            Box(
                modifier = Modifier.weight(1.2f),
                contentAlignment = Alignment.CenterEnd
            ) {
                // --- Unit selector ---
                UnitSelector(
                    selectedUnit = selectedFormat,
                    onUnitSelected = { newUnit ->
                        if (newUnit != selectedFormat) {
                            // The format change restarts the collector, and this flag makes its
                            // next emission rebuild the height from text rather than from the list
                            // index.
                            isUnitChanged = true
                            currentCm = when {
                                // Leaving ft/in parses the shown feet and inches back to cm.
                                // Example: 5′10″ is 70 in × 2.54 = 177.8, rounded to 178; any
                                // reading under 4 feet becomes 120.
                                selectedFormat == "ft/in" && Regex("\\d+′\\d+″").matches(displayedText) -> {
                                    val match = Regex("(\\d+)′(\\d+)″").find(displayedText)
                                    val feet = match?.groupValues?.get(1)?.toIntOrNull() ?: 0
                                    val inches = match?.groupValues?.get(2)?.toIntOrNull() ?: 0
                                    if (feet < 4) 120 else ((feet * 12 + inches) * 2.54).roundToInt()
                                }

                                selectedFormat == "cm" && displayedText.endsWith("cm") -> {
                                    displayedText.removeSuffix(" cm").toIntOrNull() ?: currentCm
                                }

                                else -> currentCm
                            }
                            // currentCm is set before the unit, so the recomposition triggered by
                            // the new unit formats the converted value.
                            selectedFormat = newUnit
                        }
                    }
                )
            }
        }

        // --- Ruler container: avatar background + ruler lines on top ---
        BoxWithConstraints(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
        ) {
            // Worked layout: a 400 dp box gives a 340 dp avatar and 60 dp of topSpace. That makes
            // topPadding = 60/16 = 3.75 → 4 and bottomPadding = 340/16 = 21.25 → 21, so the cm
            // list runs from 254 down to 99 (156 entries).
            val boxHeight = with(density) { constraints.maxHeight.toDp() }
            val avatarHeight = (0.85f * boxHeight.value).dp
            val topSpace = (boxHeight - avatarHeight).coerceAtLeast(0.dp)
            val bottomSpace = avatarHeight.coerceAtLeast(0.dp)
            // These counts are recomputed on every layout pass and serve as remember keys below.
            // The lists are therefore rebuilt only when a box height change alters the rounded
            // counts, or when the unit changes.
            topPadding = (topSpace / itemWidth).roundToInt()
            bottomPadding = (bottomSpace / itemWidth).roundToInt()
            val cmStart = maxCm + topPadding
            val cmEnd = minCm - bottomPadding

            val cmList = remember(topPadding, bottomPadding, selectedFormat) {
                (cmStart downTo cmEnd).toList()
            }
            val ftList = remember(topPadding, bottomPadding, selectedFormat) {
                // Each entry's ft value times 2.54 gives its cm, so entries step by one inch. With
                // the 4/21 paddings above, maxFt = (250 + 10.16)/2.54 → 102 and minFt = (120 −
                // 53.34)/2.54 → 26, both truncated.
                val minFt = ((minCm - bottomPadding * 2.54) / 2.54).toInt()
                val maxFt = ((maxCm + topPadding * 2.54) / 2.54).toInt()
                (maxFt downTo minFt).map { ftHeight ->
                    FtInItem(cm = (ftHeight * 2.54).roundToInt(), ft = ftHeight)
                }
            }

            // Contains avatar + ruler
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.BottomCenter
            ) {
                Column(
                    modifier = Modifier.wrapContentSize(),
                    verticalArrangement = Arrangement.Bottom,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Image(
                        painter = painterResource(
                            id = if (gender?.lowercase() == "male") R.drawable.ic_male_avatar else R.drawable.ic_female_avatar
                        ),
                        contentDescription = "Avatar",
                        modifier = Modifier
                            .height(avatarHeight)
                            .clipToBounds()
                            .padding(top = 2.dp),
                        alignment = Alignment.BottomCenter,
                        contentScale = ContentScale.FillHeight
                    )
                }

                // Ruler UI
                Box(modifier = Modifier.fillMaxSize()) {
                    if (selectedFormat == "ft/in") {
                        FtInRulerList(state, itemWidth, ftList, currentCm, minCm)
                    } else {
                        CmRulerList(state, itemWidth, cmList, minCm, maxCm, topSpace, currentCm)
                    }
                }
            }

            // Scroll the list so that currentCm sits at the avatar's top edge
            LaunchedEffect(isInitialized, selectedFormat) {
                with(density) { itemWidth.toPx() }
                val avatarPx = with(density) { avatarHeight.toPx() }
                // Box height minus avatar height equals topSpace in pixels. Passing it negated to
                // scrollToItem places the target entry that far below the list's top, at the
                // avatar's top edge.
                val scrollOffsetPx = with(density) { boxHeight.toPx() } - avatarPx
                // In ft/in mode the target is the inch entry nearest currentCm, e.g. 178 / 2.54 =
                // 70.08 → 70. A miss returns -1, and the coercion below falls back to the first
                // entry.
                val currentIndex = if (selectedFormat == "ft/in") {
                    ftList.indexOfFirst { it.ft == (currentCm / 2.54).roundToInt() }
                } else {
                    cmList.indexOfFirst { it == currentCm }
                }
                state.scrollToItem(currentIndex.coerceAtLeast(0), -scrollOffsetPx.roundToInt())
                // Flipping isInitialized from false to true restarts this effect once, so the
                // initial scroll runs twice; later runs come only from unit changes.
                isInitialized = true
            }

            // Follow the item nearest to the avatar's top edge
            LaunchedEffect(state, selectedFormat) {
                // snapshotFlow re-reads the list layout after every scroll or relayout.
                // distinctUntilChanged lets only index changes through, and collectLatest drops a
                // pending update when a newer index arrives.
                snapshotFlow { nearestIndex(state, density, topSpace) }
                    .distinctUntilChanged()
                    .collectLatest { nearest ->

                        // convert nearest index to height
                        val newHeight = when {
                            // Only the very first emission in the composable's lifetime takes this
                            // branch, since nothing sets the flag back to true.
                            initialScrollPending -> {
                                initialScrollPending = false
                                currentCm
                            }

                            // the unit was just switched: take the height from the displayed text
                            isUnitChanged -> {
                                // Example: after switching to ft/in from 178 cm, the text reads
                                // 5′10″, which converts back to 178, so the height survives the
                                // switch. Results under 120 are raised to 120.
                                val height = if (selectedFormat == "ft/in") {
                                    val match = Regex("(\\d+)′(\\d+)″").find(displayedText)
                                    val feet = match?.groupValues?.get(1)?.toIntOrNull() ?: 0
                                    val inches = match?.groupValues?.get(2)?.toIntOrNull() ?: 0
                                    val converted = ((feet * 12 + inches) * 2.54).roundToInt()
                                    if (converted < 120) 120 else converted
                                } else {
                                    currentCm
                                }
                                // Cleared so that later emissions follow the scroll position.
                                isUnitChanged = false
                                height
                            }

                            // user scrolled and unit is steady
                            else -> {
                                // An index outside the current list ends this emission without
                                // changing or reporting the height.
                                when (selectedFormat) {
                                    "ft/in" -> ftList.getOrNull(nearest)?.cm ?: return@collectLatest
                                    "cm" -> cmList.getOrNull(nearest) ?: return@collectLatest
                                    else -> return@collectLatest
                                }
                            }
                        }

                        // Writing currentCm recomposes the readout; in ft/in mode it becomes the
                        // entry's rounded cm, e.g. entry 70 → 178.
                        currentCm = newHeight

                        // sending currentCm
                        val returned = if (selectedFormat == "ft/in") {
                            // In ft/in mode the report carries only feet and inches, with heightCm
                            // null; in cm mode it is the reverse.
                            toHeightData(newHeight)
                        } else {
                            HeightData(heightCm = newHeight.toFloat(), heightFt = null, heightInches = null)
                        }

                        onHeightSelected(returned)
                    }
            }

            LaunchedEffect(state.isScrollInProgress) {
                if (state.isScrollInProgress) {
                    unitChanged = true
                }
            }
        }
    }
}

/**
 * Two-segment toggle: each label reports its fixed unit string ("cm" or "ft/in") when tapped. The
 * label equal to selectedUnit gets the primary colour and the other is grey. The left segment has
 * rounded start corners and the right one rounded end corners, so together they read as one
 * control.
 */
@Composable
fun UnitSelector(
    selectedUnit: String,
    onUnitSelected: (String) -> Unit
) {
    val selectedBg = colorResource(id = R.color.colorPrimary)
    val unSelectedBg = Color(0xFF979494)

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(Color.Transparent),
        horizontalArrangement = Arrangement.End
    ) {
        val buttonWidth = 45.dp
        val buttonPadding = 4.dp
        val cornerRadius = 5.dp

        // Background and clickable come before the inner vertical padding, so the coloured,
        // tappable area includes that padding.
        Text(
            text = stringResource(R.string.cm),
            modifier = Modifier
                .width(buttonWidth)
                .padding(vertical = 0.dp)
                .background(
                    color = if (selectedUnit == "cm") selectedBg else unSelectedBg,
                    shape = RoundedCornerShape(topStart = cornerRadius, bottomStart = cornerRadius)
                )
                .clickable { onUnitSelected("cm") }
                .padding(vertical = buttonPadding),
            color = Color.White,
            fontSize = dimensionResource(id = R.dimen.unit_selector_text_size).value.sp,
            textAlign = TextAlign.Center
        )

        Spacer(modifier = Modifier.width(2.dp))

        Text(
            text = "ft/in",
            modifier = Modifier
                .width(buttonWidth)
                .padding(vertical = 0.dp)
                .background(
                    color = if (selectedUnit == "ft/in") selectedBg else unSelectedBg,
                    shape = RoundedCornerShape(topEnd = cornerRadius, bottomEnd = cornerRadius)
                )
                .clickable { onUnitSelected("ft/in") }
                .padding(vertical = buttonPadding),
            color = Color.White,
            fontSize = dimensionResource(id = R.dimen.unit_selector_text_size).value.sp,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * Linear scan for the item whose centre, its offset plus half its size (integer halves), lies
 * closest to offset. The strict comparison keeps the earlier item on a tie, and an empty list
 * yields null. Example: with offset 96, an item at 80 of size 16 (centre 88) and one at 96 (centre
 * 104) tie at 8, and the first wins.
 */
fun findNearestItem(visibleItems: List<LazyListItemInfo>, offset: Float): LazyListItemInfo? {
    var nearest: LazyListItemInfo? = null
    var minDiff = Float.MAX_VALUE

    for (item in visibleItems) {
        val itemCenter = item.offset + item.size / 2
        val diff = abs(itemCenter - offset)

        if (diff < minDiff) {
            minDiff = diff
            nearest = item
        }
    }

    return nearest
}

/**
 * Converts the given edge distance to pixels and returns the index of the visible entry centred
 * nearest to it, or 0 when nothing is visible. HeightPicker passes topSpace here, which is the
 * avatar's top edge.
 */
private fun nearestIndex(
    state: LazyListState,
    density: Density,
    horizontalPadding: Dp
): Int {
    val layoutInfo = state.layoutInfo
    val centerPx = with(density) { horizontalPadding.toPx() }
    val item = findNearestItem(layoutInfo.visibleItemsInfo, centerPx)
    return item?.index ?: 0
}

/**
 * Splits cm into whole feet and rounded remaining inches, carrying a rounded 12 into the feet.
 * Examples: 178 cm = 70.08 in → 5′10″; 182 cm = 71.65 in → 5 ft plus 11.65 → 12 in → 6′0″.
 */
fun formatFeetInches(cm: Int): String {
    val totalInches = (cm / 2.54)
    val feet = totalInches.toInt() / 12
    val remInches = (totalInches - feet * 12).roundToInt()
    val adjFeet = if (remInches == 12) feet + 1 else feet
    val adjInches = if (remInches == 12) 0 else remInches

    return "$adjFeet′$adjInches″"
}

/**
 * Uses the same split as formatFeetInches and returns it as HeightData, with heightCm null and the
 * whole inch count stored as a Float.
 */
fun toHeightData(cm: Int): HeightData {
    val totalInches = (cm / 2.54)
    val feet = totalInches.toInt() / 12
    val inches = (totalInches - feet * 12).roundToInt()
    // Inches that round to 12 are carried into feet, so 182 cm yields ft 6, inches 0.0, matching
    // the 6′0″ shown by formatFeetInches.
    val adjFeet = if (inches == 12) feet + 1 else feet
    val adjInches = if (inches == 12) 0 else inches
    return HeightData(heightCm = null, heightFt = adjFeet, heightInches = adjInches.toFloat())
}
