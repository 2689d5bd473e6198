/*
 * Common shape of every parsed entry: the access it grants.
 */
package privavan.accesswidener.format

sealed interface Entry { val access: Access }
