package privavan.accesswidener.format

/**
 * Unchecked, so Java callers of the @JvmStatic parse can catch it without a throws clause.
 */
class ParseException(message: String, cause: Throwable? = null) : RuntimeException(message, cause)
