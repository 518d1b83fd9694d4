/*
 * Database callback that writes the given version code into the first stored first-run row.
 */
package ir.quavilin.peltetia.universe.user.editphonenumber.db

@SuppressWarnings("all")
internal class FirstRunTableCompanionUpdateVersionCode1(private val versionCode: Int) : (CommonDatabase?) -> Unit by
{ it: CommonDatabase? ->
    val firstRunTables =
            it!!.firstRunDao().findAll()
    /**
     * An empty table is left unchanged, and with several rows only the one at index 0 is updated.
     */
    if (!firstRunTables.isEmpty()) {
        val firstRunTable =
                firstRunTables[0]
        firstRunTable.appVersionCode = versionCode
        it.firstRunDao().update(firstRunTable)
    }
} {

}
