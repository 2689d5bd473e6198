/*
 * Identifies a method by class, name and descriptor, with its access level.
 */
package privavan.accesswidener.format

data class MethodEntry (
	override val access: Access,
	val className: String,
	val methodName: String,
	val descriptor: String
) : Entry {
	init {
		// No MethodEntry can hold mutable access.
		if (access is Access.Mutable) {
			throw IllegalArgumentException("Methods cannot be mutable")
		}
	}
}
