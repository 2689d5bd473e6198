/*
 * Grants access to a whole class; construction rejects any mutable access.
 */
package privavan.accesswidener.format

data class ClassEntry(
    override val access: Access,
    val className: String
): Entry {
    init {
        require(access !is Access.Mutable) { "Classes cannot be mutable" }
    }
}
