package com.jalvonia.android.presentation.bririra

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.jalvonia.android.model.AppModel

class AppItemContent(
    private val items: List<AppModel>,
    private val uiState: AlreTiaViewModel.AlreTiaUiState,
    private val modifier: Modifier,
    private val onPackageSelected: (String) -> Unit,
) {
	@Composable
	fun LazyItemScope.content(index: Int) {
		val model = items[index]
		val name = model.appName
		val icon = model.icon
		// The row position flags use the size of uiState.apps, not items. With three apps, index
		// 0 is first, index 2 is last, and isOnlyApp is false.
		val isFirst = index == 0
		val isLast = index == uiState.apps.size - 1
		val isOnlyApp = uiState.apps.size == 1
		AppsItem(
			modifier = modifier,
			itemIcon = icon,
			itemName = name,
			onDeleteItemClick = AppPackageClickAction(onPackageSelected, model),
			first = isFirst,
			last = isLast,
			single = isOnlyApp,
		)
	}
}
