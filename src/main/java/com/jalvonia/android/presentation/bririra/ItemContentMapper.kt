/*
 * Turns an index into content(index, items[index]); an out-of-range index fails before content is
 * called.
 */
package com.jalvonia.android.presentation.bririra

class ItemContentMapper<T, R>(
    private val content: (Int, T) -> R,
    private val items: List<T>,
) : (Int) -> R {
	override fun invoke(index: Int): R {
		return itemContent(index)
	}

	private fun itemContent(index: Int): R {
		return content(index, items[index])
	}
}
