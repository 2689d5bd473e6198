/*
 * Models the three access kinds an entry can grant, each optionally marked transitive.
 */
package privavan.accesswidener.format

sealed interface Access {
    val transitive: Boolean

    data class Accessible(override val transitive: Boolean) : Access
    data class Extendable(override val transitive: Boolean) : Access
    data class Mutable   (override val transitive: Boolean) : Access
}
