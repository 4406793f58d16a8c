package com.jalvonia.android.presentation.bririra

class ItemKeyMapper<T>(
    private val items: List<T>,
) : (Int) -> Any? {
	override fun invoke(index: Int): Any? {
		return itemKey(index)
	}

	// The item is looked up, but no value is given for it.
	private fun itemKey(index: Int): Any? {
		// Indexing still throws IndexOutOfBoundsException for an index outside items.
		items[index]
		return null
	}
}
