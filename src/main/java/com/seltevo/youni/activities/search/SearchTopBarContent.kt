package com.seltevo.youni.activities.search

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBackIos
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.sourceInformationMarkerEnd
import androidx.compose.runtime.sourceInformationMarkerStart
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.materializerOf
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.seltevo.youni.R
import com.seltevo.youni.common.AppBarIcon
import com.seltevo.youni.common.baseCardFlowBackgroundColor
import com.seltevo.youni.common.compose.SearchBox

/**
 * Draws the search top bar as a Row: a back icon followed by the search box.
 */
@OptIn(InternalComposeApi::class)
internal class SearchTopBarContent(
    private val onFinish: () -> Unit,
    private val dirty: Int,
    private val currentSearch: MutableState<String>,
) : (
    RowScope,
    Composer,
    Int,
) -> Unit {
    /**
     * The casts are needed because rememberedValue returns an untyped value.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        rowScope: RowScope,
        composer: Composer,
        changed: Int,
    ) {
        // The body runs unless the masked changed flags equal 16 and the composer is skipping;
        // otherwise the previous output is kept.
        if ((changed and 81 != 16) || !composer.skipping) {
            // Tracing starts only while a trace is running, and the matching end at the bottom
            // uses the same check.
            if (!isTraceInProgress()) {
            } else {
                traceEventStart(
                    -1471174360,
                    changed,
                    -1,
                    "com.seltevo.youni.activities.search.SearchResultScreen.<anonymous>.<anonymous>.<anonymous> (SearchResultActivity.kt:447)",
                )
            }
            val modifier = Modifier
                .fillMaxWidth()
                .padding(start = 4.dp)

            // Row layout
            composer.startReplaceableGroup(693286680)
            // Every group opened from here on is closed in reverse order by the end calls at the
            // bottom; adding or removing one unbalances the composition.
            sourceInformation(composer, "C(Row)P(2,1,3)78@3913L58,79@3976L130:Row.kt#2w3rfo")
            // Items start at the left and are centred vertically.
            val measurePolicy = rowMeasurePolicy(Arrangement.Start, Alignment.CenterVertically, composer, 48)
            composer.startReplaceableGroup(-1323940314)
            sourceInformation(
                composer,
                "C(Layout)P(!1,2)74@2915L7,75@2970L7,76@3029L7,77@3041L460:Layout.kt#80mrfh",
            )
            sourceInformationMarkerStart(composer, 2023513938, "C:CompositionLocal.kt#9igjgp")
            val density = composer.consume(LocalDensity)
            sourceInformationMarkerEnd(composer)
            sourceInformationMarkerStart(composer, 2023513938, "C:CompositionLocal.kt#9igjgp")
            val layoutDirection = composer.consume(LocalLayoutDirection)
            sourceInformationMarkerEnd(composer)
            sourceInformationMarkerStart(composer, 2023513938, "C:CompositionLocal.kt#9igjgp")
            val viewConfiguration = composer.consume(LocalViewConfiguration)
            sourceInformationMarkerEnd(composer)
            val constructor = ComposeUiNode.Constructor
            val skippableUpdate = materializerOf(modifier)
            // Nodes are created below only after the applier passes this check.
            if (composer.applier !is Applier<*>) {
                invalidApplier()
            }
            composer.startReusableNode()
            // A new node is created on first insertion; on later passes the existing node is
            // reused.
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            // The four property writes happen while reuse is switched off and reuse is switched
            // back on right after them.
            composer.disableReusing()
            // Each set call writes its value to the node only when it differs from the value
            // stored last time.
            val updater = Updater<ComposeUiNode>(composer)
            updater.set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
            updater.set(density, ComposeUiNode.SetDensity)
            updater.set(layoutDirection, ComposeUiNode.SetLayoutDirection)
            updater.set(viewConfiguration, ComposeUiNode.SetViewConfiguration)
            composer.enableReusing()
            // The modifier is applied to the node after its layout properties are set.
            skippableUpdate(SkippableUpdater(composer), composer, 0)
            composer.startReplaceableGroup(2058660585)
            composer.startReplaceableGroup(-678309503)
            sourceInformation(composer, "C80@4021L9:Row.kt#2w3rfo")

            val arrowBackIos = Icons.Default.ArrowBackIos
            // The wrapper is rebuilt only when onFinish changes or nothing is stored yet, so the
            // icon keeps the same callback between recompositions.
            composer.startReplaceableGroup(1157296644)
            sourceInformation(composer, "C(remember)P(1):Composables.kt#9igjgp")
            val onFinishChanged = composer.changed(onFinish)
            var onBackClick = composer.rememberedValue()
            if (onFinishChanged || onBackClick == Composer.Empty) {
                onBackClick = OnFinishClick(onFinish)
                composer.updateRememberedValue(onBackClick)
            }
            composer.endReplaceableGroup()
            AppBarIcon(null, arrowBackIos, 0, onBackClick as () -> Unit, 0L, 0f, 0f, composer, 384, 113)

            // Reading the state here makes this bar recompose whenever the search text changes.
            val currentContent = currentSearch.value
            val placeholder = stringResource(R.string.empty_search_flow_empty, composer, 0)
            val contentPadding = PaddingValues(start = 0.dp, top = 4.dp, end = 6.dp, bottom = 4.dp)
            // Same remember rule as the back icon, keyed on currentSearch.
            composer.startReplaceableGroup(1157296644)
            sourceInformation(composer, "C(remember)P(1):Composables.kt#9igjgp")
            val currentSearchChanged = composer.changed(currentSearch)
            var onSearchChange = composer.rememberedValue()
            if (currentSearchChanged || onSearchChange == Composer.Empty) {
                onSearchChange = CurrentSearchChangeHandler(currentSearch)
                composer.updateRememberedValue(onSearchChange)
            }
            composer.endReplaceableGroup()

            SearchBox(
                null,
                false,
                Color.White,
                baseCardFlowBackgroundColor,
                currentContent,
                placeholder,
                34.dp,
                contentPadding,
                onSearchChange as (String) -> Unit,
                null,
                null,
                null,
                null,
                composer,
                1576320,
                0,
                7683,
            )

            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            if (!isTraceInProgress()) {
            } else {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
