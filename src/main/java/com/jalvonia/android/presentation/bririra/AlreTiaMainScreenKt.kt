/*
 * Renders a split tunneling settings screen in Jetpack Compose. AlreTiaMainScreen collects the
 * view model's state and passes it, along with callbacks, to PreviewAllFeatures.
 * PreviewAllFeatures shows either a loader or a lazy list holding a feature switch, a mode card, a
 * select-apps button and the chosen apps. The mode, unfriendly-apps and app-selection callbacks
 * reach the caller only when canChangeSettings returns true, while the toggle, removal and dialog
 * buttons call view model methods directly. The composables keep no state of their own, so every
 * change travels out through a callback and comes back as new state.
 */
package com.jalvonia.android.presentation.bririra

import android.graphics.drawable.Drawable
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.graphics.drawable.toBitmap
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.jalvonia.android.R
import com.jalvonia.android.model.AppModel
import com.jalvonia.android.model.SettingsType
import com.jalvonia.android.presentation.bririra.AlreTiaViewModel.AlreTiaUiState
import com.jalvonia.android.presentation.theme.screenBackgroundColor

/**
 * Shows a spinner in the accent color. fillMaxSize first takes all the space offered, then
 * wrapContentSize lets the indicator measure at its own size and centers it inside that space, so
 * it is not stretched to fill the area.
 */
@Composable
fun IndeterminateCircularLoader(modifier: Modifier) {
    CircularProgressIndicator(
        modifier = modifier
            .fillMaxSize()
            .wrapContentSize(Alignment.Center),
        color = colorResource(R.color.colorAccent)
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AlreTiaMainScreen(
    onBack: () -> Unit,
    onModeClick: () -> Unit,
    onUnfriendlyAppsEnableClick: () -> Unit,
    onSelectAppsClick: () -> Unit,
    viewModel: AlreTiaViewModel,
    showDisconnect: Boolean = true
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED. Because
    // uiState is a delegated property, reading it inside the Scaffold lambdas makes them recompose
    // on every new state.
    val uiState by viewModel.state().collectAsStateWithLifecycle()
    // innerPadding from the Scaffold is passed down so the content starts below the top app bar.
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            TopAppBar(
                title = { Text(text = "Split tunneling") },
                navigationIcon = {
                    if (showDisconnect) {
                        // The back arrow is composed only when showDisconnect is true, which is
                        // the default. When it is false, the bar has no navigation icon and onBack
                        // cannot be reached from this screen.
                        IconButton(onClick = onBack) {
                            Icon(
                                imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                                contentDescription = null
                            )
                        }
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = screenBackgroundColor())
            )
        },
        containerColor = screenBackgroundColor()
    ) { innerPadding ->
        PreviewAllFeatures(
            paddingValues = innerPadding,
            uiState = uiState,
            enableAlreTia = viewModel::enable,
            onModeSelectedClick = {
                if (viewModel.canChangeSettings()) {
                    // When canChangeSettings returns false, the click is dropped here and the
                    // caller's onModeClick never runs.
                    onModeClick()
                }
            },
            onUnfriendlyAppsEnableClick = {
                if (viewModel.canChangeSettings()) {
                    // Gated the same way as the mode click: onUnfriendlyAppsEnableClick runs only
                    // if canChangeSettings returns true.
                    onUnfriendlyAppsEnableClick()
                }
            },
            onSelectAppsClick = {
                if (viewModel.canChangeSettings()) {
                    // Gated the same way: the app picker callback runs only if canChangeSettings
                    // returns true.
                    onSelectAppsClick()
                }
            },
            onDeleteItemClick = viewModel::remove,
            onConfirmDisconnect = viewModel::disconnect,
            onDismissDisconnect = viewModel::hideDisconnectDialog
        )
    }
}

/**
 * Draws one settings row: label and description on the left, the current value and an arrow on the
 * right. The modifier parameter is reused for every child, so anything the caller sets on it is
 * repeated on each inner layout. When enabled is false, clickable ignores taps and the content is
 * drawn at 0.3 alpha.
 */
@Composable
fun ModeItem(
    modifier: Modifier,
    @StringRes label: Int,
    @StringRes description: Int,
    @StringRes value: Int,
    enabled: Boolean,
    modeSelected: () -> Unit
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 18.dp, vertical = 18.dp)
            .clickable(enabled = enabled) {
                modeSelected()
            },
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weights 6 and 4 split the width left after the 18dp side padding 60/40. For example,
        // 300dp gives 180dp to this column and 120dp to the value row.
        Column(modifier = modifier.weight(6f)) {
            Text(
                text = stringResource(id = label),
                modifier = modifier.alpha(if (enabled) 1f else 0.3f),
                color = colorResource(R.color.aliceBlueDark),
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = FontFamily.SansSerif
            )
            Text(
                text = stringResource(id = description),
                modifier = modifier
                    .padding(top = 10.dp)
                    .alpha(if (enabled) 1f else 0.3f),
                color = colorResource(R.color.botticelli),
                fontSize = 12.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = FontFamily.SansSerif
            )
        }
        // Alpha on this row fades the value text and the arrow icon together, matching the faded
        // label and description.
        Row(
            modifier = modifier
                .weight(4f)
                .alpha(if (enabled) 1f else 0.3f),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(id = value),
                color = colorResource(R.color.botticelli),
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = FontFamily.SansSerif
            )
            Icon(
                painter = painterResource(id = R.drawable.ic_right_triangle),
                contentDescription = "Selection Icon",
                modifier = modifier.padding(start = 8.dp),
                tint = colorResource(R.color.botticelli)
            )
        }
    }
}

