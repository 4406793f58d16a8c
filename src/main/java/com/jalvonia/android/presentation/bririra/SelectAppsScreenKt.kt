/*
 * Shows a searchable list of apps backed by AlreTiaViewModel, with a check mark on each selected
 * app. SelectAppsScreen collects the view model's ui state, asks it to load apps once, and owns
 * the search text. SelectApps lays out the search bar and one AppItem per entry in allApps. Input
 * goes back up as callbacks: typing updates the query and calls filterAppsList, Clear resets both,
 * and tapping a row calls savePackage or removePackage with that row's package name. The rows and
 * check marks come only from uiState, so the list redraws whenever the view model emits new state.
 */
package com.jalvonia.android.presentation.bririra

import android.graphics.drawable.Drawable
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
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
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Divider
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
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
import com.jalvonia.android.presentation.bririra.AlreTiaViewModel.AlreTiaUiState
import com.jalvonia.android.presentation.theme.screenBackgroundColor

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SelectAppsScreen(
    onBack: () -> Unit,
    viewModel: AlreTiaViewModel
) {
    // Collection runs only while the lifecycle is at least STARTED, and each new emission
    // recomposes the screen.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()

    // The query lives here rather than in the search bar so the Clear button and the text field
    // read and write the same value; rememberSaveable keeps it across configuration changes.
    var searchQuery by rememberSaveable { mutableStateOf("") }

    // A Unit key makes the effect run once when the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        viewModel.loadApps()
    }

    // The Clear action is enabled only while the query is non-empty.
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            TopAppBar(
                title = {
                    Text(text = stringResource(R.string.select_apps))
                },
                navigationIcon = {
                    IconButton(
                        onClick = { onBack() }
                    ) {
                        Icon(
                            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                            contentDescription = null
                        )
                    }
                },
                actions = {
                    Button(
                        colors = ButtonDefaults.buttonColors(
                            containerColor = colorResource(R.color.colorTextField)
                        ),
                        enabled = searchQuery.isNotEmpty(),
                        modifier = Modifier.padding(end = 16.dp),
                        onClick = {
                            searchQuery = ""
                            viewModel.filterAppsList("")
                        }
                    ) {
                        // Clear has to reset both the local query and the view model's filter,
                        // since they are separate state. Clearing only the text would leave the
                        // list filtered by the old query.
                        Text(text = stringResource(R.string.clear))
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = screenBackgroundColor()
                )
            )
        },
        containerColor = screenBackgroundColor()
    ) { innerPadding ->
        SelectApps(
            values = innerPadding,
            uiState = uiState,
            searchQuery = searchQuery,
            onSelectItemClick = viewModel::savePackage,
            onRemoveItemClick = viewModel::removePackage,
            onSearchQueryChanged = { query -> searchQuery = query },
            onSearchTriggered = viewModel::filterAppsList
        )
    }
}

/**
 * Stateless layout: it renders whatever uiState and searchQuery it is given and reports every
 * interaction through the callbacks.
 */
@Composable
fun SelectApps(
    modifier: Modifier = Modifier,
    values: PaddingValues = PaddingValues(),
    uiState: AlreTiaUiState,
    searchQuery: String,
    onSelectItemClick: (String) -> Unit,
    onRemoveItemClick: (String) -> Unit,
    onSearchQueryChanged: (String) -> Unit,
    onSearchTriggered: (String) -> Unit
) {
    Box(
        modifier = modifier
            .padding(values)
    ) {
        LazyColumn(
            modifier = modifier
                .padding(horizontal = 16.dp)
        ) {
            // The search bar is the first lazy item, so it scrolls away with the list instead of
            // staying pinned above it.
            item {
                AppsSearchBar(
                    modifier = modifier,
                    searchQuery = searchQuery,
                    onSearchQueryChanged = onSearchQueryChanged,
                    onSearchTriggered = onSearchTriggered
                )
                Spacer(modifier = modifier.padding(bottom = 32.dp))
            }

            // Rows are keyed by package name, so each row's state stays with its app when
            // filtering reorders or removes entries. Lazy list keys must be unique, so two entries
            // with the same package name are not allowed.
            itemsIndexed(
                items = uiState.allApps,
                key = { _, app -> app.packageName }
            ) { index, app ->
                AppItem(
                    modifier = modifier,
                    itemName = app.appName,
                    itemIcon = app.icon,
                    isSelected = app.isAppSelected,
                    onSelectItemClick = { onSelectItemClick(app.packageName) },
                    onRemoveItemClick = { onRemoveItemClick(app.packageName) },
                    isFirst = index == 0,
                    isLast = index == uiState.allApps.size - 1,
                    isOnly = uiState.allApps.size == 1
                )
            }
        }
    }
}

