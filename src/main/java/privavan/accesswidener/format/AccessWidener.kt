/*
 * Holds the header's version and namespace plus entries grouped by kind; entries() rejoins them
 * with classes first.
 */
package privavan.accesswidener.format

data class AccessWidener(
    val version: Int,
    val namespace: String,
    val classes: List<ClassEntry>,
    val methods: List<MethodEntry>,
    val fields: List<FieldEntry>
) {
    fun entries(): List<Entry> = classes.plus(methods).plus(fields)
}
