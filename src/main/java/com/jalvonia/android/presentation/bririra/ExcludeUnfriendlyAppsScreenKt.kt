/*
 * Renders a settings screen that lets the user switch app exclusion on or off and shows the apps
 * that were found. ExcludeUnfriendlyAppsScreen collects the view model's UI state and passes its
 * current value, together with a reference to setExcludeUnfriendlyApps, into UnfriendlyApps, which
 * forwards them to UnfriendlyAppsList. That list always shows a toggle row, a warning section and
 * a caption. Below them it shows either a single empty-state row or one AppItem per app. Toggle
 * changes travel back only through the callback, and the switch shows whatever the state holds.
 */
package com.jalvonia.android.presentation.bririra

import android.graphics.drawable.Drawable
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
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
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.TextAutoSize
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.graphics.drawable.toBitmap
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.jalvonia.android.R
import com.jalvonia.android.model.AppModel
import app.bririra.ui.ExcludeUnfriendlyAppsSingletons
import com.jalvonia.android.presentation.theme.alreTiaBackgroundColor

@Composable
fun WarningSection(modifier: Modifier) {
    Column(modifier = modifier.padding(horizontal = 16.dp)) {
        // The icon sits above the description, and the text's 16dp top padding is what separates
        // the two.
        Icon(painter = painterResource(R.drawable.ic_outline_warning_blue), tint = colorResource(R.color.aliceBlueDark), contentDescription = "Warning icon")
        Text(
            modifier = modifier.padding(top = 16.dp),
            text = stringResource(R.string.label_unfriendly_description),
            fontSize = 12.sp, color = colorResource(R.color.aliceBlueDark), fontWeight = FontWeight.Normal, fontFamily = FontFamily.Default,
        )
    }
}

/**
 * Draws one row of a grouped card, and the three flags pick which corners are rounded so that
 * consecutive rows read as one block. With three apps, index 0 rounds only its top, index 1 stays
 * square and index 2 rounds only its bottom. isOnly is tested first because a lone item also has
 * isFirst and isLast set, and it must be rounded on all four corners.
 */
@Composable
fun AppItem(
    modifier: Modifier,
    itemName: String,
    itemIcon: Drawable,
    isFirst: Boolean = false,
    isLast: Boolean = false,
    isOnly: Boolean = false,
) {
    // A single item is rounded on all corners, the first one only on top and the last one only at the bottom
    val shape = if (isOnly) {
        RoundedCornerShape(25.dp)
    } else if (isFirst) {
        RoundedCornerShape(topStart = 25.dp, topEnd = 25.dp)
    } else if (isLast) {
        RoundedCornerShape(bottomStart = 25.dp, bottomEnd = 25.dp)
    } else {
        // Middle rows get square corners, because every corner left unspecified in
        // RoundedCornerShape defaults to zero.
        RoundedCornerShape(topStart = 0.dp, topEnd = 0.dp)
    }
    // The clip comes before the background so that the fill follows the chosen shape instead of
    // the full rectangle.
    Column(
        modifier = modifier
            .clip(shape)
            .background(colorResource(R.color.colorTextField)),
    ) {
        Row(
            modifier = modifier
                .fillMaxWidth()
                .height(60.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // toBitmap renders the Drawable during composition at its intrinsic size, and the
            // result is then scaled into a 32dp square.
            Image(
                bitmap = itemIcon.toBitmap().asImageBitmap(),
                contentDescription = "App icon",
                modifier = modifier
                    .padding(start = 16.dp)
                    .size(32.dp, 32.dp),
            )
            Text(
                text = itemName,
                modifier = modifier.padding(start = 16.dp),
                color = colorResource(R.color.aliceBlueDark),
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = FontFamily.Default,
            )
        }
        // The divider separates this row from the next one, so the last row gets none. A lone item
        // also has isLast set, so it gets none either.
        if (!isLast) {
            HorizontalDivider(
                modifier = modifier.padding(start = 18.dp),
                thickness = 1.dp,
                color = colorResource(R.color.white_10),
            )
        }
    }
}

/**
 * Controlled toggle row that stores no state of its own. The switch shows excludeUnfriendlyApps,
 * and every flip is only reported through onExcludeChecked, so it changes position once the caller
 * passes a new value.
 */
@Composable
fun ExcludeApps(
    modifier: Modifier,
    excludeUnfriendlyApps: Boolean,
    onExcludeChecked: (Boolean) -> Unit,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(25.dp))
            .height(60.dp)
            .background(colorResource(R.color.colorTextField))
            .padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the label whatever width is left after the spacer and the switch.
        // Because of maxLines = 1, step-based auto-sizing shrinks the font below 16sp instead of
        // wrapping when the label does not fit.
        BasicText(
            text = stringResource(R.string.label_exclude_unfriendly_apps),
            modifier = modifier.weight(1f),
            style = TextStyle(
                color = colorResource(R.color.aliceBlueDark),
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = FontFamily.Default,
            ),
            maxLines = 1,
            autoSize = TextAutoSize.StepBased(maxFontSize = 16.sp),
        )
        Spacer(modifier.size(16.dp))
        Switch(
            checked = excludeUnfriendlyApps,
            onCheckedChange = { onExcludeChecked(it) },
            colors = SwitchDefaults.colors(
                checkedThumbColor = colorResource(R.color.colorWhite),
                checkedTrackColor = colorResource(R.color.colorAccent),
                uncheckedThumbColor = colorResource(R.color.greyChateau),
                uncheckedTrackColor = colorResource(R.color.transparent),
                uncheckedBorderColor = colorResource(R.color.greyChateau),
            ),
        )
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ExcludeUnfriendlyAppsScreen(
    onBack: () -> Unit,
    viewModel: AlreTiaViewModel,
) {
    // Collection pauses while the lifecycle is below STARTED. The State is read through
    // state.value inside the content lambda, so a new emission recomposes the content.
    val state = viewModel.uiState.collectAsStateWithLifecycle()
    // The top bar and the container share the same background color, so the bar does not stand out
    // from the list beneath it. innerPadding is passed down so the content starts below the bar.
    Scaffold(
        topBar = { TopAppBar(
            navigationIcon = {
                IconButton(
                    onClick = { onBack() },
                    content = ExcludeUnfriendlyAppsSingletons.backButton,
                )
            },
            title = ExcludeUnfriendlyAppsSingletons.label,
            colors = TopAppBarDefaults.topAppBarColors(containerColor = alreTiaBackgroundColor()),
        ) },
        modifier = Modifier.fillMaxSize(),
        containerColor = alreTiaBackgroundColor(),
    ) { innerPadding -> UnfriendlyApps(values = innerPadding, uiState = state.value, function = viewModel::setExcludeUnfriendlyApps) }
}

/**
 * Empty-state row shown in place of the app rows when appItems is empty. Its height is 68dp,
 * taller than the 60dp of an AppItem.
 */
@Composable
fun NoAppsFound(modifier: Modifier) {
    Row(modifier = modifier
        .fillMaxWidth()
        .clip(RoundedCornerShape(25.dp))
        .height(68.dp)
        .background(colorResource(R.color.colorTextField)),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_checked),
            tint = colorResource(R.color.colorAccent),
            modifier = modifier
                .padding(start = 20.dp)
                .size(18.dp),
            contentDescription = "Check icon"
        )
        Text(
            modifier = modifier.padding(start = 16.dp, end = 8.dp),
            text = stringResource(R.string.label_no_apps_found),
            fontSize = 16.sp,
            color = colorResource(R.color.aliceBlueDark),
            fontWeight = FontWeight.Normal,
            fontFamily = FontFamily.Default
        )
    }
}

