/*
 * Manages tbl_documents, where documentGroup splits rows between the folder queries (groups 0 and
 * 3) and the document queries (all other groups). isDownloaded holds an integer state per row.
 * updateDocDatadisc and updateDocDetails both set isDownloaded to 3, which is the value
 * getSingleDocumentsToDownload selects. updateDocumentDownloaded writes whatever value it is
 * passed. touched is cleared for all rows by updateDocumentTouchedTrue and set for one row by
 * updateDocumentTouched.
 */
package com.dalveza.incidentcommander.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.dalveza.incidentcommander.async_server_calls.async_data_responses.Document

@Dao
interface DocumentsDao {

    /**
     * getAllDocuments returns the complement of this query. Because NOT IN on a NULL group is not
     * true, a row whose documentGroup is NULL appears in neither result.
     */
    @Query("Select * from tbl_documents where documentGroup IN (0,3)")
    fun getAllFoldersDocuments(): List<Document>?

    @Query("Select * from tbl_documents where parentId = :parentId AND documentGroup IN (0,3)")
    fun getDocumentsByParentId(parentId: Int): List<Document>

    /**
     * Empty results come back as an empty list, since Room returns a list for multi-row queries.
     */
    @Query("Select * from tbl_documents where documentGroup NOT IN (0,3)")
    fun getAllDocuments(): List<Document>?

    @Query("Select * from tbl_documents where (documentGroup = 1 OR documentGroup = 2) AND isDownloaded IN (0,2) AND documentName not like '' order by name")
    fun getDocumentsToDownloadSize(): List<Document>?


    @Query("Select * from tbl_documents where (documentGroup = 1 OR documentGroup = 2) AND isDownloaded IN (2) AND documentName not like '' order by name")
    fun getDocumentsToDownload(): List<Document>?

    @Query("Select * from tbl_documents where (documentGroup = 1 OR documentGroup = 2) AND isDownloaded IN (0) AND documentName not like '' order by name")
    fun getDocumentsToDownloadSingle(): Document?

    @Query("Select * from tbl_documents where documentId = :docId ")
    fun getDocumentByDocId(docId: Int): Document

    /**
     * IGNORE keeps the stored row when the new one clashes on a key. Changed fields must therefore
     * be written with one of the UPDATE methods below.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertOneDocumentRecord(doc: Document)

    /**
     * Deletes a row only when it is in group 3; a matching id in any other group is left in place.
     */
    @Query("DELETE FROM tbl_documents where documentGroup = 3 AND id = :id")
    fun deleteDocuments(id: Int)

    /**
     * title is wrapped as '%title%', so an empty title matches every row in the allowed groups
     * whose name is not NULL. SQLite LIKE ignores case for ASCII letters. At most 50 rows are
     * returned, sorted by name.
     */
    @Query("SELECT * FROM tbl_documents where documentGroup != 0 AND documentGroup != 3 AND name like '%' || :title || '%' order by name limit 50")
    fun getSearchDocument(title: String): List<Document>

    /**
     * Picks one row in state 3, the state written by updateDocDatadisc and updateDocDetails.
     * Returns null when no such row exists.
     */
    @Query("Select * from tbl_documents where documentGroup != 0 AND documentGroup != 3 AND isDownloaded = 3 Limit 1")
    fun getSingleDocumentsToDownload(): Document?

    @Query("Select * from tbl_documents where documentGroup = 4")
    fun getDeletedDocs(): List<Document>

    /**
     * Matches on the id column, like updateDocDatadisc.
     */
    @Query("UPDATE tbl_documents SET isDownloaded = :isDownload WHERE id = :id ")
    fun updateDocumentDownloaded(id: Int, isDownload: Int)

    @Query("UPDATE tbl_documents SET touched = 1 WHERE id = :id")
    fun updateDocumentTouched(id: Int)

    /**
     * Clears touched on every row. Rows then marked by later updateDocumentTouched calls can be
     * told apart from the rest.
     */
    @Query("UPDATE tbl_documents SET touched = 0 ")
    fun updateDocumentTouchedTrue()

    @Query("UPDATE tbl_documents SET isDownloaded = 3, name = :title, description = :description, documentName = :filename WHERE id = :id")
    fun updateDocDatadisc(id: Int,title: String,description: String,filename: String )

    /**
     * Matches on documentId, not on the id column used by updateDocumentDownloaded and
     * updateDocDatadisc. Pass the matching identifier.
     */
    @Query("UPDATE tbl_documents SET parentId = :id WHERE documentId = :docId")
    fun updateParentIdOfDoc(docId: Int, id: Int )

    /**
     * Also keyed on documentId. Besides the text fields and parentId, it moves the row to
     * isDownloaded state 3.
     */
    @Query("UPDATE tbl_documents SET isDownloaded = 3, parentId = :parent_id, name = :title, description = :description, documentName = :filename WHERE documentId = :id")
    fun updateDocDetails(id: Int,parent_id:Int,title: String,description: String,filename: String )

}
