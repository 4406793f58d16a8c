/*
 * Compose UI for choosing between two app-filtering modes: excluding the selected apps or allowing
 * only the selected apps. SelectModeScreen reads the view model's UI state and hands it to
 * PreviewSelectMode. PreviewSelectMode lays out the SelectMode card and a description below it.
 * SelectMode builds one AppsModeItem row per mode and marks a row as checked by comparing the
 * state's alreTiaMode with that row's SettingsType. A tap sends the row's SettingsType back up to
 * viewModel.setAlreTiaMode, so the next state emission moves the check mark.
 */
package com.jalvonia.android.presentation.bririra

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.jalvonia.android.model.SettingsType
import com.jalvonia.android.presentation.bririra.AlreTiaViewModel.AlreTiaUiState
import app.bririra.ui.SelectModeSingletons
import com.jalvonia.android.presentation.theme.splitTunnelBackgroundColor
import app.res.ColorResources
import app.res.DrawableIds
import app.res.StringResources

/**
 * Renders a single mode row. The label and description are resource ids resolved here, and
 * `selected` only changes the opacity of the check icon.
 */
@Composable
fun AppsModeItem(
    modifier: Modifier,
    labelRes: Int,
    descriptionRes: Int,
    selected: Boolean,
    modeSelected: () -> Unit,
) {
    // Padding comes before clickable in the modifier chain, so the outer 18dp margin does not
    // react to taps. The remembered interaction source persists across recompositions, and the
    // null indication means a press shows no ripple.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 18.dp, vertical = 18.dp)
            .clickable(remember { MutableInteractionSource() }, null, onClick = { modeSelected() }),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon has no weight, so it is measured first. The remaining width is split 7:3
        // between the text and the spacer: 300dp left over gives the text 210dp and the gap 90dp.
        // The caller's modifier is also reused on each child here.
        Column(modifier = modifier.weight(7f)) {
            Text(
                text = stringResource(id = labelRes),
                color = colorResource(id = ColorResources.aliceBlueDark),
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = FontFamily.SansSerif,
            )
            Text(
                text = stringResource(id = descriptionRes),
                modifier = modifier.padding(top = 10.dp),
                color = colorResource(id = ColorResources.botticelli),
                fontSize = 12.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = FontFamily.SansSerif,
            )
        }
        Spacer(modifier = modifier.weight(3f))
        // Hidden via alpha so the row keeps its layout when not selected
        Icon(
            painter = painterResource(id = DrawableIds.ic_check_green),
            contentDescription = "Selection Icon",
            modifier = modifier.alpha(if (selected) 1f else 0f),
            tint = colorResource(id = ColorResources.olive),
        )
    }
}

/**
 * Stateless body of the screen that only needs a state snapshot. The default no-op callback lets
 * it render without a view model. The caller's modifier is applied to the Box and again to the
 * inner children.
 */
@Composable
fun PreviewSelectMode(
    modifier: Modifier = Modifier,
    values: PaddingValues = PaddingValues(0.dp),
    uiState: AlreTiaUiState,
    modeSelected: (SettingsType) -> Unit = {},
) {
    // Applies the padding passed in through `values` first, so content stays clear of the
    // Scaffold's top bar.
    Box(
        modifier = modifier
            .padding(values),
        contentAlignment = Alignment.Center,
    ) {
        Column(
            modifier = modifier
                .padding(horizontal = 16.dp, vertical = 32.dp),
        ) {
            // A fresh Modifier is passed here, so the card does not inherit the padding applied to
            // this screen's container.
            SelectMode(
                modifier = Modifier,
                modeType = uiState.alreTiaMode,
                modeSelected = { modeType -> modeSelected(modeType) },
            )

            Spacer(modifier = modifier.height(16.dp))
            Text(
                text = stringResource(id = StringResources.label_mode_description),
                modifier = modifier.padding(horizontal = 16.dp),
                color = colorResource(id = ColorResources.botticelli),
                fontSize = 12.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = FontFamily.SansSerif,
            )
        }
    }
}

/**
 * The card holding both mode rows. If modeType is neither of the two values checked below, no row
 * shows a check mark.
 */
@Composable
fun SelectMode(modifier: Modifier, modeType: SettingsType, modeSelected: (SettingsType) -> Unit) {
    // The column is clipped before the background is drawn, so the fill follows the 25dp rounded
    // corners.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(25.dp))
            .background(colorResource(id = ColorResources.colorTextField)),
    ) {
        AppsModeItem(
            modifier = modifier,
            labelRes = StringResources.label_exclude,
            descriptionRes = StringResources.label_exclude_description,
            selected = modeType == SettingsType.DO_NOT_ALLOW_SELECTED_APPS,
        ) {
            modeSelected(SettingsType.DO_NOT_ALLOW_SELECTED_APPS)
        }
        // The 18dp start inset matches the rows' horizontal padding, so the divider lines up with
        // the text.
        HorizontalDivider(
            modifier = modifier.padding(start = 18.dp),
            thickness = 1.dp,
            color = colorResource(id = ColorResources.white_10),
        )
        AppsModeItem(
            modifier = modifier,
            labelRes = StringResources.label_include,
            descriptionRes = StringResources.label_include_description,
            selected = modeType == SettingsType.ALLOW_SELECTED_APPS,
        ) {
            modeSelected(SettingsType.ALLOW_SELECTED_APPS)
        }
    }
}

/**
 * Entry composable that wires the view model to the UI. The back arrow calls onBack, and the title
 * and icon content come from SelectModeSingletons.instance.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SelectModeScreen(onBack: () -> Unit, viewModel: AlreTiaViewModel) {
    // Collection stops while the lifecycle is below STARTED, and `state` re-triggers composition
    // on every new emission.
    val state by viewModel.uiState.collectAsStateWithLifecycle()

    // The top bar and the Scaffold use the same container color, so the bar merges visually with
    // the body.
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            TopAppBar(
                title = SelectModeSingletons.instance.labelLambda,
                navigationIcon = {
                IconButton(
                    onClick = { onBack() },
                    content = SelectModeSingletons.instance.backButtonLambda,
                )
            },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = splitTunnelBackgroundColor(),
                ),
            )
        },
        containerColor = splitTunnelBackgroundColor(),
    ) { innerPadding ->
        PreviewSelectMode(
            values = innerPadding,
            uiState = state,
            modeSelected = viewModel::setAlreTiaMode,
        )
    }
}
