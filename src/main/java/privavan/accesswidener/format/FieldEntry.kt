/*
 * Targets one field by owning class, field name and descriptor.
 */
package privavan.accesswidener.format

data class FieldEntry(
    override val access: Access,
    val className: String,
    val fieldName: String,
    val descriptor: String
): Entry
