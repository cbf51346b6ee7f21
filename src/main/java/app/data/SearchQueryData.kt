/*
 * Room table of search queries keyed by the query text, so each query is stored once.
 */
package app.data

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "search_query_data_table")
data class SearchQueryData (
    @PrimaryKey()
    val searchQuery: String
)