/**
 * Every parameter except uiState has a default, so it can be called with only a state. The default
 * callback does nothing with toggle changes.
 */
@Composable
fun UnfriendlyApps(
    modifier: Modifier = Modifier,
    values: PaddingValues = PaddingValues(0.dp),
    uiState: AlreTiaViewModel.AlreTiaUiState,
    function: (Boolean) -> Unit = {},
) {
    // The Scaffold's inner padding is applied on this Box, and the list then adds its own 16dp
    // inside it.
    Box(modifier = modifier.padding(values)) {
        UnfriendlyAppsList(
            modifier = modifier,
            excludeUnfriendlyApps = uiState.isExcludeUnfriendlyApps,
            appItems = uiState.appItems,
            onExcludeChecked = function,
        )
    }
}

@Composable
fun UnfriendlyAppsList(
    modifier: Modifier,
    excludeUnfriendlyApps: Boolean,
    appItems: List<AppModel>,
    onExcludeChecked: (Boolean) -> Unit,
) {
    // The first three items are always emitted whatever appItems holds, so the toggle and the
    // warning stay visible even when no apps are found.
    LazyColumn(modifier = modifier.padding(16.dp), content = {
        item {
            ExcludeApps(modifier, excludeUnfriendlyApps, onExcludeChecked)
        }
        item {
            Spacer(modifier.padding(top = 32.dp))
            WarningSection(modifier)
        }
        item {
            Spacer(modifier.padding(top = 32.dp))
            Text(
                text = stringResource(R.string.label_found_applications),
                color = colorResource(R.color.chateau),
                fontWeight = FontWeight.Normal,
                fontFamily = FontFamily.Default,
                fontSize = 16.sp,
                modifier = modifier.padding(horizontal = 16.dp),
            )
            Spacer(modifier.padding(bottom = 16.dp))
        }
        if (appItems.isEmpty()) {
            item {
                NoAppsFound(modifier)
            }
        } else {
            // Keying by packageName keeps each row's identity tied to its app across list changes.
            // LazyColumn rejects duplicate keys, so appItems must not hold two entries with the
            // same packageName. For a single app, index 0 gives isFirst, isLast and isOnly all
            // true.
            itemsIndexed(appItems, key = { _, app -> app.packageName }) { index, app ->
                AppItem(
                    modifier = modifier, itemName = app.appName, itemIcon = app.icon,
                    isFirst = index == 0, isLast = index == appItems.size - 1,
                    isOnly = appItems.size == 1,
                )
            }
        }
    })
}
