/*
 * Declares suspending operations on saved search queries: insert, read all, clear all, and delete
 * one by its text.
 */
package app.data.dao

import app.data.SearchQueryData

/**
 * Search history in search_query_data_table; written out by [HistoryDao_Impl].
 */
interface HistoryDao {
    suspend fun insert(data: SearchQueryData)
    suspend fun getAll(): List<SearchQueryData>
    suspend fun deleteAll()
    suspend fun deleteByText(text: String)
}
