/*
 * Keeps a private list of untyped elements passed in at construction.
 */
package app.records

class RecordIdsHolder(private val recordIdsList: List<*>) {

}