/**
 * Builds the screen body purely from uiState and the callbacks. The Box lets the disconnect dialog
 * and the content be composed together, and the padding from the Scaffold is applied here.
 */
@Composable
fun PreviewAllFeatures(
    modifier: Modifier = Modifier,
    paddingValues: PaddingValues = PaddingValues(),
    uiState: AlreTiaUiState,
    enableAlreTia: (Boolean) -> Unit,
    onModeSelectedClick: () -> Unit,
    onUnfriendlyAppsEnableClick: () -> Unit,
    onSelectAppsClick: () -> Unit,
    onDeleteItemClick: (AppModel) -> Unit,
    onConfirmDisconnect: () -> Unit,
    onDismissDisconnect: () -> Unit
) {
    Box(modifier = modifier.padding(paddingValues)) {
        // The dialog appears whenever the state flag is set. Confirm and dismiss are both
        // forwarded, so clearing the flag is left to whoever handles those callbacks.
        if (uiState.showDisconnectDialog) {
            // disconnect dialog ui
            DisconnectDialog(
                onConfirm = onConfirmDisconnect,
                onDismiss = onDismissDisconnect
            )
        }
        // While loading, the whole list is left out of composition, so the switch, the mode card
        // and the apps are not shown.
        if (uiState.isLoading) {
            IndeterminateCircularLoader(modifier = modifier)
        } else {
            // Items appear in fixed order: feature switch, mode card, select button, an optional
            // gap, then one row per app keyed by packageName. Lazy list keys must be unique, so
            // two apps with the same packageName would make LazyColumn throw.
            LazyColumn(modifier = modifier.padding(horizontal = 16.dp)) {
                item {
                    ActivateFeature(
                        modifier = modifier,
                        enabled = uiState.isEnabled,
                        enableFeature = enableAlreTia
                    )
                }

                item {
                    // enabled receives isUnfriendlyAppsExcluded, which drives the On/Off value.
                    // unfriendlyEnabled receives isUnfriendlyAppsSupported, which decides whether
                    // the second row exists at all.
                    AlreTiaMode(
                        modifier = modifier,
                        mode = uiState.mode,
                        enabled = uiState.isUnfriendlyAppsExcluded,
                        unfriendlyEnabled = uiState.isUnfriendlyAppsSupported,
                        onModeSelectedClick = onModeSelectedClick,
                        onUnfriendlyAppsEnableClick = onUnfriendlyAppsEnableClick
                    )
                }

                item {
                    // The button calls onSelectAppsClick directly. Any gating has already been
                    // applied in AlreTiaMainScreen.
                    SelectAppsBtn(
                        modifier = modifier,
                        selectApps = onSelectAppsClick
                    )
                }

                // Gap before the selected apps, only if there are any
                if (uiState.apps.isNotEmpty()) {
                    item {
                        Spacer(modifier = modifier.height(16.dp))
                    }
                }

                // Apps List
                itemsIndexed(
                    items = uiState.apps,
                    key = { _, app -> app.packageName }
                ) { index, app ->
                    AppsItem(
                        modifier = modifier,
                        itemIcon = app.icon,
                        itemName = app.packageName,
                        onDeleteItemClick = { onDeleteItemClick(app) },
                        first = index == 0,
                        last = index == uiState.apps.lastIndex,
                        single = uiState.apps.size == 1
                    )
                }
            }
        }
    }
}