/**
 * Draws one row of a grouped card. Its corner shape and bottom divider depend on where the row
 * sits in the list, and a tap toggles selection through whichever callback fits the current state.
 */
@Composable
fun AppItem(
    modifier: Modifier,
    itemName: String,
    itemIcon: Drawable,
    isSelected: Boolean,
    onSelectItemClick: () -> Unit,
    onRemoveItemClick: () -> Unit,
    isFirst: Boolean = false,
    isLast: Boolean = false,
    isOnly: Boolean = false
) {
    // Order matters here. A one-item list has isFirst, isLast and isOnly all true, so isOnly must
    // be checked first to round all four corners. With three apps, index 0 gets the top corners,
    // index 2 the bottom corners, and index 1 none.
    val shape = when {
        isOnly -> RoundedCornerShape(25.dp) // All corners rounded
        isFirst -> RoundedCornerShape(topStart = 25.dp, topEnd = 25.dp) // Top corners rounded
        isLast -> RoundedCornerShape(bottomStart = 25.dp, bottomEnd = 25.dp) // Bottom corners rounded
        else -> RoundedCornerShape(topStart = 0.dp, topEnd = 0.dp) // Middle items have no rounding
    }
    // clip comes before background and clickable, so both the fill and the tap ripple follow the
    // rounded shape.
    Column(
        modifier = modifier
            .clip(shape)
            .background(colorResource(R.color.colorTextField))
            .clickable {
                // A selected app is removed on tap, any other app is selected
                if (isSelected) {
                    onRemoveItemClick()
                } else {
                    onSelectItemClick()
                }
            }
    ) {
        Row(
            modifier = modifier
                .fillMaxWidth()
                .height(60.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // toBitmap renders the Drawable to a Bitmap at its intrinsic size on each
            // recomposition, and the result is then scaled into a 32dp square.
            Image(
                bitmap = itemIcon.toBitmap().asImageBitmap(),
                contentDescription = "App icon",
                modifier = modifier
                    .padding(start = 16.dp)
                    .size(32.dp, 32.dp)
            )
            Text(
                modifier = modifier
                    .padding(start = 16.dp),
                text = itemName,
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = FontFamily.SansSerif,
                color = colorResource(R.color.aliceBlueDark),
            )
            // The weighted spacer takes up the leftover width, which pushes the check mark to the
            // row's end edge.
            Spacer(
                modifier = modifier
                    .weight(1f)
            )

            // Only selected apps show the check mark; unselected rows leave the end of the row
            // empty.
            if (isSelected) {
                Icon(
                    painter = painterResource(R.drawable.ic_checked),
                    contentDescription = "Icon Select",
                    tint = colorResource(R.color.colorAccent),
                    modifier = modifier
                        .padding(end = 18.dp)
                        .size(18.dp)
                )
            }

        }
        // Dividers sit only between rows. The last row, and so also a single row, gets none, so no
        // line is drawn across the card's rounded bottom edge.
        if (!isLast) {
            Divider(
                color = colorResource(R.color.white_10),
                thickness = 1.dp,
                modifier = modifier.padding(start = 18.dp)
            )
        }

    }
}

/**
 * Search happens live. There is no submit action, and every edit is sent to both callbacks at
 * once.
 */
@Composable
fun AppsSearchBar(
    modifier: Modifier = Modifier,
    searchQuery: String,
    onSearchQueryChanged: (String) -> Unit,
    onSearchTriggered: (String) -> Unit
) {
        // Transparent indicator colours hide the default underline in every state, so only the
        // rounded dark container shows.
        val colors = TextFieldDefaults.colors(
            focusedContainerColor = colorResource(R.color.darkShark),
            unfocusedContainerColor = colorResource(R.color.darkShark),
            focusedIndicatorColor = colorResource(R.color.transparent),
            unfocusedIndicatorColor = colorResource(R.color.transparent),
            disabledIndicatorColor = colorResource(R.color.transparent),
            disabledContainerColor = colorResource(R.color.darkShark),
            focusedTextColor = colorResource(R.color.aliceBlueDark),
            unfocusedTextColor = colorResource(R.color.aliceBlueDark),
            cursorColor = colorResource(R.color.colorAccent)
        )

        // Each change first updates the hoisted query and then filters with the same string, so
        // the text shown and the filter applied never differ. Deleting the last character sends an
        // empty string, just as Clear does.
        TextField(
            value = searchQuery,
            onValueChange = { query ->
                onSearchQueryChanged(query)
                onSearchTriggered(query)
            },
            modifier = modifier
                .fillMaxWidth()
                .height(56.dp),
            shape = RoundedCornerShape(28.dp),
            placeholder = {
                Text(text = stringResource(R.string.search))
            },
            trailingIcon = {
                Icon(
                    imageVector = Icons.Default.Search,
                    contentDescription = null
                )
            },
            singleLine = true,
            colors = colors
        )
    }
