package items

/** A search suggestion row: a past query (isHistory) or a suggested one. */
data class HistoryItem(val text: String, val isHistory: Boolean = false)