/**
 * Full-width accent button with a literal "Select apps" label. The height is set before the
 * padding, so it stays 49dp and the padding only insets the button 10dp on each side.
 */
@Composable
fun SelectAppsBtn(
    modifier: Modifier,
    selectApps: () -> Unit
) {
    Button(
        onClick = { selectApps() },
        modifier = modifier
            .fillMaxWidth()
            .height(49.dp)
            .padding(horizontal = 10.dp),
        colors = ButtonDefaults.buttonColors(containerColor = colorResource(R.color.colorAccent))
    ) {
        Text(text = "Select apps")
    }
}

/**
 * Mode card. clip comes before background, so the fill follows the 25dp rounded shape. The mode
 * row is always clickable. The unfriendly-apps row appears only when unfriendlyEnabled is true,
 * with a divider between the two rows.
 */
@Composable
fun AlreTiaMode(
    modifier: Modifier,
    mode: SettingsType, // exclude or include apps
    enabled: Boolean,
    unfriendlyEnabled: Boolean,
    onModeSelectedClick: () -> Unit,
    onUnfriendlyAppsEnableClick: () -> Unit
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(25.dp))
            .background(colorResource(R.color.colorTextField))
    ) {

        // Any mode other than ALLOW_SELECTED_APPS shows the exclude label, including
        // DO_NOT_ALLOW_SELECTED_APPS.
        ModeItem(
            label = R.string.label_mode,
            description = R.string.label_mode_description,
            value = if (mode == SettingsType.ALLOW_SELECTED_APPS) R.string.label_include else R.string.label_exclude,
            enabled = true,
            modeSelected = {
                onModeSelectedClick()
            },
            modifier = modifier
        )
        if (unfriendlyEnabled) {
            HorizontalDivider(
                modifier = modifier.padding(start = 18.dp),
                thickness = 1.dp,
                color = colorResource(R.color.white_10)
            )
            // This row accepts taps only in DO_NOT_ALLOW_SELECTED_APPS mode. In any other mode it
            // is faded and ignores clicks, but it still shows On or Off from enabled.
            ModeItem(
                label = R.string.label_exclude_unfriendly_apps,
                description = R.string.label_exclude_unfriendly_description,
                value = if (enabled) R.string.action_on else R.string.action_off,
                enabled = mode == SettingsType.DO_NOT_ALLOW_SELECTED_APPS,
                modeSelected = { onUnfriendlyAppsEnableClick() },
                modifier = modifier
            )
        }
    }

}


/**
 * Switch row for turning the feature on or off. The order of steps matters: clip, then a 60dp
 * height, then the rounded background, then 16dp padding, so the text and switch sit inside the
 * rounded box.
 */
@Composable
fun ActivateFeature(
    modifier: Modifier,
    enabled: Boolean,
    enableFeature: (Boolean) -> Unit
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(25.dp))
            .height(60.dp)
            .background(colorResource(R.color.colorTextField))
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(id = R.string.label_activate_feature),
            color = colorResource(R.color.aliceBlueDark),
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = FontFamily.SansSerif
        )
        // checked comes only from enabled, so the switch moves only when new state comes back. The
        // tapped value is passed to enableFeature and nothing is changed locally.
        Switch(
            checked = enabled,
            onCheckedChange = { value ->
                enableFeature(value)
            },
            colors = SwitchDefaults.colors(
                checkedThumbColor = colorResource(R.color.colorWhite),
                checkedTrackColor = colorResource(R.color.colorAccent),
                uncheckedThumbColor = colorResource(R.color.greyChateau),
                uncheckedTrackColor = colorResource(R.color.transparent),
                uncheckedBorderColor = colorResource(R.color.greyChateau)
            )
        )
    }
}

/**
 * One app row in a grouped card. single is checked first because a lone item also has first and
 * last set to true. With three apps, index 0 gets rounded top corners, index 2 gets rounded bottom
 * corners, and index 1 falls to the else branch, where every corner is 0dp and the row is a plain
 * rectangle.
 */
@Composable
fun AppsItem(
    modifier: Modifier,
    itemIcon: Drawable,
    itemName: String,
    onDeleteItemClick: () -> Unit,
    first: Boolean = false,
    last: Boolean = false,
    single: Boolean = false
) {
    // Only the outer corners of the group are rounded
    val shape = if (single) {
        RoundedCornerShape(25.dp)
    } else if (first) {
        RoundedCornerShape(topStart = 25.dp, topEnd = 25.dp)
    } else if (last) {
        RoundedCornerShape(bottomEnd = 25.dp, bottomStart = 25.dp)
    } else {
        RoundedCornerShape(topStart = 0.dp, topEnd = 0.dp)
    }
    Column(
        modifier = modifier
            .clip(shape)
            .background(colorResource(R.color.colorTextField))
    ) {
        Row(
            modifier = modifier
                .fillMaxWidth()
                .height(60.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The drawable is turned into a bitmap on every recomposition of this row. The result
            // is drawn scaled into a 32dp square, 16dp from the start edge.
            Image(
                bitmap = itemIcon.toBitmap().asImageBitmap(),
                contentDescription = "App icon",
                modifier = modifier
                    .padding(start = 16.dp)
                    .size(width = 32.dp, height = 32.dp)
            )
            Text(
                text = itemName,
                modifier = modifier.padding(start = 16.dp),
                color = colorResource(R.color.aliceBlueDark),
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = FontFamily.SansSerif
            )
            // This weighted spacer takes all leftover width, pushing the delete button to the end
            // edge.
            Spacer(modifier = modifier.weight(1f))
            // Calls back with no arguments. PreviewAllFeatures binds the specific app, so this row
            // never needs to know the AppModel.
            IconButton(onClick = { onDeleteItemClick() }) {
                Icon(
                    imageVector = Icons.Filled.Delete,
                    contentDescription = null
                )
            }
        }
        // The last row gets no divider, so no line is drawn against the rounded bottom edge.
        if (!last) {
            HorizontalDivider(
                modifier = modifier.padding(start = 18.dp),
                thickness = 1.dp,
                color = colorResource(R.color.white_10)
            )
        }
    }
}

/**
 * Asks for confirmation before disconnecting. Cancel, tapping outside and back all call onDismiss,
 * while Disconnect calls onConfirm. The dialog never closes itself: it stays until the caller
 * stops composing it.
 */
@Composable
fun DisconnectDialog(
    onConfirm: () -> Unit,
    onDismiss: () -> Unit
) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = onConfirm) {
                Text("Disconnect")
            }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) {
                Text("Cancel")
            }
        },
        title = { Text("Disconnect") },
        text = { Text("Disconnect the VPN to change these settings?") },
        containerColor = colorResource(R.color.colorPrimary)
    )
}
